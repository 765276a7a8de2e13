// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest) and its Builder:
// takes the targeting the caller sets and keeps none of it, since the stand-in ad service sends nothing.
package com.google.android.gms.ads;

import java.util.Date;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static class Builder {
        /** addTestDevice(String) */
        public Builder b(String deviceId) { return this; }

        public Builder setGender(int gender) { return this; }

        public Builder setBirthday(Date birthday) { return this; }

        public Builder tagForChildDirectedTreatment(boolean childDirected) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
