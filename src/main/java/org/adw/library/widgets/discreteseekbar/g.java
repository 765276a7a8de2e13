/*
 * Abstract value converter for the seek bar: a subclass must supply a(int), while b(int) and a()
 * have defaults it may override, so the simplest subclass (such as f) implements only a(int).
 */
package org.adw.library.widgets.discreteseekbar;

/**
 * A class for converting the value of the {@link DiscreteSeekBar}
 * and for formatting it as a string.
 */
public abstract class g {

    /**
     * Converts a progress value to a different value or scale.
     *
     * @param value the actual progress value
     * @return the converted value
     */
    public abstract int a(int value);

    /**
     * Formats a progress value as a string.
     * By default, this returns the value directly converted into a string representation.
     *
     * @param value the actual progress value
     * @return the formatted value
     */
    public String b(int value) {
        // String.valueOf yields plain decimal digits with a leading minus, so -5 becomes "-5" and
        // 120 becomes "120".
        return String.valueOf(value);
    }

    /**
     * Indicates whether the formatter should actually be used.
     * Defaults to <code>false</code>.
     *
     * @return whether the formatter should be used
     */
    public boolean a() {
        return false;
    }
}
