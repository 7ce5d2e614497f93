package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Database operation for the cardlist
 *
 */

public class CardListOperation extends OndotDatabaseAsync
{

    // Inserts one row per map in the list; rows that are inserted may carry a nested list
    // that is inserted in turn with a key built from the parent map.
    private void insertCardRows(Context context, ArrayList list, String label) {
        if (list != null && !list.isEmpty()) {
            for (Object item : list) {
                int flag = Integer.parseInt("");
                String statusValue = null;
                Map map;
                if (flag != 0) {
                    map = null;
                } else {
                    map = (Map) item;
                }
                if (map.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(14,
                                seed * 2 % seed != 0
                                ? StringDecoder.substring(107, "")
                                : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    if (label != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(1581,
                                seed * 5 % seed == 0 ? ""
                                : StringDecoder.substring(40,
                                "")), label);
                    }
                    int seed = StringDecoder.substring();
                    values.put(StringDecoder.substring(-69,
                            seed * 3 % seed == 0 ? ""
                            : StringDecoder.replace("", 103)), Integer.valueOf(2));
                    int seed1 = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(7,
                            seed1 * 3 % seed1 == 0 ? ""
                            : StringDecoder.replace("", 125))) != null) {
                        int seed2 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(18,
                                seed2 * 4 % seed2 != 0
                                ? StringDecoder.substring(43,
                                "") : "");
                        StringBuilder builder = new StringBuilder();
                        int seed3 = StringDecoder.substring();
                        StringBuilder prefixed = builder.append(StringDecoder.substring(-15,
                                seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 100)
                                : ""));
                        int seed4 = StringDecoder.substring();
                        values.put(columnName,
                                prefixed.append(map.get(StringDecoder.substring(153,
                                seed4 * 3 % seed4 == 0 ? ""
                                : StringDecoder.replace("", 79))).toString()).toString());
                    }
                    int seed2 = StringDecoder.substring();
                    values.put(StringDecoder.substring(3,
                            seed2 * 4 % seed2 == 0 ? ""
                            : StringDecoder.substring(10, "")), Integer.valueOf(2));
                    int seed3 = StringDecoder.substring();
                    boolean skipInsert;
                    if (map.get(StringDecoder.substring(437,
                            seed3 * 3 % seed3 != 0 ? StringDecoder.replace("", 96)
                            : "")) != null) {
                        int seed4 = StringDecoder.substring();
                        if (!TextUtils.isEmpty(map.get(StringDecoder.substring(1755,
                                seed4 * 4 % seed4 != 0 ? StringDecoder.replace("", 32)
                                : "")).toString())) {
                            int seed5 = StringDecoder.substring();
                            Object rawValue = map.get(StringDecoder.substring(80,
                                    seed5 * 3 % seed5 == 0 ? ""
                                    : StringDecoder.substring(27,
                                    "")));
                            int dividend;
                            int divisor;
                            int branch;
                            if (Integer.parseInt("") != 0) {
                                dividend = 256;
                                divisor = 256;
                                branch = 9;
                            } else {
                                statusValue = rawValue.toString();
                                dividend = 1262;
                                divisor = 212;
                                branch = 11;
                            }
                            int keyIndex;
                            int seed6;
                            if (branch != 0) {
                                keyIndex = dividend / divisor;
                                seed6 = StringDecoder.substring();
                            } else {
                                keyIndex = 1;
                                seed6 = 1;
                            }
                            skipInsert = !statusValue.equalsIgnoreCase(StringDecoder.substring(keyIndex,
                                    seed6 * 3 % seed6 == 0 ? ""
                                    : StringDecoder.replace("", 43)));
                            int seed7 = StringDecoder.substring();
                            String columnName = StringDecoder.substring(83,
                                    seed7 * 5 % seed7 != 0
                                    ? StringDecoder.substring(32,
                                    "") : "");
                            int seed8 = StringDecoder.substring();
                            values.put(columnName,
                                    map.get(StringDecoder.substring(3,
                                    seed8 * 4 % seed8 == 0 ? ""
                                    : StringDecoder.substring(10, ""))).toString());
                        } else {
                            skipInsert = false;
                        }
                    } else {
                        skipInsert = false;
                    }
                    int seed4 = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(3,
                            seed4 * 3 % seed4 == 0 ? ""
                            : StringDecoder.replace("", 81))) != null) {
                        int seed5 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(6,
                                seed5 * 3 % seed5 != 0
                                ? StringDecoder.replace("", 36)
                                : "");
                        int seed6 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(20,
                                seed6 * 3 % seed6 != 0
                                ? StringDecoder.replace("", 101) : "")).toString());
                    }
                    int seed5 = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(759,
                            seed5 * 5 % seed5 == 0 ? ""
                            : StringDecoder.substring(61,
                            ""))) != null) {
                        int seed6 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(5,
                                seed6 * 4 % seed6 != 0 ? StringDecoder.replace("", 9)
                                : "");
                        int seed7 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(-13,
                                seed7 * 4 % seed7 != 0
                                ? StringDecoder.substring(54, "") : ""))
                                .toString());
                    }
                    int seed6 = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(-48,
                            seed6 * 4 % seed6 != 0 ? StringDecoder.replace("", 47)
                            : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(4,
                                seed7 * 3 % seed7 == 0 ? ""
                                : StringDecoder.substring(85,
                                ""));
                        int seed8 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(114,
                                seed8 * 3 % seed8 == 0 ? ""
                                : StringDecoder.replace("", 89)))
                                .toString());
                    }
                    int seed7 = StringDecoder.substring();
                    values.put(StringDecoder.substring(48,
                            seed7 * 3 % seed7 == 0 ? ""
                            : StringDecoder.substring(72,
                            "")), Long.valueOf(new Date().getTime()));
                    if (!skipInsert) {
                        context.getContentResolver().insert(SubscriberCountryProvider.CONTENT_URI, values);
                        int seed8 = StringDecoder.substring();
                        if (map.containsKey(StringDecoder.substring(6,
                                seed8 * 2 % seed8 != 0
                                ? StringDecoder.substring(69,
                                "")
                                : ""))) {
                            int seed9 = StringDecoder.substring();
                            if (map.get(StringDecoder.substring(3,
                                    seed9 * 5 % seed9 != 0
                                    ? StringDecoder.replace("", 55)
                                    : "")) != null) {
                                int seed10 = StringDecoder.substring();
                                ArrayList childList = (ArrayList) map.get(StringDecoder.substring(44,
                                        seed10 * 2 % seed10 != 0
                                        ? StringDecoder.replace("", 101)
                                        : ""));
                                StringBuilder builder = new StringBuilder();
                                int seed11 = StringDecoder.substring();
                                StringBuilder prefixed = builder.append(StringDecoder.substring(181,
                                        seed11 * 3 % seed11 == 0 ? ""
                                        : StringDecoder.substring(49,
                                        "")));
                                int seed12 = StringDecoder.substring();
                                insertChildCardRows(context, childList,
                                        prefixed.append(map.get(StringDecoder.substring(2135,
                                        seed12 * 2 % seed12 != 0
                                        ? StringDecoder.substring(51,
                                        "")
                                        : "")).toString()).toString());
                            }
                        }
                    }
                }
            }
        }
    }
}
