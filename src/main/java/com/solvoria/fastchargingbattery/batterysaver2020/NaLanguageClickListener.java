/*
 * Click handler for the "N/A" entry of a language dialog. Unless the language string given at
 * construction is already "N/A", the activity gets a real language code while the store keeps the
 * "N/A" marker. The dialog closes either way.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.res.Resources;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class NaLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  NaLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  // N/A follows the device's own language
  @Override
  public void onClick(View view) {
    if (!this.language.equals("N/A")) {
      this.activity.setLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "N/A");
    }
    this.owner.dialog.dismiss();
  }
}
