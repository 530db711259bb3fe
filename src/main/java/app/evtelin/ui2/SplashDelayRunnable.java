/*
 * Runnable that, each time it runs, schedules the splash interstitial to show 3 seconds later. The
 * ad is shown from the listener's splash activity using that activity's splashInterstitialId. When
 * the ad flow proceeds, Splash_Activity.openNextScreen moves on from the splash.
 */
package app.evtelin.ui2;

import android.os.Handler;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;

public final class SplashDelayRunnable implements Runnable {
    public final SplashAdConfigResponseListener configListener;

    public SplashDelayRunnable(SplashAdConfigResponseListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void run() {
        // The no-argument Handler binds to the calling thread's Looper, so run must be called on a
        // thread that has one, such as the main thread, or the constructor throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AdManager.showInterstitial(configListener.splashActivity, configListener.splashActivity.splashInterstitialId, new AdManager.AdCallback() {
                    
                    @Override
                    public void onProceed() {
                        Splash_Activity.openNextScreen(configListener.splashActivity);
                    }
                });
            }
        }, 3000);
    }
}
