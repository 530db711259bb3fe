/*
 * Passes native ad results to the AdUtils host: a loaded view goes to onNativeAdLoaded, a failure
 * to onNativeAdFailed. Clicks are logged with the manager's context, which is null until
 * AdManager.init has run.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import utils.AdUtils;

import java.util.Objects;

public final class NativeAdListener extends MaxNativeAdListener {
    public final AdManager manager;
    public final AdUtils host;

    public NativeAdListener(AdManager manager, AdUtils host) {
        this.manager = manager;
        this.host = host;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        host.onNativeAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        error.getMessage();
        host.onNativeAdFailed();
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        AdUtils.logAdClick(manager.context, ad.getAdUnitId());
        // Throws NullPointerException if host is null, only after the click has been logged.
        Objects.requireNonNull(host);
    }
}
