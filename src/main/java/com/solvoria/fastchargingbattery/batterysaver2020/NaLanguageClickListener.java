package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class NaLanguageClickListener implements View.OnClickListener {
  final DialogManager owner;

  NaLanguageClickListener(DialogManager owner) {
    this.owner = owner;
  }

  // N/A keeps the device's language: only the stored choice changes, from the next start on
  @Override
  public void onClick(View view) {
    this.owner.settingsStore.updateStaticValue("LANGUAGE", "N/A");
    this.owner.dialog.dismiss();
  }
}
