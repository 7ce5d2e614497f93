package x7;

/** What the history list's search and its callbacks ask of the transaction history screen. */
public interface TransactionHistoryContract {

    void reloadTransactions();

    void onQueryTextSubmit(String query);

    void onQueryTextChanged(String newText);

    void applySearchQuery(String query, boolean applied);

    boolean onTransactionsReset();
}
