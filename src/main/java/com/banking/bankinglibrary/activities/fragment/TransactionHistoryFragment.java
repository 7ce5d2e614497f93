/*
 * Shows one account's transaction history in a RecyclerView, with a search filter and page-by-page
 * loading. The history itself lives in the shared TransactionHistoryHandler returned by
 * getAccountHistoryData and in data containers stored in AppSession. The fragment appends each
 * arriving page in onNextPageLoaded and redraws through updateView and updateAdapter. loadNextPage
 * requests the next page, either as a TransactionHistoryCommand built from query parameters or
 * through the base request. It runs when the user scrolls to the end, when the list is too short
 * to scroll, or when an arriving page added nothing but more pages remain. Search text goes from
 * the SearchView through a weakly held listener into filterHistory, and a query restored before
 * the search view exists is parked and replayed later through a main-looper Handler.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.TransactionHistoryContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.epoxy.EpoxyTransactionHistoryResponse;
import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem;
import com.banking.bankinglibrary.model.datacontainer.history.TransactionHistoryHandler;
import com.banking.bankinglibrary.model.request.beans.TransactionHistoryInfoObj;
import com.banking.bankinglibrary.utils.AccountUtils;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.FdicPages;
import com.banking.bankinglibrary.utils.FdicUtils;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.commands.TransactionHistoryCommand;
import com.banking.core.models.response.AccountTransactionsModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.android.material.appbar.AppBarLayout;

import j9.TypefaceProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;



import app.accountlist.TransactionHistoryAdapter;

import tracking.Analytics2;

import x7.TransactionHistoryContract;

import session.AppSession;

/**
 * This class creates the views for transaction history list
 */
public class TransactionHistoryFragment extends IFSBaseFragment implements TransactionHistoryContract, TransactionHistoryCommand.Listener {
    /**
     * Gate for scroll-driven paging. It starts false and is set true when a page, a command
     * message or an error arrives (onNextPageLoaded, onMessage, onError). It is cleared when a
     * next-page request starts.
     */
    private boolean loadingMore = false;

    /**
     * RecyclerView to display the transaction history items
     */
    private RecyclerView recyclerView;
    /**
     * Custom RecyclerView adapter for transaction history
     */
    private TransactionHistoryAdapter historyAdapter;
    /**
     * Layout manager of the RecyclerView
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Fragment used by the scroll listener to request the next page
     */
    private TransactionHistoryFragment fragment;

    /**
     * Message view taken from the inflated details layout; updateView writes the empty-list or
     * error message into it.
     */
    TextView noResultView;
    /**
     * View shown when no result found
     */
    View noResultLayout;
    /**
     * Optional separator beside the no-result message; it is null when the layout lacks it, so
     * each use checks for null.
     */
    View noResultSeparator;

    /**
     * True when showing Transaction Details and false when showing transaction list
     */
    private boolean detailsShown;
    /**
     * Error Code recieved if any
     */
    private int errorCode;
    /**
     * Error Text for the above error code
     */
    private String errorText;

    /**
     * Search widget set in onCreateView and setupSearchView; while it is null, applySearchQuery
     * keeps queries in pendingSearchQuery instead.
     */
    private SearchView searchView;
    /**
     * True on small screens, where the toolbar holds the title, the logout icon and a collapsible
     * search. False on wide screens, where the search view stays expanded and is shown or hidden
     * as a whole.
     */
    private boolean compactLayout = true;
    /**
     * Whether search should be offered; showSearch sets it, hideSearch clears it, and
     * setupSearchView applies it to the view's visibility on wide layouts.
     */
    private boolean searchVisible;

