// Stand-in for the time picker library's RadialPickerLayout: only named as the listener's view parameter;
// the platform picker that stands in for it is no such view, so listeners are given null.
package com.wdullaer.materialdatetimepicker.time;

public class RadialPickerLayout {
}
