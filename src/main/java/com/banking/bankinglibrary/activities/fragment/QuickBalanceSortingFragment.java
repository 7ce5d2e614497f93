/*
 * Lets the user reorder quick-balance accounts by dragging rows in a list, then saves the new
 * order. Loading and saving both go through the AccountOrderManager singleton, which reports back
 * through a WeakFragmentCallback that forwards to onLoadResult or onSaveResult. The state is held
 * in loadState, waitingSave, editing, changed and sortingDisabled. These are written to the
 * saved-instance Bundle and read back in onActivityCreated, so a recreated instance can rebuild
 * the list or reattach to a request still running. setupList must run before enableSorting or
 * disableSorting can change the view, because it creates the adapter and touch helper those
 * methods check for.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accountlist.SortingAdapter;

import com.banking.apigeeconnectionmodule.api.ApigeeConnection;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.SortingItemCallback;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;

import di.com.commonmodule.datacontainers.WearBalance;

import j9.TypefaceProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import base.BankingFragment;

import events.BalanceRefreshEvent;

/**
 * Screen for reordering quick-balance accounts by drag. Loads and saves go through
 * AccountOrderManager. Its callbacks are detached in onPause and reattached in onResume and after recreation, so a
 * result may reach a different instance than the one that started the request.
 */
public class QuickBalanceSortingFragment extends BankingFragment {

    /**
     * Bundle key for the balances, stored as an Object[] from List.toArray and cast back element
     * by element on restore.
     */
    public static final String QB_DATA = "QB_DATA";

    public static final String QB_DATA_EDIT = "QB_DATA_EDIT";

    public static final String QB_DATA_LOAD_STATE = "QB_DATA_LOAD_STATE";

    public static final String QB_WAITING_SAVE = "QB_WAITING_SAVE";

    public static final String QB_SORTING_DISABLED = "QB_SORTING_DISABLED";

    public static final String QB_DATA_CHANGED = "QB_DATA_CHANGED";


    /**
     * loadState moves from LOAD_NEEDED to LOAD_PROGRESS when a request starts, and to LOAD_SUCCESS
     * when it ends, whether the result was success or failure.
     */
    private static final int LOAD_NEEDED = 0;

    private static final int LOAD_PROGRESS = 1;

    private static final int LOAD_SUCCESS = 2;


    /**
     * Created in setupList; attaching it to the RecyclerView turns drag reordering on, and
     * detaching it with null turns it off.
     */
    public ItemTouchHelper itemTouchHelper;

    public RecyclerView recyclerView;

    public SortingAdapter adapter;

    /**
     * Starts at 0, the same value as LOAD_NEEDED, so a fresh instance loads in onActivityCreated.
     */
    public int loadState = 0;

    public boolean editing = false;

    /**
     * Pending unsaved reorder, built by OR-ing adapter.isOrderChanged; cleared only by a
     * successful save, so a failed save is retried the next time editing ends with save set.
     */
    public boolean changed = false;

    /**
     * True from saveOrder until its result arrives; persisted so a recreated instance reattaches
     * the save callback instead of losing the result.
     */
    public boolean waitingSave = false;

    /**
     * Set when the loaded list is empty; while set, onResume posts a BalanceRefreshEvent.
     */
    public boolean sortingDisabled = false;


    /**
     * Static bridge used by WeakFragmentCallback to deliver a save result to a still-live
     * fragment.
     */
    public static void handleError(QuickBalanceSortingFragment fragment, ApigeeConnection.ErrorType error) {
        fragment.onSaveResult(error);
    }

    public static void handleBalances(QuickBalanceSortingFragment fragment, ApigeeConnection.ErrorType error, List<WearBalance> balances) {
        fragment.onLoadResult(error, balances);
    }

    /**
     * Leaves drag mode only if it is on: editing true runs disableSorting, which sets editing to
     * false; editing false does nothing.
     */
    public final void resumeEditing() {
        if (editing) {
            disableSorting();
        }
    }

