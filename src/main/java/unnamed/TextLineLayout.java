/*
 * Line breaker whose measure calls fill per-instance state, namely the line ranges and the
 * truncation offsets, which the getters then read. Each call resets that state, so read it after a
 * measure call and before the next one.
 */
package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a text into lines that fit a width, by the paint's glyph widths; a newline always ends a
 * line.
 */
public class TextLineLayout {
	/**
	 * Cleared on every measure call; an empty line is stored with its end one below its start.
	 */
	private List<int[]> lines = new ArrayList<int[]>();
	private boolean truncated;
	private float ellipsisOffset;
	private float suffixOffset;
	private float suffixWidth;

	/**
	 * Lays out the whole text; returns the width of the widest line.
	 */
	public int measure(String text, int width, Paint paint) {
		return this.measureTruncated(text, "", "", -1, width, paint);
	}

	/**
	 * Lays out at most maxLines lines (below 1: no limit); when text is left over, the last line
	 * is cut to leave room for the ellipsis and the suffix after it. Returns the widest line's
	 * width, ellipsis and suffix included.
	 */
	public int measureTruncated(String text, String ellipsis, String suffix, int maxLines, int width, Paint paint) {
		this.lines.clear();
		this.truncated = false;
		this.suffixWidth = paint.measureText(suffix);
		float[] lineWidth = new float[1];
		float widest = 0;
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end == -1) {
				end = text.length();
			}
			int count = paint.breakText(text, start, end, true, width, lineWidth);
			// A glyph wider than the line still gets a line of its own.
			if (count == 0 && start < end) {
				count = 1;
				lineWidth[0] = paint.measureText(text, start, start + 1);
			}
			// A line that ends exactly at a newline skips it, so for "ab\ncd" the lines are [0,1]
			// and [3,4].
			int next = start + count == end && end < text.length() ? end + 1 : start + count;
			// measure passes -1, so the size never equals -2 and there is no limit. Truncation
			// also needs text left over, so "ab\n" ending on the last allowed line is not cut.
			if (this.lines.size() == maxLines - 1 && next < text.length()) {
				float room = width - paint.measureText(ellipsis) - this.suffixWidth;
				// The line is broken again within the room; if no glyph fits, the kept part is
				// empty.
				count = paint.breakText(text, start, start + count, true, room, lineWidth);
				this.truncated = true;
				this.ellipsisOffset = lineWidth[0];
				this.suffixOffset = lineWidth[0] + paint.measureText(ellipsis);
				this.lines.add(new int[] { start, start + count - 1 });
				return (int) Math.ceil(Math.max(widest, this.suffixOffset + this.suffixWidth));
			}
			this.lines.add(new int[] { start, start + count - 1 });
			widest = Math.max(widest, lineWidth[0]);
			start = next;
		}
		// Rounded up so that the widest line fits in whole pixels.
		return (int) Math.ceil(widest);
	}

	/**
	 * Start and inclusive end of each line.
	 */
	public List<int[]> getLines() {
		return this.lines;
	}

	public boolean isTruncated() {
		return this.truncated;
	}

	public float getEllipsisOffset() {
		return this.ellipsisOffset;
	}

	public float getSuffixOffset() {
		return this.suffixOffset;
	}

	public float getSuffixWidth() {
		return this.suffixWidth;
	}
}
