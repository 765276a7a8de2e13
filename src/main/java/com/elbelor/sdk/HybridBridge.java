/*
 * Turns WebView navigations to "vpbridge" URLs into SDK calls: the URI host names the command and
 * the query string carries its arguments. getWebViewClient returns a client that sends every URL
 * through shouldOverrideUrlLoading, and any URL that is not a bridge command falls back to normal
 * WebView loading. handleCommands dispatches the command. All commands except requestToOpenUrl are
 * wrapped in SafeRunnable and passed to runOnUiThread. requestToInit answers the page by running
 * window.VP._initDoneFromBridge through a javascript: URL. The Activity and WebView are held
 * weakly, so each use copes with either being gone.
 */
package com.elbelor.sdk;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elbelor.sdk.event.EventModel;
import com.elbelor.sdk.util.QueryParamMap;
import com.elbelor.sdk.util.UrlUtils;
import com.elbelor.sdk.util.VPLog;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;

public final
class HybridBridge {

    private static final String TAG = HybridBridge.class.getSimpleName();
    private static final String BRIDGE_SCHEME = "vpbridge";

    /**
     * Weak references keep the bridge from holding the Activity and WebView alive; every get() may
     * return null, and the methods below handle that.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<WebView> webViewRef;

    public HybridBridge(Activity activity, WebView webView) {
        activityRef = new WeakReference<>(activity);
        webViewRef = new WeakReference<>(webView);
    }

    public boolean shouldOverrideUrlLoading(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            VPLog.v(TAG, "URISyntaxException");
            VPExceptionHandler.report(e);

            return false;
        }

        if (BRIDGE_SCHEME.equals(uri.getScheme())) {
            String command = uri.getHost();
            QueryParamMap param = new QueryParamMap(uri.getRawQuery());
            handleCommands(command, param);

            return true;
        }

        return false;
    }

    /**
     * An unknown or null command matches no branch and does nothing, yet the caller has already
     * decided to return true, so the WebView never loads the vpbridge URL.
     */
    private void handleCommands(String command, QueryParamMap param) {
        if ("requestToInit".equals(command)) {
            requestToInit();
        } else if ("requestToTrack".equals(command)) {
            // Parameter p holds a whole nested query string, which requestToTrack parses again as
            // its own parameter map.
            String queryString = param.get("p");
            requestToTrack(queryString);
        } else if ("requestToTrackAsk".equals(command)) {
            String ask = param.get("ask");
            requestToTrackAsk(ask);
        } else if ("requestToSetUserInfo".equals(command)) {
            String key = param.get("key");
            String val = param.get("val");
            requestToSetUserInfo(key, val);
        } else if ("requestToOpenUrl".equals(command)) {
            String url = param.get("url");
            String altUrl = param.get("altUrl");
            // This command, unlike the others, runs at once on the calling thread, and the
            // activity from the weak reference may be null here.
            UrlUtils.openUrls(activityRef.get(), url, altUrl);
        }
    }

