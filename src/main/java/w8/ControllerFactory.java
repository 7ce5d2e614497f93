package w8;

/** The screens' controllers, one of each. */
public final class ControllerFactory {

    private static final AccountsController ACCOUNTS = new AccountsController();

    private ControllerFactory() {
    }

    public static AccountsController getAccountsController() {
        return ACCOUNTS;
    }
}
