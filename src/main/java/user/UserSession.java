package user;

import session.AppSession;

/** The signed-in user as the transfer screens name them. */
public final class UserSession {

    private UserSession() {
    }

    /** The signed-in user's id (what the user signed in with). */
    public static String getUserName() {
        return AppSession.getInstance().getUserId();
    }
}
