/*
 * Static helpers that turn VAST tracking URIs into CustomTrackingModel events on the shared
 * EventQueue and open click-through URLs. Each send path fills the same template values through
 * setTemplates before queuing. The VideoAd and CreativeContent overloads of sendTrackingEvent
 * select Tracking objects and hand them to the single-Tracking overload, which decides whether a
 * request goes out.
 */
package com.elbelor.sdk.ad.vast;

import android.content.Context;

import com.elbelor.sdk.EventQueue;
import com.elbelor.sdk.event.CustomTrackingModel;
import com.elbelor.sdk.event.EventModel;
import com.elbelor.sdk.util.DateTimeUtils;
import com.elbelor.sdk.util.StringUtils;
import com.elbelor.sdk.util.UrlUtils;
import com.elbelor.sdk.util.vphttpclient.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class VastUtils {

    private static final boolean SEND_TRACKING = true;

    /**
     * Every click tracking is queued first, then only the first click-through URL is opened. The
     * result is true only when one was opened, so a creative with trackings but no click-through
     * returns false.
     */
    public static boolean openClickThrough(Context context, CreativeContent creative, int playingMsec) {
        boolean opened = false;
        if (creative != null) {
            for (String clickTracking : creative.clickTrackings) {
                CustomTrackingModel model = new CustomTrackingModel(clickTracking);

                setTemplates(model, playingMsec);

                EventQueue.getInstance().addEvent(model, "clickTracking(" + clickTracking + ")");
            }

            if (!creative.clickThroughs.isEmpty()) {
                UrlUtils.openUrls(context, creative.clickThroughs.get(0), null);
                opened = true;
            }
        }
        return opened;
    }

    public static void sendCustomClick(Context context, LinearAd linearAd, String label) {
    }

    public static void sendTrackingEvent(Context context, VideoAd videoAd, Tracking.Event event, int playingMsec) {
        if (SEND_TRACKING) {
            if (videoAd != null) {
                Tracking tracking;
                // Impression and ViewableImpression come from dedicated fields, and any other
                // event is looked up in customTrackings. A missing entry yields null, which the
                // Tracking overload ignores.
                if (event.equals(Tracking.Event.Impression)) {
                    tracking = videoAd.impressionTracking;
                } else if (event.equals(Tracking.Event.ViewableImpression)) {
                    tracking = videoAd.viewableImpressionTracking;
                } else {
                    tracking = videoAd.customTrackings.get(event);
                }
                sendTrackingEvent(context, tracking, playingMsec);
            }
        }
    }

    public static void sendTrackingEvent(Context context, CreativeContent creative, Tracking.Event event, int playingMsec) {
        if (SEND_TRACKING) {
            if (creative != null) {
                List<Tracking> trackingList = creative.getTrackingEvents(event);
                for (Tracking tracking : trackingList) {
                    sendTrackingEvent(context, tracking, playingMsec);
                }
            }
        }
    }

    public static void sendTrackingEvent(Context context, Tracking tracking, int playingMsec) {
        if (SEND_TRACKING) {
            if (tracking != null && !StringUtils.isEmpty(tracking.trackingUri)) {
                // A tracking goes out on first use, or again whenever isMultipleRequestUnavailable
                // is false. isRequested is set before queuing, so a second call for a once-only
                // tracking is dropped.
                if (!tracking.isRequested || !tracking.isMultipleRequestUnavailable()) {
                    tracking.isRequested = true;
                    CustomTrackingModel model = new CustomTrackingModel(tracking.trackingUri);

                    setTemplates(model, playingMsec);

                    EventQueue.getInstance().addEvent(model, "eventTracking(" + tracking.event.toString() + ", " + tracking.trackingUri + ")");
                }
            }
        }
    }

    public static void sendTracking(Context context, String uri, int playingMsec) {
        if (SEND_TRACKING) {
            if (StringUtils.isNotEmpty(uri)) {
                CustomTrackingModel model = new CustomTrackingModel(uri);

                setTemplates(model, playingMsec);

                EventQueue.getInstance().addEvent(model, "eventTracking(" + uri + ")");
            }
        }
    }

    public static void sendTrackingError(Context context, String uri, int playingMsec, int errorCode) {
        if (SEND_TRACKING) {
            if (StringUtils.isNotEmpty(uri)) {
                // The reason is appended with an ampersand, which forms a separate query parameter
                // only when uri already has a query string.
                sendTracking(context, uri + "&reason=" + errorCode, playingMsec);
            }
        }
    }

    /**
     * A new EventModel is built for each call, so the parameters and the timestamp reflect the
     * moment the event is queued.
     */
    private static void setTemplates(CustomTrackingModel model, int playingMsec) {
        model.putTemplateValue("vpAllParameters", Request.generateParamString(new EventModel().toMap(null)));

        try {
            String timestamp = URLEncoder.encode(DateTimeUtils.getCurrentTimestamp(), "UTF-8");
            model.putTemplateValue("vpEventTimestamp", timestamp);
        } catch (UnsupportedEncodingException ignore) {
        }

        // Integer division gives whole seconds, truncated: 12500 ms becomes 12 and 999 ms becomes
        // 0.
        model.putTemplateValue("vpCurrentPlayTime", playingMsec / 1000);
    }
}
