/*
 * Holds the exception thrown when an impression or tracking element of an ad cannot be read.
 */
package com.elbelor.sdk.ad;

public final class Impression {

    public static class ImpressionParseException extends Exception {
        public ImpressionParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
