/*
 * Volley error handler with an empty body, so a failed request changes no state.
 */
package app.evtelin.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdConfigErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
