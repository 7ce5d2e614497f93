/*
 * Stores a rewards-points record from a connector response in a content provider as a background
 * database operation. The constructor keeps the request parameters, the response map, the listener
 * and the operation name in fields inherited from OndotDatabaseAsync. doInBackground first runs
 * saveRewardsPoints with the first Context and then hands over to the parent's doInBackground.
 * saveRewardsPoints reads a nested result code and stops unless it is 0. On success it takes a
 * list from the response, keeps its last map, copies selected fields into one ContentValues row
 * and inserts that row through RewardsPointsProvider.CONTENT_URI.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.RewardsPointsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every map key and column name this operation reads or writes is built at run time by
 * StringDecoder calls, so the literal keys do not appear in the source.
 */
public class RewardsPointsListOperation extends OndotDatabaseAsync {
    /**
     * Only assigns the inherited fields and does no work. responseData is read later by
     * saveRewardsPoints on the background thread, so the map passed here should be fully filled
     * before the task runs.
     */
    public RewardsPointsListOperation(String operationName, Map<String, Object> requestParams, Map<String, Object> responseData, ConnectorResponseListener listener) {
        this.requestParams = requestParams;
        this.responseData = responseData;
        this.listener = listener;
        this.operationName = operationName;
    }

    // Parses a number, or returns -1 when the text is not one.
    private Integer toInt(String str) {
        // Integer.parseInt throws NumberFormatException for non-numeric or empty text and also for
        // null, and the broad catch turns each of these into -1. For example "0" gives 0, "12"
        // gives 12 and "abc" gives -1.
        try {
            return Integer.valueOf(Integer.parseInt(str));
        } catch (Exception e) {
            return -1;
        }
    }


    @Override
    public String doInBackground(Context... contexts) {
        try {
            // contexts[0] is read before the parent's work starts, so the insert into the provider
            // happens first and the parent's doInBackground runs after it.
            saveRewardsPoints(contexts[0]);
            // The value returned here comes from the parent class, so this operation adds no
            // result of its own to what the parent produces.
            return super.doInBackground(contexts);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reached when the task is run with no Context at all. In that case nothing is saved
            // and the parent step is skipped as well.
            return null;
        }
    }

