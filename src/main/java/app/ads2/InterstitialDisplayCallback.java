/*
 * Receives the show outcome on the AppLovin path. showInterstitial calls onAdReady for every skip,
 * and that also reports onDismissed. The constructor fixes reloadOnFail at false, so neither
 * onAdReady nor onAdShowFailed calls loadAd on result.maxInterstitialAd.
 */
package app.ads2;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import callback.AdCallback;
import model.AdErrorWrapper;
import model.AdHolder;

/** Callback AppLovin interstitial về EventListener. */
public final class InterstitialDisplayCallback extends AdCallback {
    public final AdEventListener callback;
    public final boolean reloadOnFail;
    public final AdHolder result;

    public InterstitialDisplayCallback(AdEventListener callback, AdHolder result) {
        this.callback = callback;
        this.reloadOnFail = false;
        this.result = result;
    }

    public final void notifyShown() {
        this.callback.onShown();
    }

    @Override
    public final void onAdStarted() {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onAdReady() {
        // Throws NullPointerException when there is no listener. Otherwise dismissal is reported
        // first, before any reload.
        Objects.requireNonNull(this.callback);
        this.callback.onDismissed();
        if (this.reloadOnFail) {
            this.result.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
        // Failure is passed on wrapped in AdErrorWrapper. The reload through the holder's MAX ad
        // is skipped because reloadOnFail is false.
        this.callback.onFailed(new AdErrorWrapper(adError));
        if (this.reloadOnFail) {
            this.result.maxInterstitialAd.loadAd();
        }
    }

    /**
     * AdMob load results are ignored here.
     */
    @Override
    public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {

    }
}
