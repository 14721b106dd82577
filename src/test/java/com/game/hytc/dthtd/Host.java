/*
 * Acts as the Android system around the app. It sets the SIM on Robolectric's TelephonyManager
 * shadow and reruns Application.onCreate so that carrier checks see the new SIM. It resolves
 * intents to activity classes through the manifest and builds them, and it runs the main looper,
 * where the SDK classes post their answers. Tests call gsm or cdma first, because restart also
 * resets the SDK classes' static pay results and MyActivity.INIT_STATE, which would otherwise
 * carry over from one purchase or test to the next.
 */
package com.game.hytc.dthtd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Android host for the tests: puts a SIM in, starts activities from their intents as
 * the system does, and runs the main looper.
 */
final class Host {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Puts in a GSM SIM (null: none) and sets the billing stand-ins back to unpaid. */
	static void gsm(String subscriberId) {
		TelephonyManager tm = app().getSystemService(TelephonyManager.class);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		shadowOf(tm).setSubscriberId(subscriberId);
		restart();
	}

	/** Puts in a CDMA SIM, which gives only its operator. */
	static void cdma(String simOperator) {
		TelephonyManager tm = app().getSystemService(TelephonyManager.class);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		shadowOf(tm).setSimOperator(simOperator);
		restart();
	}

	/** Runs the application's start again, as a new process with this SIM would. */
	private static void restart() {
		Purchase.billingCode = Purchase.BILL_FAILED;
		EgamePay.paid = false;
		EgamePay.failCode = 0;
		Utils.payResult = Utils.CANCEL;
		MyActivity.INIT_STATE = 0;
		// Clearing the log means Host.log sees only what this start and the rest of the test
		// wrote.
		ShadowLog.clear();
		app().onCreate();
	}

	/** Starts the activity that the intent resolves to in the manifest. */
	static Activity start(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		// The manifest gives only a class name, and asSubclass throws ClassCastException if that
		// class is not an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static AppActivity game() throws Exception {
		return (AppActivity) start(new Intent(app(), AppActivity.class));
	}

	/** Runs the main looper until some activity asks to start another, for up to 5 s. */
	static Intent nextStarted() throws InterruptedException {
		// 100 rounds of 50 ms sleeps make the 5 s. The sleeps let timer threads post to the looper
		// between idles.
		for (int i = 0; i < 100; i++) {
			idle();
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
