/*
 * The SDK's entry object: the user's info (a process-wide map the ad requests and events read), the
 * app's listener for interstitial results, and the events the app tracks, which the core sends to the
 * SDK's server.
 */
package com.elbelor.sdk;

import android.content.Context;

import java.util.Map;

public final class ElbeLor {

    /**
     * The gender and birth setters use these public keys; the other setters use literal keys such
     * as "userId".
     */
    public static final String KEY_USER_INFO_GENDER = "gender";
    public static final String KEY_USER_INFO_BIRTHDAY = "birth";

    public interface ElbeLorListener {
        void onReadyToOpenInterstitial(ElbeLor elbeLor, String placement);
        void onClosedInterstitial(ElbeLor elbeLor, String placement);
        void onFailedToOpenInterstitial(ElbeLor elbeLor, String placement, String errorMessage);
        void onCachedInterstitial(ElbeLor elbeLor, String placement);
        void onFailedToCacheInterstitial(ElbeLor elbeLor, String placement, String errorMessage);
    }

    /**
     * Built lazily by getInstance; the private constructor leaves no other way to get an instance.
     */
    private static ElbeLor instance;
    /**
     * Static, so every caller in the process reads and writes this one map; it is created when the
     * class loads and is never null.
     */
    private static final UserInfo userInfo = new UserInfo();

    private final ElbeLorCore core = new ElbeLorCore();
    /**
     * Null until setListener is called; unlike the user info, it belongs to the instance.
     */
    private ElbeLorListener listener;

    private ElbeLor() {
    }

    /**
     * Synchronized, so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized ElbeLor getInstance() {
        if (instance == null) {
            instance = new ElbeLor();
        }
        return instance;
    }

    /**
     * Returns the live map, not a snapshot; UserInfo.copy gives an independent copy.
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserAccountType(String accountType) {
        putUserInfo("accountType", accountType);
    }

    /** birth is yyyymmdd. */
    public static void setUserBirth(String birth) {
        putUserInfo(KEY_USER_INFO_BIRTHDAY, birth);
    }

    public static void setUserFriends(Integer friends) {
        // A null count clears the key; otherwise 42 is stored as the string "42", since the map
        // holds only strings.
        putUserInfo("friends", friends == null ? null : friends.toString());
    }

    /** gender is "M" or "F". */
    public static void setUserGender(String gender) {
        putUserInfo(KEY_USER_INFO_GENDER, gender);
    }

    public static void setUserId(String userId) {
        putUserInfo("userId", userId);
    }

    public static void setUserLevel(Integer level) {
        putUserInfo("level", level == null ? null : level.toString());
    }

    public static void setUserServerId(String serverId) {
        putUserInfo("serverId", serverId);
    }

    /**
     * Null removes the key instead of storing null, so a cleared field is absent from the map that
     * EventModel merges into its event parameters.
     */
    private static void putUserInfo(String key, String value) {
        if (value == null) {
            userInfo.remove(key);
        } else {
            userInfo.put(key, value);
        }
    }

    public ElbeLorListener getListener() {
        return listener;
    }

    public void setListener(ElbeLorListener listener) {
        this.listener = listener;
    }

    public ElbeLorCore getCore() {
        return core;
    }

    public void trackEvent(String category, String action, String label, float value) {
        core.trackEvent(category, action, label, value);
    }

    public void trackPurchaseEvent(String category, String action, String label, float revenueAmount, String currency,
                                   String orderId, String productId, String productName, Map<String, String> extras) {
        core.trackPurchaseEvent(category, action, label, revenueAmount, currency, orderId, productId, productName, extras);
    }

    public void handlePushOpenIfExists(Context context) {
        core.handlePushOpenIfExists(context);
    }
}
