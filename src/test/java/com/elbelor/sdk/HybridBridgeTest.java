/*
 * Checks that the hybrid bridge takes over only vpbridge URLs and routes each request: user info
 * is stored, init answers the WebView with JavaScript, track requests land in the core's sent list
 * and open-URL starts an activity.
 */
package com.elbelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HybridBridgeTest {

    @Test
    public void handlesBridgeRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        HybridBridge bridge = new HybridBridge(activity, webView);
        List<String> sent = ElbeLor.getInstance().getCore().sent;

        // false leaves the page to the WebView; true means the bridge consumed the URL.
        assertFalse(bridge.shouldOverrideUrlLoading("https://example.com/page"));
        assertTrue(bridge.shouldOverrideUrlLoading("vpbridge://requestToSetUserInfo?key=gender&val=F"));
        assertEquals("F", ElbeLor.getUserInfo().get("gender"));

        // Must come after the set-user-info request, because the init reply's JSON is checked for
        // the gender stored there.
        bridge.shouldOverrideUrlLoading("vpbridge://requestToInit");
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.VP._initDoneFromBridge({") && js.contains("\"gender\":\"F\""));

        // The p value is itself a query string, so it is encoded to keep its & and = out of the
        // outer query.
        bridge.shouldOverrideUrlLoading("vpbridge://requestToTrack?p=" + Uri.encode("eventCategory=game&eventName=clear&eventLabel=l1&eventValue=3"));
        bridge.shouldOverrideUrlLoading("vpbridge://requestToTrack?p="
                + Uri.encode("eventCategory=shop&eventName=buy&revenueAmount=1.5&currency=USD&orderId=o1&productId=p1"));
        bridge.shouldOverrideUrlLoading("vpbridge://requestToTrackAsk?ask=spring");
        // An eventValue of 3 comes out as 3.0 and the absent eventLabel as null.
        assertEquals(Arrays.asList("event game/clear/l1/3.0", "purchase shop/buy/null/1.5 USD o1 p1", "campaign spring"),
                sent.subList(sent.size() - 3, sent.size()));

        bridge.shouldOverrideUrlLoading("vpbridge://requestToOpenUrl?url=" + Uri.encode("market://details?id=x")
                + "&altUrl=" + Uri.encode("https://example.com/x"));
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
