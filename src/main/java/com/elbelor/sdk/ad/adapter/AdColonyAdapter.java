/*
 * Connects AdColony video ads to the AdAdapter passback chain. configure reads the placement as
 * "appId/zone1,zone2", keeps the zones in checkingZones and configures the AdColony SDK, but only
 * while AdColony reports itself unconfigured. openInterstitial and cacheInterstitial post
 * themselves to the main thread when called from another thread. Once configured, openInterstitial
 * shows a video ad and maps its outcome onto the ElbeLor listener or passes on to the next
 * passback item. hasCachedInterstitial checks zone status. requestAd shows no ad and only hands
 * over to the next item or reports adNotFound.
 */
package com.elbelor.sdk.ad.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.elbelor.sdk.AdListener;
import com.elbelor.sdk.Error.ErrorCode;
import com.elbelor.sdk.IdentifierManager;
import com.elbelor.sdk.ElbeLor;
import com.elbelor.sdk.ad.AdRequestOptions;
import com.elbelor.sdk.system.AppInfo;
import com.elbelor.sdk.util.SdkUtils;
import com.elbelor.sdk.util.StringUtils;
import com.elbelor.sdk.util.VPLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColonyAdapter extends AdAdapter
{
    private static final String TAG = "AdColonyAdapter";

    /**
     * Filled by configure and read by hasCachedInterstitial; it stays empty until configure parses
     * a valid placement.
     */
    private Set<String> checkingZones = new HashSet<>();

    private void configure(final Activity activity, PassbackItem currentItem)
    {
        // Once AdColony reports itself configured, this whole body is skipped, so later placements
        // with other app or zone ids are not applied and checkingZones keeps the earlier set.
        if (AdColony.isConfigured() == false)
        {
            String placementString = currentItem.getPlacement();
            // The placement must split into exactly two parts on "/": "app123/zA,zB" gives app id
            // app123 and zones zA and zB, while "app123" or "a/b/c" is ignored and leaves AdColony
            // unconfigured.
            final String[] ids = placementString.split("/");
            if (ids.length == 2)
            {
                String appId = ids[0];
                final String[] zoneIds = ids[1].split(",");
                // Cleared first so the set holds only this placement's zones; the HashSet merges
                // duplicate zone ids.
                checkingZones.clear();
                checkingZones.addAll(Arrays.asList(zoneIds));

                String ifa = IdentifierManager.getInstance().getIfa();
                // The custom ID is set only when an IFA is available, and the value set is
                // acquireDeviceId(), not the IFA itself.
                if (StringUtils.isNotEmpty(ifa))
                {
                    AdColony.setCustomID(IdentifierManager.getInstance().acquireDeviceId());
                }

                // A zone part such as "," splits into no strings, so "app123/," leaves the set
                // empty and configuration is skipped.
                if (checkingZones.isEmpty() == false)
                {
                    // The options string sent to AdColony has the form "version:<app
                    // version>,store:google".
                    String params = "version:" + AppInfo.getApplicationVersion() + ",store:google";
                    AdColony.configure(activity, params, appId, zoneIds);
                    AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener() {
                        @Override
                        public void onAdColonyAdAvailabilityChange(boolean available, String zoneId)
                        {
                            VPLog.cp(TAG, "AdColony Zone(" + zoneId + ")'s availibility is changed to " + available);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void openInterstitial(@NonNull final Activity activity, @NonNull final PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems)
    {
        // Off the main thread, the method re-posts itself with the same arguments and returns, so
        // the else branch runs only on the main thread.
        if (SdkUtils.isMainThread() == false)
        {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdColonyAdapter.this.openInterstitial(activity, currentItem, passbackItems);
                }
            });
        }
        else
        {
            final ElbeLor vp = ElbeLor.getInstance();
            final ElbeLor.ElbeLorListener vpListener = vp.getListener();
            // Listener callbacks report this original placement, not the AdColony "appId/zones"
            // string.
            final String originalPlacement = currentItem.getOriginalPlacement();
            if (AdColony.isConfigured())
            {
                // A new video ad for each call. Its callbacks decide the outcome: start reports
                // ready, and the finished attempt reports closed, reports failure or moves to the
                // next network.
                AdColonyVideoAd ad = new AdColonyVideoAd();
                ad.withListener(new AdColonyAdListener() {
                    @Override
                    public void onAdColonyAdAttemptFinished(AdColonyAd ad)
                    {
                        // A shown ad counts as success and reports onClosedInterstitial even when
                        // passback items remain.
                        if (ad.shown())
                        {
                            if (vpListener != null)
                            {
                                // Exceptions thrown by the app's listener are caught and dropped,
                                // so they do not spread into the AdColony callback.
                                try
                                {
                                    vpListener.onClosedInterstitial(vp, originalPlacement);
                                }
                                catch (Exception e)
                                {
                                }
                            }
                        }
                        else if (passbackItems.isEmpty())
                        {
                            // With no passback item left, no-fill reports the SDK's
                            // empty-interstitial message. Otherwise the reason is chosen in the
                            // order skipped, canceled, not shown, giving messages such as "Ad
                            // Colony Error : Skipped".
                            if (ad.noFill())
                            {
                                if (vpListener != null)
                                {
                                    try
                                    {
                                        vpListener.onFailedToOpenInterstitial(vp, originalPlacement, ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage());
                                    }
                                    catch (Exception e)
                                    {
                                    }
                                }
                            }
                            else if ((ad.skipped() || ad.canceled() || ad.notShown()) && vpListener != null)
                            {
                                String reason;
                                if (ad.skipped())
                                {
                                    reason = "Skipped";
                                }
                                else if (ad.canceled())
                                {
                                    reason = "Canceled";
                                }
                                else if (ad.notShown())
                                {
                                    reason = "Not shown";
                                }
                                else
                                {
                                    reason = "Unknown";
                                }

                                try
                                {
                                    vpListener.onFailedToOpenInterstitial(vp, originalPlacement, "Ad Colony Error : " + reason);
                                }
                                catch (Exception e)
                                {
                                }
                            }
                        }
                        else
                        {
                            // Any outcome that is not shown, while passback items remain, hands
                            // over to the next network without telling the listener.
                            AdAdapter.openInterstitialNext(activity, passbackItems);
                        }
                    }

                    @Override
                    public void onAdColonyAdStarted(AdColonyAd ad)
                    {
                        // Reads the listener again at start time instead of using the one captured
                        // when openInterstitial ran, so a listener replaced in between gets this
                        // callback.
                        ElbeLor vp = ElbeLor.getInstance();
                        ElbeLor.ElbeLorListener vpListener = vp.getListener();
                        if (vpListener != null)
                        {
                            try
                            {
                                vpListener.onReadyToOpenInterstitial(vp, originalPlacement);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }).show();
            }
            else
            {
                // Not configured yet: configure now so a later call can show an ad, but this call
                // shows nothing and at once reports failure or moves to the next passback item.
                configure(activity, currentItem);

                if (passbackItems.isEmpty())
                {
                    if (vpListener != null)
                    {
                        try
                        {
                            vpListener.onFailedToOpenInterstitial(vp, originalPlacement, ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage());
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                else
                {
                    AdAdapter.openInterstitialNext(activity, passbackItems);
                }
            }
        }
    }

    @Override
    public void cacheInterstitial(@NonNull final Activity activity, @NonNull final PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems)
    {
        if (SdkUtils.isMainThread() == false)
        {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdColonyAdapter.this.cacheInterstitial(activity, currentItem, passbackItems);
                }
            });
        }
        else
        {
            // Caching here only configures AdColony from the current item's placement; no ad is
            // requested in this method.
            configure(activity, currentItem);
        }
    }

    @Override
    public boolean hasCachedInterstitial(String placement)
    {
        // Returns true as soon as any remembered zone has status "active". An empty set, because
        // nothing has been configured yet, gives false.
        for (String zone : checkingZones)
        {
            if (StringUtils.isSame(AdColony.statusForZone(zone), "active"))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void requestAd(final AdRequestOptions options, PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems)
    {
        // Serves no ad through this path: on the main thread it either passes the request to the
        // next passback item or, when the chain is used up, reports adNotFound.
        SdkUtils.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (passbackItems.isEmpty())
                {
                    AdListener listener = null;
                    // Both options and its listener may be null; then the no-ad outcome is
                    // reported to no one.
                    if (options != null)
                    {
                        listener = options.getListener();
                    }

                    if (listener != null)
                    {
                        listener.adNotFound();
                    }
                }
                else
                {
                    AdAdapter.requestAdNext(options, passbackItems);
                }
            }
        });
    }
}
