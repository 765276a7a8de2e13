/*
 * Scrolls the battery info scroll view to its bottom, reaching the activity through the click
 * listener that posts it after expanding the clock rows.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

class BatteryInfoScrollRunnable implements Runnable {

    final BatteryInfoClickListener listener;

    BatteryInfoScrollRunnable(BatteryInfoClickListener clicklistener) {
        super();
        listener = clicklistener;
    }

    @Override
    public void run() {
        listener.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
