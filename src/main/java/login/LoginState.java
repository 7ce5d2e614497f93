package login;

/** The sign-in state of the program: whether a user is signed in and whether it is a business user. */
public final class LoginState {

    private static boolean loggedIn;
    private static boolean businessUser;
    private static String current;

    private LoginState() {
    }

    public static void setState(boolean isLoggedIn, boolean isBusinessUser) {
        loggedIn = isLoggedIn;
        businessUser = isBusinessUser;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isBusinessUser() {
        return businessUser;
    }

    public static void setCurrent(String userName) {
        current = userName;
    }

    public static String getCurrent() {
        return current;
    }
}
