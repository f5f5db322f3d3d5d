/*
 * Adds nothing to Button; its type is what Controls.setTwitterLoginButton accepts.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.widget.Button;

/**
 * Twitter登录按钮，由SDK的调用方创建后交给Controls
 */
public class EfunTwitterButton extends Button {

	public EfunTwitterButton(Context context) {
		super(context);
	}
}
