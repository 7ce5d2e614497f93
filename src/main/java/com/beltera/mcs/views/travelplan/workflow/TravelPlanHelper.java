/*
 * Fills a travel plan's destinations from a content provider, finds country and US state names and
 * codes in the shared asset lists, builds a US state list from string-array resources, and keeps
 * small settings in private SharedPreferences. Every helper is static and takes the Context it
 * needs on each call. fillTravelPlanDestination is the one method that chains the others: each
 * cursor row becomes a TravelPlanDestination whose names come from getDestinationCountryName and
 * getDestinationUSAStateName. Preference file names, keys, asset categories and column names are
 * produced by StringDecoder where they are used, except the projection, which is built once.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.StringHelper;

/**
 * Instances only keep the Context given to the constructor, while each method below is static and
 * works from the Context passed to it.
 */
public class TravelPlanHelper {


    public static final String LABEL_US = "";

    // Columns read from the travel destination provider.
    static final String[] projection;

    static {
        // Builds the three projection column names once, when the class loads; rows are later read
        // by column name, so this order only sets the order in which the columns come back.
        int num = StringDecoder.substring();
        String first = StringDecoder.substring(6,
                num * 5 % num == 0 ? "" : StringDecoder.substring(96, ""));
        num = StringDecoder.substring();
        String second = StringDecoder.substring(3,
                num * 5 % num == 0 ? "" : StringDecoder.replace("", 8));
        num = StringDecoder.substring();
        projection = new String[] { first, second,
                StringDecoder.substring(137, num * 3 % num != 0 ? StringDecoder.replace("", 90) : "") };
    }

    Context context;

    public TravelPlanHelper(Context context) {
        this.context = context;
    }


