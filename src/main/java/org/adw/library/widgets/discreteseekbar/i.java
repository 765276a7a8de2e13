/*
 * Empty final class with no members and no behavior.
 */
package org.adw.library.widgets.discreteseekbar;

public final class i {
}
