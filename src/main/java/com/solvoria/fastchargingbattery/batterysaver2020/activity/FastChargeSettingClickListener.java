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
                if (this.activity.preferences.getValue("CHARGE_COMPLETE_REMIN").equals("true")) {
                    this.activity.preferences.setValue("CHARGE_COMPLETE_REMIN", "false");
                    this.activity.chargeCompleteSwitch.setImageResource(R.drawable.setting_off);
                } else {
                    this.activity.preferences.setValue("CHARGE_COMPLETE_REMIN", "true");
                    this.activity.chargeCompleteSwitch.setImageResource(R.drawable.setting_on);
                }
                break;
            }
            case R.id.ll_unplug_remin: {
                Intent intent1 = new Intent(this.activity.getApplicationContext(), UnplugActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (this.activity.preferences.getValue("UNPLUG_REMIN").equals("false")) {
                    intent1.putExtra("MODE", 1);
                } else {
                    intent1.putExtra("MODE", 2);
                }
                this.activity.startActivity(intent1);
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            }
            case R.id.ll_wifi_on: {
                if (this.activity.preferences.getValue("SKIP_WIFI_ON").equals("false")) {
                    this.activity.preferences.setValue("SKIP_WIFI_ON", "true");
                    this.activity.wifiSwitch.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.preferences.setValue("SKIP_WIFI_ON", "false");
                    this.activity.wifiSwitch.setImageResource(R.drawable.setting_off);
                }
                break;

            }
            case R.id.ll_brightness_on: {
                if (this.activity.preferences.getValue("AUTO_BRIGHTESS_ON").equals("false")) {
                    this.activity.preferences.setValue("AUTO_BRIGHTESS_ON", "true");
                    this.activity.brightnessSwitch.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.preferences.setValue("AUTO_BRIGHTESS_ON", "false");
                    this.activity.brightnessSwitch.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_bluetooth_on: {
                // "1" means the reminder is off, "0" means it is on
                if (this.activity.preferences.getValue("MEMORY_REMINDER").equals("1")) {
                    this.activity.preferences.setValue("MEMORY_REMINDER", "0");
                    this.activity.memoryReminderSwitch.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.preferences.setValue("MEMORY_REMINDER", "1");
                    this.activity.memoryReminderSwitch.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_sync_on: {
                if (this.activity.preferences.getValue("MEMORY_REMINDER_LEVEL").equals("1")) {
                    this.activity.preferences.setValue("MEMORY_REMINDER_LEVEL", "0");
                    this.activity.memoryReminderLevelSwitch.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.preferences.setValue("MEMORY_REMINDER_LEVEL", "1");
                    this.activity.memoryReminderLevelSwitch.setImageResource(R.drawable.setting_off);
                }
                break;
            }
            case R.id.ll_auto_start_on: {
                if (this.activity.preferences.getValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("false")) {
                    this.activity.preferences.setValue("AUTO_OPEN_BATTERY_DOCTTOR", "true");
                    this.activity.autoStartSwitch.setImageResource(R.drawable.setting_on);
                } else {
                    this.activity.preferences.setValue("AUTO_OPEN_BATTERY_DOCTTOR", "false");
                    this.activity.autoStartSwitch.setImageResource(R.drawable.setting_off);
                }
                break;
            }
        }

    }
}
