/*
 * Shows a result dialog that lists each entry of a map as a key:value line, with title and button
 * text taken from string resources prefixed by the current money type. The dialog is sized from
 * screen pixels: three fifths of the width in portrait, or three fifths of the height in
 * landscape. Touches outside the dialog do not close it; the confirm text dismisses it.
 */
package com.talnora.pay.bluepay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.util.EfunUIHelper;
import com.talnora.pay.bluepay.EfunBluePayEntrance;

import java.util.Map;

/**
 * 
 * 类描述：详细错误信息展示
 */
public class UIHelper {

	/**
	 * 创建一个诊断结果的dialog
	 * 
	 * @param ctx
	 */
	public static void createDetectDialog(final Activity ctx,
			Map<String, String> map) {
		
		String language = EfunBluePayEntrance.getInstance().getMoneyType();
		boolean isPortrait = EfunUIHelper.getInstance(ctx).isPortrait(ctx);
		int mWidth = EfunUIHelper.getInstance(ctx).getPxWidth();
		int mHeight = EfunUIHelper.getInstance(ctx).getPxHeight();
		final AlertDialog mDialog = new AlertDialog.Builder(ctx).create();
		
		LinearLayout view = (LinearLayout) ctx.getLayoutInflater().inflate(
				EfunResourceUtil.findLayoutIdByName(ctx, "e_bluep_result"), null);
		/**
		 * 重设根layout大小，背景颜色，标题内容，按钮
		 */
		LinearLayout rootView = view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "e_bluep_result_rootview"));
		LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Both branches keep one aspect ratio, since 1.1235955056179776 is 1/0.89; for example, a
		// 1080-pixel portrait width gives 648 wide by 576 high, and a 1080-pixel landscape height
		// gives 648 high by 728 wide.
		if (isPortrait) {
			lyParams.width = (mWidth / 5) * 3;
			lyParams.height = (int) (lyParams.width * 0.89);
		} else {
			lyParams.height = (mHeight / 5) * 3;
			lyParams.width = (int) (lyParams.height * 1.1235955056179776);
		}
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setLayoutParams(lyParams);
		rootView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(ctx, "e_blue_result_bg"));
		
		TextView titleTv = view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "e_bluep_result_title"));
		titleTv.setText(EfunParamsBuilder.findStringByName(ctx, language, "bluep_result_title"));
		TextView sureTv = view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "e_bluep_result_surestr"));
		sureTv.setText(EfunParamsBuilder.findStringByName(ctx, language, "bluep_result_sure"));
		sureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		});
		/**
		 * 添加内容
		 */
		LinearLayout contentView = view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "e_bluep_result_content"));
		// The cast requires the content view's parent in the layout to be a FrameLayout; the
		// margin of 15 is in raw pixels.
		FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		contentParams.leftMargin = 15;
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setLayoutParams(contentParams);
		// Lines appear in the map's own iteration order, which is insertion order for the map that
		// getMessageObj builds.
		for (String key : map.keySet()) {
			String value = map.get(key);
			TextView tv = new TextView(ctx);
			EfunLogUtil.logD("lsy_","value:"+value);
			tv.setText(key+":"+value);
			EfunLogUtil.logD("lsy_",key+":"+value);
			tv.setTextColor(Color.BLACK);
			contentView.addView(tv);
		}
		
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		// The size is set after show() so that the shown window takes the computed width and
		// height; the inflated view then replaces the dialog's default content.
		mDialog.getWindow().setLayout(lyParams.width, lyParams.height);
		mDialog.setContentView(view);
	}
}
