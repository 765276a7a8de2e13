// Stand-in for Google Mobile Ads' AdRequest.Builder under its obfuscated name (d_2): hands on to AdRequest.Builder.
package com.google.android.gms.ads;

public class d_2 {
    private final AdRequest.Builder builder = new AdRequest.Builder();

    /** addTestDevice(String) */
    public d_2 b(String deviceId) { builder.b(deviceId); return this; }

    /** build() */
    public AdRequest a() { return builder.build(); }
}
