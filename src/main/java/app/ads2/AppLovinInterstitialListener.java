/*
 * Receives MAX load results for the holder made by loadInterstitial. A successful load stores the
 * MAX ad and AD_LOADED in the holder and clears interstitialLoading. A failed load starts an AdMob
 * load of the splash unit, and its result fills the holder instead. The display callbacks are
 * empty, because showInterstitial replaces this listener before showing.
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callback.AdCallback;
import model.AdHolder;
import model.AdState;

public final class AppLovinInterstitialListener implements MaxAdListener {
    private final Context context;

    private final MaxInterstitialAd interstitialAd;

    private final AdHolder holder;

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // The holder keeps its MAX ad and AD_LOADED state. On AdMob success it also receives the
        // AdMob interstitial, which the "g" show path reads; the "a" show path reads only the MAX
        // ad.
        ads.AdManager.getInstance().loadInterstitial(this.context, app.ads3.AdManager.interstitialSplashId, new AdCallback() {
            @Override
            public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
                // Cleared on either AdMob outcome, so the loading flag does not stay set after a
                // double failure.
                app.ads3.AdManager.interstitialLoading = false;
            }

            @Override
            public final void onAdShowFailed(@Nullable AdError adError) {

            }

            @Override
            public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                app.ads3.AdManager.interstitialLoading = false;
                AppLovinInterstitialListener.this.holder.setInterstitial(interstitialAd);
            }
        });
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        app.ads3.AdManager.interstitialLoading = false;
        this.holder.maxInterstitialAd = this.interstitialAd;
        this.holder.state = AdState.AD_LOADED;
    }

    public AppLovinInterstitialListener(AdHolder holder, MaxInterstitialAd interstitialAd, Context context) {
        this.holder = holder;
        this.interstitialAd = interstitialAd;
        this.context = context;
    }
}
