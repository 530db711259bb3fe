package app.evtelin.ui;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request for the sound list; the reply body is handed to the listener as a String.
 */
public final class SoundRequest extends StringRequest {
        public SoundRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
                super(Request.Method.POST, "https://content-server.example/dog_sound/dog_sound.php", listener, errorListener);
        }
        @Override
        public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("appkey","YOUR_APP_KEY");
                params.put("device","apple");
                params.put("os","ios");
                params.put("version","15");
                return params;
        }
}
