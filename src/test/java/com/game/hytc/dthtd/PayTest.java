/*
 * Tests the pay flow of AppActivity and PayAPI for each carrier: which carrier a SIM maps to,
 * which pay code an item index gets, how each pay SDK's answer reaches the game, and how the
 * mobile SDK choice is read from and written to mb_coni.dthtd. A buy goes in through gameToPay,
 * the SDK logs the order and posts its answer, and Host.idle delivers that answer. The GameJ2C log
 * then shows whether the game credited the item. Host.gsm resets the SDK results, so a test sets
 * the result it wants after that call.
 */
package com.game.hytc.dthtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Carrier detection, purchases, pay codes, SDK switch, resume. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Buys item idx as the game does and runs the answers through. */
	private static void buy(AppActivity game, int idx) {
		// The name is item plus the index, and the telecom SDK logs it as toolsDesc, so buying
		// index 40 logs item40.
		game.gameToPay(6, idx, "item" + idx);
		Host.idle();
	}

	private static String orderRequested() {
		List<String> td = Host.log("TalkingData");
		for (String line : td) {
			if (line.startsWith("onChargeRequest")) {
				// Takes the order id between orderId= and item=, so the success check matches the
				// same order. It gives null if no request was logged.
				return line.substring("onChargeRequest orderId=".length(), line.indexOf(" item="));
			}
		}
		return null;
	}

	private static void assertPaid(int idx) {
		// A credited buy is exactly two GameJ2C calls in this order: the pay touch listener is
		// removed, then the pay callback comes, both with the item index.
		assertEquals(Arrays.asList("removePayTouchListener(" + idx + ")", "gameAndroidPayCallBack(" + idx + ")"),
				Host.log("GameJ2C"));
		assertTrue(Host.log("TalkingData").contains("onChargeSuccess orderId=" + orderRequested()));
	}

	private static void assertNotPaid(int idx) {
		// An unpaid buy still removes the touch listener but makes no pay callback.
		assertEquals(Collections.singletonList("removePayTouchListener(" + idx + ")"), Host.log("GameJ2C"));
	}

	@Test
	public void carrierIsDetectedFromTheSim() {
		// Each pair is an IMSI and the PHONE_PAY_TYPE it must give. After country code 460, the
		// digits 00, 02 and 07 give 3; 01 and 06 give 1; 03 and 05 give 2. The digits 04, another
		// country, a too-short id and no SIM all give -1.
		String[][] sims = { { "460000000000000", "3" }, { "460020000000000", "3" }, { "460070000000000", "3" },
				{ "460010000000000", "1" }, { "460060000000000", "1" }, { "460030000000000", "2" },
				{ "460050000000000", "2" }, { "460040000000000", "-1" }, { "310030000000000", "-1" },
				{ "46", "-1" }, { null, "-1" } };
		for (String[] sim : sims) {
			Host.gsm(sim[0]);
			assertEquals(sim[0], Integer.parseInt(sim[1]), PayAPI.PHONE_PAY_TYPE);
		}
		Host.cdma("46003");
		assertEquals(PayAPI.OPERATOR_TELECOM, PayAPI.PHONE_PAY_TYPE);
	}

	@Test
	public void mobileConfigIsReseededFromTheAssetAndParsed() {
		Host.gsm("460000000000000");
		assertEquals("0=0", PayAPI.readFile(Host.app(), "mb_coni.dthtd"));

		// A stored 1=1x does not parse, so the next start writes the asset's 0=0 back and MM stays
		// the init SDK. A stored 1=1 makes H the init SDK while MM remains the use SDK.
		PayAPI.writeFile(Host.app(), "mb_coni.dthtd", "1=1x");
		Host.gsm("460000000000000");
		assertEquals("0=0", PayAPI.readFile(Host.app(), "mb_coni.dthtd"));
		assertEquals(PayAPI.MOBILE_SDK_MM, PayAPI.MOBILE_INIT_SDK_TYPE);

		PayAPI.writeFile(Host.app(), "mb_coni.dthtd", "1=1");
		Host.gsm("460000000000000");
		assertEquals(PayAPI.MOBILE_SDK_H, PayAPI.MOBILE_INIT_SDK_TYPE);
		assertEquals(PayAPI.MOBILE_SDK_MM, PayAPI.MOBILE_USE_SDK_TYPE);
	}

	@Test
	public void noSimAsksForACard() throws Exception {
		Host.gsm(null);
		AppActivity game = Host.game();
		buy(game, PayAPI.GAME_PAY_IDX_P_G_2);
		assertEquals("请插入手机卡哦", ShadowToast.getTextOfLatestToast());
		assertNotPaid(PayAPI.GAME_PAY_IDX_P_G_2);
	}

	@Test
	public void unicomPaysCreditsAndReportsFailureAndCancel() throws Exception {
		Host.gsm("460010000000000");
		AppActivity game = Host.game();
		// payResult is set after Host.gsm, because the restart puts it back to CANCEL.
		Utils.payResult = Utils.SUCCESS;
		buy(game, PayAPI.GAME_PAY_IDX_P_G_3);
		assertTrue(Host.log("UnicomPay").contains("pay payCode=004 answers 1"));
		assertPaid(PayAPI.GAME_PAY_IDX_P_G_3);

		Host.gsm("460010000000000");
		Utils.payResult = Utils.FAILED;
		buy(game, PayAPI.GAME_PAY_IDX_P_FIN);
		// The failure toast carries the item's pay code, 009.
		assertEquals("支付失败(009;0)", ShadowToast.getTextOfLatestToast());
		assertNotPaid(PayAPI.GAME_PAY_IDX_P_FIN);

		Host.gsm("460010000000000");
		buy(game, PayAPI.GAME_PAY_IDX_P_FIN);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertNotPaid(PayAPI.GAME_PAY_IDX_P_FIN);
	}

	@Test
	public void telecomCreditsOnlyAtTheNextResumeAndOnce() throws Exception {
		Host.gsm("460030000000000");
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity game = controller.get();
		assertTrue(Host.log("EgamePay").contains("init com.game.hytc.dthtd.uc"));
		EgamePay.paid = true;
		buy(game, PayAPI.GAME_PAY_IDX_P_M_1);
		assertTrue(Host.log("EgamePay").contains("pay toolsAlias=TOOL13 toolsDesc=item40"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// The SDK has already answered success, yet nothing reaches GameJ2C until the activity
		// resumes.
		assertEquals(Collections.emptyList(), Host.log("GameJ2C"));

		controller.pause().resume();
		Host.idle();
		assertPaid(PayAPI.GAME_PAY_IDX_P_M_1);
		assertTrue(Host.log("EgameAgent").containsAll(Arrays.asList("onPause", "onResume")));
		assertTrue(Host.log("TalkingData").containsAll(Arrays.asList("onPause AppActivity", "onResume AppActivity")));
		// A second pause and resume must not credit the item again, so the log still holds only
		// the two calls of one credit.
		controller.pause().resume();
		Host.idle();
		assertEquals(2, Host.log("GameJ2C").size());

		Host.gsm("460030000000000");
		// failCode is set after Host.gsm, which clears it. A nonzero code makes the SDK answer
		// payFailed, and the toast shows that code.
		EgamePay.failCode = 7;
		buy(game, PayAPI.GAME_PAY_IDX_P_G_1);
		assertEquals("支付失败(错误代码:7)", ShadowToast.getTextOfLatestToast());
		assertNotPaid(PayAPI.GAME_PAY_IDX_P_G_1);
	}

	@Test
	public void mobileMmPaysOnItsThreeCodesOnly() throws Exception {
		Host.gsm("460020000000000");
		AppActivity game = Host.game();
		// 102, 104 and 1001 must each credit the item. Each one is tried after a restart, which
		// clears the GameJ2C log.
		for (int code : new int[] { 102, 104, 1001 }) {
			Host.gsm("460020000000000");
			Purchase.billingCode = code;
			buy(game, PayAPI.GAME_PAY_IDX_P_CZLB);
			assertTrue(Host.log("MMPurchase").contains("order payCode=30000883134816 answers " + code));
			assertPaid(PayAPI.GAME_PAY_IDX_P_CZLB);
		}
		Host.gsm("460020000000000");
		buy(game, PayAPI.GAME_PAY_IDX_P_CZLB);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNotPaid(PayAPI.GAME_PAY_IDX_P_CZLB);
	}

	@Test
	public void payCodesFollowTheCarrier() {
		Host.gsm("460000000000000");
		assertEquals("30000883134815", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_G_SPD));
		assertEquals("30000883134813", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_HHZHLB));
		assertEquals("000", PayAPI.getPayGoodsId(5));
		Host.gsm("460030000000000");
		assertEquals("TOOL13", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_M_SPD));
		assertEquals("TOOL1", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_G_7));
		Host.gsm("460060000000000");
		assertEquals("011", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_MTLZ));
		assertEquals("005", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_G_6));
		Host.gsm(null);
		assertEquals("000", PayAPI.getPayGoodsId(PayAPI.GAME_PAY_IDX_P_G_1));
	}

	@Test
	public void failedMmStoresTheOtherSdk() throws Exception {
		Host.gsm("460000000000000");
		Host.game();
		// updateMobileUseSDK(1, 1) leaves the stored 0=0, while (2, 1) stores 0=1. Neither call
		// sets the in-memory use SDK to H.
		AppActivity.updateMobileUseSDK(1, 1);
		assertEquals("0=0", PayAPI.readFile(Host.app(), "mb_coni.dthtd"));
		AppActivity.updateMobileUseSDK(2, 1);
		assertEquals("0=1", PayAPI.readFile(Host.app(), "mb_coni.dthtd"));
		assertFalse(PayAPI.MOBILE_USE_SDK_TYPE == PayAPI.MOBILE_SDK_H);
	}
}
