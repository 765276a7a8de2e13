/*
 * Handles the Spanish choice in DialogManager's language dialog: when the current language differs
 * from "es", it sets SettingActivity's language to "es" and saves "es" under LANGUAGE in the
 * owner's settingsStore; the dialog is dismissed in either case.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class EsLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  EsLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // language is the current language given at construction; when it is already "es", nothing is
    // changed or saved.
    if (!this.language.equals("es")) {
      this.activity.setLanguage("es");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "es");
    }
    this.owner.dialog.dismiss();
  }
}
