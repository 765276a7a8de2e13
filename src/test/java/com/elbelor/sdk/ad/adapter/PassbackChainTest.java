/*
 * Exercises the passback chain of ad adapters. Each call gets the current PassbackItem and a list
 * of the remaining items, and when the current network cannot serve, the request moves on to the
 * next item. Interstitial results reach reports through the SDK listener, and banner results reach
 * an AdListener. Idling the main looper lets the posted load, show and close steps run before the
 * assertions.
 */
package com.elbelor.sdk.ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elbelor.sdk.AdContainer;
import com.elbelor.sdk.AdDimension;
import com.elbelor.sdk.AdListener;
import com.elbelor.sdk.ElbeLor;
import com.elbelor.sdk.ad.AdRequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassbackChainTest {

    /**
     * Both failure callbacks add "failed " plus the message, so the assertions compare only the
     * message, not which kind of failure it was.
     */
    private final List<String> reports = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ElbeLor.getInstance().setListener(new ElbeLor.ElbeLorListener() {
            @Override public void onReadyToOpenInterstitial(ElbeLor e, String placement) { reports.add("ready " + placement); }
            @Override public void onClosedInterstitial(ElbeLor e, String placement) { reports.add("closed " + placement); }
            @Override public void onFailedToOpenInterstitial(ElbeLor e, String placement, String message) { reports.add("failed " + message); }
            @Override public void onCachedInterstitial(ElbeLor e, String placement) { reports.add("cached " + placement); }
            @Override public void onFailedToCacheInterstitial(ElbeLor e, String placement, String message) { reports.add("failed " + message); }
        });
    }

    /**
     * Returns a modifiable ArrayList rather than the fixed-size list Arrays.asList gives.
     */
    private static List<PassbackItem> rest(PassbackItem... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void interstitialPassesFromAdColonyToAdX() throws Exception {
        AdDimension dim = new AdDimension(320, 480);
        PassbackItem colony = new PassbackItem("AdColony", "app1/z1,z2", dim);
        PassbackItem adx = new PassbackItem("GoogleAdX", "adx-unit", dim);
        colony.setOriginalPlacement("inter");
        adx.setOriginalPlacement("inter");
        // The item's adapter is the same instance the selector returns for that name, looked up
        // here in lower case.
        assertSame(AdAdapterSelector.getInstance().getAdAdapter("adcolony"), colony.getAdAdapter());
        try {
            // An unknown network name makes the constructor throw.
            new PassbackItem("Other", "x", dim);
            fail();
        } catch (Exception expected) {
        }

        // the first open configures AdColony and, with nothing to pass back to, fails
        colony.getAdAdapter().openInterstitial(activity, colony, rest());
        // AdColony has no fill, so the chain goes on to AdX, which loads, shows and closes
        colony.getAdAdapter().openInterstitial(activity, colony, rest(adx));
        // Runs the posted steps of the passback to the adx item, which, as the reports below show,
        // becomes ready and then closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(colony.getAdAdapter().hasCachedInterstitial("inter"));

        adx.getAdAdapter().cacheInterstitial(activity, adx, rest());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adx.getAdAdapter().hasCachedInterstitial("inter"));
        // The placement reported is the original placement set on each item, not its unit id; the
        // first entry comes from the open that had an empty chain.
        assertEquals(Arrays.asList("failed " + com.elbelor.sdk.Error.ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage(),
                "ready inter", "closed inter", "cached inter"), reports);

        // opened while its cached ad still loads, with nothing to pass back to
        PassbackItem loading = new PassbackItem("GoogleAdX", "adx-unit", dim);
        loading.setOriginalPlacement("inter2");
        reports.clear();
        // There is no looper idle between these two calls, so the cache load is still pending when
        // open runs; only a failure is reported, with no ready.
        adx.getAdAdapter().cacheInterstitial(activity, loading, rest());
        adx.getAdAdapter().openInterstitial(activity, loading, rest());
        assertEquals(Arrays.asList("failed " + com.elbelor.sdk.Error.ErrorCode.VPErrorTypeEmptyInterstitial.getErrorMessage()), reports);
    }

    @Test
    public void bannerRequestReportsToTheAdListener() throws Exception {
        final List<String> results = new ArrayList<>();
        AdDimension dim = new AdDimension(320, 50);
        AdRequestOptions options = new AdRequestOptions(activity, "banner", dim, new AdListener() {
            @Override public void adPrepared(AdContainer container) { results.add("prepared"); }
            @Override public void adNotFound() { results.add("notFound"); }
        });
        PassbackItem adx = new PassbackItem("GoogleAdX", "adx-banner", dim);
        PassbackItem colony = new PassbackItem("AdColony", "app1/z1", dim);

        adx.getAdAdapter().requestAd(options, adx, rest(colony));
        shadowOf(Looper.getMainLooper()).idle();
        // while this context holds its banner, AdX passes on to AdColony, which serves no banners
        adx.getAdAdapter().requestAd(options, adx, rest(colony));
        shadowOf(Looper.getMainLooper()).idle();
        // There is exactly one result per request: prepared from the first and notFound from the
        // second, once the chain has nothing left to try.
        assertEquals(Arrays.asList("prepared", "notFound"), results);
    }
}
