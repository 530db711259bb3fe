package app.evtelin.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request errors are ignored, so the loading overlay and the list stay as they were.
 */
public final class FakeCallErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
