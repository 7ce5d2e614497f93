/*
 * doInBackground writes the profile on the background task, then onPostExecute hands the tag it
 * was given to the listener. Nothing is written unless the request and answer exist, the header's
 * status code parses to 0, and both the profile and the card id are present. A profile that cannot
 * be turned into JSON is also skipped. The row is inserted through the provider's content URI with
 * the current user's subscriber credential and equal create and update times.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.json.JSONException;

import java.util.Date;
import java.util.Map;

/**
 * Keeps a card's payment portfolio (the payment profile the server sent) in the table that
 * PaymentPortfolioProvider serves: one row per card and subscriber, replaced by each new
 * answer, holding the profile as JSON. The payment portfolio screen reads it back from there.
 */
public class PaymentPortfolioOperation extends OndotDatabaseAsync {
    /** The request names the card, and may name its group. */
    static final String KEY_CARD_REFERENCE_ID = "cardReferenceId";
    static final String KEY_GROUP_ID = "groupId";
    /** The answer: its header with the status, and the profile. */
    static final String KEY_RESPONSE_HEADER = "responseHeader";
    static final String KEY_STATUS_CODE = "statusCode";
    static final String KEY_RESPONSE_DATA = "responseData";

    public PaymentPortfolioOperation(String tag, Map<String, Object> requestMap, Map<String, Object> responseMap, ConnectorResponseListener responseListener) {
        this.tag = tag;
        this.requestMap = requestMap;
        this.responseMap = responseMap;
        this.responseListener = responseListener;
    }

    @Override
    public String doInBackground(Context... contexts) {
        // Only the first context is used. The tag is returned whether or not a row was written, so
        // the listener cannot tell a skipped write from a stored one.
        addToPaymentPortfolio(contexts[0]);
        return tag;
    }

    @Override
    public void onPostExecute(String result) {
        // With a null listener the write still happens, but no one is told.
        if (responseListener != null) {
            responseListener.onOperationComplete(result);
        }
    }

    private void addToPaymentPortfolio(Context context) {
        // statusCode() reads responseMap, so the null checks must come before it.
        if (requestMap == null || responseMap == null || statusCode() != 0) {
            return;
        }
        Object profile = responseMap.get(KEY_RESPONSE_DATA);
        Object cardReferenceId = requestMap.get(KEY_CARD_REFERENCE_ID);
        if (profile == null || cardReferenceId == null) {
            return;
        }
        String profileJson;
        try {
            profileJson = OnDotAppUtils.mapToJSON(profile).toString();
        } catch (JSONException e) {
            return;
        }
        String subscriber = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
        long now = new Date().getTime();

        ContentValues values = new ContentValues();
        values.put(PaymentPortfolioProvider.CARD_REFERENCE_ID, String.valueOf(cardReferenceId));
        values.put(PaymentPortfolioProvider.SUBSCRIBER_REFERENCE_ID, subscriber);
        Object groupId = requestMap.get(KEY_GROUP_ID);
        // A missing group id is stored as SQL NULL, not the text "null" that String.valueOf would
        // give.
        values.put(PaymentPortfolioProvider.GROUP_ID, groupId == null ? null : String.valueOf(groupId));
        values.put(PaymentPortfolioProvider.PAYMENT_PORTFOLIO_DATA, profileJson);
        values.put(PaymentPortfolioProvider.CREATE_TIME, now);
        values.put(PaymentPortfolioProvider.LAST_UPDATE_TIME, now);

        ContentResolver resolver = context.getContentResolver();
        resolver.insert(PaymentPortfolioProvider.CONTENT_URI, values);
    }

    /**
     * Returns -1 for a missing or non-map header, a missing code, or one that is not an integer.
     * Only a code that parses to 0 counts as success: "0", 0 and "00" all pass, while "OK" gives
     * -1.
     */
    private int statusCode() {
        Object header = responseMap.get(KEY_RESPONSE_HEADER);
        if (!(header instanceof Map)) {
            return -1;
        }
        Object code = ((Map<?, ?>) header).get(KEY_STATUS_CODE);
        try {
            return code == null ? -1 : Integer.parseInt(code.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
