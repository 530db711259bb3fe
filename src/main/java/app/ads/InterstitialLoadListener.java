/*
 * Tracks interstitial loading in app.ads3.AdManager's static state: either outcome clears
 * interstitialLoading, and only a successful load increments adCounter. Clicks are logged;
 * show-time events are ignored.
 */
package app.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import utils.AdUtils;

public final class InterstitialLoadListener implements MaxAdListener {

    public final Context context;

    public InterstitialLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        app.ads3.AdManager.interstitialLoading = false;
        // Failures leave adCounter unchanged, so it counts successful loads only.
        app.ads3.AdManager.adCounter++;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        app.ads3.AdManager.interstitialLoading = false;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdUtils.logAdClick(context, ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
