/*
 * Looks up resource ids at runtime by name and type through Resources.getIdentifier in the app's
 * own package, so callers refer to layouts, views, drawables, colors and strings by their resource
 * names. Only findStringByName turns the not-found id into a value; the other finders pass it on
 * to the caller.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * 按名字查找资源，找不到时id为0
 */
public class EfunResourceUtil {

	/**
	 * type is the resource type name, such as string, layout, id, drawable or color.
	 */
	private static int findIdByName(Context ctx, String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	/**
	 * 找不到时返回空字符串
	 */
	public static String findStringByName(Context ctx, String name) {
		// A name with no string resource, such as an unconfigured efunPayPreferredUrl, yields id 0
		// and therefore an empty string.
		int id = findIdByName(ctx, name, "string");
		return id == 0 ? "" : ctx.getResources().getString(id);
	}

	public static int findLayoutIdByName(Context ctx, String name) {
		return findIdByName(ctx, name, "layout");
	}

	public static int findViewIdByName(Context ctx, String name) {
		return findIdByName(ctx, name, "id");
	}

	public static int findDrawableIdByName(Context ctx, String name) {
		return findIdByName(ctx, name, "drawable");
	}

	public static int findColorIdByName(Context ctx, String name) {
		return findIdByName(ctx, name, "color");
	}
}
