package auth;

/** The device-session id that the transfer requests carry (from CallSign). */
public class OAuthConfig {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
