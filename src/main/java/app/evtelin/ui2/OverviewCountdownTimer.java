/*
 * A countdown that shows the remaining time on the overview screen once per second. When it ends,
 * it opens FakeCAll_Diler_Activity after an interstitial. The screen's title, thumbnail URL, video
 * URL and position go along as intent extras, and the overview activity finishes once the ad flow
 * proceeds. startTimeMillis works as a 500 ms debounce that is shared with the activity.
 */
package app.evtelin.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.Activity.FakeCAll_Diler_Activity;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Overview_Activity;
import com.safedk.android.utils.Logger;

public final class OverviewCountdownTimer extends CountDownTimer {

    public final Overview_Activity overviewActivity;

    public OverviewCountdownTimer(Overview_Activity overviewActivity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.overviewActivity = overviewActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Minutes and seconds are not zero-padded, and minutes wrap at 60. Example: 65000 ms gives
        // 65%60 = 5 and 65000/60000 = 1, shown as "1:5"; 3660000 ms gives 61%60 = 1 and 3660%60 =
        // 0, shown as "1:0".
        long seconds = (millisUntilFinished / 1000) % 60;
        long minutes = (millisUntilFinished / 60000) % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        sb.append(":");
        sb.append(seconds);
        this.overviewActivity.countdownText.setText(sb.toString());
    }

    @Override
    public final void onFinish() {
        // The title is read here and passed on as the "selja1" extra.
        String str = this.overviewActivity.titleView.getText().toString();
        this.overviewActivity.countdownText.setText("Fin");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // If startTimeMillis was set less than 500 ms ago, the screen only shows "Fin", with no ad
        // and no navigation.
        if (elapsedRealtime - this.overviewActivity.startTimeMillis >= 500) {
            this.overviewActivity.startTimeMillis = SystemClock.elapsedRealtime();
            // Tells MainLaunchTimer not to show its launch interstitial over this navigation.
            MainActivity.navigationRequested = true;
            this.overviewActivity.loadAdIds();
            // The intent is final so that the anonymous callback can use it after the ad closes.
            final Intent intent = new Intent(this.overviewActivity, FakeCAll_Diler_Activity.class);
            intent.putExtra("selja1", str);
            intent.putExtra("images_cat", this.overviewActivity.thumbUrl);
            intent.putExtra("videooo_cat", this.overviewActivity.videoUrl);
            intent.putExtra("possition_cat", this.overviewActivity.position);
            AdManager.showInterstitial(this.overviewActivity, this.overviewActivity.interstitialAdId, new AdManager.AdCallback() {
                @Override
                public final void onProceed() {
                    startActivityLogged(OverviewCountdownTimer.this.overviewActivity, intent);
                    // Finishing after the start removes the overview from the back stack, so Back
                    // does not return to a finished countdown.
                    OverviewCountdownTimer.this.overviewActivity.finish();
                }
            });
        }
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
