/*
 * Turns AdMob show events into AdEventListener calls: notifyShown gives onShown, onAdFinished
 * gives onDismissed, and onAdShowFailed gives onFailed. showInterstitial creates one per show and
 * also calls onAdFinished for every skip. After the ad is done or fails, the holder's interstitial
 * is either reloaded from the same unit or cleared, depending on reloadOnFail.
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import callback.AdCallback;
import model.AdErrorWrapper;
import model.AdHolder;

public final class AdShowCallback extends AdCallback {
    public final Context context;
    public final AdHolder result;
    /**
     * The constructor sets this to false and the field is final, so the reload branches at 390 and
     * 418 do not run and the holder's ad is cleared instead.
     */
    public final boolean reloadOnFail;
    public final AdEventListener callback;

    public AdShowCallback(AdEventListener callback, Context context, AdHolder result) {
        this.callback = callback;
        this.reloadOnFail = false;
        this.context = context;
        this.result = result;
    }

    public final void notifyShown() {
        this.callback.onShown();
    }

    @Override
    public final void onAdStarted() {
        // Only throws NullPointerException when there is no listener. No event is forwarded on
        // start.
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onAdFinished() {
        this.callback.onDismissed();
    }

    @Override
    public final void onAdReady() {
        Objects.requireNonNull(this.callback);
        if (this.reloadOnFail) {
            // A reload would take the unit id from result.interstitialAd, so that ad must not be
            // null at this point.
            ads.AdManager.getInstance().loadInterstitial(this.context, this.result.interstitialAd.getAdUnitId(), new AdCallback() {
                @Override
                public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
                    AdShowCallback.this.result.setInterstitial(null);
                    Objects.requireNonNull(AdShowCallback.this.callback);
                }

                @Override
                public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                    AdShowCallback.this.result.setInterstitial(interstitialAd);
                    Objects.requireNonNull(AdShowCallback.this.callback);
                }

                @Override
                public final void onAdShowFailed(@Nullable AdError adError) {
                    AdShowCallback.this.callback.onFailed(new AdErrorWrapper(adError));
                }
            });

        } else {
            // Without a reload, the holder's AdMob interstitial is set to null once the ad is
            // done.
            this.result.setInterstitial(null);
        }
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
        // The failure reaches the listener before the holder is reloaded or cleared.
        this.callback.onFailed(new AdErrorWrapper(adError));
        if (this.reloadOnFail) {
            ads.AdManager.getInstance().loadInterstitial(this.context, this.result.interstitialAd.getAdUnitId(), new AdCallback() {
                @Override
                public final void onAdLoadFailed(@Nullable LoadAdError loadAdError) {
                    Objects.requireNonNull(AdShowCallback.this.callback);
                }

                @Override
                public final void onAdShowFailed(@Nullable AdError adError) {
                    AdShowCallback.this.callback.onFailed(new AdErrorWrapper(adError));
                }

                @Override
                public final void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                    AdShowCallback.this.result.setInterstitial(interstitialAd);
                    Objects.requireNonNull(AdShowCallback.this.callback);
                }
            });

        } else {
            this.result.setInterstitial(null);
        }
    }
}
