// Stand-in for AdColony 2.x's AdColonyAdAvailabilityListener: told when a zone's ad availability changes.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
