/*
 * Closes the owner's dialog on click and does nothing else.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class NoticeDismissClickListener implements View.OnClickListener {
  final DialogManager owner;

  NoticeDismissClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.dialog.dismiss();
  }
}
