/*
 * Ties the lifecycle of one shown interstitial to shared ad state. While the ad is on screen,
 * AppOpenManager.isBlocked is true. Dismissal clears isBlocked, sets adsDisabled, resets
 * adsClickLimit to 0, notifies the callback and dismisses the manager's config dialog. Clicks set
 * skipNextResume when appOpenClick is on, reach the optional callback, and are logged with the
 * ad's own unit id.
 */
package ads;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callback.AdCallback;
import utils.AdUtils;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final AdCallback callback;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public InterstitialCallback(AdManager adManager, AdCallback adCallback, Context context, InterstitialAd interstitialAd) {
        this.manager = adManager;
        this.callback = adCallback;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        if (this.manager.appOpenClick) {
            AppOpenManager.getInstance().skipNextResume = true;
        }
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
        AdUtils.logAdClick(this.context, this.interstitialAd.getAdUnitId());
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Dismissal sets adsDisabled to true, and nothing in this class sets it back.
        app.ads3.AdManager.adsClickLimit = 0;
        app.ads3.AdManager.adsDisabled = true;
        AppOpenManager.getInstance().isBlocked = false;
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            // onAdReady fires only while manager.shown is false. onAdFinished fires either way.
            if (!this.manager.shown) {
                adCallback.onAdReady();
            }
            this.callback.onAdFinished();
        }
        // The config dialog is dismissed after the callbacks have run, whether or not a callback
        // was set.
        Dialog dialog = this.manager.config;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A failed show also resets adsClickLimit and dismisses the config dialog, and isBlocked is
     * left unchanged.
     */
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        adError.getMessage();
        app.ads3.AdManager.adsClickLimit = 0;
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            // The error is reported before onAdReady. onAdFinished is not called on this path,
            // unlike on dismissal.
            adCallback.onAdShowFailed(adError);
            if (!this.manager.shown) {
                this.callback.onAdReady();
            }
        }
        Dialog dialog = this.manager.config;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Set as soon as the ad covers the screen. In this class, only dismissal sets it back to
        // false.
        AppOpenManager.getInstance().isBlocked = true;
    }
}
