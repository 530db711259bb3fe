/*
 * Full-screen callback for an app-open ad shown with a loading dialog, updating AppOpenManager's
 * shared state. Showing the ad sets isAdShowing and clears primaryAd. Both dismissal and show
 * failure clear primaryAd and isAdShowing, then request a new load with false. Clicks are logged
 * against app.ads3.AdManager.appOpenId, only while a current activity exists.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import utils.AdUtils;

import java.util.Objects;

public final class AppOpenDialogCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenDialogCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        Activity activity = this.manager.currentActivity;
        if (activity != null) {
            AdUtils.logAdClick(activity, app.ads3.AdManager.appOpenId);
            Objects.requireNonNull(this.manager);
        }
    }

    public final void onAdDismissedFullScreenContent() {
        this.manager.primaryAd = null;
        Objects.requireNonNull(this.manager);
        AppOpenManager.isAdShowing = false;
        // The next load is requested before the manager dismisses its loading dialog.
        this.manager.loadAd(false);
        this.manager.dismissLoadingDialog();
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getMessage();
        Objects.requireNonNull(this.manager);
        // The dialog is dismissed only while the activity is alive and the dialog is showing. A
        // dismiss error is printed and ignored, so the state reset below still runs.
        Activity activity = this.manager.currentActivity;
        if (activity != null && !activity.isDestroyed()) {
            Dialog dialog = this.manager.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    this.manager.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.manager.primaryAd = null;
        AppOpenManager.isAdShowing = false;
        this.manager.loadAd(false);
    }

    public final void onAdImpression() {
        super.onAdImpression();
        if (this.manager.currentActivity != null) {
            Objects.requireNonNull(this.manager);
        }
    }

    public final void onAdShowedFullScreenContent() {
        Objects.requireNonNull(this.manager);
        AppOpenManager.isAdShowing = true;
        this.manager.primaryAd = null;
    }
}
