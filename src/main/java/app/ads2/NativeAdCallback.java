/*
 * AdMob native callback used when loadNativeAd gets an empty MAX unit id. A loaded ad goes to
 * showNativeAd in a holder with the fixed custom_native_admob_free_size layout.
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

public final class NativeAdCallback extends AdCallback {
    public final ShimmerFrameLayout shimmerContainer;
    public final Activity activity;
    public final FrameLayout container;
    public final int layoutId;

    public final AdManager manager;

    public NativeAdCallback(AdManager manager, Activity activity, FrameLayout container, ShimmerFrameLayout shimmerContainer) {
        this.manager = manager;
        this.activity = activity;
        this.layoutId = R.layout.custom_native_admob_free_size;
        this.container = container;
        this.shimmerContainer = shimmerContainer;
    }

    /**
     * Nothing happens on failure, so the shimmer keeps showing and the container is unchanged.
     */
    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Passes the manager, activity, container and shimmer given at construction.
        this.manager.showNativeAd(
                this.activity, new NativeAdHolder(this.layoutId, nativeAd),
                this.container, this.shimmerContainer
        );
    }
}
