/*
 * Handles the German choice in DialogManager's language dialog: when the current language differs
 * from "de", it sets SettingActivity's language to "de" and saves "de" under LANGUAGE in the
 * owner's settingsStore; the dialog is dismissed in either case.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class DeLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  DeLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // language is the current language given at construction; when it is already "de", nothing is
    // changed or saved.
    if (!this.language.equals("de")) {
      this.activity.setLanguage("de");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "de");
    }
    this.owner.dialog.dismiss();
  }
}
