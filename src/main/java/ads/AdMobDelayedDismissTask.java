/*
 * Runnable that holds an AdMob interstitial and the context to show it in. Running it calls show
 * on that ad once, on whichever thread runs the task.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import callback.AdCallback;

/**
 * Posted once the loading dialog is up: shows the AdMob interstitial over the activity. Its
 * InterstitialCallback closes the dialog when the ad is dismissed.
 */
public final class AdMobDelayedDismissTask implements Runnable {
    public final AdManager manager;
    public final Context context;
    public final AdCallback callback;
    public final InterstitialAd interstitialAd;

    /**
     * index is not used.
     */
    public AdMobDelayedDismissTask(AdManager manager, Context context, AdCallback callback, InterstitialAd interstitialAd, int index) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void run() {
        // context must be an Activity because show takes one. Any other Context fails this cast
        // with a ClassCastException before the ad is shown.
        interstitialAd.show((Activity) context);
    }
}
