/*
 * Lists running apps. onCreate starts MonitorLoadTask with this activity, creates the
 * BatterySaverController helper and applies the saved theme. When a result comes back with request
 * code 4, onActivityResult rebuilds appList from the running services or processes. It then asks
 * the helper about the package stored in RunningAppAdapter.selectedPackage and updates the
 * matching selectedList entry, so the adapter redraws it. onDestroy clears the lists and sets them
 * to null.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.model.RunningAppAdapter;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MonitorActivity extends Activity {
    /**
     * appList is rebuilt on every handled onActivityResult, and selectedList is indexed by
     * RunningAppAdapter.selectedPosition; both hold AppInfo entries.
     */
    public RunningAppAdapter appAdapter;
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public ArrayList selectedList = new ArrayList();
    ListView listView;
    CircularProgressView progressView;
    /**
     * Created only in onCreate, after the load task has been started, and used by
     * onActivityResult.
     */
    private BatterySaverController processHelper;
    private LinearLayout backLayout;
    private BatteryDoctorDatabase settings;
    private FrameLayout frameLayout;
    View.OnClickListener backClickListener = new MonitorClickListener(this);
    ActivityManager activityService;
    PackageManager packageManager;
    ActivityManager activityManager;
    /**
     * Assigned only on the older-API branches of MonitorLoadTask and onActivityResult; it is kept
     * as a field so onDestroy can clear it.
     */
    List<ActivityManager.RunningAppProcessInfo> processList;

    /**
     * Opens a new BatteryDoctorDatabase on every call, which includes each onResume. Like the
     * settings screen, it writes the chosen palette into the static ActivityQC fields. A THEMES
     * value outside 1 to 6 keeps the previous colours, and a non-numeric one throws. progressView
     * must already be bound, which is why onCreate calls this last.
     */
    private void applyTheme() {
        settings = new BatteryDoctorDatabase(getApplicationContext());

        switch (Integer.parseInt(settings.getStaticValue("THEMES"))) {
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

        // Lollipop and later colour the status bar through the window; older versions size and
        // colour a placeholder view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


// finally change the color
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            applyStatusBarColor(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }
        progressView.setColor(ActivityQC.themeColor3);

        frameLayout = (FrameLayout) findViewById(R.id.frameview);
        frameLayout.setBackgroundColor(ActivityQC.themeColor1);
    }

    /**
     * Returns 0 when the platform defines no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing below KitKat. Otherwise it makes the status bar translucent and puts the
     * coloured placeholder behind it at the bar's height.
     */
    public void applyStatusBarColor(View v, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();

            v.getLayoutParams().height = statusBarHeight;

            v.setBackgroundColor(color);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 is handled, and other results are ignored. The whole appList is
        // cleared and rebuilt before the selected package is checked.
        if (requestCode == 4) {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            packageManager = getPackageManager();
            appList.clear();
            // From API 22 the running services are used, grouped by package. On API 21 and below
            // the running app processes are listed instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                List<ActivityManager.RunningServiceInfo> RunningServiceInfo = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
                // Groups the services by their component's package, so a package with several
                // running services gives one key.
                Hashtable<String, List<ActivityManager.RunningServiceInfo>> htRunningServiceInfo = new Hashtable<String, List<ActivityManager.RunningServiceInfo>>();
                for (ActivityManager.RunningServiceInfo info : RunningServiceInfo) {
                    String pkg = info.service.getPackageName();
                    if (htRunningServiceInfo.get(pkg) == null) {
                        List<ActivityManager.RunningServiceInfo> lstPkgRunningServiceInfo = new ArrayList<ActivityManager.RunningServiceInfo>();
                        lstPkgRunningServiceInfo.add(info);
                        htRunningServiceInfo.put(pkg, lstPkgRunningServiceInfo);
                    } else {
                        htRunningServiceInfo.get(pkg).add(info);
                    }
                }
                for (String pkg : htRunningServiceInfo.keySet()) {
                    List<ActivityManager.RunningServiceInfo> lstRunningService = htRunningServiceInfo.get(pkg);
                    final AppInfo processInfo = new AppInfo();
                    // Each entry takes its name from the first service's process name with any
                    // ":suffix" removed: "pkg.name:remote" becomes "pkg.name". A name without ":"
                    // splits into itself.
                    final String[] pkgNames = lstRunningService.get(0).process.split(":");
                    processInfo.setPackageName(pkgNames[0]);

                    // Add each package once, skipping this app itself
                    if (appList != null && !processInfo.getPackageName().equalsIgnoreCase(this.getString(R.string.app_package))) {
                        // Stays true only when no existing entry has the same name, ignoring case.
                        // Several service packages can map to one process name, and only the first
                        // of them is added.
                        boolean isNew = true;
                        for (int j = 0; j < appList.size(); j++) {
                            if (processInfo.getPackageName().equalsIgnoreCase(appList.get(j).getPackageName().toString())) {
                                isNew = false;
                                break;
                            }
                        }

                        if (appList != null && isNew)
                            appList.add(processInfo);

                    }

                }
            } else {
                // getRunningAppProcesses can return null, hence the check. Every process name is
                // then added as it is, with no filtering of this app and no de-duplication.
                processList = activityManager.getRunningAppProcesses();
                if (processList != null) {
                    //lay danh sach cac thong tin ve application
                    for (int i = 0; i < processList.size(); i++) {

                        ActivityManager.RunningAppProcessInfo process = processList.get(i);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setPackageName(process.processName);

                        appList.add(appInfo);
                    }

                }

            }

            // Looks up RunningAppAdapter.selectedPackage in the freshly built appList. State 1
            // marks the selected entry running; state 2 marks it not running and sets its size to
            // 0. Any other value leaves the list unchanged.
            int state = processHelper.findEntryState(appList, RunningAppAdapter.selectedPackage);

            if (state == 1) {
                ((AppInfo) selectedList.get(RunningAppAdapter.selectedPosition)).setRunning(true);
                appAdapter.notifyDataSetChanged();
            }
            // Both branches index selectedList by the static selectedPosition, so that index must
            // still fall inside selectedList.
            if (state == 2) {
                ((AppInfo) selectedList.get(RunningAppAdapter.selectedPosition)).setRunning(false);
                ((AppInfo) selectedList.get(RunningAppAdapter.selectedPosition)).setSize(0);
                appAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        // The title font is set here because applyTheme handles colours only.
        final Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        ((TextView) findViewById(R.id.title_name)).setTypeface(fontRegular);
        listView = (ListView) findViewById(R.id.list_view);
        progressView = (CircularProgressView) findViewById(R.id.progress_bar);
        // Coloured at once with the current static palette; applyTheme recolours it moments later
        // from the saved theme.
        progressView.setColor(ActivityQC.themeColor3);
        // The load task starts before processHelper and the back listener are set up, and execute
        // receives an empty String array as its parameters.
        new MonitorLoadTask(this).execute(new String[0]);
        processHelper = new BatterySaverController(this);
        backLayout = (LinearLayout) findViewById(R.id.icon_back);
        backLayout.setOnClickListener(backClickListener);
        applyTheme();
    }

    /**
     * Clears the lists and sets them to null before super.onDestroy. processList is the list
     * returned by ActivityManager, so clearing it only empties this activity's copy of the
     * reference.
     */
    @Override
    public void onDestroy() {
        if (appList != null) {
            appList.clear();
            appList = null;
        }

        if (selectedList != null) {
            selectedList.clear();
            selectedList = null;
        }

        if (this.processList != null) {
            this.processList.clear();
            this.processList = null;
        }

        super.onDestroy();
    }


    /**
     * Reapplies the theme each time the screen returns, so a palette changed elsewhere shows up.
     * On first start this runs right after the call in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }
}
