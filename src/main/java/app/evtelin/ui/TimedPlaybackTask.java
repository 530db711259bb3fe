/*
 * Timer task that loops the fragment's bark sound while counting seconds on secondTimerText, then
 * ends playback when the count's text equals savedTime, the count stored by the pause button. It
 * reads and writes elapsedSeconds, tickTask, player and the layouts of TranslatorFragment, which
 * schedules it once per second.
 */
package app.evtelin.ui;

import android.view.View;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.TimerTask;

public final class TimedPlaybackTask extends TimerTask {
    public final TranslatorFragment translator;
    public TimedPlaybackTask(TranslatorFragment translator) {
        this.translator = translator;
    }
    @Override
    public final void run() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                translator.elapsedSeconds = translator.elapsedSeconds + 1.0;
                translator.secondTimerText.setText(TranslatorFragment.formatElapsed(translator));
                translator.player.setLooping(true);
                translator.player.start();
                translator.startSecondButton.setVisibility(View.GONE);
                translator.stopSecondButton.setVisibility(View.VISIBLE);
                String savedCondition = translator.savedTime;
                // The comparison is on formatted text, so it matches on the tick that reaches the
                // same whole second: with savedTime "00 : 00 : 05", the fifth tick ends playback.
                java.lang.String currentTime = TranslatorFragment.formatElapsed(translator);
                // stop once playback has lasted as long as the recorded time
                if (savedCondition.equals(currentTime) && translator.tickTask != null) {
                    translator.tickTask.cancel();
                    // The count and both displays go back to zero so the next start, of either
                    // task, counts from 00 : 00 : 00.
                    translator.elapsedSeconds = 0.0;
                    if (translator.player.isPlaying()) {
                        translator.player.pause();
                        translator.player.stop();
                    }
                    translator.secondLayout.setVisibility(View.VISIBLE);
                    translator.dogLayout.setVisibility(View.GONE);
                    translator.timerText.setText(translator.formatTime(0, 0, 0));
                    translator.secondTimerText.setText(translator.formatTime(0, 0, 0));
                }
            }
        });
    }
}
