/*
 * Receives the AdMob native result after a MAX native failure. It shows the ad with the activity,
 * container, shimmer and layout held by the MaxNativeAdCallback that started the fallback. Failure
 * is ignored.
 */
package app.ads2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.AdCallback;
import model.NativeAdHolder;

public final class NativeAdForwardCallback extends AdCallback {
    public final MaxNativeAdCallback listener;

    public NativeAdForwardCallback(MaxNativeAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Built from an AdMob ad, the holder has no view. Unless applovinNativeId is empty,
        // showNativeAd uses its else branch and inflates the layout.
        this.listener.manager.showNativeAd(
                this.listener.activity, new NativeAdHolder(this.listener.layoutId, nativeAd),
                this.listener.container, this.listener.shimmerContainer
        );
    }
}
