/*
 * Switches the settings activity to language code "zh" when that is not the current language and
 * stores the choice under the LANGUAGE key, then closes the owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class ZhLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  private final SettingActivity activity;

  private final String language;

  ZhLanguageClickListener(DialogManager owner, String language, SettingActivity activity) {
    this.owner = owner;
    this.language = language;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Comparing with the language given at construction skips a redundant switch and write; the
    // dialog closes either way.
    if (!this.language.equals("zh")) {
      this.activity.setLanguage("zh");
      this.owner.settingsStore.updateStaticValue("LANGUAGE", "zh");
    }
    this.owner.dialog.dismiss();
  }
}
