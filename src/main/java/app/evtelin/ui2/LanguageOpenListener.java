/*
 * Click handler that opens the language screen after an interstitial. Clicks within 500 ms of
 * MainActivity's last recorded click are ignored. Otherwise it flags that the user asked to
 * navigate and shows the ad. When AdManager calls onProceed, it closes the drawer if open, sets
 * LanguageHelper.mode to 0 and starts Language_activity.
 */
package app.evtelin.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.ads3.AdManager;
import util.LanguageHelper;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;
import com.safedk.android.utils.Logger;

public final class LanguageOpenListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public LanguageOpenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // lastClickTime is shared with other code on MainActivity, such as MainLaunchTimer.
        // Example: a click at 1200 ms after one at 900 ms is dropped, since 300 < 500.
        if (currentTime - mainActivity.lastClickTime < 500) return;
        mainActivity.lastClickTime = SystemClock.elapsedRealtime();
        // Setting this stops MainLaunchTimer from showing its own launch interstitial once the
        // user has moved on.
        MainActivity.navigationRequested = true;
        
        AdManager.showInterstitial(mainActivity, mainActivity.interstitialAdId, new AdManager.AdCallback() {
            @Override
            public void onProceed() {
                // The drawer is closed only after the ad flow proceeds, so it stays as it was
                // while the ad is shown.
                if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                }
                LanguageHelper.mode = 0;
                startActivityLogged(mainActivity, new Intent(mainActivity, Language_activity.class));
            }
        });
    }

    // Logs the call and skips a null intent before starting the activity
    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
