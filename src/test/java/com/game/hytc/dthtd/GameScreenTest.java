/*
 * Checks what AppActivity sets up when it starts: the window flag, the GL view and its EGL sizes,
 * analytics init, the MM init flow on a mobile SIM, the static device and app getters, and the
 * piracy notice. Host.gsm restarts the application for each SIM, and Host.game builds the activity
 * through setup. Host.idle runs posted work before any dialog or toast is read.
 */
package com.game.hytc.dthtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game screen, device and app facts, the piracy notice. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	@Test
	public void gameScreenShowsTheGlViewAndStartsAnalytics() throws Exception {
		Host.gsm(null);
		AppActivity game = Host.game();
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = game.findViewById(android.R.id.content);
		GLSurfaceView view = (GLSurfaceView) content.getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// The config chooser is a private field of GLSurfaceView, so it is read by reflection. Its
		// six sizes must be RGB 565 with no alpha, a 16-bit depth and an 8-bit stencil.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		for (String[] size : new String[][] { { "mRedSize", "5" }, { "mGreenSize", "6" }, { "mBlueSize", "5" },
				{ "mAlphaSize", "0" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			assertEquals(size[0], Integer.parseInt(size[1]), (int) ReflectionHelpers.getField(chooser, size[0]));
		}
		assertTrue(Host.log("TalkingData").contains("init appId=YOUR_TALKINGDATA_APP_ID channel=AH_UC platform=1"));
		// The handler must be bound to the main looper, so that the work it gets runs on the UI
		// thread.
		assertEquals(Host.app().getMainLooper(), AppActivity.handler.getLooper());
	}

	@Test
	public void mobileStartWaitsForMmInit() throws Exception {
		Host.gsm("460070000000000");
		AppActivity game = Host.game();
		assertTrue(Host.log("MMPurchase").contains("setAppInfo appId=YOUR_MM_APP_ID appKey=YOUR_MM_APP_KEY"));
		// The activity's start runs the main looper, so init has finished and closed the dialog.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		// hasBeenDismissed tells a dialog that was shown and then closed apart from one that never
		// opened.
		assertTrue(shadowOf(wait).hasBeenDismissed());
		assertFalse(wait.isShowing());
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertSame(game, AppActivity.rtnActivity());
	}

	@Test
	public void deviceAndAppFacts() throws Exception {
		Host.gsm("460050000000000");
		Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Host.game();
		assertEquals("dthtd", AppActivity.getAppName());
		assertEquals("1.0", AppActivity.getAppVersion());
		assertEquals("com.game.hytc.dthtd.uc", AppActivity.getAppId());
		assertEquals("a1b2c3", AppActivity.getUdid());
		// Two calls must differ, so getUuid makes a fresh id on every call instead of keeping one.
		assertNotEquals(AppActivity.getUuid(), AppActivity.getUuid());
		assertEquals("Android", AppActivity.getDeviceOSName());
		assertEquals(Build.VERSION.RELEASE, AppActivity.getDeviceOSVersion());
		assertEquals(Build.MODEL, AppActivity.getDeviceModel());
		assertEquals(Locale.getDefault().getCountry(), AppActivity.getDeviceCountry());
		assertEquals(Locale.getDefault().getLanguage(), AppActivity.getDeviceLanguage());
		// The check follows the SIM that Host.gsm sets. A 46005 SIM counts as telecom, and after
		// the switch to 46001 it answers false without a new activity.
		assertTrue(AppActivity.checkSimIsDianXin());
		Host.gsm("460010000000000");
		assertFalse(AppActivity.checkSimIsDianXin());
	}

	@Test
	public void piracyNoticeAndSignature() throws Exception {
		Host.gsm(null);
		AppActivity game = Host.game();
		// The signatures go on the package info before getSignature runs. Each signature's hex
		// text is joined in array order, so 0a1b then ff gives 0a1bff.
		shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] { new Signature("0a1b"), new Signature("ff") };
		assertEquals("0a1bff", game.getSignature());

		// Host.idle runs any posted work, so the notice is showing before getLatestDialog reads
		// it.
		game.tsGameIsDB();
		Host.idle();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("该应用程序为盗版", shadowOf(notice).getMessage().toString());
		assertEquals("确定", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
