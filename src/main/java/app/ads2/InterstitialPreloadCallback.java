/*
 * Used on the "g" network path of loadInterstitial. The AdMob result is the only thing it writes
 * to the holder, and show events are handled elsewhere.
 */
package app.ads2;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callback.AdCallback;
import model.AdHolder;

/**
 * Fills the holder from the AdMob preload started by loadInterstitial. Both outcomes clear
 * app.ads3.AdManager.interstitialLoading.
 */
public final class InterstitialPreloadCallback extends AdCallback {
    private final AdHolder holder;

    public InterstitialPreloadCallback(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
        // On failure the holder stays as created, with no interstitial. Only the loading flag
        // changes.
        app.ads3.AdManager.interstitialLoading = false;
    }

    @Override
    public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
        app.ads3.AdManager.interstitialLoading = false;
        // The flag is cleared before the holder is filled. Whatever ad arrives, null included, is
        // passed to setInterstitial as is.
        this.holder.setInterstitial(interstitialAd);
    }
}
