package ru.taltavia.faktura.multibank.datamanager;

import ru.taltavia.faktura.model.User;
import ru.taltavia.faktura.network.service.RequestService;

/**
 * The client's server session: the JSESSIONID the request layer keeps from the server's answers,
 * and the user the last login returned.
 */
public class Session {

    private static Session instance;

    private volatile User user;

    private Session() {
    }

    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /** The JSESSIONID value the server set, or null before the server has opened a session. */
    public static String getSessionId() {
        return RequestService.getSessionId();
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

    /** The user logged out: the session cookie and the logged user are forgotten. */
    public static void close() {
        RequestService.clearSession();
        User.USER_ID = null;
        getInstance().setUser(null);
    }
}
