/*
 * On click, asks the owner's battery saver activity to delete the mode at the owner's selected
 * index, then dismisses the owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class AddToListClickListener implements View.OnClickListener {
  final DialogManager owner;

  AddToListClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.batterySaverActivity.deleteMode(this.owner.selectedIndex);
    this.owner.dialog.dismiss();
  }
}
