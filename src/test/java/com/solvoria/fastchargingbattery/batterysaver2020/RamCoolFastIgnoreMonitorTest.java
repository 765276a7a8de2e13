/*
 * Robolectric tests for five screens: RAM boost, CPU cool-down, fast-charge optimize, the ignore
 * list and the running-app monitor. They run against a small fake device. setUp installs two
 * packages, stores KEEP as ignored and gives each package one running service, with pids 300 and
 * 100. PssShadow turns each pid into that many MB of memory, so the sizes in the assertions come
 * straight from the pids. Each test opens its screen through start and then polls with waitFor
 * until background work and main-looper posts have drawn the result. Kills are checked through the
 * shadow ActivityManager's recorded background package.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.IgnoreAppActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.MonitorActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** RAM boost, CPU cool-down, fast charge, ignore list and monitor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RamCoolFastIgnoreMonitorTest.PssShadow.class)
public class RamCoolFastIgnoreMonitorTest {
    /**
     * BIG's service runs as pid 300 and KEEP's as pid 100, so through PssShadow BIG weighs 300 MB
     * and KEEP 100 MB.
     */
    static final String BIG = "com.test.big", KEEP = "com.test.keep";

    /** The device's per-process memory: process N uses N MB of PSS. */
    @Implements(ActivityManager.class)
    public static class PssShadow extends ShadowActivityManager {
        /**
         * Replaces ActivityManager.getProcessMemoryInfo. Only otherPss is filled in, and it is in
         * kB, so pid × 1024 kB equals pid MB. For example, pid 300 gives 307200 kB, which is 300
         * MB.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // One entry per requested pid, in the same order, so callers can match each result to
            // its pid by index.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    /**
     * All three are set again by setUp before each test. db opens the application's database, so
     * rows written here are what the activities read.
     */
    Context ctx;
    ActivityManager am;
    BatteryDoctorDatabase db;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        db = new BatteryDoctorDatabase(ctx);
        install(BIG);
        install(KEEP);
        // KEEP must be ignored before any activity starts, because the scans read the ignore list
        // at startup.
        db.insertIgnoredApp(KEEP);
        // The pids double as memory sizes through PssShadow: BIG weighs 300 MB and KEEP 100 MB.
        shadowOf(am).setServices(Arrays.asList(service(BIG, 300), service(KEEP, 100)));
    }

    /**
     * Registers a minimal package with the shadow package manager, so lookups of its info and
     * application info succeed for the scanned services.
     */
    void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = "1";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        shadowOf(ctx.getPackageManager()).installPackage(p);
    }

    static ActivityManager.RunningServiceInfo service(String pkg, int pid) {
        ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo();
        // The component carries the package name. The process name gets a ":remote" suffix, so it
        // never equals the package name.
        s.service = new ComponentName(pkg, pkg + ".Service");
        s.process = pkg + ":remote";
        s.pid = pid;
        return s;
    }

    <T extends Activity> T start(Class<T> c, boolean optimize) {
        // Every screen gets KILL=false. OPTIMIZE is true only for the fast-charge test. setup()
        // runs create, start and resume, and visible() attaches the window so views can be
        // clicked.
        Intent i = new Intent(ctx, c).putExtra("KILL", false).putExtra("OPTIMIZE", optimize);
        return Robolectric.buildActivity(c, i).setup().visible().get();
    }

    /** Lets the background tasks run and the main looper (posts, frames, animations) follow. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds, about 9 s of real sleep. The sleep lets background threads
        // progress, and idleFor runs 100 ms of queued main-looper work each round.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks the condition once more, so a timeout fails here with "timed out" rather than in
        // a later, less clear assertion.
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // The scan task gets its String[], the ignore list is read before the scan starts, and taps and
    // boost use the adapter's list.
    @Test
    public void ramBoostUnchecksIgnoredTogglesOnTapAndKillsChecked() throws Exception {
        CleanRAMActivity a = start(CleanRAMActivity.class, false);
        ListView list = a.findViewById(R.id.list_view);
        // Waits until the scan has filled the adapter with both packages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ListAdapter rows = list.getAdapter();
        assertEquals(BIG, ((AppInfo) rows.getItem(0)).getPackageName());
        assertTrue(((AppInfo) rows.getItem(0)).isSelected());
        // Row 0 is BIG and is checked. Row 1 is KEEP and starts unchecked because it is ignored.
        // The header counts only checked rows: 300 MB.
        assertFalse(((AppInfo) rows.getItem(1)).isSelected());
        String boost = a.getString(R.string.boost) + " ";
        assertEquals(boost + 300 + a.getString(R.string.mb), text(a, R.id.tv_scanning));

        // Tapping KEEP checks it and the total becomes 300 + 100 = 400 MB. A second tap unchecks
        // it and the total drops back to 300.
        list.performItemClick(rows.getView(1, null, list), 1, 1);
        assertTrue(((AppInfo) rows.getItem(1)).isSelected());
        assertEquals(boost + 400 + a.getString(R.string.mb), text(a, R.id.tv_scanning));
        list.performItemClick(rows.getView(1, null, list), 1, 1);
        assertEquals(boost + 300 + a.getString(R.string.mb), text(a, R.id.tv_scanning));

        // Boost acts only on checked rows, so the recorded killed package is BIG and the result
        // line shows the 300 MB freed.
        a.findViewById(R.id.btn_boost).performClick();
        assertEquals(BIG, shadowOf(am).getBackgroundPackage());
        String boosted = a.getString(R.string.boosted) + " 300" + a.getString(R.string.mb);
        waitFor(() -> boosted.equals(text(a, R.id.tv_boost_complete_info)) && shown(a, R.id.ll_btn_done));
        assertTrue(shown(a, R.id.img_boosting_done));
    }

    // The scan task gets its Void[].
    @Test
    public void coolDownKillsNonIgnoredAndShowsResult() throws Exception {
        CoolDownCPUActivity a = start(CoolDownCPUActivity.class, false);
        // Cool-down finishes on its own. BIG is killed while the ignored KEEP is spared.
        waitFor(() -> shown(a, R.id.ll_btn_done));
        assertEquals(BIG, shadowOf(am).getBackgroundPackage());
        // The result shows a drop of one to five degrees Celsius.
        assertTrue(text(a, R.id.tv_cpu_cool_down_info).matches(a.getString(R.string.device_cool) + " -[1-5] \u2103"));
        assertTrue(shown(a, R.id.img_fast_charge_done));
    }

    // The options that are on are applied (wifi only when SKIP_WIFI_ON is false).
    @Test
    public void optimizeKillsNonIgnoredAndAppliesFastChargeOptions() throws Exception {
        // With SKIP_WIFI_ON false, optimize turns Wi-Fi off. AUTO_BRIGHTESS_ON true switches
        // brightness to automatic.
        db.updateStaticValue("SKIP_WIFI_ON", "false");
        db.updateStaticValue("AUTO_BRIGHTESS_ON", "true");
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi, sync and Bluetooth are switched on first, so the assertions can only pass if
        // optimize turns them off.
        wifi.setWifiEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        BluetoothAdapter.getDefaultAdapter().enable();

        FastChargeActivity a = start(FastChargeActivity.class, true);
        waitFor(() -> shown(a, R.id.ll_btn_done) && shown(a, R.id.tv_fast_charge_info));
        assertEquals(a.getString(R.string.optimized), text(a, R.id.tv_fast_charge_info));
        assertEquals(BIG, shadowOf(am).getBackgroundPackage());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    // A tap moves an app between the lists and into the database.
    @Test
    public void ignoreListMovesAppsBetweenListsAndDatabase() throws Exception {
        IgnoreAppActivity a = start(IgnoreAppActivity.class, false);
        ListView ignored = a.findViewById(R.id.list_view), others = a.findViewById(R.id.list_view_app);
        // When the first list is filled, it holds only KEEP, the one ignored package.
        waitFor(() -> ignored.getAdapter() != null);
        assertEquals(1, ignored.getAdapter().getCount());
        assertEquals(KEEP, ((AppInfo) ignored.getAdapter().getItem(0)).getPackageName());

        // The add button swaps in the list of installed, not yet ignored apps under the
        // add_app_ignore title.
        a.findViewById(R.id.fab_add).performClick();
        assertTrue(shown(a, R.id.list_view_app));
        assertEquals(a.getString(R.string.add_app_ignore), text(a, R.id.title_name));
        int big = indexOf(others.getAdapter(), BIG);
        // A null view works here because the click handling only uses the position. The tap
        // appends BIG to the ignore table after KEEP and removes it from this list.
        others.performItemClick(null, big, big);
        assertEquals(Arrays.asList(KEEP, BIG), db.getIgnoredApps());
        assertEquals(-1, indexOf(others.getAdapter(), BIG));

        // Back returns to the ignored list, which now shows both apps. Tapping KEEP there deletes
        // it from the database, leaving only BIG.
        a.onBackPressed();
        assertTrue(shown(a, R.id.list_view));
        assertEquals(2, ignored.getAdapter().getCount());
        int keep = indexOf(ignored.getAdapter(), KEEP);
        ignored.performItemClick(null, keep, keep);
        assertEquals(Collections.singletonList(BIG), db.getIgnoredApps());
    }

    /**
     * Linear search by package name. Returns -1 when no row has that package.
     */
    static int indexOf(ListAdapter adapter, String pkg) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (pkg.equals(((AppInfo) adapter.getItem(i)).getPackageName())) return i;
        }
        return -1;
    }

    // Stop opens the app's system page; on return the row shows that it stopped.
    @Test
    public void monitorStopOpensAppPageAndMarksStoppedOnReturn() throws Exception {
        MonitorActivity a = start(MonitorActivity.class, false);
        ListView list = a.findViewById(R.id.list_view);
        // Both running services are listed, BIG in row 0, each marked as running.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(a.getString(R.string.running), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // Stop opens the system app-details page for BIG with request code 4, expecting a result.
        row.findViewById(R.id.btn_stop).performClick();
        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(4, page.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());
        assertEquals("package:" + BIG, page.intent.getDataString());

        // Before the result arrives, the running services are cut to KEEP alone. The screen's
        // re-check on return then finds BIG stopped: not running, size 0, status "stopped" and its
        // Stop button disabled.
        shadowOf(am).setServices(new ArrayList<>(Collections.singletonList(service(KEEP, 100))));
        shadowOf(a).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        AppInfo app = (AppInfo) list.getAdapter().getItem(0);
        assertFalse(app.running);
        assertEquals(0, app.getSize());
        row = list.getAdapter().getView(0, null, list);
        assertEquals(a.getString(R.string.stoped), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(row.findViewById(R.id.btn_stop).isEnabled());
    }
}
