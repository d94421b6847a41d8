/*
 * Framework digital clock that reads a format string from attribute index 0, defaulting to kk:mm.
 * On each attach it creates a Handler and a ClockTicker and runs the ticker once. The static
 * accessors expose the detached flag, format, ticker and handler to that ticker.
 */
package com.drasarel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import unnamed.ClockTicker;
import unnamed.WidgetStyleable;

public class DigitalClock extends android.widget.DigitalClock {

    private Handler handler;
    private Runnable ticker;
    private boolean detached = false;
    private String format = "kk:mm";

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, WidgetStyleable.attrs);
        this.format = a.getString(0);
        a.recycle();
        if (this.format == null) {
            this.format = "kk:mm";
        }
    }

    // Accessors used by the ticker
    public static boolean isDetached(DigitalClock clock) {
        return clock.detached;
    }

    public static String getFormat(DigitalClock clock) {
        return clock.format;
    }

    public static Runnable getTicker(DigitalClock clock) {
        return clock.ticker;
    }

    public static Handler getTickHandler(DigitalClock clock) {
        return clock.handler;
    }

    @Override
    protected void onAttachedToWindow() {
        // Reset first so that a view reattached after a detach reads as attached again.
        this.detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.ticker = new ClockTicker(this);
        this.ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only sets the flag; no callbacks are removed from the handler here.
        this.detached = true;
    }
}
