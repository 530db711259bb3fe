/*
 * Wraps a showAd call on one interstitial so it can be posted or run later.
 */
package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class ShowAdRunnable implements Runnable {
    public final MaxInterstitialAd ad;

    public ShowAdRunnable(MaxInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        this.ad.showAd();
    }
}
