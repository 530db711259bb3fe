package com.applovin.exoplayer2.h;

import com.android.volley.Request;
import com.android.volley.Response;

import app.dispatch.ExecutorDispatcher;
import callback.ResponseCallback;

/**
 * The dispatch work of ExecutorDispatcher, run on its executor (the app's own lambda class; kind 1
 * is its only body). A cacheable response is stored under the request's cache key, then handed to
 * the delivery; the callback hears the outcome.
 */
public final class f0_2 implements Runnable {
    public final ExecutorDispatcher dispatcher;
    public final Request request;
    public final ResponseCallback callback;
    public final Response response;
    public final int kind;

    public f0_2(ExecutorDispatcher dispatcher, Request request, ResponseCallback callback, Response response,
                int kind) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (request.shouldCache() && response.cacheEntry != null) {
                dispatcher.store.put(request.getCacheKey(), response.cacheEntry);
            }
            dispatcher.deliveryHandler.postResponse(request, response);
            callback.onComplete(null);
        } catch (RuntimeException e) {
            ExecutorDispatcher.logger.warning("Error dispatching request " + e.getMessage());
            callback.onComplete(e);
        }
    }
}
