/*
 * Parses one Creative element into its identifiers and its content: an optional linear ad plus
 * lists of non-linear and companion ads. Each child content object gets a weak back-reference to
 * this Creative, which CreativeContent.getCreativeAdId follows to read adId without the child
 * holding its parent strongly. Equality compares only id.
 */
package com.elbelor.sdk.ad.vast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Creative {

    public String id;
    public String adId;
    public int sequence;

    @Nullable
    public LinearAd linearAd;
    @NonNull
    public ArrayList<NonLinearAd> nonLinearAds;
    @NonNull
    public ArrayList<CompanionAd> companionAds;

    public Creative(Node node, XPath xPath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException {
        id = xPath.evaluate("@id", node);
        // Attributes are fetched as nodes rather than strings, so a present but empty attribute
        // still wins; precedence is adId, then AdID, then the UniversalAdId element text.
        Node adIdAttr = (Node)xPath.evaluate("@adId", node, XPathConstants.NODE);
        Node adIDAttr = (Node)xPath.evaluate("@AdID", node, XPathConstants.NODE);
        if (adIdAttr != null) {
            adId = adIdAttr.getTextContent();
        } else if (adIDAttr != null) {
            adId = adIDAttr.getTextContent();
        } else {
            adId = xPath.evaluate("UniversalAdId", node);
        }

        try {
            // A missing or non-numeric sequence becomes 0.
            sequence = Integer.parseInt(xPath.evaluate("@sequence", node));
        } catch (NumberFormatException e) {
            sequence = 0;
        }

        // linearAd stays null when there is no Linear child, while both lists below are always
        // created, empty when no matching elements exist.
        Node linearNode = (Node)xPath.evaluate("Linear", node, XPathConstants.NODE);
        if (linearNode != null) {
            linearAd = new LinearAd(linearNode, xPath);
            // The reference is set only after the child's constructor returns, so getCreativeAdId
            // returns null while a child is still being parsed.
            linearAd.creativeWeakReference = new WeakReference<Creative>(this);
        }

        nonLinearAds = new ArrayList<>();
        NodeList nonLinearNodes = (NodeList)xPath.evaluate("NonLinearAds/NonLinear", node, XPathConstants.NODESET);
        for (int i=0;i<nonLinearNodes.getLength();++i) {
            Node nonLinear = nonLinearNodes.item(i);
            NonLinearAd ad = new NonLinearAd(nonLinear, xPath);
            ad.creativeWeakReference = new WeakReference<Creative>(this);
            nonLinearAds.add(ad);
        }

        companionAds = new ArrayList<>();
        NodeList companionNodes = (NodeList)xPath.evaluate("CompanionAds/Companion", node, XPathConstants.NODESET);
        for (int i=0;i<companionNodes.getLength();++i) {
            Node companion = companionNodes.item(i);
            CompanionAd ad = new CompanionAd(companion, xPath);
            ad.creativeWeakReference = new WeakReference<Creative>(this);
            companionAds.add(ad);
        }
    }


    @Override
    public boolean equals(Object obj) {

        if (obj instanceof Creative) {
            Creative c = (Creative)obj;
            return id.equals(c.id);
        }

        return false;
    }
}
