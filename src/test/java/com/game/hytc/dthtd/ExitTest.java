/*
 * Presses Back on AppActivity and calls its more-games entry under Robolectric, then checks which
 * exit dialog each SIM gets. A 46001 SIM gets the game's own confirm dialog, and a telecom SIM
 * gets CheckTool's dialog instead. Only a telecom SIM reaches CheckTool for more games. Each test
 * first calls Host.gsm, which restarts the application with that SIM, and then starts the game
 * through Host.
 */
package com.game.hytc.dthtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exit on Back and more games. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Sends one Back event with the given action and repeat count, then runs the main looper so
	 * any dialog gets shown. It returns the newest dialog, which is the old one when nothing new
	 * opened.
	 */
	private static AlertDialog back(AppActivity game, int action, int repeat) {
		game.dispatchKeyEvent(new KeyEvent(0, 0, action, KeyEvent.KEYCODE_BACK, repeat));
		Host.idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksBeforeLeavingAndCancelStays() throws Exception {
		Host.gsm("460010000000000");
		AppActivity game = Host.game();
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Host.idle();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定离开游戏吗?", shadowOf(confirm).getTitle().toString());
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(confirm.isShowing());
		assertFalse(game.isFinishing());

		// Key-up and repeats go to the default handling: no new dialog.
		assertSame(confirm, back(game, KeyEvent.ACTION_UP, 0));
		assertSame(confirm, back(game, KeyEvent.ACTION_DOWN, 1));
	}

	@Test
	public void telecomBackGoesThroughCheckTool() throws Exception {
		Host.gsm("460030000000000");
		AppActivity game = Host.game();
		AlertDialog exit = back(game, KeyEvent.ACTION_DOWN, 0);
		assertEquals("退出游戏", shadowOf(exit).getTitle().toString());
		// In CheckTool's dialog the negative button calls ExitCallBack.cancel, and the game must
		// stay open.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void moreGamesOnlyOnTelecom() throws Exception {
		Host.gsm("460000000000000");
		Host.game();
		AppActivity.gotoMoreGame();
		Host.idle();
		assertTrue(Host.log("CheckTool").isEmpty());

		Host.gsm("460030000000000");
		AppActivity.gotoMoreGame();
		Host.idle();
		assertEquals("more games asked for by com.game.hytc.dthtd.uc", Host.log("CheckTool").get(0));
	}
}
