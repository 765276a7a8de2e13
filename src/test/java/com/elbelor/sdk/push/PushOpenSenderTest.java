/*
 * Sends the push-open broadcast and checks that the receiver declared in the manifest records
 * "pushOpen" with the app's package name as the next entry in the core's sent list.
 */
package com.elbelor.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elbelor.sdk.ElbeLor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushOpenSenderTest {

    @Test
    public void manifestReceiverHandsThePushOpenOn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> sent = ElbeLor.getInstance().getCore().sent;
        // The size before the broadcast, so that only the new entry is checked.
        int before = sent.size();
        app.sendBroadcast(new Intent(PushOpenSender.ACTION_NAME));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pushOpen " + app.getPackageName(), sent.get(before));
    }
}
