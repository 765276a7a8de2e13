/*
 * Layout ids of the drawer section row, under the name c.java reads; they point at the app's resources.
 */
package it.neokree.materialnavigationdrawer;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public final class q {
    public static final int layout_material_section = R.layout.layout_material_section;
    public static final int layout_material_section_icon = R.layout.layout_material_section_icon;
    public static final int layout_material_section_icon_large = R.layout.layout_material_section_icon_large;
    public static final int layout_material_section_ripple = R.layout.layout_material_section_ripple;
    public static final int layout_material_section_icon_ripple = R.layout.layout_material_section_icon_ripple;
    public static final int layout_material_section_icon_large_ripple = R.layout.layout_material_section_icon_large_ripple;
}
