/*
 * The common parameters of an event: platform, OS version, device model, app version and time, plus
 * the user's info when given.
 */
package com.elbelor.sdk.event;

import android.os.Build;

import com.elbelor.sdk.UserInfo;
import com.elbelor.sdk.system.AppInfo;
import com.elbelor.sdk.util.DateTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventModel extends DataModel {

    @Override
    public HashMap<String, Object> toMap(UserInfo user) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("os", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceModel", Build.MODEL);
        // Null when AppInfo cannot read the version; JSONObject.put with a null value removes the
        // key, so the JSON then has no appVersion.
        map.put("appVersion", AppInfo.getApplicationVersion());
        map.put("timestamp", DateTimeUtils.getCurrentTimestamp());
        // User entries go in last, so a user key equal to a common one, such as "os", replaces the
        // common value.
        if (user != null) {
            map.putAll(user);
        }
        return map;
    }

    public JSONObject toJsonEvent(UserInfo user) throws JSONException {
        JSONObject json = new JSONObject();
        // Builds a fresh map on each call, so the timestamp is the time of conversion.
        for (Map.Entry<String, Object> entry : toMap(user).entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
