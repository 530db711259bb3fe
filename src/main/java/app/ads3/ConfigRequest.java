/*
 * Volley POST request for the remote ad config. It keeps the application so that getParams can
 * send its package name along with fixed key, OS, version and device fields.
 */
package app.ads3;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannenix.prank.dog.call.simulator.Ads.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRequest extends StringRequest {

    public final MyApplication application;

    public ConfigRequest(MyApplication application, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // With POST, the map from getParams is sent as a form-encoded body.
        super(Request.Method.POST, url, listener, errorListener);
        this.application = application;
    }

    /**
     * Volley calls this when it builds the body, and each call returns a new map.
     */
    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("os", "android");
        map.put("ver", "7.6");
        map.put("pkg_name", application.getPackageName());
        map.put("device", "htc");
        return map;
    }
}
