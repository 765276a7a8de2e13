/*
 * Keeps no animation state. Each onDraw computes the arc from the uptime clock and, while the view
 * is VISIBLE, asks for the next frame, so hiding the view ends the redraw loop.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.circularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: an arc in one colour that turns and grows and shrinks while the
 * view is shown (loading lists, scanning).
 */
public class CircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF2196F3);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // The stroke is centred on the arc, so the box shrinks by one stroke width: a 100×80 px
        // view with an 8 px stroke gets a 72 px square from 14,4 to 86,76.
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        long t = SystemClock.uptimeMillis();
        float start = (t % 1500) * 360f / 1500;
        // start turns once every 1500 ms; sweep runs from 30° up to 270° and back every 3000 ms,
        // peaking at t % 3000 = 1500.
        float sweep = 30 + 240 * (float) Math.abs(Math.sin(Math.PI * (t % 3000) / 3000));
        canvas.drawArc(bounds, start, sweep, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
