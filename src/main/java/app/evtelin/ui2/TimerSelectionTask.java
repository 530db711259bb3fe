/*
 * Permission callback for the overview screen. On denial it calls requestCameraPermission. On
 * grant it starts the countdown for the first timer flag found true, checked in this order: off, 5
 * s, 15 s, 30 s, 1 min, 3 min, 5 min, custom. Off starts a zero-length countdown and hides the
 * timer layout. Every other choice also animates the progress and shows the timer layout in place
 * of the main layout. If no flag is set, a grant does nothing.
 */
package app.evtelin.ui2;

import android.view.View;

import app.permissions.PermissionCallback;

import com.lannenix.prank.dog.call.simulator.Activity.Overview_Activity;

public final class TimerSelectionTask extends PermissionCallback {

    public final Overview_Activity overviewActivity;

    public TimerSelectionTask(Overview_Activity overviewActivity) {
        this.overviewActivity = overviewActivity;
    }

    @Override
    public final void onDenied() {
        this.overviewActivity.requestCameraPermission();
    }

    @Override
    public final void onGranted() {
        if (this.overviewActivity.offSelected) {
            // A zero-second countdown with no progress animation; the timer layout is hidden and
            // mainLayout's visibility is left as it is.
            this.overviewActivity.startCountdown(0);
            this.overviewActivity.timerLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.fiveSecondSelected) {
            // Each preset gives startCountdown seconds and animateProgress the same span in
            // milliseconds, e.g. 5 and 5000, and the timer
            // replaces the main layout.
            this.overviewActivity.startCountdown(5);
            this.overviewActivity.animateProgress(5000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.fifteenSecondSelected) {
            this.overviewActivity.startCountdown(15);
            this.overviewActivity.animateProgress(15000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.thirtySecondSelected) {
            this.overviewActivity.startCountdown(30);
            this.overviewActivity.animateProgress(30000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.oneMinuteSelected) {
            // Longer presets convert minutes to seconds: 1 min is 60 s and 60000 ms, 3 min is 180
            // s and 180000 ms, 5 min is 300 s and 300000 ms.
            this.overviewActivity.startCountdown(60);
            this.overviewActivity.animateProgress(60000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.threeMinuteSelected) {
            this.overviewActivity.startCountdown(180);
            this.overviewActivity.animateProgress(180000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.fiveMinuteSelected) {
            this.overviewActivity.startCountdown(300);
            this.overviewActivity.animateProgress(300000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        } else if (this.overviewActivity.customSelected) {
            this.overviewActivity.startCountdown((this.overviewActivity.minutesPicker.getValue() * 60) + this.overviewActivity.secondsPicker.getValue());
            this.overviewActivity.animateProgress((this.overviewActivity.minutesPicker.getValue() * 60000) + this.overviewActivity.secondsPicker.getValue() * 1000);
            this.overviewActivity.timerLayout.setVisibility(View.VISIBLE);
            this.overviewActivity.mainLayout.setVisibility(View.GONE);
        }
    }
}
