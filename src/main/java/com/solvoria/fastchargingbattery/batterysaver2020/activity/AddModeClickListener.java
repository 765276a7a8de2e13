/*
 * Handles the clicks on the add and edit mode screen: back, done, and the brightness and screen
 * timeout rows. Done checks the name, then copies each switch into the activity's defaultMode as
 * "1" or "0". It maps the brightness and timeout labels to stored codes, saves the mode through
 * BatteryDoctorDatabase and returns a result code that tells the caller what happened.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

class AddModeClickListener
  implements View.OnClickListener
{

    AddModeClickListener(AddModeActivity addmodeactivity)
    {
        activity = addmodeactivity;
    }

    public void onClick(View view)
    {
        // A new DialogManager is created on every click, even when no dialog is shown.
        DialogManager dialogmanager = new DialogManager(activity);
        switch(view.getId())
        {
        case R.id.icon_back:
        {
            Intent intent = new Intent();
            // RESULT_MODE 0 tells the caller nothing was saved; the result code is still
            // Activity.RESULT_OK.
            intent.putExtra("RESULT_MODE", 0);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
            break;
        }
        case R.id.btn_done:
        {
            // An empty name shows a short snackbar and stops here, so nothing is saved and the
            // screen stays open.
            if(activity.titleName.getText().toString().isEmpty())
            {
                SnackbarManager.show(Snackbar.with(activity).text(R.string.please_enter_name_mode).actionLabel(R.string.close).actionColor(Color.parseColor("#FF8A80")).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
            }
            if(activity.switchWifi.isChecked())
                activity.defaultMode.setWifi("1");
            else
                activity.defaultMode.setWifi("0");
            if(activity.switchBluetooth.isChecked())
                activity.defaultMode.setBluetooth("1");
            else
                activity.defaultMode.setBluetooth("0");
            if(activity.switchData.isChecked())
                activity.defaultMode.setMobileData("1");
            else
                activity.defaultMode.setMobileData("0");
            if(activity.switchSync.isChecked())
                activity.defaultMode.setSync("1");
            else
                activity.defaultMode.setSync("0");
            if(activity.switchFeedback.isChecked())
                activity.defaultMode.setHapticFeedback("1");
            else
                activity.defaultMode.setHapticFeedback("0");
            if(activity.switchSound.isChecked())
                activity.defaultMode.setSound("1");
            else
                activity.defaultMode.setSound("0");
            // A label equal to the auto string is stored as "1000"; any other label text is stored
            // unchanged.
            if(activity.tvBrightnesValue.getText().equals(activity.getString(R.string.auto)))
                activity.defaultMode.setBrightness("1000");
            else
                activity.defaultMode.setBrightness(activity.tvBrightnesValue.getText().toString());
            // Each timeout label maps to a short code such as "15s" or "1m". If no label matches,
            // defaultMode keeps the timeout it already had.
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_15s)))
                activity.defaultMode.setScreenTimeout("15s");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_30s)))
                activity.defaultMode.setScreenTimeout("30s");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_1m)))
                activity.defaultMode.setScreenTimeout("1m");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_2m)))
                activity.defaultMode.setScreenTimeout("2m");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_5m)))
                activity.defaultMode.setScreenTimeout("5m");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_10m)))
                activity.defaultMode.setScreenTimeout("10m");
            if(activity.tvTimeoutValue.getText().equals(activity.getString(R.string.timeout_30m)))
                activity.defaultMode.setScreenTimeout("30m");
            activity.defaultMode.setName(activity.titleName.getText().toString());
            Intent intent = new Intent();
            // When editing, the stored mode with editedMode's id is overwritten and RESULT_MODE 1
            // is returned with the edited position. A new mode is saved with false and id 0, and
            // RESULT_MODE 2 is returned.
            if(activity.isEditing)
            {
                (new BatteryDoctorDatabase(activity.getApplicationContext())).upsertSaveMode(activity.defaultMode, true, activity.editedMode.getId());
                intent.putExtra("RESULT_MODE", 1);
                intent.putExtra("RESULT_MODE_POSITION", activity.editPosition);
            } else
            {
                (new BatteryDoctorDatabase(activity.getApplicationContext())).upsertSaveMode(activity.defaultMode, false, 0);
                intent.putExtra("RESULT_MODE", 2);
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
            break;
        }
        case R.id.fl_brightness:
            // Both dialogs start from the activity's current brightness or timeout level.
            dialogmanager.showBrightnessDialog(activity, activity.brightnessLevel);
            break;
        case R.id.fl_screen_time_out:
            dialogmanager.showTimeoutDialog(activity, activity.timeoutLevel);
            break;
        default:
            break;
        }
    }

    /**
     * The screen whose views and defaultMode this listener reads and writes.
     */
    final AddModeActivity activity;
}
