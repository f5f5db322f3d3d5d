/*
 * Reads the pay URLs and the platform tag from string resources under fixed names through
 * EfunResourceUtil, so each value comes from the app's resources and a missing name yields an
 * empty string rather than null.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 读取配置在string资源里的地址和参数
 */
public class EfunResConfiguration {

	/**
	 * 支付首选地址
	 */
	public static String getEfunPayPreferredUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunPayPreferredUrl");
	}

	/**
	 * 支付备用地址
	 */
	public static String getEfunPaySpareUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunPaySpareUrl");
	}

	/**
	 * 平台标识，没有配置时为空字符串
	 */
	public static String getAppPlatform(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunAppPlatform");
	}
}
