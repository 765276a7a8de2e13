/*
 * The width and height of an ad placement.
 */
package com.elbelor.sdk;

public final class AdDimension {

    /**
     * Stored as given, with no range check; Ad writes width then height to a parcel and reads them
     * back in that order.
     */
    private final int placementWidth;
    private final int placementHeight;

    public AdDimension(int placementWidth, int placementHeight) {
        this.placementWidth = placementWidth;
        this.placementHeight = placementHeight;
    }

    public int getPlacementWidth() {
        return placementWidth;
    }

    public int getPlacementHeight() {
        return placementHeight;
    }
}
