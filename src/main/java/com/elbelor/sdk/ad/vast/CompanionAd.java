/*
 * Builds a companion banner from a Companion element: ComplexAd reads its size and resources, then
 * this adds the alt text and sets the single click-through and click-tracking URI from the
 * companion-specific child elements.
 */
package com.elbelor.sdk.ad.vast;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CompanionAd extends ComplexAd {

    public String altText;

    public CompanionAd(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        super(node, xPath);
        altText = xPath.evaluate("AltText", node);
        String throughUri = xPath.evaluate("CompanionClickThrough", node);
        setClickThrough(throughUri);
        String trackingUri = xPath.evaluate("CompanionClickTracking", node);
        setClickTracking(trackingUri);
    }


}
