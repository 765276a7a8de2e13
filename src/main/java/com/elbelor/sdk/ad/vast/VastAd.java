/*
 * Wraps a parsed Vast in an Ad so it travels with the placement and dimension that Ad stores.
 * CREATOR rebuilds instances from a Parcel through the protected constructor.
 */
package com.elbelor.sdk.ad.vast;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbelor.sdk.AdDimension;
import com.elbelor.sdk.ad.Ad;

public class VastAd extends Ad {
    public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
        @Override
        public VastAd createFromParcel(Parcel in) {
            return new VastAd(in);
        }

        @Override
        public VastAd[] newArray(int size) {
            return new VastAd[size];
        }
    };

    private Vast vastObject;

    public VastAd(String placement, AdDimension adDimension, Vast vastObject) {
        super(placement, adDimension);
        this.vastObject = vastObject;
    }

    /**
     * Reads only what Ad reads, so getVastObject returns null on an instance made here.
     */
    protected VastAd(Parcel in) {
        super(in);
    }

    public Vast getVastObject() {
        return vastObject;
    }
}
