/*
 * Listens to one banner AdView and switches its views when loading ends. The shimmer placeholder
 * stops and hides on both success and failure, while the container shows only on success. Clicks
 * and impressions are passed to an optional AdCallback. A click may also set skipNextResume on
 * AppOpenManager when appOpenClick is on.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import callback.AdCallback;
import utils.AdUtils;

public final class BannerAdListener extends AdListener {
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout container;
    public final AdView adView;
    public final AdCallback listener;
    public final String adUnitId;
    public final AdManager manager;

    public BannerAdListener(AdManager adManager, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout, AdView adView, AdCallback adCallback, String adUnitId) {
        this.manager = adManager;
        this.shimmerLayout = shimmerFrameLayout;
        this.container = frameLayout;
        this.adView = adView;
        this.listener = adCallback;
        this.adUnitId = adUnitId;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        if (this.manager.appOpenClick) {
            AppOpenManager.getInstance().skipNextResume = true;
        }
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
        // The click is logged with this banner's ad unit id even when no callback is set.
        // manager.context comes from AdManager.initialize.
        AdUtils.logAdClick(this.manager.context, this.adUnitId);
    }

    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Both views go GONE, so a failed banner takes no layout space.
        this.shimmerLayout.stopShimmer();
        this.container.setVisibility(View.GONE);
        this.shimmerLayout.setVisibility(View.GONE);
    }

    public final void onAdImpression() {
        super.onAdImpression();
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onAdImpression();
        }
    }

    public final void onAdLoaded() {
        this.adView.getResponseInfo().getMediationAdapterClassName();
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        // Paid-event tracking is attached only after a successful load, using the banner's own
        // context.
        BaseAdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.setOnPaidEventListener(new RevenueListener(adView2.getContext()));
        }
    }
}
