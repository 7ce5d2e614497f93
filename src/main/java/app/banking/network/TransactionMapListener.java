/*
 * Parses an XML transaction list into a Wearable DataMap and reports it to a
 * TransactionMapCallback. onResponse decodes the String body with ResponseUtils.decodeResponse.
 * parseTransactionMap then turns each transaction element into a child DataMap via
 * Transaction.toDataMap. The result holds those children under TransactionMap, plus a timeStamp
 * string of when parsing finished. If no child was parsed, onError receives NO_TRANSACTIONS;
 * Volley failures are mapped to ApigeeConnection.ErrorType values by HTTP status.
 */
package app.banking.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.banking.apigeeconnectionmodule.api.ApigeeConnection;
import com.banking.apigeeconnectionmodule.api.TransactionMapCallback;
import com.google.android.gms.wearable.DataMap;

import di.com.commonmodule.datacontainers.Transaction;

import com.android.volley.NetworkResponse;

import util.ResponseUtils;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TransactionMapListener implements
        Response.Listener ,
        Response.ErrorListener {

    public Context context;
    public TransactionMapCallback callback;
    /**
     * Holds the map built from the most recent non-null response, and keeps it after the callback
     * returns.
     */
    public DataMap transactionMap = null;

    public TransactionMapListener(Context context, TransactionMapCallback callback) {

        super();

        this.context = context;

        this.callback = callback;
    }

    /**
     * Tag names match case-insensitively by local name, since the parser is namespace-aware. The
     * wrapper must be named transactions and each record transaction.
     */
    public final DataMap parseTransactionMap(String xmlString) {
        new StringBuilder().append("getTransactionList:").append(xmlString);
        ArrayList<DataMap> transactionMapList = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // A null xmlString throws in the StringReader constructor. The exception is caught
            // below, and the method still returns a map with no parsed entries.
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();
            Transaction localTransaction = null;
            String eleName = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Text events are routed by the most recent start tag name, which is
                        // cleared when any element closes.
                        eleName = xpp.getName();
                        if (xpp.getName().equalsIgnoreCase("transactions")) {
                            // Seeing transactions again restarts the list, discarding entries
                            // already gathered.
                            transactionMapList = new ArrayList<DataMap>();
                        } else if (xpp.getName().equalsIgnoreCase(
                                "transaction")) {
                            localTransaction = new Transaction();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only a closing transaction tag adds an entry, converted at that moment
                        // into its own DataMap, so later text cannot change an entry already
                        // added.
                        if (localTransaction != null) {
                            if (xpp.getName()
                                    .equalsIgnoreCase("transaction")) {
                                new StringBuilder().append("transaction details:").append(localTransaction.toString());
                                // Without a surrounding transactions element the list is null, so
                                // this throws and the generic catch ends parsing.
                                transactionMapList
                                        .add(localTransaction.toDataMap(new DataMap()));
                            }
                        }
                        // Cleared after every closing tag, so text between elements, such as line
                        // breaks, is not stored in the field that just closed.
                        eleName = null;
                        break;
                    case XmlPullParser.TEXT: {
                        // Field text that arrives before any transaction start tag meets a null
                        // localTransaction. The resulting exception stops parsing with the entries
                        // gathered so far.
                        String Value = xpp.getText();
                        if ("id".equalsIgnoreCase(eleName)) {
                            localTransaction.setId(Value);
                        } else if ("number".equalsIgnoreCase(eleName)) {
                            localTransaction.setAccountNumber(Value);
                        } else if ("description".equalsIgnoreCase(eleName)) {
                            localTransaction.setDescription(Value);
                        } else if ("transactionDate"
                                .equalsIgnoreCase(eleName)) {
                            localTransaction.setTransactionDate(Value);
                        } else if ("effectiveDate"
                                .equalsIgnoreCase(eleName)) {
                            localTransaction.setEffectiveDate(Value);
                        } else if ("amount".equalsIgnoreCase(eleName)) {
                            localTransaction.setAmount(Value);
                        } else if ("type".equalsIgnoreCase(eleName)) {
                            localTransaction.setTransactionType(Value);
                        } else if ("pending".equalsIgnoreCase(eleName)) {
                            localTransaction.setPending(Value);
                        } else if ("credit".equalsIgnoreCase(eleName)) {
                            localTransaction.setCredit(Value);
                        }
                    }
                    break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException localXmlPullParserException) {
            localXmlPullParserException.printStackTrace();
            localXmlPullParserException.getMessage();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            localIOException.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        // The map is built even after a parse failure, so this method never returns null.
        // TransactionMap is given the partial list, or null if no transactions element was seen.
        DataMap map = null;

        map = new DataMap();

        map.putDataMapArrayList("TransactionMap", transactionMapList);
        Date today = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(today.getTime());
        // Timestamp.toString gives local time in yyyy-mm-dd hh:mm:ss.fffffffff form. It records
        // when parsing ended, not when the server answered.
        String strTimestamp = timestamp.toString();
        map.putString("timeStamp", strTimestamp);

        return map;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        new StringBuilder().append("onErrorResponse..volleyError:").append(volleyError);
        // A missing context, callback or error object reports GENERIC_ERROR.
        if (context == null || callback == null
                || null == volleyError) {
            callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
            return;
        } else {

            NetworkResponse httpResp = volleyError.networkResponse;
            // No HTTP response, such as after a timeout or lost connection, maps to TIMEOUT_ERROR.
            if (null == httpResp) {
                callback.onError(ApigeeConnection.ErrorType.TIMEOUT_ERROR);
                return;
            } else {

                int responseCode = httpResp.statusCode;
                new StringBuilder().append("onErrorResponse....responseCode:").append(responseCode);

                // As in the list listener, 401 and 403 both give FORBIDDEN_ACCESS, and 500 and 0
                // give DELAYED_RESPONSE. 400 gives SERVER_DOWN, and any other code gives
                // GENERIC_ERROR.
                switch (responseCode) {
                    case 500:
                        callback.onError(ApigeeConnection.ErrorType.DELAYED_RESPONSE);
                        break;
                    case 400:

                        callback.onError(ApigeeConnection.ErrorType.SERVER_DOWN);
                        break;
                    case 403:
                        callback.onError(ApigeeConnection.ErrorType.FORBIDDEN_ACCESS);
                        break;
                    case 401:
                        callback.onError(ApigeeConnection.ErrorType.FORBIDDEN_ACCESS);
                        break;
                    case 0:
                        callback.onError(ApigeeConnection.ErrorType.DELAYED_RESPONSE);
                        break;
                    default:
                        callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
                }
                return;
            }
        }

    }

    @Override
    public void onResponse(Object obj) {

        if (obj != null) {

            try {
                // A non-String body or a decoding failure throws, and the catch below reports it
                // as NO_TRANSACTIONS.
                transactionMap = parseTransactionMap(ResponseUtils
                        .decodeResponse(((String) obj)));

                // Success is reported only when at least one transaction was parsed.
                if (transactionMap != null
                        && transactionMap.getDataMapArrayList("TransactionMap") != null
                        && !transactionMap.getDataMapArrayList("TransactionMap").isEmpty()) {
                    callback.onSuccess(transactionMap);
                } else {

                    callback.onError(ApigeeConnection.ErrorType.NO_TRANSACTIONS);
                    return;
                }
            } catch (Exception e) {
                callback.onError(ApigeeConnection.ErrorType.NO_TRANSACTIONS);
                return;
            }
        } else {
            // A null body is reported as GENERIC_ERROR rather than NO_TRANSACTIONS.
            callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
        }
    }
}
