/*
 * Produces the tracking payload for a custom URL. It replaces {name} placeholders in the URL with
 * values registered through putTemplateValue and returns the result under the customUrl key.
 */
package com.elbelor.sdk.event;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomTrackingModel extends DataModel {
    public static final String TRACKING_URL_KEY = "customUrl";

    private String trackingUrl;
    private Map<String, Object> templateMap = new HashMap<>();

    public CustomTrackingModel(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public CustomTrackingModel putTemplateValue(String key, Object value) {
        templateMap.put(key, value);
        return this;
    }

    @Override
    public HashMap<String, Object> toMap(UserInfo user) {
        HashMap<String, Object> result = new HashMap<>();

        // With nothing registered, the URL is returned as it is, placeholders included.
        if (templateMap.isEmpty()) {
            result.put(TRACKING_URL_KEY, trackingUrl);
            return result;
        }

        // Names may hold only letters, digits and underscores. For example, with uid=7,
        // "x?u={uid}&v={a-b}" becomes "x?u=7&v={a-b}".
        Pattern p = Pattern.compile("\\{([_a-zA-Z0-9]+)\\}");
        Matcher m = p.matcher(trackingUrl);

        StringBuilder builder = new StringBuilder();
        int lastIdx = 0;
        while (m.find()) {
            builder.append(trackingUrl.substring(lastIdx, m.start()));
            String originKey = m.group(1);
            Object foundValue = templateMap.get(originKey);
            // A placeholder with no registered value is removed entirely, braces and name alike.
            if (foundValue != null) {
                if (foundValue instanceof String) {
                    builder.append((String) foundValue);
                } else {
                    builder.append(foundValue.toString());
                }
            }
            lastIdx = m.end();
        }
        // Copies the text after the last placeholder, or the whole URL if none matched.
        builder.append(trackingUrl.substring(lastIdx, trackingUrl.length()));

        result.put(TRACKING_URL_KEY, builder.toString());
        return result;
    }
}
