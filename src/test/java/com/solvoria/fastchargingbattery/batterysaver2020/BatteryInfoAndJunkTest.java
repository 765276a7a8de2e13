/*
 * Runs the battery info screen and the junk cleaner under Robolectric. The battery test feeds a
 * sticky battery broadcast and waits for the animated rings to reach its values. It then checks
 * each label, the screen's buttons and the settings round trip. The junk tests point external
 * storage at a temporary tree built by makeJunkTree, start the cleaner and wait for the scan's
 * result list. They then check group totals, list entries, the checked total and which files
 * cleaning deletes. waitFor is how every test waits for work done off the main thread.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatteryInfoActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanJunkActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // tall enough for the whole result list
public class BatteryInfoAndJunkTest {

    /**
     * Gives each test a fresh folder that is removed afterwards, so a tree from one test never
     * reaches another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the main looper (and its clock) until the condition holds; background tasks go on meanwhile. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 1000 rounds, each moving the main looper's clock 20 ms and sleeping 10 ms of
        // real time so background threads progress. That is about 20 s of simulated time and at
        // least 10 s of real time.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more so that a timeout fails with "timed out" instead of
        // returning quietly.
        assertTrue("timed out", condition.call());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryInfoShowsBatteryAndCpuAndOpensItsScreens() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        // Sticky, so the receiver the activity registers when created gets this intent at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        final BatteryInfoActivity a = Robolectric.buildActivity(BatteryInfoActivity.class).setup().visible().get();
        // the level ring and the battery temperature ring animate up to the broadcast's values (°F is the default unit)
        waitFor(() -> text(a, R.id.tv_battery_info).equals("55%") && text(a, R.id.tv_tem).equals("87.7°F"));
        assertEquals("Li-ion", text(a, R.id.tv_battery_type));
        assertEquals("1000" + a.getString(R.string.battery_capacity_unit), text(a, R.id.tv_max_power)); // the power profile's capacity
        // 55% of the 1000 capacity.
        assertEquals("550" + a.getString(R.string.battery_capacity_unit), text(a, R.id.tv_current_power));
        // 4012 mV is shown in volts with one decimal.
        assertEquals("4.0" + a.getString(R.string.voltage_unit), text(a, R.id.tv_voltage));
        assertEquals(a.getString(R.string.charging_status_ac_charge), text(a, R.id.tv_charging_status));
        assertEquals("1h9m", text(a, R.id.tv_time_left)); // (101 - 55) * 90 / 60 minutes to full on AC
        assertEquals("Good", text(a, R.id.tv_health));
        // Sent again with Overheat; the screen's receiver relabels the health once the looper
        // runs.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Overheat", text(a, R.id.tv_health));
        // once the battery temperature animation ends, the status task polls the per-core clocks
        waitFor(() -> text(a, R.id.tv_cpu0).length() > 0);

        ShadowActivity shadow = shadowOf(a);
        a.findViewById(R.id.btn_save_battery).performClick(); // the loaded interstitial shows, its close opens the saver
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatterySaverActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_cool_down).performClick();
        Intent coolDown = shadow.getNextStartedActivity();
        assertEquals(CoolDownCPUActivity.class.getName(), coolDown.getComponent().getClassName());
        // The default of true means this passes only when KILL was put as false.
        assertFalse(coolDown.getBooleanExtra("KILL", true));
        a.findViewById(R.id.icon_setting).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());

        // back from settings with °C chosen: the battery temperature is shown again in the new unit
        new BatteryDoctorDatabase(a).updateStaticValue("TEMP_UNIT", "1");
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        // The broadcast's 312 tenths of a degree is 31.2°C.
        assertEquals("31.2°C", text(a, R.id.tv_tem));
        a.finish();
    }

    private File makeJunkTree(boolean withAdCache) throws Exception {
        File root = tmp.newFolder("sdcard");
        new File(root, "Download").mkdirs();
        write(new File(root, "Download/report.pdf"), 1000);
        write(new File(root, "old.apk"), 2048);
        new File(root, "big").mkdirs();
        RandomAccessFile big = new RandomAccessFile(new File(root, "big/movie.bin"), "rw");
        // setLength makes an 11 MiB file without writing its bytes.
        big.setLength(11L * 1024 * 1024);
        big.close();
        if (withAdCache) {
            new File(root, "logs").mkdirs();
            write(new File(root, "logs/app.log"), 3000);
            // mkdirs creates both emptyParent and empty, which are the two empty folders the scan
            // counts.
            new File(root, "emptyParent/empty").mkdirs();
        }
        // Every later scan reads this tree as external storage.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    private static void write(File f, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
    }

    /**
     * Kept so that a test can recreate the same screen.
     */
    private ActivityController<CleanJunkActivity> junk;

    /** Starts the junk screen and waits for the scan's result list. */
    private CleanJunkActivity scan() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanJunkActivity.class).putExtra("KILL", false);
        junk = Robolectric.buildActivity(CleanJunkActivity.class, intent).setup().visible();
        return scanned(junk.get());
    }

    private static CleanJunkActivity scanned(final CleanJunkActivity a) throws Exception {
        // The list view exists only after the scan, and the label then begins with the clean
        // string.
        waitFor(() -> a.findViewById(R.id.expandableListView) != null
                && text(a, R.id.tv_scanning).startsWith(a.getString(R.string.clean)));
        return a;
    }

    /**
     * Searches one group's children by suffix and throws an AssertionError naming the suffix when
     * none match, so a bare call asserts that the entry is there.
     */
    private static int childIndex(ExpandableListAdapter adapter, int group, String suffix) {
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            if (((String) adapter.getChild(group, i)).endsWith(suffix)) return i;
        }
        throw new AssertionError(suffix);
    }

    @Test
    public void junkScanFindsEachGroupInAFolderTree() throws Exception {
        File root = makeJunkTree(true);
        new File(root, "DCIM/.thumbnails").mkdirs();
        write(new File(root, "DCIM/.thumbnails/1.jpg"), 1024);
        CleanJunkActivity a = scan();
        // per-group totals in the scan panel
        assertEquals("2 KB", text(a, R.id.tv_apk_size));
        // 3000 + 1024 + 2 × 4096 = 12216 bytes, and 12216 / 1024 ≈ 11.93.
        assertEquals("11.9 KB", text(a, R.id.tv_ad_cache_size)); // app.log, a thumbnail + two empty folders at 4 KB each
        // 1000 / 1024 ≈ 0.977, shown to two decimals.
        assertEquals("0.98 KB", text(a, R.id.tv_download_size));
        // 11 × 1024 × 1024 bytes is exactly 11 MB.
        assertEquals("11 MB", text(a, R.id.tv_bin_size));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_bin_done).getVisibility());
        // the result list: system cache, APK, Ad Cache, Download, bin
        ExpandableListAdapter list = ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        // Group indices follow that order: system cache 0, APK 1, Ad Cache 2, Download 3 and bin
        // 4.
        assertEquals(5, list.getGroupCount());
        assertEquals(new File(root, "old.apk").getPath(), list.getChild(1, 0));
        assertEquals(3, list.getChildrenCount(2)); // "Log", "Thumbnails" and "Empty folders"
        childIndex(list, 2, "thumbnails");
        assertEquals(new File(root, "Download/report.pdf").getPath(), list.getChild(3, 0));
        assertEquals(new File(root, "big/movie.bin").getPath(), list.getChild(4, 0));
        // only the ad cache starts checked
        assertEquals(a.getString(R.string.clean) + " 11.9 KB", text(a, R.id.tv_scanning));
        // turned, the screen is made anew and scans again
        a = scanned(junk.recreate().get());
        assertEquals(a.getString(R.string.clean) + " 11.9 KB", text(a, R.id.tv_scanning));
    }

    private static void clean(final CleanJunkActivity a) throws Exception {
        a.findViewById(R.id.btn_boost).performClick();
        // The done panel turning visible marks the end of cleaning.
        waitFor(() -> a.findViewById(R.id.ll_btn_done).getVisibility() == View.VISIBLE);
    }

    @Test
    public void junkCleanDeletesTheSelectedItems() throws Exception {
        File root = makeJunkTree(true);
        CleanJunkActivity a = scan();
        ExpandableListView listView = (ExpandableListView) a.findViewById(R.id.expandableListView);
        // check the downloaded file as well
        int flat = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0));
        listView.getChildAt(flat - listView.getFirstVisiblePosition()).findViewById(R.id.cb_item).performClick();
        assertEquals(a.getString(R.string.clean) + " 11.9 KB", text(a, R.id.tv_scanning));

        clean(a);
        // The checked ad cache and download are deleted, nested empty folders included; the
        // unchecked APK and bin file stay.
        assertFalse(new File(root, "logs/app.log").exists());
        assertFalse(new File(root, "emptyParent").exists());
        assertFalse(new File(root, "Download/report.pdf").exists());
        assertTrue(new File(root, "old.apk").exists());
        assertTrue(new File(root, "big/movie.bin").exists());
        assertEquals(a.getString(R.string.cleaned) + " 11.9 KB", text(a, R.id.tv_boost_complete_info));
    }

    @Test
    public void singleItemDialogListsItsPathsAndDeletesThem() throws Exception {
        File root = makeJunkTree(true);
        CleanJunkActivity a = scan();
        ExpandableListView listView = (ExpandableListView) a.findViewById(R.id.expandableListView);
        int child = childIndex(listView.getExpandableListAdapter(), 2, "Empty folders");
        listView.performItemClick(null, listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, child)), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog fill its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Empty folders", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_clean).performClick();
        // Cleaning from the dialog deletes only that entry's folders; the log in the same group
        // stays, and the dialog closes.
        assertFalse(new File(root, "emptyParent").exists());
        assertTrue(new File(root, "logs/app.log").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nothingSelectedCleansNothing() throws Exception {
        File root = makeJunkTree(false); // no ad cache, so no item starts checked
        CleanJunkActivity a = scan();
        // Nothing is checked, so the total is 0 KB.
        assertEquals(a.getString(R.string.clean) + " 0 KB", text(a, R.id.tv_scanning));
        clean(a);
        assertEquals(a.getString(R.string.cleaned) + " 0 KB", text(a, R.id.tv_boost_complete_info));
        // Cleaning with nothing checked leaves every file in place.
        assertTrue(new File(root, "Download/report.pdf").exists());
        assertTrue(new File(root, "old.apk").exists());
    }
}
