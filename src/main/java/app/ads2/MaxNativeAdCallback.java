/*
 * Receives the MAX native load outcome for loadNativeAd. Success wraps the MaxNativeAdView in a
 * NativeAdHolder and calls showNativeAd. Failure loads app.ads3.AdManager.nativeId through AdMob
 * and hands this object to NativeAdForwardCallback, which reads its public fields to show the
 * result in the same container.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import utils.AdUtils;
import model.NativeAdHolder;

public final class MaxNativeAdCallback extends AdUtils {
    public final Activity activity;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerContainer;
    /**
     * Fixed to custom_native_admob_free_size. showNativeAd inflates it only when it builds an
     * AdMob view, such as after the fallback.
     */
    public final int layoutId;
    public final AdManager manager;

    public MaxNativeAdCallback(AdManager manager, Activity activity, FrameLayout container, ShimmerFrameLayout shimmerContainer) {
        this.manager = manager;
        this.activity = activity;
        this.layoutId = R.layout.custom_native_admob_free_size;
        this.container = container;
        this.shimmerContainer = shimmerContainer;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView) {
        // The holder carries the MAX view, so showNativeAd adds it directly unless
        // applovinNativeId is empty.
        this.manager.showNativeAd(
                this.activity, new NativeAdHolder(this.layoutId, nativeAdView),
                this.container, this.shimmerContainer
        );
    }

    @Override
    public final void onNativeAdFailed() {
        // On MAX failure, app.ads3.AdManager.nativeId is loaded through AdMob and the result returns via
        // NativeAdForwardCallback.
        ads.AdManager.getInstance().loadNativeAd(this.activity, app.ads3.AdManager.nativeId, new NativeAdForwardCallback(this));
    }
}
