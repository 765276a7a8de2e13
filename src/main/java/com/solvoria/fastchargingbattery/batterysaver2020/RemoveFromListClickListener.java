/*
 * On click, opens edit mode in the battery saver activity for the owner's selected index, then
 * dismisses the owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class RemoveFromListClickListener implements View.OnClickListener {
  final DialogManager owner;

  RemoveFromListClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.batterySaverActivity.openEditMode(this.owner.selectedIndex);
    this.owner.dialog.dismiss();
  }
}
