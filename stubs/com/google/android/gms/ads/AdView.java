// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads.AdView), with the obfuscated a/b/c members
// the app calls: a FrameLayout that loads nothing from a network; a load tells the listener onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onAdLoaded();
        }
    };
    private AdListener listener;
    private AdSize adSize;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) { handler.post(loaded); }

    /** loadAd(AdRequest) */
    public void a(AdRequest request) { loadAd(request); }

    /** Nothing is shown or refreshed, so there is nothing to resume or pause. */
    public void resume() {}

    public void pause() {}

    public void destroy() {
        handler.removeCallbacks(loaded);
        listener = null;
        removeAllViews();
    }

    /** resume() */
    public void c() { resume(); }

    /** pause() */
    public void b() { pause(); }

    /** destroy() */
    public void a() { destroy(); }
}
