/*
 * Builds the sample screen and, when launched with pay extras, starts one payment. onCreate sets
 * an IndexView as content and initializes the pay entrance before any pay call. It then forwards
 * the intent's extras to bluePay together with a callback. Each of the callback's three methods
 * writes one line under TAG, which the tests read back in order.
 */
package com.example.testinvite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.os.ui.view.IndexView;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;

/**
 * The sample game: shows the SDK's login screen, starts BluePay, and pays when it is started with
 * pay extras (payType, the name of a BluePayConstants.PayType constant; price; moneyType; uid,
 * gameCode, serverCode, creditId, efunLevel, remark, stone, propsName).
 */
public class MainActivity extends Activity {

	/**
	 * Package-visible so the tests can collect the callback log lines by this tag.
	 */
	static final String TAG = "TestInvite";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new IndexView(this));
		EfunBluePayEntrance.getInstance().init(this);

		Intent intent = getIntent();
		// Without a payType extra the activity stops here, so a plain launch shows only the login
		// screen.
		String payType = intent.getStringExtra("payType");
		if (payType == null) {
			return;
		}
		// PayType.valueOf throws IllegalArgumentException for a name with no matching constant; a
		// missing price extra arrives as 0.
		EfunBluePayEntrance.getInstance().bluePay(this, BluePayConstants.PayType.valueOf(payType),
				intent.getStringExtra("uid"), intent.getStringExtra("gameCode"),
				intent.getStringExtra("serverCode"), intent.getStringExtra("creditId"),
				intent.getStringExtra("efunLevel"), intent.getStringExtra("remark"),
				intent.getStringExtra("stone"), intent.getStringExtra("moneyType"),
				intent.getIntExtra("price", 0), intent.getStringExtra("propsName"),
				new EfunPayParamCallback() {
					@Override
					public void payParamCallback(String code, String desc, String channel) {
						Log.i(TAG, "payParamCallback(" + code + ", " + desc + ", " + channel + ")");
					}

					@Override
					public void onfinishSuccessPay(String msg) {
						Log.i(TAG, "onfinishSuccessPay(" + msg + ")");
					}

					@Override
					public void onfinishfailPay() {
						Log.i(TAG, "onfinishfailPay()");
					}
				});
	}
}
