package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class AllScreensShots {
    static final String DIR = System.getProperty("shots.dir", "/tmp/shots");

    static void save(View view, String name) throws Exception {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            System.out.println("manual layout " + name);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff808080);
        view.draw(new Canvas(bitmap));
        File dir = new File(DIR);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + name + " " + view.getWidth() + "x" + view.getHeight());
    }

    static void idle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void dialog(String name) throws Exception {
        idle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        save(d.getWindow().getDecorView(), name);
        d.dismiss();
    }

    void shoot(Class<? extends Activity> c, Intent extras, String name) {
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            if (extras != null) i.putExtras(extras);
            Activity a = Robolectric.buildActivity(c, i).setup().visible().get();
            idle(1500);
            save(a.getWindow().getDecorView(), name);
            idle(12000);
            save(a.getWindow().getDecorView(), name + "_end");
        } catch (Throwable e) {
            System.out.println("FAILED " + name + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void all() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 76).putExtra("plugged", 1).putExtra("status", 2).putExtra("temperature", 312)
                .putExtra("voltage", 4012).putExtra("technology", "Li-ion"));
        ActivityQC main = Robolectric.buildActivity(ActivityQC.class).setup().visible().get();
        idle(3000);
        save(main.getWindow().getDecorView(), "ActivityQC");
        main.openMenu();
        idle(500);
        save(main.getWindow().getDecorView(), "ActivityQC_menu");
        DialogManager dm = new DialogManager(main);
        for (int t = 1; t <= 4; t++) { dm.showChargingTip(t); dialog("dlg_tip" + t); }
        dm.showExitDialog(main); dialog("dlg_exit1");
        dm.showExitDialog(main); dialog("dlg_exit2");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        idle(500);
        DialogManager ds = new DialogManager(s);
        ds.showThemeDialog(s); dialog("dlg_theme");
        ds.showLanguageDialog(s); dialog("dlg_language");
        ds.showTempUnitDialog(s); dialog("dlg_temp");
        Intent k = new Intent().putExtra("KILL", false);
        shoot(ActivitySplish.class, null, "ActivitySplish");
        shoot(AddModeActivity.class, null, "AddModeActivity");
        shoot(BatteryInfoActivity.class, null, "BatteryInfoActivity");
        shoot(BatterySaverActivity.class, null, "BatterySaverActivity");
        shoot(CleanJunkActivity.class, k, "CleanJunkActivity");
        shoot(CleanRAMActivity.class, k, "CleanRAMActivity");
        shoot(CoolDownCPUActivity.class, k, "CoolDownCPUActivity");
        shoot(DeviceAdminActivity.class, null, "DeviceAdminActivity");
        shoot(FastChargeActivity.class, k, "FastChargeActivity");
        shoot(FastChargeSettingActivity.class, null, "FastChargeSettingActivity");
        shoot(IgnoreAppActivity.class, null, "IgnoreAppActivity");
        shoot(MonitorActivity.class, null, "MonitorActivity");
        shoot(NotifiSettingActivity.class, null, "NotifiSettingActivity");
        shoot(SaveModeSettingActivity.class, null, "SaveModeSettingActivity");
        shoot(ScheduleItemActivity.class, null, "ScheduleItemActivity");
        shoot(ScheduleSettingActivity.class, null, "ScheduleSettingActivity");
        shoot(SettingActivity.class, null, "SettingActivity");
        shoot(UnplugActivity.class, new Intent().putExtra("MODE", 1), "UnplugActivity1");
        shoot(UnplugActivity.class, new Intent().putExtra("MODE", 0), "UnplugActivity0");
    }
}
