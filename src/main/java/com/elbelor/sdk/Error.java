/*
 * The SDK's error codes, each with the message given to the app's listener.
 */
package com.elbelor.sdk;

public final class Error {

    public enum ErrorCode {
        VPErrorTypeEmptyInterstitial("There is no interstitial ad to show.");

        private final String errorMessage;

        ErrorCode(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
