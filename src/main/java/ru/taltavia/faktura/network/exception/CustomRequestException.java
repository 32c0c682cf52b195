package ru.taltavia.faktura.network.exception;

import android.os.Bundle;

/**
 * An error the server reported in its answer (a non-zero resultCode) or one the app raises in the
 * same form. {@link #getDetails()} carries what the failed request put aside for the error screen.
 */
public class CustomRequestException extends Exception {
    private final int errorCode;
    private final Bundle details;

    public CustomRequestException() {
        this(-1, null);
    }

    public CustomRequestException(int errorCode) {
        this(errorCode, null);
    }

    public CustomRequestException(int errorCode, String message) {
        this(errorCode, message, new Bundle());
    }

    public CustomRequestException(int errorCode, String message, Bundle details) {
        super(message);
        this.errorCode = errorCode;
        this.details = details;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Bundle getDetails() {
        return details;
    }
}
