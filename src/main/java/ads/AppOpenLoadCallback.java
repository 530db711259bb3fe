/*
 * App-open load callback that holds an AppOpenManager and keeps the base class's handlers.
 */
package ads;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public AppOpenManager manager;
}
