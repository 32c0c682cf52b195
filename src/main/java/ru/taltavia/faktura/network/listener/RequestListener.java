package ru.taltavia.faktura.network.listener;

import android.os.Bundle;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/** Receives the outcome of a request on the main thread. */
public interface RequestListener {
    /** The request is going out (on the main thread); a screen's listener shows its progress. */
    default void onRequestSent(Request request) {
    }

    void onRequestFinished(Request request, Bundle resultData);

    void onRequestConnectionError(Request request, String message);

    void onRequestCustomError(Request request, CustomRequestException ex);
}
