// Stand-in for AdColony 2.x's AdColonyAdListener: told when an ad starts and when the attempt to show it ends.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
    void onAdColonyAdAttemptFinished(AdColonyAd ad);
    void onAdColonyAdStarted(AdColonyAd ad);
}
