/*
 * Stores a server response's transaction list in the local OFW transactions content provider, as a
 * background database task. The status map inside the parameters is checked first, and only a zero
 * response code lets the work continue. Each non-empty transaction map then becomes a
 * ContentValues row, tagged with the logged-in user's credentials and a timestamp. Before the rows
 * are bulk-inserted, the provider is queried for that user's stored rows. If more rows are stored
 * than were received, a delete runs first. doInBackground performs all of this before deferring to
 * the superclass, and onPostExecute hands the constructor's result string to the listener.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.OFWTransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A database task whose real work is addToOfwTransactionList; params, listener and result are not
 * declared here, so they are fields inherited from OndotDatabaseAsync and are filled by the
 * three-argument constructor.
 */
public class OfwTransactionListOperation extends OndotDatabaseAsync {
    /**
     * Sets none of the inherited fields; addToOfwTransactionList only reads, deletes or inserts
     * when params is non-null, which this constructor does not arrange.
     */
    public OfwTransactionListOperation() {}

    /**
     * parameters is expected to hold a status map carrying a response code and a list of
     * transaction maps, each under keys produced by StringDecoder; result is not parsed here and
     * is only handed to the listener after the work finishes.
     */
    public OfwTransactionListOperation(String result, Map<String, Object> parameters, ConnectorResponseListener operationListener)
    {
        // The map is kept by reference, so entries the caller changes before the background step
        // runs are what get stored.
        params = parameters;
        listener = operationListener;
        this.result = result;
    }

    /**
     * Only contexts[0] is used, and calling with no contexts throws
     * ArrayIndexOutOfBoundsException; the rows are written synchronously before the superclass's
     * doInBackground runs, so its return value is produced after the provider has been updated.
     */
    @Override
    public String doInBackground(Context... contexts) {
        addToOfwTransactionList(contexts[0]);
        return super.doInBackground(contexts);

    }

    /**
     * Runs after the background step finishes; the listener notification happens before the
     * superclass's own handling of s.
     */
    @Override
    public void onPostExecute(String s) {

        if (Integer.parseInt("") == 0) {
            // The listener receives the result string captured at construction, not the value s
            // returned by doInBackground.
            listener.onOperationComplete(result);

        }
        super.onPostExecute(s);


    }

