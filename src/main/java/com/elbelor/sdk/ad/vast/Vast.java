/*
 * Parses a VAST XML response into a list of VideoAd entries and records the VAST version
 * attribute. VideoAd builds each entry from one Ad element. Both constructors store the placement
 * and dimension, create the empty list, then run parse. The Reader form first builds a DOM and a
 * fresh XPath, while the Node form reuses a caller's XPath on an existing tree. Ads end up ordered
 * by sequence, and construction throws when no Ad element is found.
 */
package com.elbelor.sdk.ad.vast;

import android.support.annotation.NonNull;

import com.elbelor.sdk.AdDimension;
import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Vast {
    public String version;

    public String placement;
    public AdDimension adDimension;

    @NonNull
    public ArrayList<VideoAd> adList;

    public Vast(Reader xmlReader, String placement, AdDimension adDimension) throws Exception {
        this.placement = placement;
        this.adDimension = adDimension;

        adList = new ArrayList<>();

        XPath xpath = XPathFactory.newInstance().newXPath();
        parse(createDocumentWithReader(xmlReader), xpath);
    }

    /**
     * The node must be the parent of the VAST element, such as a Document, because parse evaluates
     * paths that start with VAST.
     */
    public Vast(Node node, XPath xpath, String placement, AdDimension adDimension) throws Exception {
        this.placement = placement;
        this.adDimension = adDimension;

        adList = new ArrayList<>();

        parse(node, xpath);
    }

    /**
     * Only the first ad after sorting is checked, so a wrapper that sorts later does not count;
     * that ad must also carry a non-empty adTagUri.
     */
    public boolean hasWrapper() {
        return !adList.isEmpty() && adList.get(0).isWrapper && StringUtils.isNotEmpty(adList.get(0).adTagUri);
    }

    private void parse(Node node, XPath xpath) throws Exception {
        version = xpath.evaluate("VAST/@version", node);

        NodeList adsNodeList = (NodeList) xpath.evaluate("VAST/Ad", node, XPathConstants.NODESET);

        for (int i = 0; i < adsNodeList.getLength(); i++) {
            adList.add(new VideoAd(adsNodeList.item(i), xpath));
        }
        // Collections.sort is stable, so ads with equal sequence keep document order. Ads whose
        // sequence attribute is missing or not numeric get 0 and so sort first: sequences 2,
        // missing, 1 become missing, 1, 2.
        Collections.sort(adList, new Comparator<VideoAd>() {
            @Override
            public int compare(VideoAd lhs, VideoAd rhs) {
                return lhs.sequence < rhs.sequence ? -1 : (lhs.sequence > rhs.sequence ? 1 : 0);
            }
        });

        // Throwing on an empty list means every Vast that is constructed successfully holds at
        // least one ad.
        if (adList.isEmpty()) {
            throw new Exception("Empty Ads");
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Vast) {
            Vast vast = (Vast) o;
            if (adList.size() == vast.adList.size()) {
                result = true;
                for (int i = 0, size = adList.size(); i < size; i++) {
                    VideoAd thisAd = adList.get(i);
                    VideoAd otherAd = vast.adList.get(i);
                    if (!thisAd.equals(otherAd)) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static Document createDocumentWithReader(final Reader in)
            throws ParserConfigurationException, IOException, SAXException {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        factory.setNamespaceAware(false);
        factory.setValidating(false);
        factory.setIgnoringComments(true);

        factory.setFeature("http://xml.org/sax/features/namespaces", false);
        factory.setFeature("http://xml.org/sax/features/validation", false);

        // Each optional feature is set in its own try block because a parser that does not
        // recognize it throws. Ignoring that exception keeps the remaining settings and the parse
        // going.
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
        } catch (Exception ignore) {
        }
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception ignore) {
        }
        // Do not resolve external entities
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception ignore) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignore) {
        }

        return factory.newDocumentBuilder().parse(new InputSource(in));
    }
}
