/*
 * Confirms a save mode: stores its id as a string under SAVE_MODE_WILL_RUN, shows its label on the
 * setting activity, and closes both the owner's dialog and the dialog it was opened from.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.Dialog;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

class SaveModeConfirmClickListener implements View.OnClickListener {
  final DialogManager owner;

  /**
   * The earlier dialog handed in by the caller (SaveModeItemClickListener passes its list dialog),
   * closed together with the owner's own dialog.
   */
  private final Dialog dialog;

  private final SaveModeSettingActivity activity;

  private final SaveMode settings;

  SaveModeConfirmClickListener(DialogManager owner, SaveMode settings, SaveModeSettingActivity activity, Dialog dialog) {
    this.owner = owner;
    this.settings = settings;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.owner.settingsStore.updateStaticValue("SAVE_MODE_WILL_RUN", this.settings.getId() + "");
    // Ids 1, 2 and 3 use localized built-in names, and any other id shows the mode's own name;
    // e.g. id 2 stores "2" and shows mode_sleep.
    if (this.settings.getId() == 1) {
      this.activity.setModeText(this.owner.context.getString(R.string.mode_normal));
    } else if (this.settings.getId() == 2) {
      this.activity.setModeText(this.owner.context.getString(R.string.mode_sleep));
    } else if (this.settings.getId() == 3) {
      this.activity.setModeText(this.owner.context.getString(R.string.mode_extra));
    } else {
      this.activity.setModeText(this.settings.getName());
    } 
    this.owner.dialog.dismiss();
    this.dialog.dismiss();
  }
}
