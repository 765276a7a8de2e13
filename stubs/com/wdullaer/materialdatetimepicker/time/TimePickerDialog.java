// Stand-in for the time picker library's TimePickerDialog (com.wdullaer.materialdatetimepicker.time.TimePickerDialog):
// shows the platform's android.app.TimePickerDialog and tells its x listener the time that was set.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.TimePicker;

/**
 * Maps o's theme, vibrate, title and accent options onto the platform dialog and its buttons.
 */
public class TimePickerDialog extends o {
    private x listener;
    private int hour;
    private int minute;
    private boolean is24Hour;

    public static TimePickerDialog newInstance(x listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24Hour = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = themeDark ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert;
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(getActivity(), theme,
                new android.app.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // Unlike the library, which passes its picker view and the picked second,
                        // this stub always passes null and second 0.
                        if (listener != null) listener.a(null, hourOfDay, enableMinutes ? minuteOfHour : 0, 0);
                    }
                }, hour, minute, is24Hour) {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
                super.onTimeChanged(view, hourOfDay, minuteOfHour);
                if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
        };
        if (title != null) dialog.setTitle(title);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (accentSet) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accentColor);
        }
    }
}
