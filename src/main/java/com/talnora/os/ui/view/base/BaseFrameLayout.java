/*
 * Base for the SDK's full screens. During construction it measures the screen, picks a size slot,
 * builds a padded vertical container and adds an optional title and back arrow, all before any
 * subclass constructor body runs. Subclasses then fill mContainerLayout and scale their children
 * from mHeight, index and marginSize. The three abstract methods are called from this constructor,
 * so their answers must not depend on fields the subclass sets itself.
 */
package com.talnora.os.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.util.EfunUIHelper;

/**
 * 界面基类：构造时先取屏幕尺寸，再由子类的init往mContainerLayout里添加内容
 */
public abstract class BaseFrameLayout extends FrameLayout {

	protected Context mContext;

	// 屏幕高（像素）
	protected int mHeight;
	protected boolean isPortrait;
	// 最短边小于600dp为手机，否则为平板
	protected boolean isPhone;
	// Constant.ViewSize各数组的下标：0竖屏手机，1横屏手机，2竖屏平板，3横屏平板
	protected int index;
	protected int marginSize;
	// 标题文字大小（像素）
	protected float mTextSize;

	// 纵向容器，界面内容都加在这里
	protected LinearLayout mContainerLayout;

	protected BaseButtonView efunlogo;
	protected LinearLayout.LayoutParams params;
	protected String version;
	protected String appPlatform;
	protected String packageName;

	public BaseFrameLayout(Context context) {
		super(context);
		initBase(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBase(context);
	}

	/**
	 * 是否显示返回按钮，点击时相当于按返回键
	 */
	protected abstract boolean getBackBtn();

	/**
	 * true时容器按内容高度居中，false时铺满整个界面
	 */
	protected abstract boolean getLayoutContent();

	/**
	 * 标题，为空时不显示
	 */
	public abstract String getTitleName();

	private void initBase(Context context) {
		mContext = context;
		EfunUIHelper helper = EfunUIHelper.getInstance(context);
		mHeight = helper.getPxHeight();
		// context is cast to Activity here, so the view must be built with an Activity.
		isPortrait = helper.isPortrait((Activity) context);
		float density = getResources().getDisplayMetrics().density;
		// E.g. a 1080 × 1920 px screen at density 3 has a short side of 360 dp, below 600, so it
		// counts as a phone.
		isPhone = Math.min(helper.getPxWidth(), helper.getPxHeight()) / density < 600;
		// E.g. a landscape tablet gives 2 + 1 = 3.
		index = (isPhone ? 0 : 2) + (isPortrait ? 0 : 1);
		// A quarter of one input row's height, e.g. 1920 × 0.075 / 4 = 36 px on a 1920 px high
		// portrait phone; it pads the container and the back arrow.
		marginSize = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index] / 4);
		// 14 sp converted to pixels, e.g. 42 px at a scaled density of 3.
		mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, BaseButtonView.TITLE_TEXT_SP,
				getResources().getDisplayMetrics());

		mContainerLayout = new LinearLayout(context);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mContainerLayout.setPadding(marginSize, marginSize, marginSize, marginSize);
		LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				getLayoutContent() ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// Added first, so the container is always child 0 of this frame; the back arrow added
		// later draws over it at the top-start corner.
		addView(mContainerLayout, containerParams);

		if (!TextUtils.isEmpty(getTitleName())) {
			TextView title = new TextView(context);
			title.setText(getTitleName());
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			mContainerLayout.addView(title);
		}
		// The arrow goes into the frame, not the container, at 1.5 times the title size.
		if (getBackBtn() && context instanceof Activity) {
			TextView back = new TextView(context);
			back.setText("<");
			back.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.5f);
			back.setPadding(marginSize, 0, marginSize, 0);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) mContext).onBackPressed();
				}
			});
			addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.START));
		}
	}

	/**
	 * 按名字取drawable的id
	 */
	protected int createDrawable(String name) {
		// Returns 0 when no drawable has that name.
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}
}
