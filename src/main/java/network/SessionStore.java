package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values the server set for the current app session (sent back with requests). */
public final class SessionStore {

    public static final Map<String, String> sessionValues = new ConcurrentHashMap<>();

    private SessionStore() {
    }

    /** Forgets the session's values (before a new sign-in). */
    public static void clear() {
        sessionValues.clear();
    }
}
