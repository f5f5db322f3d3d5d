/*
 * A button view that holds one child, either an image or a single-line label, chosen by its
 * setters. The setters only record settings. invalidateView clears the children and rebuilds them
 * from the current values, so it must run after the last setter and again after any change.
 * getTextViewLength then measures the label that build produced.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * SDK的按钮：按名字显示一张图片，或一段文字（string资源）
 */
public class BaseButtonView extends FrameLayout {

	/**
	 * Package-visible so BaseFrameLayout sizes its title from the same sp value.
	 */
	static final int BUTTON_TEXT_SP = 18;
	static final int TITLE_TEXT_SP = 14;

	private static final int BUTTON_TEXT_COLOR = Color.WHITE;
	private static final int TITLE_TEXT_COLOR = 0xFF555555;

	private String contentName;
	private boolean isImage;
	private int textSizeSp = BUTTON_TEXT_SP;
	private boolean isOtherBtn;
	private String contentNameColor;
	private boolean googleIsRight;
	private TextView textView;

	public BaseButtonView(Context context) {
		super(context);
	}

	/**
	 * 图片按钮为drawable的名字，文字按钮为string的名字
	 */
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	/**
	 * 只显示图片，不显示文字；platform为取其样式的平台，目前只有"efun"
	 */
	public void setImagetoNull(String platform) {
		isImage = true;
	}

	/**
	 * 使用标题的文字大小；platform为取其样式的平台，目前只有"efun"
	 */
	public void setTextSize(String platform) {
		textSizeSp = TITLE_TEXT_SP;
	}

	/**
	 * "其他登录方式"标题：文字为标题颜色而不是按钮颜色
	 */
	public void setOtherBtn(boolean isOtherBtn) {
		this.isOtherBtn = isOtherBtn;
	}

	/**
	 * 文字颜色改为该名字的color资源
	 */
	public void setContentNameColor(String colorName) {
		this.contentNameColor = colorName;
	}

	/**
	 * 推荐的google登录按钮：文字右边显示google图标
	 */
	public void setGoogleIsRigth(boolean googleIsRight) {
		this.googleIsRight = googleIsRight;
	}

	/**
	 * 按当前设置重建内容，设置完后调用
	 */
	public void invalidateView() {
		removeAllViews();
		textView = null;
		Context ctx = getContext();
		// Image mode returns early, leaving textView null so getTextViewLength reports 0.
		if (isImage) {
			ImageView imageView = new ImageView(ctx);
			imageView.setImageResource(EfunResourceUtil.findDrawableIdByName(ctx, contentName));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			return;
		}
		textView = new TextView(ctx);
		// A missing string name shows an empty label.
		textView.setText(EfunResourceUtil.findStringByName(ctx, contentName));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
		textView.setSingleLine();
		textView.setGravity(Gravity.CENTER);
		// A named color resource takes precedence over both the title and the button default
		// colors.
		if (contentNameColor != null) {
			textView.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(ctx, contentNameColor)));
		} else {
			textView.setTextColor(isOtherBtn ? TITLE_TEXT_COLOR : BUTTON_TEXT_COLOR);
		}
		if (googleIsRight) {
			Drawable icon = getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(ctx, "efun_ui_google_btn"));
			// The icon is 1.5 times the label's pixel text size, e.g. 18 sp at scale 3 is 54 px,
			// giving an 81 px icon, a 27 px gap and 40 px side padding.
			int iconSize = (int) (textView.getTextSize() * 1.5f);
			icon.setBounds(0, 0, iconSize, iconSize);
			textView.setCompoundDrawables(null, null, icon, null);
			textView.setCompoundDrawablePadding(iconSize / 3);
			textView.setPadding(iconSize / 2, 0, iconSize / 2, 0);
		}
		// Wrap-content width keeps the label at its natural width, centered in the frame.
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	/**
	 * 文字的宽度（像素），图片按钮为0
	 */
	public float getTextViewLength() {
		if (textView == null) {
			return 0;
		}
		// Width in pixels of the whole label drawn with its current paint and size, as built by
		// the latest invalidateView.
		return textView.getPaint().measureText(textView.getText().toString());
	}
}
