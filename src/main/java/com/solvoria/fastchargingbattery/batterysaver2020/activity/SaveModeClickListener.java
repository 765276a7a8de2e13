/*
 * Handles taps on the save-mode settings screen by view id. It goes back, opens the mode list or
 * the level dialog through a fresh DialogManager, or flips the stored auto-run flag and its switch
 * image.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

class SaveModeClickListener implements View.OnClickListener {

    final SaveModeSettingActivity activity;

    SaveModeClickListener(SaveModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                activity.onBackPressed();
                break;
            case R.id.ll_saving_mode_content:
                // Each tap builds a new DialogManager and stores it on the activity, replacing the
                // previous one.
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showSaveModeList(activity);
                break;
            case R.id.ll_saving_when_content:
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showLevelDialog(activity);
                break;
            case R.id.ll_auto_start_save_mode:
                // The flag is stored as a string. Only the exact value "false" turns it on; any
                // other value, including "true", turns it off.
                if (activity.settings.getStaticValue("AUTO_RUN_BATTERY_SAVE").equals("false")) {
                    activity.settings.updateStaticValue("AUTO_RUN_BATTERY_SAVE", "true");
                    activity.autoStartImage.setImageResource(R.drawable.setting_on);
                } else {
                    activity.settings.updateStaticValue("AUTO_RUN_BATTERY_SAVE", "false");
                    activity.autoStartImage.setImageResource(R.drawable.setting_off);
                }
                break;
        }
    }
}
