/*
 * Text view that lays out and draws its own lines with two TextLineLayout objects, picking one by
 * the ellipsized flag. onMeasure computes the width first, which runs the layout and caches the
 * padded width for each available width, and then the height from the resulting line count. onDraw
 * draws each line's substring and, on a truncated last line, the ellipsis and a coloured suffix.
 * Changing the text or maxLines drops the cache and requests a new layout.
 */
package com.drasarel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import unnamed.TextLineLayout;

/**
 * MultilineTextView
 */
public class MultilineTextView extends TextView {

	private TextLineLayout ellipsizedLayout;
	private TextLineLayout plainLayout;
	private TextPaint textPaint;
	private String text;
	private String ellipsis;
	private String suffix;
	private boolean showSuffix;
	private int suffixColor;
	private int ascent;
	private int maxLines;
	private boolean suffixAtEnd;
	private boolean ellipsized;
	private HashMap<Integer, Integer> measureCache = new HashMap<Integer, Integer>();

	public MultilineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initDefaults();
	}

	private int measureWidth(int widthMeasureSpec) {
		int result;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// The EXACTLY and unspecified branches still call measureTextWidth, because that is where
		// the layout computes the lines that measureHeight and onDraw read.
		if (widthMode == MeasureSpec.EXACTLY) {
			this.measureTextWidth(widthSize);
			result = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			result = Math.min(this.measureTextWidth(widthSize), widthSize);
		} else {
			this.measureTextWidth(widthSize);
			result = 0;
		}
		return result;
	}

	private void initDefaults() {
		this.ellipsized = false;
		this.showSuffix = true;
		this.suffixAtEnd = false;
		// maxLines stays as android:maxLines set it from TextView's constructor (0, no limit, when
		// absent).
		this.ellipsis = "...";
		this.suffix = "";
		this.suffixColor = Color.BLUE;
		this.ellipsizedLayout = new TextLineLayout();
		this.plainLayout = new TextLineLayout();
		// A separate paint at 13 raw pixels, so TextView's own text size does not reach what
		// onDraw draws.
		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(13);
		this.textPaint.setColor(Color.BLACK);
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.setDrawingCacheEnabled(true);
	}

	private int measureHeight(int heightMeasureSpec) {
		int result;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		this.ascent = (int) this.textPaint.ascent();

		if (heightMode == MeasureSpec.EXACTLY) {
			result = heightSize;
		} else {
			// ascent is negative, so this is the full line height: ascent -12 and descent 3 give
			// 15 px, and three lines with 4 px top and bottom padding give 53.
			int lineHeight = (int) (-this.ascent + this.textPaint.descent());
			List<int[]> linePositions = this.ellipsized ? this.ellipsizedLayout
					.getLines() : this.plainLayout.getLines();

			result = linePositions.size() * lineHeight + this.getPaddingTop()
					+ this.getPaddingBottom();

			if (heightMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, heightSize);
			}
		}

		return result;
	}

	private int measureTextWidth(int maxWidth) {
		int result;

		// A cache hit returns the stored width without running the layout again.
		if (this.measureCache.containsKey(maxWidth)) {
			result = this.measureCache.get(maxWidth);
		} else {
			if (this.ellipsized) {
				// The layout works in the width left after padding, and the padding is added back:
				// 300 available with 10 px on each side lays out in 280, and a 250 px result is
				// cached and returned as 270.
				result = this.ellipsizedLayout.measure(this.text, maxWidth
						- this.getPaddingLeft() - this.getPaddingRight(),
						this.textPaint);
			} else {
				result = this.plainLayout.measureTruncated(this.text, this.ellipsis,
						this.suffix, this.maxLines, maxWidth
								- this.getPaddingLeft() - this.getPaddingRight(),
						this.textPaint);
			}

			this.measureCache.put(maxWidth, result + this.getPaddingLeft()
					+ this.getPaddingRight());

			result += this.getPaddingLeft() + this.getPaddingRight();
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextLineLayout layout;
		List<int[]> linePositions;

		if (this.ellipsized) {
			layout = this.ellipsizedLayout;
			linePositions = this.ellipsizedLayout.getLines();
		} else {
			layout = this.plainLayout;
			linePositions = this.plainLayout.getLines();
		}

		float x = this.getPaddingLeft();
		// Starts at the first line's baseline, one ascent below the top padding.
		float y = this.getPaddingTop() + -this.ascent;

		for (int i = 0; i < linePositions.size(); i++) {
			int[] linePos = linePositions.get(i);

			int startPos = linePos[0];
			int endPos = linePos[1];

			// Line ends are inclusive indexes, hence the +1: a line [0, 9] draws characters 0
			// through 9.
			canvas.drawText(this.text, startPos, endPos + 1, x, y,
					this.textPaint);

			if (i == linePositions.size() - 1 && layout.isTruncated()) {
				canvas.drawText(this.ellipsis, layout.getEllipsisOffset() + x, y,
						this.textPaint);

				// Suffix
				if (this.showSuffix) {
					int origColor = this.textPaint.getColor();
					this.textPaint.setColor(this.suffixColor);

					if (this.suffixAtEnd) {
						// For the right-aligned variant, x is the canvas width minus the suffix
						// width and both horizontal paddings.
						canvas.drawText(this.suffix, canvas.getWidth()
								- (layout.getSuffixWidth() + this.getPaddingRight() + this
										.getPaddingLeft()), y, this.textPaint);
					} else {
						canvas.drawText(this.suffix, layout.getSuffixOffset() + x, y,
								this.textPaint);
					}

					// The paint is shared with the body text, so its colour is restored before the
					// next line.
					this.textPaint.setColor(origColor);
				}
			}

			y += -this.ascent + this.textPaint.descent();

			// Stop once the next line is already outside the canvas
			if (y > canvas.getHeight()) {
				break;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Java evaluates arguments left to right, so measureWidth runs the layout before
		// measureHeight counts its lines.
		this.setMeasuredDimension(this.measureWidth(widthMeasureSpec),
				this.measureHeight(heightMeasureSpec));
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Runs from TextView's constructor too, before the fields are initialised: so a new map,
		// not clear(). Widths measured for the old text no longer hold.
		this.text = text.toString();
		this.measureCache = new HashMap<Integer, Integer>();
		this.requestLayout();
		this.invalidate();
	}

	@Override
	public void setMaxLines(int maxLines) {
		// Widths measured for the old limit no longer hold.
		this.maxLines = maxLines;
		this.measureCache = new HashMap<Integer, Integer>();
		this.requestLayout();
		this.invalidate();
	}

	@Override
	public void setTextColor(int color) {
		// Only the private paint changes, which colours the body text and the ellipsis; the suffix
		// keeps suffixColor, and super is not called.
		this.textPaint.setColor(color);
		this.invalidate();
	}

}
