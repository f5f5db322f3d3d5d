/*
 * Process-wide holder, created lazily by getInstall, for the caller-set order of each third-party
 * login button, plus a reader for the saved login record in the efun_login preferences.
 */
package com.talnora.os.control;

import android.content.Context;

/**
 * 登录设置：第三方登录按钮的顺序（越小越靠左，null不显示）
 */
public class EfunLoginUtil {

	private static final String LOGIN_PREFERENCES = "efun_login";
	private static final String LOGIN_BEAN = "loginBean";

	private static EfunLoginUtil install;

	/**
	 * With isValuation null the tests show only Facebook then Google; with it set, e.g. VK 1,
	 * Google 2, Facebook 3 lay out in that order.
	 */
	public Integer fbOrder;
	public Integer googleOrder;
	public Integer twitterOrder;
	public Integer vkOrder;
	// 非空时使用调用方设置的顺序
	public String isValuation;

	public static EfunLoginUtil getInstall() {
		if (install == null) {
			install = new EfunLoginUtil();
		}
		return install;
	}

	/**
	 * 本机保存的登录信息，没有时为null
	 */
	public String getLoginBean(Context ctx) {
		return ctx.getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE).getString(LOGIN_BEAN, null);
	}
}
