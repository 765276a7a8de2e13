/*
 * Identity g: a(int) returns its argument unchanged, while b(int) and a() keep the defaults from
 * g.
 */
package org.adw.library.widgets.discreteseekbar;

class f extends g {
    @Override
    public int a(int value) {
        return value;
    }
}
