/*
 * View ids of the drawer section row, under the name c.java reads; they point at the app's resources.
 */
package it.neokree.materialnavigationdrawer;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public final class p {
    public static final int section_icon = R.id.section_icon;
    public static final int section_text = R.id.section_text;
    public static final int section_notification = R.id.section_notification;
    public static final int section_ripple = R.id.section_ripple;
}
