/*
 * Runs a RAM boost screen. onCreate binds the layout, loads a banner and an interstitial ad,
 * paints the views from the stored theme, shows current and total memory, loads the ignored-app
 * list and then starts CleanRamTask with this activity. The task, the click listeners and the ad
 * listener all receive this activity and work through its public and package-visible fields, such
 * as the lists, boostSize and the views. updateMemoryInfo and updateBoostText turn sizes into MB
 * or GB text. Back presses are swallowed until exitAllowed turns true, and by default destroying
 * the screen ends the whole app process.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CleanRAMActivity extends Activity {

    public com.solvoria.fastchargingbattery.batterysaver2020.model.AppListAdapter appListAdapter;
    CircularProgressView progressBar; //Progress bar showing progress of RAM boosting
    ActivityManager activityManager;
    com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase settingsStore; //Settings Store

    InterstitialAd interstitialAd;
    ProgressWheel boostDoneProgress; //Progress shown when boosting is done
    ImageView boostDoneImage; //Image shown when boosting is done
    PackageManager packageManager;
    LinearLayout doneButton, scanFinishLayout, boostButton;//Final Done Button and the upper layout holding information
    FrameLayout batteryInfoButton, boostView;

    TextView scanningInfoText, boostCompleteText;
    private TextView scanFinishText, currentText, totalText, unitText, scanningText;

    private LinearLayout actionBarLayout, ramInfoLayout;
    ListView listView;
    ImageView boostImage;

    int scanProgress = 0;
    /**
     * Raw lists left public so objects built with this activity can reach them; onDestroy clears
     * both and sets them to null.
     */
    public ArrayList processList = new ArrayList<>();
    public ArrayList pendingList = new ArrayList<>();
    List appList;

    private LinearLayout backIcon;

    /**
     * Both in MB: freeMemory comes from ActivityManager's availMem, totalMemory from
     * /proc/meminfo, and totalMemory is -1 when that file cannot be read.
     */
    private long freeMemory = 0, totalMemory = 0;
    long boostSize = 0; // Amount of RAM boosted
    /**
     * Set from the launch intent's KILL extra whenever any extras exist. Bundle.getBoolean returns
     * false for a missing key, so extras without KILL turn the process kill off, while no extras
     * at all keep the default true.
     */
    private boolean killOnExit = true;

    private int themeBackground, themeBackgroundAlt;

    ActivityManager processActivityManager;

    boolean finished = false;

    /**
     * Replaced in onCreate by the list from the settings store before the clean task is started.
     */
    public ArrayList ignoredApps = new ArrayList<>();

    /**
     * Starts false, so onBackPressed does nothing until something sets it.
     */
    boolean exitAllowed = false;

    /**
     * Created during field initialisation, before onCreate runs, and shared by the back icon, the
     * boost button and the done button.
     */
    View.OnClickListener clickListener = new CleanRAMClickListener(this);

    private void loadAdsView() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setListListeners() {
        listView.setOnItemClickListener(new CleanRAMItemClickListener(this));
        listView.setOnItemLongClickListener(new CleanRAMItemLongClickListener(this));
    }

    /**
     * Available RAM in bytes divided by 1048576 gives MB, and total RAM comes from /proc/meminfo;
     * used is total minus free. Values under 1024 MB print as whole MB, larger ones as GB with two
     * decimals. Total 3812 MB gives /3.72, and with 1500 MB free the used figure is 2312 MB, shown
     * as 2.26.
     */
    private void updateMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        freeMemory = memoryInfo.availMem / 1048576L;
        totalMemory = readTotalMemoryMb();
        double totalMem = totalMemory;
        if (totalMem < 1024) {
            totalText.setText ("/" + (int) totalMem + getString(R.string.mb));
        } else {
            totalText.setText(String.format("/%.2f" + getString(R.string.gb), (totalMem / 1024)));
        }
        double curr = totalMemory - freeMemory;
        if (curr < 1024) {
            currentText.setText((int) curr + getString(R.string.mb));
        } else {
            currentText.setText(String.format("%.2f" + getString(R.string.gb), curr / 1024));
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns its pixel size, or 0
     * when the identifier is not found.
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
     * Acts only on KitKat and later: it makes the status bar translucent and sizes the given
     * placeholder view to the bar's height so its color shows behind the bar. onCreate calls it
     * only below Lollipop, so on older releases nothing changes.
     */
    @SuppressLint("InlinedApi")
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
     * Creates the interstitial with the unit id from resources, registers a CleanRAMProgressView
     * built from this activity as its ad listener, and starts loading. onDestroy sets the field
     * back to null.
     */
    public void initInterstitialAd() {
        // Create the InterstitialAd and set it up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(
                R.string.ad_interstitial_unit_id));
        interstitialAd.setAdListener(new CleanRAMProgressView(this, this));

        AdRequest adRequest = new AdRequest.Builder().b(
                "").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Binds every view field, applies the Roboto Light and Regular fonts from assets, and hooks up
     * the click and list listeners. It must run after setContentView and before applyTheme, which
     * paints several of the views bound here. The boost button gets the shared listener but starts
     * unclickable.
     */
    public void initViews(){
        Typeface tfLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        backIcon = (LinearLayout)findViewById(R.id.icon_back);
        progressBar = (CircularProgressView) findViewById(R.id.progress_bar);
        boostDoneProgress = (ProgressWheel) findViewById(R.id.progress_bar_boost_done);
        boostDoneImage = (ImageView) findViewById(R.id.img_boosting_done);
        doneButton = (LinearLayout) findViewById(R.id.ll_btn_done);
        batteryInfoButton = (FrameLayout) findViewById(R.id.button_battery_info);
        scanFinishLayout = (LinearLayout) findViewById(R.id.ll_view_ram_scan_finish);
        listView = (ListView) findViewById(R.id.list_view);
        scanningInfoText = (TextView) findViewById(R.id.tv_ram_scanning_info);
        scanFinishText = (TextView) findViewById(R.id.tv_ram_scan_finish);
        currentText = (TextView) findViewById(R.id.tv_ram_current);
        totalText = (TextView) findViewById(R.id.tv_ram_total);
        unitText = (TextView) findViewById(R.id.tv_ram_unit);

        scanningInfoText.setTypeface(tfLight);
        scanFinishText.setTypeface(tfLight);
        currentText.setTypeface(tfLight);
        totalText.setTypeface(tfLight);
        unitText.setTypeface(tfLight);
        scanningText = (TextView) findViewById(R.id.tv_scanning);
        boostCompleteText = (TextView) findViewById(R.id.tv_boost_complete_info);
        scanningText.setTypeface(tfLight);
        boostCompleteText.setTypeface(tfLight);
        boostButton = (LinearLayout) findViewById(R.id.btn_boost);
        boostView = (FrameLayout) findViewById(R.id.view_boost);
        boostImage = (ImageView) findViewById(R.id.img_ram_boost);
        backIcon.setOnClickListener(clickListener);
        boostButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        boostButton.setClickable(false);
        setListListeners();

        actionBarLayout = (LinearLayout) findViewById(R.id.frameview_actionbar);
        ramInfoLayout = (LinearLayout) findViewById(R.id.ll_view_ram_info);
        ((TextView) findViewById(R.id.title_name)).setTypeface(tfRegular);
        ((TextView) findViewById(R.id.tv_ram_freeable)).setTypeface(tfLight);
        ((TextView) findViewById(R.id.tv_done)).setTypeface(tfLight);
    }

    /**
     * Maps the stored THEMES value 1 to 6 onto five shared ActivityQC colors and two background
     * drawables, then paints the action bar, RAM info panel, boost view, scanning text and
     * progress bar. For any other number no case runs. The ActivityQC colors then keep their
     * earlier values, and both backgrounds stay at resource id 0, which setBackgroundResource
     * treats as no background.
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
                themeBackgroundAlt = R.drawable.bg_grey_2;
                break;
            case 2:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);

                themeBackground = R.drawable.bg_idigo;
                themeBackgroundAlt = R.drawable.bg_idigo_2;
                break;
            case 3:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);

                themeBackground = R.drawable.bg_pink;
                themeBackgroundAlt = R.drawable.bg_pink_2;
                break;
            case 4:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);

                themeBackground = R.drawable.bg_deep_purole;
                themeBackgroundAlt = R.drawable.bg_deep_purole_2;
                break;
            case 5:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);

                themeBackground = R.drawable.bg_cyan;
                themeBackgroundAlt = R.drawable.bg_cyan_2;
                break;
            case 6:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);

                themeBackground = R.drawable.bg_blue;
                themeBackgroundAlt = R.drawable.bg_blue_2;
                break;
        }

        // The ActivityQC colors are static, so any code that reads them later sees the values set
        // above.
        actionBarLayout.setBackgroundResource(themeBackground);
        ramInfoLayout.setBackgroundResource(themeBackgroundAlt);
        boostView.setBackgroundResource(themeBackground);
        scanningText.setTextColor(ActivityQC.themeColor3);
        progressBar.setColor(ActivityQC.themeColor3);
    }

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is the MemTotal line in kB. It
     * splits that line on runs of whitespace and takes the second token. For "MemTotal: 3903488
     * kB" this yields 3903488 / 1024 = 3812 MB in integer division. An IOException leaves the
     * result at -1.
     */
    public long readTotalMemoryMb() {
        String value;
        BufferedReader bufferedReader = null;
        long returnVal = -1;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String memToken = bufferedReader.readLine();
            String[] parts = memToken.split("\\s+");
            value = parts[1];
            returnVal = Integer.valueOf(value) / 1024;
            bufferedReader.close();
        } catch (IOException e) {
        }
        return returnVal;
    }

    /**
     * boostSize / 1024 is done in long arithmetic, so the remainder is lost before the value
     * becomes a double. Below 1024 the result shows as whole MB; otherwise it is divided by 1024
     * again and shown in GB with two decimals. For example 524288 becomes 512 MB, and 2097152
     * becomes 2048, shown as 2.00 GB. The same figure fills the big number, the scanning line and
     * the unit label.
     */
    public void updateBoostText() {
        double boost = boostSize / 1024;
        if ((boost) < 1024) {
            scanFinishText.setText((int) boost + "");
            scanningText.setText(getString(R.string.boost) + " " + ((int) boost + getString(R.string.mb)));
            unitText.setText(getString(R.string.mb));
        } else {
            scanFinishText.setText(String.format("%.2f", (boost / 1024)));
            unitText.setText(getString(R.string.gb));
            scanningText.setText(getString(R.string.boost) + " " + String.format("%.2f", (boost / 1024)) + getString(R.string.gb));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back works only once exitAllowed is true. The slide-out and fade animations then replace the
     * default closing transition.
     */
    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_left,
                    R.anim.fade_out);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clean_ram);

        loadAdsView();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            killOnExit = extras.getBoolean("KILL");
        }
        settingsStore = new com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase(getApplicationContext());

        // Order matters: initViews binds the views that applyTheme paints, and applyTheme fills
        // ActivityQC.themeColor2 before the status bar is colored with it below.
        initInterstitialAd();
        initViews();
        applyTheme();
        // On Lollipop and later the window draws the status bar background itself. Earlier
        // releases fall back to the statusBarBackground placeholder view in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            applyStatusBarColor(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }

        // Asks the system to close open system dialogs, such as the notification shade, as this
        // screen opens.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Shows memory usage before the scan starts.
        updateMemoryInfo();

        ignoredApps = settingsStore.getIgnoredApps();
        // ignoredApps is loaded first so it is in place before the task, which is handed this
        // activity, starts. execute runs the task on AsyncTask's default executor.
        new CleanRamTask(CleanRAMActivity.this).execute(new String[0]);
    }

    /**
     * Drops the interstitial and clears both lists. After the framework teardown in
     * super.onDestroy, it ends the whole app process if killOnExit is still true.
     */
    @Override
    public void onDestroy() {
        interstitialAd = null;

        if (processList != null) {
            processList.clear();
            processList = null;
        }

        if (pendingList != null) {
            pendingList.clear();
            pendingList = null;
        }

        super.onDestroy();

        if(killOnExit) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
