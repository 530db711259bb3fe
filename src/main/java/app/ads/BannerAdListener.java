/*
 * Swaps a shimmer placeholder for the banner container according to the load result, and passes
 * display and click events to an optional AdCallback. Expand, collapse, hide and display-failure
 * events are ignored.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;

import callback.AdCallback;
import utils.AdUtils;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdManager manager;

    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adContainer;
    public final AdCallback callback;

    public BannerAdListener(AdManager manager, ShimmerFrameLayout shimmerLayout, FrameLayout adContainer, AdCallback callback) {
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // On success the placeholder is stopped and hidden and the container shown, so only one of
        // the two is ever visible.
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // On failure both views become GONE, so the slot takes no layout space at all rather than
        // leaving an empty placeholder.
        this.shimmerLayout.stopShimmer();
        this.adContainer.setVisibility(View.GONE);
        this.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // With a null callback a displayed banner has no effect beyond the SDK itself.
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdShown();
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // The click is logged before the callback check, so it is recorded even without a
        // callback; it uses the manager's context, which is null if AdManager.init never ran.
        AdUtils.logAdClick(this.manager.context, ad.getAdUnitId());
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }
}
