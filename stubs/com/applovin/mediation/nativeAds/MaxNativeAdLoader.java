// Stand-in for the AppLovin MAX SDK, written for this project: only what the app uses.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * loadAd answers later on the main looper: the given view, with blank assets, for a non-empty ad
 * unit id, a load error for an empty one.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /** Kept; the stand-in earns nothing, so it never fires. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError(-1, "Empty ad unit id"));
            } else {
                nativeAdListener.onNativeAdLoaded(nativeAdView, new MaxAd(adUnitId));
            }
        });
    }
}