    /**
     * The busy state is cleared on both outcomes; on failure changed stays true, so the order is
     * sent again the next time editing ends with save requested.
     */
    public final void onSaveResult(ApigeeConnection.ErrorType error) {

        waitingSave = false;
        discardLoading();

        if (ApigeeConnection.ErrorType.SUCCESS == error) {

            changed = false;
        }
        else {

            Utils.logError("QuickBalanceSortingFragment", "Error setting account order: " + error.toString());
            showAlert(Utils.getString(R.string.AlertMessage_ServiceUnavailable), R.string.AlertTitle_Sorry);
        }
    }

    /**
     * Marks loading as finished even on error, so onActivityCreated does not request again after
     * recreation. On error an empty list is built instead, which puts the screen in its
     * no-accounts state; NO_ACCOUNTS gets no alert because an empty result is expected there.
     */
    public final void onLoadResult(ApigeeConnection.ErrorType errorType, List<WearBalance> balances) {

        loadState = LOAD_SUCCESS;
        discardLoading();

        if (ApigeeConnection.ErrorType.SUCCESS == errorType) {

            setupList(balances);
        }
        else {

            if (errorType != ApigeeConnection.ErrorType.NO_ACCOUNTS) {

                showAlert(Utils.getString(R.string.Network_Error), R.string.AlertTitle_Sorry);
            }

            setupList(new ArrayList<WearBalance>());
        }
    }

    /**
     * While a load is already running, only a fresh callback is attached, so a recreated instance
     * picks up the pending result instead of starting a second request.
     */
    public final void loadAccounts() {

        if (LOAD_PROGRESS == loadState) {

            AccountOrderManager.getInstance().attachLoadCallback(new WeakFragmentCallback(this));
            return;
        }

        showLoading();

        loadState = LOAD_PROGRESS;
        ApigeeConnection.ReturnType code = AccountOrderManager.getInstance().loadBalances(getActivity(), new WeakFragmentCallback(this));

        // FAILURE means the request never started, so the spinner is removed and the load is
        // marked finished right away.
        if (ApigeeConnection.ReturnType.FAILURE == code) {

            discardLoading();
            showAlert(Utils.getString(R.string.Network_Error), R.string.AlertTitle_Sorry);
            loadState = LOAD_SUCCESS;
        }


    }

