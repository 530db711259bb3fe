/*
 * Static helpers write ad bookkeeping to SharedPreferences. The instance methods are no-op hooks
 * that a subclass overrides to receive native-load and initialisation callbacks.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import adstats.DebugFlags;
import app.ads3.AdManager;

/**
 * Ad bookkeeping (clicks per unit, paid revenue) and the callbacks of a MAX native load and of the
 * AppLovin initialisation, which do nothing unless a subclass overrides them.
 */
public abstract class AdUtils {

    /**
     * Counts a click on adUnitId in the file whose count app.ads2.AdManager checks against its
     * daily cap: setting_applovin.pref for network "a", setting_admod.pref otherwise. The first
     * count of a window stores KEY_FIRST_TIME, from which that file is cleared a day later.
     */
    public static void logAdClick(Context context, String adUnitId) {
        // With a null context or unit id, the click is dropped without being counted.
        if (context == null || adUnitId == null) {
            return;
        }
        // The file is chosen from AdManager.network at call time, so a click is filed under
        // whichever network is current when it happens.
        SharedPreferences prefs = context.getSharedPreferences(AdManager.network.equals("a") ? "setting_applovin.pref" : "setting_admod.pref", Context.MODE_PRIVATE);
        // A unit that was never clicked reads 0, so its first click stores 1.
        SharedPreferences.Editor editor = prefs.edit().putInt(adUnitId, prefs.getInt(adUnitId, 0) + 1);
        // contains is checked on the stored prefs, not on the editor. Only the first click of a
        // window adds the timestamp, and later clicks keep that start time.
        if (!prefs.contains("KEY_FIRST_TIME")) {
            editor.putLong("KEY_FIRST_TIME", System.currentTimeMillis());
        }
        // apply writes to disk in the background, while the in-memory prefs already hold the new
        // count.
        editor.apply();
    }

    /**
     * Adds a paid event's revenue to DebugFlags.totalRevenue and stores the total where
     * AdApplication reads it at start.
     */
    public static void logAdRevenue(Context context, double revenue) {
        // The running sum lives in the static field and is cast to float before it is added.
        DebugFlags.totalRevenue += (float) revenue;
        // Without a context the total still grows in memory but is not saved.
        if (context != null) {
            context.getSharedPreferences("My_ad_pref", Context.MODE_PRIVATE).edit()
                    .putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", DebugFlags.totalRevenue).apply();
        }
    }

    /**
     * The AppLovin SDK has finished initialising.
     */
    public void onCleared() {
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView) {
    }

    public void onNativeAdFailed() {
    }
}
