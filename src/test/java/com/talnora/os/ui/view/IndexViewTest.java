/*
 * Builds IndexView in a Robolectric activity and checks its layout. The tests cover the order of
 * the container's children, which third-party login buttons appear and in what left-to-right
 * order, how the recommended Google button is sized, and that portrait and landscape use different
 * sizes. Each test first resets the EfunLoginUtil and Controls singletons, then sets only what it
 * needs before building the view.
 */
package com.talnora.os.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexViewTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		EfunLoginUtil login = EfunLoginUtil.getInstall();
		// Both singletons are shared process-wide, so clearing them keeps one test's settings from
		// carrying into the next.
		login.fbOrder = login.googleOrder = login.twitterOrder = login.vkOrder = null;
		login.isValuation = null;
		Controls.instance().setShowGoogleRecommend(false);
		Controls.instance().setTwitterLoginButton(null);
	}

	private IndexView show() {
		IndexView view = new IndexView(activity);
		activity.setContentView(view);
		// Idling runs the pending layout pass, so widths, heights and left positions hold real
		// values.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private static ViewGroup container(IndexView view) {
		// BaseFrameLayout adds its container first, so it is child 0.
		return (ViewGroup) view.getChildAt(0);
	}

	/** The third-party login buttons, left to right. */
	private static List<View> thirdLogins(IndexView view) {
		ViewGroup container = container(view);
		// The last container child wraps the button row as its first child, and the row's child
		// order is the left-to-right order.
		ViewGroup row = (ViewGroup) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
		List<View> buttons = new ArrayList<View>();
		for (int i = 0; i < row.getChildCount(); i++) {
			buttons.add(row.getChildAt(i));
		}
		return buttons;
	}

	private String textOf(View button) {
		// Works only for text buttons, whose first child is the label TextView.
		return ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString();
	}

	@Test
	public void firstRunShowsTheScreenWithFacebookThenGoogle() {
		IndexView view = show();

		ViewGroup container = container(view);
		// Expected container children: 0 logo, 1 play-now, 2 account login, 3 the title row.
		assertSame(view.getPlayNow(), container.getChildAt(1));
		assertEquals(EfunResourceUtil.findStringByName(activity, "button_mac"), textOf(view.getPlayNow()));
		assertSame(view.getLoginBtn(), container.getChildAt(2));
		assertEquals(EfunResourceUtil.findStringByName(activity, "button_account_login_btn"), textOf(view.getLoginBtn()));
		RelativeLayout titleRow = (RelativeLayout) container.getChildAt(3);
		assertTrue(titleRow.getChildAt(0) instanceof DashedLineView);
		View title = titleRow.getChildAt(1);
		assertEquals(EfunResourceUtil.findStringByName(activity, "efun_other_login"), textOf(title));
		// The title's center must match the row's center to within 1 px.
		assertEquals(titleRow.getWidth() / 2, title.getLeft() + title.getWidth() / 2, 1);

		// With no caller order, only Facebook and Google appear, Facebook first.
		assertEquals(List.of(view.getFacebookBtn(), view.getGoogleBtn()), thirdLogins(view));
		assertNull(view.getTwitter());
		assertNull(view.getVK());
	}

	@Test
	public void callerOrdersSetTheButtonsOrderAndNullHidesOne() {
		EfunLoginUtil login = EfunLoginUtil.getInstall();
		// Any non-null isValuation switches to the caller's orders, and lower numbers sit further
		// left.
		login.isValuation = "1";
		login.vkOrder = 1;
		login.googleOrder = 2;
		login.fbOrder = 3;
		IndexView view = show();
		assertEquals(List.of(view.getVK(), view.getGoogleBtn(), view.getFacebookBtn()), thirdLogins(view));

		// A null order hides that button on the next build.
		login.fbOrder = null;
		view = show();
		assertEquals(List.of(view.getVK(), view.getGoogleBtn()), thirdLogins(view));
	}

	@Test
	public void twitterIsSkippedWithoutAButtonAndMovedFromAnotherParent() {
		EfunLoginUtil login = EfunLoginUtil.getInstall();
		login.isValuation = "1";
		login.twitterOrder = 1;
		login.fbOrder = 2;
		IndexView view = show();
		// Twitter has order 1 but no button was supplied, so only Facebook shows.
		assertEquals(List.of(view.getFacebookBtn()), thirdLogins(view));

		EfunTwitterButton twitter = new EfunTwitterButton(activity);
		// The button is given another parent first; a View can have only one parent, so IndexView
		// must take it over to show it.
		new FrameLayout(activity).addView(twitter);
		Controls.instance().setTwitterLoginButton(twitter);
		view = show();
		assertEquals(List.of(twitter, view.getFacebookBtn()), thirdLogins(view));
	}

	@Test
	public void recommendedGoogleButtonShowsItsLabelAtWrapContentWidth() {
		Controls.instance().setShowGoogleRecommend(true);
		IndexView view = show();

		assertEquals(EfunResourceUtil.findStringByName(activity, "googlelogin"), textOf(view.getGoogleBtn()));
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, view.getGoogleBtn().getLayoutParams().width);
		View facebook = view.getFacebookBtn();
		// Facebook stays square, while Google wraps its label and comes out wider.
		assertEquals(facebook.getLayoutParams().height, facebook.getLayoutParams().width);
		assertTrue(view.getGoogleBtn().getWidth() > facebook.getWidth());
	}

	@Test
	public void portraitAndLandscapeEachLayOutWithTheirOwnSizes() {
		IndexView portrait = show();
		BaseButtonView playNow = portrait.getPlayNow();
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, playNow.getLayoutParams().width);
		int portraitHeight = playNow.getHeight();
		assertTrue(playNow.getWidth() > 0 && portraitHeight > 0);

		// The qualifier applies to activities created afterward, so a new activity is built.
		RuntimeEnvironment.setQualifiers("+land");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		IndexView landscape = show();
		playNow = landscape.getPlayNow();
		// In landscape the play-now button is 8 times as wide as it is high, and the logo is 5
		// times the button's height wide.
		assertEquals(playNow.getHeight() * 8, playNow.getWidth());
		assertTrue(playNow.getHeight() != portraitHeight);
		View logo = container(landscape).getChildAt(0);
		assertEquals(playNow.getHeight() * 5, logo.getWidth());
		assertTrue(thirdLogins(landscape).get(0).getHeight() > 0);
	}
}
