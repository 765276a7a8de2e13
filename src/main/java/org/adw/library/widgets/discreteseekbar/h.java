/*
 * Callback with one three-argument method taking the seek bar, an int value and a fromUser flag,
 * plus two one-argument methods, a and b.
 */
package org.adw.library.widgets.discreteseekbar;

/**
 * A callback that notifies clients when the status of the DiscreteSeekBar has been updated.
 */
public interface h extends DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Notification that the progress has been changed.
     *
     * @param seekBar the seek bar that was updated
     */
    void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

    void a(DiscreteSeekBar seekBar);

    void b(DiscreteSeekBar seekBar);
}
