/*
 * Click handler for the "pt" entry of a language dialog. It compares "pt" with the language string
 * given at construction, and closing the DialogManager's dialog is always its last step.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class PtLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  PtLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Picking the language given at construction skips both updates.
    if (!this.language.equals("pt")) {
      this.activity.setLanguage("pt");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "pt");
    }
    this.owner.dialog.dismiss();
  }
}
