/*
 * Implements Dispatcher by wrapping each request, response and callback in a DispatchTask and
 * handing it to the executor given at construction, so the executor decides which thread runs the
 * work. The cache, network, delivery handler and listener passed to the constructor are kept in
 * public final fields, and each task receives this dispatcher so it can reach them.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callback.ResponseCallback;

import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyLog;

import com.android.volley.Cache;

import com.android.volley.Network;

import com.android.volley.ResponseDelivery;

import listener.ResponseListener;

public final class ExecutorDispatcher implements Dispatcher {
    /**
     * The logger is named after VolleyLog, so it shares that name's handlers and level in
     * java.util.logging.
     */
    public static final Logger logger = Logger.getLogger(VolleyLog.class.getName());

    public final Executor executor;
    /**
     * Holds the constructor's cache argument under the name store.
     */
    public final Cache store;
    public final Network network;
    public final ResponseDelivery deliveryHandler;
    public final ResponseListener responseListener;

    public ExecutorDispatcher(
            Executor executor,
            Cache cache,
            Network network,
            ResponseDelivery deliveryHandler,
            ResponseListener responseListener) {
        this.executor = executor;
        this.store = cache;
        this.network = network;
        this.deliveryHandler = deliveryHandler;
        this.responseListener = responseListener;
    }
    @Override
    public final void dispatch(
            Request request, Response response, ResponseCallback callback) {
        // The dispatch work itself runs on the executor
        executor.execute(new DispatchTask(this, request, callback, response));
    }
}
