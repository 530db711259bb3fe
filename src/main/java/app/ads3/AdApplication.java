/*
 * Application base that, on each process start, creates the ad initializer, saves the first-launch
 * time in "My_ad_pref" when the tracker reports 0, and restores the saved total revenue.
 */
package app.ads3;

import androidx.multidex.MultiDexApplication;

import adinit.AdInitializer;
import adstats.DebugFlags;
import adstats.InstallTimeTracker;

public abstract class AdApplication extends MultiDexApplication {

    public AdInitializer adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AdInitializer(this);
        // Record the install time on first launch
        if (InstallTimeTracker.getInstallTime(this) == 0) {
            getSharedPreferences("My_ad_pref", MODE_PRIVATE).edit()
                    .putLong("KEY_INSTALL_TIME", System.currentTimeMillis()).apply();
        }

        // Reads the same preferences file, and defaults to 0 when nothing has been saved yet.
        DebugFlags.totalRevenue = getSharedPreferences("My_ad_pref", MODE_PRIVATE)
                .getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f);

    }

}
