/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity. There is no engine and no GL thread here:
 * the activity shows the view that onCreateView gives, and runOnGLThread runs its task on the
 * main looper after the caller returns. Loading the class loads the native game's stand-in.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	static {
		System.loadLibrary("cocos2dcpp");
	}

	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * cocos2d-x queues this on the GL render thread, but this stub posts it to the main looper.
	 */
	public void runOnGLThread(Runnable pRunnable) {
		new Handler(Looper.getMainLooper()).post(pRunnable);
	}
}
