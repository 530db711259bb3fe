/*
 * Runnable that finishes one Volley response in a fixed order: an optional cache write, then
 * delivery, then the callback. A RuntimeException is logged and passed to the callback instead of
 * being thrown.
 */
package app.dispatch;

import com.android.volley.Request;
import com.android.volley.Response;

import callback.ResponseCallback;

/**
 * The dispatch work of ExecutorDispatcher, run on its executor. A cacheable response is stored
 * under the request's cache key, then handed to the delivery; the callback hears the outcome.
 */
public final class DispatchTask implements Runnable {
    public final ExecutorDispatcher dispatcher;
    public final Request request;
    public final ResponseCallback callback;
    public final Response response;

    public DispatchTask(ExecutorDispatcher dispatcher, Request request, ResponseCallback callback, Response response) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // Both checks are needed. A request can opt out of caching, and a response may carry
            // no cache entry. Either way the store is left untouched.
            if (request.shouldCache() && response.cacheEntry != null) {
                dispatcher.store.put(request.getCacheKey(), response.cacheEntry);
            }
            // The cache write comes first, so the entry is already stored when the delivery hands
            // the response on.
            dispatcher.deliveryHandler.postResponse(request, response);
            callback.onComplete(null);
        } catch (RuntimeException e) {
            ExecutorDispatcher.logger.warning("Error dispatching request " + e.getMessage());
            callback.onComplete(e);
        }
    }
}
