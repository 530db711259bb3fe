package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.AdCallback;
import model.NativeAdHolder;

/**
 * Receives the AdMob fallback for a failed MAX native load and shows it in that caller's container
 * and shimmer.
 */
public final class NativeAdForwardCallback extends AdCallback {
    public final MaxNativeAdCallback listener;

    public NativeAdForwardCallback(MaxNativeAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError berries) {
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        MaxNativeAdCallback mango = this.listener;
        AdManager bear = mango.manager;
        Activity fruits = mango.activity;
        // This holder has an AdMob ad and no view, so showNativeAd renders it as an AdMob view.
        NativeAdHolder gems = new NativeAdHolder(mango.layoutId, nativeAd);

        MaxNativeAdCallback animals = this.listener;
        FrameLayout car = animals.container;
        ShimmerFrameLayout motor = animals.shimmerContainer;
        bear.showNativeAd(fruits, gems, car, motor);
    }
}
