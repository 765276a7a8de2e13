/*
 * Drives the app's launch path under Robolectric and writes PNG renders of it. It posts a sticky
 * battery broadcast so the screens have a reading, starts the splash activity, and idles the main
 * looper before the first capture. It then idles further so the splash can start its next
 * activity, and builds ActivityQC from that intent. save draws the window's decor view at the size
 * its last layout gave, so it must run only after an activity is visible and laid out. The
 * qualifiers fix a 360 × 720 dp hdpi screen, which at hdpi's 1.5 scale is about 540 × 1080 pixels.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static com.solvoria.fastchargingbattery.batterysaver2020.StartTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Start command: runs the app from its launcher under Robolectric and saves a PNG of each screen it reaches
 * (target/screens/splash.png, target/screens/main.png). Run with: mvn test -Dtest=StartScreenshots
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class StartScreenshots {

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Width and height come from the last layout; a view not yet laid out gives 0, and
        // createBitmap throws for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs gives false when the folder already exists, so its result is ignored; a folder
        // that cannot be made surfaces as a failure of the FileOutputStream below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name).getAbsolutePath());
    }

    @Test
    public void saveSplashAndMainScreens() throws Exception {
        // Status 2 and plugged 1 are the platform's BATTERY_STATUS_CHARGING and
        // BATTERY_PLUGGED_AC, so the screens show a charging battery at 76%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 76).putExtra("plugged", 1).putExtra("status", 2));
        ActivitySplish splash = Robolectric.buildActivity(ActivitySplish.class).setup().visible().get();
        // Moves the paused main looper's clock 800 ms ahead and runs the work posted up to then,
        // so the capture shows the splash after its early updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        save(splash, "splash.png");
        // The same 3 s of looper time that StartTest.startApp waits for the splash to finish and
        // start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityQC main = Robolectric.buildActivity(ActivityQC.class, next).setup().visible().get();
        // Twenty rounds of 100 ms real sleep plus an idle give background threads about 2 s to
        // post their results, before settle waits for the animations.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(main);
        save(main, "main.png");
    }
}
