/*
 * Holds the app-wide ad configuration as static fields, which the config listener fills, and gates
 * interstitial display on them. showInterstitial checks the status, connectivity and the disabled
 * flag, then either shows the cached interstitial through the ads2 manager or starts loading one
 * and lets the caller continue at once. The shared interstitialAd holder and the
 * interstitialLoading flag carry state between calls, so an ad whose load starts on one call can
 * only be shown on a later call.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import app.ads2.AdEventListener;
import model.AdErrorWrapper;
import model.AdHolder;

public final class AdManager {
    /**
     * Network code that the config listener compares in lowercase ("g" or "a"), which is why
     * normalizeNetwork exists.
     */
    public static String network = "g";
    public static String appOpenId = "";
    public static String appOpenSplashId = "";
    public static String nativeId = "";
    public static String nativeBannerId = "";
    public static String interstitialSplashId = "";
    public static String interstitialId = "";
    public static String bannerId = "";
    public static String applovinBannerId = "";
    public static String applovinNativeId = "";
    public static String applovinBackId = "";
    public static String applovinNativeBannerId = "";
    public static String applovinInterstitialId = "";
    public static String applovinInterstitialSplashId = "";
    /**
     * Starts as "off", so showInterstitial proceeds at once until a config sets it to "on".
     */
    public static String adsStatus = "off";
    /**
     * Default 2. After a config, it becomes ads_click minus firstClickInterstitial.
     */
    public static int adsClickLimit = 2;
    public static int adsClickCount = 0;
    public static int firstClickInterstitial = 1;
    public static boolean configLoaded = false;
    public static int adCounter = 0;
    /**
     * Set just before a load starts, so while it is true repeated calls don't start a second load.
     */
    public static boolean interstitialLoading = false;
    public static boolean adsDisabled = false;
    /**
     * Starts as an empty holder, so isLoaded can be tested before any load. It is replaced by the
     * holder that loadInterstitial returns.
     */
    public static AdHolder interstitialAd = new AdHolder();

    /**
     * Lowercases only when the first character is uppercase. For example, "A" becomes "a", while
     * "aB" stays as it is.
     */
    public static void normalizeNetwork() {
        // Normalize network name to lowercase for consistency
        if (Character.isUpperCase(network.charAt(0))) {
            network = network.toLowerCase();
        }
    }

    /**
     * The callback is required: each early return calls onProceed. When a loaded ad is shown,
     * onProceed runs from onDismissed, or from onFailed when it can't be shown. The gates are
     * checked in order: status "on" (any case), connectivity, then adsDisabled.
     */
    public static void showInterstitial(final Activity activity, String intAdId, final AdCallback callback) {
        if (!adsStatus.equalsIgnoreCase("on")) {
            callback.onProceed();
            return;
        }
        if (!isNetworkAvailable(activity)) {
            callback.onProceed();
            return;
        }
        if (adsDisabled) {
            callback.onProceed();
            return;
        }
        // Only whether intAdId is empty matters here. Its value is passed to neither the show nor
        // the load call.
        if (!intAdId.equals("")) {
            if (interstitialAd.isLoaded()) {
                // onProceed is left to the listener, so the caller continues only after the ad is
                // dismissed or fails.
                app.ads2.AdManager.getInstance().showInterstitial(activity, interstitialAd, new AdEventListener() {
                    @Override
                    public final void onFailed(@Nullable AdErrorWrapper errorWrapper) {
                        errorWrapper.getMessage();
                        if (callback != null) {
                            callback.onProceed();
                        }
                    }

                    @Override
                    public final void onDismissed() {
                        if (callback != null) {
                            callback.onProceed();
                        }
                    }

                    @Override
                    public final void onShown() {
                    }
                });
            } else {
                // The flag blocks a second concurrent load. The caller isn't made to wait for this
                // load and proceeds immediately.
                if (!interstitialLoading && !AdManager.interstitialAd.isLoaded()) {
                    interstitialLoading = true;
                    // The returned holder replaces the cached one, so later calls test this new
                    // holder's isLoaded.
                    interstitialAd = app.ads2.AdManager.getInstance().loadInterstitial(activity);
                }
                callback.onProceed();
            }
        } else if (network.equalsIgnoreCase("a")) {
            // Without an explicit ad id only the AppLovin network shows the cached interstitial
            if (interstitialAd.isLoaded()) {
                app.ads2.AdManager.getInstance().showInterstitial(activity, interstitialAd, new AdEventListener() {
                    @Override
                    public final void onFailed(@Nullable AdErrorWrapper errorWrapper) {
                        errorWrapper.getMessage();
                        if (callback != null) {
                            callback.onProceed();
                        }
                    }

                    @Override
                    public final void onDismissed() {
                        if (callback != null) {
                            callback.onProceed();
                        }
                    }

                    @Override
                    public final void onShown() {
                    }
                });
            } else {
                if (!interstitialLoading && !AdManager.interstitialAd.isLoaded()) {
                    interstitialLoading = true;
                    interstitialAd = app.ads2.AdManager.getInstance().loadInterstitial(activity);
                }
                callback.onProceed();
            }
        } else {
            callback.onProceed();
        }
    }

    /**
     * Connecting also counts, so a link that is still coming up passes the gate. With no active
     * network, it returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Continuation that showInterstitial invokes when it is done with the ad, whether the ad was
     * shown, skipped or failed.
     */
    public interface AdCallback {
        void onProceed();
    }
}
