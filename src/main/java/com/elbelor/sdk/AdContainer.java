/*
 * The ads prepared for one placement.
 */
package com.elbelor.sdk;

import com.elbelor.sdk.ad.Ad;

import java.util.ArrayList;

public final class AdContainer {

    private final String placement;
    private final ArrayList<Ad> ads;

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show here.
     */
    public AdContainer(String placement, ArrayList<Ad> ads) {
        this.placement = placement;
        this.ads = ads;
    }
}
