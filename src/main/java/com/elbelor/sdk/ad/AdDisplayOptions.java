/*
 * Holds optional ad display settings that are filled only through Builder. Width and height stay
 * null unless set, and isWidthForced and isHeightForced report whether they were set. Text-ad
 * style entries collect in a map that is created on the first entry. build passes the builder's
 * current values into a new instance.
 */
package com.elbelor.sdk.ad;

import com.elbelor.sdk.VPAdView;

import java.util.HashMap;

public final
class AdDisplayOptions {

    public boolean isWidthForced() {
        return ( width != null );
    }
    private Integer width;
    /**
     * Unboxes the Integer, so calling this when isWidthForced is false throws
     * NullPointerException; check isWidthForced first.
     */
    public int getWidth() {
        return width;
    }

    public boolean isHeightForced() {
        return ( height != null );
    }
    private Integer height;
    /**
     * Same rule as getWidth: call this only when isHeightForced is true, or the null unboxing
     * throws.
     */
    public int getHeight() {
        return height;
    }

    private HashMap<String, String> textAdStyle;
    public HashMap<String, String> getTextAdStyle() {
        return textAdStyle;
    }

    private VPAdView.VideoListener videoListener;
    public VPAdView.VideoListener getVideoListener() {
        return videoListener;
    }

    public static class Builder {

        private Integer width = null;
        private Integer height = null;
        private VPAdView.VideoListener videoListener = null;
        private HashMap<String, String> textAdStyle = null;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder videoListener(VPAdView.VideoListener videoListener) {
            this.videoListener = videoListener;
            return this;
        }

        /**
         * Creates the map on the first call, and repeating an element replaces its earlier value.
         * If this is never called, getTextAdStyle returns null.
         */
        public Builder textAdStyle(String element, String value) {
            if (this.textAdStyle == null) {
                this.textAdStyle = new HashMap<>();
            }
            this.textAdStyle.put(element, value);
            return this;
        }

        public AdDisplayOptions build() {
            AdDisplayOptions options = new AdDisplayOptions();
            options.width = this.width;
            options.height = this.height;
            options.videoListener = this.videoListener;
            // The same map object is handed over, so later textAdStyle calls on this builder also
            // change options that were already built.
            options.textAdStyle = this.textAdStyle;
            return options;
        }
    }
}
