/*
 * Implements a.a.b by passing every float that a(float) receives straight to the held seek bar's
 * setAnimationPosition.
 */
package org.adw.library.widgets.discreteseekbar;

class c implements org.adw.library.widgets.discreteseekbar.a.a.b {
    final DiscreteSeekBar a;

    c(DiscreteSeekBar seekBar) {
        this.a = seekBar;
    }

    @Override
    public void a(float f) {
        a.setAnimationPosition(f);
    }
}
