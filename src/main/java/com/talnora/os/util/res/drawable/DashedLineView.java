/*
 * Draws one gray dashed horizontal line across the view's full width at its top edge, scaled to
 * screen density.
 */
package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 在视图顶部画一条横向虚线
 */
public class DashedLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DashedLineView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		// One dp thick; dashes are 4 dp long with 3 dp gaps, e.g. 8 px and 6 px at density 2.
		paint.setStrokeWidth(density);
		paint.setPathEffect(new DashPathEffect(new float[] {4 * density, 3 * density}, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Placing the stroke's center half its width down keeps the whole line inside the view
		// instead of clipping its upper half.
		float y = paint.getStrokeWidth() / 2;
		// The one Path is cleared and rebuilt on each draw, so it follows width changes without
		// allocating.
		path.reset();
		path.moveTo(0, y);
		path.lineTo(getWidth(), y);
		canvas.drawPath(path, paint);
	}
}
