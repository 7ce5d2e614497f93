/*
 * Copies subscriber records from a parsed response map into the subscriber content provider, then
 * runs the inherited background work. doInBackground calls addToSurbscriber with the first context
 * and only after that the superclass doInBackground. Any RuntimeException from either call is
 * caught and the method returns null. addToSurbscriber reads a nested status field from params and
 * stops unless it parses to 0. It then walks a list of entries, fills one shared ContentValues
 * from each entry and its nested maps, encrypts some values with OnDotCryptoUtils, and inserts one
 * row per entry through SubscriberProvider.CONTENT_URI. Two fields go to shared state instead of
 * the row: a migration state on MCSUserModel and a flag passed to
 * GetUserInfoSuccessHandler.saveExplicitActive.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.api.response.GetUserInfoSuccessHandler;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubscriberListOperation extends OndotDatabaseAsync {
    public SubscriberListOperation() {
    }

    /**
     * Stores the response map, listener and url in inherited fields; params is the map
     * addToSurbscriber reads, so it must be set before the task runs.
     */
    public SubscriberListOperation(String url, Map<String, Object> params, ConnectorResponseListener _connectorResponseListener) {
        this.params = params;
        responseListener = _connectorResponseListener;
        this.url = url;
    }

    @Override
    public String doInBackground(Context... contexts) {
        // Stays null unless both the insert step and the superclass call finish without a
        // RuntimeException.
        String result = null;

        try {
            // The insert runs before the inherited work, so a failure here skips
            // super.doInBackground entirely. An empty contexts array throws
            // ArrayIndexOutOfBoundsException, which is also a RuntimeException and also ends with
            // null.
            addToSurbscriber(contexts[0]);
            // Only reached after every entry has been inserted or the insert step has returned
            // early.
            result = super.doInBackground(contexts);
        } catch (RuntimeException ex) {

        }
        // Callers cannot tell a swallowed exception from a superclass result that is itself null.
        return result;
    }

    /**
     * Turns a string into an int and maps every parse failure to -1. For example, "12" gives 12,
     * while "abc", " 7" (untrimmed space) and null all give -1. A real "-1" cannot be told apart
     * from a failure, and callers treat -1 as "not usable".
     */
    private Integer parseIntSafely(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return -1;
        }
    }

    // Map keys and column names are decoded at runtime; each listed entry is inserted as a subscriber row.
    public void addToSurbscriber(Context context) {
        // Created once for the whole list and never cleared, so a column set for one entry stays
        // in the ContentValues for later inserts unless a later entry overwrites it.
        ContentValues values = new ContentValues();

        Map<String, Object> responseMap = params;
        // With no params map there is nothing to read, and no row is inserted.
        if (responseMap != null) {
            int flag;
            int offset;
            if (Integer.parseInt("") != 0) {
                flag = 15;
                offset = 1;
            } else {
                offset = 1247;
                flag = 7;
            }
            // key and divisor are passed to StringDecoder to produce the map key looked up below.
            int key;
            int divisor;
            if (flag != 0) {
                key = StringDecoder.key();
                divisor = key;
            } else {
                key = 1;
                divisor = 1;
            }
            int parsedValue;
            // A status value is read only when its top-level key is present. Otherwise parsedValue
            // becomes -1, which stops the method at the check below.
            if (responseMap.containsKey(StringDecoder.substring(offset,
                    key * 3 % divisor != 0 ? StringDecoder.decode("", 36) : ""))) {
                Map<String, Object> responseData = params;
                int infoOffset;
                int infoFlag;
                if (Integer.parseInt("") != 0) {
                    infoOffset = 1;
                    infoFlag = 11;
                } else {
                    infoOffset = 145;
                    infoFlag = 14;
                }
                int key1;
                int divisor1;
                if (infoFlag != 0) {
                    key1 = StringDecoder.key();
                    divisor1 = key1;
                } else {
                    key1 = 1;
                    divisor1 = 1;
                }
                // The value under this key must be a Map, or the cast throws ClassCastException,
                // which doInBackground swallows.
                Map<String, Object> infoMap = (Map<String, Object>) responseData.get(StringDecoder.substring(infoOffset,
                        key1 * 5 % divisor1 == 0 ? "" : StringDecoder.substring(70, "")));
                int key2 = StringDecoder.key();
                // The nested field must be present, because toString is called on it directly. Its
                // text goes through parseIntSafely, so a non-numeric value becomes -1.
                parsedValue = parseIntSafely(infoMap.get(StringDecoder.substring(6,
                        key2 * 3 % key2 != 0 ? StringDecoder.decode("", 70) : "")).toString());
            } else {
                parsedValue = -1;
            }

            // Only a status of exactly 0 lets insertion go on. For example, "0" continues, while
            // "1", "abc" (-1) or a missing key (-1) return with no rows written.
            if (parsedValue != 0) {
                return;
            }

            Map<String, Object> responseData = params;
            int listFlag;
            int listOffset;
            if (Integer.parseInt("") != 0) {
                listFlag = 8;
                listOffset = 1;
            } else {
                listOffset = 5;
                listFlag = 11;
            }
            int key1;
            int divisor1;
            if (listFlag != 0) {
                key1 = StringDecoder.key();
                divisor1 = key1;
            } else {
                key1 = 1;
                divisor1 = 1;
            }
            // The list of records to insert, one row each. The value must be a List for this cast.
            List<Object> entries = (List<Object>) responseData.get(StringDecoder.substring(listOffset,
                    key1 * 4 % divisor1 != 0 ? StringDecoder.substring(27, "") : ""));

            // An empty list writes nothing. Otherwise each element is handled in order, with one
            // insert at the end of each pass.
            if (entries.isEmpty() == false) {
                for (Object item : entries) {
                    Map<String, Object> entry;
                    if (Integer.parseInt("") != 0) {
                        entry = null;
                    } else {
                        entry = (Map<String, Object>) item;
                    }

                    // A null entry ends the whole method, not just this pass. Rows already
                    // inserted for earlier entries stay in the provider.
                    if (entry == null) {
                        return;
                    }

                    int key2 = StringDecoder.key();
                    String entryValue;
                    // A top-level field of the entry is copied only when its value is non-null and
                    // its text is non-empty. An empty string leaves any earlier value in that
                    // column.
                    if (entry.get(StringDecoder.substring(5,
                            key2 * 4 % key2 == 0 ? "" : StringDecoder.substring(61, ""))) != null) {
                        int key3 = StringDecoder.key();
                        entryValue = entry.get(StringDecoder.substring(4,
                                key3 * 3 % key3 == 0 ? "" : StringDecoder.decode("", 90))).toString();
                    } else {
                        entryValue = "";
                    }

                    if (entryValue.length() > 0) {
                        int key3 = StringDecoder.key();
                        values.put(StringDecoder.substring(6,
                                key3 * 3 % key3 == 0 ? "" : StringDecoder.substring(7, "")), entryValue);
                    }

                    int key3 = StringDecoder.key();
                    // Both containsKey and a non-null get are checked, because a key can be
                    // present with a null value, and the cast to Map needs a real object.
                    if (entry.containsKey(StringDecoder.substring(44,
                            key3 * 3 % key3 == 0 ? "" : StringDecoder.decode("", 8)))) {
                        int key4 = StringDecoder.key();
                        if (entry.get(StringDecoder.substring(5,
                                key4 * 2 % key4 == 0 ? "" : StringDecoder.decode("", 49))) != null) {
                            int key5 = StringDecoder.key();
                            Map<String, Object> detailMap = (Map<String, Object>) entry.get(StringDecoder.substring(2,
                                    key5 * 4 % key5 != 0 ? StringDecoder.decode("", 67) : ""));

                            int key6 = StringDecoder.key();
                            // Each nested field is copied as its toString text only when the map
                            // holds a non-null value for it. A missing field leaves the column as
                            // it was.
                            if (detailMap.get(StringDecoder.substring(-66,
                                    key6 * 3 % key6 != 0 ? StringDecoder.substring(60, "") : "")) != null) {
                                int key7 = StringDecoder.key();
                                String column = StringDecoder.substring(6,
                                        key7 * 2 % key7 != 0 ? StringDecoder.decode("", 56) : "");
                                int key8 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.substring(-39,
                                        key8 * 4 % key8 != 0 ? StringDecoder.substring(111, "") : "")).toString());
                            }

                            int key7 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.substring(5,
                                    key7 * 5 % key7 == 0 ? "" : StringDecoder.substring(46, ""))) != null) {
                                int key8 = StringDecoder.key();
                                String column = StringDecoder.substring(-2,
                                        key8 * 4 % key8 == 0 ? "" : StringDecoder.substring(8, ""));
                                int key9 = StringDecoder.key();
                                // This value is stored encrypted through
                                // OnDotCryptoUtils.encryptData with the caller's context, not as
                                // plain text.
                                values.put(column, OnDotCryptoUtils.encryptData(detailMap.get(StringDecoder.substring(6,
                                        key9 * 5 % key9 == 0 ? "" : StringDecoder.decode("", 19))).toString(), context));
                            }

                            int key8 = StringDecoder.key();
                            String encryptedKey;
                            // Unlike most columns, this one is written for every entry that has
                            // this nested map. The value is encrypted when present and an empty
                            // string when absent, so an earlier entry's value cannot carry over.
                            if (detailMap.get(StringDecoder.substring(-29,
                                    key8 * 5 % key8 == 0 ? "" : StringDecoder.substring(19, ""))) != null) {
                                int key9 = StringDecoder.key();
                                encryptedKey = OnDotCryptoUtils.encryptData(detailMap.get(StringDecoder.substring(87,
                                        key9 * 5 % key9 != 0 ? StringDecoder.decode("", 122) : "")).toString(), context);
                            } else {
                                encryptedKey = "";
                            }
                            int key9 = StringDecoder.key();
                            values.put(StringDecoder.substring(305,
                                    key9 * 4 % key9 != 0 ? StringDecoder.decode("", 53) : ""), encryptedKey);

                            int key10 = StringDecoder.key();
                            // This field does not become a column. It updates the shared user
                            // model instead.
                            if (detailMap.containsKey(StringDecoder.substring(32,
                                    key10 * 2 % key10 != 0 ? StringDecoder.substring(14, "") : ""))) {
                                int key11 = StringDecoder.key();
                                if (detailMap.get(StringDecoder.substring(133,
                                        key11 * 5 % key11 == 0 ? "" : StringDecoder.substring(24, ""))) != null) {
                                    int key12 = StringDecoder.key();
                                    Object tempValue = detailMap.get(StringDecoder.substring(1265,
                                            key12 * 3 % key12 == 0 ? "" : StringDecoder.substring(78, "")));

                                    int processorMigrationState;
                                    if (Integer.parseInt("") != 0) {
                                        processorMigrationState = 1;
                                    } else {
                                        // A non-numeric value parses to -1 and is then ignored by
                                        // the check below.
                                        processorMigrationState = parseIntSafely(tempValue.toString());
                                    }

                                    // Only the value 1 is pushed to MCSUserModel. Any other value
                                    // leaves the model's current state unchanged rather than
                                    // resetting it.
                                    if (processorMigrationState == 1) {
                                        MCSUserModel.getSharedInstance(context).setProcessorMigrationState(processorMigrationState);
                                    }
                                }
                            }

                            int key11 = StringDecoder.key();
                            // Three more optional fields are copied as plain text into their
                            // columns, each guarded by a non-null check.
                            if (detailMap.get(StringDecoder.substring(3,
                                    key11 * 4 % key11 != 0 ? StringDecoder.substring(74, "") : "")) != null) {
                                int key12 = StringDecoder.key();
                                String column = StringDecoder.substring(67,
                                        key12 * 4 % key12 != 0 ? StringDecoder.substring(111, "") : "");
                                int key13 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.substring(4,
                                        key13 * 2 % key13 != 0 ? StringDecoder.decode("", 16) : "")).toString());
                            }

                            int key12 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.substring(84,
                                    key12 * 2 % key12 != 0 ? StringDecoder.substring(26, "") : "")) != null) {
                                int key13 = StringDecoder.key();
                                String column = StringDecoder.substring(627,
                                        key13 * 3 % key13 != 0 ? StringDecoder.substring(109, "") : "");
                                int key14 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.substring(715,
                                        key14 * 2 % key14 != 0 ? StringDecoder.decode("", 107) : "")).toString());
                            }

                            int key13 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.substring(4,
                                    key13 * 4 % key13 == 0 ? "" : StringDecoder.substring(10, ""))) != null) {
                                int key14 = StringDecoder.key();
                                String column = StringDecoder.substring(2835,
                                        key14 * 3 % key14 == 0 ? "" : StringDecoder.decode("", 115));
                                int key15 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.substring(551,
                                        key15 * 2 % key15 == 0 ? "" : StringDecoder.substring(96, ""))).toString());
                            }

                            int key14 = StringDecoder.key();
                            // This flag is also kept out of the row and handed to
                            // GetUserInfoSuccessHandler.saveExplicitActive.
                            if (detailMap.containsKey(StringDecoder.substring(2867,
                                    key14 * 5 % key14 == 0 ? "" : StringDecoder.decode("", 33)))) {
                                int key15 = StringDecoder.key();
                                if (detailMap.get(StringDecoder.substring(4,
                                        key15 * 4 % key15 == 0 ? "" : StringDecoder.substring(14, ""))) != null) {
                                    int key16 = StringDecoder.key();
                                    // The value is cast straight to Boolean, so a string such as
                                    // "true" would throw ClassCastException, which doInBackground
                                    // swallows.
                                    GetUserInfoSuccessHandler.saveExplicitActive((Boolean) detailMap.get(StringDecoder.substring(6,
                                            key16 * 5 % key16 == 0 ? "" : StringDecoder.substring(114, ""))));
                                }
                            }
                        }
                    }

                    // This second nested map is handled like the first. Its value must be a Map
                    // once the non-null check passes.
                    int key4 = StringDecoder.key();
                    if (entry.containsKey(StringDecoder.substring(45,
                            key4 * 5 % key4 == 0 ? "" : StringDecoder.substring(123, "")))) {
                        int key5 = StringDecoder.key();
                        if (entry.get(StringDecoder.substring(73,
                                key5 * 3 % key5 != 0 ? StringDecoder.decode("", 78) : "")) != null) {
                            int key6 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.substring(56,
                                    key6 * 2 % key6 == 0 ? "" : StringDecoder.substring(43, "")));

                            int key7 = StringDecoder.key();
                            // When present, the first field is stored encrypted. When absent, an
                            // empty string is written explicitly, so this column never keeps an
                            // earlier entry's value.
                            if (dataMap.get(StringDecoder.substring(111,
                                    key7 * 5 % key7 != 0 ? StringDecoder.decode("", 43) : "")) != null) {
                                int key8 = StringDecoder.key();
                                String column = StringDecoder.substring(152,
                                        key8 * 4 % key8 != 0 ? StringDecoder.decode("", 85) : "");
                                int key9 = StringDecoder.key();
                                values.put(column, OnDotCryptoUtils.encryptData(dataMap.get(StringDecoder.substring(261,
                                        key9 * 3 % key9 == 0 ? "" : StringDecoder.substring(101, ""))).toString(), context));
                            } else {
                                int key8 = StringDecoder.key();
                                values.put(StringDecoder.substring(44,
                                        key8 * 2 % key8 != 0 ? StringDecoder.decode("", 110) : ""), "");
                            }

                            int key8 = StringDecoder.key();
                            // This plain-text field has no else branch, so an absent value leaves
                            // whatever the previous entry set.
                            if (dataMap.get(StringDecoder.substring(83,
                                    key8 * 3 % key8 != 0 ? StringDecoder.decode("", 58) : "")) != null) {
                                int key9 = StringDecoder.key();
                                String column = StringDecoder.substring(3465,
                                        key9 * 3 % key9 != 0 ? StringDecoder.substring(6, "") : "");
                                int key10 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(-28,
                                        key10 * 2 % key10 != 0 ? StringDecoder.substring(118, "") : "")).toString());
                            }
                        }
                    }

                    int key5 = StringDecoder.key();
                    // A third nested map supplies up to four optional plain-text columns, each
                    // copied through toString only when non-null.
                    if (entry.containsKey(StringDecoder.substring(45,
                            key5 * 5 % key5 != 0 ? StringDecoder.decode("", 66) : ""))) {
                        int key6 = StringDecoder.key();
                        if (entry.get(StringDecoder.substring(75,
                                key6 * 3 % key6 != 0 ? StringDecoder.substring(112, "") : "")) != null) {
                            int key7 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.substring(11,
                                    key7 * 3 % key7 != 0 ? StringDecoder.decode("", 78) : ""));

                            int key8 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(99,
                                    key8 * 3 % key8 != 0 ? StringDecoder.substring(53, "") : "")) != null) {
                                int key9 = StringDecoder.key();
                                String column = StringDecoder.substring(1045,
                                        key9 * 2 % key9 != 0 ? StringDecoder.substring(39, "") : "");
                                int key10 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(17,
                                        key10 * 5 % key10 != 0 ? StringDecoder.substring(16, "") : "")).toString());
                            }

                            int key9 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(66,
                                    key9 * 3 % key9 == 0 ? "" : StringDecoder.substring(47, ""))) != null) {
                                int key10 = StringDecoder.key();
                                String column = StringDecoder.substring(137,
                                        key10 * 3 % key10 != 0 ? StringDecoder.decode("", 98) : "");
                                int key11 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(31,
                                        key11 * 5 % key11 != 0 ? StringDecoder.decode("", 59) : "")).toString());
                            }

                            int key10 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(315,
                                    key10 * 4 % key10 == 0 ? "" : StringDecoder.decode("", 98))) != null) {
                                int key11 = StringDecoder.key();
                                String column = StringDecoder.substring(3,
                                        key11 * 5 % key11 == 0 ? "" : StringDecoder.decode("", 22));
                                int key12 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(5,
                                        key12 * 2 % key12 == 0 ? "" : StringDecoder.substring(71, ""))).toString());
                            }

                            int key11 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(30,
                                    key11 * 5 % key11 == 0 ? "" : StringDecoder.substring(52, ""))) != null) {
                                int key12 = StringDecoder.key();
                                String column = StringDecoder.substring(5,
                                        key12 * 5 % key12 == 0 ? "" : StringDecoder.decode("", 119));
                                int key13 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(135,
                                        key13 * 4 % key13 != 0 ? StringDecoder.substring(111, "") : "")).toString());
                            }
                        }
                    }

                    int key6 = StringDecoder.key();
                    // A fourth nested map supplies two more optional plain-text columns under the
                    // same non-null rule.
                    if (entry.containsKey(StringDecoder.substring(3,
                            key6 * 5 % key6 != 0 ? StringDecoder.decode("", 119) : ""))) {
                        int key7 = StringDecoder.key();
                        if (entry.get(StringDecoder.substring(33,
                                key7 * 5 % key7 != 0 ? StringDecoder.decode("", 115) : "")) != null) {
                            int key8 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.substring(4,
                                    key8 * 4 % key8 == 0 ? "" : StringDecoder.decode("pppppppp", 97)));

                            int key9 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(6,
                                    key9 * 3 % key9 == 0 ? "" : StringDecoder.decode("", 101))) != null) {
                                int key10 = StringDecoder.key();
                                String column = StringDecoder.substring(1,
                                        key10 * 3 % key10 != 0 ? StringDecoder.decode("", 33) : "");
                                int key11 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(-33,
                                        key11 * 4 % key11 != 0 ? StringDecoder.substring(57, "") : "")).toString());
                            }

                            int key10 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.substring(4,
                                    key10 * 4 % key10 != 0 ? StringDecoder.decode("", 84) : "")) != null) {
                                int key11 = StringDecoder.key();
                                String column = StringDecoder.substring(33,
                                        key11 * 4 % key11 == 0 ? "" : StringDecoder.decode("", 32));
                                int key12 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.substring(163,
                                        key12 * 5 % key12 == 0 ? "" : StringDecoder.decode("", 113))).toString());
                            }
                        }
                    }

                    int key7 = StringDecoder.key();
                    // Every row gets the current time in milliseconds since the epoch, taken
                    // separately for each entry, so rows from one call can differ slightly.
                    values.put(StringDecoder.substring(138,
                            key7 * 4 % key7 == 0 ? "" : StringDecoder.decode("", 123)), new Date().getTime());

                    Uri contentUri;
                    ContentResolver insert;
                    if (Integer.parseInt("") != 0) {
                        contentUri = null;
                        insert = null;
                    } else {
                        // Rows go through the app's ContentResolver to
                        // SubscriberProvider.CONTENT_URI rather than to a database handle
                        // directly.
                        insert = context.getContentResolver();
                        contentUri = SubscriberProvider.CONTENT_URI;
                    }

                    // One insert per entry, using the shared ContentValues in its current state,
                    // including any columns left over from earlier entries.
                    insert.insert(contentUri, values);
                }
            }
        }
    }

}
