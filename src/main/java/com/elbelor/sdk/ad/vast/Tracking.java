/*
 * Represents one tracking URI tied to a named playback event, either parsed from a Tracking
 * element or built directly from an event, id and URI. The XML constructor throws on an
 * unrecognised event name, and CreativeContent catches that to drop the entry. Event maps
 * attribute strings to constants.
 */
package com.elbelor.sdk.ad.vast;

import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.util.StringUtils;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

public class Tracking {

    public boolean isRequested;
    public Event event;
    public String trackingId;
    public String trackingUri;
    /**
     * Set only for Progress trackings parsed from XML, holding the raw offset text such as 25% or
     * 00:00:05; null otherwise.
     */
    public String offset;

    public Tracking(Node node, XPath xPath) throws XPathExpressionException, Impression.ImpressionParseException {
        String eventString = xPath.evaluate("@event", node);
        // Matching in fromValue is exact and case-sensitive, so MIDPOINT or an empty attribute
        // becomes Unknown.
        event = Event.fromValue(eventString);

        trackingUri = node.getTextContent();
        if (StringUtils.isNotEmpty(trackingUri)) {
            trackingUri = trackingUri.trim();
        }

        if (event == Event.Progress) {
            offset = xPath.evaluate("@offset", node);
        }

        // The check follows the field setup, but throwing means the caller never receives this
        // object.
        if (event == Event.Unknown) {
            throw new Impression.ImpressionParseException("ImpressionParseException", new Throwable("Unexpected Tracking Type (" + eventString + ")"));
        }
    }

    /**
     * Builds a tracking without XML; offset stays null and isRequested false.
     */
    public Tracking(Event event, String id, String uri) {
        this.event = event;
        this.trackingId = id;
        this.trackingUri = uri;
    }

    /**
     * True for exactly seven events: Impression, ViewableImpression, Start, the three quartiles
     * and Complete; every other event, including Progress and Unknown, gives false.
     */
    public boolean isMultipleRequestUnavailable() {
        return event.equals(Event.Impression)
                || event.equals(Event.ViewableImpression)
                || event.equals(Event.Start)
                || event.equals(Event.FirstQuartile)
                || event.equals(Event.Midpoint)
                || event.equals(Event.ThirdQuartile)
                || event.equals(Event.Complete);
    }

    public enum Event {
        CreativeView("creativeView"),
        Start("start"),
        FirstQuartile("firstQuartile"),
        Midpoint("midpoint"),
        ThirdQuartile("thirdQuartile"),
        Complete("complete"),
        Mute("mute"),
        Unmute("unmute"),
        Pause("pause"),
        Rewind("rewind"),
        Resume("resume"),
        Fullscreen("fullscreen"),
        Expand("expand"),
        Collapse("collapse"),
        AcceptInvitation("acceptInvitation"),
        Close("close"),
        Progress("progress"),
        Impression("impression"),
        ViewableImpression("viewable_impression"),
        Unknown("unknown");

        private String value;

        Event(String value) {
            this.value = value;
        }

        public static Event fromValue(String value) {

            for (Event event : Event.values()) {
                if (event.value.equals(value)) {
                    return event;
                }
            }

            return Unknown;
        }
    }

}
