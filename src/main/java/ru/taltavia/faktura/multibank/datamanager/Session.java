package ru.taltavia.faktura.multibank.datamanager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;

import ru.taltavia.faktura.model.User;

/**
 * The client's server session: the JSESSIONID cookie the server set (kept by the default
 * CookieHandler this class installs, which both request paths use), and the user the last login returned.
 */
public class Session {

    private static Session instance;

    private volatile User user;

    private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private Session() {
        CookieHandler.setDefault(cookies);
    }

    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /** The JSESSIONID value the server set, or null before the server has opened a session. */
    public static String getSessionId() {
        for (HttpCookie cookie : getInstance().cookies.getCookieStore().getCookies()) {
            if ("JSESSIONID".equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }

    /** The user the last login returned. */
    public void setUser(User user) {
        this.user = user;
    }

    /** The logged-in user is an MW client. */
    public boolean isMW() {
        User current = user;
        return current != null && current.isMW();
    }

    /** A session is open and a user has logged in on it. */
    public static boolean logged() {
        return getSessionId() != null && User.USER_ID != null;
    }
}
