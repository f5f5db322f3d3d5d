/*
 * TextView whose paint draws all of its text underlined from construction on.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 带下划线的TextView
 */
public class UnLineTextView extends TextView {

	public UnLineTextView(Context context) {
		super(context);
		getPaint().setUnderlineText(true);
	}
}
