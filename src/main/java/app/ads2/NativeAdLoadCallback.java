/*
 * AdMob native callback for the "g" path of loadNativeAd. A loaded ad is wrapped with the fixed
 * custom_native_admob_free_size layout and passed to showNativeAd, which inflates it, populates it
 * and swaps it into the container.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.AdCallback;
import model.NativeAdHolder;

public final class NativeAdLoadCallback extends AdCallback {
    public final FrameLayout nativeAdContainer;
    public final AdManager manager;
    public final Activity activity;
    public final int layoutId;
    public final ShimmerFrameLayout shimmerContainer;

    public NativeAdLoadCallback(
            AdManager manager, Activity activity,
            FrameLayout nativeAdContainer, ShimmerFrameLayout shimmerContainer
    ) {
        this.manager = manager;
        this.activity = activity;
        this.layoutId = R.layout.custom_native_admob_free_size;
        this.nativeAdContainer = nativeAdContainer;
        this.shimmerContainer = shimmerContainer;
    }

    /**
     * A failed load leaves the shimmer running and the container unchanged.
     */
    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The manager passed at construction does the display. On the "g" path that inflates the
        // layout and replaces the container's children.
        this.manager.showNativeAd(
                this.activity, new NativeAdHolder(this.layoutId, nativeAd),
                this.nativeAdContainer, this.shimmerContainer
        );
    }
}
