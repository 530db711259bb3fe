/*
 * On any successful response, whatever its body, this shows a confirmation toast, saves a
 * preference that marks feedback as given, and closes the feedback screen.
 */
package app.evtelin.ui2;

import android.widget.Toast;

import com.android.volley.Response;
import com.lannenix.prank.dog.call.simulator.Activity.FeedbackActivity;
import com.lannenix.prank.dog.call.simulator.R;

public final class FeedbackResponseListener implements Response.Listener {

    public final FeedbackActivity feedbackActivity;

    public FeedbackResponseListener(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onResponse(Object o) {
        Toast.makeText(this.feedbackActivity, this.feedbackActivity.getResources().getString(R.string.Successfully_Send_Your_Feedback), Toast.LENGTH_SHORT).show();
        // Writes to the activity's shared preferences editor; apply saves in the background and
        // commit writes at once, before finish closes the screen.
        this.feedbackActivity.prefsEditor.putBoolean("isfirsttimefeedback", false);
        this.feedbackActivity.prefsEditor.apply();
        this.feedbackActivity.prefsEditor.commit();
        this.feedbackActivity.finish();
    }
}
