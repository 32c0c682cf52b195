package ru.taltavia.faktura.network.service;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.network.exception.ConnectionException;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.request.Request;

/**
 * Sends requests over HTTP and keeps the server session: the JSESSIONID cookie the server sets is
 * sent with every later request.
 */
public final class RequestService {
    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final int TIMEOUT_MS = 60_000;
    private static volatile String sessionId;

    private RequestService() {
    }

    public static String getSessionId() {
        return sessionId;
    }

    /** Sends the request on the calling thread and returns what it parsed from the answer. */
    public static Bundle syncCall(Request request) throws ConnectionException, DataException, CustomRequestException {
        return request.parse(post(request.getFullUrl(), request.getParameters()));
    }

    static byte[] post(String url, Map<String, String> parameters) throws ConnectionException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (sessionId != null) {
                connection.setRequestProperty("Cookie", SESSION_COOKIE + "=" + sessionId);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(parameters).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    keepSession(header.getValue());
                }
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ConnectionException(R.string.net_error_server, new IOException("HTTP " + code + " for " + url));
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } catch (IOException e) {
            throw new ConnectionException(R.string.net_error_connection, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Keeps the session id from the Set-Cookie headers of an answer. */
    public static void keepSession(List<String> cookies) {
        if (cookies == null) {
            return;
        }
        for (String cookie : cookies) {
            if (cookie.startsWith(SESSION_COOKIE + "=")) {
                int end = cookie.indexOf(';');
                sessionId = cookie.substring(SESSION_COOKIE.length() + 1, end < 0 ? cookie.length() : end);
            }
        }
    }

    private static String encode(Map<String, String> parameters) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