    public
    WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default WebViewClient implementation returns false, so URLs that are not
                // bridge commands load in the WebView as usual.
                return HybridBridge.this.shouldOverrideUrlLoading(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    //
    // runOnUiThread
    //
    private void runOnUiThread(Runnable action) {
        // If the activity has been collected, the action runs at once on the caller's thread
        // instead of being dropped; otherwise Activity.runOnUiThread runs it directly when already
        // on the UI thread or posts it.
        Activity activity = activityRef.get();
        if (activity == null) {
            VPLog.v(TAG, "activity is null. so executing action right away...");
            action.run();
        } else {
            activity.runOnUiThread(action);
        }
    }

    //
    // requestToInit
    //
    private void requestToInit() {
        runOnUiThread(new SafeRunnable() {
            @Override
            protected void runInternal() {
                VPLog.v(TAG, "requestToInit");

                try {
                    // Serializes the object returned by UserInfo.copy, not the object
                    // ElbeLor.getUserInfo returns, into the JSON event that becomes the script
                    // argument.
                    UserInfo userInfo = UserInfo.copy(ElbeLor.getUserInfo());
                    String params = new EventModel().toJsonEvent(userInfo).toString();

                    // The JSON is inserted unquoted, so the page receives it as a JavaScript
                    // object literal, for example window.VP._initDoneFromBridge({...}).
                    runJavaScript(String.format("window.VP._initDoneFromBridge(%s)", params));
                } catch (JSONException e) {
                    // On a JSON failure only the stack trace is printed, and the page never
                    // receives the init callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the script by loading a javascript: URL into the WebView. If the WebView has been
     * collected, the script is dropped and only a log line is written.
     */
    private void runJavaScript(String js) {
        WebView webView = webViewRef.get();
        if (webView == null) {
            VPLog.v(TAG, "runJavaScript : webView is missing");
        } else {
            VPLog.v(TAG, "runJavaScript : " + js);
            webView.loadUrl(String.format("javascript:%s", js));
        }
    }

    //
    // requestToTrack(String) : String(p)
    //
    private void requestToTrack(String queryString) {
        runOnUiThread(new SafeRunnable() {
            @Override
            protected void runInternal() {
                VPLog.v(TAG, "requestToTrack : " + queryString);

                // The nested string from p is parsed here. eventCategory, eventName and eventLabel
                // are read for both tracking paths.
                QueryParamMap paramMap = new QueryParamMap(queryString);
                String category = paramMap.get("eventCategory");
                String action = paramMap.get("eventName");
                String label = paramMap.get("eventLabel");
                // Only the presence of revenueAmount selects the purchase path. Example:
                // p=eventName=buy&revenueAmount=9.99&currency=USD calls trackPurchaseEvent with
                // 9.99 and USD, while p=eventName=open&eventValue=1 calls trackEvent with 1.0.
                if (paramMap.containsKey("revenueAmount")) {
                    float revenueAmount = paramMap.getFloat("revenueAmount");
                    String currency = paramMap.get("currency");
                    String orderId = paramMap.get("orderId");
                    String productId = paramMap.get("productId");
                    // The last two purchase arguments are always passed as null from this bridge.
                    ElbeLor.getInstance().trackPurchaseEvent(category, action, label, revenueAmount, currency, orderId, productId, null, null);
                } else {
                    float value = paramMap.getFloat("eventValue");

                    ElbeLor.getInstance().trackEvent(category, action, label, value);
                }
            }
        });
    }

    //
    // requestToTrackAsk(String) : String(ask)
    //
    private void requestToTrackAsk(String ask) {
        runOnUiThread(new SafeRunnable() {
            @Override
            protected void runInternal() {
                VPLog.v(TAG, "requestToTrackAsk : " + ask);

                // The ask value goes unchanged to the core's trackCampaign.
                ElbeLor.getInstance().getCore().trackCampaign(ask);
            }
        });
    }

    //
    // requestToSetUserInfo(String, String) : String(key), String(val)
    //
    private void requestToSetUserInfo(final String key, final String val) {
        runOnUiThread(new SafeRunnable() {
            @Override
            protected void runInternal() {
                VPLog.v(TAG, "requestToSetUserInfo : " + key + ", " + val);

                // A null key makes this String switch throw NullPointerException inside the
                // runnable. Keys with no case are ignored.
                switch (key) {
                    case "accountType":
                        ElbeLor.setUserAccountType(val);
                        break;
                    case "birth":
                        ElbeLor.setUserBirth(val);
                        break;
                    case "friends":
                        Integer friends;
                        // A non-numeric or null val, such as "ten", throws NumberFormatException
                        // and breaks out of the switch without calling the setter; "10" becomes
                        // 10.
                        try {
                            friends = Integer.valueOf(val);
                        } catch (NumberFormatException e) {
                            break;
                        }

                        ElbeLor.setUserFriends(friends);
                        break;
                    case "gender":
                        ElbeLor.setUserGender(val);
                        break;
                    case "userId":
                        ElbeLor.setUserId(val);
                        break;
                    case "level":
                        Integer level;
                        // Same parse-or-skip rule as friends: the level setter runs only when val
                        // parses as an int.
                        try {
                            level = Integer.valueOf(val);
                        } catch (NumberFormatException e) {
                            break;
                        }

                        ElbeLor.setUserLevel(level);
                        break;
                    case "serverId":
                        ElbeLor.setUserServerId(val);
                        break;
                }
            }
        });
    }
}
