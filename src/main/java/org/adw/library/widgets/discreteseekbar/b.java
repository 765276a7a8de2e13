/*
 * Implements a.b.e for a DiscreteSeekBar: a() calls a() on the bar's field c, and b() is empty.
 */
package org.adw.library.widgets.discreteseekbar;

class b implements org.adw.library.widgets.discreteseekbar.a.b.e {
    final DiscreteSeekBar a;

    b(DiscreteSeekBar seekBar) {
        this.a = seekBar;
    }

    @Override
    public void a() {
        a.c.a();
    }

    @Override
    public void b() {
    }
}
