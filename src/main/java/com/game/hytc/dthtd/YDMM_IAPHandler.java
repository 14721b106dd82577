/*
 * Each message's what picks its kind, and its obj carries the text to show as a String. An init
 * result also closes PayAPI's wait dialog before its toast.
 */
package com.game.hytc.dthtd;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the MM SDK results that YDMM_IAPListener sends. Made on the main thread, so it runs there.
 */
public class YDMM_IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int QUERY_FINISH = 10002;
	
	private Activity context;
	
	public YDMM_IAPHandler(Activity context) {
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes other than these two, such as 10001, fall through to default and are dropped.
		switch (msg.what) {
		case INIT_FINISH:
			// MM init is done, so the wait dialog that PayAPI showed is closed.
			PayAPI.dismissProgressDialog();
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case QUERY_FINISH:
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
