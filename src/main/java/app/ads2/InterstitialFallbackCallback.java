/*
 * Fills the holder with the AdMob interstitial that loadInterstitial requests when the AppLovin
 * splash id is empty. Both success and failure clear app.ads3.AdManager.interstitialLoading.
 */
package app.ads2;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callback.AdCallback;
import model.AdHolder;

/** Fallback AdMob interstitial khi id AppLovin splash rỗng */
public final class InterstitialFallbackCallback extends AdCallback {
    private final AdHolder holder;

    public InterstitialFallbackCallback(AdHolder holder) {
        this.holder = holder;
    }

    /**
     * Show failures are handled by AdShowCallback during showInterstitial, not here.
     */
    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
        // The holder is left as it was created, with no interstitial set.
        app.ads3.AdManager.interstitialLoading = false;
    }

    @Override
    public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
        app.ads3.AdManager.interstitialLoading = false;
        this.holder.setInterstitial(interstitialAd);
    }
}
