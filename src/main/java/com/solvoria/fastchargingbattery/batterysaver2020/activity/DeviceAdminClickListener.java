/*
 * Handles clicks on the device-admin screen: the on/off control toggles this app's device-admin
 * status and the back icon goes back. Turning on is handed to the system's add-admin screen,
 * launched for a result with request code 15. Turning off removes the admin at once and redraws
 * the status as off.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class DeviceAdminClickListener implements View.OnClickListener {
    final DeviceAdminActivity activity;

    DeviceAdminClickListener(DeviceAdminActivity deviceAdminActivity) {
        this.activity = deviceAdminActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_on_off:
                // When admin is not yet active, the system screen is shown with the
                // screen_off_message explanation. This path returns right after launching and
                // leaves the status views as they are.
                if (!this.activity.policyManager.isAdminActive(this.activity.adminComponent)) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, this.activity.adminComponent);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, this.activity.getString(R.string.screen_off_message));
                    this.activity.startActivityForResult(intent, 15);
                    this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                    return;
                }
                // Removal happens directly with no confirmation, and the image, label and text
                // color switch to the off state in the same click.
                this.activity.policyManager.removeActiveAdmin(this.activity.adminComponent);
                this.activity.statusImage.setImageResource(R.drawable.setting_off);
                this.activity.statusText.setText(R.string.off);
                this.activity.statusText.setTextColor(this.activity.getResources().getColor(R.color.color_black));
                return;
            case R.id.icon_back:
                this.activity.onBackPressed();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
