/*
 * Holds size ratios for the login screen, each array indexed by the phone/tablet and orientation
 * slot BaseFrameLayout computes.
 */
package com.talnora.os.constant;

public class Constant {

	/**
	 * 界面尺寸，为屏幕高度的比例；每个数组按下标取值：0竖屏手机，1横屏手机，2竖屏平板，3横屏平板
	 */
	public static class ViewSize {
		/**
		 * E.g. a 1920 px high portrait phone gives 1920 × 0.075 = 144 px.
		 */
		public static final double[] INPUT_ITEM_HEIGHT = {0.075, 0.08, 0.06, 0.07};
		public static final double[] THIRD_LOGIN_BUTTON_HEIGHT = {0.08, 0.1, 0.065, 0.08};
	}
}
