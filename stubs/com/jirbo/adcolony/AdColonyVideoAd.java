// Stand-in for AdColony 2.x's AdColonyVideoAd: no ad is ever loaded, so show() ends the attempt at once as not
// shown for lack of fill, telling the listener's onAdColonyAdAttemptFinished.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    private AdColonyAdListener listener;

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        noFill = true;
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
