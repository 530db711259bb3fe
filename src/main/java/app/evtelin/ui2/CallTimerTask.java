/*
 * A TimerTask that adds one second to the call activity's elapsedSeconds on each run and shows the
 * total as HH:MM:SS. The work is posted with runOnUiThread because a TimerTask runs on the timer's
 * own thread, and views may only be changed from the UI thread.
 */
package app.evtelin.ui2;

import android.widget.TextView;

import com.lannenix.prank.dog.call.simulator.Activity.FakeCall_Risiv_Activity;

import java.util.TimerTask;

public final class CallTimerTask extends TimerTask {
    public final FakeCall_Risiv_Activity activity;

    public CallTimerTask(FakeCall_Risiv_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                FakeCall_Risiv_Activity act = CallTimerTask.this.activity;
                act.elapsedSeconds += 1.0d;
                TextView timeText = CallTimerTask.this.activity.callTimeText;
                // Rounding, then taking the remainder by 86400, makes the display wrap to 00:00:00
                // after a day. Example: 3725 s gives 3725/3600 = 1 hour, remainder 125, 125/60 = 2
                // minutes, 125%60 = 5 seconds, shown as 01:02:05.
                int seconds = ((int) Math.round(activity.elapsedSeconds)) % 86400;
                int remainder = seconds % 3600;
                timeText.setText(String.format("%02d", seconds / 3600) + ":" + String.format("%02d", remainder / 60) + ":" + String.format("%02d", remainder % 60));
            }
        });
    }
}
