/*
 * Opens the detail dialog for the save mode tapped in the owner's list.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;
import android.widget.AdapterView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

class SaveModeItemClickListener implements AdapterView.OnItemClickListener {
  final DialogManager owner;

  private final SaveModeSettingActivity activity;

  SaveModeItemClickListener(DialogManager owner, SaveModeSettingActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // A new DialogManager on the same context shows the detail and receives the owner's dialog, so
    // confirming there also closes this list; the item must be a SaveMode or the cast throws.
    new DialogManager(this.owner.context).showSaveModeDetail(this.activity, (SaveMode) this.owner.powerSaverList.get(i), this.owner.dialog);
  }
}
