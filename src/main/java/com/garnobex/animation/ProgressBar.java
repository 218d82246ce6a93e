/*
 * Draws a centred ring whose coloured arc grows clockwise from twelve o'clock in proportion to
 * progress. Every call to setProgress redraws the ring.
 */
package com.garnobex.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress indicator: a faint full ring with an arc from the top, clockwise, for 0..100.
 */
public class ProgressBar extends View {

    public int progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFF4081);
    }

    /** Stores the value as given; the ring draws it clamped to 0..100. */
    public void setProgress(int p) {
        progress = p;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the shorter side, and its stroke is a twelfth of that side.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke inside the view. For a 120x100 view, the
        // stroke is about 8.33, l is about 14.17 and t is about 4.17.
        float l = (getWidth() - size + stroke) / 2, t = (getHeight() - size + stroke) / 2;
        RectF oval = new RectF(l, t, l + size - stroke, t + size - stroke);
        canvas.drawOval(oval, trackPaint);
        // -90 degrees is the top. A progress of 25 sweeps 90 degrees, and 150 is clamped to a full
        // 360.
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, progress)) / 100, false, arcPaint);
    }
}