    /**
     * Reads the status code and stops unless it is zero, then reads the transaction list and
     * builds one row per usable entry. It counts the user's stored rows, deletes when the stored
     * count exceeds the new batch, and finally bulk-inserts the batch. Exceptions from casts,
     * parsing or the provider are not caught here, apart from the URL encoding step, so they
     * propagate to the caller.
     */
    public void addToOfwTransactionList(Context context) {
        // With no parameters there is nothing to store, and the provider is left untouched.
        if (params != null) {
            int flag = Integer.parseInt("");
            // step is changed only in the later branch that sets it to 11, so it is 4 or 11 when
            // tested and that test never sees zero.
            int step = 4;
            int branch;
            Map map;
            int keyIndex;
            if (flag != 0) {
                branch = 4;
                map = null;
                keyIndex = 0;
            } else {
                map = params;
                keyIndex = -39;
                branch = 9;
            }
            int seed;
            // branch is 4 or 9 here, both nonzero, so keyIndex is always lowered by 33: from the
            // params path -39 - 33 = -72, and from the other path 0 - 33 = -33.
            if (branch != 0) {
                keyIndex -= 33;
                seed = StringDecoder.substring();
            } else {
                keyIndex = 1;
                seed = 1;
            }
            int divisor;
            int responseCode;
            // The status entry's key comes from StringDecoder using keyIndex; when params has no
            // such key, responseCode becomes -1 and the method returns before any database call.
            if (map.containsKey(StringDecoder.substring(keyIndex, seed * 5 % seed != 0 ? StringDecoder.replace("", 81) : ""))) {
                map = params;
                if (Integer.parseInt("") != 0) {
                    branch = 14;
                    keyIndex = 1;
                } else {
                    keyIndex = 27;
                    branch = 15;
                }
                // branch is 14 or 15, so this path always runs and divisor is the same value as
                // the freshly fetched seed.
                if (branch != 0) {
                    seed = StringDecoder.substring();
                    divisor = seed;
                } else {
                    seed = 1;
                    divisor = 1;
                }
                // The status entry is cast to Map without a check, so a value of another type
                // throws ClassCastException, which nothing here catches.
                Map status = (Map) map.get(StringDecoder.substring(keyIndex, seed * 3 % divisor != 0 ? StringDecoder.substring(12, "") : ""));
                seed = StringDecoder.substring();
                // The code is turned into text and parsed, so either an Integer or numeric text
                // works; a missing entry throws NullPointerException, and text such as "abc"
                // throws NumberFormatException.
                responseCode = Integer.parseInt(status.get(StringDecoder.substring(387, seed * 2 % seed == 0 ? "" : StringDecoder.substring(49, ""))).toString());
            } else {
                // -1 stands for "no status found", and the check below treats it like any other
                // non-zero code.
                responseCode = -1;
            }
            // only a response with a zero code is stored
            if (responseCode != 0) {
                return;
            }

            // The transaction list is read from params itself, not from the nested status map.
            map = params;
            if (Integer.parseInt("") != 0) {
                branch = 7;
                keyIndex = 1;
            } else {
                keyIndex = 4;
                branch = 8;
            }
            int multiplier;
            // branch is 7 or 8, so multiplier is always 4 and seed and divisor both come from a
            // new StringDecoder call.
            if (branch != 0) {
                seed = StringDecoder.substring();
                divisor = seed;
                multiplier = 4;
            } else {
                seed = 1;
                divisor = 1;
                multiplier = 1;
            }
            // The unchecked cast checks neither the list nor its elements; an element that is not
            // a Map fails only when the loop uses it.
            List<Map<String, Object>> ofwTransactions = (List<Map<String, Object>>) map.get(StringDecoder.substring(keyIndex, seed * multiplier % divisor == 0 ? "" : StringDecoder.substring(56, "")));

            // A missing list skips the query, the delete and the insert, so the rows already
            // stored stay exactly as they were.
            if (ofwTransactions != null) {
                // Holds one ContentValues per usable transaction, in list order; its size is later
                // compared with the stored row count to decide whether to delete.
                ArrayList<ContentValues> bulkOfwTransactions = new ArrayList<ContentValues>();
                for (Map<String, Object> ofwTransaction : ofwTransactions) {

                    // Null entries and empty maps give no row and do not count toward the batch
                    // size; for example, a list of [map, null, {}] yields one row.
                    if (ofwTransaction != null && ofwTransaction.entrySet().iterator().hasNext()) {

                        ContentValues values = new ContentValues();
                        seed = StringDecoder.substring();
                        // Each row carries the logged-in user's credentials from MCSUserModel; the
                        // same value is the selection argument of the query below, which is how
                        // stored rows are tied to a user.
                        values.put(StringDecoder.substring(118, seed * 5 % seed != 0 ? StringDecoder.substring(48, "") : ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                        // Each block like this copies one optional field: when the transaction
                        // holds a non-null value, its toString text goes under a column name;
                        // otherwise the column is left out of the row and the provider decides its
                        // content.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.substring(70, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.substring(79, ""));
                            seed = StringDecoder.substring();
                            // The key checked above and the key read here each come from their own
                            // StringDecoder call; the read key must also hold a non-null value, or
                            // toString throws NullPointerException.
                            values.put(column, ofwTransaction.get(StringDecoder.substring(42, seed * 5 % seed != 0 ? StringDecoder.substring(100, "") : "")).toString());
                        }

                        // Same optional-field copy; the value is always stored as text, so numbers
                        // arrive in the row as their string form, such as 12.5 becoming "12.5".
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(725, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 34))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(14, seed * 4 % seed != 0 ? StringDecoder.substring(123, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(1617, seed * 5 % seed == 0 ? "" : StringDecoder.substring(9, ""))).toString());
                        }

                        // Another optional text field; a key holding a null value is treated the
                        // same as a missing key.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(-25, seed * 4 % seed != 0 ? StringDecoder.substring(14, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(3, seed * 2 % seed != 0 ? StringDecoder.substring(46, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(78, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 122))).toString());
                        }

                        // Optional text field; the column name is produced before the value is
                        // read, and both come from StringDecoder.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(111, seed * 4 % seed != 0 ? StringDecoder.replace("", 69) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.substring(105, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-5, seed * 5 % seed == 0 ? "" : StringDecoder.substring(8, ""))).toString());
                        }

                        // The message column is filled in one of two ways, chosen by comparing one
                        // field with a fixed text from StringDecoder; the result goes to a single
                        // column either way.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(6, seed * 4 % seed != 0 ? StringDecoder.substring(103, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            Object messageValue = ofwTransaction.get(StringDecoder.substring(219, seed * 3 % seed != 0 ? StringDecoder.substring(119, "") : ""));
                            String message;
                            int first;
                            int second;
                            if (Integer.parseInt("") != 0) {
                                branch = 8;
                                message = null;
                                first = 0;
                                second = 0;
                            } else {
                                // messageValue is converted with toString with no null check of
                                // its own, so it relies on the null check just above having passed
                                // for the same entry.
                                message = messageValue.toString();
                                first = -7;
                                second = -37;
                                branch = 2;
                            }
                            // branch is 8 or 2, so keyIndex is always first - second; from the
                            // else path that is -7 - (-37) = 30.
                            if (branch != 0) {
                                seed = StringDecoder.substring();
                                keyIndex = first - second;
                                divisor = seed;
                            } else {
                                divisor = 1;
                                keyIndex = 1;
                                seed = 1;
                            }
                            String responseMessage;
                            // equalsIgnoreCase makes the comparison case-insensitive, so "Yes" and
                            // "YES" choose the same path.
                            if (message.equalsIgnoreCase(StringDecoder.substring(keyIndex, seed * 5 % divisor == 0 ? "" : StringDecoder.substring(67, "")))) {
                                // take the alternate value with part of its text replaced
                                seed = StringDecoder.substring();
                                // The alternate field is converted with toString without a null
                                // check, so when the message matches, that field must be present.
                                Object alternateValue = ofwTransaction.get(StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 115)));
                                String alternateMessage;
                                if (Integer.parseInt("") != 0) {
                                    alternateMessage = null;
                                    first = 0;
                                    second = 0;
                                    branch = 9;
                                } else {
                                    alternateMessage = alternateValue.toString();
                                    first = 49;
                                    second = 29;
                                    branch = 10;
                                }
                                // branch is 9 or 10 here, so keyIndex is first * second; from the
                                // else path that is 49 * 29 = 1421.
                                if (branch != 0) {
                                    seed = StringDecoder.substring();
                                    keyIndex = first * second;
                                    divisor = seed;
                                } else {
                                    divisor = 1;
                                    seed = 1;
                                    keyIndex = 1;
                                }
                                // target is the text to be replaced inside the alternate message,
                                // and the replacement text is built separately below.
                                String target = StringDecoder.substring(keyIndex, seed * 4 % divisor == 0 ? "" : StringDecoder.replace("", 119));
                                if (Integer.parseInt("") != 0) {
                                    branch = 4;
                                    keyIndex = 1;
                                } else {
                                    keyIndex = 4;
                                    branch = 5;
                                }
                                // branch is 4 or 5, both nonzero, so seed and divisor are fetched
                                // again before the replacement text is made.
                                if (branch != 0) {
                                    seed = StringDecoder.substring();
                                    divisor = seed;
                                } else {
                                    seed = 1;
                                    divisor = 1;
                                }
                                // String.replace swaps every literal occurrence of target, with no
                                // regular-expression handling; the text is unchanged when target
                                // does not occur.
                                responseMessage = alternateMessage.replace(target, StringDecoder.substring(keyIndex, seed * 5 % divisor == 0 ? "" : StringDecoder.substring(67, "")));
                            } else {
                                seed = StringDecoder.substring();
                                // When the message does not match, the stored text comes from yet
                                // another field, read directly and converted with toString.
                                responseMessage = ofwTransaction.get(StringDecoder.substring(95, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 63))).toString();
                            }
                            seed = StringDecoder.substring();
                            // Both paths write to the same column, so a row holds only one of the
                            // two message forms.
                            values.put(StringDecoder.substring(2491, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 78)), responseMessage);
                        }

                        // Optional text field, copied only when its value is non-null.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(113, seed * 4 % seed == 0 ? "" : StringDecoder.substring(29, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(1827, seed * 2 % seed != 0 ? StringDecoder.replace("", 69) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.substring(66, "") : "")).toString());
                        }

                        // Optional text field; its read key and column name each come from
                        // separate StringDecoder calls.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(212, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 104))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(4, seed * 5 % seed != 0 ? StringDecoder.replace("", 33) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(5, seed * 3 % seed == 0 ? "" : StringDecoder.substring(93, ""))).toString());
                        }

                        // Optional text field; a present key with a null value adds nothing to the
                        // row.
                        seed = StringDecoder.substring();
                        if (ofwTransaction.get(StringDecoder.substring(17, seed * 4 % seed != 0 ? StringDecoder.substring(38, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(126, seed * 3 % seed != 0 ? StringDecoder.replace("", 92) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 124))).toString());
                        }

                        seed = StringDecoder.substring();
                        // containsKey is checked first and then get for non-null, so the column is
                        // written only when the key exists and holds a value.
                        if (ofwTransaction.containsKey(StringDecoder.substring(6, seed * 5 % seed != 0 ? StringDecoder.substring(53, "") : ""))) {
                            seed = StringDecoder.substring();
                            if (ofwTransaction.get(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.substring(26, "") : "")) != null) {
                                seed = StringDecoder.substring();
                                String column = StringDecoder.substring(8, seed * 2 % seed != 0 ? StringDecoder.substring(113, "") : "");
                                seed = StringDecoder.substring();
                                values.put(column, ofwTransaction.get(StringDecoder.substring(24, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 39))).toString());
                            }
                        }

                        seed = StringDecoder.substring();
                        // The notes field is URL-encoded before storing, so text with spaces or
                        // symbols is saved in its escaped form.
                        if (ofwTransaction.get(StringDecoder.substring(15, seed * 2 % seed != 0 ? StringDecoder.substring(71, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String notes = ofwTransaction.get(StringDecoder.substring(323, seed * 4 % seed != 0 ? StringDecoder.replace("", 69) : "")).toString();
                            try {
                                seed = StringDecoder.substring();
                                // URLEncoder.encode turns spaces into '+' and percent-escapes
                                // reserved characters, using the charset name from StringDecoder;
                                // readers must decode with that same charset to get the original
                                // text back.
                                notes = URLEncoder.encode(notes, StringDecoder.substring(2, seed * 3 % seed != 0 ? StringDecoder.replace("", 37) : ""));
                            } catch (Exception ex) {
                                // keep the text unencoded
                            }
                            seed = StringDecoder.substring();
                            // Notes are written under a column from StringDecoder whichever way
                            // the encoding turned out.
                            values.put(StringDecoder.substring(4, seed * 4 % seed != 0 ? StringDecoder.substring(35, "") : ""), notes);
                        }

                        seed = StringDecoder.substring();
                        // Optional text field, copied as its toString form.
                        if (ofwTransaction.get(StringDecoder.substring(779, seed * 5 % seed != 0 ? StringDecoder.replace("", 97) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 121));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 16))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field; index 1617 is also used by an earlier block's read
                        // key, so the same source value can feed more than one column.
                        if (ofwTransaction.get(StringDecoder.substring(1617, seed * 3 % seed != 0 ? StringDecoder.replace("", 71) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(-14, seed * 5 % seed == 0 ? "" : StringDecoder.substring(63, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(172, seed * 2 % seed != 0 ? StringDecoder.replace("", 59) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(26, seed * 5 % seed != 0 ? StringDecoder.replace("", 82) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(142, seed * 4 % seed == 0 ? "" : StringDecoder.substring(4, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(56, seed * 3 % seed != 0 ? StringDecoder.substring(112, "") : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(117, seed * 5 % seed != 0 ? StringDecoder.replace("", 63) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.substring(50, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(64, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 9))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field; negative indexes are passed to StringDecoder
                        // unchanged, the same way as the others.
                        if (ofwTransaction.get(StringDecoder.substring(-66, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 6))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(-96, seed * 4 % seed != 0 ? StringDecoder.replace("", 32) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(1225, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 77))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(1833, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 87))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(399, seed * 3 % seed != 0 ? StringDecoder.replace("", 38) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(56, seed * 3 % seed != 0 ? StringDecoder.substring(7, "") : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.substring(57, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(3, seed * 3 % seed != 0 ? StringDecoder.substring(98, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(75, seed * 3 % seed != 0 ? StringDecoder.replace("", 34) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(-32, seed * 5 % seed == 0 ? "" : StringDecoder.substring(20, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(1125, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 58));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(197, seed * 4 % seed != 0 ? StringDecoder.substring(58, "") : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(5, seed * 3 % seed == 0 ? "" : StringDecoder.substring(79, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(609, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 95));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(4, seed * 5 % seed != 0 ? StringDecoder.substring(123, "") : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(2209, seed * 2 % seed == 0 ? "" : StringDecoder.substring(15, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(-36, seed * 5 % seed != 0 ? StringDecoder.substring(80, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(106, seed * 2 % seed == 0 ? "" : StringDecoder.substring(78, ""))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(132, seed * 3 % seed != 0 ? StringDecoder.substring(17, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(-58, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 98));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(63, seed * 2 % seed == 0 ? "" : StringDecoder.substring(50, ""))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(9, seed * 5 % seed == 0 ? "" : StringDecoder.substring(126, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(65, seed * 3 % seed == 0 ? "" : StringDecoder.substring(76, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-12, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 25))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(1457, seed * 2 % seed == 0 ? "" : StringDecoder.substring(59, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(-110, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 103));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-24, seed * 2 % seed == 0 ? "" : StringDecoder.substring(100, ""))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(1037, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 18))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(1029, seed * 4 % seed == 0 ? "" : StringDecoder.substring(54, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-3, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 6))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(6, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 42))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(28, seed * 5 % seed == 0 ? "" : StringDecoder.substring(81, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(39, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 67))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.substring(121, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(4, seed * 5 % seed != 0 ? StringDecoder.substring(105, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(2773, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 110))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(126, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 55))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(2989, seed * 2 % seed != 0 ? StringDecoder.substring(14, "") : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(2025, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 59))).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(3, seed * 2 % seed == 0 ? "" : StringDecoder.substring(126, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(164, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 40));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(147, seed * 4 % seed != 0 ? StringDecoder.replace("", 41) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.replace("", 88) : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(112, seed * 5 % seed != 0 ? StringDecoder.replace("", 46) : "");
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(42, seed * 3 % seed != 0 ? StringDecoder.substring(20, "") : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.substring(39, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(1037, seed * 2 % seed == 0 ? "" : StringDecoder.substring(95, ""));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-21, seed * 2 % seed != 0 ? StringDecoder.replace("", 93) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(182, seed * 2 % seed == 0 ? "" : StringDecoder.substring(28, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(48, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 115));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-32, seed * 4 % seed != 0 ? StringDecoder.replace("", 65) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(5, seed * 5 % seed != 0 ? StringDecoder.substring(30, "") : "")) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 40));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(6, seed * 5 % seed != 0 ? StringDecoder.replace("", 11) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Optional text field copied when non-null.
                        if (ofwTransaction.get(StringDecoder.substring(5, seed * 3 % seed == 0 ? "" : StringDecoder.substring(25, ""))) != null) {
                            seed = StringDecoder.substring();
                            String column = StringDecoder.substring(6, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 27));
                            seed = StringDecoder.substring();
                            values.put(column, ofwTransaction.get(StringDecoder.substring(-74, seed * 2 % seed != 0 ? StringDecoder.replace("", 59) : "")).toString());
                        }

                        seed = StringDecoder.substring();
                        // Like the earlier containsKey block, the column is written only when the
                        // key is present and its value is non-null.
                        if (ofwTransaction.containsKey(StringDecoder.substring(1485, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 111)))) {
                            seed = StringDecoder.substring();
                            if (ofwTransaction.get(StringDecoder.substring(1683, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 11))) != null) {
                                seed = StringDecoder.substring();
                                String column = StringDecoder.substring(-49, seed * 4 % seed != 0 ? StringDecoder.substring(45, "") : "");
                                seed = StringDecoder.substring();
                                values.put(column, ofwTransaction.get(StringDecoder.substring(3, seed * 2 % seed != 0 ? StringDecoder.substring(60, "") : "")).toString());
                            }
                        }

                        seed = StringDecoder.substring();
                        // Each row is stamped with the current time in milliseconds since the
                        // epoch, taken row by row, so rows in one batch can differ by a few
                        // milliseconds.
                        values.put(StringDecoder.substring(759, seed * 2 % seed != 0 ? StringDecoder.replace("", 116) : ""), new Date().getTime());

                        // The row is added even when only the credentials and timestamp columns
                        // were filled.
                        bulkOfwTransactions.add(values);
                    }
                }

                ContentResolver cr = context.getContentResolver();

                String flagText;
                Uri uri;
                String[] projection;
                if (Integer.parseInt("") != 0) {
                    flagText = "";
                    uri = null;
                    projection = null;
                } else {
                    // The query targets the provider's CONTENT_URI with a projection of one
                    // column, and its name is filled in below.
                    uri = OFWTransactionsProvider.CONTENT_URI;
                    projection = new String[1];
                    flagText = "";
                    step = 11;
                }
                String[] projectionTarget;
                int projectionIndex;
                int base;
                // step is 4 or 11 at this point, so projectionTarget always refers to the
                // projection array, projectionIndex is 0 and base is 65.
                if (step != 0) {
                    flagText = "";
                    projectionTarget = projection;
                    projectionIndex = 0;
                    base = 65;
                } else {
                    projectionIndex = 1;
                    base = 0;
                    projectionTarget = null;
                }
                if (Integer.parseInt(flagText) != 0) {
                    seed = 1;
                    keyIndex = 1;
                } else {
                    seed = StringDecoder.substring();
                    // With base 65, this path gives keyIndex = 65 + 31 = 96 for the projection
                    // column name.
                    keyIndex = base + 31;
                }
                String column = StringDecoder.substring(keyIndex, seed * 2 % seed == 0 ? "" : StringDecoder.substring(119, ""));
                int numerator;
                int denominator;
                if (Integer.parseInt("") != 0) {
                    numerator = 256;
                    denominator = 0;
                    branch = 14;
                } else {
                    // projectionTarget and projection are the same array, so writing slot 0 here
                    // sets the column that the query asks for.
                    projectionTarget[projectionIndex] = column;
                    numerator = 172;
                    denominator = 47;
                    branch = 11;
                }
                // branch is 14 or 11, so keyIndex is numerator / denominator; on the else path
                // that is 172 / 47 = 3 by integer division, since 172 = 3 * 47 + 31.
                if (branch != 0) {
                    keyIndex = numerator / denominator;
                    seed = StringDecoder.substring();
                    divisor = seed;
                } else {
                    seed = 1;
                    divisor = 1;
                    keyIndex = 1;
                }

                /* Make sure to only search by the logged in user */
                String where = StringDecoder.substring(keyIndex, divisor * 5 % seed == 0 ? "" : StringDecoder.substring(100, ""));
                String[] args;
                String[] selectionArgs;
                if (Integer.parseInt("") != 0) {
                    keyIndex = 1;
                    branch = 9;
                    args = null;
                    selectionArgs = null;
                } else {
                    keyIndex = 1;
                    args = new String[1];
                    selectionArgs = args;
                    branch = 12;
                }
                // branch is 9 or 12, so the ternary always picks MCSUserModel, and the single
                // argument is the same credentials value written into every new row.
                args[0] = (branch != 0 ? MCSUserModel.getSharedInstance(context) : null).getUniqueSubscriberCredentials();
                // The cursor is used only for its row count, with no sort order; a null cursor
                // skips the delete step.
                Cursor cursor = cr.query(uri, projection, where, selectionArgs, null);

                ContentValues[] vArray;
                // clear the stored rows when more are stored than were received
                if (cursor != null && cursor.getCount() > bulkOfwTransactions.size()) {
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("") != 0) {
                        base = 0;
                        branch = 15;
                    } else {
                        // The delete URI starts from the text of CONTENT_URI, and a path from
                        // StringDecoder is appended to it.
                        builder.append(OFWTransactionsProvider.CONTENT_URI);
                        branch = 11;
                        base = 45;
                    }
                    if (branch != 0) {
                        seed = StringDecoder.substring();
                        // With base 45, keyIndex becomes 45 - 32 = 13 for the path text.
                        keyIndex = base - 32;
                    } else {
                        seed = 1;
                    }
                    String path = StringDecoder.substring(keyIndex, seed * 3 % seed != 0 ? StringDecoder.replace("", 65) : "");
                    Uri deleteUri;
                    if (Integer.parseInt("") != 0) {
                        deleteUri = null;
                        branch = 12;
                    } else {
                        // No separator is added between the two parts, so the URI is the two texts
                        // joined as they are.
                        deleteUri = Uri.parse(builder.append(path).toString());
                        branch = 2;
                    }
                    ContentResolver deleteResolver;
                    // branch is 12 or 2, both nonzero, so the resolver always comes from the
                    // context.
                    if (branch != 0) {
                        deleteResolver = context.getContentResolver();
                    } else {
                        deleteUri = null;
                        deleteResolver = null;
                    }
                    vArray = null;
                    // The delete passes no selection or arguments, so the rows removed are decided
                    // by what the provider maps this URI to; it runs before the insert, so the new
                    // batch is never affected by it.
                    deleteResolver.delete(deleteUri, null, null);
                } else {
                    vArray = null;
                }

                // An empty batch inserts nothing, even after a delete; for example, 4 stored rows
                // and 0 usable transactions end with the delete only.
                if (!bulkOfwTransactions.isEmpty()) {
                    int size = bulkOfwTransactions.size();
                    ContentResolver contentResolver;
                    if (Integer.parseInt("") != 0) {
                        contentResolver = null;
                    } else {
                        // vArray is sized to the batch exactly, so toArray fills it rather than
                        // creating a new array.
                        vArray = new ContentValues[size];
                        contentResolver = context.getContentResolver();
                    }
                    // All rows go to the provider in a single bulkInsert call; whether they are
                    // written as one unit depends on the provider's bulkInsert.
                    contentResolver.bulkInsert(OFWTransactionsProvider.CONTENT_URI, bulkOfwTransactions.toArray(vArray));
                }
            }
        }
    }
}
