/*
 * Builds one ad from a VAST Ad element, reading either its InLine or its Wrapper child and
 * recording which one it found. Scalar fields come from XPath string lookups, which yield empty
 * strings for absent elements. Creatives are parsed by Creative, optionally sorted, and grouped
 * into runs of equal sequence. Trackings from the elbelor extension fill customTrackings, and the
 * extension's other children fill extensionAttributes. Equality rests on the id attribute alone.
 */
package com.elbelor.sdk.ad.vast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VideoAd {
    @NonNull
    public String id;

    public boolean isWrapper;

    public int sequence;
    public String advertiserName;
    public String adSystemVersion;
    public String adSystemName;
    public String adTitle;
    public String adDescription;
    public String surveyUri;
    public String errorUri;
    public String pricingModel;
    public String pricingCurrency;

    public Tracking impressionTracking;
    public Tracking viewableImpressionTracking;
    public List<Set<Creative>> creativeList;
    public Map<Tracking.Event, Tracking> customTrackings;
    public Map<String, String> extensionAttributes;

    @Nullable
    public List<VideoAd> wrapperEntries;
    public String adTagUri;

    public VideoAd(Node node, XPath xpath) throws ParserConfigurationException, IOException, SAXException, XPathExpressionException, Impression.ImpressionParseException {
        id = xpath.evaluate("@id", node);

        // The first InLine or Wrapper child in document order decides the ad kind and is the
        // context node for every later lookup.
        Node ad = (Node) xpath.evaluate("InLine|Wrapper", node, XPathConstants.NODE);
        isWrapper = "Wrapper".equals(ad.getNodeName());

        try {
            // An absent or non-numeric sequence attribute gives text that parseInt rejects, so the
            // ad falls back to sequence 0.
            sequence = Integer.parseInt(xpath.evaluate("@sequence", node));
        } catch (NumberFormatException e) {
            sequence = 0;
        }
        advertiserName = xpath.evaluate("Advertiser", ad);

        adSystemVersion = xpath.evaluate("AdSystem/@version", ad);
        adSystemName = xpath.evaluate("AdSystem", ad);

        adTitle = xpath.evaluate("AdTitle", ad);

        adDescription = xpath.evaluate("Description", ad);

        // Only the text of the first Impression element is used, together with its id. Trimming
        // stops surrounding whitespace in the XML from counting as a URI.
        String impression = xpath.evaluate("Impression", ad);
        String impressionId = xpath.evaluate("Impression/@id", ad);
        if (impression != null) {
            impression = impression.trim();
        }
        String viewableImpression = xpath.evaluate("ViewableImpression/Viewable", ad);
        String viewableImpressionId = xpath.evaluate("ViewableImpression/Viewable/@id", ad);
        if (viewableImpression != null) {
            viewableImpression = viewableImpression.trim();
        }
        // Trackings are created only for non-empty URIs, so impressionTracking and
        // viewableImpressionTracking stay null when the element is missing or blank.
        if (StringUtils.isNotEmpty(impression)) {
            impressionTracking = new Tracking(Tracking.Event.Impression, impressionId, impression);
        }
        if (StringUtils.isNotEmpty(viewableImpression)) {
            viewableImpressionTracking = new Tracking(Tracking.Event.ViewableImpression, viewableImpressionId, viewableImpression);
        }

        errorUri = xpath.evaluate("Error", ad);

        // Creatives are sorted only when every one of them has a positive sequence
        boolean sequenceUnavailable = false;
        ArrayList<Creative> creatives = new ArrayList<>();
        {
            NodeList creativesList = (NodeList) xpath.evaluate("Creatives/Creative", ad, XPathConstants.NODESET);
            for (int i = 0; i < creativesList.getLength(); i++) {
                Node creativeNode = creativesList.item(i);
                Creative creative = new Creative(creativeNode, xpath);
                creatives.add(creative);
                if (creative.sequence <= 0) {
                    sequenceUnavailable = true;
                }
            }
        }
        // With sequences 2, 1, 2 sorting yields 1, 2, 2; with 2, 0, 2 the order stays as written.
        // The sort is stable, so equal sequences keep document order.
        if (!sequenceUnavailable) {
            Collections.sort(creatives, new Comparator<Creative>() {
                @Override
                public int compare(Creative lhs, Creative rhs) {
                    return lhs.sequence < rhs.sequence ? -1 : (lhs.sequence > rhs.sequence ? 1 : 0);
                }
            });
        }

        creativeList = new ArrayList<>();
        // Consecutive creatives with the same sequence share one set, and each change of sequence
        // starts a new set. Sorted sequences 1, 1, 2 give two sets, while unsorted 2, 0, 2 give
        // three, because only neighbours are compared.
        for (Creative creative : creatives) {
            Set<Creative> creativeSet;
            if (creativeList.isEmpty()) {
                creativeSet = new HashSet<>();
                creativeList.add(creativeSet);
            } else {
                creativeSet = creativeList.get(creativeList.size() - 1);
                if (creativeSet.isEmpty() || creativeSet.iterator().next().sequence == creative.sequence) {
                    // same group.
                } else {
                    creativeSet = new HashSet<>();
                    creativeList.add(creativeSet);
                }
            }
            creativeSet.add(creative);
        }

        // Survey is read only for InLine ads and VASTAdTagURI only for wrappers, so adTagUri stays
        // null for InLine ads and surveyUri stays null for wrappers.
        if (!isWrapper) {
            surveyUri = xpath.evaluate("Survey", ad);
        } else {
            adTagUri = xpath.evaluate("VASTAdTagURI", ad);
        }

        pricingModel = xpath.evaluate("Pricing/@model", ad);
        pricingCurrency = xpath.evaluate("Pricing/@currency", ad);

        customTrackings = new HashMap<>();
        {
            NodeList trackingNodeList = (NodeList) xpath.evaluate("Extensions/Extension[@type='elbelor']/CustomTracking/Tracking", ad, XPathConstants.NODESET);
            for (int i = 0; i < trackingNodeList.getLength(); i++) {
                Node customTrackingNode = trackingNodeList.item(i);
                Tracking tracking;
                // A tracking node that fails to parse is skipped instead of failing the whole ad.
                try {
                    tracking = new Tracking(customTrackingNode, xpath);
                } catch (Impression.ImpressionParseException e) {
                    continue;
                }
                // Unknown events are dropped, and a later tracking with the same event replaces an
                // earlier one in the map.
                if (tracking.event != Tracking.Event.Unknown) {
                    customTrackings.put(tracking.event, tracking);
                }
            }
        }

        extensionAttributes = new HashMap<>();
        {
            NodeList extensionList = (NodeList) xpath.evaluate("Extensions/Extension[@type='elbelor']/*", ad, XPathConstants.NODESET);
            if (extensionList != null) {
                for (int i = 0; i < extensionList.getLength(); i++) {
                    Node extensionNode = extensionList.item(i);
                    // CustomTracking is excluded, case-insensitively, because its trackings were
                    // read above. Text content is stored under the element name and each attribute
                    // under element/attribute. For example, an element Foo with attribute bar="x"
                    // and text y gives Foo mapped to y and Foo/bar mapped to x. Repeated element
                    // names overwrite earlier values.
                    if (!StringUtils.isSameIgnoreCase(extensionNode.getNodeName(), "CustomTracking")) {
                        if (StringUtils.isNotEmpty(extensionNode.getTextContent())) {
                            extensionAttributes.put(extensionNode.getNodeName(), extensionNode.getTextContent());
                        }
                        if (extensionNode.getAttributes() != null && extensionNode.getAttributes().getLength() > 0) {
                            int cnt = extensionNode.getAttributes().getLength();
                            for (int j = 0; j < cnt; j++) {
                                Node attributeNode = extensionNode.getAttributes().item(j);
                                String key = extensionNode.getNodeName() + "/" + attributeNode.getNodeName();
                                extensionAttributes.put(key, attributeNode.getNodeValue());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoAd) {
            VideoAd ad = (VideoAd) o;
            return this.id.equals(ad.id);
        }
        return false;
    }
}
