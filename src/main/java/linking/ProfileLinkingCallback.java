package linking;

/**
 * Hears the sign-in steps of a switch to the linked profile: the linked profile is signed in
 * (onSwitchProfileLogin), then its accounts can show (showSwitchedAccounts).
 */
public interface ProfileLinkingCallback {

    default void onSwitchProfileLogin() {
    }

    default void showSwitchedAccounts() {
    }

    // The linking of a profile (ProfileLinkingDisclosureFragment): the session ended or was
    // refreshed, and the link was completed, cancelled or failed.

    default void onSessionMessage(android.os.Message msg) {
    }

    default void onSessionRefreshed() {
    }

    default void onLinkingCompleted() {
    }

    default void onLinkingCancelled() {
    }

    default void onLinkingFailed(android.os.Message msg) {
    }

    /** Undoes a link under way; true when the screen did so. */
    default boolean resetLinkingState() {
        return false;
    }
}
