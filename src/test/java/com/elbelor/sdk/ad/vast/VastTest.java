/*
 * Parses a fixed VAST 3.0 document that holds a wrapper ad and an inline ad with linear,
 * non-linear and companion creatives plus custom trackings. The parse tests then check the model
 * it builds. The tracking test formats the document with the address of a local HTTP server and
 * fires impression, progress, close, click and error events. It then reads the requested paths
 * back from a queue in the order they arrived.
 */
package com.elbelor.sdk.ad.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.elbelor.sdk.AdDimension;
import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VastTest {

    // %1$s is the base URL of every tracking hit
    private static final String VAST = "<VAST version=\"3.0\">"
            + "<Ad id=\"w\"><Wrapper><AdSystem>W</AdSystem><VASTAdTagURI>%1$s/next.xml</VASTAdTagURI></Wrapper></Ad>"
            + "<Ad id=\"a\" sequence=\"1\"><InLine><AdSystem>S</AdSystem><AdTitle>T</AdTitle><Impression>%1$s/imp</Impression><Creatives>"
            + "<Creative id=\"c1\" sequence=\"1\"><Linear skipoffset=\"00:00:05\"><Duration>00:00:20</Duration><TrackingEvents>"
            + "<Tracking event=\"start\">%1$s/start</Tracking><Tracking event=\"firstQuartile\">%1$s/q1</Tracking>"
            + "<Tracking event=\"midpoint\">%1$s/mid</Tracking><Tracking event=\"thirdQuartile\">%1$s/q3</Tracking>"
            + "<Tracking event=\"complete\">%1$s/end?t={vpCurrentPlayTime}</Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough>http://example.com/land</ClickThrough>"
            + "<ClickTracking>%1$s/click?{vpAllParameters}&amp;ts={vpEventTimestamp}</ClickTracking></VideoClicks>"
            + "<MediaFiles><MediaFile type=\"video/webm\">%1$s/a.webm</MediaFile>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"500\">%1$s/b.mp4</MediaFile></MediaFiles></Linear></Creative>"
            + "<Creative id=\"c2\" sequence=\"2\"><NonLinearAds><TrackingEvents><Tracking event=\"expand\">%1$s/exp</Tracking></TrackingEvents>"
            + "<NonLinear width=\"300\" height=\"50\"><StaticResource creativeType=\"image/png\">%1$s/n.png</StaticResource></NonLinear>"
            + "</NonLinearAds></Creative>"
            + "<Creative id=\"c3\" sequence=\"3\"><CompanionAds>"
            + "<Companion width=\"300\" height=\"250\"><HTMLResource>x</HTMLResource><TrackingEvents>"
            + "<Tracking event=\"creativeView\">%1$s/cv1</Tracking></TrackingEvents></Companion>"
            + "<Companion width=\"728\" height=\"90\"><HTMLResource>y</HTMLResource><TrackingEvents>"
            + "<Tracking event=\"creativeView\">%1$s/cv2</Tracking></TrackingEvents></Companion></CompanionAds></Creative></Creatives>"
            + "<Extensions><Extension type=\"elbelor\"><CustomTracking><Tracking event=\"someNewEvent\">%1$s/new</Tracking>"
            + "<Tracking event=\"close\">%1$s/close</Tracking></CustomTracking></Extension></Extensions></InLine></Ad></VAST>";

    private static Vast parse(String base) throws Exception {
        return new Vast(new StringReader(String.format(VAST, base)), "pre-roll", new AdDimension(640, 360));
    }

    /**
     * Here creativeList groups follow document order: 0 holds c1's linear ad, 1 holds c2's
     * non-linear ads and 2 holds c3's companions.
     */
    private static Creative creative(VideoAd ad, int group) {
        return ad.creativeList.get(group).iterator().next();
    }

    @Test
    public void parsesWrapperAndInlineCreatives() throws Exception {
        Vast vast = parse("http://h");
        assertTrue(vast.hasWrapper());
        // The wrapper is the first ad in adList, so the inline ad is at index 1.
        assertEquals("http://h/next.xml", vast.adList.get(0).adTagUri);
        VideoAd ad = vast.adList.get(1);
        assertEquals("T", ad.adTitle);
        LinearAd linear = creative(ad, 0).linearAd;
        // The Duration 00:00:20 becomes 20000 milliseconds.
        assertEquals(20000, linear.duration);
        // getFirstMediaFile returns the mp4, not the webm listed before it.
        assertEquals("http://h/b.mp4", linear.getFirstMediaFile().src);
        assertEquals(500f, linear.getFirstMediaFile().getBitrate(), 0f);
        assertEquals("http://h/n.png", creative(ad, 1).nonLinearAds.get(0).staticResource);
        // Index 1 is the 728x90 companion, whose HTMLResource gives it the type Html.
        assertEquals(ComplexAd.ResourceType.Html, creative(ad, 2).companionAds.get(1).getResourceType());
    }

    @Test
    public void readsSkipOffsetTrackingsAndCustomEvents() throws Exception {
        VideoAd ad = parse("http://h").adList.get(1);
        LinearAd linear = creative(ad, 0).linearAd;
        // skipoffset is an attribute in time form
        assertEquals(5000, linear.skipOffset);
        // a NonLinear gets its group's trackings, a Companion only its own
        assertEquals(1, creative(ad, 1).nonLinearAds.get(0).getTrackingEvents(Tracking.Event.Expand).size());
        // Companion 0 gets only its own creativeView hit, not the one of companion 1.
        List<Tracking> views = creative(ad, 2).companionAds.get(0).getTrackingEvents(Tracking.Event.CreativeView);
        assertEquals(1, views.size());
        assertEquals("http://h/cv1", views.get(0).trackingUri);
        // an unknown custom event is skipped, not fatal
        assertEquals("http://h/close", ad.customTrackings.get(Tracking.Event.Close).trackingUri);
    }

    @Test
    public void firesTrackingsAndClicks() throws Exception {
        BlockingQueue<String> hits = new LinkedBlockingQueue<>();
        // Port 0 lets the OS pick a free port; each request's path and query go on the queue and
        // get an empty 204 reply.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            VideoAd ad = parse(base).adList.get(1);
            LinearAd linear = creative(ad, 0).linearAd;
            Application app = RuntimeEnvironment.getApplication();

            VastUtils.sendTrackingEvent(app, ad, Tracking.Event.Impression, 0);
            VastUtils.sendTrackingEvent(app, linear, Tracking.Event.Start, 0);
            linear.checkVideoPlayingRate(app, 0, 0); // the player knows no duration yet
            // 5000 of 20000 ms is 25%, which sends firstQuartile.
            linear.checkVideoPlayingRate(app, 5000, 20000);
            // Reaching 100% sends the midpoint, thirdQuartile and complete hits not yet sent, in
            // that order; {vpCurrentPlayTime} becomes 20 for 20000 ms.
            linear.checkVideoPlayingRate(app, 20000, 20000);
            VastUtils.sendTrackingEvent(app, ad, Tracking.Event.Close, 20000);
            assertTrue(VastUtils.openClickThrough(app, linear, 3000));
            // The URL already has a query, so the reason is appended with &.
            VastUtils.sendTrackingError(app, base + "/err?x=1", 0, 405);

            List<String> got = new ArrayList<>();
            // Seven tracking hits plus the click and the error make nine; poll returns null after
            // 10 seconds, which then fails the assertions.
            for (int i = 0; i < 9; i++) {
                got.add(hits.poll(10, TimeUnit.SECONDS));
            }
            assertEquals(Arrays.asList("/imp", "/start", "/q1", "/mid", "/q3", "/end?t=20", "/close"), got.subList(0, 7));
            // {vpAllParameters} expands to parameters that include os=android, and
            // {vpEventTimestamp} expands to a date-time whose colon is percent-encoded as %3A.
            assertTrue(got.get(7), got.get(7).matches("/click\\?(.+&)?os=android(&.+)?&ts=\\d{4}-\\d\\d-\\d\\dT\\d\\d%3A.+"));
            assertEquals("/err?x=1&reason=405", got.get(8));
            assertEquals("http://example.com/land", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
