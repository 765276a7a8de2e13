/*
 * Click handler for the stop button in RunningAppAdapter rows. It opens the system app-details
 * screen for the tapped row's package and records which row and package were tapped in
 * RunningAppAdapter's static fields, so the activity can read them when the result comes back.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppSettingsClickListener
  implements View.OnClickListener
{
  final RunningAppAdapter adapter;
  private String packageName;
  
  AppSettingsClickListener(RunningAppAdapter runningAppAdapter)
  {
      this.adapter = runningAppAdapter;
  }
  
  @Override
  public void onClick(View view)
  {
      // The tag is the Integer row position that RunningAppAdapter.getView put on the button.
      this.packageName = ((AppInfo)this.adapter.apps.get(((Integer) view.getTag()).intValue())).getPackageName();
      RunningAppAdapter.selectedPosition = ((Integer) view.getTag()).intValue();
      RunningAppAdapter.selectedPackage = this.packageName;
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + this.packageName));
      // The result is delivered to the adapter's activity with request code 4.
      this.adapter.activity.startActivityForResult(intent, 4);
  }
}
