package ru.taltavia.faktura.network.request;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.listener.RequestListener;

/**
 * One form-encoded POST to the bank server: the path under the service URL, its parameters, the
 * listeners that get its outcome, and {@link #parse} that turns the answer into a result Bundle.
 * {@link ru.taltavia.faktura.network.service.RequestService} sends it.
 */
public abstract class Request {
    /** System property that holds the server address; runs and tests point it at this machine. */
    public static final String SERVER_URL_PROPERTY = "faktura.server.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";
    private static int lastReqId;

    private final String url;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Bundle bundle = new Bundle();
    private final List<RequestListener> listeners = new ArrayList<>();
    private final String reqId;
    private String confirmDialogMessage;

    protected Request(String url) {
        this.url = url;
        synchronized (Request.class) {
            reqId = String.valueOf(++lastReqId);
        }
    }

    /** The server address from the setting; it ends with "/". */
    protected static String getServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** Certificates are checked only on an https server; a local http server shows raw messages. */
    public static boolean isSslValidationEnabled() {
        return getServerUrl().startsWith("https:");
    }

    /** The URL the path is resolved against. */
    protected String getServiceUrl() {
        return getServerUrl();
    }

    /** Reads the server's answer into the result handed to the listeners. */
    public abstract Bundle parse(String response) throws CustomRequestException, DataException;

    /** The answer as it came; a request for a file reads it as bytes. */
    public Bundle parse(byte[] response) throws CustomRequestException, DataException {
        return parse(new String(response, StandardCharsets.UTF_8));
    }

    public String getUrl() {
        return url;
    }

    public String getFullUrl() {
        return getServiceUrl() + url;
    }

    public String getReqId() {
        return reqId;
    }

    /** Data kept with the request for its listeners and error screens. */
    public Bundle getBundle() {
        return bundle;
    }

    public String getConfirmDialogMessage() {
        return confirmDialogMessage;
    }

    protected void setConfirmDialogMessage(String confirmDialogMessage) {
        this.confirmDialogMessage = confirmDialogMessage;
    }

    /** The parameters sent; subclasses add the ones common to every call. */
    public Map<String, String> getParameters() {
        return parameters;
    }

    public Request appendParameter(String name, String value) {
        if (value != null) {
            parameters.put(name, value);
        }
        return this;
    }

    /** A request sent again after the server asked for a one-time code carries that code. */
    public void setVerificationCode(String code) {
        appendParameter("reqId", reqId);
        appendParameter("verificationCode", code);
        appendParameter("sure", "true");
    }

    public Request addListener(RequestListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public List<RequestListener> getListeners() {
        return listeners;
    }
}
