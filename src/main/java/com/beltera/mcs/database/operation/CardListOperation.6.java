package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    // Builds one row per country map and bulk inserts them, then stores the travel destinations.
    private void insertSubscriberCountries(Context context, int subscriberId, ArrayList countriesArray,
            String changeId) {
        if (countriesArray != null && !countriesArray.isEmpty()) {
            ArrayList allValues = new ArrayList<>();
            Iterator iterator = countriesArray.iterator();
            Object insertArray;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map country = null;
                insertArray = null;
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                if (Integer.parseInt("") == 0) {
                    country = (Map) item;
                    insertArray = country;
                }
                if (country.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(154,
                                seed * 2 % seed != 0
                                ? StringDecoder.substring(61,
                                "") : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    int seed = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(17,
                            seed * 3 % seed != 0 ? StringDecoder.replace("", 79)
                            : "")) != null) {
                        int seed1 = StringDecoder.substring();
                        String column = StringDecoder.substring(-7,
                                seed1 * 2 % seed1 != 0
                                ? StringDecoder.substring(72,
                                "") : "");
                        int seed2 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(969,
                                seed2 * 4 % seed2 != 0
                                ? StringDecoder.substring(106, "")
                                : "")).toString());
                    }
                    if (changeId != null) {
                        int seed1 = StringDecoder.substring();
                        values.put(StringDecoder.substring(18,
                                seed1 * 4 % seed1 == 0 ? ""
                                : StringDecoder.replace("", 64)), changeId);
                    }
                    int seed1 = StringDecoder.substring();
                    values.put(StringDecoder.substring(116,
                            seed1 * 2 % seed1 == 0 ? ""
                            : StringDecoder.replace("", 93)),
                            Integer.valueOf(1));
                    int seed2 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(377,
                            seed2 * 5 % seed2 == 0 ? ""
                            : StringDecoder.substring(86,
                            ""))) != null) {
                        int seed3 = StringDecoder.substring();
                        String column = StringDecoder.substring(671,
                                seed3 * 3 % seed3 == 0 ? ""
                                : StringDecoder.replace("", 92));
                        int seed4 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(132,
                                seed4 * 4 % seed4 != 0
                                ? StringDecoder.substring(69, "") : "")).toString());
                    }
                    int seed3 = StringDecoder.substring();
                    values.put(StringDecoder.substring(17,
                            seed3 * 3 % seed3 == 0 ? ""
                            : StringDecoder.replace("", 58)), Integer.valueOf(subscriberId));
                    int seed4 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(4,
                            seed4 * 5 % seed4 != 0
                            ? StringDecoder.replace("", 1)
                            : "")) != null) {
                        int seed5 = StringDecoder.substring();
                        String column = StringDecoder.substring(3021,
                                seed5 * 2 % seed5 == 0 ? ""
                                : StringDecoder.substring(56, ""));
                        int seed6 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(106,
                                seed6 * 2 % seed6 != 0
                                ? StringDecoder.substring(36, "") : ""))
                                .toString());
                    }
                    int seed5 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(4,
                            seed5 * 5 % seed5 == 0 ? ""
                            : StringDecoder.substring(77,
                            ""))) != null) {
                        int seed6 = StringDecoder.substring();
                        String column = StringDecoder.substring(72,
                                seed6 * 3 % seed6 == 0 ? ""
                                : StringDecoder.substring(30, ""));
                        int seed7 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(5,
                                seed7 * 2 % seed7 != 0
                                ? StringDecoder.replace("", 56)
                                : "")).toString());
                    }
                    int seed6 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(-26,
                            seed6 * 2 % seed6 != 0
                            ? StringDecoder.substring(102, "")
                            : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        String column = StringDecoder.substring(3,
                                seed7 * 3 % seed7 == 0 ? ""
                                : StringDecoder.replace("", 23));
                        int seed8 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(145,
                                seed8 * 5 % seed8 == 0 ? ""
                                : StringDecoder.substring(45, "")))
                                .toString());
                    }
                    int seed7 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(5,
                            seed7 * 2 % seed7 != 0
                            ? StringDecoder.replace("", 30)
                            : "")) != null) {
                        int seed8 = StringDecoder.substring();
                        String column = StringDecoder.substring(-59,
                                seed8 * 4 % seed8 == 0 ? ""
                                : StringDecoder.replace("", 45));
                        int seed9 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(4,
                                seed9 * 2 % seed9 != 0
                                ? StringDecoder.substring(29, "") : ""))
                                .toString());
                    }
                    int seed8 = StringDecoder.substring();
                    values.put(StringDecoder.substring(6,
                            seed8 * 3 % seed8 == 0 ? ""
                            : StringDecoder.substring(121, "")),
                            Long.valueOf(new Date().getTime()));
                    allValues.add(values);
                }
            }
            if (!allValues.isEmpty()) {
                int size = allValues.size();
                int state;
                ContentValues[] contentValueArray;
                ContentResolver resolver;
                if (Integer.parseInt("") != 0) {
                    state = 9;
                    contentValueArray = null;
                    resolver = null;
                } else {
                    contentValueArray = new ContentValues[size];
                    resolver = context.getContentResolver();
                    state = 11;
                }
                Uri uri;
                if (state != 0) {
                    uri = SubscriberCountryProvider.CONTENT_URI;
                    insertArray = allValues.toArray(contentValueArray);
                } else {
                    uri = null;
                }
                resolver.bulkInsert(uri, (ContentValues[]) insertArray);
                insertTravelDestinations(context, countriesArray);
            }
            return;
        }
    }

    // Builds one travel destination row per country map and bulk inserts them.
    private void insertTravelDestinations(Context context, ArrayList countriesArray) {
        if (countriesArray != null && !countriesArray.isEmpty()) {
            ArrayList allValues = new ArrayList<>();
            Iterator iterator = countriesArray.iterator();
            ContentResolver resolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map country = null;
                resolver = null;
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                if (Integer.parseInt("") == 0) {
                    country = (Map) item;
                }
                if (country.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(72,
                                seed * 3 % seed != 0
                                ? StringDecoder.substring(48, "")
                                : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    int seed = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(3,
                            seed * 3 % seed != 0 ? StringDecoder.replace("", 32)
                            : "")) != null) {
                        int seed1 = StringDecoder.substring();
                        String column = StringDecoder.substring(156,
                                seed1 * 4 % seed1 == 0 ? ""
                                : StringDecoder.replace("",
                                68));
                        int seed2 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(-11,
                                seed2 * 4 % seed2 == 0 ? ""
                                : StringDecoder.replace("",
                                120))).toString());
                    }
                    int seed1 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(5,
                            seed1 * 5 % seed1 != 0
                            ? StringDecoder.substring(32, "")
                            : "")) != null) {
                        int seed2 = StringDecoder.substring();
                        String column = StringDecoder.substring(14,
                                seed2 * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(68,
                                ""));
                        int seed3 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(96,
                                seed3 * 3 % seed3 == 0 ? ""
                                : StringDecoder.replace("", 15))).toString());
                    }
                    int seed2 = StringDecoder.substring();
                    if (country.get(StringDecoder.substring(-31,
                            seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 60)
                            : "")) != null) {
                        int seed3 = StringDecoder.substring();
                        String column = StringDecoder.substring(175,
                                seed3 * 5 % seed3 != 0
                                ? StringDecoder.replace("",
                                58) : "");
                        int seed4 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(155,
                                seed4 * 5 % seed4 != 0 ? StringDecoder.replace("", 49)
                                : "")).toString());
                    }
                    allValues.add(values);
                }
            }
            if (!allValues.isEmpty()) {
                int size = allValues.size();
                ContentValues[] contentValueArray;
                if (Integer.parseInt("") != 0) {
                    contentValueArray = null;
                } else {
                    contentValueArray = new ContentValues[size];
                    resolver = context.getContentResolver();
                }
                resolver.bulkInsert(TravelDestinationProvider.CONTENT_URI,
                        (ContentValues[]) allValues.toArray(contentValueArray));
            }
            return;
        }
    }
}
