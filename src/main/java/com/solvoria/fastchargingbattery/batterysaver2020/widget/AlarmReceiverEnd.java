/*
 * Applies a stored power-saving mode to the device settings when this alarm broadcast arrives. It
 * reads the schedule string from BatteryDoctorDatabase and takes the mode ID from field 6 of the
 * last active schedule, or "1" if none is active. It then loads that SaveMode and pushes each of
 * its settings through BatterySaverController. A setting whose stored string matches none of the
 * recognised values is left as it is.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

public class AlarmReceiverEnd extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		BatteryDoctorDatabase store = new BatteryDoctorDatabase(context);
		// Fallback mode ID, kept when no schedule is marked active.
		String modeID ="1";
	
		// Schedules are separated by '@' and their fields by '_'; an active schedule names its end mode
		String[] parts = store.getStaticValue("NEW_VALUE_1").split("@");
		// Each active schedule overwrites modeID, so the last one wins; e.g.
		// "true_a_b_c_d_e_4@true_a_b_c_d_e_7" yields "7".
		for (int i = 0; i < parts.length; i++) {
			String[] propertiesArray = parts[i].split("_");
			// Only the exact lowercase "true" in the first field counts, and an active entry must
			// have at least seven fields.
			if (propertiesArray[0].equals("true")) {
				modeID = propertiesArray[6];
			}
		}
		BatterySaverController settings = new BatterySaverController(context);
		// Only the first SaveMode returned for the ID is used, so the lookup must return at least
		// one row.
		SaveMode mode = ((SaveMode) store.getSaveModeById(modeID).get(0) );
		// Wifi, Bluetooth, mobile data and sync are only switched off, on "0"; any other value
		// keeps the current state, so a mode never turns them on.
		if (mode.getWifi().equals("0")) {
			settings.setWifi(false);
		}
		if (mode.getBluetooth().equals("0")) {
			settings.setBluetoothEnabled(false);
		}
		if (mode.getMobileData().equals("0")) {
			settings.setMobileDataEnabled(false);
		}
		if (mode.getSync().equals("0")) {
			settings.setAutoSync(false);
		}
		// "1" and "2" both give the normal ringer; other values keep the current ringer mode.
		if (mode.getSound().equals("0")) {
			settings.setRingerMode2(AudioManager.RINGER_MODE_SILENT);
		}else if (mode.getSound().equals("1")) {
			settings.setRingerMode2(AudioManager.RINGER_MODE_NORMAL);
		}else if (mode.getSound().equals("2")) {
			settings.setRingerMode2(AudioManager.RINGER_MODE_NORMAL);
		}
		if (mode.getHapticFeedback().equals("0")) {
			settings.setHapticFeedback(0);
		}else if (mode.getHapticFeedback().equals("1")) {
			settings.setHapticFeedback(1);
		}
		// Labels become milliseconds, e.g. "2m" gives 120000; an unknown label keeps the current
		// timeout.
		if (mode.getScreenTimeout().equals("15s")) {
			settings.setScreenTimeout(15000);
		}else if (mode.getScreenTimeout().equals("30s")) {
			settings.setScreenTimeout(30000);
		}else if (mode.getScreenTimeout().equals("1m")) {
			settings.setScreenTimeout(60000);
		}else if (mode.getScreenTimeout().equals("2m")) {
			settings.setScreenTimeout(120000);
		}else if (mode.getScreenTimeout().equals("5m")) {
			settings.setScreenTimeout(300000);
		}else if (mode.getScreenTimeout().equals("10m")) {
			settings.setScreenTimeout(600000);
		}else if (mode.getScreenTimeout().equals("30m")) {
			settings.setScreenTimeout(1800000);
		}
		// "1000" selects automatic brightness rather than a level; a percentage label passes its
		// number, e.g. "30%" gives 30.
		if (mode.getBrightness().equals("1000")) {
			settings.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		}else if (mode.getBrightness().equals("10%")) {
			settings.setBrightness(10);
		}else if (mode.getBrightness().equals("20%")) {
			settings.setBrightness(20);
		}else if (mode.getBrightness().equals("30%")) {
			settings.setBrightness(30);
		}else if (mode.getBrightness().equals("50%")) {
			settings.setBrightness(50);
		}else if (mode.getBrightness().equals("80%")) {
			settings.setBrightness(80);
		}else if (mode.getBrightness().equals("100%")) {
			settings.setBrightness(100);
		}
	
	}
}
