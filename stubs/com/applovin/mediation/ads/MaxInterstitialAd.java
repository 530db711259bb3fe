// Stand-in for the AppLovin MAX SDK, written for this project: only what the app uses.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * loadAd answers later on the main looper, to the listener set at that time: loaded for a non-empty
 * ad unit id, a load error for an empty one. isReady() is true from the load until the ad is shown;
 * showAd reports displayed, then hidden.
 */
public final class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    /**
     * The activity is not kept here; the real SDK shows the interstitial over it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Kept; the stand-in earns nothing, so it never fires. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-1, "Empty ad unit id"));
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    /**
     * Here hidden follows displayed at once; in the real SDK the ad stays up until the user closes
     * it.
     */
    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                MaxAd ad = new MaxAd(adUnitId);
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            }
        });
    }
}
