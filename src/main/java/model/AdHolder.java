/*
 * Holds at most one interstitial of either network plus a state flag. setInterstitial keeps the
 * flag in step with the AdMob slot, and isLoaded reads only the flag.
 */
package model;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * One interstitial, AdMob or MAX, filled by the load callbacks after it is handed out.
 */
public class AdHolder {
    public InterstitialAd interstitialAd;
    /**
     * setInterstitial never touches this field, so a MAX ad changes state only where a caller
     * assigns it.
     */
    public MaxInterstitialAd maxInterstitialAd;
    public AdState state = AdState.AD_INIT;

    /**
     * A null ad empties the holder.
     */
    public void setInterstitial(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        this.state = interstitialAd != null ? AdState.AD_LOADED : AdState.AD_INIT;
    }

    /**
     * True while the holder holds an ad that can be shown.
     */
    public boolean isLoaded() {
        return state == AdState.AD_LOADED;
    }
}
