/*
 * Shows a paged list of OFW transactions read from OFWTransactionsProvider through a CursorLoader,
 * grouped under date headers, and lets the user check rows and report them as fraud or valid.
 * Loader results flow from onLoadFinished into the transactions list, then through updateList into
 * listItems, which the TransactionAdapter draws. Checking a row sets the selected flag on its
 * TransactionItem. The fraud and valid buttons open a dispute dialog, and its result makes
 * updateTransactionsState send one update per selected row through the shared
 * OfwTransactionViewController. Controller responses reach onData, which shows toasts and for one
 * error code deletes the selected rows locally and requests the first page again.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.OfwTransactionViewController;
import com.beltera.mcs.database.OFWTransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OFWTransactoinsCurrentValue;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.OndotDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for both buttons and item listener for the list. All row state lives in
 * listItems, which the adapter holds by reference.
 */
public class OFWTransactionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListAdapter adapter;
    ListView listView;
    /**
     * Flat list of HeaderItem and TransactionItem rows in display order. The adapter keeps this
     * same instance, so updateList clears and refills it rather than replacing it.
     */
    ArrayList listItems;
    /**
     * OndotTransaction objects copied from the latest cursor; updateList turns them into rows.
     */
    ArrayList transactions;
    Button fraudButton;
    Button validButton;
    /**
     * Read from the launching intent and null when not supplied. It is used for message lookup in
     * onData and forwarded to the detail screen.
     */
    private String sourceId;

    /**
     * Column names computed once at class load and handed to the CursorLoader. onLoadFinished
     * looks columns up by name, so each name it reads has to be among these.
     */
    static final String[] projection;
    /**
     * Paging values sent by requestData; every request made there starts from this offset of 0
     * with pageLimit rows.
     */
    private static final Integer initialOffset;
    private static final Integer pageLimit;
    static {
        // columns queried from the transactions provider
        int seed = StringDecoder.replace();
        String column1 = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(11, "") : "", 126);
        int seed2 = StringDecoder.replace();
        String column2 = StringDecoder.replace(seed2 * 3 % seed2 != 0 ? StringDecoder.replace("", 93) : "", 177);
        int seed3 = StringDecoder.replace();
        String column3 = StringDecoder.replace(seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 108), 3);
        int seed4 = StringDecoder.replace();
        String column4 = StringDecoder.replace(seed4 * 3 % seed4 == 0 ? "" : StringDecoder.substring(99, ""), 3);
        int seed5 = StringDecoder.replace();
        String column5 = StringDecoder.replace(seed5 * 4 % seed5 != 0 ? StringDecoder.replace("", 29) : "", 16);
        int seed6 = StringDecoder.replace();
        String column6 = StringDecoder.replace(seed6 * 3 % seed6 == 0 ? "" : StringDecoder.substring(1, ""), 1485);
        int seed7 = StringDecoder.replace();
        String column7 = StringDecoder.replace(seed7 * 5 % seed7 == 0 ? "" : StringDecoder.substring(109, ""), 196);
        int seed8 = StringDecoder.replace();
        String column8 = StringDecoder.replace(seed8 * 4 % seed8 != 0 ? StringDecoder.substring(9, "") : "", 20);
        int seed9 = StringDecoder.replace();
        String column9 = StringDecoder.replace(seed9 * 5 % seed9 == 0 ? "" : StringDecoder.substring(97, ""), 58);
        int seed10 = StringDecoder.replace();
        String column10 = StringDecoder.replace(seed10 * 4 % seed10 == 0 ? "" : StringDecoder.replace("", 115), 170);
        int seed11 = StringDecoder.replace();
        String column11 = StringDecoder.replace(seed11 * 2 % seed11 != 0 ? StringDecoder.replace("", 40) : "", 6);
        int seed12 = StringDecoder.replace();
        projection = new String[]{column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11,
                StringDecoder.replace(seed12 * 5 % seed12 != 0 ? StringDecoder.substring(34, "") : "", 34)};
        initialOffset = 0;
        pageLimit = 49;
    }

    /**
     * Inflates the list layout, wires the list, adapter and both buttons, sets the title and picks
     * up sourceId from the intent.
     */
    @Override
    public void buildUserInterface() {
        boolean skipDecode = Integer.parseInt("") != 0;
        int seed = skipDecode ? 1 : StringDecoder.substring();
        String layoutInflaterService = StringDecoder.substring(skipDecode ? 1 : -105, seed * 5 % seed == 0 ? "" : StringDecoder.substring(33, ""));
        LayoutInflater layoutInflater = null;
        if (!(Integer.parseInt("") != 0)) {
            layoutInflater = (LayoutInflater) getSystemService(layoutInflaterService);
        }
        View layout = layoutInflater.inflate(R.layout.layout_ofw_transaction_list, null);
        if (!(Integer.parseInt("") != 0)) {
            setMainContent(layout);
        }
        if (!(Integer.parseInt("") != 0)) {
            listView = (ListView) this.findViewById(R.id.translistview);
        }
        if (!(Integer.parseInt("") != 0)) {
            listView.setOnItemClickListener(this);
            // Created before the adapter below so that the adapter and updateList share one list
            // instance.
            listItems = new ArrayList();
        }
        if (!(Integer.parseInt("") != 0)) {
            adapter = new TransactionAdapter(this, listItems);
        }
        listView.setAdapter(adapter);
        if (!(Integer.parseInt("") != 0)) {
            fraudButton = (Button) this.findViewById(R.id.button_fraud);
        }
        if (!(Integer.parseInt("") != 0)) {
            fraudButton.setOnClickListener(this);
        }
        if (!(Integer.parseInt("") != 0)) {
            validButton = (Button) this.findViewById(R.id.button_valid);
        }
        if (!(Integer.parseInt("") != 0)) {
            validButton.setOnClickListener(this);
        }

        setTitleBar(true,
                true,
                true,
                Integer.parseInt("") != 0 ? null : this.getString(R.string.ofw_txn_title));

        // The list is static and shared through ViewConstants, so any other code reading it sees
        // it empty after this screen is built.
        ViewConstants.getTmpSearchList().clear();

        Intent intent = Integer.parseInt("") != 0 ? null : this.getIntent();

        int seed2 = StringDecoder.substring();
        // sourceId is set only when this extra is present and the second string extra is non-null;
        // otherwise it keeps its previous value, null on a new instance.
        if (intent.hasExtra(StringDecoder.substring(-59, seed2 * 3 % seed2 != 0 ? StringDecoder.replace("", 56) : ""))) {
            Intent intent1 = this.getIntent();
            int keyIndex = Integer.parseInt("") != 0 ? 1 : 5;
            int seed3 = StringDecoder.substring();
            String extra = intent1.getStringExtra(StringDecoder.substring(keyIndex, seed3 * 4 % seed3 != 0 ? StringDecoder.substring(31, "") : ""));
            if (extra != null) {
                Intent intent2 = Integer.parseInt("") != 0 ? null : this.getIntent();
                int seed4 = StringDecoder.substring();
                sourceId = intent2.getStringExtra(StringDecoder.substring(-1, seed4 * 3 % seed4 != 0 ? StringDecoder.replace("", 7) : ""));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After base setup, loader id 0 is started with this activity as callbacks; it is the only
        // id that onCreateLoader and onLoadFinished handle, and any other id gets a null loader.
        super.onCreate(savedInstanceState);

        (Integer.parseInt("") != 0 ? null : LoaderManager.getInstance(this)).initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        // Queries the whole provider with no selection, using the projection and a computed sort
        // order. The cursor order decides the header order in updateList.
        if (id == 0) {
            int seed = StringDecoder.substring();
            loader = new CursorLoader(this, OFWTransactionsProvider.CONTENT_URI, projection, null, null, StringDecoder.substring(4, seed * 5 % seed != 0 ? StringDecoder.substring(57, "") : ""));
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        if (loader.getId() == 0) {
            // The list object is reused, so each load replaces the earlier transactions instead of
            // appending to them.
            if (transactions == null) {
                transactions = new ArrayList();
            } else {
                transactions.clear();
            }
            // With a null cursor the transactions are emptied but updateList is not called, so the
            // rows on screen stay as they were.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    OndotTransaction transaction = new OndotTransaction();

                    int seed = StringDecoder.substring();
                    transaction.setTransactionReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(123, seed * 3 % seed == 0 ? "" : StringDecoder.substring(93, "")))));

                    int seed2 = StringDecoder.substring();
                    transaction.setTransMerchant(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-10, seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 26) : ""))));

                    int seed3 = StringDecoder.substring();
                    transaction.setTransDate(parseTimestamp(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-59, seed3 * 2 % seed3 == 0 ? "" : StringDecoder.replace("", 106))))));

                    int seed4 = StringDecoder.substring();
                    // The amount is kept as text built from the double, for example 12.5 becomes
                    // "12.5". The adapter parses it back with Double.parseDouble before
                    // formatting.
                    transaction.settransAmount("" + cursor.getDouble(cursor.getColumnIndex(StringDecoder.substring(5, seed4 * 3 % seed4 != 0 ? StringDecoder.replace("", 98) : ""))));

                    int seed5 = StringDecoder.substring();
                    transaction.settransStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(173, seed5 * 5 % seed5 == 0 ? "" : StringDecoder.substring(124, "")))));

                    // Fields not in the projection get fixed values: empty strings, a computed
                    // alert status, and Long.MIN_VALUE as the posted date.
                    transaction.settag("");

                    int seed6 = StringDecoder.substring();
                    transaction.setalertStatus(StringDecoder.substring(-70, seed6 * 3 % seed6 != 0 ? StringDecoder.substring(99, "") : ""));

                    int seed7 = StringDecoder.substring();
                    transaction.settranCurrency(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(187, seed7 * 2 % seed7 != 0 ? StringDecoder.substring(87, "") : ""))));

                    if (!(Integer.parseInt("") != 0)) {
                        transaction.settranType("");
                    }
                    transaction.setCity("");
                    if (Integer.parseInt("") == 0) {
                        transaction.settransMerchantAddress("");
                    }
                    transaction.setcardUsed("");
                    if (Integer.parseInt("") == 0) {
                        transaction.setactNumber("");
                    }
                    transaction.setpostedDate(Long.MIN_VALUE);
                    transaction.setGeneratedAlert("");

                    int seed8 = StringDecoder.substring();
                    transaction.setTransactionGroupId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-16, seed8 * 5 % seed8 != 0 ? StringDecoder.substring(8, "") : ""))));

                    int seed9 = StringDecoder.substring();
                    transaction.setalertGenerated(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(17, seed9 * 2 % seed9 != 0 ? StringDecoder.substring(101, "") : ""))),
                            getString(R.string.app_global_yes_text),
                            getString(R.string.app_global_no_text));

                    transactions.add(transaction);
                }

                // The list is rebuilt once after all rows are read, not once per row.
                updateList();
            }
        }
    }

    /**
     * The date column holds a long UTC value that updateList passes to getLocaleDateFromUTCValue.
     * A null value falls back to parsing a computed constant, and non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    private long parseTimestamp(String value) {
        if (value != null) {
            return Long.parseLong(value);
        }
        int seed = StringDecoder.replace();
        return Long.parseLong(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 67), 1419));
    }

    /**
     * No cursor is kept after onLoadFinished copies its rows into transactions, so nothing here
     * has to be released.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Creates the controller lazily, sharing it with updateTransactionsState, and asks it for the
     * first page. The parameters are offset 0 and page size pageLimit, stored under computed keys.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new OfwTransactionViewController(this, this);
        }
        Map<String, Object> parameters = new HashMap<>();
        int seed = StringDecoder.replace();
        parameters.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 81) : "", 92), initialOffset);
        int seed2 = StringDecoder.replace();
        parameters.put(StringDecoder.replace(seed2 * 5 % seed2 != 0 ? StringDecoder.substring(2, "") : "", -62), pageLimit);
        BaseViewController requestController = Integer.parseInt("") != 0 ? null : controller;
        int seed3 = StringDecoder.replace();
        requestController.requestData(StringDecoder.replace(seed3 * 4 % seed3 != 0 ? StringDecoder.replace("", 119) : "", -12), parameters);
    }

    /**
     * Handles a controller response. Three error codes end processing early. Otherwise a status
     * and message are read from the nested error map and turned into a toast, and for one code
     * with status 0 the selected rows are deleted and the first page is requested again.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (data == null) {
            return;
        }

        int seed = StringDecoder.substring();
        Object errorObject = data.get(StringDecoder.substring(-46, seed * 4 % seed != 0 ? StringDecoder.replace("", 95) : ""));
        // Anything other than a Map under this key counts as no error data, which stops processing
        // after the code checks below.
        Map<String, Object> errorData = errorObject instanceof Map ? (Map<String, Object>) errorObject : null;
        String errorCode;
        int seed2 = StringDecoder.substring();
        if (data.containsKey(StringDecoder.substring(3, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.replace("", 6)))) {
            int seed3 = StringDecoder.substring();
            errorCode = data.get(StringDecoder.substring(125, seed3 * 4 % seed3 != 0 ? StringDecoder.substring(97, "") : "")).toString();
        } else {
            // A missing code becomes the empty string, so the equalsIgnoreCase checks below need
            // no null check.
            errorCode = "";
        }
        int seed4 = StringDecoder.substring();
        if (errorCode.equalsIgnoreCase(StringDecoder.substring(-56, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.substring(121, "")))) {
            // This code makes the activity rerun its resume-time API calls and skips all message
            // handling.
            this.callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        int seed5 = StringDecoder.substring();
        // This code and the next one end handling silently, with no toast and no change to the
        // list.
        if (errorCode.equalsIgnoreCase(StringDecoder.substring(567, seed5 * 5 % seed5 != 0 ? StringDecoder.substring(12, "") : ""))) {
            return;
        }
        int seed6 = StringDecoder.substring();
        if (errorCode.equalsIgnoreCase(StringDecoder.substring(5, seed6 * 2 % seed6 != 0 ? StringDecoder.replace("", 60) : ""))) {
            return;
        }
        if (errorData == null) {
            return;
        }

        // The value -1 matches neither branch at the end, so a failure before status is parsed
        // shows nothing.
        int status = -1;
        String errorMessage = "";

        try {
            int seed7 = StringDecoder.substring();
            status = Integer.parseInt(errorData.get(StringDecoder.substring(363, seed7 * 4 % seed7 == 0 ? "" : StringDecoder.substring(100, ""))).toString());
            int seed8 = StringDecoder.substring();
            // The direct message is used only if its key exists, its value is non-null and its
            // text is non-empty. Each check runs only after the previous one passes, so toString
            // is never called on a null value here.
            boolean hasMessage = errorData.containsKey(StringDecoder.substring(159, seed8 * 4 % seed8 == 0 ? "" : StringDecoder.substring(119, "")));
            if (hasMessage) {
                int seed9 = StringDecoder.substring();
                hasMessage = errorData.get(StringDecoder.substring(5, seed9 * 4 % seed9 != 0 ? StringDecoder.replace("", 93) : "")) != null;
            }
            if (hasMessage) {
                int seed10 = StringDecoder.substring();
                hasMessage = errorData.get(StringDecoder.substring(118, seed10 * 2 % seed10 == 0 ? "" : StringDecoder.substring(50, ""))).toString().length() > 0;
            }
            if (hasMessage) {
                int seed11 = StringDecoder.substring();
                errorMessage = errorData.get(StringDecoder.substring(-23, seed11 * 5 % seed11 == 0 ? "" : StringDecoder.substring(55, ""))).toString();
            } else {
                int seed12 = StringDecoder.substring();
                // Otherwise a message code is looked up through AssetsSingleton for the current
                // sourceId to get displayable text.
                if (errorData.containsKey(StringDecoder.substring(3, seed12 * 3 % seed12 == 0 ? "" : StringDecoder.replace("", 54)))) {
                    int seed13 = StringDecoder.substring();
                    if (errorData.get(StringDecoder.substring(6, seed13 * 2 % seed13 == 0 ? "" : StringDecoder.replace("", 91))) != null) {
                        int seed14 = StringDecoder.substring();
                        Object messageCode = errorData.get(StringDecoder.substring(4, seed14 * 4 % seed14 != 0 ? StringDecoder.replace("", 73) : ""));
                        String messageKey = null;
                        AssetsSingleton assets = null;
                        if (!(Integer.parseInt("") != 0)) {
                            messageKey = messageCode.toString();
                            assets = AssetsSingleton.getSharedInstance();
                        }
                        String errorCodeDisplayable = assets.getDisaplaybleMessage(getApplicationContext(), messageKey, sourceId);
                        int seed15 = StringDecoder.substring();
                        // When the map has this key and the looked-up text contains a computed
                        // marker, getDynamicMessageText fills the text with the map's value.
                        if (errorData.containsKey(StringDecoder.substring(86, seed15 * 4 % seed15 == 0 ? "" : StringDecoder.replace("", 124)))) {
                            int seed16 = StringDecoder.substring();
                            if (errorCodeDisplayable.contains(StringDecoder.substring(110, seed16 * 5 % seed16 == 0 ? "" : StringDecoder.replace("", 112)))) {
                                int seed17 = StringDecoder.substring();
                                errorCodeDisplayable = AssetsSingleton.getDynamicMessageText(errorCodeDisplayable, errorData.get(StringDecoder.substring(4, seed17 * 5 % seed17 == 0 ? "" : StringDecoder.substring(51, ""))));
                            }
                        }
                        errorMessage = errorCodeDisplayable;
                    }
                }
            }
        } catch (ClassCastException e) {
            // Only ClassCastException is caught and logged here. Any status and message assigned
            // before the failure are kept and still drive the toast logic below.
            MCSLogger errorLogger = Integer.parseInt("") != 0 ? null : this.logger;
            int seed18 = StringDecoder.substring();
            errorLogger.error(StringDecoder.substring(6, seed18 * 3 % seed18 == 0 ? "" : StringDecoder.substring(52, "")), e.getMessage(), e);
        }

        // show message if it's an error message
        if (status == 2) {
            // Status 2 and status 0 both toast a non-empty message, passing different flags to
            // showToast. Any other status shows nothing.
            if (errorMessage.length() > 0) {
                this.showToast(errorMessage, false);
            }
        } else if (status == 0) {
            if (errorMessage.length() > 0) {
                this.showToast(errorMessage, true);
            }

            int seed19 = StringDecoder.substring();
            // For this code the selected rows are removed from the local provider and the first
            // page is fetched again, so the list reloads without them.
            if (errorCode.equalsIgnoreCase(StringDecoder.substring(357, seed19 * 5 % seed19 == 0 ? "" : StringDecoder.replace("", 119)))) {
                deleteLocalData();
                requestData();
            }
        }
    }

    /**
     * Rebuilds listItems from transactions and inserts a HeaderItem the first time each formatted
     * date appears. headers records every date seen so far, not just the previous one, so a date
     * that comes back later gets no new header. For example, dates A, A, B, A give header A, row,
     * row, header B, row, row, which places the last A row under B.
     */
    public void updateList() {
        List<String> headers = new ArrayList<String>();
        if (listItems == null) {
            listItems = new ArrayList();
        } else {
            listItems.clear();
        }

        for (Object transObj : transactions) {
            OndotTransaction trans = Integer.parseInt("") != 0 ? null : (OndotTransaction) transObj;
            Context appContext = getApplicationContext();
            long transDate = trans.getTransDate();
            boolean skipDecode = Integer.parseInt("") != 0;
            int seed = skipDecode ? 1 : StringDecoder.replace();
            String format = seed * (skipDecode ? 1 : 5) % seed != 0 ? StringDecoder.substring(51, "") : "";
            if (!(Integer.parseInt("") != 0)) {
                // The format is computed, and the date text it produces is the grouping key, so
                // transactions with equal text share one header.
                format = StringDecoder.replace(format, 135);
            }
            String date = OndotDateUtils.getLocaleDateFromUTCValue(appContext, transDate, format, false);

            if (!headers.contains(date)) {
                headers.add(date);
                (Integer.parseInt("") == 0 ? listItems : null).add(new HeaderItem(date, this));
            }

            TransactionItem item = new TransactionItem(trans);

            // A row is skipped when listItems already holds an equal item.
            if (!listItems.contains(item)) {
                listItems.add(item);
            }
        }
        headers.clear();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Fraud passes 1 and valid passes 2; the dialog receives that value as an extra.
        if (v.getId() == R.id.button_fraud) {
            changeDisputeStatus(1);
        } else if (v.getId() == R.id.button_valid) {
            changeDisputeStatus(2);
        }
    }

    /**
     * Opens the dispute dialog only once, for the first selected row, with request code 1001,
     * which onReceiveActivityResult checks for. All selected rows are still sent later by
     * updateTransactionsState. With no row selected, a hint toast is shown instead.
     */
    public void changeDisputeStatus(int isDisputed) {
        boolean hasAction = false;
        for (Object objItem : listItems) {
            // Header rows have no selection and are skipped before the cast to TransactionItem.
            if (((BaseActivity.ListItem) objItem).isHeader()) {
                continue;
            }
            TransactionItem item = (TransactionItem) objItem;
            if (item.isSelected()) {
                Intent disputeDialog = new Intent(this, OFWTransDisputeDialogActivity.class);
                int seed = StringDecoder.substring();
                disputeDialog.putExtra(StringDecoder.substring(20, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 110)), isDisputed);
                (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(disputeDialog, 1001, this);
                hasAction = true;
                break;
            }
        }

        if (!hasAction) {
            this.showToast(this.getString(R.string.ofw_transaction_select_one), false);
        }
    }

    /**
     * Collects the reference ids of the selected rows and deletes them from the local provider.
     * The selection is a computed prefix followed by one placeholder per id. Nothing is deleted
     * when no row is selected.
     */
    public void deleteLocalData() {
        List<String> referenceIds = new ArrayList<>();
        for (Object objItem : listItems) {
            if (!((BaseActivity.ListItem) objItem).isHeader()) {
                TransactionItem item = (TransactionItem) objItem;
                if (item.isSelected()) {
                    referenceIds.add(item.getTransaction().getTransactionReferenceId());
                }
            }
        }

        if (!referenceIds.isEmpty()) {
            Uri uri = OFWTransactionsProvider.CONTENT_URI;
            StringBuilder selection = Integer.parseInt("") != 0 ? null : new StringBuilder();
            boolean skipDecode = Integer.parseInt("") != 0;
            int seed = skipDecode ? 1 : StringDecoder.substring();
            String selectionPrefix = StringDecoder.substring(50, seed * (skipDecode ? 1 : 2) % seed == 0 ? "" : StringDecoder.replace("", 8));
            int placeholderCount = 1;
            if (!(Integer.parseInt("") != 0)) {
                selection.append(selectionPrefix);
                // The placeholder count equals the number of ids; for example, three selected rows
                // give three placeholders.
                placeholderCount = referenceIds.size();
            }
            selection.append(OnDotDatabaseUtils.makeQueryPlaceHolder(placeholderCount));
            String where = Integer.parseInt("") != 0 ? null : selection.append("").toString();
            // the id list's text form is turned into the selection arguments
            String[] selectionArgs = Integer.parseInt("") != 0 ? null : referenceIds.toString().replace("", "").replace("", "").split("");
            getContentResolver().delete(uri, where, selectionArgs);
        }
    }

    @Override
    public void onReceiveActivityResult(int request, int result, Intent data) {
        super.onReceiveActivityResult(request, result, data);
        // Only request 1001 with RESULT_OK is handled, so a cancelled dialog changes nothing. The
        // state becomes -1 when its extra is missing.
        if (request == 1001) {
            if (result == Activity.RESULT_OK) {
                int seed = StringDecoder.replace();
                int transactionState = data.getIntExtra(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 89) : "", 99), -1);
                int seed2 = StringDecoder.replace();
                String message = data.getStringExtra(StringDecoder.replace(seed2 * 4 % seed2 != 0 ? StringDecoder.substring(118, "") : "", 28));
                updateTransactionsState(transactionState, message);
            }
        }
    }

    /**
     * Builds one update map per selected row, holding the reference id parsed as a long, the
     * transaction date, and the dialog's message and state. All maps go out in a single controller
     * request. A non-numeric reference id makes Long.parseLong throw NumberFormatException.
     */
    public void updateTransactionsState(int state, String message) {
        if (controller == null) {
            // This is the same lazily created controller as in requestData, so whichever method
            // runs first creates it.
            controller = new OfwTransactionViewController(this, this);
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        List disputeUpdate = Integer.parseInt("") != 0 ? null : new ArrayList();

        for (Object objItem : listItems) {
            if (!((BaseActivity.ListItem) objItem).isHeader()) {
                TransactionItem item = (TransactionItem) objItem;
                if (item.isSelected()) {
                    Map update = new HashMap();
                    int seed = StringDecoder.replace();
                    update.put(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(92, ""), 6), Long.parseLong(item.getTransaction().getTransactionReferenceId()));
                    int seed2 = StringDecoder.replace();
                    update.put(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.substring(92, ""), 97), item.getTransaction().getTransDate());
                    int seed3 = StringDecoder.replace();
                    update.put(StringDecoder.replace(seed3 * 2 % seed3 == 0 ? "" : StringDecoder.replace("", 108), 5), message);
                    int seed4 = StringDecoder.replace();
                    update.put(StringDecoder.replace(seed4 * 3 % seed4 != 0 ? StringDecoder.replace("", 75) : "", 6), state);
                    disputeUpdate.add(update);
                }
            }
        }

        int seed5 = StringDecoder.replace();
        // The list goes into parameters before the empty check, but parameters are sent only when
        // at least one row was selected.
        parameters.put(StringDecoder.replace(seed5 * 3 % seed5 != 0 ? StringDecoder.substring(109, "") : "", 703), disputeUpdate);
        if (!disputeUpdate.isEmpty()) {
            BaseViewController requestController = controller;
            boolean skipDecode = Integer.parseInt("") != 0;
            int seed6 = skipDecode ? 1 : StringDecoder.replace();
            requestController.requestData(StringDecoder.replace(seed6 * (skipDecode ? 1 : 5) % seed6 == 0 ? "" : StringDecoder.replace("", 96), 3), parameters);
        }
    }

    /**
     * Row for a date label. Setting header to true lets the adapter and the selection loops tell
     * it apart from TransactionItem before casting.
     */
    public class HeaderItem extends BaseListItem {
        public HeaderItem(String label, Context context) {
            super(label, context);
            header = true;
        }

        /**
         * Each call inflates a new header layout and returns its title TextView showing the label.
         */
        @Override
        public View getView() {
            Context itemContext = this.context;
            boolean skipDecode = Integer.parseInt("") != 0;
            int seed = skipDecode ? 1 : StringDecoder.replace();
            String inflaterService = seed * (skipDecode ? 1 : 5) % seed != 0 ? StringDecoder.substring(24, "") : "";
            if (!(Integer.parseInt("") != 0)) {
                inflaterService = StringDecoder.replace(inflaterService, 19);
            }
            LayoutInflater inflater = (LayoutInflater) itemContext.getSystemService(inflaterService);
            View view = Integer.parseInt("") != 0 ? null : inflater.inflate(R.layout.textview_list_header, null);
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(this.getTitle());
            return textView;
        }
    }

    /**
     * Wraps one transaction with a check state that its row's checkbox writes. updateList creates
     * new items, so selections are lost after every reload.
     */
    public class TransactionItem extends BaseListItem {
        OndotTransaction transaction;
        private boolean selected = false;

        public TransactionItem(OndotTransaction transaction) {
            super();
            this.transaction = transaction;
        }

        public OndotTransaction getTransaction() {
            return this.transaction;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Adapter over the shared listItems instance. It ignores convertView and inflates a new view
     * on every call, so no view state carries over between positions.
     */
    public class TransactionAdapter extends BaseAdapter {
        Context context;
        List items;
        LayoutInflater inflater;

        public TransactionAdapter (Context context, List items) {
            this.context = context;
            this.items = items;
            int seed = StringDecoder.replace();
            this.inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 65), 3));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * getItem returns null and getItemId returns 0, so onItemClick identifies the row through
         * the view tags set in getView instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseActivity.ListItem item = Integer.parseInt("") != 0 ? null : (BaseActivity.ListItem) items.get(position);
            View view;

            if (!item.isHeader()) {
                TransactionItem transItem = (TransactionItem) item;
                LayoutInflater rowInflater = inflater;
                if (Integer.parseInt("") != 0) {
                    transItem = null;
                    rowInflater = null;
                }
                view = rowInflater.inflate(R.layout.row_ofw_transaction_list, null);
                CheckBox box = (CheckBox) (Integer.parseInt("") != 0 ? view : view.findViewById(R.id.checkbox));
                // The tag links the checkbox to its TransactionItem for the shared listener. The
                // checked state is restored before the listener is attached, so restoring it does
                // not call updateDisputeState.
                box.setTag(transItem);
                if (!(Integer.parseInt("") != 0)) {
                    box.setChecked(transItem.isSelected());
                }
                box.setOnCheckedChangeListener(this.checkedListener);

                ImageView imgView = (ImageView) (Integer.parseInt("") != 0 ? null : view.findViewById(R.id.imgTransStatus));
                // Every transaction row gets the same drawable from getAlertIcons, whatever its
                // status.
                imgView.setImageResource(getAlertIcons());

                ((TextView) (Integer.parseInt("") != 0 ? null : view.findViewById(R.id.txtTitle))).
                        setText(transItem.getTransaction().getTransMerchant());

                ((TextView) (Integer.parseInt("") != 0 ? null : view.findViewById(R.id.txtAmount))).
                        setText(OnDotAppUtils.getAmount(getApplicationContext(), Double.valueOf(Double.parseDouble(transItem.getTransaction().gettransAmount().replace("", ""))),
                                transItem.getTransaction().gettranCurrency()));

                // the last row shows a progress indicator while more transactions are available
                if (OFWTransactoinsCurrentValue.getSharedInstance().getHaveNext() && position == items.size() - 1) {
                    view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.progress).setVisibility(View.GONE);
                }

                // The status and reference id are stored on the row view; onItemClick reads the
                // reference id tag to open the detail screen.
                view.setTag(R.string.PARAM_1, transItem.getTransaction().gettransStatus());
                view.setTag(R.string.PARAM_2, transItem.getTransaction().getTransactionReferenceId());
            } else {
                HeaderItem headerItem = (HeaderItem) item;
                view = Integer.parseInt("") != 0 ? null : headerItem.getView();
                // Header rows get no click or long-click handlers and are not long-clickable.
                view.setOnClickListener(null);
                if (!(Integer.parseInt("") != 0)) {
                    view.setOnLongClickListener(null);
                }
                view.setLongClickable(false);
            }

            return view;
        }

        /**
         * One listener serves all rows and finds the item through the checkbox tag.
         */
        CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> updateDisputeState(buttonView, isChecked);

        private static void updateDisputeState(CompoundButton buttonView, boolean value) {
            ((TransactionItem) buttonView.getTag()).setSelected(value);
        }
    }

    public Integer getAlertIcons() {
        return R.drawable.findus_overlay_close;
    }

    /**
     * Opens the detail screen with the reference id from the clicked row's tag, a computed
     * constant extra, and sourceId, which may be null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent detailsIntent = new Intent(this, OFWTransactionDetailActivity.class);
        int seed = StringDecoder.replace();
        detailsIntent.putExtra(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(74, "") : "", 255), view.getTag(R.string.PARAM_2).toString());
        int seed2 = StringDecoder.replace();
        String extraKey = StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.replace("", 37), 175);
        int seed3 = StringDecoder.replace();
        detailsIntent.putExtra(extraKey,
                StringDecoder.replace(seed3 * 5 % seed3 == 0 ? "" : StringDecoder.substring(32, ""), 3));

        int seed4 = StringDecoder.replace();
        detailsIntent.putExtra(StringDecoder.replace(seed4 * 5 % seed4 != 0 ? StringDecoder.replace("", 103) : "", 5), sourceId);
        startActivity(detailsIntent);
    }

}
