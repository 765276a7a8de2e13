/*
 * Attribute ids of the drawer section row, under the name c.java reads; they point at the app's resources.
 */
package it.neokree.materialnavigationdrawer;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public final class m {
    public static final int sectionStyle = R.attr.sectionStyle;
}
