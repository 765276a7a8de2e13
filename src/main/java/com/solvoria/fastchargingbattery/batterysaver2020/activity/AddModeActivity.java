/*
 * Provides a form for creating or editing a saved power mode. The form has switches for Wi-Fi,
 * Bluetooth, mobile data, sync, haptic feedback and sound, plus brightness and screen-timeout
 * values. The views are coloured from the static colours in ActivityQC and set in fonts loaded
 * from assets. onCreate binds the views, and when the launching intent carries extras it fills
 * them from the serialized SaveMode under "EDIT_MODE" and keeps its list position.
 * setBrightnessLevel and setScreenTimeout turn the stored strings into numbered levels held in
 * fields beside the shown text. Clicks on back, done, brightness and timeout all go to one
 * AddModeClickListener built with this activity.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.switchbutton.SwitchButton;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

public class AddModeActivity extends Activity {
    /*Save mode*/
    SaveMode editedMode;
    /**
     * List position read from the "EDIT_MODE_POSITION" extra; it stays 0 when the activity starts
     * without extras.
     */
    int editPosition;
    TextView tvBrightnesValue, tvTimeoutValue;
    SwitchButton switchWifi, switchBluetooth, switchData, switchSync, switchFeedback, switchSound;

    EditText titleName;

    SaveMode defaultMode = new SaveMode();

    private LinearLayout backIcon, doneLayout;

    /**
     * Numbered levels from 1 to 7, set by setBrightnessLevel and setScreenTimeout. The defaults 5
     * and 1 are the levels those methods give for "50%" and "15s", so a new mode starts at those
     * values.
     */
    int brightnessLevel = 5, timeoutLevel = 1;
    /**
     * Becomes true whenever the intent has any extras bundle, not only when "EDIT_MODE" is
     * present.
     */
    boolean isEditing = false;

    private FrameLayout frameLayout;
    private TextView tvAddModeTitle;
    private TextView tvConnection;
    private TextView tvDevice;
    private FrameLayout brightnessLayout;
    private FrameLayout screenTimeoutLayout;
    private ImageView imgWifi;
    private ImageView imgData;
    private ImageView imgBluetooth;
    private ImageView imgSync;
    private ImageView imgBrightness;
    private ImageView imgScreenTimeout;
    private ImageView imgHapticFeedback;
    private ImageView imgSound;

    /**
     * Must run after onCreate has bound tvTimeoutValue and tvBrightnesValue, because it colours
     * them without looking them up; calling it earlier would reach null fields.
     */
    private void initViews(){

        frameLayout = (FrameLayout) findViewById(R.id.frameview);
        frameLayout.setBackgroundColor(ActivityQC.themeColor);

        tvTimeoutValue.setTextColor(ActivityQC.itemColor);
        tvBrightnesValue.setTextColor(ActivityQC.itemColor);

        tvAddModeTitle =(TextView) findViewById(R.id.tv_add_mode);
        tvConnection =(TextView) findViewById(R.id.tv_connect);
        tvDevice =(TextView) findViewById(R.id.tv_device);

        tvAddModeTitle.setTextColor(ActivityQC.themeColor);
        tvConnection.setTextColor(ActivityQC.themeColor);
        tvDevice.setTextColor(ActivityQC.themeColor);


    }


    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * On KitKat and later, makes the status bar translucent so content draws under it, then sizes
     * the given placeholder view to the bar height and paints it, which gives the look of a
     * coloured bar. Below KitKat it does nothing. onCreate calls it only below Lollipop, so in
     * practice it acts on KitKat alone.
     */
    public void setStatusBarTint(View view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            // Changes the view's existing layout params object in place, so the view needs layout
            // params from its layout before this runs.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = statusBarHeight;
            view.setBackgroundColor(color);
        }
    }

    /**
     * Maps a stored brightness string to a level. "1000" stands for automatic and gives level 1
     * with the auto label; "10%" through "100%" give 2 to 7, so "30%" gives level 4 and the label
     * "30%". A string outside this list keeps the previous level but is still shown as the label.
     */
    public void setBrightnessLevel(String mode) {
        if(mode.equals("1000")){
            brightnessLevel = 1;
            tvBrightnesValue.setText(R.string.auto);
        }else {
            if (mode.equals("10%")) {
                brightnessLevel = 2;
            } else if (mode.equals("20%")) {
                brightnessLevel = 3;
            } else if (mode.equals("30%")) {
                brightnessLevel = 4;
            } else if (mode.equals("50%")) {
                brightnessLevel = 5;
            } else if (mode.equals("80%")) {
                brightnessLevel = 6;
            } else if (mode.equals("100%")) {
                brightnessLevel = 7;
            }
            tvBrightnesValue.setText(mode);
        }
    }

    /**
     * Maps a timeout code to a level from 1 to 7 and its string resource; for example, "2m" gives
     * level 4 and timeout_2m. An unknown code changes neither the level nor the label.
     */
    public void setScreenTimeout(String mode) {

        if(mode.equals("15s")){
            timeoutLevel = 1;
            tvTimeoutValue.setText(R.string.timeout_15s);
        }else if(mode.equals("30s")){
            timeoutLevel = 2;
            tvTimeoutValue.setText(R.string.timeout_30s);
        }else if (mode.equals("1m")) {
            timeoutLevel = 3;
            tvTimeoutValue.setText(R.string.timeout_1m);
        } else if (mode.equals("2m")) {
            timeoutLevel = 4;
            tvTimeoutValue.setText(R.string.timeout_2m);
        } else if (mode.equals("5m")) {
            timeoutLevel = 5;
            tvTimeoutValue.setText(R.string.timeout_5m);
        } else if (mode.equals("10m")) {
            timeoutLevel = 6;
            tvTimeoutValue.setText(R.string.timeout_10m);
        } else if (mode.equals("30m")) {
            timeoutLevel = 7;
            tvTimeoutValue.setText(R.string.timeout_30m);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super so the slide-out and fade animations replace the default transition of
        // the finishing activity.
        overridePendingTransition(R.anim.slide_out_left,R.anim.fade_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_mode_save_activity);

        // Both fonts come from the app's assets folder and are applied to the labels further down.
        Typeface typeFaceLight = Typeface.createFromAsset(getAssets(), "fonts/" + "Roboto-Light.ttf");
        Typeface typeFaceRegular = Typeface.createFromAsset(getAssets(), "fonts/" + "Roboto-Regular.ttf");
        // Lollipop and later colour the status bar directly; older versions fall back to the
        // placeholder view through setStatusBarTint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.statusBarColor);
        } else {
            setStatusBarTint(findViewById(R.id.statusBarBackground), ActivityQC.statusBarColor);
        }

        switchWifi = (SwitchButton) findViewById(R.id.mode_wifi);
        switchBluetooth = (SwitchButton) findViewById(R.id.mode_bluetooth);
        switchData = (SwitchButton) findViewById(R.id.mode_mobile_data);
        switchSync = (SwitchButton) findViewById(R.id.mode_Sync);
        switchFeedback = (SwitchButton) findViewById(R.id.mode_haptic_feedback);
        switchSound = (SwitchButton) findViewById(R.id.mode_sound);


        // Defaults for a new mode: Wi-Fi and sound on, and the other switches left as the layout
        // sets them. An edited mode overwrites all six switches below.
        switchWifi.setChecked(true);
        switchSound.setChecked(true);


        backIcon = (LinearLayout) findViewById(R.id.icon_back);
        doneLayout = (LinearLayout) findViewById(R.id.btn_done);
        titleName = (EditText) findViewById(R.id.title_name);



        tvBrightnesValue= (TextView) findViewById(R.id.mode_brightness);
        tvTimeoutValue= (TextView) findViewById(R.id.mode_screen_timeout);

        brightnessLayout = (FrameLayout) findViewById(R.id.fl_brightness);
        screenTimeoutLayout = (FrameLayout) findViewById(R.id.fl_screen_time_out);


        tvBrightnesValue.setTypeface(typeFaceLight);
        tvTimeoutValue.setTypeface(typeFaceLight);

        // Extras mean edit mode. The SaveMode must carry a non-null name and non-null setting
        // strings, since each is dereferenced. A setting equal to "1" turns its switch on, and any
        // other value turns it off.
        Bundle bundleEdit = getIntent().getExtras();
        if(bundleEdit!=null){
            isEditing = true;
            editPosition = bundleEdit.getInt("EDIT_MODE_POSITION");
            // The cast throws if something other than a SaveMode is stored under this key.
            editedMode = (SaveMode) bundleEdit.getSerializable("EDIT_MODE");
            titleName.setText(editedMode.getName().toString());
            if (editedMode.getWifi().equals("1")) {
                switchWifi.setChecked(true);

            } else switchWifi.setChecked(false);
            if (editedMode.getBluetooth().equals("1")) {
                switchBluetooth.setChecked(true);

            } else switchBluetooth.setChecked(false);
            if (editedMode.getMobileData().equals("1")) {
                switchData.setChecked(true);

            } else switchData.setChecked(false);
            if (editedMode.getSync().equals("1")) {
                switchSync.setChecked(true);

            } else switchSync.setChecked(false);
            if (editedMode.getHapticFeedback().equals("1")) {
                switchFeedback.setChecked(true);

            } else switchFeedback.setChecked(false);
            if (editedMode.getSound().equals("1")) {
                switchSound.setChecked(true);

            } else switchSound.setChecked(false);

            // These labels are set again by setBrightnessLevel and setScreenTimeout at the end of
            // this block, which also record the numeric levels.
            if (editedMode.getBrightness().equals("1000")) {
                tvBrightnesValue.setText(R.string.auto);
            } else tvBrightnesValue.setText(editedMode.getBrightness().toString());

            if (editedMode.getScreenTimeout().equals("15s")) {
                tvTimeoutValue.setText(R.string.timeout_15s);
            }
            if (editedMode.getScreenTimeout().equals("30s")) {
                tvTimeoutValue.setText(R.string.timeout_30s);
            }
            if (editedMode.getScreenTimeout().equals("1m")) {
                tvTimeoutValue.setText(R.string.timeout_1m);
            }
            if (editedMode.getScreenTimeout().equals("2m")) {
                tvTimeoutValue.setText(R.string.timeout_2m);
            }
            if (editedMode.getScreenTimeout().equals("5m")) {
                tvTimeoutValue.setText(R.string.timeout_5m);
            }
            if (editedMode.getScreenTimeout().equals("10m")) {
                tvTimeoutValue.setText(R.string.timeout_10m);
            }
            if (editedMode.getScreenTimeout().equals("30m")) {
                tvTimeoutValue.setText(R.string.timeout_30m);
            }
            setBrightnessLevel(editedMode.getBrightness());
            setScreenTimeout(editedMode.getScreenTimeout());
        }

        // All four views share the single listener instance held in the clickListener field.
        backIcon.setOnClickListener(clickListener);

        doneLayout.setOnClickListener(clickListener);

        brightnessLayout.setOnClickListener(clickListener);

        screenTimeoutLayout.setOnClickListener(clickListener);


        imgWifi=(ImageView)findViewById(R.id.img_wifi);
        imgData=(ImageView)findViewById(R.id.img_mobile_data);
        imgBluetooth=(ImageView)findViewById(R.id.img_bluetooth);
        imgSync=(ImageView)findViewById(R.id.img_sync);
        imgBrightness=(ImageView)findViewById(R.id.img_brightness);
        imgScreenTimeout=(ImageView)findViewById(R.id.img_screen_time_out);
        imgHapticFeedback=(ImageView)findViewById(R.id.img_haptic);
        imgSound=(ImageView)findViewById(R.id.img_sound);

        // Icons are tinted with the shared item colour, the same colour initViews gives the value
        // labels.
        imgWifi.setColorFilter(ActivityQC.itemColor);
        imgData.setColorFilter(ActivityQC.itemColor);
        imgBluetooth.setColorFilter(ActivityQC.itemColor);
        imgSync.setColorFilter(ActivityQC.itemColor);
        imgBrightness.setColorFilter(ActivityQC.itemColor);
        imgScreenTimeout.setColorFilter(ActivityQC.itemColor);
        imgHapticFeedback.setColorFilter(ActivityQC.itemColor);
        imgSound.setColorFilter(ActivityQC.itemColor);

        // Placed after tvBrightnesValue and tvTimeoutValue are looked up above, which it depends
        // on. It also binds the heading TextViews that the next lines style, so it must stay
        // before them.
        initViews();

        tvAddModeTitle.setTypeface(typeFaceLight);

        tvConnection.setTypeface(typeFaceLight);

        tvDevice.setTypeface(typeFaceLight);

        // Same view as titleName, looked up again under the same id.
        EditText tvModeName = (EditText)findViewById(R.id.title_name);
        tvModeName.setTypeface(typeFaceLight);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTypeface(typeFaceRegular);

        TextView tvConWifi = (TextView) findViewById(R.id.tv_wifi);
        tvConWifi.setTypeface(typeFaceLight);

        TextView tvConData = (TextView) findViewById(R.id.tv_data);
        tvConData.setTypeface(typeFaceLight);

        TextView tvConBluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tvConBluetooth.setTypeface(typeFaceLight);

        TextView tvConSync = (TextView) findViewById(R.id.tv_sync);
        tvConSync.setTypeface(typeFaceLight);

        TextView tvBrightness = (TextView) findViewById(R.id.tv_brightness);
        tvBrightness.setTypeface(typeFaceLight);

        TextView tvTimeout = (TextView) findViewById(R.id.tv_screen_timeout);
        tvTimeout.setTypeface(typeFaceLight);

        TextView tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        tvFeedback.setTypeface(typeFaceLight);

        TextView tvSound = (TextView) findViewById(R.id.tv_sound);
        tvSound.setTypeface(typeFaceLight);



    }

    /**
     * The lifecycle overrides here only forward to the superclass.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onPause() {


        super.onPause();

    }

    @Override
    public void onResume() {


        super.onResume();
    }

    /**
     * Created as a field initialiser, so it already exists when onCreate registers it; the
     * listener is given this activity as its host.
     */
    View.OnClickListener clickListener = new AddModeClickListener(this);
}
