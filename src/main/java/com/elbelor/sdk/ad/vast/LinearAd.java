/*
 * Parses a Linear element into a playable video ad: duration and skip offset in milliseconds,
 * media files, click URIs and the mezzanine. The constructor moves progress and quartile trackings
 * out of the inherited list into two ascending lists, one keyed by percent and one by millisecond
 * offset. checkVideoPlayingRate is then called with each player position; it fires every pending
 * tracking whose threshold has been reached, removes it so it fires once, and sends Complete once
 * near the end. MediaFile describes one rendition.
 */
package com.elbelor.sdk.ad.vast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LinearAd extends CreativeContent {

    /**
     * Length in milliseconds from parseDuration; 0 when Duration is missing or malformed.
     */
    public int duration;
    public int skipOffset;
    @NonNull
    public ArrayList<MediaFile> mediaFiles;
    @NonNull
    public ArrayList<String> customClicks;

    public String mezzanine;

    /**
     * Pairs of millisecond offset and tracking for progress events with a time offset, ascending
     * and consumed from the front during playback.
     */
    @NonNull
    protected ArrayList<Pair<Integer,Tracking>> offsetTrackings;
    /**
     * Pairs of percent of duration and tracking for percentage progress events and the three
     * quartiles at 25, 50 and 75, also ascending and consumed from the front.
     */
    @NonNull
    protected ArrayList<Pair<Integer,Tracking>> rateTrackings;
    /**
     * Trackings fired from the two pending lists, in firing order; Complete is sent separately and
     * is not added here.
     */
    @NonNull
    protected ArrayList<Tracking> sentTrackings;

    /**
     * ClickThrough URIs whose type attribute is download; each is also in clickThroughs.
     */
    @NonNull
    public Set<String> downloadableThroughs;

    private boolean completeCalled;


    public LinearAd(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        super(node, xPath);

        mediaFiles = new ArrayList<>();
        customClicks = new ArrayList<>();
        offsetTrackings = new ArrayList<>();
        rateTrackings = new ArrayList<>();
        sentTrackings = new ArrayList<>();
        downloadableThroughs = new HashSet<>();

        String durationString = xPath.evaluate("Duration", node);
        duration = parseDuration(durationString);

        try {
            String skip = xPath.evaluate("@skipoffset", node);
            // Runs after duration is parsed because a percent offset scales it: 10% of 30000 gives
            // 3000. Any other value is read as HH:MM:SS, so a missing attribute ends as 0.
            skipOffset = skip.endsWith("%") ? duration * parsePercent(skip) / 100 : parseDuration(skip);
        } catch (NumberFormatException e) {
            skipOffset = 0;
        }

        NodeList mediaFileNodes = (NodeList)xPath.evaluate("MediaFiles/MediaFile", node, XPathConstants.NODESET);
        for (int i=0;i<mediaFileNodes.getLength();++i) {
            Node file = mediaFileNodes.item(i);
            mediaFiles.add(new MediaFile(file, xPath));
        }

        // Non-empty ClickThrough texts are kept trimmed in document order; an empty one is
        // skipped, including for the download check.
        NodeList throughNodes = (NodeList)xPath.evaluate("VideoClicks/ClickThrough", node, XPathConstants.NODESET);
        for (int i=0;i<throughNodes.getLength();++i) {
            Node through = throughNodes.item(i);
            String uri = through.getTextContent();
            if (StringUtils.isNotEmpty(uri)) {
                clickThroughs.add(uri.trim());

                // A ClickThrough with type="download" points to a downloadable file,
                // e.g. <ClickThrough type="download" id="download">
                Node typeAttr = through.getAttributes().getNamedItem("type");
                if(typeAttr != null){
                    String typeValue = typeAttr.getNodeValue();
                    if(StringUtils.isSame(typeValue,"download")){
                        downloadableThroughs.add(uri.trim());
                    }
                }
            }
        }

        NodeList trackingNodes = (NodeList)xPath.evaluate("VideoClicks/ClickTracking", node, XPathConstants.NODESET);
        for (int i=0;i<trackingNodes.getLength();++i) {
            String uri = trackingNodes.item(i).getTextContent();
            if (StringUtils.isNotEmpty(uri)) {
                clickTrackings.add(uri.trim());
            }
        }

        NodeList customNodes = (NodeList)xPath.evaluate("VideoClicks/CustomClick", node, XPathConstants.NODESET);
        for (int i=0;i<customNodes.getLength();++i) {
            String uri = customNodes.item(i).getTextContent();
            if (StringUtils.isNotEmpty(uri)) {
                customClicks.add(uri.trim());
            }
        }

        mezzanine = xPath.evaluate("Mezzanine", node);
        if (StringUtils.isNotEmpty(mezzanine)) {
            mezzanine = mezzanine.trim();
        }

        // Trackings driven by playback position leave the inherited list here. A Progress offset
        // ending in % goes to rateTrackings; any other is parsed as a time, and an absent offset
        // becomes 0, which fires at the first position check.
        Iterator<Tracking> trackingIterator = trackings.iterator();
        while (trackingIterator.hasNext()) {
            Tracking tracking = trackingIterator.next();
            if (tracking.event.equals(Tracking.Event.Progress)) {
                if (tracking.offset.endsWith("%")) {
                    int rate = parsePercent(tracking.offset);
                    rateTrackings.add(new Pair<Integer, Tracking>(rate, tracking));
                    trackingIterator.remove();
                }
                else {
                    int offset = parseDuration(tracking.offset);
                    offsetTrackings.add(new Pair<Integer, Tracking>(offset, tracking));
                    trackingIterator.remove();
                }
            } else if (tracking.event.equals(Tracking.Event.FirstQuartile)) {
                rateTrackings.add(new Pair<Integer, Tracking>(25, tracking));
                trackingIterator.remove();
            } else if (tracking.event.equals(Tracking.Event.Midpoint)) {
                rateTrackings.add(new Pair<Integer, Tracking>(50, tracking));
                trackingIterator.remove();
            } else if (tracking.event.equals(Tracking.Event.ThirdQuartile)) {
                rateTrackings.add(new Pair<Integer, Tracking>(75, tracking));
                trackingIterator.remove();
            }
        }

        // Ascending order lets checkVideoPlayingRate stop at the first pair beyond the current
        // point; Collections.sort is stable, so equal keys keep document order.
        Collections.sort(offsetTrackings, new Comparator<Pair<Integer, Tracking>>() {
            @Override
            public int compare(Pair<Integer, Tracking> lhs, Pair<Integer, Tracking> rhs) {
                return lhs.first < rhs.first ? -1 : lhs.first > rhs.first ? 1 : 0;
            }
        });

        Collections.sort(rateTrackings, new Comparator<Pair<Integer, Tracking>>() {
            @Override
            public int compare(Pair<Integer, Tracking> lhs, Pair<Integer, Tracking> rhs) {
                return lhs.first < rhs.first ? -1 : lhs.first > rhs.first ? 1 : 0;
            }
        });
    }


    /**
     * Returns the first file whose type is video/mp4, ignoring case, or null if none is, even when
     * other files exist.
     */
    @Nullable
    public MediaFile getFirstMediaFile() {

        MediaFile file = null;
        for (MediaFile mediaFile : mediaFiles) {
            if (StringUtils.isSameIgnoreCase(mediaFile.type, "video/mp4")) {
                file = mediaFile;
                break;
            }
        }

        return file;
    }



    public void checkVideoPlayingRate(Context context, int position, int duration) {

        // With a zero or negative duration no percent can be computed, so both lists stay
        // untouched and Complete is not sent.
        if (duration > 0) {

            // Whole percent of playback, rounded down: position 7500 of duration 30000 gives 25,
            // which fires the firstQuartile pair but not the midpoint pair at 50.
            int rate = position * 100 / duration;
            Iterator<Pair<Integer, Tracking>> iterator = rateTrackings.iterator();
            while (iterator.hasNext()) {
                Pair<Integer, Tracking> pair = iterator.next();
                if (pair.first > rate) {
                    break;
                }

                VastUtils.sendTrackingEvent(context, pair.second, position);
                sentTrackings.add(pair.second);

                // Removing the sent pair makes each tracking fire once although this runs on every
                // update; a jump forward fires all passed thresholds in one call.
                iterator.remove();
            }

            iterator = offsetTrackings.iterator();
            while (iterator.hasNext()) {
                Pair<Integer, Tracking> pair = iterator.next();
                // Offsets come from parseDuration in milliseconds, so position is compared in that
                // unit.
                if (pair.first > position) {
                    break;
                }

                VastUtils.sendTrackingEvent(context, pair.second, position);
                sentTrackings.add(pair.second);

                iterator.remove();
            }

        }

        if (!completeCalled) {
            // Complete goes out once position is within 16 of the end, e.g. at 29984 for duration
            // 30000; the flag is set first, so it is sent at most once.
            if (duration > 0 && position >= duration - 16) {
                completeCalled = true;

                VastUtils.sendTrackingEvent(context, this, Tracking.Event.Complete, duration);
            }
        }
    }






    /**
     * One MediaFile element: its attributes, the trimmed URI from its text, and a bitrate range.
     */
    public static class MediaFile {
        public String id;
        public int width, height;
        public String delivery;
        public String type;
        public String codec;
        private float minBitrate;
        private float maxBitrate;
        public boolean scalable;
        public boolean maintainAspectRatio;
        public String src;
        public String poster;

        public MediaFile(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {

            id = xPath.evaluate("@id", node);
            type = xPath.evaluate("@type", node);
            delivery = xPath.evaluate("@delivery", node);
            try {
                // A missing or non-numeric width or height leaves the field at its default 0.
                width = Integer.parseInt(xPath.evaluate("@width", node), 10);
            } catch (NumberFormatException e) {
            }

            try {
                height = Integer.parseInt(xPath.evaluate("@height", node), 10);
            } catch (NumberFormatException e) {
            }

            codec = xPath.evaluate("@codec", node);

            src = node.getTextContent();
            if (StringUtils.isNotEmpty(src)) {
                src = src.trim();
            }

            String bitrateAttr = xPath.evaluate("@bitrate", node);
            String minBitrateAttr = xPath.evaluate("@minBitrate", node);
            String maxBitrateAttr = xPath.evaluate("@maxBitrate", node);

            // A single bitrate sets both ends of the range; without it, min and max are used only
            // when both are present, otherwise both stay 0. A non-numeric value makes
            // Float.parseFloat throw NumberFormatException out of the constructor.
            if (StringUtils.isEmpty(bitrateAttr) && StringUtils.isNotEmpty(minBitrateAttr) && StringUtils.isNotEmpty(maxBitrateAttr)) {
                minBitrate = Float.parseFloat(minBitrateAttr);
                maxBitrate = Float.parseFloat(maxBitrateAttr);
            } else if (StringUtils.isNotEmpty(bitrateAttr)) {
                minBitrate = Float.parseFloat(bitrateAttr);
                maxBitrate = Float.parseFloat(bitrateAttr);
            } else {
                minBitrate = 0;
                maxBitrate = 0;
            }

            // Only the exact lowercase string true counts; any other value or a missing attribute
            // gives false.
            scalable = "true".equals(xPath.evaluate("@scalable", node));
            maintainAspectRatio = "true".equals(xPath.evaluate("@maintainAspectRatio", node));
            poster = xPath.evaluate("@poster", node);

        }

        /**
         * Midpoint of the range: min 500 and max 1500 give 1000, and a single bitrate gives that
         * bitrate.
         */
        public float getBitrate() {
            return (minBitrate+maxBitrate)/2;
        }

        public float getMinBitrate() {
            return minBitrate;
        }

        public float getMaxBitrate() {
            return maxBitrate;
        }
    }


}
