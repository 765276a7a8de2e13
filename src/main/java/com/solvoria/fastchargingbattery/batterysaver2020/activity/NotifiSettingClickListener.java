/*
 * Handles taps on the notification settings screen. The on/off button flips SHOW_NOTIFI_TOOLBAR
 * and makes the four style buttons clickable to match. It broadcasts a NOTIFICATION_UPDATE intent
 * with mode 1 when switching on and mode 2 when switching off. Each of the four style buttons
 * writes NOTIFI_TYPE or NOTIFI_ICON_TYPE and broadcasts mode 1. Every branch that changes a
 * setting also calls the activity's refreshState.
 */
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
                // Only "false" counts as off, so any other stored value is treated as on and
                // switched off.
                if (this.activity.settings.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("false")) {
                    this.activity.settings.updateStaticValue("SHOW_NOTIFI_TOOLBAR", "true");
                    this.activity.notifiType1Button.setClickable(true);
                    this.activity.notifiType2Button.setClickable(true);
                    this.activity.iconType1Button.setClickable(true);
                    this.activity.iconType2Button.setClickable(true);
                    Intent i = new Intent();
                    // The intent names no component and is matched by its action string alone.
                    i.setAction("NOTIFICATION_UPDATE");
                    i.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                    this.activity.sendBroadcast(i);
                } else {
                    this.activity.settings.updateStaticValue("SHOW_NOTIFI_TOOLBAR", "false");
                    // Switching off makes the four style buttons unclickable; switching on, above,
                    // makes them clickable again.
                    this.activity.notifiType1Button.setClickable(false);
                    this.activity.notifiType2Button.setClickable(false);
                    this.activity.iconType1Button.setClickable(false);
                    this.activity.iconType2Button.setClickable(false);
                    Intent i = new Intent();
                    i.setAction("NOTIFICATION_UPDATE");
                    i.putExtra("NOTIFICATION_UPDATE_MODE", 2);
                    this.activity.sendBroadcast(i);
                }
                this.activity.refreshState();
                // Returning here has the same effect as break, since nothing follows the switch.
                return;
            }
            case R.id.btn_notifi_type_1:
                // Each style button stores its choice first, then refreshes the screen, then
                // broadcasts mode 1, the same mode used when switching on.
                this.activity.settings.updateStaticValue("NOTIFI_TYPE", "1");
                this.activity.refreshState();
                Intent i = new Intent();
                i.setAction("NOTIFICATION_UPDATE");
                i.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i);
                break;
            case R.id.btn_notifi_type_2:
                this.activity.settings.updateStaticValue("NOTIFI_TYPE", "2");
                this.activity.refreshState();
                Intent i1 = new Intent();
                i1.setAction("NOTIFICATION_UPDATE");
                i1.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i1);
                break;
            // The icon-type buttons follow the same steps as the type buttons above but store
            // NOTIFI_ICON_TYPE.
            case R.id.btn_icon_notifi_type_1:
                this.activity.settings.updateStaticValue("NOTIFI_ICON_TYPE", "1");
                this.activity.refreshState();
                Intent i2 = new Intent();
                i2.setAction("NOTIFICATION_UPDATE");
                i2.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i2);
                break;
            case R.id.btn_icon_notifi_type_2:
                this.activity.settings.updateStaticValue("NOTIFI_ICON_TYPE", "2");
                this.activity.refreshState();
                Intent i3 = new Intent();
                i3.setAction("NOTIFICATION_UPDATE");
                i3.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                this.activity.sendBroadcast(i3);
                break;
        }

    }
}
