/*
 * Stand-in for the BluePay payment SDK (com.bluepay.pay.BluePay), a billing service that no registry
 * here serves. It takes no payment: each pay call answers its callback at once with UNPAID, carrying
 * the transaction id, publisher and price it was given. Only a test's own call to setTestResult
 * gives another answer (200, or 201 with an offline payment code), for the next pay call alone.
 */
package com.bluepay.pay;

import android.app.Activity;

public class BluePay {

	public static final int UNPAID = 400;

	private static BluePay instance;
	private static boolean landscape;

	private int nextCode = UNPAID;
	private String nextOfflinePaymentCode;
	private BlueMessage lastMessage;

	public static BluePay getInstance() {
		if (instance == null) {
			instance = new BluePay();
		}
		return instance;
	}

	/**
	 * The stand-in shows no card loading screen, so there is nothing to turn on.
	 */
	public static void setShowCardLoading(boolean show) {
	}

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	public static boolean isLandscape() {
		return landscape;
	}

	/**
	 * For tests only: the answer of the next pay call.
	 */
	public void setTestResult(int code, String offlinePaymentCode) {
		nextCode = code;
		nextOfflinePaymentCode = offlinePaymentCode;
	}

	/**
	 * For tests only: what the last pay call answered.
	 */
	public BlueMessage getLastMessage() {
		return lastMessage;
	}

	public void payBySMS(Activity ctx, String transactionId, String currency, String price,
			int smsId, String propsName, boolean showLoading, IPayCallback callback) {
		answer(transactionId, "sms", price, callback);
	}

	public void payByCashcard(Activity ctx, String customerId, String transactionId, String propsName,
			String publisher, String cardNo, String serialNo, IPayCallback callback) {
		answer(transactionId, publisher, "", callback);
	}

	public void payByOffline(Activity ctx, String transactionId, String customerId, String currency,
			String price, String propsName, String publisher, boolean showUI, IPayCallback callback) {
		answer(transactionId, publisher, price, callback);
	}

	private void answer(String transactionId, String publisher, String price, IPayCallback callback) {
		String desc = nextCode == UNPAID ? "not paid: BluePay stand-in" : "BluePay stand-in test result";
		lastMessage = new BlueMessage(nextCode, desc, transactionId, publisher, price,
				nextCode == 201 ? nextOfflinePaymentCode : null);
		nextCode = UNPAID;
		nextOfflinePaymentCode = null;
		callback.onFinished(lastMessage);
	}
}
