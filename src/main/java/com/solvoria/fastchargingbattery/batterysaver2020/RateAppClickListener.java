/*
 * Records NEW_VALUE_2 as "true", closes the owner's dialog, opens the Play Store details page for
 * the package name in R.string.app_package, and then finishes the activity.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final ActivityQC activity;

  RateAppClickListener(DialogManager owner, ActivityQC activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.owner.settingsStore.updateStaticValue("NEW_VALUE_2", "true");
    this.owner.dialog.dismiss();
    // The store address is the details path with the package name from resources appended.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getString(R.string.app_package)));
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
