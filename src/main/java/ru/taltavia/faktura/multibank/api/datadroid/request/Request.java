package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.network.ApiProvider;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;

/**
 * A call to the bank's web service (MOBWS): POST {@code getBaseUrl() + WS_PROTOCOL_VERSION + path}
 * with the common parameters of {@link ApiProvider#generateCommonInfo()} and its own. The answer's
 * envelope is checked by {@link ErrorHandler}; {@link #parseObject} reads the payload into the
 * result Bundle: by default the payload as JSON text under the path ("json/...") and each of its
 * top-level text and yes/no fields under its own name.
 */
public abstract class Request extends ru.taltavia.faktura.network.request.Request {
    /** Version segment of the service path; it ends with "/". */
    public static final String WS_PROTOCOL_VERSION = "mobws/1.0/";

    protected Request(String url) {
        super(url);
    }

    /** The server address (the "faktura.server.url" setting), ending with "/". */
    public static String getBaseUrl() {
        return getServerUrl();
    }

    @Override
    protected String getServiceUrl() {
        return getBaseUrl() + WS_PROTOCOL_VERSION;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> all = new HashMap<>(ApiProvider.Companion.generateCommonInfo());
        all.putAll(super.getParameters());
        return all;
    }

    @Override
    public Bundle parse(String response) throws CustomRequestException, DataException {
        JSONObject object = ErrorHandler.processErrors(response);
        try {
            return parseObject(object);
        } catch (JSONException e) {
            throw new DataException("Unexpected answer to " + getUrl(), e);
        }
    }

    protected Bundle parseObject(JSONObject object) throws JSONException {
        Bundle result = new Bundle();
        result.putString(getUrl(), object.toString());
        for (Iterator<String> names = object.keys(); names.hasNext(); ) {
            String name = names.next();
            Object value = object.get(name);
            if (value instanceof String) {
                result.putString(name, (String) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(name, (Boolean) value);
            }
        }
        return result;
    }
}
