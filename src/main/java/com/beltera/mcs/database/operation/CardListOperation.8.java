package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import encoding.ParamsEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    // Builds one row per card map and bulk-inserts them into the shared card provider.
    // Column names and map keys are stored encoded and decoded at run time.
    private void insertCardRecords(Context ctx, List records, String addressbookId) {
        if (records != null && !records.isEmpty()) {
            List<ContentValues> rows = new ArrayList<ContentValues>();
            Iterator iterator = records.iterator();
            ContentResolver resolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map map = null;
                resolver = null;
                if (!hasNext) {
                    break;
                }
                Object record = iterator.next();
                if (Integer.parseInt("") == 0) {
                    map = (Map) record;
                }
                ContentValues cvItem = new ContentValues();
                int subscriberGuard = StringDecoder.substring();
                cvItem.put(StringDecoder.substring(14,
                        subscriberGuard * 2 % subscriberGuard != 0
                        ? StringDecoder.substring(27, "")
                        : ""),
                        MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials());
                if (addressbookId != null) {
                    int addressbookGuard = StringDecoder.substring();
                    cvItem.put(StringDecoder.substring(975,
                            addressbookGuard * 4 % addressbookGuard != 0
                            ? StringDecoder.replace("", 101)
                            : ""), addressbookId);
                }
                int fieldGuard1 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(3,
                        fieldGuard1 * 3 % fieldGuard1 == 0 ? ""
                        : StringDecoder.replace("", 21)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(62,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.substring(73,
                            ""))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(3,
                                columnGuard * 3 % columnGuard == 0 ? ""
                                : StringDecoder.substring(65,
                                ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(567,
                                valueGuard * 5 % valueGuard == 0 ? ""
                                : StringDecoder.substring(85, "")))
                                .toString());
                    }
                }
                int fieldGuard2 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(5,
                        fieldGuard2 * 2 % fieldGuard2 == 0 ? ""
                        : StringDecoder.replace("", 107)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(465,
                            getGuard * 2 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 10))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(6,
                                columnGuard * 2 % columnGuard == 0 ? ""
                                : StringDecoder.substring(23, ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(1989,
                                valueGuard * 5 % valueGuard != 0
                                ? StringDecoder.replace("", 25)
                                : "")).toString());
                    }
                }
                int fieldGuard3 = StringDecoder.substring();
                int remainder = fieldGuard3 * 2 % fieldGuard3;
                String valueFallback = "";
                if (map.containsKey(StringDecoder.substring(3,
                        remainder != 0
                        ? StringDecoder.substring(43,
                        "") : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(1935,
                            getGuard * 5 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 97))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(130,
                                columnGuard * 5 % columnGuard != 0 ? StringDecoder.replace("", 13)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        if (valueGuard * 5 % valueGuard != 0) {
                            valueFallback = StringDecoder.substring(13, "");
                        }
                        cvItem.put(column, map.get(StringDecoder.substring(899, valueFallback)).toString());
                    }
                }
                int fieldGuard4 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard4 * 4 % fieldGuard4 == 0 ? ""
                        : StringDecoder.substring(121, "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(28,
                            getGuard * 4 % getGuard != 0
                            ? StringDecoder.replace("",
                            112) : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-37,
                                columnGuard * 4 % columnGuard != 0 ? StringDecoder.replace("", 2)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        // This value is stored encrypted
                        cvItem.put(column,
                                OnDotCryptoUtils.encryptData(map.get(StringDecoder.substring(21,
                                valueGuard * 2 % valueGuard != 0 ? StringDecoder.replace("", 36)
                                : "")).toString(), ctx));
                    }
                }
                int fieldGuard5 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(793,
                        fieldGuard5 * 2 % fieldGuard5 == 0 ? ""
                        : StringDecoder.replace("", 71)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(4,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 61))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(1475,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.replace("",
                                101));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(675,
                                valueGuard * 4 % valueGuard != 0
                                ? StringDecoder.substring(13, "") : "")).toString());
                    }
                }
                int fieldGuard6 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(5,
                        fieldGuard6 * 4 % fieldGuard6 == 0 ? ""
                        : StringDecoder.replace("", 102)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(49,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.substring(71,
                            ""))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(105,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.replace("", 97));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(795,
                                valueGuard * 4 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 57)))
                                .toString());
                    }
                }
                int fieldGuard7 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(3,
                        fieldGuard7 * 5 % fieldGuard7 != 0
                        ? StringDecoder.substring(62, "") : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(-74,
                            getGuard * 2 % getGuard != 0 ? StringDecoder.replace("", 52)
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-6,
                                columnGuard * 4 % columnGuard != 0
                                ? StringDecoder.substring(74, "")
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(6,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 64))).toString());
                    }
                }
                int fieldGuard8 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(1155,
                        fieldGuard8 * 5 % fieldGuard8 == 0 ? ""
                        : StringDecoder.substring(15, "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(585,
                            getGuard * 2 % getGuard == 0 ? ""
                            : StringDecoder.replace("",
                            72))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(68,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.substring(53,
                                ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(6,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 13))).toString());
                    }
                }
                int fieldGuard9 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard9 * 3 % fieldGuard9 != 0
                        ? StringDecoder.replace("", 37)
                        : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(5,
                            getGuard * 2 % getGuard != 0
                            ? StringDecoder.replace("", 41)
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(2079,
                                columnGuard * 4 % columnGuard != 0 ? StringDecoder.replace("", 122)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(94,
                                valueGuard * 5 % valueGuard != 0 ? StringDecoder.replace("", 26)
                                : "")).toString());
                    }
                }
                int fieldGuard10 = StringDecoder.substring();
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard10 * 5 % fieldGuard10 == 0 ? ""
                        : StringDecoder.replace("", 68)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(1071,
                            getGuard * 4 % getGuard != 0
                            ? StringDecoder.substring(78, "")
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(6,
                                columnGuard * 5 % columnGuard != 0
                                ? StringDecoder.replace("", 71)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(3,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("",
                                126))).toString());
                    }
                }
                int fieldGuard11 = StringDecoder.substring();
                int remainder2 = fieldGuard11 * 5 % fieldGuard11;
                String valueFallback2 = "";
                if (map.containsKey(StringDecoder.substring(4,
                        remainder2 == 0 ? ""
                        : StringDecoder.substring(87,
                        "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(-45,
                            getGuard * 3 % getGuard != 0
                            ? StringDecoder.replace("",
                            105) : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-40,
                                columnGuard * 3 % columnGuard == 0 ? ""
                                : StringDecoder.replace("", 64));
                        int valueGuard = StringDecoder.substring();
                        if (valueGuard * 2 % valueGuard != 0) {
                            valueFallback2 = StringDecoder.substring(17, "");
                        }
                        cvItem.put(column, map.get(StringDecoder.substring(4, valueFallback2)).toString());
                    }
                }
                int fieldGuard12 = StringDecoder.substring();
                int remainder3 = fieldGuard12 * 3 % fieldGuard12;
                String keyFallback = "";
                if (map.containsKey(StringDecoder.substring(3,
                        remainder3 == 0 ? ""
                        : StringDecoder.substring(81,
                        "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(81,
                            getGuard * 3 % getGuard != 0
                            ? StringDecoder.replace("", 88)
                            : "")) != null) {
                        // The extra data is wrapped in a map and stored serialized
                        HashMap<String, Object> extraDataMap = new HashMap<String, Object>();
                        int keyGuard = StringDecoder.substring();
                        if (keyGuard * 2 % keyGuard != 0) {
                            keyFallback = StringDecoder.replace("", 37);
                        }
                        String key = StringDecoder.substring(131, keyFallback);
                        int valueGuard = StringDecoder.substring();
                        extraDataMap.put(key,
                                map.get(StringDecoder.substring(106,
                                valueGuard * 2 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 107))));
                        String data = ParamsEncoder.encode(extraDataMap);
                        int columnGuard = StringDecoder.substring();
                        cvItem.put(StringDecoder.substring(66,
                                columnGuard * 2 % columnGuard != 0
                                ? StringDecoder.substring(4, "")
                                : ""), data);
                    }
                }
                int timeGuard = StringDecoder.substring();
                cvItem.put(StringDecoder.substring(1785,
                        timeGuard * 4 % timeGuard == 0 ? ""
                        : StringDecoder.substring(94, "")),
                        Long.valueOf(new Date().getTime()));
                rows.add(cvItem);
            }
            int size = rows.size();
            ContentValues[] valuesArray;
            if (Integer.parseInt("") != 0) {
                valuesArray = null;
            } else {
                valuesArray = new ContentValues[size];
                resolver = ctx.getContentResolver();
            }
            resolver.bulkInsert(CardsSharedUserProvider.CONTENT_URI, (ContentValues[]) rows.toArray(valuesArray));
            return;
        }
    }
}
