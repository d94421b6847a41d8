/*
 * Fixed-width text label drawn with an outline: a 2 px stroked rectangle from x 3 to the right
 * edge and a 4 px line at the left edge. A BatteryReceiver is registered while the view is
 * attached and unregistered when it is detached. The text itself is not set in this file.
 */
package com.drasarel.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.BatteryReceiver;

/**
 * BatteryBar
 * 
 */
public class BatteryBar extends TextView {

    private Paint paint = new Paint();
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    public BatteryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        // setTextSize(float) is in scaled pixels, while the widths and padding set here are raw
        // pixels.
        this.setTextSize(6);
        this.setTextColor(Color.WHITE);
        this.setGravity(Gravity.CENTER);
        this.setMinWidth(24);
        this.setMaxWidth(24);
        this.setPadding(4, 0, 0, 0);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.getContext().registerReceiver(this.batteryReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.batteryReceiver != null) {
            this.getContext().unregisterReceiver(this.batteryReceiver);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth(2);
        // The stroke is centred on the edges, so at getWidth and getHeight half of it falls
        // outside the view; with a width of 24 the box runs from x 3 to 24.
        canvas.drawRect(3, 0, this.getWidth(), this.getHeight(), this.paint);

        this.paint.setStrokeWidth(4);
        canvas.drawLine(0, 2, 0, this.getHeight() - 2, this.paint);
    }

}
