/*
 * Shows the details of card transactions in a swipeable pager. The transaction to open comes from
 * an intent extra, or else from the shared TransactionsCurrentValue. A cursor loader over the
 * transactions provider is read row by row into OndotTransaction objects; these are handed to
 * TransactionRepository, and the pager is then rebuilt and moved to the page of that reference id.
 * Swiping writes the new page's id back to both referenceId and the shared current value, so a
 * later requestData asks the details controller about the transaction on screen.
 */
package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager2.widget.ViewPager2;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.TransactionDetailsViewController;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.transaction.TransactionPagerAdapter;
import com.beltera.mcs.views.transaction.TransactionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The details of one card transaction, in a pager over the transactions of the local table: the
 * caller names the transaction by its reference id (or it is the current one), the pager opens on it.
 */
public class TransactionDetailActivity extends BaseActivity {

    /** Intent extra: the reference id of the transaction to show. */
    public static final String EXTRA_TRANSACTION_REFERENCE_ID = "transactionReferenceId";
    /**
     * Its own loader id, tested in onCreateLoader and onLoadFinished so other ids still reach
     * BaseActivity.
     */
    private static final int TRANSACTIONS_LOADER = 7002;
    private static final String REQUEST_TRANSACTION_DETAILS = "getTransactionDetails";
    private static final String REQUEST_TRANSACTION_ID = "transactionReferenceId";

    /**
     * Emptied and refilled on every load; getTransactionList returns this same list object.
     */
    private final ArrayList<OndotTransaction> transactions = new ArrayList<>();
    private ViewPager2 pager;
    private TextView emptyView;
    /**
     * The reference id of the transaction to show; it follows the pager's selected page.
     */
    private String referenceId;

    @Override
    public void buildUserInterface() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_card_transaction_detail, null);
        setMainContent(layout);
        setTitleBar(true, true, true, getString(R.string.app_transaction_detail_title_text));
        pager = findViewById(R.id.transaction_detail_pager);
        emptyView = findViewById(R.id.transaction_detail_empty);
        // The intent extra wins; the shared current id is used only when the extra is missing.
        referenceId = getIntent().getStringExtra(EXTRA_TRANSACTION_REFERENCE_ID);
        if (referenceId == null) {
            referenceId = TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId();
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A position past the loaded list is ignored, so referenceId keeps its previous
                // value.
                if (position < transactions.size()) {
                    referenceId = transactions.get(position).getTransactionReferenceId();
                    TransactionsCurrentValue.getSharedInstance()
                            .setCurrentTransactionReferenceId(transactions.get(position).getTransactionReferenceId());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoaderManager.getInstance(this).initLoader(TRANSACTIONS_LOADER, null, this);
    }

    @Override
    public void requestData() {
        // Without a reference id no request is made.
        if (referenceId == null) {
            return;
        }
        if (controller == null) {
            controller = new TransactionDetailsViewController(this, this);
        }
        Map<String, Object> request = new HashMap<>();
        request.put(REQUEST_TRANSACTION_ID, referenceId);
        controller.requestData(REQUEST_TRANSACTION_DETAILS, request);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (id == TRANSACTIONS_LOADER) {
            return new CursorLoader(this, TransactionsProvider.CONTENT_URI, null, null, null, null);
        }
        return super.onCreateLoader(id, bundle);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() != TRANSACTIONS_LOADER) {
            super.onLoadFinished(loader, cursor);
            return;
        }
        transactions.clear();
        if (cursor != null && !cursor.isClosed()) {
            // Rewinds before reading, so every row is read wherever an earlier reader left the
            // cursor.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                transactions.add(readTransaction(cursor));
            }
        }
        // The repository is given the list before showTransactions builds a new pager adapter,
        // which is not handed the list itself.
        TransactionRepository.get().setTransactionData(transactions, false);
        showTransactions();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void showTransactions() {
        // The empty view and the pager are shown opposite each other.
        setVisibility(transactions.isEmpty(), emptyView);
        setVisibility(!transactions.isEmpty(), pager);
        if (transactions.isEmpty()) {
            return;
        }
        // The position is found in the fresh list; when the id is missing it is -1 and no jump is
        // made.
        int position = findTransactionPosition(this, referenceId, transactions);
        pager.setAdapter(new TransactionPagerAdapter(this, false));
        if (position >= 0 && position < transactions.size()) {
            // The false argument jumps straight to the page without scrolling through the others.
            pager.setCurrentItem(position, false);
        }
    }

    private static OndotTransaction readTransaction(Cursor cursor) {
        OndotTransaction transaction = new OndotTransaction();
        // Each column is read by name; a column missing from the cursor gives null.
        transaction.setTransactionReferenceId(text(cursor, TransactionsProvider.TRANSACTION_REFERENCE_ID));
        transaction.setTransMerchant(text(cursor, TransactionsProvider.MERCHANT_NAME));
        transaction.settransAmount(text(cursor, TransactionsProvider.AMOUNT));
        transaction.settransStatus(text(cursor, TransactionsProvider.TRANSACTION_STATUS_CODE));
        transaction.settranCurrency(text(cursor, TransactionsProvider.CURRENCY_CODE));
        String time = text(cursor, TransactionsProvider.TRANSACTION_TIME);
        try {
            // The time column is parsed as a long; a null time gives 0, and a value such as "abc"
            // throws, which also gives 0.
            transaction.setTransDate(time == null ? 0 : Long.parseLong(time));
        } catch (NumberFormatException e) {
            transaction.setTransDate(0);
        }
        return transaction;
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 for a column that is not there, which becomes null here.
        return index < 0 ? null : cursor.getString(index);
    }

    /** Where the transaction with this reference id stands in the list, or -1. */
    static int findTransactionPosition(TransactionDetailActivity activity, String referenceId, List transactionList) {
        // A null id or a null list gives -1.
        if (referenceId == null || transactionList == null) {
            return -1;
        }
        for (int i = 0; i < transactionList.size(); i++) {
            // The list is raw, so each element is cast to OndotTransaction and compared by
            // reference id.
            if (referenceId.equals(((OndotTransaction) transactionList.get(i)).getTransactionReferenceId())) {
                return i;
            }
        }
        return -1;
    }

    static ArrayList getTransactionList(TransactionDetailActivity activity) {
        // Returns the live list, which the next load clears and refills.
        return activity.transactions;
    }
}
