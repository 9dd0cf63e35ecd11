/*
 * Draws a grey rounded track inside the padding and a blue rounded fill over it, whose width is
 * progress divided by max. setMax and setProgress clamp their input and call postInvalidate, so
 * onDraw later reads the volatile fields on the UI thread.
 */
package com.norrovel.smarthome.android.demo.test.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A rounded horizontal progress bar. setProgress may be called from any thread.
 */
public class ZzHorizontalProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private volatile int max = 100;
    private volatile int progress;

    public ZzHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setMax(int max) {
        // Kept at 1 or more so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height as the corner radius gives pill-shaped ends.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Values above max are capped at a full bar; e.g. progress 30 of max 100 on a 200px track
        // fills 60px.
        float fraction = Math.min(1f, progress / (float) max);
        // Zero progress draws only the track.
        if (fraction > 0f) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
