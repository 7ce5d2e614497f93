package auth;

/** The state of the current sign-in attempt: each attempt starts afresh. */
public final class AuthFlow {

    private static int attempt;
    private static boolean secondFactorSent;

    private AuthFlow() {
    }

    public static void reset() {
        attempt++;
        secondFactorSent = false;
    }

    public static int getAttempt() {
        return attempt;
    }

    public static boolean isSecondFactorSent() {
        return secondFactorSent;
    }

    public static void setSecondFactorSent(boolean sent) {
        secondFactorSent = sent;
    }
}
