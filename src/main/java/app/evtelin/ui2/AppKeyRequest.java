/*
 * Builds a Volley POST string request whose form body carries a fixed key, platform, version and
 * device, plus the package name read from the splash activity. Replies and failures go to the
 * listeners passed in.
 */
package app.evtelin.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;

import java.util.HashMap;
import java.util.Map;

public final class AppKeyRequest extends StringRequest {
    /**
     * Used only to read the package name in getParams.
     */
    public final Splash_Activity splashActivity;
    public AppKeyRequest(Splash_Activity splashActivity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // With POST, Volley sends getParams below as the form body.
        super(Request.Method.POST, url, listener, errorListener);
        this.splashActivity = splashActivity;
    }
    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> loginparms = new HashMap<>();
        loginparms.put("appkey", "YOUR_APP_KEY");
        loginparms.put("os", "android");
        loginparms.put("ver", "7.6");
        // Read when Volley builds the body, so the activity must still be usable when the request
        // is sent.
        loginparms.put("pkg_name", this.splashActivity.getPackageName());
        loginparms.put("device", "htc");
        return loginparms;
    }
}
