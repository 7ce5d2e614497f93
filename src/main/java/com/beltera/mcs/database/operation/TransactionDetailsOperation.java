/*
 * Turns a parsed server response held in params into database rows for a batch of transactions,
 * running before the inherited background logic. addToTransactionList reads a status code from the
 * response and, only for codes 0 and 4, walks the list of transaction maps. For each non-empty map
 * it builds one transaction row, plus optional attachment, item, enrichment and raw-JSON rows
 * through the private value builders. Rows collect in five lists during the loop and are
 * bulk-inserted through their content providers after it, with transactions last.
 * getOtoShownRefIds is a static query on the transactions provider that the loop uses to set an
 * extra column on matching transactions. The shared TransactionsCurrentValue batch id list is
 * cleared at the start of each run.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.AttachmentsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetailsOperation extends OndotDatabaseAsync {
    public static final String TRANSACTION_ID = "";
    public static final String TRANSACTION_REFERENCE_ID = "";
    public static final String TRANSACTION_MERCHANT_CLASS_ID = "";

    public static final String KEY_TRANSACTION_ACTIVE = "";
    public static final String KEY_TRANSACTION_COF_TYPE = "";
    public static final String KEY_TRANSACTION_COF_STATUS = "";
    public static final String TRANSACTION_DISPUTE_INFO = "";
    public static final String KEY_TRANSACTION_NEED_FEEDBACK = "";
    public static final String TRANSACTION_MERCHANT_CLASS = "";
    public static final String KEY_TRANSACTION_STATUS_REASON = "";
    public static final String ENRICHMENT_DATA = "";
    public static final String KEY_TRANSACTION_DETECTION_REASON = "";
    public static final String TRANSACTION_STATUS_CODE = "";
    public static final String TRANSACTION_DISPUTABLE = "";

    /**
     * No-argument constructor leaves params, responseListener and requestTag unset; with params
     * null, addToTransactionList only clears the shared batch id list and writes nothing.
     */
    public TransactionDetailsOperation() {
    }

    /**
     * Stores the response map, the listener and the tag in inherited fields. addToTransactionList
     * may later overwrite requestTag with the status code read from params, so the tag passed here
     * survives only when the response has no status entry.
     */
    public TransactionDetailsOperation(String requestTag, Map<String, Object> params,
                                       ConnectorResponseListener responseListener) {
        this.params = params;
        this.responseListener = responseListener;
        this.requestTag = requestTag;
    }

    /**
     * Runs the database writes synchronously on the background thread first and then hands over to
     * the inherited implementation, so whatever the parent does next sees the stored rows and the
     * possibly rewritten requestTag. At least one Context must be passed, since contexts[0] throws
     * on an empty array.
     */
    @Override
    public String doInBackground(Context... contexts) {
        addToTransactionList(contexts[0]);
        return super.doInBackground(contexts);
    }

    /**
     * Builds one row holding a reference id, the subscriber credential and a JSON copy of a whole
     * transaction map. The caller passes the transaction's own credential as accountRef, which is
     * null when the map lacks that field.
     */
    private ContentValues createAttributeValues(String accountRef, String uniqueSubscriberCredentials, String jsonString) {
        ContentValues attributeValues = new ContentValues();
        attributeValues.put(StringDecoder.replace("", 621), accountRef);
        attributeValues.put(StringDecoder.replace("", -10), uniqueSubscriberCredentials);
        attributeValues.put(StringDecoder.replace("", 2091), jsonString);
        return attributeValues;
    }

    /**
     * Converts an untyped list of attachment maps into rows, each tagged with the given account
     * reference and, when not null, the transaction id. A null or empty list yields an empty list
     * rather than null, so callers can addAll without a check.
     */
    private List createValuesList(Object objAttachments, String accountReferenceId,
                                  String transactionId) {
        // Unchecked cast: a value that is not a List fails here with ClassCastException, while
        // list elements that are not maps fail later inside the loop.
        List<Map<String, Object>> attachments =
                (List<Map<String, Object>>) objAttachments;
        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        if (attachments != null && !attachments.isEmpty()) {
            for (Map<String, Object> attachment : attachments) {
                ContentValues attachmentValues = new ContentValues();

                attachmentValues.put(StringDecoder.replace("", 1591), accountReferenceId);
                // A null transaction id leaves that column out of the row instead of storing a
                // null.
                if (transactionId != null)
                    attachmentValues.put(StringDecoder.replace("", 35), transactionId);

                // Optional fields are copied as their toString() text and left out of the row when
                // the presence check finds no non-null value.
                if (attachment.get(StringDecoder.replace("", 50)) != null)
                    attachmentValues.put(StringDecoder.replace("", 1551),
                            attachment.get(StringDecoder.replace("", 1295)).toString());

                if (attachment.get(StringDecoder.replace("", 166)) != null)
                    attachmentValues.put(StringDecoder.replace("", 465),
                            attachment.get(StringDecoder.replace("", 49)).toString());

                // One row is added per list element, so the output keeps the input order and
                // length.
                valuesList.add(attachmentValues);
            }
        }

        return valuesList;
    }

    /**
     * Same list walk as createValuesList, but the per-item row comes from createTransactionValues,
     * so these rows carry the account reference and up to five copied fields and no transaction
     * id.
     */
    private List createValuesListWithContext(Context context, String accountReferenceId,
                                             Object objAttachments) {
        List<Map<String, Object>> attachments =
                (List<Map<String, Object>>) objAttachments;
        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        // A null or empty list returns the empty valuesList, and the caller's addAll then adds
        // nothing.
        if (attachments != null && !attachments.isEmpty()) {
            for (Map<String, Object> attachment : attachments) {
                ContentValues attachmentValues = createTransactionValues(attachment, accountReferenceId,
                        context);
                valuesList.add(attachmentValues);
            }
        }

        return valuesList;
    }

    /**
     * Builds one row from a single item map: the account reference is written unconditionally, the
     * other five columns only when their presence check passes, each stored as text. When no check
     * passes, the row holds just the reference.
     */
    private ContentValues createTransactionValues(Map<String, Object> transaction,
                                                  String accountReferenceId, Context context) {
        ContentValues transactionValues = new ContentValues();
        transactionValues.put(StringDecoder.replace("", 34), accountReferenceId);

        // Each block tests one map value for null before reading a value with toString(), so
        // absent fields produce no column rather than a null entry.
        if (transaction.get(StringDecoder.replace("", -113)) != null)
            transactionValues.put(StringDecoder.replace("", -61),
                    transaction.get(StringDecoder.replace("", 2223)).toString());

        if (transaction.get(StringDecoder.replace("", 106)) != null) {
            transactionValues.put(StringDecoder.replace("", 5),
                    transaction.get(StringDecoder.replace("", 1947)).toString());
        }

        if (transaction.get(StringDecoder.replace("", 7)) != null) {
            transactionValues.put(StringDecoder.replace("", 59),
                    transaction.get(StringDecoder.replace("", 5)).toString());
        }

        if (transaction.get(StringDecoder.replace("", 8)) != null) {
            transactionValues.put(StringDecoder.replace("", 35),
                    transaction.get(StringDecoder.replace("", -47)).toString());
        }

        if (transaction.get(StringDecoder.replace("", 3)) != null) {
            transactionValues.put(StringDecoder.replace("", 149),
                    transaction.get(StringDecoder.replace("", 1107)).toString());
        }

        return transactionValues;
    }

    /**
     * Runs one synchronous query against the transactions provider and returns the values of its
     * single projected column for the matching rows, in cursor order. Duplicates are kept, and a
     * null cursor gives an empty list.
     */
    public static List<String> getOtoShownRefIds(Context context) {
        List<String> refIds = new ArrayList<String>();
        // Only one column is requested, which is why the loop below reads index 0.
        String[] projection = new String[]{StringDecoder.replace("", -56)};
        String selection = StringDecoder.replace("", 4);
        String[] selectionArgs = new String[]{""};
        Cursor cursor =
                context.getContentResolver().query(TransactionsProvider.CONTENT_URI, projection, selection, selectionArgs,
                        null);
        // ContentResolver.query can return null, for example when the provider cannot be reached;
        // that case falls through to an empty result.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String refId = cursor.getString(0);
                refIds.add(refId);
            }
            // The cursor is closed once iteration ends so its window and database resources are
            // released before returning.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // The returned list is a new ArrayList owned by the caller; addToTransactionList only
        // reads it with contains.
        return refIds;
    }

    /**
     * Performs the whole write for one response: checks the status, builds rows for the non-empty
     * transaction maps and bulk-inserts them. It returns nothing. Failures other than the caught
     * JSON and URL-encoding ones, such as a non-numeric status or a wrongly typed field, propagate
     * out and leave the batch unwritten, because no insert happens before the loop ends.
     */
    public void addToTransactionList(Context context) {

        // The shared batch id list is cleared before params is checked, so even a call with no
        // params or a rejected status leaves it empty.
        TransactionsCurrentValue.getSharedInstance().clearBatchTxnIds();

        // With params null the method ends here, after clearing the batch ids, without touching
        // requestTag or the database.
        if (params != null) {
            Map<String, Object> responseMap = params;

            // -1 is the value when the response has no status entry; it matches neither accepted
            // code, so nothing is then written.
            int txnDataIndex = -1;

            // Presence of the status entry is tested with containsKey, then the nested map is read
            // and cast to a raw Map; a status entry holding a non-Map value throws
            // ClassCastException.
            if (responseMap.containsKey(StringDecoder.replace("", 4))) {
                Map statusMap = (Map) responseMap.get(StringDecoder.replace("", 26));
                // The code is parsed from its text form, so an Integer 4 or the string "4" both
                // give 4, but a Double 4.0 renders as "4.0" and throws NumberFormatException. A
                // null status map or code value throws NullPointerException.
                txnDataIndex = Integer.parseInt(statusMap.get(StringDecoder.replace("", 3)).toString());
                // requestTag becomes the decimal text of the code, for example "4", and this
                // replaces the constructor's tag even when the code is then rejected.
                requestTag = "" + txnDataIndex;
            }

            // Only status codes 0 and 4 lead to database work; a code of 2, for example, still
            // rewrites requestTag but skips everything below.
            if (txnDataIndex == 0 || txnDataIndex == 4) {
                // Unchecked cast of the response's transaction list; a missing or null entry skips
                // the block, while a value that is not a List throws.
                List<Map<String, Object>> transactionDetails =
                        (List<Map<String, Object>>) responseMap.get(StringDecoder.replace("", 4));
                if (transactionDetails != null) {
                    // Five accumulators hold rows for separate providers. They are filled during
                    // the loop and written only after it, so each table gets one bulkInsert call
                    // for the whole batch instead of one insert per transaction.
                    List<ContentValues> copiedValues = new ArrayList<ContentValues>();
                    List<ContentValues> transactionValues = new ArrayList<ContentValues>();
                    List<ContentValues> attachmentValues = new ArrayList<ContentValues>();
                    List<ContentValues> attributeValues = new ArrayList<ContentValues>();
                    List<ContentValues> enrichmentTempValues = new ArrayList<ContentValues>();

                    // The subscriber credential and the shown-id list are read once per call and
                    // reused for each transaction in the batch.
                    MCSUserModel userModel = MCSUserModel.getSharedInstance(context);
                    String uniqueSubscriberCredentials = userModel.getUniqueSubscriberCredentials();
                    // One provider query before the loop; each transaction is then checked against
                    // the list with contains, a linear scan.
                    List<String> otoShownRefIds = getOtoShownRefIds(context);

                    // A private preference string decides whether raw JSON copies of transactions
                    // are built and stored: when it is missing or empty, no JSON rows are created
                    // or inserted.
                    SharedPreferences preferences = context.getSharedPreferences(StringDecoder.replace("", 735),
                            Context.MODE_PRIVATE);
                    String infoKey = StringDecoder.replace("", 675);
                    // An absent key yields the empty default, which TextUtils.isEmpty treats the
                    // same as a stored empty value.
                    String transactionInfoList = preferences.getString(infoKey, "");

                    for (Map<String, Object> transaction : transactionDetails) {
                        // Null maps and maps with no entries are skipped entirely, producing no
                        // transaction, attachment, item, enrichment or JSON rows.
                        if (transaction == null || transaction.entrySet().iterator().hasNext() == false)
                            continue;

                        ContentValues copiedTxnValues = new ContentValues();

                        // The transaction's own credential keys the JSON, attachment and
                        // enrichment rows and the shown-id check. It stays null when the field is
                        // absent, which suppresses attachment and enrichment rows but not the
                        // transaction row or its JSON row.
                        String uniqueTransactionCredentials = null;
                        if (transaction.get(StringDecoder.replace("", 161)) != null)
                            uniqueTransactionCredentials = transaction.get(StringDecoder.replace("", 1221)).toString();

                        // The preference string read before the loop is tested per transaction, so
                        // the JSON rows are all-or-nothing for the batch.
                        if (!TextUtils.isEmpty(transactionInfoList)) {
                            try {
                                // The map is serialized with Gson and reparsed as a JSONObject, so
                                // the stored text is the org.json rendering of the Gson output
                                // rather than the original response text.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(transaction));
                                attributeValues.add(createAttributeValues(uniqueTransactionCredentials,
                                        uniqueSubscriberCredentials, jsonObject.toString()));
                            } catch (JSONException msg) {
                                // A parse failure is logged at debug level with its message and
                                // drops only this transaction's JSON row; the column mapping below
                                // still runs for it.
                                new MCSLogger().debug(StringDecoder.replace("", 89),
                                        StringDecoder.replace("", 71) + msg.getMessage());
                            }
                        }

                        // From here the transaction row is filled. A ContentValues keeps one value
                        // per key, so when two steps resolve to the same column name the later put
                        // replaces the earlier value.
                        copiedTxnValues.put(StringDecoder.replace("", 58), uniqueSubscriberCredentials);

                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -3),
                                    transaction.get(StringDecoder.replace("", 275)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 157)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 119),
                                    transaction.get(StringDecoder.replace("", 84)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 5)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 42),
                                    transaction.get(StringDecoder.replace("", 41)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 275)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 5),
                                    transaction.get(StringDecoder.replace("", -32)).toString());
                        }

                        // When the source value equals a particular value, ignoring case, a
                        // substring replacement is applied before storing; otherwise the value is
                        // stored unchanged. String.replace substitutes every occurrence, not just
                        // the first.
                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            String mappedValue;
                            if (transaction.get(StringDecoder.replace("", 3)).toString()
                                    .equalsIgnoreCase(StringDecoder.replace("", 483))) {
                                mappedValue = transaction.get(StringDecoder.replace("", 66)).toString()
                                        .replace(StringDecoder.replace("", 2397), StringDecoder.replace("", 236));
                            } else {
                                mappedValue = transaction.get(StringDecoder.replace("", 45)).toString();
                            }
                            copiedTxnValues.put(StringDecoder.replace("", 9), mappedValue);
                        }

                        if (transaction.get(StringDecoder.replace("", 18)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 5),
                                    transaction.get(StringDecoder.replace("", 3)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 43)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 58),
                                    transaction.get(StringDecoder.replace("", 200)).toString());
                        }

                        // A null or empty credential leaves the column out rather than storing it
                        // blank.
                        if (!TextUtils.isEmpty(uniqueTransactionCredentials)) {
                            copiedTxnValues.put(StringDecoder.replace("", 18), uniqueTransactionCredentials);
                        }

                        // containsKey together with the null test means a key present with a null
                        // value is handled the same as an absent key: nothing is written.
                        if (transaction.containsKey(StringDecoder.replace("", 137))) {
                            if (transaction.get(StringDecoder.replace("", 160)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 513),
                                        transaction.get(StringDecoder.replace("", -27)).toString());
                            }
                        }

                        if (transaction.get(StringDecoder.replace("", 15)) != null) {
                            String merchantName = transaction.get(StringDecoder.replace("", 105)).toString();
                            // A non-empty value is form-encoded with URLEncoder before storage, so
                            // a value such as "A B&C" becomes "A+B%26C"; an empty value is stored
                            // as it is.
                            if (merchantName.length() > 0) {
                                try {
                                    merchantName = URLEncoder.encode(merchantName, StringDecoder.replace("", 6));
                                } catch (Exception exception) {
                                    // the unencoded value is stored instead
                                }
                            }
                            copiedTxnValues.put(StringDecoder.replace("", 30), merchantName);
                        }

                        if (transaction.get(StringDecoder.replace("", 58)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 88),
                                    transaction.get(StringDecoder.replace("", 135)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 2867)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 117),
                                    transaction.get(StringDecoder.replace("", 1683)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 65)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -37),
                                    transaction.get(StringDecoder.replace("", 6)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 6)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 1),
                                    transaction.get(StringDecoder.replace("", 103)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 82)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", 5)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 10)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 22),
                                    transaction.get(StringDecoder.replace("", -123)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 90)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", 4)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 95)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 69),
                                    transaction.get(StringDecoder.replace("", 93)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 9)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -80),
                                    transaction.get(StringDecoder.replace("", 227)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 191)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -72),
                                    transaction.get(StringDecoder.replace("", 10)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 4),
                                    transaction.get(StringDecoder.replace("", 2331)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 2537)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 210),
                                    transaction.get(StringDecoder.replace("", 184)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 51)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 210),
                                    transaction.get(StringDecoder.replace("", -106)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 315)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 102),
                                    transaction.get(StringDecoder.replace("", 2679)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", -2)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 112),
                                    transaction.get(StringDecoder.replace("", -47)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 1075)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", -21)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 117)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", 1711)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 1071)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 144),
                                    transaction.get(StringDecoder.replace("", 6)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 6)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 1081),
                                    transaction.get(StringDecoder.replace("", 38)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 731)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 1375),
                                    transaction.get(StringDecoder.replace("", 38)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 41)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 44),
                                    transaction.get(StringDecoder.replace("", 15)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 385)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 164),
                                    transaction.get(StringDecoder.replace("", 3021)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 295)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 225),
                                    transaction.get(StringDecoder.replace("", 165)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 6)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -12),
                                    transaction.get(StringDecoder.replace("", 371)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 5)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", 999)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 92)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", -36)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 6)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 6),
                                    transaction.get(StringDecoder.replace("", 102)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 118)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 65),
                                    transaction.get(StringDecoder.replace("", 124)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 26),
                                    transaction.get(StringDecoder.replace("", 2709)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 41)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -86),
                                    transaction.get(StringDecoder.replace("", 33)).toString());
                        }

                        // When the list from getOtoShownRefIds includes this transaction's
                        // credential, an extra column is set to an empty string; a null credential
                        // matches only if the query returned a null id.
                        if (otoShownRefIds.contains(uniqueTransactionCredentials)) {
                            copiedTxnValues.put(StringDecoder.replace("", 3), "");
                        }

                        // Starts as an empty string so the attribute lookup below is still called,
                        // with an empty id, when the related-item field is absent or null.
                        String relatedItemTransactionId = "";
                        if (transaction.containsKey(StringDecoder.replace("", 160))) {
                            if (transaction.get(StringDecoder.replace("", 3)) != null) {
                                relatedItemTransactionId =
                                        transaction.get(StringDecoder.replace("", 10)).toString();
                                copiedTxnValues.put(StringDecoder.replace("", 1035), relatedItemTransactionId);
                            }
                        }
                        // The lookup result is used only as the category id passed to
                        // getFeeAttributeValue further down.
                        String categoryIdFromTransaction =
                                TransactionListOperation.getAttributeIdWithKey(context,
                                        relatedItemTransactionId,
                                        StringDecoder.replace("", 1517));

                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 28),
                                    transaction.get(StringDecoder.replace("", 39)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 12)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", -53),
                                    transaction.get(StringDecoder.replace("", 819)).toString());
                        }

                        if (transaction.get(StringDecoder.replace("", 5)) != null) {
                            copiedTxnValues.put(StringDecoder.replace("", 54),
                                    transaction.get(StringDecoder.replace("", 45)).toString());
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 5))) {
                            if (transaction.get(StringDecoder.replace("", 6)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 357),
                                        transaction.get(StringDecoder.replace("", 4)).toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 4))) {
                            if (transaction.get(StringDecoder.replace("", 2457)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 391),
                                        transaction.get(StringDecoder.replace("", 43)).toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 205))) {
                            if (transaction.get(StringDecoder.replace("", 5)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 6),
                                        transaction.get(StringDecoder.replace("", 54)).toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 1683))) {
                            if (transaction.get(StringDecoder.replace("", -28)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 473),
                                        transaction.get(StringDecoder.replace("", 52)).toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 187))) {
                            if (transaction.get(StringDecoder.replace("", -32)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 18),
                                        transaction.get(StringDecoder.replace("", 459)).toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 71))) {
                            if (transaction.get(StringDecoder.replace("", 3)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 132),
                                        Objects.requireNonNull(transaction.get(StringDecoder.replace("", 777)))
                                                .toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 20))) {
                            if (transaction.get(StringDecoder.replace("", 4)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 172),
                                        Objects.requireNonNull(transaction.get(StringDecoder.replace("", 371)))
                                                .toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 1025))) {
                            if (transaction.get(StringDecoder.replace("", -14)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 6),
                                        Objects.requireNonNull(transaction.get(StringDecoder.replace("", 1083)))
                                                .toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 4))) {
                            if (transaction.get(StringDecoder.replace("", 2295)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", -49),
                                        Objects.requireNonNull(transaction.get(StringDecoder.replace("", 4)))
                                                .toString());
                            }
                        }

                        if (transaction.containsKey(StringDecoder.replace("", 713))) {
                            if (transaction.get(StringDecoder.replace("", 129)) != null) {
                                copiedTxnValues.put(StringDecoder.replace("", 4),
                                        Objects.requireNonNull(transaction.get(StringDecoder.replace("", 387)))
                                                .toString());
                            }
                        }

                        // Stores the write time as milliseconds since the Unix epoch in a Long;
                        // each transaction takes its own reading, so rows in one batch can differ
                        // by a few milliseconds.
                        copiedTxnValues.put(StringDecoder.replace("", 70), Long.valueOf(new Date().getTime()));

                        // Attachment rows need both the attachment field and a transaction
                        // credential. They use the subscriber credential as the account reference
                        // and the transaction credential as the transaction id.
                        if (transaction.get(StringDecoder.replace("", 5)) != null
                                && uniqueTransactionCredentials != null) {
                            // These rows go into attachmentValues, which is inserted through
                            // TransactionAttributeProvider after the loop.
                            attachmentValues.addAll(createValuesList(transaction.get(StringDecoder.replace("", 6)),
                                    uniqueSubscriberCredentials, uniqueTransactionCredentials));
                        }

                        // Fee presence is derived from the looked-up category id and one
                        // transaction field, then stored as the text "true" or "false" through
                        // String.valueOf.
                        boolean isFeeDetailsPresent =
                                TransactionListOperation.getFeeAttributeValue(
                                        categoryIdFromTransaction,
                                        transaction.get(StringDecoder.replace("", 14)));
                        copiedTxnValues.put(StringDecoder.replace("", 5),
                                String.valueOf(isFeeDetailsPresent));

                        // The row is queued here, yet the nested-field puts further down still
                        // land in it: the list holds a reference to this same ContentValues, and
                        // nothing is inserted until after the loop.
                        transactionValues.add(copiedTxnValues);

                        // Rows from this list field go into copiedValues, which is inserted
                        // through AttachmentsProvider; they carry the subscriber credential but no
                        // transaction id.
                        if (transaction.get(StringDecoder.replace("", 3)) != null) {
                            copiedValues.addAll(
                                    createValuesListWithContext(context,
                                            uniqueSubscriberCredentials,
                                            transaction.get(StringDecoder.replace("", 59))));
                        }

                        // Enrichment needs the field to be present and non-null and a non-null
                        // transaction credential; the value is read once more and checked again
                        // before use.
                        if (transaction.containsKey(StringDecoder.replace("", -73))) {
                            if (transaction.get(StringDecoder.replace("", 21)) != null
                                    && uniqueTransactionCredentials != null) {
                                Object enrichmentObject = transaction.get(StringDecoder.replace("", 29));
                                if (enrichmentObject != null) {
                                    // EnrichmentDataOperation.doInsert returns the row to write or
                                    // null; non-null rows are collected here and written together
                                    // after the loop.
                                    ContentValues enrichmentValues = EnrichmentDataOperation.doInsert(context,
                                            uniqueSubscriberCredentials, uniqueTransactionCredentials,
                                            enrichmentObject);
                                    if (enrichmentValues != null) {
                                        enrichmentTempValues.add(enrichmentValues);
                                    }
                                }
                            }
                        }

                        // A nested map of extra fields is flattened into the transaction row. The
                        // value is cast without a type check, so a value that is not a Map throws
                        // ClassCastException and ends the whole batch before any insert.
                        if (transaction.containsKey(StringDecoder.replace("", 1749))) {
                            if (transaction.get(StringDecoder.replace("", 697)) != null) {
                                Map<String, Object> nestedFields =
                                        (Map<String, Object>) transaction.get(StringDecoder.replace("", 122));

                                // Nested columns are put after most top-level columns, so if a
                                // nested column name matches one set earlier, the nested value is
                                // the one stored.
                                if (nestedFields.containsKey(StringDecoder.replace("", 54))) {
                                    if (nestedFields.get(StringDecoder.replace("", 333)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 3),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 42)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", 127))) {
                                    if (nestedFields.get(StringDecoder.replace("", 63)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 3),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 6)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", 663))) {
                                    if (nestedFields.get(StringDecoder.replace("", 4)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 6),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 3)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", 361))) {
                                    if (nestedFields.get(StringDecoder.replace("", -57)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 6),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 4)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", -30))) {
                                    if (nestedFields.get(StringDecoder.replace("", 218)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 23),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 1035)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", 855))) {
                                    if (nestedFields.get(StringDecoder.replace("", -93)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 40),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 4)))
                                                        .toString());
                                    }
                                }

                                if (nestedFields.containsKey(StringDecoder.replace("", 37))) {
                                    if (nestedFields.get(StringDecoder.replace("", 98)) != null) {
                                        copiedTxnValues.put(StringDecoder.replace("", 3),
                                                Objects.requireNonNull(nestedFields.get(StringDecoder.replace("", 189)))
                                                        .toString());
                                    }
                                }
                            }
                        }
                    }

                    // Bulk inserts run in a fixed order after the loop: AttachmentsProvider,
                    // TransactionAttributeProvider, EnrichmentDataProvider,
                    // TransactionDetailDataProvider and TransactionsProvider last. When the
                    // transaction rows are written, the related rows from the same batch are
                    // therefore already stored, and an empty list skips its provider call.
                    if (copiedValues != null && copiedValues.isEmpty() == false) {
                        int notificationCount = copiedValues.size();
                        // toArray fills an array sized exactly to the list, so three rows give a
                        // three-element array passed to bulkInsert.
                        ContentValues copiedArray[] = new ContentValues[notificationCount];
                        context.getContentResolver().bulkInsert(
                                AttachmentsProvider.CONTENT_URI,
                                copiedValues.toArray(copiedArray));
                    }

                    // attachmentValues holds the rows from createValuesList, built from the
                    // per-transaction attachment lists, and is written through the attribute
                    // provider.
                    if (attachmentValues != null && attachmentValues.isEmpty() == false) {
                        int notificationCount = attachmentValues.size();
                        ContentValues attachmentValuesArray[] = new ContentValues[notificationCount];
                        context.getContentResolver().bulkInsert(
                                TransactionAttributeProvider.CONTENT_URI,
                                attachmentValues.toArray(attachmentValuesArray));
                    }

                    // Enrichment rows are sent to a child path built from the provider's base URI
                    // rather than to the base URI itself.
                    if (enrichmentTempValues != null && enrichmentTempValues.isEmpty() == false) {
                        int notificationCount = enrichmentTempValues.size();
                        ContentValues enrichmentValuesArray[] = new ContentValues[notificationCount];
                        context.getContentResolver().bulkInsert(
                                EnrichmentDataProvider.CONTENT_URI
                                        .buildUpon()
                                        .appendPath(StringDecoder.replace("", 7))
                                        .build(),
                                enrichmentTempValues.toArray(enrichmentValuesArray));
                    }

                    // The preference check is repeated here, so JSON rows are written only when
                    // the string read before the loop was non-empty; it is not reread, so a change
                    // during the loop has no effect.
                    if (!TextUtils.isEmpty(transactionInfoList) && attributeValues != null && attributeValues.isEmpty() == false) {
                        int notificationCount = attributeValues.size();
                        ContentValues attributeValuesArray[] = new ContentValues[notificationCount];
                        context.getContentResolver().bulkInsert(
                                TransactionDetailDataProvider.CONTENT_URI
                                        .buildUpon()
                                        .appendPath(StringDecoder.replace("", 6))
                                        .build(),
                                attributeValues.toArray(attributeValuesArray));
                    }

                    // Transaction rows are written last, one per non-empty transaction map,
                    // including maps without a credential.
                    if (transactionValues != null && transactionValues.isEmpty() == false) {
                        int notificationCount = transactionValues.size();
                        ContentValues transactionValuesArray[] = new ContentValues[notificationCount];
                        context.getContentResolver().bulkInsert(
                                TransactionsProvider.CONTENT_URI,
                                transactionValues.toArray(transactionValuesArray));
                    }
                }
            }
        }
    }
}
