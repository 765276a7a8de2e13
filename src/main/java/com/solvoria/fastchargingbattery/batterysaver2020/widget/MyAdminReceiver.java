/*
 * Empty device-admin receiver whose ComponentName the lock action checks for admin rights.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.app.admin.DeviceAdminReceiver;

public class MyAdminReceiver extends DeviceAdminReceiver {
}
