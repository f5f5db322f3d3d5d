/*
 * Stand-in for the BluePay payment SDK's client (com.bluepay.pay.Client); see BluePay. init always
 * answers "200" and reads the SIM operator's name, which the SDK's operator-gated SMS pay types check.
 */
package com.bluepay.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.bluepay.interfaceClass.BlueInitCallback;

public class Client {

	/**
	 * The SIM operator's name in lower case, "" before init and after exit.
	 */
	public static String telcoName = "";

	public static void init(Activity ctx, BlueInitCallback callback) {
		TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephony == null ? null : telephony.getSimOperatorName();
		telcoName = operator == null ? "" : operator.toLowerCase();
		callback.initComplete("200", "init success");
	}

	public static void exit() {
		telcoName = "";
	}
}