    /**
     * Closing the search removes the filter and, on compact layouts, restores the title and logout
     * icon that onSearchClick hid. Returning true on wide layouts tells SearchView to skip its
     * default close, so the field stays expanded; compact layouts return false and collapse
     * normally.
     */
    private final SearchView.OnCloseListener searchCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            filterHistory(null);
            if (compactLayout) {
                logoutIcon.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
            }
            return !compactLayout;
        }
    };

    /**
     * Instance of selected Account Container
     */
    Account account;
    /**
     * Query that reached applySearchQuery while searchView was null; setupSearchView replays it
     * through the handler, and applySearchQuery clears it once it has been applied to a view.
     */
    private String pendingSearchQuery;
    /**
     * Main-looper handler that delivers replayed queries as message 1; it is created in
     * onCreateView before setupSearchView can post to it.
     */
    private SearchQueryHandler handler;
    /**
     * The title and logout icon are only looked up on compact layouts and stay null on wide ones,
     * so code touching them first checks compactLayout.
     */
    private TextView toolbarTitle;
    private ImageView logoutIcon;
    /**
     * Handed to the adapter only when updateAdapter constructs it.
     */
    private AccountSelectionListener accountSelectionListener;

    /**
     * Callback the history adapter receives for an account chosen from the list.
     */
    public interface AccountSelectionListener {
        void onAccountSelected(Account account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorCode = 0;
        errorText = null;
        Configuration config = getResources().getConfiguration();
        // Compact means a smallest width below 720dp and, unless it is also below 600dp, not
        // landscape. Examples: 650dp portrait gives true, 650dp landscape gives false, 400dp
        // landscape gives true, and 800dp gives false in any orientation.
        compactLayout = (config.smallestScreenWidthDp < 720) && (config.smallestScreenWidthDp < 600 || config.orientation != Configuration.ORIENTATION_LANDSCAPE);
        // Saved state takes priority over arguments. After recreation, the account and error come
        // from the bundle written by onSaveInstanceState, and the arguments and navigation
        // tracking are skipped.
        if (savedInstanceState != null) {
            detailsShown = savedInstanceState.getBoolean("DETAILS_SHOW_KEY");
            errorCode = savedInstanceState.getInt("ERROR_CODE_KEY");
            errorText = savedInstanceState.getString("ERROR_TEXT_KEY");
            account = savedInstanceState.getParcelable("ACCOUNT_KEY");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                account = bundle.getParcelable("ACCOUNT_KEY");
                // Navigation is tracked only on a fresh creation where the caller passed the
                // clicked flag.
                boolean isClicked = bundle.getBoolean("IS_ACCOUNT_CLICKED", false);
                if (isClicked) {
                    AccountUtils.trackNavigation("history", "history");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.base_transaction_history_layout, container, false);
        FrameLayout frame = rootView.findViewById(R.id.base_transaction_frame);
        // The details layout is inflated separately and added into the base frame; noResultView is
        // looked up in it directly, before it is attached.
        View detailView = getThemedInflater(inflater).inflate(R.layout.transaction_details_layout, container, false);
        noResultView = detailView.findViewById(R.id.no_result_view);
        // On compact layouts the fragment themes its own toolbar: colors, optional custom title
        // font, logout icon and a back arrow that forwards to the activity's back handling.
        if (compactLayout) {
            AppBarLayout appBar = rootView.findViewById(R.id.transaction_history_toolbar);
            if (appBar != null) {
                Toolbar toolbar = appBar.findViewById(R.id.account_history_toolbar);
                if (toolbar != null) {
                    AppTheme theme = AppTheme.INSTANCE;
                    toolbar.setBackgroundColor(theme.getToolbarBackgroundColor());
                    toolbarTitle = appBar.findViewById(R.id.toolbar_title);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarTitle.setTextColor(theme.getToolbarForegroundColor());
                    if (Utils.isCustomFontEnabled()) {
                        toolbarTitle.setTypeface(theme.getTitleTypeface());
                    }
                    toolbarTitle.setText(R.string.Account_DetailScreen_Title);

                    logoutIcon = appBar.findViewById(R.id.logout_icon);
                    logoutIcon.setColorFilter(theme.getToolbarForegroundColor());
                    logoutIcon.setOnClickListener(this::onLogoutClicked);
                    toolbar.setNavigationContentDescription(R.string.action_bar_up_description);
                    toolbar.setNavigationIcon(ColorConfig.getBackIcon(theme.getToolbarForegroundColor()));
                    toolbar.setNavigationOnClickListener(this::onBackClicked);
                    if(Utils.isEdgeToEdge()) {
                        // With edge-to-edge drawing, the toolbar is pushed down by half the status
                        // bar height.
                        toolbar.setPadding(0, Utils.getStatusBarHeight(getApplicationContext()) / 2, 0, 0);
                    }
                }
            }
        }
        // When the layout has no dedicated no-result container, the message view itself is shown
        // and hidden in its place.
        noResultLayout = (View) findViewById(R.id.no_result_view_layout);
        if (noResultLayout == null) {
            noResultLayout = noResultView;
        }
        noResultSeparator = findViewById(R.id.no_result_separator);
        // Created before setupSearchView, which may post a pending query to it.
        handler = new SearchQueryHandler(this);
        frame.addView(detailView);
        if (IntentLauncher.isEnabled() || AppSession.getInstance().isFdicEnabled()) {
            // Uses the account type, so the account must already have been restored in onCreate.
            FdicUtils.showFdicLabel(detailView, FdicPages.TRANSACTION_HISTORY, account.getAccountType());
        }
        recyclerView = (RecyclerView) findViewById(R.id.transaction_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener reads layoutManager, which is assigned just above.
        recyclerView.addOnScrollListener(scrollListener);
        // The scroll listener calls loadNextPage through this field.
        fragment = this;
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));

        searchView = (SearchView) findViewById(R.id.transaction_search_view);
        if (searchView != null) {
            setupSearchView(searchView);
        }
        // Runs last because it builds the adapter into recyclerView and may apply a restored
        // search query to searchView.
        setAccount(account);
        return rootView;
    }

    private void onLogoutClicked(View view) {
        // The event is always logged; logout only happens when the host activity implements
        // IFSActivityController.
        Analytics2.logEvent(IfsAppEvent.LOGOUT_FROM_ACTIONBAR);
        FragmentActivity activity = getActivity();
        if (activity instanceof IFSActivityController)
            ((IFSActivityController) activity).logout2();
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    private void init() {
        // A new adapter is built only when none exists, which happens on first display or after
        // resetHistoryState. After styling, updateView decides between the list, a message and
        // further loading.
        if (historyAdapter == null) {
            updateAdapter();
        }
        if (noResultView != null) {
            Typeface typeface = TypefaceProvider.getTypeface(context, 13);
            noResultView.setTypeface(typeface);
        }
        if (noResultSeparator != null) {
            noResultSeparator.setVisibility(View.VISIBLE);
        }
        setScreenMode(0);
        updateView();
    }

    @Override
    public void reloadTransactions() {
        // Delegates to the base refresh with false; onTransactionsLoaded calls this after storing
        // a new response.
        super.refreshData(false);
    }

    // Setup SearchView to handle query events
    public void setupSearchView(SearchView searchView) {
        this.searchView = searchView;
        if (searchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Searchable configuration is taken from the host activity's component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
            // The listener holds the fragment weakly and forwards text events to onQueryTextSubmit
            // and onQueryTextChanged.
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            searchView.setOnSearchClickListener(this::onSearchClick);
            searchView.setOnCloseListener(searchCloseListener);
            // Adds the keyboard search action and turns off the full-screen extracted text editor,
            // keeping any IME options already set.
            searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // On wide layouts the search view stays expanded and follows searchVisible
            if (!compactLayout) {
                searchView.setVisibility((searchVisible) ? View.VISIBLE : View.GONE);
                searchView.setIconified(false);
                searchView.clearFocus();
            }
            // A query parked while the view was missing is replayed through the handler rather
            // than applied inline.
            if (!TextUtils.isEmpty(pendingSearchQuery)) {
                postSearchQuery(pendingSearchQuery);
            }
        }
    }

    private void onSearchClick(View searchStrip) {
        // Hides the title and logout icon on compact layouts while the field is expanded;
        // searchCloseListener shows them again.
        if (compactLayout) {
            logoutIcon.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryTextSubmit(String query) {
        filterHistory(query);
    }

    @Override
    public void onQueryTextChanged(String newText) {
        // Drops a queued replayed query so it cannot later overwrite what the user is typing, then
        // filters on the new text.
        handler.removeMessages(1);
        filterHistory(newText);
    }

    public void hideSearch() {
        // Acts only when a search view exists. Compact layouts keep the view visible but disabled;
        // wide layouts also remove it from the layout.
        if (clearSearchQuery()) {
            searchVisible = false;
            if (!compactLayout) {
                searchView.setEnabled(false);
                searchView.setVisibility(View.GONE);
            } else {
                searchView.setEnabled(false);
            }
        }
    }

    /**
     * On compact layouts, applied keeps the search expanded and false collapses it to its icon.
     * Wide layouts always expand and show it. Focus is cleared in every case.
     */
    private void showSearch(boolean applied) {
        searchVisible = true;
        if (!compactLayout) {
            searchView.setIconified(false);
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setIconified(!applied);
        }
        searchView.setEnabled(true);
        searchView.clearFocus();
    }

    private boolean clearSearchQuery() {
        if (searchView != null) {
            // Empties the text without submitting; returns false when there is no view so callers
            // skip their own view changes.
            searchView.setQuery(null, false);
            return true;
        }
        return false;
    }

    private String getHistoryAccountId() {
        TransactionHistoryHandler handler = TransactionHistoryHandler.getAccountHistoryData();
        // Null when no shared history exists, which setAccount treats as a different account.
        return (handler != null) ? handler.getAccountId() : null;
    }

    private String getErrorTextOrDefault() {
        // Falls back to the generic no-history text when no error text was stored.
        return !TextUtils.isEmpty(errorText) ? errorText : context.getResources().getString(R.string.No_History);
    }


    public void filterHistory(String query) {
        boolean updated = false;
        TransactionHistoryHandler history = TransactionHistoryHandler.getAccountHistoryData();
        if (history != null) {
            // updateFilter reports whether the filter changed; only then is the view redrawn. A
            // non-empty query that changed also records search analytics.
            updated = history.updateFilter(query);
            if (updated) {
                updateView();
                if (!TextUtils.isEmpty(query)) {
                    Utils.trackFeature("transactions_search_feature");
                    Analytics2.logEvent(IfsAppEvent.TRANSACTION_FILTER_SUCCESS);
                }
            }
        }
        // Runs even when nothing was filtered: any non-empty query turns off load-more in the
        // adapter, while a null or empty one turns it back on.
        setSearchBusy(!TextUtils.isEmpty(query));
    }

    @Override
    public void onTransactionsLoaded(AccountTransactionsModel response) {
        // A null response is ignored. Otherwise the response is converted and stored in
        // AppSession, where onNextPageLoaded looks it up by class name, and then a reload starts.
        if (response != null) {
            EpoxyTransactionHistoryResponse epoxyTransactionHistoryResponse = TransactionHistoryHandler.getEpoxyTransactionHistoryResponse(response);
            AppSession.getInstance().putDataContainer(epoxyTransactionHistoryResponse);
            reloadTransactions();
        }
    }

    /**
     * Forwards SearchView text events through a weak reference, so the listener the view keeps
     * does not keep the fragment reachable. It returns false so SearchView still carries out its
     * own handling.
     */
    static class SearchQueryListener implements SearchView.OnQueryTextListener {
        private final WeakReference<TransactionHistoryContract> fragmentRef;

        SearchQueryListener(TransactionHistoryContract fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            TransactionHistoryContract fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onQueryTextSubmit(query);
            }
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            TransactionHistoryContract fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onQueryTextChanged(newText);
            }
            return false;
        }
    }

    /**
     * Runs on the main looper and handles only message 1, whose bundle carries the query. The
     * query is applied with applied set to true, and the message is dropped if the fragment has
     * been collected.
     */
    static class SearchQueryHandler extends Handler {
        private final WeakReference<TransactionHistoryContract> fragmentRef;

        SearchQueryHandler(TransactionHistoryContract fragment) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TransactionHistoryContract fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (msg.what) {
                case 1:
                    String query = msg.getData().getString("TRANSACTION_SEARCH_QUERY");
                    fragment.applySearchQuery(query, true);
                    break;
            }
        }
    }

    @Override
    public boolean onTransactionsReset() {
        // 1003 identifies the transaction history command
        if (1003 == AppSession.getInstance().getCurrentCommandId()) {
            // History is rolled back and the error cleared only when the stored plain container
            // belongs to the same account as the shared history. The loading indicator and redraw
            // happen for every history-command reset, and the method always returns false.
            TransactionHistoryContainer plainHistory = (TransactionHistoryContainer) AppSession.getInstance().getDataContainer(TransactionHistoryContainer.class.getName());
            if (plainHistory != null) {
                TransactionHistoryHandler accountHistoryData = TransactionHistoryHandler.getAccountHistoryData();
                if (accountHistoryData != null) {
                    if (accountHistoryData.matchAccountId(plainHistory.getAccountId())) {
                        accountHistoryData.rollback();
                        errorCode = 0;
                        errorText = null;
                    }
                }
            }
            setLoading(true);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            updateView();
        }
        return false;
    }


    @Override
    public void onShowError(String msg, int errorCode) {
        // The text is kept only when errorCode is already positive, as onMessage sets it for a
        // history command; updateView later shows it through getErrorTextOrDefault. The errorCode
        // parameter is passed on but not stored here.
        if (this.errorCode > 0) {
            this.errorText = msg;
        }
        super.onShowError(msg, errorCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty search is collapsed to its icon each time the fragment resumes.
        clearSearchIfEmpty();
    }

    private void clearSearchIfEmpty() {
        if (searchView != null && searchView.getQuery().length() == 0) {
            searchView.setIconified(true);
            searchView.clearFocus();
        }
    }

    /**
     * Restores the search filter of the account's history, or starts a new history for the account
     *
     * @param account - Account selected
     */
    private void showAccountHistory(Account account) {
        String queryString = null;
        boolean applyFilter = false;
        final TransactionHistoryHandler history = TransactionHistoryHandler.getAccountHistoryData();
        boolean emptyAdapter = false;
        // For the same account the existing history and its filter are kept. The adapter counts as
        // empty when there are no rows and no pages left; in that case applySearchQuery only
        // clears focus instead of showing the search.
        if (history != null && history.matchAccountId(account.getAcctIdentifier())) {
            emptyAdapter = !history.hasHistory() && !history.areMoreTransactionsAvailable();
            queryString = history.getFilterQuery();
            applyFilter = true;
        } else {
            // For a different account, or when there is no history yet, a new shared history
            // replaces the old one and the search is cleared and collapsed.
            TransactionHistoryHandler.setAccountHistoryData(account);
            collapseSearch();
        }
        if (applyFilter) {
            applySearchQuery(queryString, !emptyAdapter);
        }
    }

    @Override
    public void applySearchQuery(String query, boolean applied) {
        // With a view present, the query is written through setQuery without submitting; the
        // resulting text change runs onQueryTextChanged, which refilters. Without a view, the
        // query waits in pendingSearchQuery.
        if (searchView != null) {
            if (!TextUtils.isEmpty(query)) {
                searchView.setIconified(false);
            }
            if (applied) {
                showSearch(!TextUtils.isEmpty(query));
            } else {
                searchView.clearFocus();
            }
            searchView.setQuery(query, false);
            pendingSearchQuery = null;
        } else {
            pendingSearchQuery = query;
        }
    }

    public void collapseSearch() {
        // Clears the text and, on compact layouts, collapses the search; wide layouts keep it
        // expanded and visible.
        if (clearSearchQuery()) {
            showSearch(false);
        }
    }

    /**
     * Resets state of history detail while will force adapter creation
     */
    private void resetHistoryState() {
        // Nulling the adapter makes the next updateAdapter build a fresh one bound to the new
        // account. Clearing the error keeps the previous account's message from showing.
        historyAdapter = null;
        detailsShown = false;
        errorCode = 0;
        errorText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops a queued replayed query so the handler does not call applySearchQuery after
        // destruction.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read in onCreate.
        outState.putBoolean("DETAILS_SHOW_KEY", detailsShown);
        outState.putParcelable("ACCOUNT_KEY", account);
        outState.putInt("ERROR_CODE_KEY", errorCode);
        outState.putString("ERROR_TEXT_KEY", errorText);
    }

    public void postSearchQuery(String filterQuery) {
        // The query is queued rather than applied at once, so it runs after the current
        // main-thread work; handler must already exist.
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("TRANSACTION_SEARCH_QUERY", filterQuery);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Triggers next page history request if pagination is enabled
     */
    private void loadNextPage() {
        // Paging applies only to a known account with history enabled that is not an external
        // broker account.
        if (account != null && !AccountUtils.isExternalBrokerAccount(account) && account.isHistoryEnabled()) {
            TransactionHistoryHandler handler = TransactionHistoryHandler.getAccountHistoryData();
            if (handler != null) {
                // This flag disarms the scroll listener until the requested page arrives or fails.
                loadingMore = false;
                if (historyAdapter != null) {
                    historyAdapter.setLoading(true);
                }
                // In demo mode the calling thread waits one second before the request; an
                // interrupt ends the wait early and the request still proceeds.
                if (ThemeUtils.isDemoMode()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.getMessage();
                    }
                }
                // When no next request is available nothing is sent, and loadingMore stays false
                // until onNextPageLoaded, onMessage or onError sets it again.
                TransactionHistoryInfoObj tansHisObj = handler.getNextSetOfData();
                if (tansHisObj != null) {
                    // The epoxy path sends a command with query parameters; the other path uses
                    // the base request with the paging flag set.
                    if (handler.isEpoxyEnabled()) {
                        Map<String, String> params = buildHistoryParams(tansHisObj);
                        startHistoryRequest(params);
                    } else {
                        requestTransactionHistory(tansHisObj, true);
                    }
                }
            }
        }
    }

    /**
     * Dates present in the request are reparsed from a date-only pattern and written in a
     * date-time pattern; missing dates are omitted. accountId is always added, and locationId
     * carries the FI customer id.
     */
    private Map<String, String> buildHistoryParams(TransactionHistoryInfoObj tansHisObj) {
        Map<String, String> params = new HashMap<>();
        if (tansHisObj.getStartDate() != null) {
            params.put("dateRangeStart", DateFormatUtils.formatDate(DateFormatUtils.parseDate(tansHisObj.getStartDate(), "yyyy-MM-dd"), "yyyy-MM-dd HH:mm:ss"));
        }
        if (tansHisObj.getEndDate() != null) {
            params.put("dateRangeEnd", DateFormatUtils.formatDate(DateFormatUtils.parseDate(tansHisObj.getEndDate(), "yyyy-MM-dd"), "yyyy-MM-dd HH:mm:ss"));
        }
        params.put("accountId", tansHisObj.getAccountId());
        params.put("locationId", tansHisObj.getFiCustomerId());
        return params;
    }

    private void startHistoryRequest(Map<String, String> params) {
        TransactionHistoryCommand cmd = new TransactionHistoryCommand(requireContext(), params, this);
        // Uses command id 1003, the id onTransactionsReset and onMessage check before acting.
        executeCommand(cmd, R.string.Loading_Transaction_Message, 1003);
    }

    @Override
    public void onDataChanged() {
        // Any data change from the base is treated as the arrival of a next page.
        onNextPageLoaded();
    }

    /**
     * Add next set of paged data
     */
    private void onNextPageLoaded() {
        boolean loaded = false;
        boolean addData = false;
        final TransactionHistoryHandler handler = TransactionHistoryHandler.getAccountHistoryData();
        if (handler != null) {
            if (handler.isEpoxyEnabled()) {
                // The container type read depends on whether the shared history uses the epoxy
                // format.
                EpoxyTransactionHistoryResponse container = (EpoxyTransactionHistoryResponse) AppSession.getInstance().getDataContainer(EpoxyTransactionHistoryResponse.class.getName());
                if (container != null) {
                    // Data is appended only when the stored container belongs to the account whose
                    // history is shown; loaded then records whether more pages remain.
                    if (handler.matchAccountId(container.getAccountId())) {
                        addData = handler.onNextSetOfData(container);
                    }
                    loaded = handler.areMoreTransactionsAvailable();
                }
            } else {
                TransactionHistoryContainer container = (TransactionHistoryContainer) AppSession.getInstance().getDataContainer(TransactionHistoryContainer.class.getName());
                if (container != null) {
                    if (handler.matchAccountId(container.getAccountId())) {
                        addData = handler.onNextSetOfData(container);
                    }
                    loaded = handler.areMoreTransactionsAvailable();
                }
            }
        }
        // The page has arrived, so the scroll listener may request the next one.
        loadingMore = true;
        // Shows the indicator; updateAdapter clears it again when it refreshes an existing
        // adapter.
        setLoading(true);
        if (addData) {
            updateView();
        } else if (loaded) {
            loadNextPage();
        } else {
            // Nothing was added and no pages remain, so the view is redrawn and the indicator
            // hidden.
            updateView();
            if (historyAdapter != null) {
                historyAdapter.setLoading(false);
            }
        }
    }

    /**
     * Show/Hide Progress indicator
     *
     * @param show - true when showing item item.
     */
    private void setLoading(boolean show) {
        if (historyAdapter != null) {
            historyAdapter.setLoading(show);
        }
    }

    private void setSearchBusy(boolean searchBusy) {
        if (historyAdapter != null) {
            // While a search query is active, the adapter's load-more is turned off.
            historyAdapter.setLoadMoreEnabled(!searchBusy);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // msg.arg1 is stored as the error code only while the history command is current; every
        // message re-arms scroll paging.
        if (1003 == AppSession.getInstance().getCurrentCommandId()) {
            errorCode = msg.arg1;
        }
        loadingMore = true;
        super.onMessage(msg);
    }

    /**
     * Updates view when history is available
     */
    private void updateView() {
        final TransactionHistoryHandler handler = TransactionHistoryHandler.getAccountHistoryData();
        // The branch with history shows either the list or a "no transactions found" message; the
        // branch without history picks a message or keeps loading.
        if (handler != null && handler.hasHistory()) {
            // The filter hides every row and no pages remain, so the list is replaced by the
            // message.
            if (!handler.areMoreTransactionsAvailable() && handler.getHistoryDisplayList().isEmpty()) {
                noResultView.setText(Utils.getString(R.string.no_transactions_found));
                noResultLayout.setVisibility(View.VISIBLE);
                if (noResultSeparator != null) {
                    noResultSeparator.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.GONE);
            } else {
                updateAdapter();
                recyclerView.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
                if (IntentLauncher.isEnabled() || AppSession.getInstance().isFdicEnabled()) {
                    if (FdicUtils.isPageEnabled(FdicPages.TRANSACTION_HISTORY.toString()) && (IntentLauncher.isEnabled() || AppSession.getInstance().isFdicEnabled())) {
                        FdicUtils.showFdicLabel(rootView, FdicPages.TRANSACTION_HISTORY, account.getAccountType());
                    }
                }
                // The list fits on screen, so no scroll event will ever fire; the next page is
                // fetched directly.
                if(!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1) && handler.areMoreTransactionsAvailable()){
                    loadNextPage();
                }
            }
        } else {
            // Message priority: stored error text (or its default), then the external-broker text
            // with its own fallback, then disabled history, and otherwise no message.
            String noTransactionFound = null;
            if (errorCode != 0) {
                noTransactionFound = getErrorTextOrDefault();
            } else if (AccountUtils.isExternalBrokerAccount(account)) {
                noTransactionFound = context.getResources().getString(R.string.external_broker_account_message);
                if (TextUtils.isEmpty(noTransactionFound)) {
                    noTransactionFound = context.getResources().getString(R.string.external_broker_account_message_default);
                }
            } else if (!account.isHistoryEnabled()) {
                noTransactionFound = Utils.getString(R.string.No_History);
            }
            if (noTransactionFound == null) {
                // No message yet: load more data if available
                if (handler != null && handler.areMoreTransactionsAvailable()) {
                    loadNextPage();
                } else {
                    // If no error get message no transactions found
                    noTransactionFound = context.getResources().getString(R.string.No_transaction_found);
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            if (noTransactionFound != null) {
                // A message hides the loading row, refreshes the adapter, hides the search and
                // removes the separator.
                setLoading(false);
                historyAdapter.notifyDataSetChanged();
                noResultView.setText(noTransactionFound);
                noResultLayout.setVisibility(View.VISIBLE);
                hideSearch();
                if (noResultSeparator != null) {
                    noResultSeparator.setVisibility(View.GONE);
                }
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates Adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateAdapter() {
        final TransactionHistoryHandler handler = TransactionHistoryHandler.getAccountHistoryData();
        // Without shared history there is nothing to bind, and the adapter is left as it is.
        if (handler == null) return;

        final List<HistoryItem> dataList = handler.getHistoryDisplayList();
        // The first call creates the adapter with the current account and selection listener;
        // later calls swap in the current display list, stop loading and refresh every row.
        if (historyAdapter == null) {
            historyAdapter = new TransactionHistoryAdapter(dataList, account, accountSelectionListener);
            recyclerView.setAdapter(historyAdapter);
            recyclerView.setContentDescription("\u00A0");
        } else {
            historyAdapter.setItems(dataList);
            historyAdapter.setLoading(false);
            historyAdapter.notifyDataSetChanged();
        }

        // When the history is not in descending order, the list jumps back to the top after each
        // update.
        if (!handler.isDescending()) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onError(ErrorResponse response) {
        // Re-arms scroll paging before the base error handling runs under this label.
        loadingMore = true;
        handleError(response, "Transaction History Error");
    }

    /**
     * Custom scroll listener for the RecyclerView
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Despite its name, this variable holds the last visible position. Example: 8 visible
            // rows, last visible 31 and 40 items gives 39 < 40, so nothing happens; last visible
            // 32 gives 40 >= 40, which triggers a load.
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Pagination from scrolling only runs once a loaded page has set loadingMore. Before
            // the first page arrives, scrolling never loads more.
            if (TransactionHistoryFragment.this.loadingMore) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    // The flag is cleared before the call and set again when the page arrives or
                    // fails, so further scroll events do not start a second request.
                    TransactionHistoryFragment.this.loadingMore = false;
                    if (fragment != null) {
                        fragment.loadNextPage();// Do pagination.. i.e. fetch new data
                    }
                }
            }
        }
    };

    public void setAccount(Account account) {
        // A null account is only stored. Otherwise, when the id differs from the shared history's
        // account, or no history exists, state is reset before the history is restored or started
        // and the view is built.
        this.account = account;
        if (account != null) {
            String accountId = account.getAcctIdentifier();
            if (!accountId.equals(getHistoryAccountId())) {
                resetHistoryState();
            }
            showAccountHistory(account);
            init();
        }
    }

    public void setAccountSelectionListener(AccountSelectionListener accountSelectionListener) {
        // Set this before the adapter is built; an existing adapter keeps the listener it was
        // given at construction.
        this.accountSelectionListener = accountSelectionListener;
    }
}
