/*
 * Holds the parsing shared by visual ads that carry a size and a static, iframe or HTML resource;
 * CompanionAd and NonLinearAd extend it. The constructor reads the attributes and resources after
 * CreativeContent has read the trackings. Subclasses then call setClickThrough and
 * setClickTracking, which keep one URI each in the inherited lists. getResourceType picks which
 * resource applies, and getIframeHost derives a scheme-and-host origin from an iframe URI.
 */
package com.elbelor.sdk.ad.vast;

import android.net.Uri;

import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ComplexAd extends CreativeContent {

    public int width, height;
    public int expandedWidth, expandedHeight;
    public String staticResource, staticResourceType;
    public String iframeResource;
    public String htmlResource;

    public ComplexAd(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        super(node, xPath);
        try {
            // XPath returns an empty string for a missing attribute, and Integer.parseInt rejects
            // it, so an absent or non-numeric size falls back to 0; the same holds for the three
            // sizes below.
            width = Integer.parseInt(xPath.evaluate("@width", node));
        } catch (NumberFormatException e) {
            width = 0;
        }

        try {
            height = Integer.parseInt(xPath.evaluate("@height", node));
        } catch (NumberFormatException e) {
            height = 0;
        }

        try {
            expandedWidth = Integer.parseInt(xPath.evaluate("@expandedWidth", node));
        } catch (NumberFormatException e) {
            expandedWidth = 0;
        }

        try {
            expandedHeight = Integer.parseInt(xPath.evaluate("@expandedHeight", node));
        } catch (NumberFormatException e) {
            expandedHeight = 0;
        }

        staticResource = xPath.evaluate("StaticResource", node);
        staticResourceType = xPath.evaluate("StaticResource/@creativeType", node);

        iframeResource = xPath.evaluate("IFrameResource", node);

        htmlResource = xPath.evaluate("HTMLResource", node);

        // Only the static and iframe values are trimmed; htmlResource is kept exactly as read.
        if (StringUtils.isNotEmpty(staticResource)) {
            staticResource = staticResource.trim();
        }

        if (StringUtils.isNotEmpty(iframeResource)) {
            iframeResource = iframeResource.trim();
        }
    }



    protected void setClickThrough(String uri) {
        // An empty URI leaves any earlier entry in place, while a non-empty one clears the list
        // first, so this path leaves a single entry that getClickThrough returns.
        if (StringUtils.isNotEmpty(uri)) {
            clickThroughs.clear();
            clickThroughs.add(uri.trim());
        }

    }

    public String getClickThrough() {
        return clickThroughs.isEmpty() ? null : clickThroughs.get(0);
    }

    protected void setClickTracking(String uri) {
        if (StringUtils.isNotEmpty(uri)) {
            clickTrackings.clear();
            clickTrackings.add(uri.trim());
        }
    }


    public String getClickTracking() {
        return clickTrackings.isEmpty() ? null : clickTrackings.get(0);
    }


    public ResourceType getResourceType() {
        // Precedence is static, then HTML, then iframe, so a node with both StaticResource and
        // IFrameResource reports Static and getIframeHost returns null for it.
        return StringUtils.isNotEmpty(staticResource) ? ResourceType.Static : StringUtils.isNotEmpty(htmlResource) ? ResourceType.Html : StringUtils.isNotEmpty(iframeResource) ? ResourceType.Iframe : ResourceType.Unknown;
    }

    public String getIframeHost() {
        if (getResourceType() == ResourceType.Iframe) {
            Uri uri = Uri.parse(iframeResource);
            if (uri != null && StringUtils.isNotEmpty(uri.getHost())) {
                // Uri reports a missing port as -1; that and ports 80 and 443 are left out, so
                // only a port such as 8080 is appended after the host.
                return uri.getPort() > 0 && uri.getPort() != 80 && uri.getPort() != 443 ? uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() : uri.getScheme() + "://" + uri.getHost();
            }
        }
        return null;
    }


    public enum ResourceType {
        Static, Iframe, Html, Unknown
    }
}
