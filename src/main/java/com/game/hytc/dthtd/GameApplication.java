/*
 * Sets the operator, then initialises the pay layer when the process starts, before any activity
 * runs.
 */
package com.game.hytc.dthtd;

import android.app.Application;

public class GameApplication extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        PayAPI.putOPERATOR(this);
        PayAPI.initAPIFromApplication(this);
    }
	
}
