/*
 * Turns an XML transaction list into Transaction objects and reports them to a
 * TransactionListCallback. onResponse passes the String body through ResponseUtils.decodeResponse,
 * then parseTransactions walks it with a pull parser. A non-empty list goes to onSuccess, while an
 * empty or failed parse gives NO_TRANSACTIONS. onErrorResponse maps Volley failures to
 * ApigeeConnection.ErrorType values by HTTP status.
 */
package app.banking.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.banking.apigeeconnectionmodule.api.ApigeeConnection;
import com.banking.apigeeconnectionmodule.api.TransactionListCallback;

import di.com.commonmodule.datacontainers.Transaction;

import com.android.volley.NetworkResponse;

import util.ResponseUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TransactionListListener implements
        Response.Listener ,
        Response.ErrorListener {

    public Context context;
    public TransactionListCallback callback;
    /**
     * Reassigned whenever a non-null response decodes, even when the parsed result is null or
     * empty, so it holds only the latest result.
     */
    public ArrayList<Transaction> transactions = null;

    public TransactionListListener(Context context, TransactionListCallback callback) {

        super();

        this.context = context;

        this.callback = callback;
    }

    /**
     * Expects a transactions element wrapping transaction elements, whose child elements hold the
     * fields. Tag names match case-insensitively by local name, since the parser is
     * namespace-aware. Returns null if no transactions start tag was seen.
     */
    public final ArrayList<Transaction> parseTransactions(String xmlString) {
        new StringBuilder().append("getTransactionList:").append(xmlString);
        ArrayList<Transaction> transactionMapList = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // A null xmlString makes the StringReader constructor throw NullPointerException,
            // which the generic catch absorbs, so null input returns null.
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();
            Transaction localTransaction = null;
            String eleName = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Text events are routed by the most recent start tag name, which is
                        // cleared when an element closes.
                        eleName = xpp.getName();
                        // A second transactions start tag starts a new list, dropping the
                        // transactions already collected.
                        if (xpp.getName().equalsIgnoreCase("transactions")) {
                            transactionMapList = new ArrayList<Transaction>();
                        } else if (xpp.getName().equalsIgnoreCase(
                                "transaction")) {
                            // Each transaction start tag begins a fresh object, so a previous one
                            // that never closed is dropped.
                            localTransaction = new Transaction();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Clearing the name here stops text after a closing tag from landing in
                        // the field that just closed; in <id>7</id> followed by a newline, the
                        // newline is ignored.
                        eleName = null;
                        // localTransaction is not reset after being added, so only the closing tag
                        // named transaction adds it, once per close.
                        if (localTransaction != null) {
                            if (xpp.getName()
                                    .equalsIgnoreCase("transaction")) {
                                new StringBuilder().append("transaction details:").append(localTransaction.toString());
                                // A transaction closed outside any transactions element finds this
                                // list null. The resulting NullPointerException ends parsing
                                // through the generic catch.
                                transactionMapList
                                        .add(localTransaction);
                            }
                        }
                        break;
                    case XmlPullParser.TEXT: {
                        // Text under a field tag that comes before any transaction start tag meets
                        // a null localTransaction. The exception stops parsing, and the list built
                        // so far is returned.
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

        // After any caught exception the partial list is returned, so a failure after two complete
        // transactions still yields a list of two.
        return transactionMapList;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        new StringBuilder().append("onErrorResponse..volleyError:").append(volleyError);
        // A missing context, callback or error object all map to GENERIC_ERROR.
        if (context == null || callback == null
                || null == volleyError) {
            callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
            return;
        } else {

            NetworkResponse httpResp = volleyError.networkResponse;
            // No HTTP response, as with a timeout or lost connection, maps to TIMEOUT_ERROR.
            if (null == httpResp) {
                callback.onError(ApigeeConnection.ErrorType.TIMEOUT_ERROR);
                return;
            } else {

                int responseCode = httpResp.statusCode;
                new StringBuilder().append("onErrorResponse....responseCode:").append(responseCode);

                // Here 401 and 403 both give FORBIDDEN_ACCESS, and 500 and 0 give
                // DELAYED_RESPONSE. Other codes, such as 404, give GENERIC_ERROR.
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
                // The cast assumes a String body. A ClassCastException, or any exception from
                // decoding or the callback, is caught below and reported as NO_TRANSACTIONS.
                transactions = parseTransactions(ResponseUtils
                        .decodeResponse(((String) obj)));

                // A null list, from no transactions element or an early failure, and an empty list
                // both report NO_TRANSACTIONS.
                if (transactions != null && transactions.size() > 0) {
                    callback.onSuccess(transactions);
                } else {

                    callback.onError(ApigeeConnection.ErrorType.NO_TRANSACTIONS);
                    return;
                }
            } catch (Exception e) {
                callback.onError(ApigeeConnection.ErrorType.NO_TRANSACTIONS);
                return;
            }
        } else {
            // A null response body is treated as a generic error rather than as an empty list.
            callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
        }
    }

}
