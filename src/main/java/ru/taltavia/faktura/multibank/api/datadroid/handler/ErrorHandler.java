package ru.taltavia.faktura.multibank.api.datadroid.handler;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;

/** Reads the server's envelope {resultCode, message, object} and turns error codes into exceptions. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    /**
     * Returns the payload ("object") of a successful answer, an empty object when it has none.
     * A non-zero resultCode throws it with the server's message; an unreadable answer throws
     * DataException.
     */
    public static JSONObject processErrors(String raw) throws CustomRequestException, DataException {
        JSONObject envelope;
        try {
            envelope = new JSONObject(raw == null ? "" : raw);
        } catch (JSONException e) {
            throw new DataException("Unreadable answer: " + raw, e);
        }
        int code = envelope.optInt("resultCode", -1);
        if (code != 0) {
            throw new CustomRequestException(code, envelope.isNull("message") ? null : envelope.optString("message"));
        }
        JSONObject object = envelope.optJSONObject("object");
        return object == null ? new JSONObject() : object;
    }

    /** The payload an error answer carries (a preview, a sent document, the one-time code), or null. */
    public static JSONObject errorObject(String raw) {
        try {
            return new JSONObject(raw == null ? "" : raw).optJSONObject("object");
        } catch (JSONException e) {
            return null;
        }
    }

    /** The text to show for an error: the server's own message, else a general one. */
    public static String getTextError(Context context, int errorCode, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return context.getString(errorCode == -1 ? R.string.net_error_connection : R.string.net_error_unknown);
    }
}
