/*
 * Hosts the Cocos2d-x game view and connects it to a pay layer and to TalkingData analytics.
 * gameToPay stores the item in static fields, makes a new order id, reports the charge request and
 * starts PayAPI.pay. A result reaches payCallBack either directly or as a message to the
 * main-thread handler, where what 1 means success. payCallBack always clears the pay touch
 * listener on the GL thread. On success it also reports the charge under the same order id and
 * tells the engine which item was bought. The static helpers depend on gameActivity and handler,
 * and both are set in onCreate.
 */
package com.game.hytc.dthtd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
	
	/**
	 * Details of the purchase in progress. Only one purchase is tracked at a time, so a new
	 * gameToPay call overwrites these fields before an earlier result arrives.
	 */
	private static String gameSmsPayGoodsName;
	private static int gameSmsPayIdx;
	private static int gameSmsPayRmb;
		
	/**
	 * Created on the main thread in onCreate. It turns pay result codes into payCallBack calls and
	 * runs UI work posted from other threads.
	 */
	public static Handler handler=null;   
    
    /**
     * Sent to TalkingData both at init and with each charge request.
     */
    private static String qdStr = "AH_UC";
    
    private static AppActivity gameActivity = null;
    /**
     * Builds an order id from the current time in milliseconds and a random int. For example, time
     * 1000 and int -7 give "1000|-7".
     */
    public void pushPOrder() {
           porder = System.currentTimeMillis()+"|"+(new Random().nextInt());
    }
    /**
     * Shared by onChargeRequest and onChargeSuccess, so both report the same order.
     */
    private static String porder;
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Set first so that the static helpers below can reach this instance.
		gameActivity = this;
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// 初始化TD组件
        TalkingDataGA.sPlatformType = 1;
        
        TalkingDataGA.init(AppActivity.this,"YOUR_TALKINGDATA_APP_ID",qdStr);
		
		handler=new Handler(){    
		    	  
	        public void handleMessage(Message msg) {    
	        	// What 1 means paid. What 0 and any other code count as failed.
	        	switch(msg.what){
	        	case 0:
	        		payCallBack(false);
	        		break;
	        	case 1:
	        		payCallBack(true);
	        		break;
	        	default:
	        		payCallBack(false);
	        		break;
	        	}
	            super.handleMessage(msg);  
	        }   
	     };
	     
	     PayAPI.initAPIFromActivity(this);
	}

	@Override 
	public Cocos2dxGLSurfaceView onCreateView() { 
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView; 
	}
	
	/**
	 * Uses the stored gameSmsPayIdx rather than a passed index, so it always answers the most
	 * recent gameToPay.
	 */
	public static void payCallBack(boolean isPayOK){
		removePayTouchListenerJava(gameSmsPayIdx);
		if(isPayOK){
			gameAndroidPayCallBackJava(gameSmsPayIdx);
		}
	}
	
	public static String getDeviceOSName(){
		return "Android";
	}
	
	public static String getDeviceOSVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static String getDeviceModel(){
		return android.os.Build.MODEL;
	}
	
	public static String getDeviceCountry(){
		return Locale.getDefault().getCountry();
	}
	
	public static String getDeviceLanguage(){
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Returns the device's Settings.Secure ANDROID_ID. By contrast, getUuid returns a new random
	 * value on every call.
	 */
	public static String getUdid(){
		return android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}
	
	public static String getUuid(){
		return UUID.randomUUID().toString();
	}
	//程序的包名，唯一标识程序
	public static String getAppId(){
		return getContext().getPackageName();
	}
	//这个获取到的是程序在设备中的名字，是用户可见的
	public static String getAppName(){
		// Falls back to UNKNOWN when the package lookup throws NameNotFoundException.
		// getAppVersion below does the same.
		String appName = "UNKNOWN";
		try {
			appName = (String) getContext().getPackageManager().getApplicationLabel(getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 0));
		} catch (PackageManager.NameNotFoundException e) {}
		return appName;
		
	}
	//程序的版本名
	public static String getAppVersion(){
		String appVersion = "UNKNOWN";
		try {
			appVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName; 
		} catch (PackageManager.NameNotFoundException e) {}
		return appVersion;
	} 
	
	/**
	 * Fails the pending purchase and then shows a toast.
	 */
	public static void sendNoSimCard(){
		payCallBack(false);
		sendMakeText("请插入手机卡哦");
	}
	
	
	
	/**
	 * Posts the toast through the main-thread handler, so callers on any thread can use it. This
	 * needs onCreate to have created the handler first.
	 */
	public static void sendMakeText(final String contxt){
		Runnable runts=new Runnable() {
    		public void run() { 
    			Toast.makeText(gameActivity,
                        contxt,Toast.LENGTH_SHORT )   
                        .show();     
    	 }
    		};    
    	        	handler.post(runts); 
	}
	
	public static void sendMessage(int what){
    	Message message =new Message(); 	
    	message.what=what; 
    	handler.sendMessage(message);
    }
	
	/**
	 * -1 means no result is waiting. Any other value is a handler code that sendMessageOnResume
	 * replays once and then clears.
	 */
	private static int waitResumeToPayCallBackWhat = -1;
	public static void setWaitResumeToPayCallBackWhat(int what){
		waitResumeToPayCallBackWhat = what;
	}
	
	public static void sendMessageOnResume(){
		if (waitResumeToPayCallBackWhat != -1) {
			sendMessage(waitResumeToPayCallBackWhat);
			waitResumeToPayCallBackWhat = -1;
		}
	}

	public static Object rtnActivity(){
		return gameActivity;
	}
	
	public static void gameAndroidPayCallBackJava(final int pidx){
		
		// Reports success under the order id that gameToPay created.
		TDGAVirtualCurrency.onChargeSuccess(porder);
		// Engine callbacks are queued to the GL thread, where the Cocos2d-x code runs.
		gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	GameJ2C.gameAndroidPayCallBack(pidx);
            }
        });
	}
	
	public static void removePayTouchListenerJava(final int pidx){
		gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	
            	GameJ2C.removePayTouchListener(pidx);
            }
        });
	}
	
	public void gameToPay(int _gameSmsPayRmb,int _gameSmsPayIdx,String _gameSmsPayGoodsName){
		// The price is stored times 100. For example, 6 becomes 600: TalkingData is sent 600/100 =
		// 6, and PayAPI.pay is sent 600.
		gameSmsPayRmb = _gameSmsPayRmb * 100;
		gameSmsPayIdx = _gameSmsPayIdx;
		gameSmsPayGoodsName = _gameSmsPayGoodsName;
		// Creates the order id before the request is reported, so the later success report uses
		// the same id.
		pushPOrder();
		 //购买前调用
        TDGAVirtualCurrency.onChargeRequest(porder,  gameSmsPayGoodsName,gameSmsPayRmb/100, "CNY", 0, qdStr);
        
        
        PayAPI.pay(gameSmsPayIdx,gameSmsPayGoodsName,gameSmsPayRmb);
        
	}
	@Override
	protected void onPause() {
		 super.onPause();
		 TalkingDataGA.onPause(this);
		 
		 PayAPI.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
		
		PayAPI.onResume();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Reacts only to the first down event, so holding the key does not call exitGame again.
		// Returning true stops the default back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			PayAPI.exitGame();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 提示程序为盗版，确认后退出程序
	 */
	public void tsGameIsDB(){
		
		// Builds the dialog on the main thread through the handler. Confirming it finishes the
		// activity and ends the process.
		Runnable runts=new Runnable() {
    		public void run() { 
    			new AlertDialog.Builder(gameActivity)  
                .setTitle("提示")  
                .setMessage("该应用程序为盗版")  
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
                     public void onClick(DialogInterface dialog, int whichButton) {  
                    	 AppActivity.this.finish();
                    	 System.exit(0);
                     }  
                })
                .show();
    	 }
    		};    
    	        	handler.post(runts); 
		
		
	}
	
	public String getSignature() {		 
		PackageManager pm = this.getPackageManager();		 
		String str = "";		 
		try {				 
			// Joins the character form of every signing certificate. It returns an empty string
			// when the package lookup fails.
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);				 
			Signature[] signatures = packageInfo.signatures;				
			StringBuilder builder = new StringBuilder();	  
			for (Signature signature : signatures) {			 
				builder.append(signature.toCharsString());				}
			str = builder.toString();			
			return str;
			
		} catch (PackageManager.NameNotFoundException e) {		
			e.printStackTrace();							
		}		 
		return str;	
	}
	
	/**
	 * 更新移动支付SDK的使用状态
	 */
	public static void updateMobileUseSDK(int mmState,int hState){
		// Passes both state values straight to PayAPI.
		PayAPI.updateMobileFile(mmState ,hState);
		
	}
	
	/**
	 * 用于检测当前SIM卡是否为电信卡
	 */
	public static boolean checkSimIsDianXin(){
		return PayAPI.checkSimIsDianXin();
	}
	
	/**
	 * 更多游戏
	 */
	public static void gotoMoreGame(){
		PayAPI.gotoMoreGame();
	}

	
}
