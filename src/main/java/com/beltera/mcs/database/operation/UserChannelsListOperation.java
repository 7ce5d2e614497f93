/*
 * Stores the channel list from a connector response as rows in the user channels content provider.
 * The constructor keeps the operation name, parameters, response map and listener in inherited
 * fields. doInBackground then runs insertUserChannels on the first context before handing over to
 * the superclass. insertUserChannels reads a status value from a nested map of the response and
 * goes on only when that value parses to 0. It then walks a list in the response and turns each
 * non-null map entry into one ContentValues row, with every map key and column name produced at
 * run time by StringDecoder calls.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on the params, response, listener and url fields of OndotDatabaseAsync, which the
 * constructor fills. The response map must be set before doInBackground runs, since it is the only
 * response data insertUserChannels reads.
 */
public class UserChannelsListOperation extends OndotDatabaseAsync {
    /**
     * Turns a status text into a number without throwing: any exception from Integer.parseInt, as
     * for "abc", "1.5" or a value past Integer.MAX_VALUE, yields -1. A real "-1" input also gives
     * -1, so the two cannot be told apart; here both mean the rows are not stored.
     */
    private Integer parseIntOrMinusOne(String n){
        try {
            return Integer.parseInt(n);
        } catch (Exception e){
            return -1;
        }
    }

