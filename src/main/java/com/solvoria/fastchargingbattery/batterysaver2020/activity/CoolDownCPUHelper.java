/*
 * Ad event listener tied to the cool-down screen. Its close and load-failure callbacks only pass
 * through to AdEventListener, and it keeps the activity it was built with.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Context;

import com.solvoria.fastchargingbattery.batterysaver2020.AdEventListener;

class CoolDownCPUHelper extends AdEventListener
{

  @Override
  public void onAdClosed()
  {
    super.onAdClosed();
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
  }

  CoolDownCPUHelper(CoolDownCPUActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  final CoolDownCPUActivity activity;
}
