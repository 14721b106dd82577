/*
 * Stand-in for the China Telecom exit and more-games service: exit shows its own confirm dialog
 * whose buttons answer through ExitCallBack; more logs that the more-games page was asked for.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class CheckTool {
	private static final String TAG = "CheckTool";

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
			.setTitle("退出游戏")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callBack.exit();
				}
			})
			.setNegativeButton("返回", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callBack.cancel();
				}
			})
			.show();
	}

	public static void more(Activity activity) {
		Log.d(TAG, "more games asked for by " + activity.getPackageName());
	}
}
