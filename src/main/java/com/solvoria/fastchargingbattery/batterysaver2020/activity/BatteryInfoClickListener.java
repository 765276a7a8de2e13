/*
 * Dispatches taps on the battery info screen by view id: back, the save button, the cool-down and
 * settings buttons, and a toggle that expands or collapses the per-core clock rows. Everything it
 * reads and writes lives on the BatteryInfoActivity passed to the constructor, so adPending,
 * clockListShown, coreCount and the row layouts must be set up before any tap arrives. The save
 * path works with BatteryInfoSaverListener, which sets adPending when an ad loads and opens the
 * saver screen when that ad closes.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class BatteryInfoClickListener implements View.OnClickListener {

    final BatteryInfoActivity activity;

    BatteryInfoClickListener(BatteryInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.icon_back:
            activity.onBackPressed();
            break;

        case R.id.btn_save_battery:
            // show the loaded ad first; otherwise open the saver screen directly
            if (activity.adPending) {
                // Cleared before show() so a second tap takes the else branch instead of showing
                // the same ad again; after the ad closes, the ad listener opens the saver screen,
                // not this method.
                activity.adPending = false;
                activity.interstitialAd.show();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), BatterySaverActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
            }

            break;

        case R.id.btn_cool_down: {
            Intent intent = new Intent(activity.getApplicationContext(), CoolDownCPUActivity.class);
            intent.putExtra("KILL", false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
            break;
        }

        case R.id.icon_setting: {
            Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
            // Started for a result with request code 2, so the activity's onActivityResult
            // receives what the settings screen returns under that code.
            activity.startActivityForResult(intent, 2);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
            break;
        }

        case R.id.ll_current_clock_btn:
            if (!activity.clockListShown) {
                activity.currentClockButton.setImageResource(R.drawable.viewe_up_icon);
                // Rows are revealed cumulatively by core count: 4 cores shows rows 2 and 4, 8
                // cores shows all four; any other count, such as 1 or 3, reveals none, although
                // the icon and flag still flip.
                switch (activity.coreCount) {
                case 2:
                    activity.currentClock2Layout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    activity.currentClock2Layout.setVisibility(View.VISIBLE);
                    activity.currentClock4Layout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    activity.currentClock2Layout.setVisibility(View.VISIBLE);
                    activity.currentClock4Layout.setVisibility(View.VISIBLE);
                    activity.currentClock6Layout.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    activity.currentClock2Layout.setVisibility(View.VISIBLE);
                    activity.currentClock4Layout.setVisibility(View.VISIBLE);
                    activity.currentClock6Layout.setVisibility(View.VISIBLE);
                    activity.currentClock8Layout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
                }
                activity.clockListShown = true;
                // Scrolling is posted rather than done inline so it runs after the newly visible
                // rows are laid out; done inline, it would stop at the old bottom.
                activity.scrollView.post(new BatteryInfoScrollRunnable(this));

            } else {
                activity.currentClockButton.setImageResource(R.drawable.view_down_icon);
                // Collapsing hides all four rows whatever the core count, which undoes any of the
                // cumulative cases above.
                activity.currentClock2Layout.setVisibility(View.GONE);
                activity.currentClock4Layout.setVisibility(View.GONE);
                activity.currentClock6Layout.setVisibility(View.GONE);
                activity.currentClock8Layout.setVisibility(View.GONE);
                activity.clockListShown = false;
            }
            break;
        }

    }
}
