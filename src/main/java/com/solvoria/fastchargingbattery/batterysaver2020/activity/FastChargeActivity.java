/*
 * Runs a boost or optimize screen. onCreate reads the KILL and OPTIMIZE extras, loads the
 * ignored-app list from BatteryDoctorDatabase, sets up the banner and the f instance, binds views
 * with animations chosen by optimizeMode, and applies the saved theme. It then creates a
 * BatterySaverController, starts the progress wheel and launches FastChargeScanTask on the thread
 * pool. FastChargeScanTask, FastChargeDoneClickListener and FastChargeProgressHelper each receive
 * this activity. They can reach its package-visible fields such as boostInProgress, boostProgress,
 * progressWheel and doneLayout. While boostInProgress is true the back key is ignored, and
 * onDestroy drops references and can kill the process.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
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
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;

import java.util.ArrayList;

public class FastChargeActivity extends Activity {

    FrameLayout boostButton;

    TextView contentText;

    LinearLayout doneLayout;

    ImageView doneImage;

    private ImageView fastChargeImage;

    private ImageView starImage;

    private ImageView optimizeImage;

    /**
     * Defaults to true; if the intent has extras without KILL, getBoolean sets it to false.
     */
    private boolean killOnExit = true;

    boolean adShown = false;

    private FrameLayout boostView;

    /**
     * While true, onBackPressed does nothing.
     */
    boolean boostInProgress = false;

    /**
     * Reset to 0 in onCreate just before the progress wheel starts spinning.
     */
    int boostProgress = 0;

    /**
     * Must be read from the extras before initViews runs, because initViews chooses which images
     * to show and animate from it.
     */
    boolean optimizeMode = false;

    ProgressWheel progressWheel;

    TextView infoText;

    BatterySaverController optimizer;

    BatteryDoctorDatabase prefs;

    /**
     * Raw list; the initial empty instance is replaced in onCreate by prefs.getIgnoredApps(), and
     * it is cleared and nulled in onDestroy.
     */
    public ArrayList ignoredApps = new ArrayList();

    /**
     * Set only by cases 1 to 6 of applyTheme; any other theme value leaves it 0, and
     * setBackgroundResource(0) removes the background.
     */
    private int backgroundRes;

    f interstitialAd;

    /**
     * Finds the AdView in the inflated layout, so it must run after setContentView.
     */
    private void loadAdsView() {
        AdView adView = (AdView) this.findViewById(R.id.adView);

        adView.a(new d_2().a());

    }

    /**
     * Built once per instance with this activity; initViews attaches it to doneLayout.
     */
    View.OnClickListener clickListener = new FastChargeDoneClickListener(this);

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void tintStatusBar(View view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setBackgroundColor(color);
        }
    }

    /**
     * Every cast to AnimationDrawable assumes the named drawable resource is an animation list;
     * otherwise it throws ClassCastException.
     */
    public void initViews() {

        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        boostView = (FrameLayout) findViewById(R.id.view_boost);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_fast_charge_boosting);
        doneImage = (ImageView) findViewById(R.id.img_fast_charge_done);

        fastChargeImage = (ImageView) findViewById(R.id.img_fast_charge);
        optimizeImage = (ImageView) findViewById(R.id.img_optimize);
        starImage = (ImageView) findViewById(R.id.img_star);
        doneLayout = (LinearLayout) findViewById(R.id.ll_btn_done);
        boostButton = (FrameLayout) findViewById(R.id.button_fast_charge_boosting);

        infoText = (TextView) findViewById(R.id.tv_fast_charge_info);
        contentText = (TextView) findViewById(R.id.tv_fast_charge_content_info);
        
        infoText.setTypeface(light);
        contentText.setTypeface(light);
        ((TextView) findViewById(R.id.tv_done)).setTypeface(light);

        doneLayout.setOnClickListener(clickListener);

        // Optimize mode shows the optimize image, animated, and hides the charge and star images.
        // Otherwise the optimize image is hidden and the other two are animated.
        if (optimizeMode) {
            infoText.setText(R.string.btn_optimize);
            fastChargeImage.setVisibility(View.GONE);
            starImage.setVisibility(View.GONE);
            optimizeImage.setBackgroundResource(R.drawable.animation_boost_ram);
            ((AnimationDrawable) optimizeImage.getBackground()).start();
        } else {
            optimizeImage.setVisibility(View.GONE);
            fastChargeImage.setBackgroundResource(R.drawable.animation_fast_charge);
            ((AnimationDrawable) fastChargeImage.getBackground()).start();
            starImage.setBackgroundResource(R.drawable.animation_star);
            ((AnimationDrawable) starImage.getBackground()).start();
        }
    }

    /**
     * Needs prefs and boostView set, so onCreate calls it after initViews. A non-numeric THEMES
     * value throws in parseInt.
     */
    public void applyTheme() {
        switch (Integer.parseInt(this.prefs.getStaticValue("THEMES"))) {
            case 1:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
                backgroundRes = R.drawable.bg_grey;
                break;
            case 2:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
                backgroundRes = R.drawable.bg_idigo;
                break;
            case 3:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
                backgroundRes = R.drawable.bg_pink;
                break;
            case 4:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
                backgroundRes = R.drawable.bg_deep_purole;
                break;
            case 5:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
                backgroundRes = R.drawable.bg_cyan;
                break;
            case 6:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
                backgroundRes = R.drawable.bg_blue;
                break;
        }

        // API 21 and up colors the status bar directly; older versions use tintStatusBar, which
        // acts only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }

        // Uses the drawable picked by the switch above, so it must come after the switch.
        boostView.setBackgroundResource(backgroundRes);
    }

    /**
     * Creates an f instance bound to this activity. It passes that instance the
     * ad_interstitial_unit_id string, a FastChargeProgressHelper holding this activity in both
     * arguments, and a request built through d_2.
     */
    public void loadInterstitialAd() {
        interstitialAd = new f(FastChargeActivity.this);
        interstitialAd.a(getResources().getString(R.string.ad_interstitial_unit_id));

        FastChargeProgressHelper progressHelper = new FastChargeProgressHelper(FastChargeActivity.this, FastChargeActivity.this);
        interstitialAd.a(progressHelper);

        interstitialAd.a(new d_2()
                .b("")
                .a());
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * While boostInProgress is true the back key is swallowed. Otherwise it finishes with the
     * slide-out and fade animation.
     */
    @Override
    public void onBackPressed() {
        if (!boostInProgress) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_charge);
        loadAdsView();
        // When extras exist but lack KILL or OPTIMIZE, getBoolean gives false for each.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) killOnExit = bundle.getBoolean("KILL");
        Bundle bundleOpt = getIntent().getExtras();
        if (bundleOpt != null) optimizeMode = bundleOpt.getBoolean("OPTIMIZE");
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        prefs = new BatteryDoctorDatabase(getApplicationContext());
        ignoredApps = null;
        // Replaces the empty initial list with the ignored apps stored in prefs.
        ignoredApps = prefs.getIgnoredApps();
        // Order matters: initViews needs optimizeMode already read, and applyTheme needs prefs and
        // the views bound.
        loadInterstitialAd();
        initViews();
        applyTheme();
        optimizer = new BatterySaverController(getApplicationContext());
        boostProgress = 0;
        progressWheel.startSpinning();
        // THREAD_POOL_EXECUTOR runs the scan in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        new FastChargeScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Drops the controller, prefs and app list before super.onDestroy. If killOnExit is true, it
     * then ends the whole process.
     */
    @Override
    public void onDestroy() {
        optimizer = null;
        prefs = null;
        if (ignoredApps != null) {
            ignoredApps.clear();
        }
        ignoredApps = null;
        super.onDestroy();
        if (killOnExit) android.os.Process.killProcess(android.os.Process.myPid());
    }
}
