/*
 * Click handler for the "ru" entry of a language dialog. It compares "ru" with the language string
 * given at construction, and closing the DialogManager's dialog is always its last step.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class RuLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  RuLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Picking the language given at construction skips both updates.
    if (!this.language.equals("ru")) {
      this.activity.setLanguage("ru");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "ru");
    }
    this.owner.dialog.dismiss();
  }
}
