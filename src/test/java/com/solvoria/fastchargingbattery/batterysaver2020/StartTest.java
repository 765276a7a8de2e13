/*
 * Robolectric tests of the app's start path, with helpers that StartScreenshots also imports.
 * startApp runs the splash activity and advances the main looper 3 s. It then checks that the
 * splash finished and builds ActivityQC from the intent the splash started. Each test first puts
 * state in place, either a sticky battery broadcast or a database marked as version 1, and then
 * reads what the main screen shows or stores. waitForText and settle mix real sleeps with looper
 * idling because results from background threads reach the paused main looper only when it is
 * idled.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.myservice.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Lets the main looper and the app's AsyncTasks run until the text shows the value or 5 s pass. */
    static void waitForText(TextView view, String text) throws InterruptedException {
        // At most 100 rounds of 50 ms; when time runs out, the assert below reports the text
        // actually shown.
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    /** Waits until the main screen's counting animations have ended and their last updates have run. */
    static void settle(ActivityQC main) throws InterruptedException {
        // The loop gives up after 100 rounds without failing, so an animation that never ends
        // shows up only in the caller's later asserts.
        for (int i = 0; i < 100 && (main.fragment.isBatteryAnimating || main.fragment.isRamAnimating); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs even when the loop body never ran, since both flags can already be false while
        // updates they posted still wait in the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityQC startApp() {
        ActivitySplish splash = Robolectric.buildActivity(ActivitySplish.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Fails here if the splash has not finished within 3 s of looper time, before the next
        // intent is read.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityQC.class, next).setup().visible().get();
    }

    @Test
    public void splashOpensMainScreenWhichShowsStickyBatteryLevel() throws Exception {
        // Status 3 is BATTERY_STATUS_DISCHARGING and plugged 0 means on battery; the main screen
        // is expected to format level 57 as "57%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 57).putExtra("plugged", 0).putExtra("status", 3));
        ActivityQC main = startApp();
        waitForText((TextView) main.findViewById(R.id.tv_battery_info), "57%");
        assertEquals(57, ActivityQC.batteryLevel);
        // getNextStartedService gives the earliest service start not yet read, so MyService must
        // be the first service the main screen starts.
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startsOverADatabaseOfTheFirstVersion() throws Exception {
        BatteryDoctorDatabase old = new BatteryDoctorDatabase(RuntimeEnvironment.getApplication());
        // Stamps the stored schema version as 1, so the app's next open of the file sees a
        // first-version database; the test then expects the THEMES value "4".
        old.getWritableDatabase().setVersion(1);
        // Closing lets the app open the file afresh rather than reuse this connection.
        old.close();
        ActivityQC main = startApp();
        assertEquals("4", new BatteryDoctorDatabase(main).getStaticValue("THEMES"));
    }
}
