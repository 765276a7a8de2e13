/*
 * Switches the settings activity to language code "hi" when that is not the current language and
 * stores the choice under the LANGUAGE key, then closes the owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class HiLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  HiLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Comparing with the language given at construction skips a redundant switch and write; the
    // dialog closes either way.
    if (!this.language.equals("hi")) {
      this.activity.setLanguage("hi");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "hi");
    }
    this.owner.dialog.dismiss();
  }
}
