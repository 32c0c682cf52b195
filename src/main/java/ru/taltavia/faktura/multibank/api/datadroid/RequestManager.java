/*
 * Keeps one manager for the whole process. It runs each request's synchronous network call on a
 * pool of two background threads and posts the outcome back to the main looper. execute first
 * notifies the listeners on the calling thread. The worker then calls RequestService.syncCall and
 * maps the result or the exception to exactly one listener callback, delivered through deliver.
 * from(Context) stores the application context that text() needs to turn error resources into
 * strings; until then those messages are null.
 */
package ru.taltavia.faktura.multibank.api.datadroid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.network.exception.ConnectionException;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.network.service.RequestService;

/**
 * Runs requests off the main thread and hands each outcome to the request's listeners on the main
 * thread.
 */
public final class RequestManager {
    private static RequestManager instance;

    /**
     * A fixed pool of two threads: at most two requests run at once, and later ones wait in
     * submission order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until from(Context) runs. It then holds the application context, so keeping it does not
     * hold on to an activity.
     */
    private Context context;

    private RequestManager() {
    }

    /**
     * synchronized makes concurrent first calls end up with one shared instance.
     */
    public static synchronized RequestManager from() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** The manager, keeping the application context for error texts. */
    public static RequestManager from(Context context) {
        RequestManager manager = from();
        manager.context = context.getApplicationContext();
        return manager;
    }

    /** Sends the request; call it on the main thread, where its listeners show their progress. */
    public void execute(Request request) {
        for (RequestListener listener : request.getListeners()) {
            listener.onRequestSent(request);
        }
        // The listeners are read again at delivery time, so the listeners notified of the outcome
        // are the ones attached when it arrives, not when the request was sent.
        executor.execute(() -> {
            try {
                Bundle result = RequestService.syncCall(request);
                deliver(request, listener -> listener.onRequestFinished(request, result));
            } catch (CustomRequestException e) {
                deliver(request, listener -> listener.onRequestCustomError(request, e));
            } catch (ConnectionException e) {
                String message = text(e.getMessageRes());
                deliver(request, listener -> listener.onRequestConnectionError(request, message));
            } catch (DataException | RuntimeException e) {
                String message = text(R.string.net_error_data);
                deliver(request, listener -> listener.onRequestConnectionError(request, message));
            }
        });
    }

    private String text(int res) {
        return context == null ? null : context.getString(res);
    }

    private void deliver(Request request, Delivery delivery) {
        mainHandler.post(() -> {
            // The copy lets a listener remove itself, or another listener, during its callback
            // without disturbing this loop.
            for (RequestListener listener : new ArrayList<>(request.getListeners())) {
                delivery.to(listener);
            }
        });
    }

    private interface Delivery {
        void to(RequestListener listener);
    }
}
