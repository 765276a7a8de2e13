// Stand-in for AdColony 2.x's AdColonyAd: how an attempt to show an ad ended.
package com.jirbo.adcolony;

public class AdColonyAd {

    boolean shown;
    boolean noFill;
    boolean skipped;
    boolean canceled;

    public boolean shown() {
        return shown;
    }

    public boolean noFill() {
        return noFill;
    }

    public boolean skipped() {
        return skipped;
    }

    public boolean canceled() {
        return canceled;
    }

    public boolean notShown() {
        return !shown;
    }
}
