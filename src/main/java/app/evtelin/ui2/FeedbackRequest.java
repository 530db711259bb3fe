/*
 * A POST request that submits the feedback form with the entered email, the app's package name and
 * the suggestion text. The fields are read in getParams, so their values are whatever the views
 * hold when Volley builds the body, not when the request is created.
 */
package app.evtelin.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannenix.prank.dog.call.simulator.Activity.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackRequest extends StringRequest {

    public final FeedbackActivity feedbackActivity;

    public FeedbackRequest(FeedbackActivity feedbackActivity, Response.Listener listener, Response.ErrorListener errorListener) {
        // Only Volley's POST method makes getParams supply the body.
        super(Request.Method.POST, "https://feedback.example/Wedding/index.php", listener, errorListener);
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final Map<String, String> getParams() {
        // Text is taken from the views without trimming or checks, so empty fields are sent as
        // empty strings.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.feedbackActivity.email_edt_txt.getText().toString());
        hashMap.put("package_name", this.feedbackActivity.getPackageName());
        hashMap.put("summary", this.feedbackActivity.suggestion.getText().toString());
        return hashMap;
    }
}
