/*
 * Starts MainActivity with pay extras against a local pay server. It checks that the login screen
 * is shown, that the pay entrance is initialized and that one order with gamePay 50 was posted. It
 * also checks that two callbacks arrive in order: payParamCallback with its channel, then
 * onfinishfailPay.
 */
package com.example.testinvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.ui.view.IndexView;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.stub.PayServerStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startedWithPayExtrasShowsTheLoginScreenAndPays() throws Exception {
		PayServerStub server = new PayServerStub(EfunResConfiguration.getEfunPayPreferredUrl(RuntimeEnvironment.getApplication()));
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
					.putExtra("payType", "BLUE_12Call").putExtra("price", 50).putExtra("moneyType", "THB")
					.putExtra("uid", "u1").putExtra("gameCode", "game1").putExtra("serverCode", "s1")
					.putExtra("creditId", "credit1");
			MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
			List<String> callbacks = new ArrayList<String>();
			long end = System.currentTimeMillis() + 10000;
			// Idles the main looper every 20 ms for up to 10 s. The list is rebuilt each pass from
			// the accumulated log, so the loop stops once two callback lines exist.
			while (callbacks.size() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				callbacks.clear();
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.TAG)) {
					callbacks.add(item.msg);
				}
			}

			assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof IndexView);
			assertTrue(EfunBluePayEntrance.getInstance().isInit());
			// The int price extra 50 reaches the server as the form value 50.
			assertEquals("50", server.getOrders().get(0).get("gamePay"));
			assertTrue(callbacks.get(0), callbacks.get(0).endsWith(", Bluemobile)"));
			assertEquals("onfinishfailPay()", callbacks.get(1));
		} finally {
			// Stopping in finally frees the server even when an assertion fails.
			server.stop();
		}
	}
}
