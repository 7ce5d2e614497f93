package callbacks;

/** Session timer events delivered to the resumed activity. */
public interface ActivityEvents {

    void onSessionTimeout(int timeoutType);

    void onSessionWarning(int timeoutType);
}
