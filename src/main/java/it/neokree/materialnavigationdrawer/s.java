/*
 * Styleable of the drawer section row, under the name c.java reads; it points at the app's resources.
 */
package it.neokree.materialnavigationdrawer;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public final class s {
    public static final int[] MaterialSection = R.styleable.MaterialSection;
}
