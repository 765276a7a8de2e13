/*
 * Connects the SDK's passback chain to the Google Mobile Ads SDK for interstitials and banners.
 * openInterstitial and cacheInterstitial share interstitialAdMap, keyed by original placement. An
 * ad cached by one call is shown by a later open call, and the listeners remove the entry when the
 * ad closes or fails to load. When a load fails and passback items remain, the rest of the list
 * goes to AdAdapter's next-item helpers; otherwise the app listener is told of the failure.
 * requestAd builds a sized AdView, wraps it in an AdViewRepresenter attached to an Ad, and tracks
 * at most one pending banner per Context through weak references.
 */
package com.elbelor.sdk.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elbelor.sdk.AdContainer;
import com.elbelor.sdk.Error.ErrorCode;
import com.elbelor.sdk.VPAdView;
import com.elbelor.sdk.ElbeLor;
import com.elbelor.sdk.ad.Ad;
import com.elbelor.sdk.ad.AdRequestOptions;
import com.elbelor.sdk.ad.AdViewRepresenter;
import com.elbelor.sdk.util.SdkUtils;
import com.elbelor.sdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleAdXAdapter extends AdAdapter {

    // contains WeakReferences
    private List<WeakReference<Context>> bannerContextList;

    /**
     * Both collections are plain, unsynchronized ones; the public entry points first move
     * themselves onto the main thread, and the Google listeners that also touch them run there.
     */
    public GoogleAdXAdapter() {
        interstitialAdMap = new HashMap<>();
        bannerContextList = new ArrayList<>();
    }

    /**
     * Dropping the entry makes the next open or cache call for this original placement build a
     * fresh InterstitialAd instead of finding the used or failed one.
     */
    private void cleanUp(String placement) {
        interstitialAdMap.remove(placement);
    }

    /**
     * Keyed by the original placement, not by the ad unit id set on the InterstitialAd, so callers
     * of hasCachedInterstitial must pass the original placement.
     */
    private Map<String, InterstitialAd> interstitialAdMap;

    @Override
    public void openInterstitial(final Activity activity, final PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems) {
        // Re-posts the same call with the same arguments and returns, so that every InterstitialAd
        // call below is made on the main thread.
        if (!SdkUtils.isMainThread()) {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    openInterstitial(activity, currentItem, passbackItems);
                }
            });
            return;
        }

        final String placement = currentItem.getPlacement();
        final String originalPlacement = currentItem.getOriginalPlacement();

        // An entry already exists when an earlier cache or open call for this original placement
        // is loading or has loaded, so no second request is started.
        if (StringUtils.isNotEmpty(originalPlacement) && interstitialAdMap.containsKey(originalPlacement)) {
            InterstitialAd interstitialAd = interstitialAdMap.get(originalPlacement);
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (!passbackItems.isEmpty()) {
                    // still loading: the next item of the chain opens instead
                    AdAdapter.openInterstitialNext(activity, passbackItems);
                } else if (ElbeLor.getInstance().getListener() != null) {
                    // Reached only when the existing ad has not finished loading and the chain is
                    // exhausted.
                    ElbeLor.getInstance().getListener().onFailedToOpenInterstitial(ElbeLor.getInstance(), originalPlacement, ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage());
                }
                return;
            }
        }

        // Registered before loadAd, so a cache or open call made while this load runs finds the
        // entry and does not issue a duplicate request.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAdMap.put(originalPlacement, interstitialAd);

        // The ad unit comes from the current item, while every listener call reports
        // originalPlacement, so the app sees the placement it asked for at each step of the
        // passback chain.
        interstitialAd.setAdUnitId(placement);
        interstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                if (listener != null) {
                    try {
                        // Exceptions from app code are swallowed so they cannot stop the show()
                        // call below.
                        listener.onReadyToOpenInterstitial(vp, originalPlacement);
                    } catch (Exception ignored) {
                    }
                }

                // In the open flow the ad is shown as soon as it loads; there is no separate show
                // step.
                interstitialAd.show();
            }

            @Override public void onAdOpened() {
                // no-op. onAdLoaded handle it.
            }

            @Override public void onAdLeftApplication() {
                // no-op
            }

            @Override public void onAdClosed() {
                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                if (listener != null) {
                    try {
                        listener.onClosedInterstitial(vp, originalPlacement);

                    } catch (Exception ignored) {
                    }
                }

                // Without this removal, the next open call would find the closed ad in the map and
                // never load a new one.
                cleanUp(originalPlacement);
            }

            @Override public void onAdFailedToLoad(int errorCode) {
                /**
                 * ERROR_CODE_INTERNAL_ERROR             = 0;
                 *
                 * ERROR_CODE_INVALID_REQUEST            = 1;
                 *
                 * ERROR_CODE_NETWORK_ERROR              = 2;
                 *
                 * ERROR_CODE_NO_FILL                    = 3;
                 */
                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                // Three outcomes: no fill with an empty chain reports the empty-interstitial
                // message; any other code with an empty chain reports the raw code, for example
                // errorCode 2 gives "Google AdX Error Code : 2"; with items left, the next one is
                // opened and the app hears nothing yet.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL && passbackItems.isEmpty()) {
                    if (listener != null) {
                        try {
                            listener.onFailedToOpenInterstitial(vp, originalPlacement, ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage());
                        } catch (Exception ignored) {
                        }
                    }

                } else if (passbackItems.isEmpty()) {
                    if (listener != null) {
                        try {
                            listener.onFailedToOpenInterstitial(vp, originalPlacement, "Google AdX Error Code : " + errorCode);
                        } catch (Exception ignored) {
                        }
                    }

                } else {
                    AdAdapter.openInterstitialNext(activity, passbackItems);
                }

                // Removed in all three branches, so a later retry for this placement starts a new
                // load.
                cleanUp(originalPlacement);
            }
        });

        // The listener is set before loadAd, so no load callback can fire before it is in place.
        AdRequest.Builder builder = getDefaultAdRequestBuilder(currentItem);
        interstitialAd.loadAd(builder.build());
    }

    @Override
    public void cacheInterstitial(final Activity activity, final PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems) {
        // Same main-thread hand-off as in openInterstitial.
        if (!SdkUtils.isMainThread()) {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    cacheInterstitial(activity, currentItem, passbackItems);
                }
            });
            return;
        }

        final String placement = currentItem.getPlacement();
        final String originalPlacement = currentItem.getOriginalPlacement();

        if (StringUtils.isNotEmpty(originalPlacement) && interstitialAdMap.containsKey(originalPlacement)) {
            // Returns silently, with no listener callback, whether the existing ad is still
            // loading or already loaded.
            return;
        }

        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        // Registering up front lets hasCachedInterstitial and openInterstitial find the ad while
        // it loads.
        interstitialAdMap.put(originalPlacement, interstitialAd);

        interstitialAd.setAdUnitId(placement);
        interstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                // Records this adapter with AdAdapterSelector under the original placement. Unlike
                // the open flow, nothing is shown here; a later openInterstitial finds the loaded
                // entry in interstitialAdMap and shows it.
                AdAdapterSelector.getInstance().pushCachedInterstitialAdapter(originalPlacement, GoogleAdXAdapter.this);

                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                if (listener != null) {
                    try {
                        listener.onCachedInterstitial(vp, originalPlacement);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override public void onAdOpened() {
                // no-op
            }

            @Override public void onAdLeftApplication() {
                // no-op
            }

            @Override public void onAdClosed() {
                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                if (listener != null) {
                    try {
                        listener.onClosedInterstitial(vp, originalPlacement);
                    } catch (Exception ignored) {
                    }
                }

                // After a cached ad has been shown and closed, the entry is removed so the next
                // cache call loads again.
                cleanUp(originalPlacement);
            }

            @Override public void onAdFailedToLoad(int errorCode) {
                /**
                 * ERROR_CODE_INTERNAL_ERROR             = 0;
                 *
                 * ERROR_CODE_INVALID_REQUEST            = 1;
                 *
                 * ERROR_CODE_NETWORK_ERROR              = 2;
                 *
                 * ERROR_CODE_NO_FILL                    = 3;
                 */
                ElbeLor vp = ElbeLor.getInstance();
                ElbeLor.ElbeLorListener listener = vp.getListener();

                // Same three-way choice as in openInterstitial, but it reports through the cache
                // callbacks and passes the chain on with cacheInterstitialNext.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL && passbackItems.isEmpty()) {
                    if (listener != null) {
                        try {
                            listener.onFailedToCacheInterstitial(vp, originalPlacement, ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage());
                        } catch (Exception ignored) {
                        }
                    }

                } else if (passbackItems.isEmpty()) {
                    if (listener != null) {
                        try {
                            listener.onFailedToCacheInterstitial(vp, originalPlacement, "Google AdX Error Code : " + errorCode);
                        } catch (Exception ignored) {
                        }
                    }

                } else {
                    AdAdapter.cacheInterstitialNext(activity, passbackItems);
                }

                cleanUp(originalPlacement);
            }
        });

        AdRequest.Builder builder = getDefaultAdRequestBuilder(currentItem);
        interstitialAd.loadAd(builder.build());
    }

    @Override
    public boolean hasCachedInterstitial(String placement) {
        // True only when an entry exists for this key and its load has completed; an ad that is
        // still loading yields false.
        if (StringUtils.isNotEmpty(placement) && interstitialAdMap.containsKey(placement)) {
            InterstitialAd interstitialAd = interstitialAdMap.get(placement);
            return interstitialAd.isLoaded();
        }

        return false;
    }

    private void addHoldedBannerContext(Context context) {
        // A weak reference lets the Context be garbage-collected while it is still listed.
        bannerContextList.add(new WeakReference<>(context));
    }

    private boolean existsHoldedBannerContext(Context context) {
        for (WeakReference<Context> contextRef : bannerContextList) {
            // Compares by identity, not equals. A cleared reference returns null and so never
            // matches a non-null Context.
            if (contextRef.get() == context) {
                return true;
            }
        }
        return false;
    }

    private void removeHoldedBannerContext(Context context) {
        for (WeakReference<Context> contextRef : bannerContextList) {
            if (contextRef.get() == context) {
                // Breaking right after the removal is required: continuing the for-each loop over
                // a list just modified would throw ConcurrentModificationException.
                bannerContextList.remove(contextRef);
                break;
            }
        }
    }

    @Override
    public void requestAd(final AdRequestOptions options, final PassbackItem currentItem, @NonNull final List<PassbackItem> passbackItems) {
        // Same main-thread hand-off as in the interstitial methods.
        if (!SdkUtils.isMainThread()) {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    requestAd(options, currentItem, passbackItems);
                }
            });
            return;
        }

        // A Context that already holds a banner from this adapter is not given a second AdView.
        // The request moves on to the next passback item, or ends in adNotFound if there are none.
        if (existsHoldedBannerContext(options.getContext())) {
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (passbackItems.isEmpty()) {
                        com.elbelor.sdk.AdListener listener = options.getListener();
                        if (listener != null) {
                            listener.adNotFound();
                        }
                    } else {
                        AdAdapter.requestAdNext(options, passbackItems);
                    }
                }
            });
            return;
        }

        // The Context slot is released on load failure, on onAdClosed, or when the representer is
        // destroyed.
        addHoldedBannerContext(options.getContext());

        AdSize size = null;

        // Standard sizes map to Google's constants and anything else becomes a custom AdSize. For
        // example, effective 320x100 gives LARGE_BANNER and 300x600 gives new AdSize(300, 600).
        // Effective values use the suggested size when it is nonzero, otherwise the placement
        // dimension, and 0 when there is no dimension.
        if (currentItem.getEffectiveWidth() == 320 && currentItem.getEffectiveHeight() == 50) {
            size = AdSize.BANNER;

        } else if (currentItem.getEffectiveWidth() == 320 && currentItem.getEffectiveHeight() == 100) {
            size = AdSize.LARGE_BANNER;

        } else if (currentItem.getEffectiveWidth() == 300 && currentItem.getEffectiveHeight() == 250) {
            size = AdSize.MEDIUM_RECTANGLE;

        } else if (currentItem.getEffectiveWidth() == 728 && currentItem.getEffectiveHeight() == 90) {
            size = AdSize.LEADERBOARD;

        } else {
            size = new AdSize(currentItem.getEffectiveWidth(), currentItem.getEffectiveHeight());
        }

        // Built from the request options rather than the passback item, so the container handed to
        // the app carries the placement and dimension the app asked for.
        final Ad googleAd = new Ad(options.getPlacement(), options.getDimension());
        final AdView adView = new AdView(options.getContext());
        adView.setAdSize(size);
        adView.setAdUnitId(currentItem.getPlacement());
        adView.setAdListener(new AdListener() {
            // Success is reported by wrapping the single Ad in an AdContainer; the AdView itself
            // is attached later through the representer.
            @Override public void onAdLoaded() {
                com.elbelor.sdk.AdListener adListener = options.getListener();

                if(adListener != null) {
                    ArrayList<Ad> adList = new ArrayList<>();
                    adList.add(googleAd);
                    adListener.adPrepared(new AdContainer(options.getPlacement(), adList));
                }
            }
            @Override public void onAdClosed() {
                removeHoldedBannerContext(options.getContext());
            }

            @Override public void onAdLeftApplication() {}

            @Override public void onAdOpened() {}

            @Override public void onAdFailedToLoad(int errorCode) {
                // Released before requestAdNext, so that a following item handled by this adapter
                // with the same Context is not rejected by the check at the top of requestAd.
                removeHoldedBannerContext(options.getContext());
                // Whatever the error code, an exhausted chain ends in adNotFound; otherwise the
                // next item receives the same options.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL && passbackItems.isEmpty()) {
                    com.elbelor.sdk.AdListener listener = options.getListener();
                    if (listener != null) {
                        listener.adNotFound();
                    }

                } else if (passbackItems.isEmpty()) {
                    com.elbelor.sdk.AdListener listener = options.getListener();
                    if (listener != null) {
                        listener.adNotFound();
                    }

                } else {
                    AdAdapter.requestAdNext(options, passbackItems);
                }
            }
        });

        // Gives the Ad a handle on the AdView for attaching, lifecycle and sizing. The view is
        // held only weakly, so the Ad does not keep it alive.
        AdViewRepresenter representer = new AdViewRepresenter() {
            private WeakReference<AdView> viewRef = new WeakReference<>(adView);
            private VPAdView.Listener listener;

            @Override
            public void addViewToParent(VPAdView vpAdView, VPAdView.Listener listener) {
                // Wrap-content and centered, so the banner keeps its AdSize inside the VPAdView
                // container.
                ViewGroup.LayoutParams adViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                if(viewRef.get() != null) {
                    vpAdView.addView(viewRef.get(), adViewParams);
                }

                // Stored so that destroy can send onClosed and getAdViewListener can return it.
                // onLoaded fires at once on attach, even when the view reference has already been
                // cleared.
                this.listener = listener;
                if(this.listener != null) {
                    this.listener.onLoaded();
                }
            }

            @Override
            public void resume() {
                if(viewRef.get() != null) {
                    viewRef.get().resume();
                }
            }

            @Override
            public void pause() {
                if(viewRef.get() != null) {
                    viewRef.get().pause();
                }
            }

            @Override
            public void destroy() {
                if(viewRef.get() != null) {
                    // Frees the Context slot before destroying, so a new banner can later be
                    // requested for the same Context.
                    removeHoldedBannerContext(viewRef.get().getContext());
                    viewRef.get().destroy();
                }

                if(listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public int getWidth() {
                // Reports the AdSize width, or 0 once the view has been collected; getHeight below
                // works the same way.
                return viewRef.get() != null ? viewRef.get().getAdSize().getWidth() : 0;
            }

            @Override
            public int getHeight() {
                return viewRef.get() != null ? viewRef.get().getAdSize().getHeight() : 0;
            }

            @Override
            public VPAdView.Listener getAdViewListener() {
                return listener;
            }
        };

        googleAd.setAdViewRepresenter(representer);

        AdRequest.Builder builder = getDefaultAdRequestBuilder(currentItem);
        adView.loadAd(builder.build());
    }

    /**
     * get default AdRequest.Builder
     * @param currentItem PassbackItem to use
     * @return AdRequest.Builder with basic parameter
     */
    @NonNull private AdRequest.Builder getDefaultAdRequestBuilder(PassbackItem currentItem) {
        // Builds the request shared by the interstitial and banner paths: optional gender and
        // birthday from the app's user info, plus the child-directed tag.
        Map<String, String> userInfoMap = null;
        AdRequest.Builder builder = new AdRequest.Builder();

        if ((userInfoMap = ElbeLor.getUserInfo()) != null) {
            String gender = userInfoMap.get(ElbeLor.KEY_USER_INFO_GENDER);
            // Accepts "M" or "F" in either case; any other value sets GENDER_UNKNOWN.
            if (StringUtils.isSameIgnoreCase(gender, "M")) {
                builder.setGender(AdRequest.GENDER_MALE);
            } else if (StringUtils.isSameIgnoreCase(gender, "F")) {
                builder.setGender(AdRequest.GENDER_FEMALE);
            } else {
                builder.setGender(AdRequest.GENDER_UNKNOWN);
            }

            String birthDay = userInfoMap.get(ElbeLor.KEY_USER_INFO_BIRTHDAY);

            if (StringUtils.isNotEmpty(birthDay)) {
                // The pattern needs an all-digit string: the last four digits are month and day,
                // and every digit before them is the year. For example, "19870315" gives 1987, 3
                // and 15, which becomes GregorianCalendar(1987, 2, 15). A value with separators,
                // such as "1987-03-15", does not match, and no birthday is set.
                if (birthDay.length() >= 6) {
                    /** get 'yyyy' (Year), 'mm' (Month), 'dd' (DayOfMonth) from birthday group **/
                    Pattern pattern = Pattern.compile("^(\\d+)(\\d{2})(\\d{2})");
                    Matcher matcher = pattern.matcher(birthDay);
                    if (matcher.matches()) {
                        int year = Integer.parseInt(matcher.group(1));
                        int month = Integer.parseInt(matcher.group(2));
                        int dayOfMonth = Integer.parseInt(matcher.group(3));
                        // GregorianCalendar months are zero-based
                        Date birthdayDate = new GregorianCalendar(year, month - 1, dayOfMonth).getTime();
                        builder.setBirthday(birthdayDate);
                    }
                }
            }
        }

        // Applied on every request, including when no user info is available.
        builder.tagForChildDirectedTreatment(currentItem.isChildrenDirected());
        return builder;
    }
}
