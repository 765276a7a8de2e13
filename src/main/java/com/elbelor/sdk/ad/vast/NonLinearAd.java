/*
 * Builds a non-linear overlay ad from a NonLinear element: ComplexAd supplies size and resources,
 * and this adds scaling flags, a minimum suggested duration, and the single click-through and
 * click-tracking URI.
 */
package com.elbelor.sdk.ad.vast;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class NonLinearAd extends ComplexAd {

    public boolean scalable;
    public boolean maintainAspectRatio;
    public int minSuggestedDuration;


    public NonLinearAd(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        super(node, xPath);

        scalable = "true".equals(xPath.evaluate("@scalable", node));
        maintainAspectRatio = "true".equals(xPath.evaluate("@maintainAspectRatio", node));
        // Read as HH:MM:SS into milliseconds; a missing or malformed value gives 0.
        minSuggestedDuration = parseDuration(xPath.evaluate("@minSuggestedDuration", node));

        String throughUri = xPath.evaluate("NonLinearClickThrough", node);
        // A non-empty NonLinearClickThrough replaces whatever the click list held; an empty one
        // leaves it unchanged.
        setClickThrough(throughUri);

        String trackingUri = xPath.evaluate("NonLinearClickTracking", node);
        setClickTracking(trackingUri);

    }

}
