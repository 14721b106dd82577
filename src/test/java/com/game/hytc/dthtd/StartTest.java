/*
 * Starts the app as the launcher does and follows each activity start through the manifest. The
 * splash MyActivity comes first, then AppActivity. For a mobile SIM with a stored 1=0, the billing
 * opening screen and a second splash come before the game. Host.nextStarted keeps running the
 * looper while it waits, because the splash hands on from a timer thread.
 */
package com.game.hytc.dthtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.cmgame.billing.api.GameOpenActivity;

import com.game.hytc.dthtd.uc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Start from the manifest's launcher, the splash and its routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static Activity launch() throws Exception {
		Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
		return Host.start(launcher);
	}

	@Test
	public void launcherShowsSplashThenGame() throws Exception {
		Host.gsm(null);
		Activity splash = launch();
		assertTrue(splash instanceof MyActivity);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.channelImg).getVisibility());

		// The splash must finish itself when it hands on to the game.
		Activity game = Host.start(Host.nextStarted());
		assertTrue(game instanceof AppActivity);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void telecomShowsOperatorImageThenGoesOn() throws Exception {
		Host.gsm("460030123456789");
		long started = System.currentTimeMillis();
		Activity splash = launch();
		// The timer's first tick comes from its own thread.
		for (int i = 0; i < 100 && splash.findViewById(R.id.operatorImg).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertEquals(View.VISIBLE, splash.findViewById(R.id.operatorImg).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.channelImg).getVisibility());

		Intent next = Host.nextStarted();
		// With a telecom SIM the hand-on comes at least 1.5 s after launch.
		assertTrue(System.currentTimeMillis() - started >= 1500);
		assertTrue(Host.start(next) instanceof AppActivity);
	}

	@Test
	public void backDuringOperatorImageStartsNoGame() throws Exception {
		Host.gsm("460030123456789");
		ActivityController<MyActivity> splash = Robolectric.buildActivity(MyActivity.class).setup();
		// INIT_STATE leaving 0 shows that the timer has ticked, and then the splash is torn down.
		for (int i = 0; i < 100 && MyActivity.INIT_STATE == 0; i++) {
			Thread.sleep(20);
		}
		Host.idle();
		splash.pause().stop().destroy();

		// The 2 s wait is longer than the 1.5 s hand-on, so it proves that a destroyed splash
		// starts nothing.
		Thread.sleep(2000);
		Host.idle();
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}

	@Test
	public void mobileWithStoredOneOpensBillingOpeningScreen() throws Exception {
		// The setting is written before Host.gsm so that the restart reads it.
		PayAPI.writeFile(Host.app(), "mb_coni.dthtd", "1=0");
		Host.gsm("460000123456789");
		Activity splash = launch();

		Activity opening = Host.start(Host.nextStarted());
		assertTrue(opening instanceof GameOpenActivity);
		assertTrue(splash.isFinishing());
		// The opening screen hands back to the launch intent, so the splash runs again and this
		// time goes on to the game.
		Activity again = Host.start(Host.nextStarted());
		assertTrue(again instanceof MyActivity);
		assertTrue(Host.start(Host.nextStarted()) instanceof AppActivity);
	}
}
