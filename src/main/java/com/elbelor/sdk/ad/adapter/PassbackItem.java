package com.elbelor.sdk.ad.adapter;

import com.elbelor.sdk.AdDimension;
import com.elbelor.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents passback information. It is used as a wrapper class of adapter instance.
 */
public final class PassbackItem {
    public static final String EXTRA_KEY_CONTENT_SEQ = "contentSeq";

    /**
     * Instance of {@link AdAdapter}
     */
    private AdAdapter adAdapter;
    /**
     * Placement id which set by developer or server
     */
    private String placement;
    /**
     * Original Placement id
     */
    private String originalPlacement;
    /**
     * Width and Height Information
     */
    private AdDimension adDimension;
    /**
     * Is testing?
     */
    private boolean testing;
    /**
     * Whether the ad request is tagged as child-directed
     */
    private boolean childrenDirected;
    /**
     * Click ask message.
     */
    private String clickAsk;
    /**
     * Suggested Width
     */
    private int suggestedWidth;
    /**
     * Suggested Height
     */
    private int suggestedHeight;
    /**
     * Optional Extras
     */
    private Map<String, String> extras;

    public PassbackItem() {
    }

    /**
     * Constructor.
     *
     * @param provider Provider name
     * @param placement placement id
     * @param dimension {@link AdDimension} for the placement
     * @throws Exception if the provider is not supported
     */
    public PassbackItem(String provider, String placement, AdDimension dimension) throws Exception {
        adAdapter = AdAdapterSelector.getInstance().getAdAdapter(provider);

        if (adAdapter == null) {
            throw new Exception("Provider '" + provider + "' is not supported.");
        }

        this.placement = placement;
        originalPlacement = placement;

        adDimension = dimension;
    }

    /**
     * Constructor.
     *
     * @param adapter {@link AdAdapter} extended instance
     * @param placement placement id
     * @param dimension {@link AdDimension} for the placement
     */
    public PassbackItem(AdAdapter adapter, String placement, AdDimension dimension) {
        adAdapter = adapter;
        this.placement = placement;
        originalPlacement = placement;

        adDimension = dimension;
    }

    /**
     * Set {@link AdAdapter} (concrete)
     *
     * @param adapter {@link AdAdapter} extended instance
     */
    public void setAdAdapter(AdAdapter adapter) {
        adAdapter = adapter;
    }

    /**
     * Get {@link AdAdapter} (concrete)
     *
     * @return instance of {@link AdAdapter}
     */
    public AdAdapter getAdAdapter() {
        return adAdapter;
    }

    /**
     * Set placement id
     *
     * @param placement placement id
     */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Get placement id
     *
     * @return placement id
     */
    public String getPlacement() {
        return placement;
    }

    /**
     * Set original placement id
     *
     * @param placement placement id
     */
    public void setOriginalPlacement(String placement) {
        originalPlacement = placement;
    }

    /**
     * Get original placement id
     *
     * @return placement id
     */
    public String getOriginalPlacement() {
        return originalPlacement;
    }

    /**
     * Set ad dimension
     *
     * @param dimension {@link AdDimension}
     */
    public void setAdDimension(AdDimension dimension) {
        adDimension = dimension;
    }

    /**
     * Get ad dimension
     *
     * @return AdDimension instance
     */
    public AdDimension getAdDimension() {
        return adDimension;
    }

    /**
     * Check if the instance is valid
     *
     * @return true if the instance is valid
     */
    public boolean isValid() {
        return (adAdapter != null) && (StringUtils.isNotEmpty(placement)) && (adDimension != null);
    }

    /**
     * Set testing or not
     *
     * @param isTesting true : Tesing. false : Real
     */
    public void setTesting(boolean isTesting) {
        testing = isTesting;
    }

    /**
     * Get testing or not
     *
     * @return true : Testing. false : Real
     */
    public boolean isTesting() {
        return testing;
    }

    /**
     * Set children directed or not
     *
     * @param isChildrenDirected true : Children Directed. false : Not Children Directed
     */
    public void setChildrenDirected(boolean isChildrenDirected) {
        childrenDirected = isChildrenDirected;
    }

    /**
     * Get children directed or not
     *
     * @return true : Children Directed. false : Not Children Directed
     */
    public boolean isChildrenDirected() {
        return childrenDirected;
    }

    /**
     * Get click ask message
     *
     * @return click ask message
     */
    public String getClickAsk() { return clickAsk; }

    /**
     * Set click ask message
     *
     * @param ask ask message
     */
    public void setClickAsk(String ask) {
        clickAsk = ask;
    }

    /**
     * Set Suggested Width
     *
     * @param width Suggested width
     */
    public void setSuggestedWidth(int width) {
        suggestedWidth = width;
    }

    /**
     * Set Suggested Height
     *
     * @param height Suggested height
     */
    public void setSuggestedHeight(int height) {
        suggestedHeight = height;
    }

    /**
     * Get Effective Width
     *
     * @return suggestedWidth if application developer has set, otherwise placement width
     */
    public int getEffectiveWidth() {
        return suggestedWidth != 0 ? suggestedWidth : adDimension == null ? 0 : adDimension.getPlacementWidth();
    }

    /**
     * Get Effective Height
     *
     * @return suggestedHeight if application developer has set, otherwise placement height
     */
    public int getEffectiveHeight() {
        return suggestedHeight != 0 ? suggestedHeight : adDimension == null ? 0 : adDimension.getPlacementHeight();
    }

    /**
     * Helper method for additional configuration such as CONTENT_SEQ, etc.
     *
     * @param key Key of extra database
     * @param value Value of extra database
     */
    public void putExtra(String key, String value) {
        if(StringUtils.isEmpty(key) || (value == null)) {
            return;
        }

        if(extras == null) {
            extras = new HashMap<>();
        }

        extras.put(key, value);
    }

    /**
     * Get Extras Map
     *
     * @return Extras Map
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Helper method for additional configuration such as CONTENT_SEQ, etc.
     *
     * @param key Key of extra database
     *
     * @return Value of extra database
     */
    public String getExtra(String key) {
        return (StringUtils.isEmpty(key) || (extras == null)) ? null : extras.get(key);
    }
}
