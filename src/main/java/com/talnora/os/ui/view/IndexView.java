/*
 * Builds a login screen inside the base frame's container: a logo, a play-now button, an
 * account-login button, a dashed divider with a centred caption, and a horizontally scrolling row
 * of social login buttons. The constructors run init, which calls initButtonViews first, then adds
 * the views top to bottom. initButtonViews decides which social buttons exist and their order, and
 * stores them in the map field; addThirdLogin then places that map's buttons into rows. The
 * getters expose the created buttons so other code can attach click handling.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.ThirdLoginBean;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件是通过layoutParams.margins，控制间距
 */
public class IndexView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;

	// 开始玩
	private BaseButtonView playnow;

	// 登录
	private BaseButtonView mLoginBtn;

	// facebook登录
	private BaseButtonView mFacebookBtn;
	
	private BaseButtonView googleBtn;
	
	private EfunTwitterButton twitterLoginButton;
	
	private BaseButtonView mVKBtn;

	private BaseButtonView mFreeBtn;

	private BaseButtonView otherBtn;

	private UnLineTextView retriveIV;

	private UnLineTextView registerIV;

	private BaseButtonView mTwitter;

	private BaseButtonView bahaBtn;

	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Most social buttons allowed on one row in the phone-portrait layout; past this, a second row
	 * is used.
	 */
	private static final int LINE_ITEM_TOTAL_SUM = 5;
	
	/**
	 * Social buttons keyed by their 1-based display position; being a LinkedHashMap, iteration
	 * follows insertion order, which is the sorted login order. A value may be null when the
	 * shared twitter button is missing.
	 */
	private Map<Integer, Object> map ;
	/**
	 * The super constructor runs first, so the sizes and containers that init reads are set before
	 * init runs.
	 */
	public IndexView(Context context) {
		super(context);
		init();
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// items高
		int height =  (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		// 定义添加内容，以容器定义，再addView至父容器
		// efun的logo
		efunlogo = new BaseButtonView(mContext);
		efunlogo.setContentName("efun_ui_logo");
		efunlogo.setImagetoNull("efun");
		efunlogo.invalidateView();
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height * 3);
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
		} else {
			// In landscape the logo is a fixed box: with height 40 it is 200 wide and (int)(88.88)
			// = 88 tall, centred, with no bottom margin.
			params = new LinearLayout.LayoutParams(height * 5,
					(int) (height * 2.222222222));
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(marginSize * 3, marginSize * 3, marginSize * 3, 0);
		}
		mContainerLayout.addView(efunlogo, params);
		// 按钮区域组件初始化
		initButtonViews();

		// 开始玩
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, marginSize, 0, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		mContainerLayout.addView(playnow, params);
		// 登录Button
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, marginSize, 0, marginSize);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, marginSize, 0, marginSize);
		}
		mContainerLayout.addView(mLoginBtn, params);
		// 分割线和text
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		// The layoutParams field is reused and replaced for each child, so its value only matters
		// at the moment of each addView.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (mTextSize * 1.7));
		mContainerLayout.addView(relativeLayout, layoutParams);
		// 容器内添加虚线
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (mTextSize * 1.7));
		// Pushes the dashed line down by 0.8 text heights, so it crosses the 1.7-text-high row
		// near its middle, behind the caption.
		layoutParams.setMargins(0, (int) (mTextSize * 0.8), 0, 0);
		DashedLineView dashedLineView = new DashedLineView(mContext);
		relativeLayout.addView(dashedLineView, layoutParams);
		// 中间标题Text
		otherBtn = new BaseButtonView(mContext);
		otherBtn.setContentName("efun_other_login");
		otherBtn.setTextSize("efun");
		otherBtn.setOtherBtn(true);
		// The caption colour is changed only when the controller asks for it; otherwise it keeps
		// its default colour.
		if (Controls.instance().getTextViewColor()) {
			otherBtn.setContentNameColor("threelogin");
		}

		otherBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
		otherBtn.invalidateView();
		// Width fits the caption text plus one text size of padding on each side, e.g. text length
		// 100 and mTextSize 20 give 140.
		layoutParams = new RelativeLayout.LayoutParams((int)(otherBtn.getTextViewLength() + mTextSize * 2), LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = (int) (mTextSize * 2);
		layoutParams.rightMargin = (int) (mTextSize * 2);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(otherBtn, layoutParams);
		// 可用登录方式，横向滚动，添加动态图标
		LinearLayout third_login_Layout = new LinearLayout(mContext);
		addThirdLogin(third_login_Layout,map);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// mTextSize is cut to an int before scaling, e.g. 25.7 becomes 25, then 7.5, then 7.
		params.topMargin = (int) ((int)mTextSize * 0.3);
		// The button row sits in a horizontal scroller, so a row wider than the screen can scroll
		// instead of being clipped.
		HorizontalScrollView hsv = new HorizontalScrollView(mContext);
		mContainerLayout.addView(hsv, params);
		hsv.addView(third_login_Layout);
	}
	//add ThirdLoginItem
	private  void addThirdLogin(LinearLayout itemGroup,Map<Integer, Object> buttonMap){
		// With no buttons the row stays empty, but init still adds the empty scroller.
		if (buttonMap == null || buttonMap.isEmpty()) {
			return;
		}
		itemGroup.setGravity(Gravity.CENTER_VERTICAL);
		int loginItemHeight =  (int)(mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		itemGroup.setOrientation(LinearLayout.HORIZONTAL);
		// A separate wrap-content width is used for the google button when it shows a text label,
		// so the label is not squeezed into a square.
		LinearLayout.LayoutParams googleLoginItemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				loginItemHeight);
		LinearLayout.LayoutParams loginItemParams = new LinearLayout.LayoutParams(
				loginItemHeight, loginItemHeight);

		// With marginSize 30, phones get 3 px on each side; other devices get 6 px left and 3 px
		// right.
		if (isPhone) {
			loginItemParams.setMargins(marginSize / 10, 0, marginSize / 10, 0);
		} else {
			loginItemParams.setMargins(marginSize / 5, 0, marginSize / 10, 0);
		}

		// The twitter button is one shared instance from Controls, and an Android view can have
		// only one parent; detaching it from an earlier screen keeps addView from throwing
		// IllegalStateException.
		if(Controls.instance().getTwitterLoginButton() != null &&
				Controls.instance().getTwitterLoginButton().getParent() != null){
			ViewGroup parent = (ViewGroup)Controls.instance().getTwitterLoginButton().getParent();
			parent.removeView(Controls.instance().getTwitterLoginButton());
		}
		// Tablets and landscape screens always use one row, whatever the number of buttons.
		if (!isPhone || !isPortrait) {
			for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
				// A null entry comes from a missing shared twitter button and is skipped.
				if(entity.getValue() == null){
					continue;
				}
				if (Controls.instance().getShowGoogleRecommend()){
					if(entity.getValue() instanceof EfunTwitterButton){
						itemGroup.addView((EfunTwitterButton)entity.getValue(), loginItemParams);
					}else{
						if(entity.getValue() == googleBtn){
							itemGroup.addView(((BaseButtonView)entity.getValue()),googleLoginItemParams);
						}else{
							itemGroup.addView(((BaseButtonView)entity.getValue()), loginItemParams);
						}
					}

				}else{
					if(entity.getValue() instanceof EfunTwitterButton){
						itemGroup.addView((EfunTwitterButton)entity.getValue(), loginItemParams);
					}else{
						itemGroup.addView(((BaseButtonView)entity.getValue()), loginItemParams);
					}

				}
			}
		} else {
			// size() counts entries whose value is null as well, so skipped entries still count
			// toward the five.
			if (buttonMap.size() <= LINE_ITEM_TOTAL_SUM) {
				itemGroup.setOrientation(LinearLayout.HORIZONTAL);
				for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
					if(entity.getValue() == null){
						continue;
					}
					if (Controls.instance().getShowGoogleRecommend()){
						if(entity.getValue() instanceof EfunTwitterButton){
							itemGroup.addView((EfunTwitterButton)entity.getValue(), loginItemParams);
						}else{
							if(entity.getValue() == googleBtn){
								itemGroup.addView(((BaseButtonView)entity.getValue()),googleLoginItemParams);
							}else{
								itemGroup.addView(((BaseButtonView)entity.getValue()), loginItemParams);
							}
						}

					}else{
						if(entity.getValue() instanceof EfunTwitterButton){
							itemGroup.addView((EfunTwitterButton)entity.getValue(), loginItemParams);
						}else{
							itemGroup.addView(((BaseButtonView)entity.getValue()), loginItemParams);
						}

					}
				}
			} else {
				// Two-row mode: the group stacks two horizontal rows; the first five non-null
				// buttons go in row one and the rest in row two.
				itemGroup.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams itemLineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				LinearLayout itemLineOne = new LinearLayout(mContext);
				LinearLayout itemLineTwo = new LinearLayout(mContext);
				itemLineOne.setOrientation(LinearLayout.HORIZONTAL);
				itemLineTwo.setOrientation(LinearLayout.HORIZONTAL);

				int mItemSum = 0;
				for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
					if(entity.getValue() == null){
						continue;
					}
					if (mItemSum < LINE_ITEM_TOTAL_SUM) {
						// 添加一行
						itemLineOne.addView(((BaseButtonView)entity.getValue()), loginItemParams);
					} else {
						// 添加二行
						itemLineTwo.addView(((BaseButtonView)entity.getValue()), loginItemParams);
					}
					mItemSum++;
				}

				itemGroup.addView(itemLineOne, itemLineParams);
				// Applied after row one is added, so the half-margin gap above row two is set only
				// once row one is in place.
				itemLineParams.setMargins(0, marginSize / 2, 0, marginSize / 10);
				itemGroup.addView(itemLineTwo, itemLineParams);
			}
		}
	}
	/**
	 * Creates the two main buttons, then builds the social buttons in display order and fills the
	 * map. The button fields are replaced on each call.
	 */
	private void initButtonViews() {
		// 登录Button
		mLoginBtn = new  BaseButtonView(mContext);
		mLoginBtn.setContentName("button_account_login_btn");
		mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mLoginBtn.invalidateView();
		// 开始玩Button
		playnow = new  BaseButtonView(mContext);
		playnow.setContentName("button_mac");
		playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		playnow.invalidateView();
		
		map = new LinkedHashMap<>();
		// Counts the buttons created; it also becomes each button's map key, so keys run 1, 2, 3
		// in display order.
		int count = 0;
		version = EfunLocalUtil.getVersionName(mContext);
		appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		// Default orders are written only when no login bean is saved and isValuation is empty;
		// otherwise the orders already held by EfunLoginUtil are used as they are.
		if (EfunLoginUtil.getInstall().getLoginBean(mContext)==null && TextUtils.isEmpty(EfunLoginUtil.getInstall().isValuation)){
			EfunLoginUtil.getInstall().fbOrder = 1;
			EfunLoginUtil.getInstall().googleOrder = 2;
			String twitterId  = EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY");
			// The twitter option gets an order only if the app defines a non-empty API key string
			// resource.
			if(!TextUtils.isEmpty(twitterId)){
				EfunLoginUtil.getInstall().twitterOrder = 3;
			}
			String efun_vk_app_id  = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
			// Likewise, the vk option appears only with a non-empty app id resource; its default
			// order 5 puts it after orders 1 to 3.
			if(!TextUtils.isEmpty(efun_vk_app_id)){
				EfunLoginUtil.getInstall().vkOrder = 5;
			}
		}
		packageName = mContext.getPackageName();
		List<ThirdLoginBean> thirdLoginBeans = new ArrayList<>();
		// Only types whose order is non-null become beans, so a type with a null order gets no
		// button.
		if(EfunLoginUtil.getInstall().fbOrder != null){
			ThirdLoginBean loginBean = new ThirdLoginBean();
			loginBean.setLoginType("facebook");
			loginBean.setOrder(EfunLoginUtil.getInstall().fbOrder);
			thirdLoginBeans.add(loginBean);
		}
		if(EfunLoginUtil.getInstall().googleOrder != null){
			ThirdLoginBean loginBean = new ThirdLoginBean();
			loginBean.setLoginType("google");
			loginBean.setOrder(EfunLoginUtil.getInstall().googleOrder);
			thirdLoginBeans.add(loginBean);
		}

		if(EfunLoginUtil.getInstall().twitterOrder != null){
			ThirdLoginBean loginBean = new ThirdLoginBean();
			loginBean.setLoginType("twitter");
			loginBean.setOrder(EfunLoginUtil.getInstall().twitterOrder);
			thirdLoginBeans.add(loginBean);
		}
		if(EfunLoginUtil.getInstall().vkOrder != null){
			ThirdLoginBean loginBean = new ThirdLoginBean();
			loginBean.setLoginType("vk");
			loginBean.setOrder(EfunLoginUtil.getInstall().vkOrder);
			thirdLoginBeans.add(loginBean);
		}
		// Sorting uses ThirdLoginBean's own ordering; the sorted list decides both the map keys
		// and the on-screen order.
		Collections.sort(thirdLoginBeans);
		for(ThirdLoginBean loginBean:thirdLoginBeans){
			Log.d("sam", loginBean.getLoginType()+" : "+loginBean.getOrder());
			switch (loginBean.getLoginType()) {
				case "google":
					count++;
					// google登录
					googleBtn = new  BaseButtonView(mContext);
					// With the recommend flag the google button shows a text label on its own
					// background, and addThirdLogin gives it wrap-content width; otherwise it is
					// an icon like the others.
					if (Controls.instance().getShowGoogleRecommend()){
						googleBtn.setContentName("googlelogin");
						googleBtn.setGoogleIsRigth(true);
						googleBtn.setBackgroundResource(createDrawable("efun_ui_google_selecter"));
					}else {
						googleBtn.setImagetoNull("efun");
						googleBtn.setContentName("efun_ui_google_btn");
					}
			
					googleBtn.invalidateView();
					map.put(count,googleBtn);
					break;

				case "twitter":
					count++;
					// twitter登录
					if(Controls.instance().getTwitterLoginButton() != null){
						twitterLoginButton = Controls.instance().getTwitterLoginButton();
					}else{
						Log.e("efun", "twitterLoginButton is null");
					}
					// If Controls has no twitter button, the field keeps its earlier value, which
					// is null on first use, and addThirdLogin then skips the entry.
					map.put(count,twitterLoginButton);
					break;
				case "facebook":
					count++;
					// Facebook登录
					mFacebookBtn = new  BaseButtonView(mContext);
					mFacebookBtn.setImagetoNull("efun");
					mFacebookBtn.setContentName("efun_ui_fb_btn");
					mFacebookBtn.invalidateView();
					map.put(count,mFacebookBtn);
					break;
				case "vk":
					count++;
					// VK登录
					mVKBtn = new  BaseButtonView(mContext);
					mVKBtn.setImagetoNull("efun");
					mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
					mVKBtn.invalidateView();
					map.put(count,mVKBtn);
					break;
				// Reached only by a type other than the four set above; no button is made and
				// count is not raised.
				default:
					Log.d("efun", "第三方登录类型传入有误");
					break;
			}
		}
		// The count logged here is the number of map entries, including a null twitter entry.
		EfunLogUtil.logD("显示的第三方登录按钮个数： "+count+", googleOrder="+EfunLoginUtil.getInstall().googleOrder+" ,fbOrder="+EfunLoginUtil.getInstall().fbOrder+" ,twitterOrder="+EfunLoginUtil.getInstall().twitterOrder+" ,vkOrder="+EfunLoginUtil.getInstall().vkOrder);
	}

	/**
	 * Returns the field as it stands; nothing in this class assigns it.
	 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}
	
	public BaseButtonView getPlayNow(){
		return playnow;
	}
	
	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}
	
	public BaseButtonView getFreeBtn(){
		return mFreeBtn;
	}

	public View getRetriveIV() {
		return retriveIV;
	}
	
	public View getRegisterIV(){
		return registerIV;
	}

	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}
	/**
	 * Returns the shared Controls instance picked up in initButtonViews, or null if there was
	 * none.
	 */
	public EfunTwitterButton getTwitter() {
		return twitterLoginButton;
	}
	public BaseButtonView getVK() {
		return mVKBtn;
	}
	@Override
	protected boolean getLayoutContent() {
		return false;
	}
	@Override
	public String getTitleName() {
		return "";
	}
}
