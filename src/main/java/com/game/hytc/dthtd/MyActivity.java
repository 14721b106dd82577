/*
 * Shows a logo screen and uses a repeating timer to choose the next activity, based on the
 * operator and SDK type that PayAPI holds. The timer task runs on its own thread and only sends
 * codes to the handler. The handler runs on the main thread and makes the view changes and starts
 * the next activity. INIT_STATE moves from 0 to 1 on the first tick and from 1 to 2 on the second.
 * Because it is static, it keeps its value if this activity is created again in the same process,
 * so every tick then goes straight to the game.
 */
package com.game.hytc.dthtd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.game.hytc.dthtd.uc.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyActivity extends Activity {
	
	public static int INIT_STATE = 0;
	private static int INIT_WHAT_GOTO_GAME_ACTIVITY = 0;
	private static int INIT_WHAT_GOTO_YIDONGH_ACTIVITY = 1;
	private static int INIT_WHAT_SHOW_OPERATOR_IMG = 2;
	private static int INIT_WHAT_SHOW_CHANNEL_IMG = 3;

    // 定义表示启动画面时间(1.5秒)的变量
    private final int DISPLAY_LENGHT = 1500;

    Timer timer = new Timer();

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the
     * thread where views and startActivity can be used.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MyActivity.INIT_WHAT_GOTO_GAME_ACTIVITY){
            	// Stops the timer before leaving so that no further tick arrives.
            	timer.cancel();
            	Intent mainIntent = new Intent(MyActivity.this, AppActivity.class);
            	MyActivity.this.startActivity(mainIntent);
            	MyActivity.this.finish();
            };
            if(msg.what == MyActivity.INIT_WHAT_GOTO_YIDONGH_ACTIVITY){
            	timer.cancel();
            	Intent intent = new Intent("com.game.hytc.dthtd.cn.cmgame.billing.api.GameOpenActivity");
				MyActivity.this.startActivity(intent);
				MyActivity.this.finish();
            };
            
            if(msg.what == MyActivity.INIT_WHAT_SHOW_OPERATOR_IMG){
            	// Switches between the two logo images without navigating, so the timer keeps
            	// running.
            	ImageView opImg = findViewById(R.id.operatorImg);
            	ImageView chImg = findViewById(R.id.channelImg);
            	opImg.setVisibility(View.VISIBLE);
            	chImg.setVisibility(View.GONE);
            };
            if(msg.what == MyActivity.INIT_WHAT_SHOW_CHANNEL_IMG){
            	ImageView opImg = findViewById(R.id.operatorImg);
            	ImageView chImg = findViewById(R.id.channelImg);
            	opImg.setVisibility(View.GONE);
            	chImg.setVisibility(View.VISIBLE);
            };
        }
    };

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.sdk_logo_layout);
    
    // The first tick runs at once and picks the route. By default it goes straight to the game.
    // Mobile with the H SDK tried first opens the billing activity. Telecom shows the operator
    // image, and the next tick 1.5 s later sends the game message.
    TimerTask task = new TimerTask() {
        public void run() {
        	// Any state other than 0 keeps this default, so the tick after the operator image
        	// opens the game.
        	int what = MyActivity.INIT_WHAT_GOTO_GAME_ACTIVITY;
        	if(INIT_STATE == 0){
        		if(PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_MOBILE){
	        		if(PayAPI.MOBILE_INIT_SDK_TYPE == PayAPI.MOBILE_SDK_H){
			        	what = MyActivity.INIT_WHAT_GOTO_YIDONGH_ACTIVITY;
			        }
        		}else if(PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM){
        			what = MyActivity.INIT_WHAT_SHOW_OPERATOR_IMG;
        		}
        		INIT_STATE = 1;
        	}else if(INIT_STATE == 1){
        		INIT_STATE = 2;
        	}
        	
            Message message = new Message();
            
            message.what = what;
            handler.sendMessage(message);
        }
    };

    // Repeats every 1500 ms until a navigation message or onDestroy cancels the timer.
    timer.schedule(task, 0, DISPLAY_LENGHT);
}

@Override
protected void onDestroy() {
    // Cancels the timer and drops queued messages so that nothing navigates after the activity is
    // gone.
    timer.cancel();
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
}
	
}
