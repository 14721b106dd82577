/*
 * Turns unicom SDK result codes into a toast and a 1/0 result for AppActivity: 1 is success, 2 is
 * failure and shows the SDK error with the paycode and flag, 3 is cancel, and any other code
 * reports 0 with no toast.
 */
package com.game.hytc.dthtd;

import com.unicom.dcLoader.Utils;

class UnicomPaylistener implements Utils.UnipayPayResultListener {

    public void PayResult(String paycode, int resultCode, int flag, String error){
    	switch (resultCode) {   
        case 1:   
        	AppActivity.sendMakeText("支付成功");
            AppActivity.sendMessage(1);   
            break;   
        case 2:
        	AppActivity.sendMakeText(error+"("+paycode+";"+flag+")");
            AppActivity.sendMessage(0);   
            break;   
        case 3:
        	AppActivity.sendMakeText("支付已取消");
            AppActivity.sendMessage(0);   
            break;   
        default:   
        	AppActivity.sendMessage(0);   
            break;   
      } 
    }   
}
