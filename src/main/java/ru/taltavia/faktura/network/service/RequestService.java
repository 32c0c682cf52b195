/*
 * Sends a Request as a form-encoded POST over HttpURLConnection and gives the raw response bytes
 * to the request's parse. The server session lives in one static CookieManager, which the static
 * initializer installs as the default CookieHandler the first time the class is loaded. Every
 * connection therefore stores and sends cookies without extra code here. getSessionId reads that
 * store, and clearSession empties it. Network failures and non-200 answers become
 * ConnectionException, while parse supplies the CustomRequestException and DataException.
 */
package ru.taltavia.faktura.network.service;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.network.exception.ConnectionException;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.request.Request;

/**
 * Sends requests over HTTP. The server session (its JSESSIONID cookie) is kept by a process-wide
 * cookie store, installed as the default CookieHandler so every connection shares it.
 */
public final class RequestService {
    /**
     * Used for both the connect timeout and the read timeout, so a stalled call can wait up to 60
     * seconds in each phase.
     */
    private static final int TIMEOUT_MS = 60_000;
    private static final String SESSION_COOKIE = "JSESSIONID";
    /**
     * A null store makes CookieManager create its own in-memory store. ACCEPT_ALL keeps cookies
     * from any host.
     */
    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    static {
        // This replaces whatever default CookieHandler the process had before.
        CookieHandler.setDefault(COOKIES);
    }

    private RequestService() {
    }

    /** The JSESSIONID value the server set, or null before the server has opened a session. */
    public static String getSessionId() {
        for (HttpCookie cookie : COOKIES.getCookieStore().getCookies()) {
            // Expired cookies are skipped, and the first live cookie with that name from any host
            // is returned.
            if (SESSION_COOKIE.equals(cookie.getName()) && !cookie.hasExpired()) {
                return cookie.getValue();
            }
        }
        return null;
    }

    /** Forgets the server session (on logout): the next request starts without a JSESSIONID. */
    public static void clearSession() {
        // Removes every stored cookie, not only the session cookie.
        COOKIES.getCookieStore().removeAll();
    }

    /** Sends the request on the calling thread and returns what it parsed from the answer. */
    public static Bundle syncCall(Request request) throws ConnectionException, DataException, CustomRequestException {
        // post runs first and blocks the calling thread until the answer arrives or a timeout ends
        // it. Only then is the answer parsed.
        return request.parse(post(request.getFullUrl(), request.getParameters()));
    }

    static byte[] post(String url, Map<String, String> parameters) throws ConnectionException {
        HttpURLConnection connection = null;
        try {
            // openConnection does not connect yet. All settings must be made before
            // getOutputStream opens the connection.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream finishes the request body before getResponseCode waits for the
            // answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(parameters).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other code, such as 204 or 500, is an error.
            if (code != HttpURLConnection.HTTP_OK) {
                // ConnectionException is not an IOException, so the catch below does not rewrap
                // it. It keeps the server-error message.
                throw new ConnectionException(R.string.net_error_server, new IOException("HTTP " + code + " for " + url));
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } catch (IOException e) {
            // Unreachable host, timeout, or a failure while writing or reading all end here with
            // the connection message.
            throw new ConnectionException(R.string.net_error_connection, e);
        } finally {
            if (connection != null) {
                // Runs on every path, success or failure.
                connection.disconnect();
            }
        }
    }

    /**
     * Keys and values are URL-encoded, so a space becomes '+'. A null value is sent as empty.
     * Pairs follow the map's iteration order: {a="x y", b=null} gives "a=x+y&b=".
     */
    private static String encode(Map<String, String> parameters) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // '&' goes only between pairs, so an empty map sends an empty body.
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
        // read returns -1 at the end of the stream, which ends the loop. Each chunk is copied up
        // to the count actually read.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
