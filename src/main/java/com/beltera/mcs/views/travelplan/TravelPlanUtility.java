/*
 * Helpers for the travel-plan screens. They build a name-sorted list of selectable countries from
 * asset data, leaving out the user's own country and any alpha codes stored as restricted in
 * shared preferences. They also confirm before opening the home-country editor, strip matched text
 * from a country field, and load shared-card users from a content provider into a list the caller
 * supplies. Preference names, map keys, intent extra keys and column names are all produced at run
 * time by StringDecoder. The methods keep no state of their own; each works only on the Context or
 * activity it is given.
 */
package com.beltera.mcs.views.travelplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.HomeCountryEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TravelPlanUtility {

    /**
     * Case-insensitive name order, so "peru" sorts after "Chile". A null country or null name
     * raises NullPointerException, which is turned into 0 (equal). That lets the sort in
     * getCountryList run even when the list holds null entries.
     */
    private static int compareCountryNames(TravelPlanCountry countryA, TravelPlanCountry countryB) {
        try {
            return countryA.getCountryName().compareToIgnoreCase(countryB.getCountryName());
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Shows a blocking dialog before the home country is edited. Restricted users get a different
     * message, no cancel button, and a first button that does nothing. Other users who press the
     * first button open HomeCountryEditActivity, which receives the current home country.
     */
    public static void editHomeCountry(final BaseActivity activity, final String homeCountry, final boolean restricted) {
        String message = activity.getString(R.string.app_cards_homeCountryEditAlertDesc_text);
        String yesButtonLabel;
        if (Integer.parseInt("") != 0) {
            yesButtonLabel = message;
            message = null;
        } else {
            yesButtonLabel = activity.getString(R.string.app_global_ok_text);
        }
        String noButtonLabel = activity.getString(R.string.app_global_cancel_text);
        // The restricted case runs after the label choice above, so it replaces only the message
        // and the cancel label; the first button's label stays as already chosen.
        if (restricted) {
            message = activity.getString(R.string.app_cards_restrictedUserHomeCountryEditAlertDesc_text);
            noButtonLabel = null;
        }

        // Arguments after the listener are the title (the app name), the message, the first and
        // second button labels, and no third label. Only the first button has behaviour.
        activity.showBlockingMessage(new DialogClickListener() {
            @Override
            public void onButton1Click() {
                // The restricted check is repeated here because this callback is the only way into
                // the editor; for restricted users the dialog is just an acknowledgement.
                if (!restricted) {
                    Intent intent = new Intent(activity, HomeCountryEditActivity.class);
                    // For any nonzero seed whose product does not overflow, seed * 2 % seed is 0
                    // (for example 7 * 2 % 7 = 0). So the literal branch is what reaches
                    // StringDecoder.replace to form the extra key.
                    int seed = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed * 2 % seed == 0 ? ""
                            : StringDecoder.replace("", 26), 5), homeCountry);
                    // Request code 102 is the value the activity's result handling gets back to
                    // recognise this edit.
                    activity.getStartActivityForResultWrapper().launch(intent, 102, activity);
                }
            }

            @Override
            public void onButton2Click() {

            }

            @Override
            public void onButton3Click() {

            }
        }, activity.getString(R.string.app_appName_value), message, yesButtonLabel, noButtonLabel, null);
    }

    /**
     * Reads the country entries for a decoded category and subcategory in the default group. An
     * entry is skipped when its numeric id equals userCountry or its alpha code is in the
     * restricted list. Each remaining entry becomes a TravelPlanCountry named through
     * countryNameKey, and the result is sorted by name.
     */
    public static List<TravelPlanCountry> getCountryList(Context context, String countryNameKey, int userCountry) {
        List<TravelPlanCountry> countries = new ArrayList<>();
        List<String> restrictedCountryList = new ArrayList<>();
        int preferencesSeed = StringDecoder.substring();
        // The restricted codes live in a private preferences file whose name is decoded here.
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.substring(126,
                preferencesSeed * 3 % preferencesSeed != 0
                ? StringDecoder.substring(60, "")
                : ""), Context.MODE_PRIVATE);
        int alphaCodeKeySeed = StringDecoder.substring();
        String restricedAlphaCode = preferences.getString(StringDecoder.substring(1575,
                alphaCodeKeySeed * 3 % alphaCodeKeySeed == 0 ? ""
                : StringDecoder.replace("", 77)), "");
        // With a missing or empty value the restricted list stays empty, so only the user's own
        // country is filtered out. The stored value is split into separate codes only when it
        // contains the separator.
        if (restricedAlphaCode != null && restricedAlphaCode.length() > 0) {
            if (restricedAlphaCode.contains("")) {
                restrictedCountryList = new ArrayList<>(Arrays.asList(restricedAlphaCode.split("")));
            }
        }
        // The default group id from resources limits the asset lookup to that group.
        String defaultGroupID = context.getString(R.string.app_default_group_id);
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        int categorySeed = StringDecoder.substring();
        String category = StringDecoder.substring(253,
                categorySeed * 2 % categorySeed == 0 ? "" : StringDecoder.replace("", 37));
        int subCategorySeed = StringDecoder.substring();
        List<?> countryList = assets.getAssetsListForCategory(context, category,
                StringDecoder.substring(4,
                subCategorySeed * 4 % subCategorySeed != 0 ? StringDecoder.replace("", 87) : ""),
                defaultGroupID);
        for (Object obj : countryList) {
            // List items that are not HashMaps are skipped silently.
            if (obj instanceof HashMap) {
                HashMap country = (HashMap) obj;
                int userCountrySeed = StringDecoder.substring();
                // The entry's id field must be present and numeric. A missing field gives
                // NullPointerException and non-numeric text gives NumberFormatException, and
                // either stops the whole build.
                if (Integer.parseInt(country.get(StringDecoder.substring(1,
                        userCountrySeed * 4 % userCountrySeed != 0
                        ? StringDecoder.replace("", 116) : ""))
                        .toString()) != userCountry) {
                    int restrictedSeed = StringDecoder.substring();
                    // Restricted codes are matched exactly and case-sensitively against the
                    // entry's code string.
                    if (!restrictedCountryList.contains(country.get(StringDecoder.substring(1755,
                            restrictedSeed * 2 % restrictedSeed == 0 ? ""
                            : StringDecoder.substring(69, ""))).toString())) {
                        int alphaCodeSeed = StringDecoder.substring();
                        String alphaCode = country.get(StringDecoder.substring(68,
                                alphaCodeSeed * 5 % alphaCodeSeed != 0
                                ? StringDecoder.substring(1, "") : "")).toString();
                        // The caller's key picks which name field is shown and sorted on; that
                        // field must exist in every entry that gets this far.
                        String countryName = country.get(countryNameKey).toString();
                        int countryCodeSeed = StringDecoder.substring();
                        Object countryCodeValue = country.get(StringDecoder.substring(-4,
                                countryCodeSeed * 2 % countryCodeSeed == 0 ? ""
                                : StringDecoder.substring(86, "")));
                        int countryFlag = Integer.parseInt("");
                        TravelPlanCountry travelPlanCountry = null;
                        int countryStep;
                        String countryCode;
                        String emoji;
                        // On the path where the flag is zero, the country code string is turned
                        // into a flag emoji by OnDotAppUtils. countryStep is then 11, so a full
                        // TravelPlanCountry is built; otherwise a null is added.
                        if (countryFlag != 0) {
                            countryStep = 4;
                            countryCode = null;
                            emoji = null;
                        } else {
                            countryCode = countryCodeValue.toString();
                            emoji = OnDotAppUtils.getCountryEmoji(countryCode);
                            countryStep = 11;
                        }
                        if (countryStep != 0) {
                            travelPlanCountry = new TravelPlanCountry(alphaCode, countryName, countryCode, emoji);
                        }
                        countries.add(travelPlanCountry);
                    }
                }
            }
        }

        // The sort sees every added entry, including nulls, which compareCountryNames treats as
        // equal.
        Collections.sort(countries, (o1, o2) -> compareCountryNames(o1, o2));

        return countries;
    }

    /**
     * Removes every match of a decoded regular expression from the field text and trims the rest;
     * for example, leftover " Peru " becomes "Peru". Empty input returns "" without running the
     * regex, and null input throws at length().
     */
    public static String getCountryTextFromField(String text) {
        int length = text.length();
        String countryName = "";
        if (length > 0) {
            int seed = StringDecoder.replace();
            countryName = text.replaceAll(StringDecoder.replace(seed * 5 % seed == 0
                    ? ""
                    : StringDecoder.substring(9, ""),
                    595), "").trim();
        }
        return countryName;
    }

    /**
     * Fills users from the shared-user provider table named by tableName. The list is cleared
     * first, so when reset is true, or the query returns null, the caller gets an empty list. Each
     * row adds one SharedCardUser built from its name, email, phone and enabled columns.
     */
    public static void getSharedUSerData(Context context, String tableName, List<SharedCardUser> users, boolean reset) {
        SharedCardUser user;
        users.clear();
        // Builds the five-column projection and the provider URI for the given table.
        int arrayFlag = Integer.parseInt("");
        int fourthStoreStep = 5;
        int thirdStoreStep = 10;
        int columnSlot = 3;
        String uriFlagText = "";
        String arrayFlagText;
        int arrayStep;
        String[] columnTarget;
        String[] columns;
        if (arrayFlag != 0) {
            arrayFlagText = "";
            arrayStep = 10;
            columnTarget = null;
            columns = null;
        } else {
            // columns and columnTarget point to the same five-slot array, so each write through
            // columnTarget fills the projection later passed to query.
            columnTarget = new String[5];
            columns = columnTarget;
            arrayStep = 3;
            arrayFlagText = "";
        }
        int firstFlag = Integer.parseInt(arrayStep != 0 ? "" : arrayFlagText);
        int fifthSeed = 1;
        int firstKey;
        int firstSeed;
        if (firstFlag != 0) {
            firstKey = 1;
            firstSeed = 1;
        } else {
            // Integer division gives 648 / 152 = 4 (152 * 4 = 608, remainder 40), the key for the
            // first column name.
            firstKey = 648 / 152;
            firstSeed = StringDecoder.substring();
        }
        String firstColumn = StringDecoder.substring(firstKey,
                firstSeed * 3 % firstSeed == 0 ? "" : StringDecoder.replace("", 46));
        int firstStoreFlag = Integer.parseInt("");
        int fifthKeyBase = 0;
        String secondFlagText;
        int firstStoreStep;
        int nextSlot;
        if (firstStoreFlag != 0) {
            secondFlagText = "";
            firstStoreStep = 12;
            nextSlot = 0;
        } else {
            // The first column takes slot 0 and nextSlot moves to 1.
            columnTarget[0] = firstColumn;
            firstStoreStep = 10;
            secondFlagText = "";
            columnTarget = columns;
            nextSlot = 1;
        }
        if (firstStoreStep != 0) {
            secondFlagText = "";
        } else {
            nextSlot = 1;
        }
        int secondFlag = Integer.parseInt(secondFlagText);
        int secondStoreStep = 2;
        int secondSeed;
        int secondDivisor;
        int secondMultiplier;
        if (secondFlag != 0) {
            secondSeed = 1;
            secondDivisor = 1;
            secondMultiplier = 1;
        } else {
            secondSeed = StringDecoder.substring();
            secondDivisor = secondSeed;
            secondMultiplier = 2;
        }
        String secondColumn = StringDecoder.substring(206,
                secondSeed * secondMultiplier % secondDivisor != 0 ? StringDecoder.replace("", 84)
                : "");
        String thirdFlagText;
        if (Integer.parseInt("") != 0) {
            secondStoreStep = 9;
            thirdFlagText = "";
        } else {
            // The second column goes into slot 1, then nextSlot becomes 2.
            columnTarget[nextSlot] = secondColumn;
            thirdFlagText = "";
            columnTarget = columns;
            nextSlot = 2;
        }
        int thirdKey;
        if (secondStoreStep != 0) {
            // secondStoreStep starts at 2, so it is nonzero on the path shown and the third key is
            // 6.
            thirdKey = 6;
            thirdFlagText = "";
        } else {
            thirdKey = 1;
        }
        int thirdSeed;
        int thirdDivisor;
        int thirdMultiplier;
        if (Integer.parseInt(thirdFlagText) != 0) {
            thirdSeed = 1;
            thirdDivisor = 1;
            thirdMultiplier = 1;
        } else {
            thirdSeed = StringDecoder.substring();
            thirdDivisor = thirdSeed;
            thirdMultiplier = 4;
        }
        String thirdColumn = StringDecoder.substring(thirdKey,
                thirdSeed * thirdMultiplier % thirdDivisor != 0
                ? StringDecoder.substring(69, "")
                : "");
        String fourthFlagText;
        if (Integer.parseInt("") != 0) {
            fourthFlagText = "";
            columnSlot = nextSlot;
        } else {
            // The third column goes into slot 2, the value of nextSlot here.
            columnTarget[nextSlot] = thirdColumn;
            thirdStoreStep = 13;
            fourthFlagText = "";
            columnTarget = columns;
        }
        int fourthSeed;
        int fourthDivisor;
        int fourthMultiplier;
        if (Integer.parseInt(thirdStoreStep != 0 ? "" : fourthFlagText) != 0) {
            fourthSeed = 1;
            fourthDivisor = 1;
            fourthMultiplier = 1;
        } else {
            fourthSeed = StringDecoder.substring();
            fourthDivisor = fourthSeed;
            fourthMultiplier = 4;
        }
        String fourthColumn = StringDecoder.substring(22,
                fourthSeed * fourthMultiplier % fourthDivisor != 0 ? StringDecoder.replace("", 86) : "");
        String fifthFlagText;
        if (Integer.parseInt("") != 0) {
            fifthFlagText = "";
        } else {
            // columnSlot starts at 3, so the fourth column lands in slot 3 and columnSlot then
            // moves to 4.
            columnTarget[columnSlot] = fourthColumn;
            fourthStoreStep = 8;
            fifthFlagText = "";
            columnTarget = columns;
            columnSlot = 4;
        }
        int fifthKeyOffset;
        if (fourthStoreStep != 0) {
            fifthFlagText = "";
            // fifthKey becomes -56 + 59 = 3, the key used for the fifth column name.
            fifthKeyBase = -56;
            fifthKeyOffset = 59;
        } else {
            fifthKeyOffset = 0;
        }
        int fifthDivisor;
        int fifthKey;
        if (Integer.parseInt(fifthFlagText) != 0) {
            fifthDivisor = 1;
            fifthKey = 1;
        } else {
            fifthDivisor = StringDecoder.substring();
            fifthKey = fifthKeyBase + fifthKeyOffset;
            fifthSeed = fifthDivisor;
        }
        String fifthColumn = StringDecoder.substring(fifthKey,
                fifthSeed * 4 % fifthDivisor == 0 ? "" : StringDecoder.replace("", 68));

        StringBuilder uriBuilder;
        int builderStep;
        if (Integer.parseInt("") != 0) {
            uriFlagText = "";
            uriBuilder = null;
            builderStep = 4;
            columns = null;
        } else {
            // The fifth column fills slot 4, which completes indexes 0 to 4 of the projection.
            columnTarget[columnSlot] = fifthColumn;
            uriBuilder = new StringBuilder();
            builderStep = 15;
        }
        String uriSeparator;
        if (builderStep != 0) {
            // The URI string is CONTENT_URI, then a separator, then tableName, and it is parsed
            // into a Uri below.
            uriBuilder.append(CardsSharedUserProvider.CONTENT_URI);
            uriSeparator = "";
            uriFlagText = "";
        } else {
            uriSeparator = null;
        }
        int uriStep;
        if (Integer.parseInt(uriFlagText) != 0) {
            uriStep = 7;
        } else {
            uriBuilder.append(uriSeparator);
            uriBuilder.append(tableName);
            uriStep = 11;
        }
        Uri uri = uriStep != 0 ? Uri.parse(uriBuilder.toString()) : null;

        Cursor personCursor = null;
        // reset skips the query entirely, which leaves the just-cleared list empty.
        if (!reset) {
            personCursor = context.getContentResolver().query(uri, columns, null, null, null);
        }

        if (personCursor != null) {
            while (personCursor.moveToNext()) {
                int nameSeed = StringDecoder.substring();
                // Columns are looked up by name on each row, so the order of names in the
                // projection does not affect the reads.
                String fullname = personCursor.getString(personCursor.getColumnIndex(StringDecoder.substring(15,
                        nameSeed * 3 % nameSeed == 0 ? ""
                        : StringDecoder.substring(79, ""))));
                int emailSeed = StringDecoder.substring();
                String mEmail = personCursor.getString(personCursor.getColumnIndex(StringDecoder.substring(-51,
                        emailSeed * 5 % emailSeed != 0
                        ? StringDecoder.substring(30, "")
                        : "")));
                int phoneSeed = StringDecoder.substring();
                String ph = personCursor.getString(personCursor.getColumnIndex(StringDecoder.substring(12,
                        phoneSeed * 2 % phoneSeed != 0
                        ? StringDecoder.replace("", 27)
                        : "")));
                int enabledSeed = StringDecoder.substring();
                String enabled = personCursor.getString(personCursor.getColumnIndex(StringDecoder.substring(1519,
                        enabledSeed * 4 % enabledSeed != 0
                        ? StringDecoder.replace("", 40) : "")));
                if (Integer.parseInt("") != 0) {
                    user = null;
                } else {
                    // Boolean.parseBoolean returns true only for "true" in any letter case; null
                    // or any other text gives false.
                    user = new SharedCardUser(fullname, mEmail, ph, Boolean.parseBoolean(enabled));
                }
                users.add(user);
            }
        }

        // The cursor is closed once every row has been read, unless it is already closed.
        if (personCursor != null) {
            if (!personCursor.isClosed()) {
                personCursor.close();
            }
        }

    }
}
