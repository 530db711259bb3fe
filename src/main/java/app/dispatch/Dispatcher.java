/*
 * Declares one operation that takes a Volley request, its response and a callback.
 */
package app.dispatch;

import callback.ResponseCallback;

import com.android.volley.Response;
import com.android.volley.Request;

public interface Dispatcher {
    void dispatch(Request request, Response response, ResponseCallback callback);
}
