package app.dispatch;

import callback.ResponseCallback;

import request.Response;
import request.Request;

public interface Dispatcher {
    /**
     * Hands over the request, its response and the callback to notify. Nothing is returned to the
     * caller.
     */
    void dispatch(Request request, Response response, ResponseCallback callback);
}
