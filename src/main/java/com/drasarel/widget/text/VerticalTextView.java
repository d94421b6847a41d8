/*
 * TextView that swaps width and height when measuring and draws its own layout under a rotated
 * canvas.
 */
package com.drasarel.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * TextView whose text is turned a quarter turn clockwise: it is measured with width and height
 * swapped and its layout drawn rotated.
 */
public class VerticalTextView extends TextView {

	public VerticalTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height limit is passed as the width, so the text wraps against the vertical space; a
		// 300×40 result becomes a 40×300 view.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the colour and drawable state are put on the paint by
		// hand.
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		canvas.save();
		// Translating by the width and then rotating puts the text's top edge along the view's
		// right side.
		canvas.translate(getWidth(), 0);
		canvas.rotate(90);
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
