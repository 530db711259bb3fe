/*
 * Builds a Volley POST string request whose form body holds fixed key, platform, version and
 * device fields, plus the package name read from the MainActivity passed in.
 */
package app.evtelin.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class AdConfigRequest extends StringRequest {
    public final MainActivity mainActivity;

    public AdConfigRequest(MainActivity mainActivity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mainActivity = mainActivity;
    }

    /**
     * Volley reads these pairs when it builds the body of a POST request, so the package name
     * comes from the activity at send time.
     */
    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appkey", "YOUR_APP_KEY");
        hashMap.put("os", "android");
        hashMap.put("ver", "7.6");
        hashMap.put("pkg_name", mainActivity.getPackageName());
        hashMap.put("device", "htc");
        return hashMap;
    }
}
