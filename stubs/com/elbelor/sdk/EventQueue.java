// Stand-in for the SDK's event queue, which delivers tracking hits and events. A hit that names its own URL
// (CustomTrackingModel's customUrl) is sent as a GET to that URL with HttpURLConnection, one at a time, in order,
// on a background thread. Anything else would go to the SDK's own server, which is not part of this project:
// it is logged and dropped.
package com.elbelor.sdk;

import com.elbelor.sdk.event.CustomTrackingModel;
import com.elbelor.sdk.event.DataModel;
import com.elbelor.sdk.util.VPLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventQueue {

    private static final String TAG = "EventQueue";
    private static EventQueue instance;

    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static synchronized EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    public void addEvent(DataModel model, final String description) {
        final Object url = model.toMap(ElbeLor.getUserInfo()).get(CustomTrackingModel.TRACKING_URL_KEY);
        if (url == null) {
            VPLog.v(TAG, "no server for " + description);
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    VPLog.v(TAG, description + " : " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    VPLog.v(TAG, description + " failed : " + e);
                }
            }
        });
    }
}
