/*
 * Launches UnplugActivity in a new task with MODE set to 1, slides it in, and closes the owner's
 * dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.UnplugActivity;

class UnplugModeClickListener implements View.OnClickListener {
  final DialogManager owner;

  UnplugModeClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.owner.context, UnplugActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("MODE", 1);
    this.owner.context.startActivity(intent);
    // owner.context is used as an Activity here, because overridePendingTransition is called on it
    // right after startActivity.
    this.owner.context.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    this.owner.dialog.dismiss();
  }
}
