/*
 * Closes the owner's dialog, sets NEW_VALUE_3 to "2" and hides NEW_VALUE_2 if it was "show", then
 * opens the Play Store page for the package name in R.string.app_package and finishes the
 * activity.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateLaterClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final ActivityQC activity;

  RateLaterClickListener(DialogManager owner, ActivityQC activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.owner.dialog.dismiss();
    this.owner.settingsStore.updateStaticValue("NEW_VALUE_3", "2");
    // toString is called on the stored value, so NEW_VALUE_2 must already be set; only "show"
    // becomes "hide", and any other value stays as it is.
    if (this.owner.settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("show"))
      this.owner.settingsStore.updateStaticValue("NEW_VALUE_2", "hide");
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getString(R.string.app_package)));
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
