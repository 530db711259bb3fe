package app.evtelin.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request errors are ignored, so the loading overlay and the grid stay as they were.
 */
public final class SoundErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
