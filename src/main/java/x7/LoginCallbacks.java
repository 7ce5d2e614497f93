package x7;

/**
 * What the sign-in tells the accounts screen: the sign-in is complete (AppSession's refresh
 * timer), an accounts answer came (onRefreshRequired, from the base fragment), and the accounts
 * are to be shown again.
 */
public interface LoginCallbacks {
    void onLoginComplete();

    void onRefreshRequired();

    void reloadAccounts();
}
