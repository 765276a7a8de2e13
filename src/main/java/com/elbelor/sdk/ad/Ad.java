/*
 * An ad for a placement. A banner from an ad network carries the representer that puts its view into
 * a VPAdView.
 */
package com.elbelor.sdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbelor.sdk.AdDimension;

public class Ad implements Parcelable {

    private String placement;
    private AdDimension adDimension;
    /**
     * Not written to the parcel, so an Ad rebuilt from a parcel has no representer until
     * setAdViewRepresenter is called.
     */
    private AdViewRepresenter adViewRepresenter;

    public Ad(String placement, AdDimension adDimension) {
        this.placement = placement;
        this.adDimension = adDimension;
    }

    /**
     * Reads in the order writeToParcel writes: placement, a 1/0 flag, then width and height only
     * when the flag is 1; a 0 leaves adDimension null.
     */
    protected Ad(Parcel in) {
        placement = in.readString();
        if (in.readInt() != 0) {
            adDimension = new AdDimension(in.readInt(), in.readInt());
        }
    }

    public void setAdViewRepresenter(AdViewRepresenter adViewRepresenter) {
        this.adViewRepresenter = adViewRepresenter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placement);
        // The flag lets a null dimension round-trip: 320x50 writes 1, 320, 50, while null writes
        // only 0.
        dest.writeInt(adDimension != null ? 1 : 0);
        if (adDimension != null) {
            dest.writeInt(adDimension.getPlacementWidth());
            dest.writeInt(adDimension.getPlacementHeight());
        }
    }
}
