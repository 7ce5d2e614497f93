/*
 * Shows the transactions belonging to one fraud alert and lets the user answer the alert with an
 * option button. onCreate starts loader 0 and records push-navigation state. buildUserInterface
 * reads the alert id, wires the list to the shared items list and hides the option buttons.
 * onCreateLoader queries the fraud transactions provider for that alert, and onLoadFinished turns
 * the cursor into ondotFraudAlertDetail and calls updateList, which refills items and reveals the
 * buttons. A button click goes through a confirmation dialog to updateTransactionsState, and
 * onData handles the controller's reply by deleting selected local rows and requesting fresh data.
 */
package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.FraudTransactionViewController;
import com.beltera.mcs.database.FraudTransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotFraudAlert;
import com.beltera.mcs.model.OndotFraudAlertTransactions;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.OndotJSONUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FraudListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the alert being shown, read from the launching intent in buildUserInterface.
     * onCreateLoader appends it to the provider URI, and requestData and updateTransactionsState
     * send it. It stays an empty string when the intent carries no extras.
     */
    private String alertId = "";

    /**
     * Rows shown by the list. buildUserInterface passes this same instance to
     * FraudTransactionAdapter, so updateList must clear and refill it in place. Assigning a new
     * list here would leave the adapter drawing the old one.
     */
    private ArrayList items;

    private ListView listView;

    /**
     * Set to true by updateList when the select-all preference flag is on, and copied into each
     * new row as its checkbox visibility. No code here sets it back to false.
     */
    boolean selectAllChecked = false;

    /**
     * Int extra from the launching intent, or -1 when absent. The push receiver compares it with
     * 500 to decide whether to leave this screen.
     */
    private int pushCode = -1;

    /**
     * Private preferences opened in buildUserInterface. Two boolean flags are read from them: one
     * in updateList that shows row checkboxes and select-all, and one in updateTransactionsState
     * that limits the request to selected rows. The field is null until buildUserInterface runs.
     */
    private SharedPreferences preferences;

    /**
     * Alert built from the provider cursor in onLoadFinished, replaced for every cursor row, so
     * the last row read is the one kept. It is null until the first load, and updateList,
     * setOptionButtons and changeFraudTranctionStatus all read it.
     */
    protected OndotFraudAlert ondotFraudAlertDetail;

    /**
     * First of three answer buttons. showOptionButton picks one of them by optionIndex, and
     * configureOptionButton stores the response code in the chosen button's tag for onClick.
     */
    private Button optionButton1;

    private Button optionButton2;

    private Button optionButton3;

    /**
     * Container of the select-all checkbox. It starts hidden; updateList shows it when the
     * preference flag is on and hides it again when there are fewer than two rows.
     */
    private LinearLayout selectAllLayout;

    /**
     * Shows the alert message after updateList has replaced its escape markers.
     */
    private TextView titleText;

    /**
     * Shown with the "action required" text only while an option button is configured; hidden on
     * each updateList pass and after a successful update in onData.
     */
    private TextView headerText;

    /**
     * Selects which button showOptionButton fills: 0 picks optionButton1, 1 picks optionButton2, 2
     * picks optionButton3, and any other value configures nothing.
     */
    int optionIndex;

    /**
     * Lets list entries mark themselves as headers. deleteLocalData and updateTransactionsState
     * skip headers and cast every other entry to FraudTransactionRow, so any non-header entry must
     * be that type.
     */
    public interface ListItem {
        boolean isListHeader();

    }

    /**
     * Registered in onResume only while null and unregistered and nulled in onStop, so at most one
     * registration exists at a time.
     */
    private BroadcastReceiver pushReceiver;

    // Columns queried from the fraud transactions provider.
    private static final String[] projection;

    static {
        // Builds the twelve column names for the provider query, each from a StringDecoder key and
        // a fixed code. onLoadFinished looks columns up by name with getColumnIndex, so the array
        // order does not matter to it, but each name it reads must be present here. For a missing
        // name getColumnIndex returns -1, getString then throws, and the catch in onLoadFinished
        // logs the error for that row.
        int key0 = StringDecoder.replace();
        String column0 = StringDecoder.replace(key0 * 2 % key0 != 0
                ? StringDecoder.replace("", 15) : "", -17);
        int key1 = StringDecoder.replace();
        String column1 = StringDecoder.replace(key1 * 3 % key1 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, "") : "", 551);
        int key2 = StringDecoder.replace();
        String column2 = StringDecoder.replace(key2 * 4 % key2 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, "") : "", 13);
        int key3 = StringDecoder.replace();
        String column3 = StringDecoder.replace(key3 * 5 % key3 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(10, "") : "", 133);
        int key4 = StringDecoder.replace();
        String column4 = StringDecoder.replace(key4 * 5 % key4 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "", 179);
        int key5 = StringDecoder.replace();
        String column5 = StringDecoder.replace(key5 * 5 % key5 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "") : "", 3465);
        int key6 = StringDecoder.replace();
        String column6 = StringDecoder.replace(key6 * 3 % key6 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : "", 1107);
        int key7 = StringDecoder.replace();
        String column7 = StringDecoder.replace(key7 * 5 % key7 == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, ""), 114);
        int key8 = StringDecoder.replace();
        String column8 = StringDecoder.replace(key8 * 4 % key8 != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "") : "", 3363);
        int key9 = StringDecoder.replace();
        String column9 = StringDecoder.replace(key9 * 5 % key9 == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(16, ""), 192);
        int key10 = StringDecoder.replace();
        String column10 = StringDecoder.replace(key10 * 3 % key10 != 0
                ? StringDecoder.replace("", 25) : "", 141);
        int key11 = StringDecoder.replace();
        // The twelfth name is computed inline rather than through a local variable like the first
        // eleven.
        projection = new String[]{column0, column1, column2, column3, column4, column5, column6,
                column7, column8, column9, column10,
                StringDecoder.replace(key11 * 4 % key11 != 0
                        ? StringDecoder.replace("", 39) : "", 3025)};
    }

    /**
     * Toggling select-all rebuilds every row through updateList, with each row's selection set to
     * the checkbox's new state.
     */
    CheckBox.OnCheckedChangeListener selectAllListener = (buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked);

    /**
     * Starts the option slot at the first button.
     */
    public FraudListActivity() {
        this.optionIndex = 0;
    }

    /**
     * Creates and registers the receiver that closes this screen for push-driven flows. The filter
     * action and the permission suffix come from StringDecoder. The receiver is registered with
     * the package name plus that suffix as the broadcast permission, so only senders holding that
     * permission reach it. A null scheduler handler means onReceive runs on the main thread.
     */
    private void registerPushReceiver() {
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The decision uses the push code from the intent that opened this activity, not
                // the broadcast's contents. A screen opened with code 500 moves to
                // MessagesActivity, reusing an existing instance above which the stack is cleared,
                // and finishes itself.
                if (getPushCode(FraudListActivity.this) == 500) {
                    Intent nextActivityIntent = new Intent(FraudListActivity.this,
                            MessagesActivity.class);
                    nextActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(nextActivityIntent);
                    FraudListActivity.this.finish();
                }
            }
        };
        // Key for the filter action string built on the next line.
        int actionKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        IntentFilter broadCastFilter = new IntentFilter(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(59, actionKey * 2 % actionKey != 0
                                ? StringDecoder.replace("", 10) : ""));
        // Package name that prefixes the permission string the sender must hold.
        String packageName = this.getPackageName();
        int permissionKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        registerReceiver(pushReceiver, broadCastFilter, packageName
                + com.beltera.mcs.views.creditwellness.program.StringDecoder
                .substring(315, permissionKey * 4 % permissionKey != 0
                        ? StringDecoder.replace("", 7) : ""), null);
    }

    /**
     * Static accessor so the anonymous receiver can read the push code of the enclosing activity.
     */
    public static int getPushCode(FraudListActivity activity) {
        return activity.pushCode;
    }

    /**
     * Wraps getMessageContent with no extra argument and returns null instead of propagating any
     * exception.
     */
    private String getMessage(Map map) {
        try {
            return getMessageContent(map, null);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Opens TransactionDetailActivity only for rows whose PARAM_1 tag, the transaction's
     * correlation id set in getView, is non-null; other rows ignore the click. The intent carries
     * the correlation id, one fixed extra built by StringDecoder, and the group id stored as
     * PARAM_3.
     */
    private void onRowClicked(View view) {
        if (view.getTag(R.string.PARAM_1) != null) {
            Intent nextActivityIntent = new Intent(FraudListActivity.this,
                    TransactionDetailActivity.class);
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            nextActivityIntent.putExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(3087, key * 5 % key != 0 ? StringDecoder.replace("", 19) : ""),
                    view.getTag(R.string.PARAM_1).toString());
            int key1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String extraName = com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(517, key1 * 3 % key1 != 0 ? StringDecoder.replace("", 57) : "");
            int key2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            nextActivityIntent.putExtra(extraName,
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(-67, key2 * 5 % key2 != 0 ? StringDecoder.replace("", 4) : ""));
            int key3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            nextActivityIntent.putExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(777, key3 * 2 % key3 != 0 ? StringDecoder.replace("", 112) : ""),
                    view.getTag(R.string.PARAM_3).toString());
            startActivity(nextActivityIntent);
        }
    }

    /**
     * Inflates the fraud alert layout and reads the push code and alert id from the intent. It
     * opens the preferences, attaches the adapter to the shared items list and sets up the title
     * bar. The option buttons, select-all row and right title-bar icon all start hidden;
     * updateList reveals the buttons and select-all later when the loaded alert calls for them.
     */
    @Override
    public void buildUserInterface() {
        int serviceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // The layout inflater is fetched through getSystemService with a service name from
        // StringDecoder.
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(28, serviceKey * 5 % serviceKey != 0
                                ? StringDecoder.replace("", 109) : ""));
        View view = inflater.inflate(R.layout.layout_fraud_alert, null);
        setMainContent(view);
        Intent intent = getIntent();
        int pushKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // Defaults to -1 when the extra is absent, which never matches the 500 checked by the
        // receiver.
        pushCode = intent.getIntExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder
                .substring(4, pushKey * 3 % pushKey == 0 ? "" : StringDecoder.replace("", 7)), -1);
        // Preferences are opened in private mode under a name from StringDecoder; both flags read
        // later come from this file.
        int preferencesKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        preferences = FraudListActivity.this.getSharedPreferences(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(4, preferencesKey * 2 % preferencesKey == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "")),
                MODE_PRIVATE);
        // Without extras alertId keeps its empty default, and the loader then queries the
        // provider's base URI with nothing appended.
        if (this.getIntent().getExtras() != null) {
            Intent extrasIntent = getIntent();
            int alertKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            alertId = extrasIntent.getStringExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(19, alertKey * 5 % alertKey != 0
                                    ? StringDecoder.replace("", 78) : ""));
        }
        listView = (ListView) findViewById(R.id.translistview);
        // This list object is shared with the adapter; updateList and row checkbox changes both
        // act on it.
        items = new ArrayList();
        listView.setAdapter(new FraudTransactionAdapter(this, items));
        this.titleText = (TextView) findViewById(R.id.title_fraud_alert);
        optionButton1 = (Button) findViewById(R.id.button_option_1);
        optionButton1.setOnClickListener(this);
        optionButton1.setVisibility(View.GONE);
        optionButton2 = (Button) findViewById(R.id.button_option_2);
        optionButton2.setOnClickListener(this);
        optionButton2.setVisibility(View.GONE);
        optionButton3 = (Button) findViewById(R.id.button_option_3);
        optionButton3.setOnClickListener(this);
        optionButton3.setVisibility(View.GONE);
        selectAllLayout = (LinearLayout) findViewById(R.id.layout_select_all);
        CheckBox selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        selectAllLayout.setVisibility(View.GONE);
        this.headerText = (TextView) findViewById(R.id.header_before_message);
        // The right icon of the title bar is hidden, made non-focusable and non-clickable, and
        // removed from accessibility so screen readers skip it.
        this.mIconRight = (ImageView) findViewById(R.id.image_main_top_bar_right_button);
        setTitleBar(true, true, true,
                getString(R.string.app_message_fraudHeader_text));
        this.mIconRight.setVisibility(View.GONE);
        this.mIconRight.setFocusable(false);
        this.mIconRight.setClickable(false);
        this.mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Runs when an option button is clicked, with the button's response code as value. It asks
     * AssetsSingleton for a message keyed by the confirmation prefix plus the code and scoped to
     * the alert's group, and falls back to R.string.fraud_confirmation when that message is null
     * or empty. Three markers in the message are turned into tab, newline and carriage return. A
     * blocking dialog then asks for confirmation, and only its Continue button sends the update.
     */
    public void changeFraudTranctionStatus(Object value) {
        String txtValue = "";
        // A null value leaves the suffix empty, so the lookup key is the prefix alone; for value
        // "1" the key is the prefix followed by "1".
        if (value != null) {
            txtValue = String.valueOf(value);
        }
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        String customMessage = assetsSingleton.getDisaplaybleMessage(
                getApplicationContext(),
                getString(R.string.app_fraudalert_confirmationMessagePrefix_title)
                        + txtValue,
                ondotFraudAlertDetail == null ? null : ondotFraudAlertDetail
                        .getGroupId());
        String message = customMessage;
        // Both a missing and an empty custom message fall back to the built-in confirmation text.
        if (message == null || message.length() <= 0) {
            message = getString(R.string.fraud_confirmation);
        }

        // First of three replacements that turn text markers into real control characters before
        // the dialog shows the message.
        int tabKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        message = message.replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                .substring(7, tabKey * 5 % tabKey != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "") : ""), "\t");
        int newLineKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        message = message.replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                .substring(473, newLineKey * 4 % newLineKey == 0 ? "" : StringDecoder.replace("", 83)), "\n");
        int returnKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        message = message.replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                .substring(305, returnKey * 3 % returnKey != 0 ? StringDecoder.replace("", 62) : ""), "\r");
        // Any exception from updateTransactionsState, for example a non-numeric reference id, is
        // swallowed, and no request is sent.
        showBlockingMessage(new DialogClickListener() {
                                @Override
                                public void onButton1Click() {
                                    try {
                                        updateTransactionsState(value);
                                    } catch (Exception e) {
                                    }
                                }
                            }, getString(R.string.are_you_sure), message, getString(R.string.app_global_continue_text),
                getString(R.string.app_global_cancel_text), null);
    }

    /**
     * Removes the selected transactions from the local provider after the server has accepted an
     * update. It gathers the reference id of each selected non-header row and builds a where
     * clause with one placeholder per id from makeQueryPlaceHolder, then calls the content
     * resolver's delete with those arguments.
     */
    public void deleteLocalData() {
        List itemsToDelete = new ArrayList();
        for (ListItem listItem : (ArrayList<ListItem>) items) {
            if ((!listItem.isListHeader())) {
                FraudTransactionRow row = (FraudTransactionRow) listItem;
                if (row.isSelected()) {
                    itemsToDelete.add(row.getTransaction().getFraudAlertReferenceId());
                }
            }
        }

        // With nothing selected no delete call is made, so an empty selection never reaches the
        // provider.
        if (!itemsToDelete.isEmpty()) {
            Uri uri = FraudTransactionsProvider.CONTENT_URI;
            StringBuilder whereClause = new StringBuilder();
            int whereKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            whereClause.append(com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(629, whereKey * 4 % whereKey != 0 ? StringDecoder.replace("", 60) : ""));
            // Placeholder count equals the number of collected ids; three selected rows give three
            // placeholders.
            whereClause.append(OnDotDatabaseUtils.makeQueryPlaceHolder(itemsToDelete
                    .size()));

            String where = whereClause.append("").toString();

            String idList = itemsToDelete.toString().replace("", "").replace("", "");
            int separatorKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String selectionArgs[] = replaceAll(idList,
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(15, separatorKey * 3 % separatorKey == 0 ? ""
                                    : StringDecoder.replace("", 54)), "").split("");
            // The provider at CONTENT_URI decides which rows match the clause and its arguments.
            getContentResolver().delete(uri, where, selectionArgs);
        }

    }

    /**
     * Converts the alert's raw transaction list, one map per transaction, into model objects that
     * carry the alert's group id, then sorts them by reference id. A null list yields an empty
     * result. An element that is not a HashMap throws ClassCastException to the caller; updateList
     * catches and logs it.
     */
    public List<OndotFraudAlertTransactions> getFraudTransactions(List<Object> fraudTransactions, String groupId) {
        List<OndotFraudAlertTransactions> transactionsList = new ArrayList<OndotFraudAlertTransactions>();
        if (fraudTransactions != null) {
            for (Object object : fraudTransactions) {
                if (object == null) {
                    // At the first null element the method returns the transactions built so far,
                    // and that early return skips the sort below.
                    return transactionsList;
                }
                HashMap transactionDict = (HashMap) object;
                OndotFraudAlertTransactions transaction = new OndotFraudAlertTransactions();
                int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The reference id is copied only when its key is present, so a transaction
                // without one keeps whatever the model defaults to.
                if (transactionDict
                        .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(-19, key * 5 % key == 0 ? "" : StringDecoder.replace("", 23))) != null) {
                    int key1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    transaction
                            .setFraudAlertReferenceId(transactionDict
                                    .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                            .substring(2109, key1 * 4 % key1 != 0
                                                    ? StringDecoder.replace("", 9) : ""))
                                    .toString());
                }

                // Optional fields are copied by populateTransaction, which mutates the same
                // object.
                populateTransaction(transactionDict, transaction);
                transaction.setGroupId(groupId);
                transactionsList.add(transaction);
            }
        }
        // The sort compares strings, not numbers: ids "b10", "B2" and "a7" end up as "a7", "b10",
        // "B2", and "10" sorts before "9".
        Collections.sort(transactionsList, (object1, t1) -> {
            return compareByReference(object1, t1);
        });
        return transactionsList;
    }

    /**
     * Copies the correlation id, transaction details, response code and update time into the
     * transaction. Each field is read through toString only when its key maps to a non-null value,
     * so absent keys leave the model field untouched. Returns the same object it was given.
     */
    private OndotFraudAlertTransactions populateTransaction(
            HashMap transactionDict, OndotFraudAlertTransactions transaction) {
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (transactionDict
                .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(3, key * 4 % key == 0 ? "" : StringDecoder.replace("", 18))) != null) {
            int key1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            transaction
                    .setFraudAlertCorelationId(transactionDict
                            .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                    .substring(53, key1 * 4 % key1 != 0
                                            ? StringDecoder.replace("", 51) : ""))
                            .toString());
        }

        int key2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (transactionDict
                .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(3, key2 * 2 % key2 == 0 ? "" : StringDecoder.replace("", 101))) != null) {
            int key3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            transaction
                    .setFraudTransactionDetails(transactionDict
                            .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                    .substring(-49, key3 * 2 % key3 != 0
                                            ? StringDecoder.replace("", 97) : ""))
                            .toString());
        }

        int key4 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (transactionDict
                .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(133, key4 * 3 % key4 == 0 ? "" : StringDecoder.replace("", 106))) != null) {
            int key5 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            transaction
                    .setFraudResponseCode(transactionDict
                            .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                    .substring(114, key5 * 4 % key5 != 0
                                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, "")
                                            : ""))
                            .toString());
        }

        int key6 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (transactionDict
                .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(4, key6 * 2 % key6 == 0 ? "" : StringDecoder.replace("", 108))) != null) {
            int key7 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            transaction
                    .setFraudAlertUpdateTime(transactionDict
                            .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                    .substring(43, key7 * 3 % key7 != 0
                                            ? StringDecoder.replace("", 119) : ""))
                            .toString());
        }

        return transaction;

    }

    /**
     * Comparator for the sort. String.compareToIgnoreCase throws on a null receiver or argument;
     * that exception is caught and the pair is treated as equal, so transactions without a
     * reference id keep no defined position.
     */
    private static int compareByReference(
            OndotFraudAlertTransactions object1, OndotFraudAlertTransactions t1) {
        try {
            return object1.getFraudAlertReferenceId().compareToIgnoreCase(
                    t1.getFraudAlertReferenceId());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The notification-flow handler runs before the normal back handling. If it throws,
     * super.onBackPressed is skipped and the press is ignored.
     */
    @Override
    public void onBackPressed() {
        try {

            handleBackPressForNotificationFlow();
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * Only the three option buttons register this activity as their click listener, so the tag
     * passed on is the response code set by configureOptionButton.
     */
    @Override
    public void onClick(View view) {
        try {
            changeFraudTranctionStatus(view.getTag());
        } catch (Exception e) {
        }
    }

    /**
     * Starts loader 0 and handles launches from a push notification. When the push code extra is
     * present and equals 500, it resets the shared PushNavHander and marks navigation as
     * push-driven. It copies the key and id extras when they are present and non-empty. If the
     * handler reports the passcode screen as open, it relaunches PasscodeActivity, reordered to
     * the front, with request code 1007.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLoader(new int[]{0});
        int pushKey = StringDecoder.replace();
        // Without this extra the push branch is skipped entirely, and a normal launch only starts
        // the loader.
        if (getIntent().hasExtra(
                StringDecoder.replace(pushKey * 5 % pushKey == 0 ? "" : StringDecoder.replace("", 24), 5))) {
            int codeKey = StringDecoder.replace();
            if (getIntent()
                    .getExtras()
                    .getInt(StringDecoder.replace(codeKey * 5 % codeKey != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "") : "", 52))
                    == 500) {
                // Values left over from an earlier push are cleared before this push's key and id
                // are stored.
                PushNavHander.getSharedInstance(this).resetValues();
                PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);

                int keyExtraKey = StringDecoder.replace();
                if (getIntent()
                        .hasExtra(StringDecoder.replace(keyExtraKey * 5 % keyExtraKey != 0
                                ? StringDecoder.replace("", 107) : "", 1121))) {
                    int keyValueKey = StringDecoder.replace();
                    // The key and id are each checked for presence before their length is read, so
                    // getStringExtra never returns null at that point.
                    if (getIntent()
                            .getStringExtra(StringDecoder.replace(keyValueKey * 3 % keyValueKey == 0 ? ""
                                    : StringDecoder.replace("", 79), 112))
                            .length() > 0) {
                        int setKeyKey = StringDecoder.replace();
                        PushNavHander.getSharedInstance(this).setKey(
                                getIntent()
                                        .getStringExtra(StringDecoder.replace(setKeyKey * 5 % setKeyKey != 0
                                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, "")
                                                : "", 32)));

                        int idExtraKey = StringDecoder.replace();
                        if (getIntent()
                                .hasExtra(StringDecoder.replace(idExtraKey * 3 % idExtraKey == 0 ? ""
                                        : StringDecoder.replace("", 99), 6))) {
                            int idValueKey = StringDecoder.replace();
                            if (getIntent()
                                    .getStringExtra(StringDecoder.replace(idValueKey * 5 % idValueKey == 0 ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, ""), 3481))
                                    .length() > 0) {
                                int setIdKey = StringDecoder.replace();
                                PushNavHander.getSharedInstance(this).setId(
                                        getIntent()
                                                .getStringExtra(StringDecoder.replace(setIdKey * 4 % setIdKey == 0 ? ""
                                                        : StringDecoder.replace("", 99), 107)));
                            }

                        }
                    }

                }

                // This passcode check runs for every code-500 launch, whether or not a key or id
                // extra was stored.
                if (PushNavHander.getSharedInstance(this)
                        .isPasscodeScreenOpened()) {
                    Intent resultIntent = new Intent(getApplicationContext(),
                            PasscodeActivity.class);
                    resultIntent
                            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    int passcodeKey = StringDecoder.replace();
                    resultIntent
                            .putExtra(
                                    StringDecoder.replace(passcodeKey * 5 % passcodeKey != 0
                                            ? StringDecoder.replace("", 126) : "", 6), 0);
                    // The launch goes through the BaseActivity result wrapper, with request code
                    // 1007 identifying this passcode request.
                    getStartActivityForResultWrapper().launch(resultIntent,
                            1007, this);
                }

            }

        }

    }

    /**
     * Only loader id 0, the one onCreate starts, gets a CursorLoader; any other id returns null.
     * The URI is the provider's content URI with alertId appended directly, and the projection is
     * the static column list. There is no selection, and the sort order is a string from
     * StringDecoder.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        if (id == 0) {
            Uri uri = Uri.parse(FraudTransactionsProvider.CONTENT_URI.toString()
                    + "" + alertId);
            int sortKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            loader = new CursorLoader(this, uri, projection,
                    null, null, com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(43, sortKey * 5 % sortKey != 0 ? StringDecoder.replace("", 71) : ""));
        }
        return loader;
    }

    /**
     * Handles controller responses. Null responses and missing response data are ignored, and
     * isValidSession decides whether to stop early. Status 2 shows the server message as a toast
     * when it is non-empty. Status 0 for the update operation hides the header, deletes the
     * selected local rows and requests both the alert data and the message list again. Status 4
     * for a second operation shows a partial-success toast.
     */
    @Override
    public void onData(Map<String, Object> mcsResponse) {
        if (mcsResponse == null) {
            return;
        }
        Map<String, Object> responseData = getResponseData(mcsResponse);
        int status = getStatusCode(responseData);
        String opId = getOpId(mcsResponse);
        if (isValidSession(opId)) {
            return;
        }

        if (responseData == null) {
            return;
        }
        String message = getMessage(responseData);
        // Status 0 is matched to one operation id, while the status 4 branch below compares opId
        // with a different StringDecoder string.
        if (status == 2) {
            if (message.length() > 0) {
                showToast(message, false);
            }
        } else if (status == 0) {
            int updateKey = StringDecoder.replace();
            if (opId
                    .equalsIgnoreCase(StringDecoder.replace(updateKey * 2 % updateKey == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(124, ""), 62))) {
                headerText.setVisibility(View.GONE);
                // deleteLocalData runs before the refresh requests because it reads the rows'
                // current selection, which updateList discards whenever it rebuilds items.
                deleteLocalData();
                requestData();
                updatedMessageList();

            }

        }

        // Runs after and independently of the status branches above, so a status 4 reply for this
        // operation gets its toast whatever happened before.
        int partialKey = StringDecoder.replace();
        if (opId
                .equalsIgnoreCase(StringDecoder.replace(partialKey * 4 % partialKey == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""), 3))) {
            if (status == 4) {
                showToast(getApplicationContext().getString(
                        R.string.app_partial_success_messages), true);
            }
        }

    }

    /**
     * Nothing to release: onLoadFinished copies every value out of the cursor as a string.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Asks BaseActivity to move focus to the title bar, passing a 500 ms delay; exceptions from
     * either call are swallowed.
     */
    @Override
    public void onPostResume() {
        try {
            super.onPostResume();

            super.requestTitleBarFocus(500L);
        } catch (Exception e) {
        }
    }

    /**
     * Registers the push receiver when returning to the foreground; the null check keeps a second
     * onResume without an onStop from registering twice.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (pushReceiver == null) {
                registerPushReceiver();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters the receiver and clears the field so the next onResume registers a fresh one.
     */
    @Override
    public void onStop() {

        super.onStop();

        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }

    }

    /**
     * Creates the controller on first use and asks it for this alert's data. The alert id goes
     * into a one-element list stored under a single key in the post parameters, and the operation
     * name comes from StringDecoder.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new FraudTransactionViewController(this, this);
        }
        ArrayList getParams = new ArrayList();
        getParams.add(alertId);
        Map postParams = new HashMap();
        int paramKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        postParams
                .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(5, paramKey * 5 % paramKey != 0 ? StringDecoder.replace("", 6) : ""),
                        getParams);

        int operationKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller
                .requestData(
                        com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(1539, operationKey * 4 % operationKey != 0
                                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "")
                                        : ""), postParams);

    }

    /**
     * Fills the option buttons from the alert's response options. A null or empty list returns at
     * once and leaves the buttons hidden. The three buttons share one LayoutParams object with
     * full width and height and raw pixel margins of 15 left, 15 right and 20 top. Each non-null
     * option is trimmed into a response code, " 1 " becoming "1", and given a display label from
     * the assets.
     */
    public void setOptionButtons(ArrayList<Object> list,
                                 LinearLayout buttonLayout) {
        if (list == null || list.isEmpty()) {
            return;
        }

        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        layoutParams.topMargin = 20;
        optionButton1.setLayoutParams(layoutParams);
        optionButton2.setLayoutParams(layoutParams);
        optionButton3.setLayoutParams(layoutParams);

        for (int index = 0; index < list.size(); index++) {
            if (list.get(index) != null) {
                String responseCode = list.get(index).toString().trim();
                String groupName = getApplicationContext().getString(
                        R.string.app_default_group_id);
                // The alert's group id is used when it is non-null and non-empty; otherwise the
                // app's default group id resource applies. ondotFraudAlertDetail must be non-null
                // here, which holds when updateList calls this.
                if (ondotFraudAlertDetail.getGroupId() != null
                        && !ondotFraudAlertDetail.getGroupId().equals("")) {
                    groupName = ondotFraudAlertDetail.getGroupId();
                }

                int assetKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String assetName = com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(125, assetKey * 3 % assetKey != 0 ? StringDecoder.replace("", 94) : "");
                int sectionKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String sectionName = com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(93, sectionKey * 3 % sectionKey == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18, ""));
                int labelKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The label is looked up by asset name, response code, section name, a fourth
                // StringDecoder string and group name; an empty label makes showOptionButton skip
                // the option.
                String labelText = OnDotAppUtils.getDisplayLabelFromAsset(this,
                        assetName,
                        responseCode,
                        sectionName,
                        com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(212, labelKey * 4 % labelKey == 0 ? ""
                                        : StringDecoder.replace("", 40)), groupName);

                showOptionButton(responseCode, labelText, buttonLayout);

            }
        }

    }

    /**
     * Configures the button chosen by optionIndex, but only when the response code is non-null and
     * the label is non-empty; otherwise the button stays hidden.
     */
    private void showOptionButton(String responseCode, String text,
                                  LinearLayout buttonLayout) {
        if (responseCode != null && optionIndex == 0 && text.length() > 0) {
            configureOptionButton(text, responseCode, optionButton1,
                    buttonLayout);
        } else if (responseCode != null && optionIndex == 1 && text.length() > 0) {
            configureOptionButton(text, responseCode, optionButton2,
                    buttonLayout);
        } else if (responseCode != null && optionIndex == 2 && text.length() > 0) {
            configureOptionButton(text, responseCode, optionButton3,
                    buttonLayout);
        }

    }

    /**
     * Shows the "action required" header and the button layout, and stores the response code in
     * the button's tag, which onClick hands to changeFraudTranctionStatus.
     */
    private void configureOptionButton(String text, String responseCode,
                                       Button optionButton, LinearLayout buttonLayout) {
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(getString(R.string.title_action_required));
        buttonLayout.setVisibility(View.VISIBLE);
        optionButton.setText(text);
        optionButton.setTag(responseCode);
        optionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the screen from ondotFraudAlertDetail. It sets the title from the alert message,
     * hides the buttons and header and shows them again only for two-way alerts that have response
     * options. It shows select-all when the preference flag is set and refills items with one row
     * per transaction, each selected as isChecked says. It then hides select-all for fewer than
     * two rows and notifies the adapter.
     */
    public void updateList(boolean isChecked) {
        if (ondotFraudAlertDetail != null) {
            if (ondotFraudAlertDetail.getFraudAlertMessage() != null) {
                String message = ondotFraudAlertDetail.getFraudAlertMessage()
                        .trim();
                int tabKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Markers in the message become tab, newline and carriage return.
                message = message
                        .replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                        .substring(3, tabKey * 4 % tabKey == 0 ? ""
                                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, "")),
                                "\t");
                int newLineKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                message = message
                        .replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                        .substring(137, newLineKey * 4 % newLineKey == 0 ? ""
                                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "")),
                                "\n");
                int returnKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                message = message
                        .replace(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                        .substring(3, returnKey * 3 % returnKey != 0
                                                ? StringDecoder.replace("", 80) : ""),
                                "\r");

                int spaceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Runs after the marker replacements, so tabs created from markers above are also
                // replaced here, together with any tab already in the message.
                message = message
                        .replace("\t", com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(4, spaceKey * 2 % spaceKey != 0
                                        ? StringDecoder.replace("", 86) : ""));

                titleText.setText(message);
            }
        }

        // Buttons and header are hidden on every rebuild so options from an earlier load do not
        // stay visible.
        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonLayout.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);

        try {
            // With no alert loaded this dereference throws and the catch below logs it, leaving
            // the buttons hidden.
            if (ondotFraudAlertDetail.getFraudResponseOptions() != null) {
                if (ondotFraudAlertDetail.isTwoWayAlert()) {

                    // The response options are stored as JSON text; the list of options sits under
                    // a single key of the parsed map.
                    Map<String, Object> jsonObjectMap = OndotJSONUtils
                            .toMap(ondotFraudAlertDetail.getFraudResponseOptions()
                                    .toString());

                    int optionsKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    setOptionButtons(
                            (ArrayList<Object>) jsonObjectMap
                                    .get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                            .substring(106, optionsKey * 5 % optionsKey != 0
                                                    ? StringDecoder.replace("", 49) : "")),
                            buttonLayout);

                }

            }
        } catch (Exception exception) {
            int errorKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            logger.error(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(12, errorKey * 3 % errorKey != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "")
                                    : ""), exception.getMessage());
        }

        int preferenceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // When this flag is off, selectAllChecked keeps its previous value, so rows keep whatever
        // checkbox visibility it already had.
        boolean isCheckboxVisible = this.preferences
                .getBoolean(
                        com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(140, preferenceKey * 4 % preferenceKey != 0
                                        ? StringDecoder.replace("", 111) : ""), false);
        if (isCheckboxVisible) {
            selectAllChecked = true;
            selectAllLayout.setVisibility(View.VISIBLE);
        }
        boolean hideSelectAllCheckBox = false;
        List items = new ArrayList();
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Cleared in place because the adapter holds this same list.
        this.items.clear();
        List<OndotFraudAlertTransactions> fraudTransactions = new ArrayList<OndotFraudAlertTransactions>();

        // If parsing fails the list stays empty and the screen shows no transactions.
        try {
            fraudTransactions = getFraudTransactions(
                    ondotFraudAlertDetail.getAllFraudAlertTransactoinsList(),
                    ondotFraudAlertDetail.getGroupId());
        } catch (Exception e) {
            int errorKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            logger.error(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(162, errorKey * 2 % errorKey == 0 ? ""
                                    : StringDecoder.replace("", 100)), e.getMessage());
        }

        Iterator listIterator = fraudTransactions.iterator();
        while (listIterator.hasNext()) {
            OndotFraudAlertTransactions transaction = (OndotFraudAlertTransactions) listIterator
                    .next();

            // Every row is new, so it starts with the selection passed in and the current checkbox
            // visibility.
            FraudTransactionRow transactionRow = new FraudTransactionRow(
                    transaction);
            if (!this.items.contains(transactionRow)) {
                transactionRow.setSelected(isChecked);
                transactionRow.setCheckboxVisible(selectAllChecked);
                this.items.add(transactionRow);
            }
        }

        // Zero or one row hides select-all even when the preference flag is on; with one
        // transaction there is nothing to select in bulk.
        if (this.items.size() <= 1) {
            hideSelectAllCheckBox = true;
        }
        if (hideSelectAllCheckBox) {
            selectAllLayout.setVisibility(View.GONE);
        }

        items.clear();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();

    }

    /**
     * Adapter over the activity's shared items list. getView inflates a fresh row view on every
     * call instead of reusing convertView, and binds the checkbox, the title text, the detail
     * arrow and three tags that onRowClicked reads.
     */
    public class FraudTransactionAdapter extends BaseAdapter {
        LayoutInflater inflater;

        ArrayList items;

        Context context;

        /**
         * Writes a checkbox change back to the row stored in the checkbox's tag, so later reads of
         * items see the user's selection.
         */
        CheckBox.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            onRowCheckedChanged(buttonView, isChecked);
        };

        /**
         * The list must be an ArrayList, since it is cast to one; buildUserInterface passes the
         * activity's items.
         */
        public FraudTransactionAdapter(Context context, List inboxList) {
            this.context = context;
            this.items = (ArrayList) inboxList;
            int serviceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            this.inflater = (LayoutInflater) context.getSystemService(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(-46, serviceKey * 4 % serviceKey != 0
                                    ? StringDecoder.replace("", 125) : ""));
        }

        /**
         * A null list makes size throw, which is reported as zero rows.
         */
        @Override
        public int getCount() {
            try {
                return this.items.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The tag is the FraudTransactionRow bound in getView; a missing or wrong tag throws and
         * the change is dropped.
         */
        private void onRowCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
            try {
                FraudTransactionRow item = (FraudTransactionRow) buttonView
                        .getTag();
                item.setSelected(isChecked);
            } catch (Exception e) {
            }
        }

        /**
         * Returns null if binding throws, for example when an entry is not a FraudTransactionRow.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ListItem item = (ListItem) items.get(position);

                FraudTransactionRow transactionRow = (FraudTransactionRow) item;

                convertView = inflater.inflate(R.layout.row_fraud_alert_list,
                        null);
                View v = convertView
                        .findViewById(R.id.checkbox);

                CheckBox checkbox = (CheckBox) v;
                TextView textTitle = (TextView) convertView
                        .findViewById(R.id.txtTitle);
                // The tag is set and the state applied before the listener is attached, so setting
                // the initial checked state does not write back into the row.
                if (transactionRow.isCheckboxVisible()) {
                    checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                    checkbox.setTag(transactionRow);
                    checkbox.setChecked(transactionRow.isSelected());
                    checkbox.setOnCheckedChangeListener(checkedChangeListener);
                    // Rows with a visible checkbox align their title left beside it; rows without
                    // one center the title.
                    textTitle.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
                } else {
                    checkbox.setVisibility(View.GONE);
                    textTitle.setGravity(Gravity.CENTER);
                }
                textTitle.setText(transactionRow.getTransaction()
                        .getFraudTransactionDetails());
                // The arrow shows only when a correlation id exists, which matches onRowClicked
                // opening details only when PARAM_1 is non-null.
                if (transactionRow.getTransaction().getFraudAlertCorelationId() != null) {
                    ImageView rightArrowImage = (ImageView) convertView
                            .findViewById(R.id.arrow_right_list_row);
                    rightArrowImage.setVisibility(View.VISIBLE);
                }
                // PARAM_1 holds the correlation id, PARAM_2 the reference id and PARAM_3 the group
                // id; onRowClicked reads PARAM_1 and PARAM_3.
                convertView.setTag(
                        R.string.PARAM_1,
                        transactionRow.getTransaction()
                                .getFraudAlertCorelationId());
                convertView.setTag(
                        R.string.PARAM_2,
                        transactionRow.getTransaction().getFraudAlertReferenceId());
                convertView.setTag(R.string.PARAM_3, transactionRow
                        .getTransaction().getGroupId());
                convertView.setOnClickListener(rowClickListener);

                return convertView;
            } catch (Exception e) {
                return null;
            }

        }

    }

    /**
     * Shared click listener for every row view, set in getView.
     */
    View.OnClickListener rowClickListener = (view) -> {
        onRowClicked(view);
    };

    /**
     * Sends the user's answer to the controller. The post parameters hold the alert id, the
     * response code and a list with one map per row. Each map holds the row's reference id parsed
     * as a long plus the same response code. Example with the flag off: rows "101" and "102" and
     * code "1" give two maps, 101 with "1" and 102 with "1". A non-numeric reference id makes
     * Long.parseLong throw out of this method.
     */
    public void updateTransactionsState(Object responseCode) {
        if (controller == null) {
            controller = new FraudTransactionViewController(this, this);
        }

        Map<String, Object> postParams = new HashMap<String, Object>();
        int alertKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        postParams
                .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(3, alertKey * 4 % alertKey == 0 ? ""
                                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "")),
                        alertId);
        int responseKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        postParams
                .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(3, responseKey * 3 % responseKey == 0 ? ""
                                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(53, "")),
                        responseCode);
        List transactionObjectsList = new ArrayList();
        for (ListItem listItem : (ArrayList<ListItem>) items) {
            if ((!listItem.isListHeader())) {
                int preferenceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // With this preference flag on, only rows the user ticked are sent; with it off,
                // every non-header row is sent whatever its checkbox state.
                if (preferences
                        .getBoolean(
                                com.beltera.mcs.views.creditwellness.program.StringDecoder
                                        .substring(18, preferenceKey * 4 % preferenceKey != 0
                                                ? StringDecoder.replace("", 86) : ""),
                                false)) {
                    FraudTransactionRow row = (FraudTransactionRow) listItem;
                    if (row.isSelected()) {
                        Map fraudTransactionRef = new HashMap<String, Object>();
                        int referenceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        fraudTransactionRef
                                .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                                .substring(3, referenceKey * 4 % referenceKey != 0
                                                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, "")
                                                        : ""),
                                        Long.parseLong(row.getTransaction()
                                                .getFraudAlertReferenceId()));
                        int codeKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        fraudTransactionRef
                                .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                                .substring(108, codeKey * 2 % codeKey == 0 ? ""
                                                        : StringDecoder.replace("", 11)),
                                        responseCode);
                        transactionObjectsList.add(fraudTransactionRef);
                    }
                } else {
                    Map fraudTransactionRef = new HashMap<String, Object>();
                    int referenceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    fraudTransactionRef.put(
                            com.beltera.mcs.views.creditwellness.program.StringDecoder
                                    .substring(-11, referenceKey * 5 % referenceKey != 0
                                            ? StringDecoder.replace("", 19) : ""),
                            Long.parseLong(((FraudTransactionRow) listItem)
                                    .getTransaction().getFraudAlertReferenceId()));
                    int codeKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    fraudTransactionRef
                            .put(com.beltera.mcs.views.creditwellness.program.StringDecoder
                                            .substring(429, codeKey * 2 % codeKey != 0
                                                    ? StringDecoder.replace("", 65) : ""),
                                    responseCode);
                    transactionObjectsList.add(fraudTransactionRef);
                }
            }
        }
        // The collected row list is added last, under its own key, before the operation is sent.
        int listKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        postParams.put(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(46, listKey * 5 % listKey == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(106, "")),
                transactionObjectsList);
        int operationKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller
                .requestData(
                        com.beltera.mcs.views.creditwellness.program.StringDecoder
                                .substring(45, operationKey * 2 % operationKey != 0
                                        ? StringDecoder.replace("", 39) : ""), postParams);
    }

    /**
     * Asks the controller for another operation, with a name from StringDecoder and no parameters;
     * onData calls this after a successful update.
     */
    public void updatedMessageList() {
        if (controller == null) {
            controller = new FraudTransactionViewController(this, this);
        }
        int operationKey = StringDecoder.replace();
        controller.requestData(
                StringDecoder.replace(operationKey * 2 % operationKey == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, ""),
                        4),
                null);
    }

    /**
     * Exceptions from the rebuild are swallowed so the checkbox change itself never throws.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            updateList(isChecked);
        } catch (Exception e) {
        }
    }

    /**
     * List entry pairing one transaction with two flags: whether the user selected it and whether
     * its checkbox is shown. getView reads both flags, the checkbox listener writes the selection,
     * and deleteLocalData and updateTransactionsState read the selection back.
     */
    public class FraudTransactionRow implements ListItem {
        private boolean selected = false;

        private boolean checkboxVisible = false;

        public OndotFraudAlertTransactions getTransaction() {
            return transaction;
        }

        public void setCheckboxVisible(boolean checkboxVisible) {
            try {
                this.checkboxVisible = checkboxVisible;
            } catch (Exception e) {
            }
        }

        public void setSelected(boolean selected) {
            try {
                this.selected = selected;
            } catch (Exception e) {
            }
        }

        public boolean isCheckboxVisible() {
            return checkboxVisible;
        }

        OndotFraudAlertTransactions transaction;

        public FraudTransactionRow(OndotFraudAlertTransactions transaction) {
            this.transaction = transaction;
        }

        public boolean isSelected() {
            return selected;
        }

        @Override
        public boolean isListHeader() {
            return false;
        }

    }

    /**
     * After BaseActivity's handling, builds the alert from loader 0's cursor and rebuilds the list
     * once all rows are read. Each cursor row replaces ondotFraudAlertDetail with a fresh object,
     * so with several rows the last one wins. A row that fails partway keeps the fields set before
     * the failure and is logged. updateList(false) then starts every transaction unselected.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        super.onLoadFinished(loader, c);
        // A null cursor or any other loader id leaves the screen as it was and skips the rebuild.
        if (c != null && loader.getId() == 0) {
            while (c.moveToNext()) {
                try {
                    ondotFraudAlertDetail = new OndotFraudAlert();
                    int referenceKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setFraudAlertReferenceId(c
                            .getString(c.getColumnIndex(StringDecoder
                                    .replace(referenceKey * 3 % referenceKey != 0
                                            ? StringDecoder.replace("", 106) : "", -16))));
                    int messageKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setFraudAlertMessage(c
                            .getString(c.getColumnIndex(StringDecoder
                                    .replace(messageKey * 2 % messageKey == 0 ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, ""),
                                            837))));
                    int optionsKey = StringDecoder.replace();
                    ondotFraudAlertDetail
                            .setFraudResponseOptions(c
                                    .getString(c.getColumnIndex(StringDecoder
                                            .replace(optionsKey * 4 % optionsKey == 0 ? ""
                                                    : StringDecoder.replace("", 12), 5))));
                    int codeKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setFraudResponseCode(c.getString(c
                            .getColumnIndex(StringDecoder
                                    .replace(codeKey * 2 % codeKey == 0 ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, ""),
                                            -53))));
                    int statusKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setFraudStatusId(c
                            .getString(c.getColumnIndex(StringDecoder
                                    .replace(statusKey * 2 % statusKey != 0
                                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(40, "")
                                            : "", 41))));
                    int twoWayKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setTwoWayFraud(c
                            .getString(c.getColumnIndex(StringDecoder
                                    .replace(twoWayKey * 2 % twoWayKey == 0 ? ""
                                            : StringDecoder.replace("", 32), 35))));
                    int groupKey = StringDecoder.replace();
                    ondotFraudAlertDetail.setGroupId(c.getString(c
                            .getColumnIndex(StringDecoder
                                    .replace(groupKey * 5 % groupKey == 0 ? ""
                                            : StringDecoder.replace("", 106), 5))));
                    int transactionsKey = StringDecoder.replace();
                    // The transactions are stored as one string column, which getFraudTransactions
                    // later receives as a list of maps through getAllFraudAlertTransactoinsList.
                    ondotFraudAlertDetail
                            .setAllFraudTransactions(c.getString(c.getColumnIndex(StringDecoder
                                    .replace(transactionsKey * 4 % transactionsKey == 0 ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, ""),
                                            5))));

                } catch (Exception e) {
                    // A failure on one row is logged with its message and the loop moves on to the
                    // next cursor row.
                    int errorKey = StringDecoder.replace();
                    logger.error(
                            StringDecoder.replace(errorKey * 2 % errorKey == 0 ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 6),
                            e.getMessage());

                }
            }

            // Runs once after the loop, even when the cursor had no rows; ondotFraudAlertDetail
            // may then still be null, a case updateList catches and logs.
            updateList(false);
        }

    }

}
