/*
 * Declares native methods through which Java passes pay results and sound state to engine code.
 */
package com.game.hytc.dthtd;

public class GameJ2C {
	
	public static native void gameAndroidPayCallBack(int idx);
	public static native void removePayTouchListener(int idx);
	public static native void updateGameSound(int mState);
}
