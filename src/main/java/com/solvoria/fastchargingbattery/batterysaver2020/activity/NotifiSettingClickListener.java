package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class NotifiSettingClickListener implements View.OnClickListener {

    final NotifiSettingActivity activity;

    NotifiSettingClickListener(NotifiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                this.activity.onBackPressed();
                break;
            case R.id.btn_notifi_on_off: {
                if (this.activity.preferences.getValue("SHOW_NOTIFI_TOOLBAR").equals("false")) {
                    this.activity.preferences.setValue("SHOW_NOTIFI_TOOLBAR", "true");
                    this.activity.firstOptionView.setClickable(true);
                    this.activity.secondOptionView.setClickable(true);
                    this.activity.thirdOptionView.setClickable(true);
                    this.activity.fourthOptionView.setClickable(true);
                    Intent i = new Intent();
                    i.setAction("NOTIFICATION_UPDATE");
                    i.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                    this.activity.sendBroadcast(i);
                } else {
                    this.activity.preferences.setValue("SHOW_NOTIFI_TOOLBAR", "false");
                    this.activity.firstOptionView.setClickable(false);
                    this.activity.secondOptionView.setClickable(false);
                    this.activity.thirdOptionView.setClickable(false);
                    this.activity.fourthOptionView.setClickable(false);
                    Intent i = new Intent();
                    i.setAction("NOTIFICATION_UPDATE");
                    i.putExtra("NOTIFICATION_UPDATE_MODE", 2);
                    this.activity.sendBroadcast(i);
                }
                this.activity.refreshViews();
                return;
            }
            case R.id.btn_notifi_type_1:
                this.activity.preferences.setValue("NOTIFI_TYPE", "1");
                this.activity.refreshViews();
                Intent i = new Intent();
                i.setAction("NOTIFICATION_UPDATE");
                i.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i);
                break;
            case R.id.btn_notifi_type_2:
                this.activity.preferences.setValue("NOTIFI_TYPE", "2");
                this.activity.refreshViews();
                Intent i1 = new Intent();
                i1.setAction("NOTIFICATION_UPDATE");
                i1.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i1);
                break;
            case R.id.btn_icon_notifi_type_1:
                this.activity.preferences.setValue("NOTIFI_ICON_TYPE", "1");
                this.activity.refreshViews();
                Intent i2 = new Intent();
                i2.setAction("NOTIFICATION_UPDATE");
                i2.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i2);
                break;
            case R.id.btn_icon_notifi_type_2:
                this.activity.preferences.setValue("NOTIFI_ICON_TYPE", "2");
                this.activity.refreshViews();
                Intent i3 = new Intent();
                i3.setAction("NOTIFICATION_UPDATE");
                i3.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i3);
                break;
        }

    }
}
