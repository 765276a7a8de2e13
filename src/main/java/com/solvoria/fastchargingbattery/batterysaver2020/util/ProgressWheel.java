package com.solvoria.fastchargingbattery.batterysaver2020.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring gauge: a dim rim circle and a bar arc drawn clockwise from the top. Progress is in
 * degrees, 360 = full ring. The progress methods are called from AsyncTask.doInBackground, so every
 * change redraws with postInvalidate.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private volatile int progress = 0;
    private volatile boolean spinning = false;
    private int spinStart = 0;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 6 * context.getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFFFFFF);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x44FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = barPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + paddingLeft + half, getPaddingTop() + paddingTop + half,
                getWidth() - getPaddingRight() - paddingRight - half, getHeight() - getPaddingBottom() - paddingBottom - half);
        float size = Math.min(bounds.width(), bounds.height());
        bounds.inset((bounds.width() - size) / 2, (bounds.height() - size) / 2);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            canvas.drawArc(bounds, spinStart - 90, 60, false, barPaint);
            spinStart = (spinStart + 10) % 360;
            postInvalidateDelayed(16);
        } else {
            canvas.drawArc(bounds, -90, progress, false, barPaint);
        }
    }

    /** Shows the given angle in degrees (0..360). */
    public void setProgress(int degrees) {
        spinning = false;
        progress = Math.max(0, Math.min(360, degrees));
        postInvalidate();
    }

    /** One degree forward. */
    public void incrementProgress() {
        setProgress(progress + 1);
    }

    /** One degree back. */
    public void decrementProgress() {
        setProgress(progress - 1);
    }

    public void advance() {
        incrementProgress();
    }

    /** Back to an empty ring before the gauge animates again. */
    public void restart() {
        setProgress(0);
    }

    public void reset() {
        restart();
    }

    public void resetCount() {
        restart();
    }

    /** Turns a short arc around the ring until the first progress value arrives. */
    public void startSpinning() {
        spinning = true;
        postInvalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        postInvalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        postInvalidate();
    }

    /** Insets of the ring inside the view, on top of the view's own padding. */
    public void setPaddings(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        postInvalidate();
    }
}
