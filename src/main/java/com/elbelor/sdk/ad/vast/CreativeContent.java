/*
 * Base parsing shared by linear, non-linear and companion content: ad parameters, tracking events,
 * and click lists that subclasses fill. It also supplies static parsers for time strings and
 * percentages, used to turn durations and offsets into milliseconds. Creative assigns the weak
 * back-reference after construction.
 */
package com.elbelor.sdk.ad.vast;

import android.support.annotation.NonNull;

import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CreativeContent {

    private static Pattern durationPattern = null;
    private static Pattern percentPattern = null;

    public String adParameters;
    @NonNull
    protected ArrayList<String> clickThroughs;
    @NonNull
    protected ArrayList<String> clickTrackings;
    @NonNull
    protected ArrayList<Tracking> trackings;

    public WeakReference<Creative> creativeWeakReference;


    public CreativeContent(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        adParameters = xPath.evaluate("AdParameters", node);

        clickThroughs = new ArrayList<>();
        clickTrackings = new ArrayList<>();

        trackings = new ArrayList<>();

        // The union also collects TrackingEvents held by the parent element, so content inside a
        // wrapper element picks up the wrapper's trackings as well.
        NodeList trackingList = (NodeList)xPath.evaluate("TrackingEvents/Tracking|../TrackingEvents/Tracking", node, XPathConstants.NODESET);
        for (int i=0;i<trackingList.getLength();++i) {
            Node trackingNode = trackingList.item(i);
            try {
                // Tracking throws for an event name it does not recognise; that entry is skipped
                // so one unknown event does not abort parsing of the whole content.
                trackings.add(new Tracking(trackingNode, xPath));
            } catch (Impression.ImpressionParseException e) {
            }
        }
    }



    /**
     * Returns a new list of matching trackings; in LinearAd the progress and quartile entries have
     * already been moved out, so asking for them there gives an empty list.
     */
    @NonNull
    public List<Tracking> getTrackingEvents(Tracking.Event event) {
        ArrayList<Tracking> events = new ArrayList<>();
        for (Tracking tracking : trackings) {
            if (event.equals(tracking.event)) {
                events.add(tracking);
            }
        }
        return events;
    }



    public static int parseDuration(String durationString) {

        if (durationPattern == null) {
            durationPattern = Pattern.compile("^(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d{3}))?$");
        }

        Matcher m = durationPattern.matcher(durationString);

        // Accepts only HH:MM:SS with optional three-digit milliseconds: 00:01:30.500 gives
        // ((0*60+1)*60+30)*1000+500 = 90500. Anything else, including the empty string XPath
        // returns for a missing value, yields 0.
        if (m.find()) {
            int hour = Integer.parseInt(m.group(1), 10);
            int min = Integer.parseInt(m.group(2), 10);
            int sec = Integer.parseInt(m.group(3), 10);
            int msec = StringUtils.isNotEmpty(m.group(4)) ? Integer.parseInt(m.group(4), 10) : 0;

            return (((hour*60 + min)*60) + sec)*1000 + msec;
        }

        return 0;
    }


    public static int parsePercent(String percentString) {

        if (percentPattern == null) {
            percentPattern = Pattern.compile("^(\\d+)%$");
        }

        Matcher m = percentPattern.matcher(percentString);

        // Only whole-number percents match, so 25% gives 25, while 12.5% or a number without the
        // sign gives 0.
        if (m.find()) {
            return Integer.parseInt(m.group(1), 10);
        }

        return 0;
    }


    public String getCreativeAdId() {
        return (creativeWeakReference != null && creativeWeakReference.get() != null) ? creativeWeakReference.get().adId : null;
    }

}
