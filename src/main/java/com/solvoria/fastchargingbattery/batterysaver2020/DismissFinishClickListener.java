/*
 * On click, closes the owner's dialog and then finishes the ActivityQC passed in, so both go away
 * together.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final ActivityQC activity;

  DismissFinishClickListener(DialogManager owner, ActivityQC activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.owner.dialog.dismiss();
    this.activity.finish();
  }
}
