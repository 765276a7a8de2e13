/*
 * Draws its own background: onDraw paints the circle, plus the ring while pressed, before
 * ImageButton draws the icon, and drawableStateChanged invalidates so that press and release
 * repaint. show and hide both go through toggle, which keeps the state in visible and moves the
 * button with translationY.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * A round action button: a filled circle in the normal colour (the pressed colour while held,
 * with a ring in the ripple colour), the icon on top. show/hide slide it in and out at the bottom.
 */
public class FloatingActionButton extends ImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorNormal = 0xFF2196F3;
    private int colorPressed = 0xFF1976D2;
    private int colorRipple = 0x66FFFFFF;
    private boolean visible = true;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent background leaves only the painted circle behind the icon.
        setBackgroundColor(0);
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        invalidate();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        invalidate();
    }

    public void setColorRipple(int color) {
        colorRipple = color;
        invalidate();
    }

    public void show(boolean animate) {
        toggle(true, animate);
    }

    public void hide(boolean animate) {
        toggle(false, animate);
    }

    private void toggle(boolean show, boolean animate) {
        // Repeated show or hide calls return here, so a running slide is not restarted.
        if (visible == show) {
            return;
        }
        visible = show;
        // The hidden offset is height plus bottom margin: a 56 px button with a 16 px margin moves
        // down 72 px.
        float y = show ? 0 : getHeight() + getBottomMargin();
        if (animate) {
            animate().translationY(y).setDuration(200);
        } else {
            setTranslationY(y);
        }
        // While hidden, the button takes no clicks.
        setClickable(show);
    }

    private int getBottomMargin() {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        return 0;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isPressed() ? colorPressed : colorNormal);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (isPressed()) {
            paint.setStyle(Paint.Style.STROKE);
            // A ring of width r/8 centred at r − r/16 spans r − r/8 to r (24.5 to 28 for r = 28),
            // so it stays inside the circle's edge.
            paint.setStrokeWidth(r / 8);
            paint.setColor(colorRipple);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - r / 16, paint);
        }
        super.onDraw(canvas);
    }
}
