/*
 * A ten-second countdown that checks every 100 ms whether the interstitial has loaded. On the
 * first tick where ads are enabled and the ad has loaded, it cancels the activity's launch timer
 * and shows the ad, unless the user has already asked to navigate.
 */
package app.evtelin.ui2;

import android.os.CountDownTimer;
import android.os.SystemClock;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

public final class MainLaunchTimer extends CountDownTimer {

    public final MainActivity mainActivity;

    public MainLaunchTimer(MainActivity mainActivity) {
        super(10000, 100);
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!AdManager.adsDisabled && AdManager.interstitialAd.isLoaded()) {
            // Cancelling stops later ticks, so the ad is shown at most once. onFinish is empty, so
            // if nothing loads within ten seconds no ad appears.
            this.mainActivity.launchAdTimer.cancel();
            if (!MainActivity.navigationRequested) {
                // Updating lastClickTime makes handlers such as LanguageOpenListener ignore clicks
                // in the next 500 ms, while the ad opens.
                this.mainActivity.lastClickTime = SystemClock.elapsedRealtime();
                this.mainActivity.loadAdIds();
                AdManager.showInterstitial(this.mainActivity, this.mainActivity.interstitialAdId, new MainLaunchCallback());
            }
        }
    }

    @Override
    public final void onFinish() {
    }

}
