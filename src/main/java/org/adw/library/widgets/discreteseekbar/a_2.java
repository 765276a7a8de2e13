/*
 * Runnable that, when run, calls m() on the DiscreteSeekBar given to its constructor.
 */
package org.adw.library.widgets.discreteseekbar;

class a_2 implements Runnable {
    final DiscreteSeekBar a;

    a_2(DiscreteSeekBar seekBar) {
        this.a = seekBar;
    }

    @Override
    public void run() {
        a.m();
    }
}
