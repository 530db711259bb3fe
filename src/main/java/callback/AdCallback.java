/*
 * Base for listeners of a single ad. It covers load results (an interstitial, a native ad or a
 * load error), show events (started, shown, impression, click, show failure) and the two closing
 * signals, onAdReady and onAdFinished. A subclass overrides only the events it needs.
 */
package callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Events of one ad load or show. Every event does nothing unless a subclass overrides it.
 */
public abstract class AdCallback {

    public void onAdStarted() {
    }

    public void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
    }

    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
    }

    /**
     * loadAdError can be null, so a handler must not assume that a code or message is present.
     */
    public void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
    }

    public void onAdAvailable() {
    }

    public void onAdShown() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdShowFailed(@Nullable AdError adError) {
    }

    /**
     * The ad has closed (or could not show); the holder may drop it.
     */
    public void onAdReady() {
    }

    /**
     * The ad step is over, shown or not; the caller carries on.
     */
    public void onAdFinished() {
    }
}
