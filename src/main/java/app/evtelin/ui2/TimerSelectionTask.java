package app.evtelin.ui2;

import app.permissions.PermissionCallback;

import com.lannenix.prank.dog.call.simulator.Activity.Overview_Activity;

/**
 * Runs when the permission result arrives. A denial asks again through Overview_Activity; a grant
 * starts the countdown for the selected delay.
 */
public final class TimerSelectionTask extends PermissionCallback {

    public final Overview_Activity overviewActivity;

    public TimerSelectionTask(Overview_Activity _overviewActivity) {
        this.overviewActivity = _overviewActivity;
    }

    @Override
    public final void onDenied() {
        Overview_Activity.requestCameraPermission(this.overviewActivity);
    }

    @Override
    public final void onGranted() {
        String str = this.overviewActivity.titleView.getText().toString();
        // The flags are checked in the order listed, and the first true one wins. If none is set,
        // nothing starts and the layouts keep their visibility.
        if (this.overviewActivity.offSelected) {
            // "Off" starts a 0 s countdown and hides the timer view, leaving the main layout
            // visible.
            Overview_Activity.startCountdown(this.overviewActivity, 0);
            this.overviewActivity.timerLayout.setVisibility(8);
        } else if (this.overviewActivity.fiveSecondSelected) {
            // Each preset gives startCountdown seconds and animateProgress the same span in
            // milliseconds, e.g. 5 and 5000. Visibility 0 is VISIBLE and 8 is GONE, so the timer
            // replaces the main layout.
            Overview_Activity.startCountdown(this.overviewActivity, 5);
            this.overviewActivity.animateProgress(5000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.fifteenSecondSelected) {
            Overview_Activity.startCountdown(this.overviewActivity, 15);
            this.overviewActivity.animateProgress(15000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.thirtySecondSelected) {
            Overview_Activity.startCountdown(this.overviewActivity, 30);
            this.overviewActivity.animateProgress(30000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.oneMinuteSelected) {
            Overview_Activity.startCountdown(this.overviewActivity, 60);
            this.overviewActivity.animateProgress(60000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.threeMinuteSelected) {
            Overview_Activity.startCountdown(this.overviewActivity, 180);
            this.overviewActivity.animateProgress(180000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.fiveMinuteSelected) {
            Overview_Activity.startCountdown(this.overviewActivity, 300);
            this.overviewActivity.animateProgress(300000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        } else if (this.overviewActivity.customSelected) {
            // The custom delay comes from the pickers, so 2 min 30 s gives 150 s and 150000 ms.
            // With both pickers at 0, the countdown is zero-length but the timer view is still
            // shown.
            Overview_Activity.startCountdown(this.overviewActivity, (this.overviewActivity.minutesPicker.getValue() * 60) + this.overviewActivity.secondsPicker.getValue());
            this.overviewActivity.animateProgress((this.overviewActivity.minutesPicker.getValue() * 60000) + this.overviewActivity.secondsPicker.getValue() * 1000);
            this.overviewActivity.timerLayout.setVisibility(0);
            this.overviewActivity.mainLayout.setVisibility(8);
        }
    }
}
