/*
 * Draws a round water gauge. onDraw builds a circle path and a wave path whose baseline follows
 * progressValue, clips the wave to the circle and strokes the border on top. setProgressValue
 * clamps the level and asks for a redraw. startAnimation runs an endless linear animator; its
 * value, kept in shift, moves the sine surface one full period sideways every 1.5 seconds. Both
 * paths are reused from frame to frame.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round gauge filled with water up to the battery percentage; while animating, the water
 * surface is a sine wave that moves sideways. A border circle is drawn around it.
 */
public class WaveLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int progressValue = 0;
    private float shift = 0f;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0x66FFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFFFFFFF);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        postInvalidate();
    }

    /** The water level, 0..100. */
    public void setProgressValue(int value) {
        // Clamps out-of-range input, so 150 becomes 100 and -5 becomes 0; postInvalidate lets this
        // be called off the UI thread.
        progressValue = Math.max(0, Math.min(100, value));
        postInvalidate();
    }

    public void startAnimation() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        animator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        shift = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // Subtracting the whole stroke width keeps the border, which straddles r, inside the view;
        // a 200x100 view with a 4 px stroke gives size 100, r 46 and centre (100, 50).
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - borderPaint.getStrokeWidth();
        circle.reset();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        // Maps 0..100 to the circle's bottom..top, since y grows downward: with cy 50, r 46 and
        // progress 25, level is 50 + 46 - 23 = 73.
        float level = cy + r - 2 * r * progressValue / 100f;
        float amplitude = progressValue == 0 || progressValue == 100 ? 0 : r * 0.06f;
        wave.reset();
        wave.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 2) {
            // One full sine period spans the diameter, and a growing shift moves the crests left;
            // when shift wraps from 1 to 0 the phase is unchanged, so the loop shows no jump.
            double angle = 2 * Math.PI * ((x - cx + r) / (2 * r) + shift);
            wave.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wave.lineTo(cx + r, cy + r);
        wave.close();
        canvas.save();
        // The filled shape under the wave has a flat bottom and square corners, so the clip trims
        // it to the circle; save and restore keep the border drawn below unclipped.
        canvas.clipPath(circle);
        canvas.drawPath(wave, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, borderPaint);
    }
}
