/*
 * Handles show-time events of one interstitial. While the ad is on screen AppOpenManager's
 * isBlocked is set; hiding or a display failure clears it. On hide it also sets adsDisabled in
 * app.ads3.AdManager, then calls onAdReady and dismisses the manager's loading dialog, but only
 * once the activity is at least RESUMED; otherwise it waits for the next ON_RESUME and replays
 * itself. The context has to be an AppCompatActivity.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import callback.AdCallback;
import utils.AdUtils;

import java.util.Objects;

public final class InterstitialAdListener implements MaxAdListener {
    public final AdManager manager;
    public final AdCallback callback;
    public final Context context;
    public final boolean shouldReload;
    public final MaxInterstitialAd interstitialAd;

    public InterstitialAdListener(AdManager manager, AdCallback callback, Context context, MaxInterstitialAd interstitialAd) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
        this.shouldReload = false;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Set for as long as the interstitial is showing; both onAdHidden and onAdDisplayFailed
        // clear it.
        AppOpenManager.getInstance().isBlocked = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        error.getMessage();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Unlike the banner and native listeners, the click is logged with the context passed in
        // here, not the manager's.
        AdUtils.logAdClick(this.context, ad.getAdUnitId());
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        app.ads3.AdManager.adsDisabled = true;
        AppOpenManager.getInstance().isBlocked = false;
        // context must be an AppCompatActivity or this cast throws. Below RESUMED, onAdReady and
        // the dialog dismissal wait until the activity resumes.
        if (callback != null && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.callback.onAdReady();
            if (shouldReload) {
                MaxInterstitialAd interstitial = this.interstitialAd;
                // Preload the next interstitial.
                if (interstitial != null && !interstitial.isReady()) {
                    interstitial.loadAd();
                }
            }
            // The dialog is dismissed only on paths where a callback is set, and after onAdReady
            // has run.
            Dialog dialog = this.manager.config;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (callback != null) {
            ((AppCompatActivity) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.getLifecycle().removeObserver(this);
                        onAdHidden(ad);
                    }
                }
            });
        }
        Objects.toString(((AppCompatActivity) context).getLifecycle().getCurrentState());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display skips the lifecycle check: onAdReady runs and the dialog is dismissed
        // at once, whatever state the activity is in.
        AppOpenManager.getInstance().isBlocked = false;
        error.getMessage();
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdReady();
            Dialog dialog = this.manager.config;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        error.getMessage();
    }
}
