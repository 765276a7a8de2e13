/*
 * Shows one on/off switch that mirrors whether MyAdminReceiver is an active device administrator,
 * and flips that state on tap. onCreate reads the KILL and UNINSTALL extras, builds the
 * DevicePolicyManager and the ComponentName that every later check uses, binds the views, then
 * applies the saved theme. If UNINSTALL was set, it removes the admin at once and opens the system
 * uninstall screen. Activation goes through the system add-admin screen with request code 15.
 * onActivityResult and onResume both call refreshStatus, so the switch matches the real state on
 * return. Theme colors are written into static fields of ActivityQC, which other screens also
 * read.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.MyAdminReceiver;

public class DeviceAdminActivity
        extends Activity {

    private LinearLayout backButton;
    private FrameLayout rootFrame;
    /**
     * Bound in initViews; refreshStatus and the uninstall path in onCreate need it set first.
     */
    TextView statusText;
    ImageView statusImage;
    private FrameLayout onOffButton;
    private BatteryDoctorDatabase prefs;
    /**
     * Set in onCreate before any click or refresh can happen; onClick and refreshStatus
     * dereference it and adminComponent without null checks.
     */
    DevicePolicyManager policyManager;
    ComponentName adminComponent;

    /**
     * Stays true only when the intent has no extras at all; if extras exist but lack KILL,
     * getBoolean returns false and the process survives onDestroy.
     */
    private boolean killOnExit = true;
    /**
     * Set from the UNINSTALL extra; when true, onCreate removes the admin and opens the uninstall
     * screen before the user touches anything.
     */
    private boolean uninstallRequested = false;
    /**
     * Needs prefs already created and the layout inflated. Integer.parseInt throws if the stored
     * THEMES value is not numeric. A value outside 1 to 6 matches no case and leaves the
     * ActivityQC colors as they were last set.
     */
    private void applyTheme() {
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        ((TextView) findViewById(R.id.tv_on_off)).setTypeface(light);
        ((TextView) findViewById(R.id.tv_title_content)).setTypeface(light);
        ((TextView) findViewById(R.id.tv_content)).setTypeface(light);
        ((TextView) findViewById(R.id.title_name)).setTypeface(regular);

        // For example, a stored "3" selects the five pink colors, and themeColor2 of that set then
        // tints the status bar.
        switch (Integer.parseInt(this.prefs.getStaticValue("THEMES"))) {
            case 1:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 2:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
                break;
            case 3:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
                break;
            case 4:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
                break;
            case 5:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
                break;
            case 6:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
                break;
        }

        // API 21 and up colors the status bar directly; older versions go through tintStatusBar,
        // which acts only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }

        ((TextView) findViewById(R.id.tv_title_content)).setTextColor(ActivityQC.themeColor3);
        // rootFrame is assigned here rather than in initViews, so it is null until applyTheme has
        // run.
        rootFrame = (FrameLayout) findViewById(R.id.frameview);
        rootFrame.setBackgroundColor(ActivityQC.themeColor1);
    }

    /**
     * Created with the instance, before onCreate, but it reads the fields only when a click
     * arrives, by which time onCreate has set them.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_on_off:

                    // When the admin is active, the click updates the switch to off directly
                    // instead of calling refreshStatus, then opens the uninstall screen.
                    if (policyManager
                            .isAdminActive(adminComponent)) { //If it is, deactivate it.
                        policyManager
                                .removeActiveAdmin(adminComponent);
                        statusImage.setImageResource(
                                R.drawable.setting_off);
                        statusText.setText(R.string.off);

                        statusText.setTextColor(getResources().getColor(R.color.color_black));

                        // Builds a "package:" URI from the app_package string resource;
                        // ACTION_DELETE opens the system uninstall confirmation for that package.
                        Uri packageUri = Uri.parse("package:"
                                + getString(R.string.app_package));
                        Intent packageIntent = new Intent(
                                Intent.ACTION_DELETE, packageUri);
                        startActivity(packageIntent);
                    } else { //If it is not activated, create intent to activate it.
                        Intent intent = new Intent(
                                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                        intent.putExtra(
                                DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                                adminComponent);
                        // Request code 15 must match the check in onActivityResult.
                        startActivityForResult(intent, 15);
                    }
                    break;
                case R.id.icon_back:
                    // finish leads to onDestroy, which kills the process when killOnExit is true.
                    finish();
                    break;
            }

        }

    };

    /**
     * Asks DevicePolicyManager for the live state on every call. The on color comes from
     * ActivityQC.themeColor3, so it depends on applyTheme having set it.
     */
    private void refreshStatus() {
        if (policyManager
                .isAdminActive(adminComponent)) {
            statusImage.setImageResource(
                    R.drawable.setting_on);
            statusText.setText(R.string.on);
            statusText.setTextColor(ActivityQC.themeColor3);
        } else {
            statusImage.setImageResource(
                    R.drawable.setting_off);
            statusText.setText(R.string.off);
            statusText.setTextColor(getResources().getColor(R.color.color_black));
        }

    }

    /**
     * Must run before refreshStatus and before the uninstall branch in onCreate, since both write
     * to statusText and statusImage.
     */
    public void initViews() {
        backButton = (LinearLayout) findViewById(R.id.icon_back);
        onOffButton = (FrameLayout) findViewById(R.id.fl_on_off);
        backButton.setOnClickListener(clickListener);
        onOffButton.setOnClickListener(clickListener);
        statusText = (TextView) findViewById(R.id.tv_on_off);
        statusImage = (ImageView) findViewById(R.id.img_on_off);
    }

    /**
     * From API 19 it makes the status bar translucent, sets the given view's height to the status
     * bar height and colors that view, so the color shows behind the bar. Below API 19 it does
     * nothing.
     */
    public void tintStatusBar(View view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setBackgroundColor(color);
        }
    }

    public int getStatusBarHeight() {
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is not found,
        // and then the method returns a height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request 15 refreshes here; after a cancel, the switch is
        // still refreshed by onResume, which runs after this callback.
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) { //If the resultCode is -1 the admin was enabled.
                refreshStatus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, to replace the default exit
        // animation.
        overridePendingTransition(R.anim.slide_out_left,R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the CLOSE_SYSTEM_DIALOGS broadcast before the layout is set.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        setContentView(R.layout.activity_divice_admin);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            killOnExit = bundle.getBoolean("KILL");
            uninstallRequested = bundle.getBoolean("UNINSTALL");
        }

        // Must be created before applyTheme, which reads THEMES from it.
        prefs = new BatteryDoctorDatabase(getApplicationContext());

        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this,
                MyAdminReceiver.class);

        // initViews comes first because the uninstall branch below writes to statusImage and
        // statusText.
        initViews();
        applyTheme();

        if (uninstallRequested) {
            // Unlike the click path, this removes the admin without first checking isAdminActive.
            policyManager.removeActiveAdmin(adminComponent);
            statusImage.setImageResource(R.drawable.setting_off);
            statusText.setText(R.string.off);
            statusText.setTextColor(getResources().getColor(R.color.color_black));

            Uri packageUri = Uri.parse("package:"
                    + getString(R.string.app_package));
            Intent packageIntent = new Intent(
                    Intent.ACTION_DELETE, packageUri);
            startActivity(packageIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kills this app's whole process after normal teardown, ending every component running in
        // it.
        if (killOnExit) android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, which covers a return from the add-admin or uninstall
        // screens.
        refreshStatus();
    }

}
