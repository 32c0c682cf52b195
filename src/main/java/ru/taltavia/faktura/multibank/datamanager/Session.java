package ru.taltavia.faktura.multibank.datamanager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;

import ru.taltavia.faktura.model.User;

/**
 * The server session: a process-wide cookie store (installed as the default CookieHandler, so
 * URL connections keep the cookies the server sets) whose JSESSIONID identifies the session.
 */
public class Session {

    private static final String SESSION_COOKIE = "JSESSIONID";
    private static Session instance;

    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private volatile User user;

    private Session() {
    }

    /** Also (re)installs the cookie store as the JVM-wide default, which another class loader's copy may have replaced. */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        if (CookieHandler.getDefault() != instance.cookieManager) {
            CookieHandler.setDefault(instance.cookieManager);
        }
        return instance;
    }

    /** The JSESSIONID value the server set, or null before the server has opened a session. */
    public static String getSessionId() {
        for (HttpCookie cookie : getInstance().cookieManager.getCookieStore().getCookies()) {
            if (SESSION_COOKIE.equals(cookie.getName()) && !cookie.hasExpired()) {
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
