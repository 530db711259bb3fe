/*
 * Full-screen callback for an app-open ad that keeps AppOpenManager's shared state in step with
 * the ad. Showing the ad sets the static isAdShowing and clears secondaryAd. Dismissing it clears
 * primaryAd and isAdShowing and asks the manager to load again with true. A click is logged
 * without an ad unit id, and only while the manager has a current activity.
 */
package ads;

import android.app.Activity;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import utils.AdUtils;

import java.util.Objects;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AppOpenManager appOpenManager = this.manager;
        Activity activity = appOpenManager.currentActivity;
        if (activity != null) {
            Objects.requireNonNull(appOpenManager);
            AdUtils.logAdClick(activity, (String) null);
            Objects.requireNonNull(this.manager);
        }
    }

    public final void onAdDismissedFullScreenContent() {
        this.manager.primaryAd = null;
        Objects.requireNonNull(this.manager);
        AppOpenManager.isAdShowing = false;
        this.manager.loadAd(true);
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show changes no state, so isAdShowing and the stored ads stay as they were.
        Objects.requireNonNull(this.manager);
    }

    public final void onAdShowedFullScreenContent() {
        Objects.requireNonNull(this.manager);
        AppOpenManager.isAdShowing = true;
        this.manager.secondaryAd = null;
    }
}
