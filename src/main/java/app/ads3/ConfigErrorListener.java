/*
 * Volley error callback for the config request that ignores every failure.
 */
package app.ads3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConfigErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
