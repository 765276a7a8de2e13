// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest) and its Builder:
// carries the targeting the caller sets; the stand-in ad service sends it nowhere.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    final List<String> testDevices;
    final int gender;
    final Date birthday;
    final boolean childDirected;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
        gender = builder.gender;
        birthday = builder.birthday;
        childDirected = builder.childDirected;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private int gender = GENDER_UNKNOWN;
        private Date birthday;
        private boolean childDirected;

        /** addTestDevice(String) */
        public Builder b(String deviceId) { testDevices.add(deviceId); return this; }

        public Builder setGender(int gender) { this.gender = gender; return this; }

        public Builder setBirthday(Date birthday) { this.birthday = birthday; return this; }

        public Builder tagForChildDirectedTreatment(boolean childDirected) { this.childDirected = childDirected; return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
