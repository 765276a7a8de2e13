/*
 * Listener for one frame of the seek bar's thumb animation: a(float) receives the animated position.
 */
package org.adw.library.widgets.discreteseekbar.a.a;

public interface b {
    void a(float position);
}
