/*
 * Handles any Volley error by passing the stored splash activity to
 * Splash_Activity.openNextScreen; the error object itself is never inspected.
 */
package app.evtelin.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;

public final class SplashErrorListener implements Response.ErrorListener {
    public final Splash_Activity splashActivity;
    public SplashErrorListener(Splash_Activity splashActivity) {
        this.splashActivity = splashActivity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        Splash_Activity.openNextScreen(this.splashActivity);
    }
}
