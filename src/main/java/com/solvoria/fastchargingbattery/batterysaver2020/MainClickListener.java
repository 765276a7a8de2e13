/*
 * Handles taps on the quick charge fragment's buttons, dispatching on view id. Toggle buttons read
 * the current state from owner.settings, write the opposite state back and restyle their icon,
 * using the theme color and owner.themeIconRes when on and a dim color on a gray background when
 * off. Other buttons open system settings screens, charging tip dialogs, the menu, or the battery
 * info and RAM screens. A timestamp shared on the fragment drops taps that come too close
 * together.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatteryInfoActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;

class MainClickListener implements View.OnClickListener{

	final QuickChargeFragment owner;

	MainClickListener(QuickChargeFragment quickChargeFragment) {
		this.owner = quickChargeFragment;
	}

	@Override
	public void onClick(View v) {
		// Taps within 500 ms of the last one are dropped, and the timestamp is still refreshed, so
		// a steady run of quick taps keeps being ignored until a 500 ms pause.
		if(owner.lastClickTimeMs + 500 > System.currentTimeMillis()) {
			owner.lastClickTimeMs = System.currentTimeMillis();
			return;
		}
		owner.lastClickTimeMs = System.currentTimeMillis();
		
		// Action when click on the various elements
		switch(v.getId()) {
        case R.id.button_start:
            owner.toggleStart();
            break;
        case R.id.button_wifi:
        	// Wi-Fi, sync and Bluetooth follow the same pattern: the state read from
        	// owner.settings decides which way to flip.
        	if (owner.settings.isWifiEnabled()) {
        		owner.settings.setWifi(false);
        		owner.wifiImage.setColorFilter(owner.getResources().getColor(R.color.color_button_setting_icon_dim));
        		owner.wifiImage.setBackgroundResource(R.drawable.icon_gray_bg);
        	}else{
        		owner.settings.setWifi(true);
        		owner.wifiImage.setColorFilter(ActivityQC.themeColor);
        		owner.wifiImage.setBackgroundResource(owner.themeIconRes);
        	}
        	break;
        case R.id.button_data:
        	try{
        		Intent localIntent = new Intent();
        		// The settings screen is started with the new task flag; if starting it throws,
        		// the exception is swallowed and nothing happens.
        		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		localIntent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
        		owner.startActivity(localIntent);
        	} catch (Exception ignored) {
        	}
        	break;
        case R.id.button_sync:
        	if (owner.settings.isAutoSync()) {
        		owner.settings.setAutoSync(false);
        		owner.syncImage.setColorFilter(owner.getResources().getColor(R.color.color_button_setting_icon_dim));
        		owner.syncImage.setBackgroundResource(R.drawable.icon_gray_bg);
        	}else{
        		owner.settings.setAutoSync(true);
        		owner.syncImage.setColorFilter(ActivityQC.themeColor);
        		owner.syncImage.setBackgroundResource(owner.themeIconRes);
        	}
        	break;
        case R.id.button_bluetooth:
        	if (owner.settings.isBluetoothEnabled()) {
        		owner.settings.setBluetoothEnabled(false);
        		owner.bluetoothImage.setColorFilter(owner.getResources().getColor(R.color.color_button_setting_icon_dim));
        		owner.bluetoothImage.setBackgroundResource(R.drawable.icon_gray_bg);
        	}else{
        		owner.settings.setBluetoothEnabled(true);
        		owner.bluetoothImage.setColorFilter(ActivityQC.themeColor);
        		owner.bluetoothImage.setBackgroundResource(owner.themeIconRes);
        	}
        	break;
        case R.id.button_air:
        	// Airplane mode and location are not toggled here; their buttons only open the system
        	// screens for them.
        	owner.settings.openAirplaneSettings();
        	break;
        case R.id.button_brightness:
        	// Brightness flips between automatic and manual; the icon shows the mode just set, and
        	// its tint and background stay themed either way.
        	if(owner.settings.getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
        		owner.settings.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        		owner.brightnessImage.setImageResource(R.drawable.ic_brightness);
        		owner.brightnessImage.setBackgroundResource(owner.themeIconRes);
        	}else{
        		owner.settings.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        		owner.brightnessImage.setImageResource(R.drawable.ic_brightness_auto);
        		owner.brightnessImage.setBackgroundResource(owner.themeIconRes);
        	}
        	owner.brightnessImage.setColorFilter(ActivityQC.themeColor);
        	break;
        case R.id.button_sound:
        	// The ringer cycles silent, vibrate, normal and back to silent; only the switch to
        	// silent gets the dim icon.
        	switch(owner.settings.getRingerMode2()){
        	case AudioManager.RINGER_MODE_SILENT:
        		owner.soundImage.setImageResource(R.drawable.ic_vibration);
        		owner.settings.setRingerMode2(AudioManager.RINGER_MODE_VIBRATE);
        		owner.soundImage.setColorFilter(ActivityQC.themeColor);
        		owner.soundImage.setBackgroundResource(owner.themeIconRes);
        		break;
        	case AudioManager.RINGER_MODE_VIBRATE:
        		owner.soundImage.setImageResource(R.drawable.ic_volume_on);
	            owner.soundImage.setColorFilter(ActivityQC.themeColor);
	            owner.soundImage.setBackgroundResource(owner.themeIconRes);
	            owner.settings.setRingerMode2(AudioManager.RINGER_MODE_NORMAL);
	            break;
	        case AudioManager.RINGER_MODE_NORMAL:
	        	owner.soundImage.setImageResource(R.drawable.ic_silent);
	        	owner.soundImage.setColorFilter(owner.getResources().getColor(R.color.color_button_setting_icon_dim));
	        	owner.soundImage.setBackgroundResource(R.drawable.icon_gray_bg);
	        	owner.settings.setRingerMode2(AudioManager.RINGER_MODE_SILENT);
	        	break;
	        // Any other ringer value leaves both the mode and the icon unchanged.
	        default:
	        	break;
        	}
        	break;
        case R.id.button_lock_screen:
    	    int timeoutValue = owner.settings.getScreenTimeout();
    	    owner.lockScreenImage.setColorFilter(ActivityQC.themeColor);
    	    owner.lockScreenImage.setBackgroundResource(owner.themeIconRes);
    	    // The timeout steps through 15 s, 30 s, 1, 2, 5, 10 and 30 minutes, then wraps to 15
    	    // s, and the icon names the new value.
    	    switch(timeoutValue){
    	    case 15000: owner.lockScreenImage.setImageResource(R.drawable.timeout_30s);
    	    			owner.settings.setScreenTimeout(30000);
    	    			break;
    	    case 30000: owner.lockScreenImage.setImageResource(R.drawable.timeout_1m);
    	    			owner.settings.setScreenTimeout(60000);
    	    			break;
    	    case 60000: owner.lockScreenImage.setImageResource(R.drawable.timeout_2m);
    	    			owner.settings.setScreenTimeout(120000);
    	    			break;
    	    case 120000: owner.lockScreenImage.setImageResource(R.drawable.timeout_5m);
    	    			owner.settings.setScreenTimeout(300000);
    	    			break;
    	    case 300000: owner.lockScreenImage.setImageResource(R.drawable.timeout_10m);
    	    			owner.settings.setScreenTimeout(600000);
    	    			break;
    	    // The 30 minute value is read back after writing; if the read differs, the timeout
    	    // falls back to 15 s instead.
    	    case 600000: owner.settings.setScreenTimeout(1800000);
    	    				if(owner.settings.getScreenTimeout() == 1800000){
    	    					owner.lockScreenImage.setImageResource(R.drawable.timeout_30m);
    	    				}else{
    	    					owner.settings.setScreenTimeout(15000);
    	    					owner.lockScreenImage.setImageResource(R.drawable.timeout_15s);
    	    				}
    	    				break;
    	    case 1800000: owner.lockScreenImage.setImageResource(R.drawable.timeout_15s);
    	    				owner.settings.setScreenTimeout(15000);
    	    				break;
    	    // Any value outside the cycle, for example 45000, resets to 15 s.
    	    default: owner.lockScreenImage.setImageResource(R.drawable.timeout_15s);
    	    	 owner.settings.setScreenTimeout(15000);
    	    	 owner.lockScreenImage.setColorFilter(ActivityQC.themeColor);
    	    }
        	break;
        case R.id.button_rotate:
        	// Auto rotation is held as 1 for on and 0 for off.
        	if(owner.settings.getAutoRotation() == 1){
        		owner.settings.setAutoRotation(0);
        		owner.rotateImage.setColorFilter(owner.getResources().getColor(R.color.color_button_setting_icon_dim));
        		owner.rotateImage.setBackgroundResource(R.drawable.icon_gray_bg);
        	}else{
        		owner.settings.setAutoRotation(1);
        		owner.rotateImage.setColorFilter(ActivityQC.themeColor);
        		owner.rotateImage.setBackgroundResource(owner.themeIconRes);
        	}
        	break;
        case R.id.button_gps:
        	owner.settings.openLocationSettings();
        	break;
        case R.id.ll_btn_charging_tip:
        	// Each tip button makes a fresh DialogManager and shows a tip by index: 1 for
        	// ll_btn_charging_tip, then 2, 3 and 4 for the quick, full and trickle charging
        	// images.
        	owner.tipDialog = null;
 			owner.tipDialog = new DialogManager(owner.getActivity());
 			owner.tipDialog.showChargingTip(1);
 			break;
 		case R.id.img_quick_charging:
        	owner.tipDialog = null;
 			owner.tipDialog = new DialogManager(owner.getActivity());
 			owner.tipDialog.showChargingTip(2);
 			break;
		case R.id.img_full_charging:
        	owner.tipDialog = null;
 			owner.tipDialog = new DialogManager(owner.getActivity());
 			owner.tipDialog.showChargingTip(3);
        	break;
        case R.id.img_trickle_charging:
        	owner.tipDialog = null;
 			owner.tipDialog = new DialogManager(owner.getActivity());
 			owner.tipDialog.showChargingTip(4);
 			break;
 		case R.id.icon_menu:
 			// The menu is reached through the static mainActivity reference on
 			// QuickChargeFragment, not through owner.
 			QuickChargeFragment.mainActivity.openMenu();
 			break;
 		case R.id.fl_progress_battery_info:
 			// starting the battery info page
 	    	Intent intent = new Intent(owner.getActivity(), BatteryInfoActivity.class);
		    // The result of this screen comes back with request code 12, while the RAM screen
		    // below uses 11.
		    owner.getActivity().startActivityForResult(intent, 12);
		    // The transition is set right after starting the activity, which is when
		    // overridePendingTransition takes effect.
		    owner.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
 			break;
		case R.id.fl_ram_info:
			// starting the RAM cleaner
 	    	Intent appManagerIntent = new Intent(owner.getActivity(), CleanRAMActivity.class);
		    appManagerIntent.putExtra("KILL", false);
		    owner.getActivity().startActivityForResult(appManagerIntent, 11);
		    owner.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
			break;
        }
	}

}