    /**
     * Only the editing flag changes until setupList has created the helper and adapter. When no
     * account is enabled, the list is replaced by the all-accounts-disabled message.
     */
    public final void disableSorting() {

        editing = false;

        if ((itemTouchHelper != null) && (adapter != null)) {

            itemTouchHelper.attachToRecyclerView(null);

            if (adapter.getEnabledCount() == 0) {

                recyclerView.setVisibility(View.GONE);
                noAccountsText.setText(Utils.getString(R.string.qb_all_accounts_disabled));
                noAccountsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the list even if it had been hidden for having no enabled accounts, so every row can
     * be dragged and re-enabled.
     */
    public final void enableSorting() {

        editing = true;

        if ((itemTouchHelper != null) && (adapter != null)) {

            recyclerView.setVisibility(View.VISIBLE);
            noAccountsView.setVisibility(View.GONE);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            adapter.enableEditing();
        }
    }

    /**
     * The callback holds the fragment weakly, so a pending save does not keep it alive; the result
     * arrives in onSaveResult.
     */
    public final void saveAccountOrder(List<WearBalance> list) {

        showLoading();

        waitingSave = true;

        ApigeeConnection.ReturnType returnType = AccountOrderManager.getInstance().saveOrder(getActivity(), list, new WeakFragmentCallback(this));

        if (ApigeeConnection.ReturnType.FAILURE == returnType) {
            discardLoading();
            showAlert(Utils.getString(R.string.Network_Error), R.string.AlertTitle_Sorry);
            waitingSave = false;
        }
    }

    /**
     * Example: the user drags a row and ends editing with save true; isOrderChanged makes changed
     * true and the adapter's current order is sent. Ending with save false only leaves drag mode
     * and keeps changed as it was.
     */
    public void onEditingChanged(boolean editing, boolean save) {


        if (editing) {
            enableSortingIfNeeded();
        }
        else {

            resumeEditing();

            if (save && (adapter != null)) {

                this.changed |= adapter.isOrderChanged();

                if (this.changed) {
                    saveAccountOrder(adapter.getBalances());
                }
            }
        }
    }


    /**
     * Views are looked up again on every call because this runs both from onLoadResult and from
     * onActivityCreated after recreation.
     */
    public final void setupList(List<WearBalance> balances) {

        recyclerView = (RecyclerView) findViewById(R.id.sorting_list);
        noAccountsView = findViewById(R.id.sorting_no_accounts_label);

        Typeface app_font = TypefaceProvider.getTypeface(hostContext, 13);
        noAccountsText = (TextView) findViewById(R.id.sorting_no_accounts_text);
        noAccountsText.setTypeface(app_font);

        if(Utils.isUiRefreshEnabled()) {
            CardView cardView = (CardView) findViewById(R.id.quick_balance_sorting_layout_card_view);
            cardView.setRadius(AppTheme.INSTANCE.getCardRadius());
            if (!AppTheme.INSTANCE.isCardElevationEnabled())
                cardView.setCardElevation(cardView.getContext().getResources().getDimension(R.dimen.zero_elevation));

            if (getView() != null)
                getView().setBackgroundColor(AppTheme.INSTANCE.getBackgroundColor());
        }

        if (Utils.isTabletLandscape() && Utils.isUiRefreshEnabled()) {
            LinearLayout accountListFragmentLayout = (LinearLayout) findViewById(R.id.account_list_fragment_layout);
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)accountListFragmentLayout.getLayoutParams();

            int sidePadding = (int) getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
            int verticalPadding = (int) getResources().getDimensionPixelSize(R.dimen.margin_or_padding_medium);

            accountListFragmentLayout.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        }

        // An empty list disables sorting, shows the no-accounts view and asks for a balance
        // refresh.
        if (balances.isEmpty()) {

            sortingDisabled = true;

            recyclerView.setVisibility(View.GONE);
            noAccountsView.setVisibility(View.VISIBLE);

            // No accounts to sort; ask for a balance refresh.
            Utils.getEventBus().post(new BalanceRefreshEvent());
        }
        else {

            sortingDisabled = false;

            noAccountsView.setVisibility(View.GONE);
            // The adapter starts in the current editing mode so rows match the drag state restored
            // from the Bundle.
            adapter = new SortingAdapter(getActivity(), balances, editing);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
            recyclerView.addItemDecoration(itemDecor);

            // Rows can be dragged to reorder but not swiped away.
            SortingItemCallback sortingItemCallback = new SortingItemCallback(adapter);
            sortingItemCallback.setSwipeEnabled(false);
            sortingItemCallback.setDragEnabled(true);

            itemTouchHelper = new ItemTouchHelper(sortingItemCallback);

            // Applies the restored editing flag now that the helper and adapter exist.
            if (editing) {
                enableSorting();
            }
            else {
                disableSorting();
            }
        }

    }

    /**
     * Guards against attaching the touch helper and calling adapter.enableEditing a second time
     * while already editing.
     */
    public final void enableSortingIfNeeded()
    {
        if (!editing) {
            enableSorting();
        }
    }

    public TextView noAccountsText;

    public View noAccountsView;


    public QuickBalanceSortingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is chosen by the UI-refresh flag; setupList expects both layouts to contain
        // the same view ids.
        int layoutRes = Utils.isUiRefreshEnabled() ? R.layout.quick_balance_sorting_layoutj_ui_refresh : R.layout.quick_balance_sorting_layout;

        rootView = inflater.inflate(layoutRes, container, false);

        rootView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Restores all flags; when loading had finished, the list is rebuilt from the saved array,
        // and a missing array gives an empty list and the no-accounts state.
        if (savedInstanceState != null) {

            loadState = savedInstanceState.getInt(QB_DATA_LOAD_STATE, LOAD_NEEDED);
            editing = savedInstanceState.getBoolean(QB_DATA_EDIT, false);
            changed = savedInstanceState.getBoolean(QB_DATA_CHANGED, false);
            waitingSave = savedInstanceState.getBoolean(QB_WAITING_SAVE, false);
            sortingDisabled = savedInstanceState.getBoolean(QB_SORTING_DISABLED, false);

            if (LOAD_SUCCESS == loadState) {

                Object[] array = (Object[]) savedInstanceState.getSerializable(QB_DATA);
                ArrayList<WearBalance> balances = new ArrayList<>();

                if (array != null) {

                    for (Object o : array) {
                        balances.add((WearBalance) o);
                    }
                }

                setupList(balances);
            }
        }

        // A restored LOAD_PROGRESS goes through loadAccounts, which reattaches to the running
        // request rather than starting a new one.
        if (LOAD_SUCCESS != loadState) {

            loadAccounts();
        }
        else if (waitingSave) {

            AccountOrderManager.getInstance().attachSaveCallback(new WeakFragmentCallback(this));
        }
    }

    @Override
    public void onPause() {

        // Detached so results are not delivered while paused; onResume and onActivityCreated reattach them.
        AccountOrderManager.getInstance().detachCallbacks();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reattaches whichever requests are still pending, so results that finished while paused
        // are delivered to this instance.
        if (LOAD_PROGRESS == loadState) {
            AccountOrderManager.getInstance().attachLoadCallback(new WeakFragmentCallback(this));
        }

        if (waitingSave) {
            AccountOrderManager.getInstance().attachSaveCallback(new WeakFragmentCallback(this));
        }

        if (sortingDisabled) {

            // No accounts to sort; ask for a balance refresh.
            Utils.getEventBus().post(new BalanceRefreshEvent());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stays null until setupList has built an adapter, so QB_DATA is stored as null before the
        // first load completes.
        List<WearBalance> balances = null;

        if (adapter != null) {

            balances = adapter.getBalances();
            // Folds the adapter's unsaved reorder into changed so it survives recreation even
            // though the adapter does not.
            this.changed |= adapter.isOrderChanged();
        }

        outState.putInt(QB_DATA_LOAD_STATE, loadState);
        outState.putSerializable(QB_DATA, balances != null ? balances.toArray() : null);
        outState.putBoolean(QB_DATA_CHANGED, changed);
        outState.putBoolean(QB_DATA_EDIT, editing);
        outState.putBoolean(QB_WAITING_SAVE, waitingSave);
        outState.putBoolean(QB_SORTING_DISABLED, sortingDisabled);
    }

    /**
     * The key code is read from keyEvent rather than from the int parameter; Back is consumed and
     * closes the screen, and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {

        boolean result = false;
        int keyCode = keyEvent.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            finish();
        }

        if (!result) {
            result = super.onKeyDown(i, keyEvent);
        }

        return result;
    }

    /**
     * Holds the fragment only through a WeakReference so a request held by the singleton manager
     * does not keep a destroyed fragment alive; if the fragment is collected, the result is
     * dropped.
     */
    public static class WeakFragmentCallback implements AccountOrderManager.ErrorCallback, AccountOrderManager.BalanceListCallback {


        @Override
        public void onSaveCompleted(ApigeeConnection.ErrorType error) {

            QuickBalanceSortingFragment fragment = reference.get();

            if (fragment != null) {

                QuickBalanceSortingFragment.handleError(fragment, error);
            }
        }

        @Override
        public void onBalancesLoaded(ApigeeConnection.ErrorType error, List<WearBalance> list) {

            QuickBalanceSortingFragment fragment = reference.get();

            if (fragment != null) {

                QuickBalanceSortingFragment.handleBalances(fragment, error, list);
            }
        }


        public WeakReference<QuickBalanceSortingFragment> reference;


        public WeakFragmentCallback(QuickBalanceSortingFragment fragment) {
            reference = new WeakReference<>(fragment);
        }
    }
}
