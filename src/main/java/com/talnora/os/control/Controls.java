/*
 * Process-wide UI settings for the login screen, created lazily by instance() and shared by every
 * caller of it. The booleans start false and the Twitter button null until the game sets them.
 */
package com.talnora.os.control;

import com.talnora.os.ui.view.base.EfunTwitterButton;

/**
 * SDK调用方的界面设置，默认全部关闭
 */
public class Controls {

	private static Controls controls;

	// "其他登录方式"标题是否使用threelogin颜色
	private boolean textViewColor;
	// 是否推荐google登录（带文字的google按钮）
	private boolean showGoogleRecommend;
	/**
	 * Supplied by the game; the tests show the Twitter slot is skipped while this is null.
	 */
	private EfunTwitterButton twitterLoginButton;

	/**
	 * The first call creates the instance; later calls return the same one.
	 */
	public static Controls instance() {
		if (controls == null) {
			controls = new Controls();
		}
		return controls;
	}

	public boolean getTextViewColor() {
		return textViewColor;
	}

	public void setTextViewColor(boolean textViewColor) {
		this.textViewColor = textViewColor;
	}

	public boolean getShowGoogleRecommend() {
		return showGoogleRecommend;
	}

	public void setShowGoogleRecommend(boolean showGoogleRecommend) {
		this.showGoogleRecommend = showGoogleRecommend;
	}

	public EfunTwitterButton getTwitterLoginButton() {
		return twitterLoginButton;
	}

	public void setTwitterLoginButton(EfunTwitterButton twitterLoginButton) {
		this.twitterLoginButton = twitterLoginButton;
	}
}
