/*
 * Robolectric tests drive EfunBluePayEntrance through init and then bluePay, with a PayServerStub
 * listening in-process for order requests. They assert on the form fields posted to that server,
 * the lines of the result dialog, toasts, and the ordered list of callback events. Init must come
 * before pay, or only the init-fail toast appears. The order answer is handled after bluePay
 * returns, so each test calls awaitOrderHandled before asserting. The server is stopped after
 * every test so that the next test can bind the same address again.
 */
package com.talnora.pay.bluepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.bluepay.utils.BluePayConstants.PayType;
import com.talnora.stub.PayServerStub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EfunBluePayEntranceTest {

	private Activity activity;
	private PayServerStub server;
	/**
	 * Records each callback as a string, in call order: "param <code> <channel>", "success" or
	 * "fail". Tests compare the whole list, so an extra or reordered call fails them.
	 */
	private final List<String> events = new ArrayList<String>();
	private final EfunPayParamCallback callback = new EfunPayParamCallback() {
		@Override
		public void payParamCallback(String code, String desc, String channel) {
			events.add("param " + code + " " + channel);
		}

		@Override
		public void onfinishSuccessPay(String msg) {
			events.add("success");
		}

		@Override
		public void onfinishfailPay() {
			events.add("fail");
		}
	};

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Binds to the preferred URL resource, which is where the entrance sends its first order
		// request; unreachablePreferredUrlFallsBackToSpare replaces this server with one on the
		// spare URL.
		server = new PayServerStub(EfunResConfiguration.getEfunPayPreferredUrl(activity));
		// getInstance may hand back an object an earlier test already initialised, so isInit is
		// reset; otherwise payBeforeInitShowsInitFailToastAndCallsNothing would not reach the
		// uninitialised path.
		EfunBluePayEntrance.getInstance().isInit = false;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void init(String simOperator) {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM operator must be set before init, because init is when the operator name is
		// read; operatorGatedSmsNeedsTheSimsOperator calls init again to change it.
		shadowOf(telephony).setSimOperatorName(simOperator);
		EfunBluePayEntrance.getInstance().init(activity);
	}

	private void pay(PayType payType, String uid, String moneyType) {
		// The int 50 is what the server later receives as gamePay "50" and what the SDK is given
		// as the price (scaled to "5000" for BLUE_SMS).
		EfunBluePayEntrance.getInstance().bluePay(activity, payType, uid, "game1", "s1", "credit1",
				"10", "", "100", moneyType, 50, "gems", callback);
	}

	@Test
	public void payBeforeInitShowsInitFailToastAndCallsNothing() {
		pay(PayType.BLUE_12Call, "u1", "THB");

		// The expected text is looked up by resource name, so the test follows the resource
		// strings instead of hard-coding them.
		assertEquals(EfunResourceUtil.findStringByName(activity, "ethb_bluep_initfail"), ShadowToast.getTextOfLatestToast());
		assertTrue(events.isEmpty());
		// Nothing reaches the server when pay comes before init.
		assertTrue(server.getOrders().isEmpty());
	}

	@Test
	public void initMakesIsInitTrue() {
		init("");

		assertTrue(EfunBluePayEntrance.getInstance().isInit());
	}

	@Test
	public void cashcardOrderUnpaidShowsResultDialogThenFails() throws Exception {
		init("");
		// No setTestResult call, so the SDK answers BluePay.UNPAID for this pay.
		pay(PayType.BLUE_12Call, "u1", "THB");
		awaitOrderHandled();

		Map<String, String> order = server.getOrders().get(0);
		assertEquals("u1", order.get("userId"));
		assertEquals("50", order.get("gamePay"));
		assertEquals("THB", order.get("moneyType"));
		assertEquals("cashcard", order.get("interfacetype"));
		assertEquals("BLUE_12Call", order.get("operator"));
		String orderId = BluePay.getInstance().getLastMessage().getTransactionId();
		assertFalse(orderId.isEmpty());
		// The BLUE_12Call pay type reaches the SDK as the cash-card publisher "12call".
		assertEquals("12call", BluePay.getInstance().getLastMessage().getPublisher());

		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> lines = dialogLines(dialog);
		// An unpaid answer fills the dialog with exactly three lines, in this order: ErrorCode,
		// TransactionId, Desc.
		assertEquals(3, lines.size());
		assertEquals("ErrorCode:" + BluePay.UNPAID, lines.get(0));
		assertEquals("TransactionId:" + orderId, lines.get(1));
		assertTrue(lines.get(2).startsWith("Desc:"));
		TextView title = (TextView) dialog.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_title"));
		assertEquals(EfunResourceUtil.findStringByName(activity, "ethb_bluep_result_title"), title.getText().toString());
		TextView sure = (TextView) dialog.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_surestr"));
		assertEquals(EfunResourceUtil.findStringByName(activity, "ethb_bluep_result_sure"), sure.getText().toString());
		sure.performClick();
		assertFalse(dialog.isShowing());

		// An unpaid answer gives the param callback with channel "Bluemobile", then fail, and
		// nothing else.
		assertEquals(List.of("param " + BluePay.UNPAID + " Bluemobile", "fail"), events);
	}

	@Test
	public void paidAndPendingOfflineAnswersReportSuccess() throws Exception {
		init("");
		// The test result applies to the next pay call only, so it is set again right before each
		// pay.
		BluePay.getInstance().setTestResult(200, null);
		pay(PayType.BLUE_12Call, "u1", "THB");
		awaitOrderHandled();
		assertEquals(List.of("param 200 Bluemobile", "success"), events);

		events.clear();
		// 201 carries the offline payment code "8899". The dialog then lists the payment code,
		// channel and price instead of the error lines, and it still ends in success, as 200 does.
		BluePay.getInstance().setTestResult(201, "8899");
		pay(PayType.BLUE_OFFLINE_ATM, "u1", "IDR");
		awaitOrderHandled();

		// Index 1 because orders accumulate across both pays in this test. Offline ATM is sent
		// with interfacetype "bank".
		assertEquals("bank", server.getOrders().get(1).get("interfacetype"));
		List<String> lines = dialogLines(ShadowDialog.getLatestDialog());
		assertTrue(lines.toString(), lines.contains("paymentCode:8899"));
		assertTrue(lines.toString(), lines.contains("payment channel:atm"));
		assertTrue(lines.toString(), lines.contains("price:50"));
		assertEquals(List.of("param 201 Bluemobile", "success"), events);
	}

	@Test
	public void orderMissingAFieldShowsServerErrorThenFails() throws Exception {
		init("");
		// An empty uid makes the server answer 0001, since userId must be non-empty. That error is
		// reported with channel "efun" instead of "Bluemobile".
		pay(PayType.BLUE_12Call, "", "THB");
		awaitOrderHandled();

		List<String> lines = dialogLines(ShadowDialog.getLatestDialog());
		assertTrue(lines.toString(), lines.contains("ErrorCode:0001"));
		assertTrue(lines.toString(), lines.contains("Desc:" + BluePayConstants.getResultMessage().get("0001")));
		assertEquals(List.of("param 0001 efun", "fail"), events);
	}

	@Test
	public void unreachablePreferredUrlFallsBackToSpare() throws Exception {
		// Nothing listens on the preferred URL any more, so the single order reaching the
		// spare-URL server shows that the entrance retried there.
		server.stop();
		server = new PayServerStub(EfunResConfiguration.getEfunPaySpareUrl(activity));
		init("");
		pay(PayType.BLUE_12Call, "u1", "THB");
		awaitOrderHandled();

		assertEquals(1, server.getOrders().size());
		assertEquals(List.of("param " + BluePay.UNPAID + " Bluemobile", "fail"), events);
	}

	@Test
	public void operatorGatedSmsNeedsTheSimsOperator() throws Exception {
		init("Telkomsel");
		// With a "Telkomsel" SIM the XL-only SMS type is refused with the operator toast and no
		// callback; awaitOrderHandled returns on that toast.
		pay(PayType.BLUE_SMS_XL, "u1", "IDR");
		awaitOrderHandled();
		assertEquals(EfunResourceUtil.findStringByName(activity, "eidr_bluep_operatorfail"), ShadowToast.getTextOfLatestToast());
		assertTrue(events.isEmpty());

		init("XL");
		pay(PayType.BLUE_SMS_XL, "u1", "IDR");
		awaitOrderHandled();
		assertEquals("sms", BluePay.getInstance().getLastMessage().getPublisher());
		assertEquals("50", BluePay.getInstance().getLastMessage().getPrice());
		// Index 1 because events.get(0) is the param callback that comes before fail.
		assertEquals("fail", events.get(1));
	}

	@Test
	public void smsForAllOperatorsSendsThePriceTimesHundred() throws Exception {
		init("");
		pay(PayType.BLUE_SMS, "u1", "THB");
		awaitOrderHandled();

		// BLUE_SMS sends 50 × 100 = "5000", whereas BLUE_SMS_XL sends the price unscaled as "50".
		assertEquals("5000", BluePay.getInstance().getLastMessage().getPrice());
	}

	@Test
	public void setLandscapeAndExitReachTheStandIn() {
		init("XL");
		EfunBluePayEntrance.getInstance().setLandscape(true);
		assertTrue(BluePay.isLandscape());

		EfunBluePayEntrance.getInstance().blueExit();
		// init("XL") set the operator name, so the empty value here shows that blueExit cleared
		// it.
		assertEquals("", Client.telcoName);
	}

	/** Runs the main looper until the order's answer has been handled. */
	private void awaitOrderHandled() throws InterruptedException {
		// Counts are taken before polling, and the loop ends as soon as either one grows or 10 s
		// pass. A timeout does not fail here; the assertions that follow do. The sleep gives the
		// order request time to progress, and idle runs whatever it posted to the main thread.
		int eventCount = events.size();
		int toastCount = ShadowToast.shownToastCount();
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (events.size() == eventCount && ShadowToast.shownToastCount() == toastCount
				&& System.currentTimeMillis() < end);
	}

	private List<String> dialogLines(Dialog dialog) {
		// Every child of the content view is cast to TextView, so any other kind of child would
		// throw ClassCastException.
		ViewGroup content = (ViewGroup) dialog.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_content"));
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < content.getChildCount(); i++) {
			lines.add(((TextView) content.getChildAt(i)).getText().toString());
		}
		return lines;
	}
}
