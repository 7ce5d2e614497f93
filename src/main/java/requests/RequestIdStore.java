package requests;

/** The id that ties the requests of one app session together on the server. */
public final class RequestIdStore {

    private static String current;

    private RequestIdStore() {
    }

    public static void update(String id) {
        current = id;
    }

    public static String get() {
        return current;
    }
}
