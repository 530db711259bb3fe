/*
 * Volley error handler with an empty body, so a failed send shows nothing and leaves the feedback
 * screen open.
 */
package app.evtelin.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeedbackErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
