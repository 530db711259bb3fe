/*
 * Receives a loaded native ad for AdManager.loadNativeAd and passes it to the caller's AdCallback.
 * It then attaches a RevenueListener built from the load context, so paid events on the ad are
 * reported.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import callback.AdCallback;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallback listener;
    public final Context context;
    public final String adUnitId;

    public NativeAdLoadedListener(AdCallback adCallback, Context context, String adUnitId) {
        this.listener = adCallback;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        this.listener.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new RevenueListener(this.context));
    }
}
