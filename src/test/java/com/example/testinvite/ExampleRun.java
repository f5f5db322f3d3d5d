/*
 * Runs MainActivity once under Robolectric against a local pay server. It prints the login
 * buttons, the orders the server received, any toast, the result dialog's lines and the logged
 * callbacks. Each -D system property becomes the matching intent extra, falling back to a default.
 * The SIM operator name is set on the shadow TelephonyManager before the activity is created.
 * After setup, the main looper is idled in a loop until a pay outcome appears or 15 s pass, and
 * the server is stopped in every case.
 */
package com.example.testinvite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.IndexView;
import com.talnora.stub.PayServerStub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sample app, run under Robolectric: starts the pay server stand-in, launches MainActivity
 * with the -D values as extras and prints what a player would see. Not a test that a plain run
 * picks up:
 *   mvn -q test -Dtest=ExampleRun -DpayType=BLUE_12Call -Dprice=50 -DmoneyType=THB
 * Other -D values: uid, gameCode, serverCode, creditId, propsName, efunLevel, remark, stone, and
 * sim (the SIM operator's name).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	/**
	 * TEXT_EXTRAS and DEFAULTS are parallel: the name at index i takes the default at index i.
	 * payType defaults to null, which makes MainActivity skip paying.
	 */
	private static final String[] TEXT_EXTRAS = {"payType", "moneyType", "uid", "gameCode", "serverCode",
			"creditId", "propsName", "efunLevel", "remark", "stone"};
	private static final String[] DEFAULTS = {null, "THB", "u1", "game1", "s1", "credit1", "gems", "", "", "0"};

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Listens at the preferred pay URL from the app's resources; the order count printed below
		// is read from it.
		PayServerStub server = new PayServerStub(EfunResConfiguration.getEfunPayPreferredUrl(app));
		try {
			Intent intent = new Intent(app, MainActivity.class);
			for (int i = 0; i < TEXT_EXTRAS.length; i++) {
				intent.putExtra(TEXT_EXTRAS[i], System.getProperty(TEXT_EXTRAS[i], DEFAULTS[i]));
			}
			// A non-numeric -Dprice makes parseInt throw before the activity starts.
			intent.putExtra("price", Integer.parseInt(System.getProperty("price", "50")));
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
			// get() only creates the activity instance, so the SIM name is in place before setup()
			// runs onCreate.
			TelephonyManager telephony = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(telephony).setSimOperatorName(System.getProperty("sim", ""));
			MainActivity activity = controller.setup().get();

			long end = System.currentTimeMillis() + 15000;
			// Skipped when no payType is given. Otherwise each 20 ms pass idles the main looper so
			// posted work runs, and the loop stops at the first callback line, the first toast or
			// the deadline.
			while (intent.getStringExtra("payType") != null && callbacks().isEmpty()
					&& ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}

			System.out.println("login buttons: " + String.join(", ", loginButtons(activity)));
			System.out.println("orders posted to the pay server: " + server.getOrders().size());
			if (ShadowToast.shownToastCount() > 0) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			View content = dialog == null ? null
					: dialog.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_content"));
			if (content != null) {
				System.out.println("result dialog:");
				// Every child of the content group is cast to TextView and printed as one line.
				ViewGroup lines = (ViewGroup) content;
				for (int i = 0; i < lines.getChildCount(); i++) {
					System.out.println("  " + ((TextView) lines.getChildAt(i)).getText());
				}
			}
			for (String callback : callbacks()) {
				System.out.println("callback: " + callback);
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Callback lines in log order, since each MainActivity callback logs once under
	 * MainActivity.TAG.
	 */
	private static List<String> callbacks() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The third-party login buttons shown, left to right. */
	private static List<String> loginButtons(MainActivity activity) {
		// Child 0 of the content frame is the IndexView that MainActivity set.
		IndexView view = (IndexView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Map<String, View> buttons = new LinkedHashMap<String, View>();
		buttons.put("Facebook", view.getFacebookBtn());
		buttons.put("Google", view.getGoogleBtn());
		buttons.put("Twitter", view.getTwitter());
		buttons.put("VK", view.getVK());
		List<String> shown = new ArrayList<String>();
		for (Map.Entry<String, View> button : buttons.entrySet()) {
			// A button counts as shown only when it exists and is attached to a parent.
			if (button.getValue() != null && button.getValue().getParent() != null) {
				shown.add(button.getKey());
			}
		}
		// Sorting by getLeft gives screen order because the buttons share one row; the
		// LinkedHashMap maps each label back to its view.
		shown.sort(Comparator.comparingInt(name -> buttons.get(name).getLeft()));
		return shown;
	}
}
