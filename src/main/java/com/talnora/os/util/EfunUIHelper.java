/*
 * Caches the default display metrics of an Activity in static fields so one shared instance can
 * report pixel width, height and orientation, plus a multi-window flag that callers set.
 */
package com.talnora.os.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class EfunUIHelper {
	private static Display defaultDisplay;
	private static DisplayMetrics outMetrics;
	private static EfunUIHelper efunHelper = null;
	private boolean isInMultiMode;

	private EfunUIHelper() {
		outMetrics = new DisplayMetrics();
	}

	public static EfunUIHelper getInstance(Context act) {
		if (efunHelper == null) {
			efunHelper=new EfunUIHelper();
		}
		// Metrics are re-read on every call, so values reflect the Activity passed most recently;
		// act must be an Activity or the cast throws ClassCastException.
		init((Activity) act);
		return efunHelper;
	}
	
	/**
	 * Fills outMetrics, which the constructor creates, so init must follow getInstance at least
	 * once.
	 */
	public static void init(Activity act) {
		defaultDisplay = act.getWindowManager().getDefaultDisplay();
		defaultDisplay.getMetrics(outMetrics);
	}

	/**
	 * 获取x像素
	 */
	public int getPxWidth() {
		return outMetrics.widthPixels;
	}

	/**
	 * 获取y像素
	 */
	public int getPxHeight() {
		return outMetrics.heightPixels;
	}

	/**
	 * 横竖屏判断
	 * 
	 * @return true 竖屏，false 横屏
	 */
	public boolean isPortrait(Activity activity) {
		// A 1080x1920 display gives true, and a square display also counts as portrait.
		return outMetrics.heightPixels >= outMetrics.widthPixels;
	}
	
	public boolean isAndroid24(){
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			return true;
		}else{
			return false;
		}
	}

	public boolean isInMultiMode() {
		return isInMultiMode;
	}
	public void setInMultiMode(boolean isMultiMode){
		this.isInMultiMode=isMultiMode;
	}
}
