package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import util.StringHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    // Turns each travel destination map into a ContentValues row and bulk-inserts the rows.
    private void insertTravelDestinations(Context context, ArrayList travelDestinations, String cardIndex) {
        if (travelDestinations != null && !travelDestinations.isEmpty()) {
            ArrayList<ContentValues> bulkValues = new ArrayList<ContentValues>();
            Iterator iterator = travelDestinations.iterator();
            ContentResolver contentResolverCopy;
            while (true) {
                boolean hasNext = iterator.hasNext();
                ContentValues copyToContentValues = null;
                contentResolverCopy = null;
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                int step;
                HashMap map;
                if (Integer.parseInt("") != 0) {
                    step = 15;
                    map = null;
                } else {
                    map = (HashMap) item;
                    step = 13;
                }
                if (step != 0) {
                    copyToContentValues = new ContentValues();
                } else {
                    map = null;
                }
                int seed;
                if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 5 % seed == 0
                            ? ""
                            : StringDecoder.replace("", 13),
                            177), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                }
                if (cardIndex != null) {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "")
                            : "", -25), cardIndex);
                }
                seed = StringDecoder.replace();
                String fcChangeCardId = (String) map.get(StringDecoder.replace(seed * 5 % seed != 0
                        ? StringDecoder.replace("", 45) : "", 3));
                seed = StringDecoder.replace();
                String categoryId = (String) map.get(StringDecoder.replace(seed * 2 % seed != 0
                        ? StringDecoder.replace("", 86) : "", -41));
                // The first value is preferred; the second is stored under another key when it is empty.
                if (!StringHelper.isEmpty(fcChangeCardId)) {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? StringDecoder.replace("", 81) : "", 1403), fcChangeCardId);
                } else {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, "") : "", 34), categoryId);
                }
                bulkValues.add(copyToContentValues);
            }
            if (!bulkValues.isEmpty()) {
                int size = bulkValues.size();
                ContentValues[] bulkInsertValues;
                if (Integer.parseInt("") != 0) {
                    bulkInsertValues = null;
                } else {
                    bulkInsertValues = new ContentValues[size];
                    contentResolverCopy = context.getContentResolver();
                }
                contentResolverCopy.bulkInsert(TravelDestinationProvider.CONTENT_URI, bulkValues.toArray(bulkInsertValues));
            }
        }
    }

    // Turns each message map into a ContentValues row and bulk-inserts the rows.
    private void insertMessages(Context context, List messages, String cardIndex) {
        if (messages != null && !messages.isEmpty()) {
            ArrayList<ContentValues> bulkValues = new ArrayList<ContentValues>();
            Iterator iterator = messages.iterator();
            Object current;
            ContentResolver bulkResolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                bulkResolver = null;
                current = null;
                if (!hasNext) {
                    break;
                }
                Object next = iterator.next();
                ContentValues copyToContentValues;
                if (Integer.parseInt("") != 0) {
                    copyToContentValues = null;
                } else {
                    copyToContentValues = new ContentValues();
                    current = next;
                }
                Map map = (Map) current;
                int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3363,
                        seed * 5 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "") : ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125,
                        seed * 3 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : ""))
                        != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-16,
                            seed * 4 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20, "") : "");
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                            seed * 3 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "") : ""))
                            .toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101,
                        seed * 4 % seed == 0 ? ""
                        : StringDecoder.replace("", 89))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18,
                            seed * 5 % seed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, ""));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2193,
                            seed * 4 % seed == 0 ? ""
                            : StringDecoder.replace("", 11))).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1855,
                        seed * 5 % seed != 0 ? StringDecoder.replace("", 117)
                        : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String encodedValue = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-21,
                            seed * 5 % seed != 0
                            ? StringDecoder.replace("", 79) : "")).toString();
                    try {
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        encodedValue = URLEncoder.encode(encodedValue,
                                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                                seed * 4 % seed != 0 ? StringDecoder.replace("", 15)
                                : ""));
                    } catch (Exception e) {
                        // the raw value is kept when encoding fails
                    }
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(861,
                            seed * 2 % seed != 0 ? StringDecoder.replace("", 19)
                            : ""), encodedValue);
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String optionalValue;
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27,
                        seed * 2 % seed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, ""))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    optionalValue = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15,
                            seed * 4 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, "")
                            : "")).toString();
                } else {
                    optionalValue = "";
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1595,
                        seed * 4 % seed != 0 ? StringDecoder.replace("", 68)
                        : ""), optionalValue);
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String constantKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21,
                        seed * 4 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, "")
                        : "");
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(constantKey,
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1927,
                        seed * 4 % seed != 0 ? StringDecoder.replace("", 120)
                        : ""));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(221,
                        seed * 4 % seed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, ""))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(65,
                            seed * 5 % seed == 0 ? ""
                            : StringDecoder.replace("", 79));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11,
                            seed * 3 % seed != 0
                            ? StringDecoder.replace("", 97)
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(637,
                        seed * 5 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(945,
                            seed * 5 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, "") : "");
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1,
                            seed * 5 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107,
                        seed * 4 % seed != 0
                        ? StringDecoder.replace("", 74)
                        : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-77,
                            seed * 2 % seed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, ""));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2183,
                            seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62,
                            "") : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-43,
                        seed * 3 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "") : ""))
                        != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(152,
                            seed * 4 % seed == 0 ? ""
                            : StringDecoder.replace("", 44));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36,
                            seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "")
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-73,
                        seed * 2 % seed == 0 ? ""
                        : StringDecoder.replace("", 52)), Long.valueOf(new Date().getTime()));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                        seed * 4 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, "")
                        : ""), cardIndex);
                bulkValues.add(copyToContentValues);
            }
            int size = bulkValues.size();
            ContentValues[] insertValues;
            if (Integer.parseInt("") != 0) {
                insertValues = null;
            } else {
                insertValues = new ContentValues[size];
                bulkResolver = context.getContentResolver();
                current = bulkResolver;
            }
            bulkResolver.bulkInsert(MessageProvider.CONTENT_URI, bulkValues.toArray(insertValues));
        }
    }
}
