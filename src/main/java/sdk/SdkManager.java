package sdk;

/** The partner SDKs that share the session; logging off ends their sessions too. */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();
    private boolean loggedOn;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void logon() {
        loggedOn = true;
    }

    public void logoff() {
        loggedOn = false;
    }

    public boolean isLoggedOn() {
        return loggedOn;
    }
}
