/*
 * Wraps Android system services and system settings so callers can read and switch the device
 * features a power-saving profile touches: Wi-Fi, Bluetooth, mobile data, sync, brightness,
 * rotation, screen timeout, haptic feedback, ringer mode, airplane mode and GPS. The Context given
 * to the constructor is the shared state, and most methods check it for null first, then do
 * nothing or return a fixed default. Setters write straight into Settings.System or call the
 * matching manager, and getters read the same keys, so a value read back can be handed to the
 * paired setter. Mobile data is reached through reflection on ConnectivityManager, while airplane
 * mode and location are only read and opened as settings screens, not switched.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BatterySaverController   {
    /**
     * Filled by the two mobile-data methods each time they run; it stays null until one of them
     * has been called.
     */
    ConnectivityManager connectivityManager;
    /**
     * Fetched once in the constructor; the Wi-Fi methods check this for null instead of the
     * context.
     */
    private WifiManager wifiManager;
    private Context context;
    /**
     * Read once when the object is built; it is null on a device without Bluetooth, which the
     * Bluetooth methods treat as a no-op or as off.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public BatterySaverController (Context context) {
        this.context = context;

        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * @return 1 if an entry with the given package name exists, 2 otherwise
     */
    public int findEntryState(ArrayList<AppInfo> apps, String packageName) {
        // State starts at 2 for an empty list and 0 otherwise, but each miss in the loop sets it
        // to 2, so 0 is never returned: for entries a, b and target b, the first pass sets 2 and
        // the second finds b and breaks with 1. A null packageName matches nothing and gives 2.
        int state;
        int index = 0;
        if (apps.size() == 0) {
            state = 2;
        } else {
            state = 0;
        }
        while (index < apps.size()) {
            // Calls equals on each entry's name, so an entry whose package name is null throws
            // NullPointerException.
            if (apps.get(index).getPackageName().equals(packageName)) {
                state = 1;
                break;
            }
            index++;
            state = 2;
        }
        return state;
    }
    /**
     * Maps 0 to manual and 1 to automatic brightness, the same values getBrightnessMode reads
     * back; any other value writes nothing.
     */
    public void setBrightnessMode(int brightnessmode) {
        if (context == null) {

        } else {
            switch (brightnessmode) {
                case 0:
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    break;
                case 1:
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    break;
            }
        }
    }

    public void setWifi (boolean state){
        if (wifiManager != null) {
            // The flag goes straight to WifiManager and the boolean result of setWifiEnabled is
            // ignored.
            wifiManager.setWifiEnabled (state);
        }
    }
    public boolean isWifiEnabled () {
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled ();
    }
    /**
    *
    * method to set brightness
    *
    */
      public void setBrightness(int brightness) {
          // Takes a percentage and scales it to the 0..255 setting range with integer math: 50
          // gives 255*50/100 = 127 and 100 gives 255. Manual mode is written first so the stored
          // value is the one the screen uses.
          if (context == null) {

          } else {
        // Turn off auto mode
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Calculate brightness
        int brightnessValue = 255 * brightness /100;
        // Change brightness
        Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightnessValue );
          }
    }

    /**
     * Looks up setMobileDataEnabled(boolean) on the runtime ConnectivityManager class and invokes
     * it; if the method is missing or the call throws, the stack trace is printed and nothing else
     * happens, so the caller gets no sign of failure.
     */
    public void setMobileDataEnabled(boolean enabled) {
        if (context == null) {

        } else {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Method setMobileDataEnabledMethod = connectivityManager.getClass().getMethod("setMobileDataEnabled", Boolean.TYPE);
                setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();

            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Calls getMobileDataEnabled, looked up only among the methods declared on the manager's own
     * runtime class and made accessible; any lookup or invocation failure leaves the default, so
     * false means either off or unknown.
     */
    public boolean isMobileDataEnabled() {
        boolean mobileDataEnabled = false; // Assume disabled
        if (context == null) {

        } else {
             connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Class cmClass = Class.forName(connectivityManager.getClass().getName());
                Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
                method.setAccessible(true); // Make the method callable
                // get the setting for "mobile data"
                mobileDataEnabled = (Boolean)method.invoke(connectivityManager);
            } catch (Exception e) {
                // Some problem accessible private API
               e.printStackTrace();
            }
        }
        return mobileDataEnabled;
    }
    /**
     * Method to set auto rotation
     * @param rotation value will be 1 when rotation on and 0 if rotation off
     */
    public  void setAutoRotation(int rotation) {
        if (context == null) {
            return;
        } else {
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, rotation);
        }
    }

    /**
     * Method to turn on/off auto sync
     * @param autoSync true will turn on auto sync
     */
    public  void setAutoSync(boolean autoSync) {
        if (context == null) {
            return;
        } else {
            // The sync flag is a static, device-wide ContentResolver setting; the context only
            // gates the call and is not passed in.
            ContentResolver.setMasterSyncAutomatically(autoSync);
        }
    }

    public  boolean isAutoSync() {
        if (context == null) {
            return false;
        } else {
            return ContentResolver.getMasterSyncAutomatically();
        }
    }

    /**
     * Method to set the screen timeout
     * @param time is time to turn off the screen
     */
    public void setScreenTimeout(int time) {
        if (context == null) {
            return;
        } else {
            try {
                // The value is stored as given, in milliseconds, under the same key
                // getScreenTimeout reads; failures are printed and swallowed.
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to turn on/off bluetooth
     */
    public void setBluetoothEnabled(boolean enabled) {
        if (context == null) {
            return;
        } else if (bluetoothAdapter != null) {
            if (enabled) {
                // enable and disable only start the change, so isBluetoothEnabled may still report
                // the old state right after.
                bluetoothAdapter.enable();
            } else {
                bluetoothAdapter.disable();
            }
        }
    }
    public boolean isBluetoothEnabled() {
           if (context == null) {
               return false;
           } else if (bluetoothAdapter == null) {
               return false;
           } else return bluetoothAdapter.isEnabled();
    }
    /**
     * Method to get brightness mode
     * @return mode of brightness 1 when auto mode on and 0 when manual mode
     */
    public int getBrightnessMode() {
        // Returns 0, the manual code, without a context and -1 when the setting is absent, so a
        // caller testing for 1 treats both as not automatic.
        if (context == null) {
            return 0;
        } else {
            int brightnessmode = -1;
            try {
                brightnessmode = Settings.System.getInt(context.getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Settings.SettingNotFoundException e) {

            }
            return brightnessmode;
        }
    }
    /**
     * Accepts the codes getRingerMode2 returns, which match AudioManager's constants: 0 silent, 1
     * vibrate, 2 normal; other values change nothing. Each break sits inside both try and catch,
     * so no case falls into the next even when setRingerMode throws.
     */
    public void setRingerMode2(int mode) {
        if (context == null) {

        } else switch (mode) {

            case 0:
                {
                    try {
                        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        break;
                    }catch (Exception e) {
                        e.printStackTrace();
                        break;}

            }case 1:
                    {try {
                        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        break;
                    }catch (Exception e) {e.printStackTrace();
                    break;}}
                case 2:
                    {try {
                        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        break;}
                    catch (Exception e){e.printStackTrace();
                        break
                                ;}}
                default:
                    break;

            }
        }



    /**
     * Method to get auto rotation
     * @return 1 when auto rotation on and 0 when off
     */
      public int getAutoRotation() {
          // Stays 0 both without a context and when the setting is missing, so off and unknown
          // look the same.
          int result = 0;
        if (context == null) {


        } else {
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        }
          return result;
    }

    /**
     * Method to disable/enable touch feedback
     * @param enabled 1 will enable and 0 will disable
     */
    public void setHapticFeedback(int enabled) {
        if (context == null) {

        } else {
            // The int is written unchecked, and a failure such as a missing write permission is
            // only printed.
            try {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method which check airplane mode on or off
     * @return true if airplane mode on
     */
    public boolean isAirplaneModeOn() {
        boolean isAirplaneModeOn = false;
        if (context == null) {

        } else {
            // Any nonzero stored value counts as on; a missing key falls back to 0, read as off.
            isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
        return  isAirplaneModeOn;
    }

    /**
     * Method to open airplane mode settings
     */
    public void openAirplaneSettings() {
        if (context == null) {

        } else {
            // Only opens the system screen so the user can change the mode; isAirplaneModeOn reads
            // the outcome afterwards.
            context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        }
    }

    /**
     * Method which check gps on or off
     * @return true if gps mode on
     */
    public boolean isGpsEnabled() {
        boolean gpsEnabled = false;
        if (context == null) {

        } else {
            final LocationManager manager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Checks the GPS provider alone, so location served only by the network provider still
            // reads as false.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsEnabled = true;
            }
        }
        return gpsEnabled;
    }

    /**
     * Method to open location settings
     */
    public void openLocationSettings() {
        if (context == null) {

        } else {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public int getScreenTimeout() {
        int timeout = 0;
        if (context == null) {

        } else {
            // Gives 0 without a context and -1 when the key is missing, neither of which is a real
            // timeout length.
            timeout = Settings.System.getInt(context.getContentResolver(),
                   Settings.System.SCREEN_OFF_TIMEOUT, -1);
        }
        return timeout;
    }
    public int getRingerMode2() {
        if (context == null) {
            return 0;
        } else {
            // Without a context the method returns 0, the same code as silent mode.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager.getRingerMode();
        }
    }


}
