/*
 * Shows the card's transactions in a tabbed pager. On create a cursor loader is started over the
 * transactions provider; each delivered cursor is parsed by a background task into list items.
 * Those items come back through onTransactionListItemsDataParsed, which puts them in the pager's
 * purchases slot and refreshes the empty and filter views. requestData asks the
 * TransactionViewController for a page, using the startIndex, pageNumber and PAGE_SIZE fields. The
 * scroll and tab listeners hold the activity and move those fields, switch tabs and refresh
 * headers through the static helpers below, which take the activity as their first argument.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.TransactionViewController;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.transaction.TransactionListDataParseTask;
import com.beltera.mcs.views.transaction.TransactionTypePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The card transactions screen: a purchases tab (and a fee tab where fees are enabled) whose lists
 * come from the local transactions table, which the transaction controller fills page by page.
 */
public class TransactionActivity extends BaseActivity
        implements TransactionListDataParseTask.OnTransactionListDataParseListener {

    /**
     * Which tab is showing; selectedTab decides whether freshly parsed purchases may refresh the
     * empty and filter views.
     */
    public enum TabSelection {
        TRANSACTION,
        FEE
    }

    /**
     * The loader id that onCreateLoader and onLoadFinished test, so that other ids still reach
     * BaseActivity.
     */
    private static final int TRANSACTIONS_LOADER = 7001;
    /**
     * Rows asked for per page; it is sent as pageSize and is also what getPageSize hands to the
     * scroll handler.
     */
    private static final int PAGE_SIZE = 20;
    /** The transactions request (the controller's default request) and its paging fields. */
    private static final String REQUEST_TRANSACTIONS = "getTransactions";
    /**
     * Keys of the paging fields in the request map sent to the controller.
     */
    private static final String REQUEST_START_INDEX = "startIndex";
    private static final String REQUEST_PAGE_NUMBER = "pageNumber";
    private static final String REQUEST_PAGE_SIZE = "pageSize";

    /**
     * Shown when the current tab has rows or a filter is on; see updateFilterView.
     */
    View filterView;
    /**
     * Replaced as a whole by each parse, not appended to, so it always mirrors the latest cursor.
     */
    ArrayList<ListItem> transactionList = new ArrayList<>();
    /**
     * Read by updateTabContent and onFeeTabSelected for the fee tab.
     */
    ArrayList<ListItem> feeList = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TransactionTypePagerAdapter pagerAdapter;
    private TextView headerTitle;
    private TextView headerDetail;
    private View emptyView;
    /**
     * Starts on purchases, matching the header and empty view that buildUserInterface sets.
     */
    private TabSelection selectedTab = TabSelection.TRANSACTION;
    /**
     * The result of the last updateFilterView, kept so the listeners can read it through
     * isFilterVisible.
     */
    private boolean filterVisible;
    private boolean feeEnabled;
    /**
     * Paging starts at page 1 and index 0; the scroll handler moves these through the setters
     * before asking for the next page.
     */
    private int pageNumber = 1;
    private int startIndex = 0;

    @Override
    public void buildUserInterface() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_card_transactions, null);
        setMainContent(layout);
        setTitleBar(true, true, true, getString(R.string.app_transaction_purchases_option_text));

        tabLayout = findViewById(R.id.transaction_tabs);
        viewPager = findViewById(R.id.transaction_pager);
        headerTitle = findViewById(R.id.transaction_header_title);
        headerDetail = findViewById(R.id.transaction_header_detail);
        filterView = findViewById(R.id.transaction_filter_view);
        emptyView = findViewById(R.id.transaction_empty_view);

        // A boolean resource turns the fee tab on; when it is off the tab strip is hidden and the
        // flag is passed to the adapter.
        feeEnabled = getResources().getBoolean(R.bool.app_transaction_fee_enabled);
        pagerAdapter = new TransactionTypePagerAdapter(this, feeEnabled, getSupportFragmentManager(), false);
        pagerAdapter.setScrollListener(new TransactionScrollHandler(this));
        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's pages, so the adapter must be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(feeEnabled ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Before any load the purchases header is shown and the empty view reflects the still
        // empty list.
        updateTabHeader(this, TabSelection.TRANSACTION, getTransactionHeaderText(this), getTransactionHeaderDetail(this));
        updateEmptyView(this, TabSelection.TRANSACTION, transactionList.isEmpty());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the loader's callback; initLoader reconnects to an existing loader with
        // this id instead of starting a new one.
        LoaderManager.getInstance(this).initLoader(TRANSACTIONS_LOADER, null, this);
    }

    @Override
    public void requestData() {
        // The controller is created once, on the first request, and reused for later pages.
        if (controller == null) {
            controller = new TransactionViewController(this, this);
        }
        Map<String, Object> request = new HashMap<>();
        request.put(REQUEST_START_INDEX, startIndex);
        request.put(REQUEST_PAGE_NUMBER, pageNumber);
        request.put(REQUEST_PAGE_SIZE, PAGE_SIZE);
        controller.requestData(REQUEST_TRANSACTIONS, request);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (id == TRANSACTIONS_LOADER) {
            // Queries the whole table with no projection, selection or sort order, so rows come in
            // the provider's default order.
            return new CursorLoader(this, TransactionsProvider.CONTENT_URI, null, null, null, null);
        }
        return super.onCreateLoader(id, bundle);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == TRANSACTIONS_LOADER) {
            // Parsing runs in the task; its result returns through
            // onTransactionListItemsDataParsed. The return keeps BaseActivity from also handling
            // this cursor.
            new TransactionListDataParseTask(this, cursor, this).execute();
            return;
        }
        super.onLoadFinished(loader, cursor);
    }

    /**
     * On reset the lists keep the last parsed items.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onTransactionListItemsDataParsed(ArrayList<ListItem> listItemsList) {
        // A null result becomes an empty list, so the isEmpty checks below cannot fail.
        transactionList = listItemsList != null ? listItemsList : new ArrayList<>();
        if (pagerAdapter != null) {
            // Slot 1 is the purchases page, the same slot updateTabContent fills with
            // transactionList.
            pagerAdapter.updateFragmentData(1, transactionList);
        }
        // Only when purchases are showing, so that new purchases never overwrite the fee tab's
        // empty and filter state.
        if (selectedTab == TabSelection.TRANSACTION) {
            updateEmptyView(this, TabSelection.TRANSACTION, transactionList.isEmpty());
            updateFilterView(this, TabSelection.TRANSACTION, transactionList.isEmpty(),
                    TransactionsCurrentValue.getSharedInstance().isFilteringTransaction());
        }
    }

    // ----- state the tab and scroll listeners read and change -----

    static int getPageNumber(TransactionActivity activity) {
        // These static helpers let the listener classes, which hold only the activity, read and
        // change its private state.
        return activity.pageNumber;
    }

    static void setPageNumber(TransactionActivity activity, int pageNumber) {
        activity.pageNumber = pageNumber;
    }

    static int getStartIndex(TransactionActivity activity) {
        return activity.startIndex;
    }

    static void setStartIndex(TransactionActivity activity, int startIndex) {
        activity.startIndex = startIndex;
    }

    /**
     * Ignores its argument and always returns PAGE_SIZE.
     */
    static int getPageSize(TransactionActivity activity) {
        return PAGE_SIZE;
    }

    static TabLayout getTabLayout(TransactionActivity activity) {
        return activity.tabLayout;
    }

    static boolean isFilterVisible(TransactionActivity activity) {
        return activity.filterVisible;
    }

    static void setSelectedTab(TransactionActivity activity, TabSelection tab) {
        activity.selectedTab = tab;
    }

    /**
     * Header texts are read from resources on each call.
     */
    static String getTransactionHeaderText(TransactionActivity activity) {
        return activity.getString(R.string.app_transaction_purchases_option_text);
    }

    static String getTransactionHeaderDetail(TransactionActivity activity) {
        return activity.getString(R.string.app_transaction_purchases_header_detail_text);
    }

    static String getFeeHeaderText(TransactionActivity activity) {
        return activity.getString(R.string.app_transaction_fee_option_text);
    }

    static String getFeeHeaderDetail(TransactionActivity activity) {
        return activity.getString(R.string.app_transaction_fee_header_detail_text);
    }

    static void updateTabHeader(TransactionActivity activity, TabSelection tab, String title, String detail) {
        // The null checks let this run even when the header views are missing from the layout.
        if (activity.headerTitle != null) {
            activity.headerTitle.setText(title);
        }
        if (activity.headerDetail != null) {
            activity.headerDetail.setText(detail);
        }
    }

    static void updateEmptyView(TransactionActivity activity, TabSelection tab, boolean empty) {
        // Passes the empty flag as the visibility flag for emptyView.
        activity.setVisibility(empty, activity.emptyView);
    }

    static void updateTabContent(TransactionActivity activity, TabSelection tab) {
        // Does nothing until buildUserInterface has made the adapter.
        if (activity.pagerAdapter == null) {
            return;
        }
        // Pushes the selected tab's list to its pager slot: 2 for fees, 1 for everything else.
        if (tab == TabSelection.FEE) {
            activity.pagerAdapter.updateFragmentData(2, activity.feeList);
        } else {
            activity.pagerAdapter.updateFragmentData(1, activity.transactionList);
        }
    }

    static void updateFilterView(TransactionActivity activity, TabSelection tab, boolean empty, boolean filtering) {
        // The filter stays offered while a filter is on, even when it leaves nothing to show.
        activity.filterVisible = !empty || filtering;
        // For example, an empty list with a filter on still shows the filter view, while an empty
        // list with no filter hides it.
        activity.setVisibility(activity.filterVisible, activity.filterView);
    }

    static void onFeeTabSelected(TransactionActivity activity) {
        // For the fee tab the filter view follows the fee list and the fee filtering flag of the
        // shared current values.
        updateFilterView(activity, TabSelection.FEE, activity.feeList.isEmpty(),
                TransactionsCurrentValue.getSharedInstance().isFilteringFee());
    }

    static void onTabChanged(TransactionActivity activity) {
        // Moves the pager to the tab the user picked, and skips the call when the pager already
        // shows that page.
        if (activity.viewPager != null && activity.tabLayout != null
                && activity.viewPager.getCurrentItem() != activity.tabLayout.getSelectedTabPosition()) {
            activity.viewPager.setCurrentItem(activity.tabLayout.getSelectedTabPosition());
        }
    }

    // ----- the list's rows -----

    /** A date (or "pending") heading; the purchase and fee rows are drawn on the same row layout. */
    public class TransactionHeader extends BaseListItem {

        public TransactionHeader(String title, Context context) {
            super(title, context);
            // Sets the inherited header flag that marks this row as a heading.
            header = true;
        }

        @Override
        public View getView() {
            // A new row view is inflated, with no parent, on each call.
            View view = LayoutInflater.from(context).inflate(R.layout.row_card_transaction, null);
            ((TextView) view.findViewById(R.id.txtTitle)).setText(getTitle());
            return view;
        }
    }

    /** One purchase of the list. */
    public class TransactionItem extends TransactionHeader {
        private final OndotTransaction transaction;

        public TransactionItem(OndotTransaction transaction) {
            // The row's title is the merchant name, and its context is the enclosing activity, so
            // an item can only be made from an activity instance.
            super(transaction.getTransMerchant(), TransactionActivity.this);
            this.transaction = transaction;
        }

        public OndotTransaction getTransaction() {
            return transaction;
        }

        @Override
        public boolean equals(Object other) {
            // Items are equal only by reference id; an item whose id is null equals nothing, not
            // even itself.
            return other instanceof TransactionItem && transaction.getTransactionReferenceId() != null
                    && transaction.getTransactionReferenceId().equals(((TransactionItem) other).transaction.getTransactionReferenceId());
        }

        @Override
        public int hashCode() {
            // Consistent with equals: a null id hashes to 0 and any other id to that id's hash.
            return transaction.getTransactionReferenceId() == null ? 0 : transaction.getTransactionReferenceId().hashCode();
        }
    }

    /** One fee of the fee tab. */
    public class FeesItem extends TransactionHeader {
        private final FeeTransaction feeTransaction;

        public FeesItem(FeeTransaction feeTransaction) {
            // A fee row's title is the fee's description.
            super(feeTransaction.getTransactionDescription(), TransactionActivity.this);
            this.feeTransaction = feeTransaction;
        }

        public FeeTransaction getFeeTransaction() {
            return feeTransaction;
        }
    }

    /** The line between two days of the list. */
    public class SeparatorItem extends BaseListItem {

        public SeparatorItem(Context context) {
            super(context);
            // Sets the inherited divider flag that marks this row as a separator.
            divider = true;
        }

        @Override
        public View getView() {
            return LayoutInflater.from(context).inflate(R.layout.row_card_transaction_separator, null);
        }
    }

    /** A fee charged to the card, as the fee tab lists it. */
    public static class FeeTransaction {
        private final double amount;
        private final String transactionDescription;
        private final String transactionDate;

        public FeeTransaction(double amount, String transactionDescription, String transactionDate) {
            this.amount = amount;
            this.transactionDescription = transactionDescription;
            this.transactionDate = transactionDate;
        }

        public double getAmount() {
            return amount;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionDate() {
            return transactionDate;
        }
    }
}
