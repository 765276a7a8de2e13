// Stand-in for AdColony 2.x (com.jirbo.adcolony.AdColony): loads nothing from a network. configure() marks the
// SDK configured with its zones; a configured zone never gets an ad, so its status stays "loading" ("unknown"
// for other zones) and availability listeners are never told of a change.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

    private static boolean configured;
    private static final Set<String> zones = new HashSet<>();

    public static boolean isConfigured() {
        return configured;
    }

    public static void setCustomID(String id) {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
        configured = true;
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static String statusForZone(String zoneId) {
        return zones.contains(zoneId) ? "loading" : "unknown";
    }
}