    /**
     * The steps run in this order: read the result code, stop unless it equals 0, fetch the list,
     * take its last map, copy the guarded fields, then insert once. Every early exit leaves the
     * provider untouched.
     */
    private void saveRewardsPoints(Context context) {
        Map response = this.responseData;
        // A null response map means nothing is stored. doInBackground still goes on to the
        // parent's work afterwards.
        if (response != null) {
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
            int resultCode;
            // If the response has no entry under the computed key, resultCode becomes -1 and the
            // method returns at the check below without writing anything.
            if (response.containsKey(StringDecoder.replace(seed * factor % divisor == 0 ? ""
                    : StringDecoder.replace("", 7), 4))) {
                Map data = this.responseData;
                int seed2;
                int divisor2;
                int factor2;
                if (Integer.parseInt("") != 0) {
                    seed2 = 1;
                    divisor2 = 1;
                    factor2 = 1;
                } else {
                    seed2 = StringDecoder.replace();
                    factor2 = 5;
                    divisor2 = seed2;
                }
                String key;
                if (seed2 * factor2 % divisor2 == 0) {
                    key = "";
                } else {
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "");
                }
                // The entry read here is cast to Map, and the result code is then looked up inside
                // that nested map rather than at the top level of the response.
                Map resultMap = (Map) data.get(Integer.parseInt("") == 0 ? StringDecoder.replace(key, 161) : key);
                int keySeed = StringDecoder.replace();
                // The nested value is turned into text with toString and then parsed by toInt. A
                // numeric string or a number both work, for example "0" or 0 both give 0.
                resultCode = toInt(resultMap.get(StringDecoder.replace(keySeed * 4 % keySeed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, ""), 4))
                        .toString());
            } else {
                resultCode = -1;
            }
            // Only a result code of exactly 0 lets storage go ahead. Both a non-zero code and the
            // -1 that marks a missing or unparsable value end the method here.
            if (resultCode != 0) {
                return;
            }
            Map data = this.responseData;
            int seed2;
            int divisor2;
            int factor2;
            if (Integer.parseInt("") != 0) {
                seed2 = 1;
                divisor2 = 1;
                factor2 = 1;
            } else {
                seed2 = StringDecoder.replace();
                divisor2 = seed2;
                factor2 = 4;
            }
            String key;
            if (seed2 * factor2 % divisor2 == 0) {
                key = "";
            } else {
                key = StringDecoder.replace("", 77);
            }
            int step;
            if (Integer.parseInt("") != 0) {
                step = 14;
            } else {
                key = StringDecoder.replace(key, 112);
                step = 6;
            }
            HashMap item = null;
            List items;
            if (step != 0) {
                // The list holding the records is read from the top level of the same response map
                // that held the result map.
                items = (List) data.get(key);
            } else {
                items = null;
            }
            // An empty list stores nothing, because the ContentValues object is only created
            // inside this branch.
            if (!items.isEmpty()) {
                // Only the last entry of the list is stored.
                Iterator iterator = items.iterator();
                // The loop overwrites item on each pass, so when it finishes item holds the last
                // map. For a list [a, b, c], item ends as c.
                while (iterator.hasNext()) {
                    item = (HashMap) iterator.next();
                }
                // One ContentValues instance gathers every copied field, so the method inserts at
                // most one row per call.
                ContentValues contentValues = new ContentValues();
                // Each block below follows the same guard: the key must exist and its value must
                // be non-null before the value is copied. The null check matters because most
                // values are converted with toString, which would throw on null.
                if (item != null) {
                    int keySeed = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed * 5 % keySeed != 0
                            ? StringDecoder.replace("", 3) : "", 14))) {
                        int keySeed1 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed1 * 5 % keySeed1 == 0
                                ? ""
                                : StringDecoder.replace("", 41),
                                -17)) != null) {
                            int keySeed2 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed2 * 3 % keySeed2 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, "")
                                    : "", -86);
                            int keySeed3 = StringDecoder.replace();
                            // The column name and the source key are computed separately. A field
                            // can therefore be stored under a different name from the one it has
                            // in the response.
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed3 * 4 % keySeed3 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, ""), 115))
                                    .toString());
                        }
                    }
                    int keySeed1 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed1 * 5 % keySeed1 != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, "") : "", 178))) {
                        int keySeed2 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed2 * 3 % keySeed2 != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123,
                                "") : "", -9)) != null) {
                            int keySeed3 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed3 * 4 % keySeed3 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21,
                                    ""), 159);
                            int keySeed4 = StringDecoder.replace();
                            // Stored as a String. Whatever type the value has in the response,
                            // only its toString form reaches the database.
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed4 * 4 % keySeed4 != 0
                                    ? StringDecoder.replace("",
                                    122) : "", 184)).toString());
                        }
                    }
                    int keySeed2 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed2 * 3 % keySeed2 != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : "", 1677))) {
                        int keySeed3 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed3 * 4 % keySeed3 != 0
                                ? StringDecoder.replace("", 65) : "", 6))
                                != null) {
                            int keySeed4 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed4 * 5 % keySeed4 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, "")
                                    : "", 188);
                            int keySeed5 = StringDecoder.replace();
                            // Copied the same way as the fields above: the value is guarded by the
                            // presence and null checks and is then saved as its toString text.
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed5 * 2 % keySeed5 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, ""), 5)).toString());
                        }
                    }
                    int keySeed3 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed3 * 2 % keySeed3 == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(57, ""), 4))) {
                        int keySeed4 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed4 * 3 % keySeed4 == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113,
                                ""), 2805)) != null) {
                            int keySeed5 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed5 * 4 % keySeed5 != 0
                                    ? StringDecoder.replace("", 31)
                                    : "", 3);
                            int keySeed6 = StringDecoder.replace();
                            // Same pattern again. If a key is missing or its value is null, this
                            // column is left out of the row and the other columns are unaffected.
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed6 * 5 % keySeed6 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70,
                                    "") : "", 495))
                                    .toString());
                        }
                    }
                    int keySeed4 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed4 * 2 % keySeed4 != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(89, "")
                            : "", 56))) {
                        int keySeed5 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed5 * 3 % keySeed5 != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109,
                                "") : "", 142)) != null) {
                            int keySeed6 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed6 * 2 % keySeed6 != 0
                                    ? StringDecoder.replace("", 81)
                                    : "", 11);
                            int keySeed7 = StringDecoder.replace();
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed7 * 2 % keySeed7 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, "")
                                    : "", 689)).toString());
                        }
                    }
                    int keySeed5 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed5 * 4 % keySeed5 != 0
                            ? StringDecoder.replace("", 14)
                            : "", 31))) {
                        int keySeed6 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed6 * 2 % keySeed6 != 0
                                ? StringDecoder.replace("", 65)
                                : "", 113)) != null) {
                            int keySeed7 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed7 * 5 % keySeed7 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20,
                                    "") : "",
                                    98);
                            int keySeed8 = StringDecoder.replace();
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed8 * 2 % keySeed8 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, ""), 6)).toString());
                        }
                    }
                    int keySeed6 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed6 * 4 % keySeed6 != 0
                            ? StringDecoder.replace("", 48)
                            : "", 30))) {
                        int keySeed7 = StringDecoder.replace();
                        int remainder = keySeed7 * 2 % keySeed7;
                        String fallback = "";
                        if (item.get(StringDecoder.replace(remainder != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, "")
                                : "", -11)) != null) {
                            int keySeed8 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed8 * 2 % keySeed8 == 0
                                    ? ""
                                    : StringDecoder.replace("", 85), 5);
                            int keySeed9 = StringDecoder.replace();
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed9 * 4 % keySeed9 != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(57, "") : fallback, 885))
                                    .toString());
                        }
                    }
                    int keySeed7 = StringDecoder.replace();
                    int remainder = keySeed7 * 4 % keySeed7;
                    String fallback = "";
                    if (item.containsKey(StringDecoder.replace(remainder == 0 ? ""
                            : StringDecoder.replace("", 115), 3))) {
                        int keySeed8 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed8 * 5 % keySeed8 != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123,
                                "")
                                : fallback, 3)) != null) {
                            int keySeed9 = StringDecoder.replace();
                            // This value must be a Boolean in the response, or the cast fails. It
                            // is stored as the integer 1 for true and 0 for false, so a true flag
                            // ends up as 1 in the row.
                            int flagValue = ((Boolean) item.get(StringDecoder.replace(keySeed9 * 5 % keySeed9 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(114, ""), 83))).booleanValue()
                                    ? 1 : 0;
                            int keySeed10 = StringDecoder.replace();
                            // Unlike the string fields, the column name is computed inline here,
                            // and the stored value is an Integer rather than text.
                            contentValues.put(StringDecoder.replace(keySeed10 * 3 % keySeed10 != 0
                                    ? StringDecoder.replace("",
                                    96) : "", 423), Integer.valueOf(flagValue));
                        }
                    }
                    int keySeed8 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed8 * 3 % keySeed8 != 0
                            ? StringDecoder.replace("", 26) : "",
                            135))) {
                        int keySeed9 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed9 * 5 % keySeed9 == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(122, ""), 3591)) != null) {
                            int keySeed10 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed10 * 3 % keySeed10 == 0
                                    ? ""
                                    : StringDecoder.replace("", 63), 6);
                            int keySeed11 = StringDecoder.replace();
                            // This value is cast to Integer and stored as a number, not as text. A
                            // value of another type in the response would make the cast fail.
                            contentValues.put(column,
                                    (Integer) item.get(StringDecoder.replace(keySeed11 * 3 % keySeed11 == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72,
                                    ""), 2703)));
                        }
                    }
                    int keySeed9 = StringDecoder.replace();
                    if (item.containsKey(StringDecoder.replace(keySeed9 * 5 % keySeed9 == 0
                            ? ""
                            : StringDecoder.replace("", 26), 204))) {
                        int keySeed10 = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(keySeed10 * 3 % keySeed10 != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(100,
                                "")
                                : "", -84)) != null) {
                            int keySeed11 = StringDecoder.replace();
                            String column = StringDecoder.replace(keySeed11 * 4 % keySeed11 != 0
                                    ? StringDecoder.replace("",
                                    60) : "", 1353);
                            int keySeed12 = StringDecoder.replace();
                            // The last guarded field is stored as text, like most of the others.
                            contentValues.put(column,
                                    item.get(StringDecoder.replace(keySeed12 * 3 % keySeed12 == 0
                                    ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, ""),
                                    3)).toString());
                        }
                    }
                }
                // If none of the guarded keys were present with non-null values, the row is empty
                // and no insert is made, so an empty record is never written.
                if (contentValues.size() > 0) {
                    // The insert goes through the ContentResolver of the Context passed to
                    // doInBackground, using the URI exposed by RewardsPointsProvider. Repeated
                    // successful runs each insert a new row.
                    context.getContentResolver().insert(RewardsPointsProvider.CONTENT_URI, contentValues);
                }
            }
        }
    }
}
