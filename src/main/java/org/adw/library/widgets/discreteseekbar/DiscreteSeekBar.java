/*
 * A seek bar View on the platform's SeekBar: it reports progress to an OnProgressChangeListener
 * (the obfuscated h extends it), converts and formats its value through the g in field c, and can
 * be moved by an animation through setAnimationPosition.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnProgressChangeListener {
        void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

        // the user let go of the thumb
        void a(DiscreteSeekBar seekBar);

        // the user started moving the thumb
        void b(DiscreteSeekBar seekBar);
    }

    // value converter and formatter
    g c = new f();
    private OnProgressChangeListener d;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.d = listener;
    }

    // moves the thumb to an animated position
    void setAnimationPosition(float position) {
        setProgress(Math.round(position));
    }

    // shows the current value, formatted when the converter asks for it
    void m() {
        int value = c.a(getProgress());
        setContentDescription(c.a() ? c.b(value) : String.valueOf(value));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        m();
        if (d != null)
            d.a(this, c.a(progress), fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (d != null)
            d.b(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (d != null)
            d.a(this);
    }
}