    /**
     * Inserting happens before the superclass step, so any rows are already in the provider when
     * super.doInBackground runs. A NullPointerException from either call, such as a missing status
     * map, a missing list or a status value of null, ends the task with null and skips the
     * superclass step; other exceptions are not caught here.
     */
    @Override
    public String doInBackground(Context... contexts) {
        try {
            // Only the first context is used; an empty varargs array throws
            // ArrayIndexOutOfBoundsException, which the catch below does not handle.
            insertUserChannels( contexts[0]);
            return super.doInBackground(contexts);
        } catch (NullPointerException n){
            return null;
        }
    }
    /**
     * Rows are inserted one at a time inside the loop, so if a later entry throws, the rows
     * already inserted for earlier entries stay in the provider. A null response returns at once
     * with nothing written.
     */
    private void insertUserChannels(Context context) {
        Map response = this.response;
        if (response != null) {
            // base, modulus and multiplier feed a divisibility test that picks the seed string
            // handed to StringDecoder. With modulus equal to base, for example base 7 and
            // multiplier 5, 35 % 7 is 0 and the empty literal is chosen. A base of 0 would make
            // the % throw ArithmeticException.
            int base;
            int modulus;
            int multiplier;
            if (Integer.parseInt("") != 0) {
                base = 1;
                modulus = 1;
                multiplier = 1;
            } else {
                base = StringDecoder.replace();
                modulus = base;
                multiplier = 5;
            }
            // This is only a presence check on the top-level response: a key that maps to null
            // still counts as present, and then statusMap below is null.
            boolean hasStatus = response.containsKey(StringDecoder.replace(base * multiplier % modulus == 0 ? ""
                    : StringDecoder.replace("", 14), 58));
            // step stays non-zero on every path (3 here, or 14 in the branch further down), which
            // is what lets the list be read at the step != 0 test.
            int step = 3;
            int status;
            if (hasStatus) {
                Map statusResponse = this.response;
                int statusBase;
                int statusModulus;
                int statusMultiplier;
                if (Integer.parseInt("") != 0) {
                    statusBase = 1;
                    statusModulus = 1;
                    statusMultiplier = 1;
                } else {
                    statusBase = StringDecoder.replace();
                    statusMultiplier = 4;
                    statusModulus = statusBase;
                }
                String statusKey;
                if (statusBase * statusMultiplier % statusModulus != 0) {
                    statusKey = StringDecoder.substring(55, "");
                } else {
                    statusKey = "";
                }
                // The value under the decoded key must be a Map; anything else throws
                // ClassCastException, which doInBackground does not catch.
                Map statusMap = (Map) statusResponse.get(Integer.parseInt("") == 0 ? StringDecoder.replace(statusKey, 765) : statusKey);
                int seed = StringDecoder.replace();
                // The status field is converted with toString before parsing, so an Integer 0 and
                // the text "0" both give 0, while a Double 0.0 would print as "0.0" and give -1.
                status = parseIntOrMinusOne(statusMap.get(StringDecoder.replace(seed * 4 % seed == 0 ? ""
                        : StringDecoder.substring(3, ""), -15))
                        .toString());
            } else {
                // A response without the status key is treated like a failed status.
                status = -1;
            }
            // Channel rows are stored only for a status of 0
            if (status != 0) {
                // Returning here skips the list entirely, so a non-zero or unparsable status
                // leaves the provider untouched while doInBackground still calls the superclass
                // step.
                return;
            }
            // The list key is chosen with the same base, modulus and multiplier test used for the
            // status key.
            Map listResponse = this.response;
            int listBase;
            int listModulus;
            int listMultiplier;
            if (Integer.parseInt("") != 0) {
                listBase = 1;
                listModulus = 1;
                listMultiplier = 1;
            } else {
                listBase = StringDecoder.replace();
                listModulus = listBase;
                listMultiplier = 5;
            }
            String listKey;
            if (listBase * listMultiplier % listModulus == 0) {
                listKey = "";
            } else {
                listKey = StringDecoder.replace("", 1);
            }
            String numberText;
            if (Integer.parseInt("") != 0) {
                numberText = "";
                step = 14;
            } else {
                // The list key goes through StringDecoder.replace a second time here, with 15, on
                // top of the value picked above.
                listKey = StringDecoder.replace(listKey, 15);
                numberText = "";
            }
            ArrayList dataList;
            if (step != 0) {
                // The response value must be an ArrayList; a List of another class throws
                // ClassCastException. A missing key gives null, which fails at the isEmpty check
                // below.
                dataList = (ArrayList) listResponse.get(listKey);
                numberText = "";
            } else {
                dataList = null;
            }
            ArrayList cvList = Integer.parseInt(numberText) != 0 ? null : new ArrayList<>();
            // An empty list writes nothing and returns normally.
            if (!dataList.isEmpty()) {
                for (Object item : dataList) {
                    // Null entries are skipped; non-null entries must be Maps or the cast throws
                    // ClassCastException.
                    if (item != null) {
                        Map data = (Map) item;
                        // Each entry gets its own ContentValues, so columns from one channel never
                        // carry over to the next.
                        ContentValues contentValues = new ContentValues();
                        int seed = StringDecoder.replace();
                        // This first column is filled for every row from the shared MCSUserModel
                        // for this context, so each stored channel is tied to the current
                        // subscriber credentials.
                        contentValues.put(StringDecoder.replace(seed * 3 % seed != 0
                                ? StringDecoder.substring(85, "")
                                : "", 208),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                        // Each field block below follows the same rule: copy the value only when
                        // the key is present and its value is non-null, storing value.toString().
                        // Absent or null fields are left out of the row, and a number such as 12
                        // is stored as the text "12".
                        int seed1 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed1 * 4 % seed1 == 0
                                ? ""
                                : StringDecoder.substring(36, ""),
                                333))) {
                            int seed2 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed2 * 4 % seed2 != 0
                                    ? StringDecoder.substring(10,
                                    "") : "", 122))
                                    != null) {
                                // column holds the destination column name; the key used to read
                                // the value is decoded by a separate call with different arguments
                                // and need not equal it.
                                int seed3 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed3 * 4 % seed3 == 0
                                        ? ""
                                        : StringDecoder.substring(72,
                                        ""), 218);
                                int seed4 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed4 * 2 % seed4 == 0
                                        ? ""
                                        : StringDecoder.replace("", 80),
                                        198)).toString());
                            }
                        }
                        // Same present-and-non-null rule as the block above, for another field and
                        // column.
                        int seed2 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed2 * 2 % seed2 == 0
                                ? ""
                                : StringDecoder.replace("", 116), 2679))) {
                            int seed3 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed3 * 3 % seed3 == 0
                                    ? ""
                                    : StringDecoder.substring(57,
                                    ""),
                                    775)) != null) {
                                int seed4 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed4 * 2 % seed4 == 0
                                        ? ""
                                        : StringDecoder.replace("", 12), 186);
                                int seed5 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed5 * 5 % seed5 != 0
                                        ? StringDecoder.replace("", 14)
                                        : "", -20)).toString());
                            }
                        }
                        // Same present-and-non-null rule, for another field and column.
                        int seed3 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed3 * 5 % seed3 == 0
                                ? ""
                                : StringDecoder.substring(58, ""), -39))) {
                            int seed4 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed4 * 5 % seed4 != 0
                                    ? StringDecoder.substring(20, "")
                                    : "", 5)) != null) {
                                int seed5 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed5 * 5 % seed5 == 0
                                        ? ""
                                        : StringDecoder.replace("",
                                        66), 5);
                                int seed6 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed6 * 3 % seed6 != 0
                                        ? StringDecoder.replace("", 51)
                                        : "", 190)).toString());
                            }
                        }
                        // Same present-and-non-null rule, for another field and column.
                        int seed4 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed4 * 3 % seed4 == 0
                                ? "" : StringDecoder.replace("", 37),
                                164))) {
                            int seed5 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed5 * 3 % seed5 == 0
                                    ? ""
                                    : StringDecoder.substring(27, ""), 5)) != null) {
                                int seed6 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed6 * 3 % seed6 == 0
                                        ? ""
                                        : StringDecoder.substring(45,
                                        ""), 175);
                                int seed7 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed7 * 2 % seed7 == 0
                                        ? ""
                                        : StringDecoder.substring(5, ""), 194))
                                        .toString());
                            }
                        }
                        // Same present-and-non-null rule, for another field and column.
                        int seed5 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed5 * 5 % seed5 != 0
                                ? StringDecoder.substring(44, "")
                                : "", -47))) {
                            int seed6 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed6 * 5 % seed6 == 0
                                    ? ""
                                    : StringDecoder.replace("",
                                    74), -51)) != null) {
                                int seed7 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed7 * 5 % seed7 != 0
                                        ? StringDecoder.substring(39, "")
                                        : "", 1073);
                                int seed8 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed8 * 4 % seed8 == 0
                                        ? ""
                                        : StringDecoder.replace("", 116),
                                        44)).toString());
                            }
                        }
                        // Same present-and-non-null rule, for another field and column.
                        int seed6 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed6 * 3 % seed6 == 0
                                ? "" : StringDecoder.replace("", 112),
                                176))) {
                            int seed7 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed7 * 4 % seed7 == 0
                                    ? ""
                                    : StringDecoder.substring(13, ""),
                                    -92)) != null) {
                                int seed8 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed8 * 5 % seed8 != 0
                                        ? StringDecoder.substring(12, "")
                                        : "", 297);
                                int seed9 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed9 * 4 % seed9 == 0
                                        ? ""
                                        : StringDecoder.substring(61,
                                        ""), 140)).toString());
                            }
                        }
                        // Same present-and-non-null rule, for another field and column.
                        int seed7 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed7 * 5 % seed7 == 0
                                ? ""
                                : StringDecoder.replace("",
                                37), 51))) {
                            int seed8 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed8 * 2 % seed8 == 0
                                    ? ""
                                    : StringDecoder.substring(86, ""), 17)) != null) {
                                int seed9 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed9 * 3 % seed9 != 0
                                        ? StringDecoder.substring(123,
                                        "") : "", 40);
                                int seed10 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed10 * 5 % seed10 == 0
                                        ? ""
                                        : StringDecoder.substring(116, ""), 52))
                                        .toString());
                            }
                        }
                        // Unlike the fields above, when this key is missing or maps to null the
                        // column is written as SQL NULL with putNull instead of being left out, so
                        // the row always carries that column.
                        int seed8 = StringDecoder.replace();
                        int nullSeed;
                        if (data.containsKey(StringDecoder.replace(seed8 * 5 % seed8 == 0
                                ? ""
                                : StringDecoder.substring(73, ""), 451))) {
                            int seed10 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed10 * 5 % seed10 != 0
                                    ? StringDecoder.replace("", 99)
                                    : "", 2067)) != null) {
                                int seed11 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed11 * 4 % seed11 == 0
                                        ? ""
                                        : StringDecoder.substring(71,
                                        ""), 1271);
                                int seed12 = StringDecoder.replace();
                                contentValues.put(column,
                                        data.get(StringDecoder.replace(seed12 * 3 % seed12 != 0
                                        ? StringDecoder.replace("", 49) : "", 125))
                                        .toString());
                            } else {
                                nullSeed = StringDecoder.replace();
                                contentValues.putNull(StringDecoder.replace(nullSeed * 4 % nullSeed == 0
                                        ? ""
                                        : StringDecoder.replace("", 43), -19));
                            }
                        } else {
                            // The missing-key branch names the same column through the same
                            // decoder calls as the null-value branch above.
                            nullSeed = StringDecoder.replace();
                            contentValues.putNull(StringDecoder.replace(nullSeed * 4 % nullSeed == 0
                                    ? ""
                                    : StringDecoder.replace("", 43), -19));
                        }
                        // This last block stores structured data rather than the text of a single
                        // value.
                        int seed10 = StringDecoder.replace();
                        if (data.containsKey(StringDecoder.replace(seed10 * 3 % seed10 != 0
                                ? StringDecoder.replace("", 22) : "", 1715))) {
                            int seed11 = StringDecoder.replace();
                            if (data.get(StringDecoder.replace(seed11 * 2 % seed11 != 0
                                    ? StringDecoder.replace("",
                                    102) : "", 4)) != null) {
                                int seed12 = StringDecoder.replace();
                                // The nested value must be a List; a value of another type throws
                                // ClassCastException.
                                List entries = (List) data.get(StringDecoder.replace(seed12 * 5 % seed12
                                        != 0
                                        ? StringDecoder.replace("",
                                        77) : "", 5));
                                // A fresh Gson instance is built for each row that has this field;
                                // toJson turns the list and any maps inside it into one string for
                                // a single column.
                                Gson gson = new Gson();
                                int seed13 = StringDecoder.replace();
                                // The nested list is stored as JSON text
                                contentValues.put(StringDecoder.replace(seed13 * 2 % seed13 == 0
                                        ? ""
                                        : StringDecoder.replace("", 53), 4),
                                        gson.toJson(entries));
                            }
                        }
                        // cvList gathers every row built, in list order, alongside the per-row
                        // insert below.
                        cvList.add(contentValues);
                        // Inserting ContentValues using ContentResolver
                        (Integer.parseInt("") != 0 ? null : context.getContentResolver())
                                .insert(UserChannelsProvider.CONTENT_URI, contentValues);
                    }
                }
            }
        }
    }

    /**
     * The operation string is stored as url and the data map as response, which is what
     * insertUserChannels reads. The parameters and listener are only stored here.
     */
    public UserChannelsListOperation(String operation, Map<String, Object> parameters, Map<String, Object> data, ConnectorResponseListener listener) {
        this.params = parameters;
        this.response = data;
        this.listener = listener;
        this.url = operation;
    }
}
