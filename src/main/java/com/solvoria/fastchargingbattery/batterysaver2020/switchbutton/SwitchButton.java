/*
 * Paints itself. The constructor removes the button drawable and background, onMeasure asks for
 * 48×28 dp unless the parent fixes the size, and setChecked invalidates so the thumb moves on
 * every change.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track (coloured when on, grey when off) with a white round thumb
 * at the right or left end. A tap toggles it (CompoundButton).
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private static final int onColor = 0xFF4CAF50;
    private static final int offColor = 0xFFBDBDBD;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackgroundColor(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // h is the height, capped at half the width so the thumb fits at either end. For 96×56 px,
        // h = 48 and top = 4; the track spans y 12 to 44, and the thumb has radius 23 at x 72 when
        // on or 24 when off.
        float h = Math.min(getHeight(), getWidth() / 2f);
        float top = (getHeight() - h) / 2f;
        track.set(0, top + h / 6, getWidth(), top + h - h / 6);
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(track, h / 3, h / 3, paint);
        // One pixel under half of h keeps the thumb's edge inside the track height.
        float r = h / 2 - 1;
        float cx = isChecked() ? getWidth() - h / 2 : h / 2;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + h / 2, r, paint);
    }
}
