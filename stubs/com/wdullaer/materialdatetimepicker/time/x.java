// Stand-in for the time picker library's TimePickerDialog.OnTimeSetListener under its obfuscated name (x).
package com.wdullaer.materialdatetimepicker.time;

public interface x {
    void a(RadialPickerLayout view, int hourOfDay, int minute, int second);
}
