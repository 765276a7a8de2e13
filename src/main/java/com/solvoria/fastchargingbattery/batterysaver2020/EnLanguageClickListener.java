/*
 * Handles the English choice in DialogManager's language dialog: when the current language differs
 * from "en", it sets SettingActivity's language to "en" and saves "en" under LANGUAGE in the
 * owner's settingsStore; the dialog is dismissed in either case.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class EnLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  EnLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // language is the current language given at construction; when it is already "en", nothing is
    // changed or saved.
    if (!this.language.equals("en")) {
      this.activity.setLanguage("en");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "en");
    }
    this.owner.dialog.dismiss();
  }
}
