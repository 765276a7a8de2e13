/*
 * Checks a four-digit entry when its timer finishes, acting on the shared UnplugActivity.mode.
 * Modes 0, 2 and 3 compare the digits with the stored UNPLUG_REMIN_PASS value, which carries a
 * pass_ prefix. Mode 1 collects a new password twice and saves it only when both entries match.
 * Every path clears passComplete at the end, letting UnplugClickListener accept taps again.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class UnplugPasswordTimer extends CountDownTimer {

	final UnplugActivity activity;

	UnplugPasswordTimer(UnplugActivity activity, long totalTime, long timeTick) {
		super(totalTime, timeTick);
		this.activity = activity;
	}

	public void onFinish() {
        switch (UnplugActivity.mode) {
        case 0: // enter password to stop the unplug alert
        case 2: // enter password to open the settings
        case 3: // enter current password before changing it
            // The four enteredPass values are joined as text, so digits 1, 2, 0, 7 give 1207, and
            // the stored value must be pass_1207.
            activity.firstInput = "" + activity.enteredPass[0] + activity.enteredPass[1] + activity.enteredPass[2] + activity.enteredPass[3];
            if (activity.settings.getStaticValue("UNPLUG_REMIN_PASS").equals("pass_" + activity.firstInput)) {
                if (UnplugActivity.mode == 0) {
                    // cancel countdown timer
                    if (UnplugActivity.countDownTimer != null) {
                        // Cancelling the countdown first keeps its onFinish from starting the
                        // alarm animation and broadcast after the alert has been stopped.
                        UnplugActivity.countDownTimer.cancel();
                    }

                    Intent intent = new Intent();
                    intent.setAction("UNPLUG_ALERT");
                    intent.putExtra("UNPLUG_ALERT_MODE", 0);
                    activity.sendBroadcast(intent);

                    activity.finish();
                } else if (UnplugActivity.mode == 2) {
                    activity.settingsLayout.setVisibility(View.VISIBLE);
                    activity.hidePassLayout();
                    activity.updateSettingsView();
                } else if (UnplugActivity.mode == 3) {
                    activity.firstInput = null;
                    activity.confirmInput = null;
                    activity.inputPassText.setText(R.string.enter_new_pass);
                    activity.passLength = 0;
                    activity.passDot1.setBackgroundResource(R.drawable.button_pass);
                    activity.passDot2.setBackgroundResource(R.drawable.button_pass);
                    activity.passDot3.setBackgroundResource(R.drawable.button_pass);
                    activity.passDot4.setBackgroundResource(R.drawable.button_pass);
                    // Mode 1 with both inputs null makes the next entry the first of the
                    // new-password pair.
                    UnplugActivity.mode = 1;
                }
            } else {
                // A wrong password only shakes the prompt and clears the dots; the mode is
                // unchanged, so the next entry is checked the same way.
                activity.inputPassText.startAnimation(activity.shakeAnimation);

                activity.passLength = 0;
                activity.passDot1.setBackgroundResource(R.drawable.button_pass);
                activity.passDot2.setBackgroundResource(R.drawable.button_pass);
                activity.passDot3.setBackgroundResource(R.drawable.button_pass);
                activity.passDot4.setBackgroundResource(R.drawable.button_pass);
            }

            break;

        case 1: // enter new password, then confirm it
            // The first entry of a pair fills firstInput and the next fills confirmInput; after a
            // mismatch, firstInput is still set, so later entries keep overwriting confirmInput.
            if (activity.firstInput == null) {
                activity.firstInput = "" + activity.enteredPass[0] + activity.enteredPass[1] + activity.enteredPass[2] + activity.enteredPass[3];
            } else {
                activity.confirmInput = "" + activity.enteredPass[0] + activity.enteredPass[1] + activity.enteredPass[2] + activity.enteredPass[3];
            }

            // confirmInput is still null after the first entry, so that pass always falls to the
            // else branch and asks for confirmation.
            if (activity.confirmInput != null && activity.confirmInput.equals(activity.firstInput)) {
                activity.settings.updateStaticValue("UNPLUG_REMIN_PASS", "pass_" + activity.confirmInput);
                // Outside the settings flow, saving a new password also sets UNPLUG_REMIN to true;
                // inside it, only the settings flag is cleared.
                if (!activity.showingSettings) {
                    activity.settings.updateStaticValue("UNPLUG_REMIN", "true");
                } else {
                    activity.showingSettings = false;
                }
                activity.settingsLayout.setVisibility(View.VISIBLE);
                activity.hidePassLayout();
                activity.updateSettingsView();
            } else {
                // Only a mismatched confirmation shakes the prompt, not the first entry;
                // firstInput is kept, so the next entry is compared with it again.
                if (activity.confirmInput != null) {
                    activity.inputPassText.startAnimation(activity.shakeAnimation);
                }

                activity.inputPassText.setText(R.string.confirm_pass);
                activity.passLength = 0;
                activity.passDot1.setBackgroundResource(R.drawable.button_pass);
                activity.passDot2.setBackgroundResource(R.drawable.button_pass);
                activity.passDot3.setBackgroundResource(R.drawable.button_pass);
                activity.passDot4.setBackgroundResource(R.drawable.button_pass);
            }

            break;

        default:
            break;
        }

        activity.passComplete = false;
	}

	public void onTick(long millis) {
	}
}