    /**
     * Reads a boolean flag from a private preferences file and returns false when the flag has
     * never been stored.
     */
    public static boolean canShowCountryOfResident(Context context) {
        int num = StringDecoder.replace();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                StringDecoder.replace(num * 5 % num != 0 ? StringDecoder.replace("", 83) : "", -29),
                Context.MODE_PRIVATE);
        num = StringDecoder.replace();
        return (sharedPreferences.getBoolean(StringDecoder.replace(num * 2 % num == 0 ? ""
                : StringDecoder.substring(108, ""), 4), false));
    }



    /**
     * Same pattern as canShowCountryOfResident, with its own preferences file name and key: a flag
     * that was never written reads as false.
     */
    public static boolean canShowPhoneNumber(Context context) {
        int num = StringDecoder.substring();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                StringDecoder.substring(4, num * 2 % num != 0 ? StringDecoder.replace("", 75) : ""),
                Context.MODE_PRIVATE);
        num = StringDecoder.substring();
        return (sharedPreferences.getBoolean(StringDecoder.substring(62,
                num * 2 % num == 0 ? "" : StringDecoder.substring(118, "")),
                false));
    }


    /**
     * Loads the destinations of one travel plan from local storage and writes them, and the first
     * destination's country, back into travelPlan. The content URI is the provider's CONTENT_URI
     * with the plan id appended, and the cursor opened here is closed at the end.
     */
    public static void fillTravelPlanDestination(Context context, OndotSubscriberTravelPlan travelPlan, boolean isOnline) {
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        int num;
        int step;
        String parseText;
        String segment;
        if (Integer.parseInt("") != 0) {
            step = 10;
            parseText = "";
            segment = null;
        } else {
            // The provider's base URI starts the text; the plan id from travelPlan is appended to
            // it below before parsing.
            builder.append(TravelDestinationProvider.CONTENT_URI);
            parseText = "";
            segment = "";
            step = 8;
        }
        if (step != 0) {
            builder.append(segment);
            segment = travelPlan.getTravelPlanId();
            parseText = "";
        }
        Uri uri = Integer.parseInt(parseText) != 0 ? null : Uri.parse(builder.append(segment).toString());
        // Only the offline path queries the provider; when isOnline is true the cursor stays null,
        // the block below is skipped and travelPlan is left as it was.
        if (!isOnline) {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
        }
        if (cursor != null) {
            List<TravelPlanDestination> travelPlanDestinations = new ArrayList<TravelPlanDestination>();
            // Each row gives one destination; the three fields are looked up by column name, so
            // they need not match the projection order.
            while (cursor.moveToNext()) {
                num = StringDecoder.replace();
                String travelPlanReferenceId =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.replace(num * 5 % num != 0
                                ? StringDecoder.substring(90, "") : "", 4)));
                num = StringDecoder.replace();
                String countryId =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.replace(num * 2 % num == 0
                                ? "" : StringDecoder.replace("", 57), 1219)));
                num = StringDecoder.replace();
                String stateId =
                        cursor.getString(cursor.getColumnIndex(StringDecoder.replace(num * 2 % num != 0
                                ? StringDecoder.substring(24, "") : "", 5)));

                TravelPlanDestination travelPlanDestination;
                if (Integer.parseInt("") != 0) {
                    stateId = null;
                    travelPlanDestination = null;
                } else {
                    travelPlanDestination = new TravelPlanDestination();
                }
                travelPlanDestination.setTravelPlanReferenceId(travelPlanReferenceId);
                int destinationStep;
                String destinationParseText;
                if (Integer.parseInt("") != 0) {
                    destinationStep = 14;
                    destinationParseText = "";
                } else {
                    travelPlanDestination.setCountryId(countryId);
                    destinationStep = 6;
                    destinationParseText = "";
                }
                if (destinationStep != 0) {
                    // The country name comes from the asset list, and the lookup returns an empty
                    // string when no entry matches countryId.
                    travelPlanDestination.setCountryName(TravelPlanHelper.getDestinationCountryName(context,
                            travelPlanDestination.getCountryId()));
                    destinationParseText = "";
                }
                if (Integer.parseInt(destinationParseText) == 0) {
                    travelPlanDestination.setStateId(stateId);
                }
                // An empty or null state id gives an empty name without touching the asset list,
                // so destinations with no state keep an empty state name.
                String stateName = TravelPlanHelper.getDestinationUSAStateName(context,
                        travelPlanDestination.getStateId());
                // A decoded suffix is added only when a state name was found, so an empty name
                // stays empty.
                if (!StringHelper.isEmpty(stateName)) {
                    StringBuilder stateNameTxt = new StringBuilder();
                    int suffixKey;
                    if (Integer.parseInt("") != 0) {
                        suffixKey = 1;
                    } else {
                        stateNameTxt.append(stateName);
                        suffixKey = StringDecoder.replace();
                    }
                    stateName = stateNameTxt.append(StringDecoder.replace(suffixKey * 4 % suffixKey == 0
                            ? "" : StringDecoder.substring(84, ""), -63)).toString();
                }
                travelPlanDestination.setStateName(stateName);
                travelPlanDestinations.add(travelPlanDestination);
            }
            // With three rows the plan gets three destinations and its country id and name come
            // from the first row; with no rows the plan's existing destinations and country are
            // not replaced.
            if (!travelPlanDestinations.isEmpty()) {
                travelPlan.setDestinations(travelPlanDestinations);
                travelPlan.setCountryId(travelPlanDestinations.get(0).getCountryId());
                travelPlan.setCountryName(travelPlanDestinations.get(0).getCountryName());
            }
        }
        // The cursor is closed once, after all rows are read; it is null when the query was
        // skipped.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Finds the entry in an asset list from the app's default group whose id field matches
     * countryId, ignoring case, and returns another field of that entry as text, or an empty
     * string when nothing matches.
     */
    public static String getDestinationCountryCode(Context context, String countryId) {
        String defaultGroup = context.getString(R.string.app_default_group_id);
        AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
        int num = StringDecoder.substring();
        String Category = StringDecoder.substring(-30,
                num * 5 % num == 0 ? "" : StringDecoder.substring(32, ""));
        num = StringDecoder.substring();

        for (Object CountryCode : sharedInstance.getAssetsListForCategory(context, Category,
                StringDecoder.substring(116, num * 5 % num != 0 ? StringDecoder.substring(4, "") : ""),
                defaultGroup)) {
            // The asset list holds plain Objects, so only HashMap entries are compared and
            // anything else is passed over.
            if (!(CountryCode instanceof HashMap)) {
                continue;
            }
            HashMap<?, ?> countryDetailsForCode = (HashMap<?, ?>) CountryCode;
            num = StringDecoder.substring();
            // The match ignores case, so a stored "us" matches a countryId of "US"; the first
            // matching entry wins.
            if (countryDetailsForCode.get(StringDecoder.substring(184,
                    num * 3 % num != 0 ? StringDecoder.replace("", 118) : ""))
                    .toString().equalsIgnoreCase(countryId)) {
                num = StringDecoder.substring();
                return countryDetailsForCode.get(StringDecoder.substring(151,
                        num * 2 % num != 0 ? StringDecoder.replace("", 11) : "")).toString();
            }
        }
        return "";
    }

    /**
     * Works the same way as getDestinationCountryCode, but with its own category and fields,
     * returning the name of the first entry whose id matches countryId ignoring case, or an empty
     * string.
     */
    public static String getDestinationCountryName(Context context, String countryId) {
        String defaultGroup = context.getString(R.string.app_default_group_id);
        AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
        int num = StringDecoder.replace();
        String Category = StringDecoder.replace(num * 3 % num == 0 ? ""
                : StringDecoder.substring(27, ""), 3);
        num = StringDecoder.replace();

        for (Object CountryName : sharedInstance.getAssetsListForCategory(context, Category,
                StringDecoder.replace(num * 2 % num != 0 ? StringDecoder.substring(5, "") : "", 4),
                defaultGroup)) {
            if (!(CountryName instanceof HashMap)) {
                continue;
            }
            HashMap<?, ?> countryDetailsForName = (HashMap<?, ?>) CountryName;
            num = StringDecoder.replace();
            if (countryDetailsForName.get(StringDecoder.replace(num * 5 % num == 0 ? ""
                    : StringDecoder.replace("", 63), -45)).toString()
                    .equalsIgnoreCase(countryId)) {
                num = StringDecoder.replace();
                return countryDetailsForName.get(StringDecoder.replace(num * 3 % num != 0
                        ? StringDecoder.substring(111, "") : "", 208)).toString();
            }
        }
        return "";
    }

    /**
     * Returns the name of the US state whose id matches stateId, ignoring case, from an asset list
     * in the app's default group, or an empty string when stateId is empty or nothing matches.
     */
    public static String getDestinationUSAStateName(Context context, String stateId) {
        boolean empty = TextUtils.isEmpty(stateId);
        String stateName = "";
        // TextUtils.isEmpty treats null and "" alike, so both return at once without loading any
        // assets.
        if (empty) {
            return "";
        }
        String defaultGroup = context.getString(R.string.app_default_group_id);
        AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
        int num = StringDecoder.substring();
        String Category = StringDecoder.substring(5,
                num * 3 % num == 0 ? "" : StringDecoder.substring(53, ""));
        num = StringDecoder.substring();

        for (Object StateName : sharedInstance.getAssetsListForCategory(context, Category,
                StringDecoder.substring(-64, num * 2 % num == 0 ? "" : StringDecoder.substring(102, "")),
                defaultGroup)) {
            if (!(StateName instanceof HashMap)) {
                continue;
            }
            HashMap<?, ?> stateDetailsForName = (HashMap<?, ?>) StateName;
            num = StringDecoder.substring();
            // Entries lacking the field used below are skipped, so only maps that carry it are
            // compared with stateId.
            if (!stateDetailsForName.containsKey(StringDecoder.substring(174,
                    num * 5 % num == 0 ? "" : StringDecoder.substring(112, "")))) {
                continue;
            }
            num = StringDecoder.substring();
            if (stateDetailsForName.get(StringDecoder.substring(74,
                    num * 2 % num != 0 ? StringDecoder.replace("", 81) : ""))
                    .toString().equalsIgnoreCase(stateId)) {
                num = StringDecoder.substring();
                stateName = stateDetailsForName.get(StringDecoder.substring(44,
                        num * 5 % num != 0 ? StringDecoder.replace("", 93) : "")).toString();
                // Stops at the first match, so if two entries share an id the earlier one decides
                // the name.
                break;
            }
        }
        return stateName;
    }

    /**
     * Reads a stored int from a private preferences file and returns def when no value has been
     * saved.
     */
    public static int getNumberOfTravelPlan(Context context, int def) {
        int num = StringDecoder.substring();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(StringDecoder.substring(6,
                        num * 5 % num != 0 ? StringDecoder.substring(110, "") : ""), Context.MODE_PRIVATE);
        num = StringDecoder.substring();
        return sharedPreferences.getInt(StringDecoder.substring(176,
                num * 2 % num != 0 ? StringDecoder.substring(57, "") : ""), def);
    }


    /**
     * Reads a string stored under the caller's key and parses it as an int; a stored "3" gives 3.
     */
    public static int getTravelPlansDefaults(Context context, String NoofTravelPlans) {
        int num = StringDecoder.substring();
        String preferencesName = StringDecoder.substring(29,
                num * 4 % num != 0 ? StringDecoder.substring(51, "") : "");
        int noOfPlans = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String parseText = "";
        // An absent key reads as an empty string, which fails to parse and leaves the result at 0.
        String travelPlansDefaults = sharedPreferences.getString(NoofTravelPlans, "");
        try {
            noOfPlans = Integer.parseInt(travelPlansDefaults);
        } catch (Exception TravelPlanException) {
            // On any parse failure the exception message is written to the debug log and the
            // method still returns 0.
            MCSLogger logger = new MCSLogger();
            int parseFlag = Integer.parseInt("");
            int factor = 5;
            int messageKey = 1;
            int step;
            int tagKey;
            if (parseFlag != 0) {
                step = 9;
                tagKey = 1;
            } else {
                step = 13;
                tagKey = 5;
            }
            int tagNum;
            if (step != 0) {
                tagNum = StringDecoder.substring();
            } else {
                tagNum = 1;
            }
            String tag = StringDecoder.substring(tagKey,
                    tagNum * 2 % tagNum != 0 ? StringDecoder.replace("", 108) : "");
            int builderStep;
            StringBuilder builder;
            String fallbackText;
            if (Integer.parseInt("") != 0) {
                builderStep = 15;
                builder = null;
                fallbackText = "";
            } else {
                builder = new StringBuilder();
                fallbackText = "";
                builderStep = 5;
            }
            int divisor;
            if (Integer.parseInt(builderStep == 0 ? fallbackText : parseText) != 0) {
                divisor = 1;
                factor = 1;
            } else {
                messageKey = StringDecoder.substring();
                divisor = messageKey;
            }
            logger.debug(tag,
                    builder.append(StringDecoder.substring(22,
                            messageKey * factor % divisor == 0 ? "" : StringDecoder.replace("", 49)))
                            .append(TravelPlanException.getMessage()).toString());
        }
        return noOfPlans;
    }

    /**
     * Builds a list of maps from three string-array resources, holding the ids, codes and names of
     * the US states, with one map per state.
     */
    public static List<Object> getUsaStateList(Context context) {
        String parseText = "";
        int parseFlag = Integer.parseInt("");
        int namesId = 1;
        List<Object> usStateList = null;
        int step;
        String fallbackText;
        int id;
        Resources x;
        if (parseFlag != 0) {
            step = 6;
            fallbackText = "";
            id = 1;
            x = null;
        } else {
            // The resource arrays are read in a fixed order: ids, then codes, then names; entries
            // at the same index describe the same state.
            x = context.getResources();
            id = R.array.usa_state_id;
            fallbackText = "";
            step = 9;
        }
        String[] stateIds;
        if (step != 0) {
            stateIds = x.getStringArray(id);
            x = context.getResources();
            step = 0;
        } else {
            step += 14;
            parseText = fallbackText;
            stateIds = null;
        }
        String[] stateCodes;
        if (Integer.parseInt(parseText) != 0) {
            step += 12;
            stateCodes = null;
        } else {
            stateCodes = x.getStringArray(R.array.usa_state_code);
            step += 11;
        }
        Resources nameResources;
        if (step != 0) {
            nameResources = context.getResources();
            namesId = R.array.usa_state_name;
        } else {
            nameResources = null;
        }
        String[] stateNames = nameResources.getStringArray(namesId);

        // The list is built only when the id and name arrays are non-empty and of equal length;
        // for 50 ids and 50 names it holds 50 maps, and otherwise the method returns null rather
        // than an empty list.
        if (stateIds.length > 0 && stateNames.length > 0 &&
                stateIds.length == stateNames.length) {
            usStateList = new ArrayList<Object>();
            int num;
            for (int i = 0; i < stateIds.length; i++) {

                // Each map gets three decoded keys, with the id, code and name at index i as
                // values.
                HashMap<String, String> stateDetail = new HashMap<String, String>();
                num = StringDecoder.substring();
                stateDetail.put(StringDecoder.substring(4,
                        num * 2 % num != 0 ? StringDecoder.replace("", 26) : ""),
                        stateIds[i]);
                num = StringDecoder.substring();
                stateDetail.put(StringDecoder.substring(84,
                        num * 3 % num == 0 ? "" : StringDecoder.substring(81, "")),
                        stateCodes[i]);
                num = StringDecoder.substring();
                stateDetail.put(StringDecoder.substring(100,
                        num * 2 % num == 0 ? "" : StringDecoder.replace("", 42)),
                        stateNames[i]);

                usStateList.add(stateDetail);
            }
        }
        return usStateList;
    }


    /**
     * Stores a travel plan count in a private preferences file, or deletes the stored entry when
     * the count is zero or negative.
     */
    public static void setNumberOfTravelPlan(Context context, int numberOfTravelPlan) {
        int num = StringDecoder.replace();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(StringDecoder.replace(num * 2 % num != 0
                        ? StringDecoder.substring(9, "") : "", 5), Context.MODE_PRIVATE);
        int key = 1;
        // For a count of 0 or less the key is removed rather than saved, so a later read gets the
        // caller's default.
        if (numberOfTravelPlan <= 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                factor = 1;
                divisor = 1;
            } else {
                key = StringDecoder.replace();
                factor = 4;
                divisor = key;
            }
            String keyText;
            if (key * factor % divisor != 0) {
                keyText = StringDecoder.replace("", 121);
            } else {
                keyText = "";
            }
            editor.remove(Integer.parseInt("") == 0 ? StringDecoder.replace(keyText, 621) : keyText).apply();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                factor = 1;
                divisor = 1;
            } else {
                key = StringDecoder.replace();
                factor = 2;
                divisor = key;
            }
            editor.putInt(StringDecoder.replace(key * factor % divisor == 0 ? ""
                    : StringDecoder.replace("", 10), 1829), numberOfTravelPlan);
            // apply() saves the change in memory at once and writes it to disk in the background,
            // so the method does not wait for the write to finish.
            editor.apply();
        }
    }
}
