/*
 * On click, starts save mode through the owner's battery saver activity, then dismisses the
 * owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final DialogManager owner;

  ConfirmClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.batterySaverActivity.startSaveMode();
    this.owner.dialog.dismiss();
  }
}
