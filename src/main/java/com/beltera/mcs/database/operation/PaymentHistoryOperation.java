/*
 * Records payment history rows from a finished request and response held in maps, running on a
 * background thread. The request map supplies an account id, kept in a field. The response header
 * supplies a return code. A return code of 0 with a non-empty data list inserts one row per list
 * item through the content resolver at PaymentHistoryProvider.CONTENT_URI. Any other code, or an
 * empty list, deletes the stored rows for that account and subscriber instead. The delete reuses
 * the account id read earlier in the same call, so the request must be parsed before it runs.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.PaymentHistoryProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PaymentHistoryOperation extends OndotDatabaseAsync {

    /**
     * Set only when the request map holds its key. deleteOlderData binds it as the first selection
     * argument, so if it was never set, null is bound there.
     */
    private String accountId;

    /**
     * Sets no fields itself, so the request map, response map and listener keep whatever the
     * superclass gives them.
     */
    public PaymentHistoryOperation(){

    }

    /**
     * Fills the request, response, listener and tag fields inherited from OndotDatabaseAsync,
     * which addToPaymentHistory reads.
     */
    public PaymentHistoryOperation(String tag, Map<String, Object> requestMap, Map<String, Object> responseMap, ConnectorResponseListener responseListener){
        this.requestMap = requestMap;
        this.responseMap = responseMap;
        this.responseListener = responseListener;

        this.tag = tag;
    }

    /**
     * Uses only the first Context, so it needs at least one argument. The rows are written before
     * the superclass's work runs and its result is returned.
     */
    @Override
    public String doInBackground(Context... params) {
        addToPaymentHistory(params[0]);
        return super.doInBackground(params);
    }

    /**
     * Any parse failure, including a null or non-numeric value, gives -1. For example, "0" gives 0
     * and "abc" gives -1, and -1 takes the delete path in addToPaymentHistory.
     */
    private Integer parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        }
        catch (Exception E) {
            return -1;
        }
    }

    /**
     * Reads the account id from the request first, then decides between inserting rows and
     * deleting old ones based on the response. If the response map is null, nothing is written or
     * deleted.
     */
    public void addToPaymentHistory(Context context){

        ContentValues cv = new ContentValues();
        Map requestData = this.requestMap;
        int headerFactor = 4;
        int dataKey = 1;

        if(requestData != null){
            int seed;
            int divisor;
            int factor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                divisor = seed;
            }
            if(requestData.containsKey(StringDecoder.replace(seed * factor % divisor == 0 ? ""
                    : StringDecoder.replace("", 35), 205))) {
                Map source;
                int accountKey;
                if (Integer.parseInt("") != 0) {
                    source = null;
                    accountKey = 1;
                } else {
                    source = this.requestMap;
                    accountKey = StringDecoder.replace();
                }
                // If the key is present but maps to null, String.valueOf stores the text "null",
                // not a null reference.
                accountId = String.valueOf(source.get(StringDecoder.replace(accountKey * 4 % accountKey != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30, "") : "", 174)));
            }
        }

        Map responseData = this.responseMap;
        if(responseData != null) {
            int seed;
            int divisor;
            int factor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                seed = StringDecoder.replace();
                divisor = seed;
                factor = 3;
            }

            // Stays -1 when the response has no header entry, which sends control to
            // deleteOlderData.
            int returnCode = -1;

            if(responseData.containsKey(StringDecoder.replace(seed * factor % divisor != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "") : "",
                    15))) {
                Map response = this.responseMap;
                int headerKey;
                if (Integer.parseInt("") != 0) {
                    headerFactor = 1;
                    headerKey = 1;
                } else {
                    headerKey = StringDecoder.replace();
                }
                String headerName;
                if (headerKey * headerFactor % headerKey != 0) {
                    headerName = StringDecoder.replace("", 30);
                } else {
                    headerName = "";
                }
                Map<String, String> responseHeader = (Map<String, String>) response.get(Integer.parseInt("") == 0
                        ? StringDecoder.replace(headerName, 3) : headerName);
                int indicatorKey = StringDecoder.replace();
                // The header value goes through toString before parsing, so a non-numeric value
                // becomes -1 and is treated as a failure.
                returnCode = parseIntSafe(responseHeader.get(StringDecoder.replace(indicatorKey * 4 % indicatorKey == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, ""), 3)).toString());
            }

            // Only a code of exactly 0 counts as success. Every other value, including the -1
            // fallback, removes stored rows instead.
            if(returnCode == 0){

                Map response = this.responseMap;
                int dataFactor;
                int dataDivisor;
                if (Integer.parseInt("") != 0) {
                    dataFactor = 1;
                    dataDivisor = 1;
                } else {
                    dataKey = StringDecoder.replace();
                    dataFactor = 5;
                    dataDivisor = dataKey;
                }
                String dataName;
                if (dataKey * dataFactor % dataDivisor != 0) {
                    dataName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(55, "");
                } else {
                    dataName = "";
                }

                List<Map<String, String>> data = (List<Map<String, String>>) response.get(Integer.parseInt("") == 0
                        ? StringDecoder.replace(dataName, 158) : dataName);

                // An empty list on success is treated like a failure and clears the account's
                // rows.
                if(!data.isEmpty()) {

                    // The same ContentValues object is reused for every item and refilled before
                    // each insert.
                    for(Map<String, String> paymentHistoryItem : data){

                        String jsonData = null;

                        try {
                            // Each item is converted to its JSON text before it is stored.
                            jsonData = OnDotAppUtils.mapToJSON(paymentHistoryItem).toString();
                        } catch (JSONException e) {
                            // the record is stored without its data
                        }

                        int userKey = StringDecoder.replace();
                        cv.put(StringDecoder.replace(userKey * 2 % userKey == 0
                                ? "" : StringDecoder.replace("", 41),
                                107), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                        int accountColumnKey = StringDecoder.replace();
                        cv.put(StringDecoder.replace(accountColumnKey * 2 % accountColumnKey != 0
                                ? StringDecoder.replace("", 80)
                                : "", -42), accountId);
                        int dataColumnKey = StringDecoder.replace();
                        cv.put(StringDecoder.replace(dataColumnKey * 4 % dataColumnKey == 0 ? ""
                                : StringDecoder.replace("", 89), 47), jsonData);
                        int dateColumnKey = StringDecoder.replace();
                        // Milliseconds since the epoch, read separately for each item, so rows in
                        // one batch can have different times.
                        cv.put(StringDecoder.replace(dateColumnKey * 5 % dateColumnKey != 0
                                ? StringDecoder.replace("", 29)
                                : "", -2), new Date().getTime());

                        ContentResolver resolver;
                        Uri uri;
                        if (Integer.parseInt("") != 0) {
                            resolver = null;
                            uri = null;
                        } else {
                            resolver = context.getContentResolver();
                            uri = PaymentHistoryProvider.CONTENT_URI;
                        }
                        // Runs once per list item, so a list of three items adds three rows.
                        resolver.insert(uri, cv);
                    }
                }
                else {
                    deleteOlderData(context);
                }
            }
            else {
                // Reached for any return code other than 0.
                deleteOlderData(context);
            }
        }
    }

    /**
     * Removes stored rows matching this account and the current subscriber.
     */
    public void deleteOlderData(Context context){

        // The order matters: the account id fills the first placeholder in the selection and the
        // subscriber credentials fill the second.
        String[] whereArgs = {
                accountId,
                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()
        };

        int selectionKey;
        int divisor;
        int offset;
        if (Integer.parseInt("") != 0) {
            selectionKey = 1;
            divisor = 1;
            offset = 1;
        } else {
            selectionKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            offset = 160;
            divisor = selectionKey;
        }
        String selection = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                selectionKey * 2 % divisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""));
        ContentResolver resolver;
        if (Integer.parseInt("") != 0) {
            resolver = null;
            selection = null;
        } else {
            resolver = context.getContentResolver();
        }

        // Deletes through the same provider URI that addToPaymentHistory inserts into.
        resolver.delete(PaymentHistoryProvider.CONTENT_URI, selection, whereArgs);
    }
}
