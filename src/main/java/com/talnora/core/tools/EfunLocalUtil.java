/*
 * Returns the app's versionName from PackageManager, falling back to an empty string when the
 * package lookup fails.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class EfunLocalUtil {

	/**
	 * app的versionName，取不到时为空字符串
	 */
	public static String getVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
