/*
 * Told the result of an ad request: the prepared ads, or that none was found.
 */
package com.elbelor.sdk;

public interface AdListener {
    void adPrepared(AdContainer container);
    void adNotFound();
}
