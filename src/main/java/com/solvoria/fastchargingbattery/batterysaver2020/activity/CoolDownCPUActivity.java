/*
 * Runs a CPU cool-down screen. onCreate reads the KILL extra, closes system dialogs, loads the
 * ignored-app list from the settings store, sets up a banner and an interstitial ad, binds the
 * views and applies the stored theme. It then spins a progress wheel while CoolDownScanTask runs
 * with this activity. The task, the done-button listener and the ad listener receive this activity
 * and work through its fields. Back presses are ignored while scanInProgress is true, and
 * onDestroy ends the process unless the launch extras turned killOnExit off.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CoolDownCPUActivity extends Activity {

    InterstitialAd interstitialAd;
    TextView titleText, contentText;
    private FrameLayout boostView;
    FrameLayout coolDownButton;
    ProgressWheel progressWheel;
    ImageView doneImage;
    /**
     * Reset to 0 in onCreate right before the scan task starts.
     */
    int progressCount = 0;

    private com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase settingsStore;
    LinearLayout doneButton; //Final Done Button
    /**
     * Bundle.getBoolean gives false for a missing KILL key, so extras without it disable the kill;
     * with no extras at all the default true stays.
     */
    private boolean killOnExit = true;
    private int themeBackground;
    boolean finished = false;
    /**
     * Starts false, so back works until something sets it; onBackPressed checks it.
     */
    boolean scanInProgress = false;

    /**
     * Replaced in onCreate by the settings store's list before the scan task is started.
     */
    public ArrayList ignoredApps = new ArrayList<>();

    /**
     * Created at field initialisation and attached only to the done button in initViews.
     */
    View.OnClickListener clickListener = new CoolDownClickListener(this);

    private void loadAdsView() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Returns the pixel size of the platform status_bar_height dimension found by name, or 0 when
     * the identifier is missing.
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
     * On KitKat and later, makes the status bar translucent and gives the placeholder view the
     * bar's height and the given color. applyTheme calls it only below Lollipop.
     */
    public void applyStatusBarColor(View viewStatusBar, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int barHeight = getStatusBarHeight();

            viewStatusBar.getLayoutParams().height = barHeight;
            viewStatusBar.setBackgroundColor(color);
        }
    }

    /**
     * Binds the views, applies the Roboto Light font and wires the done button. It must run before
     * applyTheme, which sets the background of boostView bound here.
     */
    public void initViews() {
        Typeface tfLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        boostView = (FrameLayout) findViewById(R.id.view_boost);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_cpu_cool_down);
        doneImage = (ImageView) findViewById(R.id.img_fast_charge_done);
        doneButton = (LinearLayout) findViewById(R.id.ll_btn_done);
        titleText = (TextView) findViewById(R.id.tv_cpu_cool_down_info);
        contentText = (TextView) findViewById(R.id.tv_cpu_cool_down_content_info);
        contentText.setTypeface(tfLight);
        titleText.setTypeface(tfLight);
        ((TextView) findViewById(R.id.tv_done)).setTypeface(tfLight);
        coolDownButton = (FrameLayout) findViewById(R.id.button_cpu_cool_down);
        doneButton.setOnClickListener(clickListener);
    }

    /**
     * Maps the stored THEMES value 1 to 6 onto the five shared ActivityQC colors and one
     * background drawable. It then colors the status bar with themeColor2 and sets the drawable on
     * the boost view. Any other value leaves the colors as they were and the background id at 0,
     * which clears the background. Unlike the RAM screen, this method colors the status bar
     * itself.
     */
    public void applyTheme() {
        int themeInt = Integer.parseInt(settingsStore.getStaticValue("THEMES"));

        switch (themeInt) {
            case 1:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);

                themeBackground = R.drawable.bg_grey;
                break;
            case 2:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);

                themeBackground = R.drawable.bg_idigo;
                break;
            case 3:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);

                themeBackground = R.drawable.bg_pink;
                break;
            case 4:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);

                themeBackground = R.drawable.bg_deep_purole;
                break;
            case 5:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);

                themeBackground = R.drawable.bg_cyan;
                break;
            case 6:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);

                themeBackground = R.drawable.bg_blue;
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            applyStatusBarColor(findViewById(com.solvoria.fastchargingbattery.batterysaver2020.R.id.statusBarBackground), ActivityQC.themeColor2);
        }

        boostView.setBackgroundResource(themeBackground);
    }

    /**
     * Creates the interstitial with the unit id from resources, sets a CoolDownCPUHelper built
     * from this activity as its ad listener, and starts loading.
     */
    public void initInterstitialAd() {
        // Create the InterstitialAd and set it up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(
                com.solvoria.fastchargingbattery.batterysaver2020.R.string.ad_interstitial_unit_id));
        interstitialAd.setAdListener(new CoolDownCPUHelper(this, this));

        AdRequest adRequest = new AdRequest.Builder().b(
                "").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Ignored while scanInProgress is true; otherwise the activity closes with the slide-out and
     * fade animations.
     */
    @Override
    public void onBackPressed() {
        if (!scanInProgress) {
            super.onBackPressed();
            overridePendingTransition(com.solvoria.fastchargingbattery.batterysaver2020.R.anim.slide_out_left,
                    com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solvoria.fastchargingbattery.batterysaver2020.R.layout.activity_cool_down_cpu);

        loadAdsView();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            killOnExit = extras.getBoolean("KILL");
        }

        // Closes open system dialogs, such as the notification shade.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        settingsStore = new com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase(getApplicationContext());
        ignoredApps = null;
        // Loaded before the scan task is started at the end of onCreate.
        ignoredApps = settingsStore.getIgnoredApps();

        // settingsStore must exist before applyTheme reads THEMES, and initViews must run before
        // applyTheme uses boostView.
        initInterstitialAd();
        initViews();
        applyTheme();

        progressCount = 0;
        progressWheel.startSpinning();
        // The wheel spins from before the task starts. THREAD_POOL_EXECUTOR lets this task run
        // alongside other AsyncTasks instead of queuing behind them on the default serial
        // executor.
        new CoolDownScanTask(CoolDownCPUActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

    /**
     * Drops the settings store and empties and drops the ignored list. After super.onDestroy, it
     * ends the process when killOnExit is true.
     */
    @Override
    public void onDestroy() {
        settingsStore = null;

        if (ignoredApps != null) {
            ignoredApps.clear();
        }

        ignoredApps = null;

        super.onDestroy();

        if (killOnExit) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
