/*
 * Does a single static read of KEY_INSTALL_TIME from the private My_ad_pref preferences each call,
 * with no caching.
 */
package adstats;

import android.content.Context;

/**
 * Reads the first-launch time that AdApplication stores.
 */
public final class InstallTimeTracker {

    /**
     * 0 until AdApplication has stored it.
     */
    public static long getInstallTime(Context context) {
        return context.getSharedPreferences("My_ad_pref", Context.MODE_PRIVATE).getLong("KEY_INSTALL_TIME", 0);
    }
}
