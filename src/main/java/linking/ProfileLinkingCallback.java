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
}
