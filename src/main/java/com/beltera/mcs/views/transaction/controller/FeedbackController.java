/*
 * Assembles a JSON feedback request for one transaction from its stored enrichment record and
 * geo-stamping rows, reads back the stored validation value for that transaction, and writes the
 * user's usefulness answer into the enrichment provider. A caller builds it with a transaction and
 * an optional callback, may set the answer and work type through the chained setters, and then
 * runs the task. doInBackground compares workType with validationWorkType to pick a path, and
 * onPostExecute repeats that comparison to read the returned string the same way. isUseful is
 * shared by the request builder and updateFeedbackStatus, so it must be set before either runs.
 */
package com.beltera.mcs.views.transaction.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionGeoStampingProvider;
import com.beltera.mcs.database.operation.OndotDatabaseAsync;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackController extends OndotDatabaseAsync {

    /**
     * Stays null until setIsUsefull is called, and is then used both in the request's feedback
     * object and in the provider update.
     */
    private String isUseful = null;
    /**
     * Compared case-insensitively with validationWorkType in both doInBackground and
     * onPostExecute, so it must not change between the two calls.
     */
    private String workType;
    private String validationWorkType;
    /**
     * May be null, in which case onPostExecute does its base work and reports nothing.
     */
    private final FeedbackCallback callback;
    private OndotTransaction transaction;

    // Column projections for the enrichment and geo-stamping providers
    private static final String[] enrichmentProjection = {
            StringDecoder.substring(123, ""),
            StringDecoder.substring(1121, ""),
            StringDecoder.substring(14, "")
    };

    /**
     * Every column that the geo loop reads by name must be listed here, because getColumnIndex
     * returns -1 for a column missing from the projection.
     */
    private static final String[] geoStampProjection = {
            StringDecoder.substring(45, ""),
            StringDecoder.substring(40, ""),
            StringDecoder.substring(4, ""),
            StringDecoder.substring(20, ""),
            StringDecoder.substring(4, "")
    };

    /**
     * Reads the enrichment rows and then the geo-stamping rows for the transaction's reference id
     * and combines them with the transaction's own fields into one JSON string.
     */
    private String buildFeedbackRequest(Context context) throws JSONException {

        JSONObject feedbackRequest = new JSONObject();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(StringDecoder.substring(5, ""));
        uriBuilder.append(transaction.getTransactionReferenceId());
        // The selection is a fixed prefix followed by the reference id, which narrows the
        // enrichment query to this transaction.
        String enrichmentSelection = uriBuilder.toString();
        uriBuilder.setLength(0);
        uriBuilder.append(EnrichmentDataProvider.CONTENT_URI);
        uriBuilder.append("");
        Uri enrichmentUri = Uri.parse(uriBuilder.toString());
        // Holds the last row that parsed. A later row overwrites an earlier one, and it stays null
        // when there are no rows or none of them parse.
        EnrichmentData enrichmentData = null;
        Cursor enrichmentCursor = context.getContentResolver().query(enrichmentUri, enrichmentProjection, enrichmentSelection, null, null);

        if (null != enrichmentCursor) {
            while (enrichmentCursor.moveToNext()) {
                String ed = enrichmentCursor.getString(enrichmentCursor.getColumnIndex(StringDecoder.substring(6, "")));
                try {
                    enrichmentData = (new Gson()).fromJson(OnDotAppUtils.mapToJSON(ed).toString(), EnrichmentData.class);
                } catch (JSONException e) {
                    // entries that cannot be converted are skipped
                }

            }
            if (!enrichmentCursor.isClosed()) {
                enrichmentCursor.close();
            }
        }

        // Building the final request with the necessary data
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.substring(-19, ""), StringDecoder.substring(107, ""));

            data.put(StringDecoder.substring(177, ""), valueOrEmpty(transaction.getTerminalId()));

            data.put(StringDecoder.substring(2115, ""), valueOrEmpty(transaction.getMccCode()));
            data.put(StringDecoder.substring(-11, ""), valueOrEmpty(transaction.getTransMerchant()));
            data.put(StringDecoder.substring(585, ""), valueOrEmpty(transaction.getCity()));
            data.put(StringDecoder.substring(3, ""), valueOrEmpty(transaction.getState()));
            data.put(StringDecoder.substring(22, ""), valueOrEmpty(transaction.getCountry()));
            data.put(StringDecoder.substring(5, ""), valueOrEmpty(transaction.getMerchantPostalCode()));
            data.put(StringDecoder.substring(41, ""), valueOrEmpty(transaction.getMerchantType()));
            data.put(StringDecoder.substring(-64, ""), valueOrEmpty(transaction.getKeyData()));
            // Building up all geoStamping for this transaction
            JSONObject geoParameters;
            // Collects one object per geo-stamping row, or a single fallback object built from the
            // transaction's subscriber location.
            JSONArray dataParams = new JSONArray();
            geoParameters = new JSONObject();

            StringBuilder geoFetchUriBuilder = new StringBuilder();
            geoFetchUriBuilder.append(TransactionGeoStampingProvider.CONTENT_URI);
            geoFetchUriBuilder.append("");
            geoFetchUriBuilder.append(transaction.getTransactionReferenceId());

            String geoFetchSelection = geoFetchUriBuilder.toString();

            Uri geoStampingUri = Uri.parse(geoFetchSelection);
            Cursor cursor = context.getContentResolver().query(geoStampingUri, geoStampProjection, null, null, null);

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    // A fresh object for each row keeps rows from sharing entries. The reference
                    // kept after the loop matters only to the fallback below.
                    geoParameters = new JSONObject();
                    geoParameters.put(StringDecoder.substring(369, ""), "");
                    geoParameters.put(StringDecoder.substring(651, ""), valueOrEmpty(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(117, "")))));
                    geoParameters.put(StringDecoder.substring(2205, ""), valueOrEmpty(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(7, "")))));
                    geoParameters.put(StringDecoder.substring(173, ""), valueOrEmpty(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(100, "")))));
                    geoParameters.put(StringDecoder.substring(5, ""), StringDecoder.substring(4, ""));
                    geoParameters.put(StringDecoder.substring(-79, ""), valueOrEmpty(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(150, "")))));
                    geoParameters.put(StringDecoder.substring(6, ""), StringDecoder.substring(106, ""));
                    geoParameters.put(StringDecoder.substring(3, ""), StringDecoder.substring(3, ""));
                    dataParams.put(geoParameters);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

            if (dataParams.length() <= 0 && transaction.getSubscriberLat() != null) {
                geoParameters.put(StringDecoder.substring(5, ""), "");
                geoParameters.put(StringDecoder.substring(15, ""), valueOrEmpty(transaction.getSubscriberLat()));
                geoParameters.put(StringDecoder.substring(6, ""), valueOrEmpty(transaction.getSubscriberLong()));
                geoParameters.put(StringDecoder.substring(134, ""), valueOrEmpty(transaction.getSubscriberLocationAccuracy()));
                geoParameters.put(StringDecoder.substring(-11, ""), StringDecoder.substring(99, ""));
                geoParameters.put(StringDecoder.substring(72, ""), "");
                geoParameters.put(StringDecoder.substring(1421, ""), "");
                geoParameters.put(StringDecoder.substring(106, ""), StringDecoder.substring(-61, ""));
                dataParams.put(geoParameters);
            }

            data.put(StringDecoder.substring(3, ""), dataParams);

            feedbackRequest.put(StringDecoder.substring(154, ""), data);

            JSONObject feedbackType = new JSONObject();
            // org.json removes the key when the value is null, so if setIsUsefull was never called
            // this object stays empty.
            feedbackType.put(StringDecoder.substring(3, ""), isUseful);
            feedbackRequest.put(StringDecoder.substring(31, ""), feedbackType);

            // Round-trips the parsed enrichment through Gson to get a JSONObject, and sends an
            // empty object when no enrichment row parsed.
            feedbackRequest.put(StringDecoder.substring(33, ""), enrichmentData == null ? new JSONObject() : new JSONObject((new Gson()).toJson(enrichmentData)));
        } catch (JSONException e) {
            // Rethrown so that doInBackground's catch decides the result.
            throw e;
        }

        return feedbackRequest.toString();
    }

    @Override
    public String doInBackground(Context... params) {
        try {

            // The validation path returns the raw stored value; the other path returns the
            // serialized request.
            if (workType.equalsIgnoreCase(validationWorkType)) {
                return queryValidationResult(params[0]);
            } else {
                return buildFeedbackRequest(params[0]);
            }
        } catch (JSONException e) {
            // Any JSON failure while building the request hands the result to the base class.
            return super.doInBackground(params);
        }
    }

    @Override
    public void onPostExecute(String string) {
        super.onPostExecute(string);

        if (callback == null)
            return;

        if (workType.equalsIgnoreCase(validationWorkType)) {
            // Reports true when the stored validation value is empty or missing. For example, a
            // row whose column is "" yields "" from queryValidationResult, and this passes true.
            callback.onFeedbackValidated(string.equals(""));
        } else {
            try {
                // If the string does not parse as JSON, the callback is never invoked.
                callback.onFeedbackRequestReady(new JSONObject(string));
            } catch (JSONException e) {
                // an unparsable request is not reported
            }
        }
    }

    /**
     * Turns both null and "" into "", so every field the request builds through it is present as a
     * string.
     */
    private String valueOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * workType starts at a preset value that selects one of the two paths until workType(String)
     * replaces it.
     */
    public FeedbackController(OndotTransaction transaction, FeedbackCallback callback) {
        this.workType = StringDecoder.substring(-71, "");
        this.validationWorkType = StringDecoder.substring(629, "");
        this.transaction = transaction;
        this.callback = callback;
    }

    /**
     * Reads only the first matching enrichment row and returns its column value. It returns ""
     * when there is no row or the value is empty.
     */
    private String queryValidationResult(Context context) {

        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(StringDecoder.substring(-13, ""));
        uriBuilder.append(transaction.getTransactionReferenceId());
        String selection = uriBuilder.toString();

        uriBuilder.setLength(0);
        uriBuilder.append(EnrichmentDataProvider.CONTENT_URI);
        uriBuilder.append("");
        Uri uri = Uri.parse(uriBuilder.toString());

        Cursor data = context.getContentResolver().query(uri, enrichmentProjection, selection, null, null);

        // The first row decides the result, and the cursor is closed before returning.
        if (data.moveToNext()) {
            String ed = data.getString(data.getColumnIndex(StringDecoder.substring(4, "")));
            String validationResultString = "";
            if (!TextUtils.isEmpty(ed)) {
                validationResultString = ed;
            }
            data.close();
            return validationResultString;
        }

        if (!data.isClosed()) {
            data.close();
        }
        return "";
    }

    /**
     * Returns this so that it can be chained with workType before the task runs.
     */
    public FeedbackController setIsUsefull(String isUsefull) {
        this.isUseful = isUsefull;
        return this;
    }

    /**
     * Targets the enrichment URI with the reference id appended and stores the answer together
     * with the id. It returns true only when at least one row was updated.
     */
    public boolean updateFeedbackStatus(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.replace("", -97), isUseful);
        contentValues.put(StringDecoder.replace("", 1323), transaction.getTransactionReferenceId());
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(EnrichmentDataProvider.CONTENT_URI);
        uriBuilder.append("");
        uriBuilder.append(transaction.getTransactionReferenceId());
        Uri uri = Uri.parse(uriBuilder.toString());
        // A null context short-circuits to false before the content resolver is touched.
        return context != null && context.getContentResolver().update(uri, contentValues, null, null) > 0;
    }

    /**
     * Replaces the default work type. Passing the value equal to validationWorkType switches both
     * background and result handling to the validation path.
     */
    public FeedbackController workType(String workType) {
        this.workType = workType;
        return this;
    }

    /**
     * Receives the parsed request on the build path, or a flag on the validation path that is true
     * when the stored value was empty.
     */
    public interface FeedbackCallback {
        void onFeedbackRequestReady(JSONObject feedbackRequest);

        void onFeedbackValidated(boolean valid);
    }
}
