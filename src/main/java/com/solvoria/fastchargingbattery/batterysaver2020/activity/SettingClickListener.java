/*
 * Dispatches taps on the main settings screen by view id. Most rows either open another screen
 * with a slide-in and fade-out transition or open a dialog through a new DialogManager stored on
 * the activity. Toggle rows flip a string-valued flag in settingsStore and swap the row's on/off
 * image. The notification toggle also broadcasts NOTIFICATION_UPDATE, and the screen-lock switch
 * either opens DeviceAdminActivity or removes adminComponent as device admin. The last rows hand
 * off to outside apps for the store page, sharing and email.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                activity.onBackPressed();
                break;
            case R.id.fl_get_pro:
                // intent is declared in this case but is in scope for the whole switch, so later
                // cases reuse it by plain assignment. Moving or deleting this case would stop them
                // compiling.
                Intent intent = new Intent(activity.getApplicationContext(), UnplugActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Only the exact stored string "false" selects MODE 1; any other value, including
                // "true", selects MODE 2.
                if (activity.settingsStore.getStaticValue("UNPLUG_REMIN").equals("false")) {
                    intent.putExtra("MODE", 1);
                } else {
                    intent.putExtra("MODE", 2);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.fl_fast_charge:
                // Fast-charge and save-mode open with NEW_TASK like the unplug screen; the
                // ignore-list, notification and device-admin screens do not.
                intent = new Intent(activity.getApplicationContext(), FastChargeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
            case R.id.fl_save_mode:
                intent = new Intent(activity.getApplicationContext(), SaveModeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
            case R.id.fl_skill_app:
                // Same string toggle: "false" becomes "true" with the on image, and anything else
                // becomes "false" with the off image.
                if (activity.settingsStore.getStaticValue("SKILL_WHEN_TURN_OFF").equals("false")) {
                    activity.settingsStore.updateStaticValue("SKILL_WHEN_TURN_OFF", "true");
                    activity.skillAppIcon.setImageResource(R.drawable.setting_on);
                } else {
                    activity.settingsStore.updateStaticValue("SKILL_WHEN_TURN_OFF", "false");
                    activity.skillAppIcon.setImageResource(R.drawable.setting_off);
                }
                break;
            case R.id.fl_app_ignore:
                intent = new Intent(activity.getApplicationContext(), IgnoreAppActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.fl_open_notification:
                intent = new Intent(activity.getApplicationContext(), NotifiSettingActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.fl_open_notification_btn_on_off:
                // Both branches update the flag before sending the broadcast; mode 1 goes with
                // turning it on and mode 2 with turning it off.
                if (activity.settingsStore.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("false")) {
                    activity.settingsStore.updateStaticValue("SHOW_NOTIFI_TOOLBAR", "true");
                    activity.openNotificationIcon.setImageResource(R.drawable.setting_on);

                    // Open notifi
                    intent = new Intent();
                    intent.setAction("NOTIFICATION_UPDATE");
                    intent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                    activity.sendBroadcast(intent);
                } else {
                    activity.settingsStore.updateStaticValue("SHOW_NOTIFI_TOOLBAR", "false");
                    activity.openNotificationIcon.setImageResource(R.drawable.setting_off);

                    // Close notifi
                    intent = new Intent();
                    intent.setAction("NOTIFICATION_UPDATE");
                    intent.putExtra("NOTIFICATION_UPDATE_MODE", 2);
                    activity.sendBroadcast(intent);
                }
                break;
            case R.id.fl_screen_lock:
                intent = new Intent(activity.getApplicationContext(), DeviceAdminActivity.class);
                intent.putExtra("KILL", false);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.fl_screen_lock_btn:
                // When admin is not active this only opens DeviceAdminActivity and leaves the icon
                // unchanged. When it is active, the admin is removed and the icon switched off at
                // once.
                if (!activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    intent = new Intent(activity.getApplicationContext(), DeviceAdminActivity.class);
                    intent.putExtra("KILL", false);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                } else {
                    activity.devicePolicyManager.removeActiveAdmin(activity.adminComponent);
                    activity.screenLockIcon.setImageResource(R.drawable.setting_off);
                }
                break;
            case R.id.fl_button_widget:
                // Each dialog row builds a fresh DialogManager and keeps it on the activity,
                // replacing any earlier one.
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showWidgetGuide();
                break;
            case R.id.fl_temp:
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showTempUnitDialog(activity);
                break;
            case R.id.fl_themes:
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showThemeDialog(activity);
                break;
            case R.id.fl_language:
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showLanguageDialog(activity);
                break;
            case R.id.fl_rate_us:
                // Builds the store page from the app_package string resource, whereas the
                // more-apps row below uses a fixed package id.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getString(R.string.app_package)));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
            case R.id.fl_share:
                // Plain-text share carrying a fixed subject and the store link built from
                // app_package.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "I love this app");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getString(R.string.app_package));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
            case R.id.fl_more_app:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.solvoria.fastchargingbattery.batterysaver2020"));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
            case R.id.fl_help:
                // ACTION_SENDTO with a mailto URI limits matching apps to email clients; the
                // subject comes from a string resource.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feed_back_string));
                activity.startActivity(emailIntent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);

                break;
        }
    }
}
