/*
 * One repeating ValueAnimator drives it: each 2400 ms pass moves phase from 0 to 1,
 * onAnimationUpdate stores it and invalidates, and draw places three circles a third of a cycle
 * apart. draw paints nothing unless the animator is running, so startAnimation must come first;
 * stopAnimation cancels it and zeroes phase.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

/**
 * A pulse behind a button: circles in one colour grow from the centre to the given radius and
 * fade out as they grow, over and over while the animation runs.
 */
public class WaveDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int radius;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int alpha = 255;
    private float phase = 0f;

    public WaveDrawable(int color, int radius) {
        this.color = color;
        this.radius = radius;
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    public void setWaveInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void startAnimation() {
        // Calling this again while the animator runs doesn't restart the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        animator.cancel();
        phase = 0f;
        invalidateSelf();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animator.isRunning()) {
            return;
        }
        Rect b = getBounds();
        for (int i = 0; i < WAVES; i++) {
            // At phase 0.5 the circles sit at 0.5, 0.83 and 0.17 of radius, so one is always
            // within a third of the centre.
            float f = (phase + (float) i / WAVES) % 1f;
            paint.setColor(color);
            // Alpha fades with size: colour alpha 255, drawable alpha 128 and f = 0.5 give
            // 255×128/255 = 128, then 64.
            paint.setAlpha((int) (Color.alpha(color) * alpha / 255 * (1f - f)));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on the one paint shared by all three circles.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
