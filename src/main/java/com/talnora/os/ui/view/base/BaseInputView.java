/*
 * LinearLayout subclass that adds no behavior of its own beyond its type.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * SDK的输入框视图
 */
public class BaseInputView extends LinearLayout {

	public BaseInputView(Context context) {
		super(context);
	}
}
