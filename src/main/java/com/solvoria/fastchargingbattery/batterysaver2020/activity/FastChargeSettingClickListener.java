/*
 * Handles taps on the fast-charge settings screen by switching on the tapped view's id. Six rows
 * are on/off toggles: each reads a string value from the activity's settings store, writes the
 * opposite value back and swaps the row's image between the on and off drawables, so the icon
 * follows what was stored. One row opens the unplug screen instead, and the back icon hands off to
 * the activity's back handling. The listener keeps no state of its own; everything it reads or
 * changes lives in the activity's settings and views.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class FastChargeSettingClickListener implements View.OnClickListener {

    final FastChargeSettingActivity activity;

    FastChargeSettingClickListener(FastChargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                this.activity.onBackPressed();
                break;
            case R.id.ll_charging_complete_remin: {
                // Only the exact string "true" counts as on here; any other stored value, such as
                // "false" or an unexpected string, takes the else branch and is written as "true".
                if (this.activity.settings.getStaticValue("CHARGE_COMPLETE_REMIN").equals("true")) {
                    this.activity.settings.updateStaticValue("CHARGE_COMPLETE_REMIN", "false");
                    this.activity.chargeCompleteImage.setImageResource(R.drawable.setting_off);
                } else {
                    this.activity.settings.updateStaticValue("CHARGE_COMPLETE_REMIN", "true");
                    this.activity.chargeCompleteImage.setImageResource(R.drawable.setting_on);
                }
                break;
            }
            case R.id.ll_unplug_remin: {
                Intent intent1 = new Intent(this.activity.getApplicationContext(), UnplugActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This row is not toggled here: UnplugActivity gets MODE 1 when the stored value
                // is "false" and MODE 2 for any other value, and the setting itself is left
                // unchanged.
                if (this.activity.settings.getStaticValue("UNPLUG_REMIN").equals("false")) {
                    intent1.putExtra("MODE", 1);
                } else {
                    intent1.putExtra("MODE", 2);
                }
                this.activity.startActivity(intent1);
                // Called right after startActivity so the slide-in and fade-out transition applies
                // to this launch.
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            }
            case R.id.ll_wifi_on: {
                // The test is the reverse of the first toggle's: only "false" is treated as off,
                // so any other stored value is written back as "false".
                if (this.activity.settings.getStaticValue("SKIP_WIFI_ON").equals("false")) {
                    this.activity.settings.updateStaticValue("SKIP_WIFI_ON", "true");
                    this.activity.wifiImage.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.settings.updateStaticValue("SKIP_WIFI_ON", "false");
                    this.activity.wifiImage.setImageResource(R.drawable.setting_off);
                }
                break;

            }
            case R.id.ll_brightness_on: {
                if (this.activity.settings.getStaticValue("AUTO_BRIGHTESS_ON").equals("false")) {
                    this.activity.settings.updateStaticValue("AUTO_BRIGHTESS_ON", "true");
                    this.activity.brightnessImage.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.settings.updateStaticValue("AUTO_BRIGHTESS_ON", "false");
                    this.activity.brightnessImage.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_bluetooth_on: {
                // "1" means the reminder is off, "0" means it is on
                if (this.activity.settings.getStaticValue("MEMORY_REMINDER").equals("1")) {
                    this.activity.settings.updateStaticValue("MEMORY_REMINDER", "0");
                    this.activity.bluetoothImage.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.settings.updateStaticValue("MEMORY_REMINDER", "1");
                    this.activity.bluetoothImage.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_sync_on: {
                // Uses the same "1"/"0" encoding as the row above, with "0" shown as on; any value
                // other than "1" is written back as "1".
                if (this.activity.settings.getStaticValue("MEMORY_REMINDER_LEVEL").equals("1")) {
                    this.activity.settings.updateStaticValue("MEMORY_REMINDER_LEVEL", "0");
                    this.activity.syncImage.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.settings.updateStaticValue("MEMORY_REMINDER_LEVEL", "1");
                    this.activity.syncImage.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_auto_start_on: {
                // Like the wifi and brightness rows, only "false" counts as off here.
                if (this.activity.settings.getStaticValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("false")) {
                    this.activity.settings.updateStaticValue("AUTO_OPEN_BATTERY_DOCTTOR", "true");
                    this.activity.autoStartImage.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.settings.updateStaticValue("AUTO_OPEN_BATTERY_DOCTTOR", "false");
                    this.activity.autoStartImage.setImageResource(R.drawable.setting_off);
                }
                break;
            }
        }

    }
}
