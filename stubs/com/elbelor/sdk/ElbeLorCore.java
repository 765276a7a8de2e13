// Stand-in for the SDK's core (ElbeLor.getCore()), which sends the app's events, purchases, campaign asks and
// push opens to the SDK's own server. That server is not part of this project: the stand-in sends nothing and
// keeps, in order, a line for each request it was given in `sent`.
package com.elbelor.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ElbeLorCore {

    public final List<String> sent = new ArrayList<>();

    public void trackEvent(String category, String action, String label, float value) {
        sent.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public void trackPurchaseEvent(String category, String action, String label, float revenueAmount, String currency,
                                   String orderId, String productId, String productName, Map<String, String> extras) {
        sent.add("purchase " + category + "/" + action + "/" + label + "/" + revenueAmount + " " + currency + " " + orderId + " " + productId);
    }

    public void trackCampaign(String ask) {
        sent.add("campaign " + ask);
    }

    public void handlePushOpenIfExists(Context context) {
        sent.add("pushOpen " + context.getPackageName());
    }
}
