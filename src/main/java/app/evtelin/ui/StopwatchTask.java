/*
 * Timer task that, on each tick, adds one second to the fragment's elapsedSeconds and shows the
 * formatted count in timerText.
 */
package app.evtelin.ui;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.TimerTask;

public final class StopwatchTask extends TimerTask {
    public final TranslatorFragment translator;
    public StopwatchTask(TranslatorFragment translator) {
        this.translator = translator;
    }

    @Override
    public final void run() {
        // Timer runs this on its own background thread, so the view work is posted through
        // runOnUiThread.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                translator.elapsedSeconds = translator.elapsedSeconds + 1.0;
                translator.timerText.setText(TranslatorFragment.formatElapsed(translator));
            }
        });
    }
}
