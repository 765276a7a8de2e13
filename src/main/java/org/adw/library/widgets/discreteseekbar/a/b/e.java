/*
 * Listener for the seek bar's value indicator: a() when it has opened, b() when it has closed.
 */
package org.adw.library.widgets.discreteseekbar.a.b;

public interface e {
    void a();

    void b();
}
