/*
 * Receives a broadcast and hands the context to the SDK singleton's handlePushOpenIfExists; the
 * intent itself is never read.
 */
package com.elbelor.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbelor.sdk.ElbeLor;

public class PushOpenSender extends BroadcastReceiver {
    public static final String ACTION_NAME = "com.elbelor.sdk.push.PushOpenSender";

    @Override
    public void onReceive(Context context, Intent intent) {
        ElbeLor.getInstance().handlePushOpenIfExists(context);
    }
}
