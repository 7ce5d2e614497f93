/*
 * Builds card model objects from rows of the cards content provider and answers row-count
 * questions about the cards and payment-portfolio providers. getCardList walks a Cursor row by
 * row, reads each column by name, resolves two state codes to display text through getCardState,
 * parses the PayPal accounts JSON with Gson and attaches dynamic links before adding the card.
 * getCardState loads the asset list into a static cache on first use through loadAssets, and later
 * calls reuse that cache. Column names, URI paths and selection text are produced at runtime by
 * StringDecoder from numeric arguments. The three count methods each build a one-column
 * projection, query a provider URI and close the cursor after reading its row count.
 */
package com.beltera.mcs.views.cards;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Static-only helper; it is final and holds no instance state, so all of its data lives in static
 * fields shared by every caller.
 */
public final class CardDataHelper {
    /**
     * Raw list of Map rows for card states, filled lazily by loadAssets and read by getCardState;
     * it stays null until a load returns a list, so a failed or skipped load is retried on the
     * next getCardState call.
     */
    private static List assetList = null;
    /**
     * Filled once in the static initializer with 46 decoded entries.
     */
    private static final String[] cardColumnNames;
    /**
     * Filled once in the static initializer with 3 decoded entries.
     */
    private static final String[] assetColumnNames;
    /**
     * Filled once in the static initializer with 7 decoded entries.
     */
    private static final String[] paymentColumnNames;

    // The column name arrays are decoded when the class is loaded.
    static {
        // The array length must match the highest index assigned below plus one; 46 slots cover
        // indices 0 to 45.
        String[] cardColumns = new String[46];
        // Each entry takes a fresh key from StringDecoder.replace() and tests whether key times a
        // small factor divides evenly by key; for example key 7 with factor 4 gives 28 % 7 = 0,
        // which selects the empty string, and a non-zero remainder selects a decoded fragment
        // instead.
        int key = StringDecoder.replace();
        // The selected string is then passed with the numeric argument to StringDecoder.replace,
        // whose result is the stored entry; the same two-step pattern repeats for every slot.
        cardColumns[0] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(58, "") : "", 405);
        key = StringDecoder.replace();
        cardColumns[1] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 49) : "", 95);
        key = StringDecoder.replace();
        cardColumns[2] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 115), 6);
        key = StringDecoder.replace();
        cardColumns[3] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(62, ""), 62);
        key = StringDecoder.replace();
        cardColumns[4] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 98), 16);
        key = StringDecoder.replace();
        cardColumns[5] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(9, ""), 4);
        key = StringDecoder.replace();
        cardColumns[6] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 69) : "", 6);
        key = StringDecoder.replace();
        cardColumns[7] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(68, "") : "", -23);
        key = StringDecoder.replace();
        cardColumns[8] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(90, ""), 94);
        key = StringDecoder.replace();
        cardColumns[9] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 116), -41);
        key = StringDecoder.replace();
        cardColumns[10] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 71), 52);
        key = StringDecoder.replace();
        cardColumns[11] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(93, ""), 157);
        key = StringDecoder.replace();
        cardColumns[12] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(100, "") : "", 777);
        key = StringDecoder.replace();
        cardColumns[13] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 4), 171);
        key = StringDecoder.replace();
        cardColumns[14] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(90, ""), 2475);
        key = StringDecoder.replace();
        cardColumns[15] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 47) : "", 5);
        key = StringDecoder.replace();
        cardColumns[16] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 25) : "", -36);
        key = StringDecoder.replace();
        cardColumns[17] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 47) : "", 32);
        key = StringDecoder.replace();
        cardColumns[18] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(12, "") : "", -39);
        key = StringDecoder.replace();
        cardColumns[19] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(23, ""), 2135);
        key = StringDecoder.replace();
        cardColumns[20] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(113, "") : "", 143);
        key = StringDecoder.replace();
        cardColumns[21] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 85), 481);
        key = StringDecoder.replace();
        cardColumns[22] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(49, "") : "", 179);
        key = StringDecoder.replace();
        cardColumns[23] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(66, ""), 4);
        key = StringDecoder.replace();
        cardColumns[24] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(96, "") : "", 4);
        key = StringDecoder.replace();
        cardColumns[25] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(92, ""), 8);
        key = StringDecoder.replace();
        cardColumns[26] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(70, ""), 80);
        key = StringDecoder.replace();
        cardColumns[27] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 34) : "", 759);
        key = StringDecoder.replace();
        cardColumns[28] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 78), 97);
        key = StringDecoder.replace();
        cardColumns[29] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 66), 627);
        key = StringDecoder.replace();
        cardColumns[30] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(6, ""), 3);
        key = StringDecoder.replace();
        cardColumns[31] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(122, ""), -21);
        key = StringDecoder.replace();
        cardColumns[32] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 62), 435);
        key = StringDecoder.replace();
        cardColumns[33] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 117) : "", 3);
        key = StringDecoder.replace();
        cardColumns[34] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 83), 116);
        key = StringDecoder.replace();
        cardColumns[35] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(100, ""), 5);
        key = StringDecoder.replace();
        cardColumns[36] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 67), -65);
        key = StringDecoder.replace();
        cardColumns[37] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(5, ""), 56);
        key = StringDecoder.replace();
        cardColumns[38] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 84), 1);
        key = StringDecoder.replace();
        cardColumns[39] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 94) : "", 102);
        key = StringDecoder.replace();
        cardColumns[40] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 47) : "", 122);
        key = StringDecoder.replace();
        cardColumns[41] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(17, ""), 40);
        key = StringDecoder.replace();
        cardColumns[42] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(122, ""), 104);
        key = StringDecoder.replace();
        cardColumns[43] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 36) : "", 5);
        key = StringDecoder.replace();
        cardColumns[44] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(22, ""), 69);
        key = StringDecoder.replace();
        cardColumns[45] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(54, ""), 255);
        // The local array is published to the final field only after all 46 slots are written, so
        // the field is never seen partly filled.
        cardColumnNames = cardColumns;

        // Same key-and-decode pattern as the card columns, here for three asset entries.
        String[] assetColumns = new String[3];
        key = StringDecoder.replace();
        assetColumns[0] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 99), 45);
        key = StringDecoder.replace();
        assetColumns[1] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(33, ""), 86);
        key = StringDecoder.replace();
        assetColumns[2] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(33, "") : "", -52);
        assetColumnNames = assetColumns;

        // Seven payment entries follow the same pattern as the arrays above.
        String[] paymentColumns = new String[7];
        key = StringDecoder.replace();
        paymentColumns[0] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 22), 3);
        key = StringDecoder.replace();
        paymentColumns[1] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(65, ""), 49);
        key = StringDecoder.replace();
        paymentColumns[2] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(15, "") : "", 217);
        key = StringDecoder.replace();
        paymentColumns[3] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(27, "") : "", 22);
        key = StringDecoder.replace();
        paymentColumns[4] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(8, "") : "", 97);
        key = StringDecoder.replace();
        paymentColumns[5] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 81) : "", 237);
        key = StringDecoder.replace();
        paymentColumns[6] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(23, "") : "", 243);
        paymentColumnNames = paymentColumns;
    }

    /**
     * Loads the card-state asset list into the static cache; it does nothing while there is no
     * current Activity, leaving assetList unchanged so that getCardState can try again later.
     */
    private static void loadAssets(String assetQualifier) {
        if (MCSApplicationInstance.getCurrentActivity() != null) {
            AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
            // The current Activity is read a second time here and passed to the asset lookup, so
            // the lookup uses whatever Activity is current at this moment.
            Activity activity = MCSApplicationInstance.getCurrentActivity();
            // The parsed flag picks the decoding offset for the category: a non-zero flag selects
            // offset 1, otherwise offset 1085 is used; branch is non-zero on both paths.
            int flag = Integer.parseInt("");
            int key = 1;
            int branch;
            int index;
            if (flag != 0) {
                branch = 13;
                index = 1;
            } else {
                index = 1085;
                branch = 10;
            }
            int categoryKey;
            // With branch non-zero a decoder key is fetched; with branch zero the key is 1, and
            // then 1 * 4 % 1 = 0 selects the empty string.
            if (branch != 0) {
                categoryKey = StringDecoder.substring();
            } else {
                categoryKey = 1;
            }
            int factor = 4;
            // The category text comes from the chosen offset plus either an empty string or a
            // decoded fragment, depending on whether categoryKey * 4 divides evenly by
            // categoryKey.
            String category = StringDecoder.substring(index,
                    categoryKey * 4 % categoryKey != 0 ? StringDecoder.substring(73, "") : "");
            int secondBranch;
            int secondIndex;
            // A second flag chooses the sub-category offset the same way: 1 when non-zero, 363
            // otherwise.
            if (Integer.parseInt("") != 0) {
                secondBranch = 9;
                secondIndex = 1;
            } else {
                secondIndex = 363;
                secondBranch = 4;
            }
            int divisor;
            // Setting divisor equal to the fetched key turns the test below into a divisibility
            // check; on the other path key, factor and divisor are all 1, so 1 * 1 % 1 = 0 picks
            // the empty string.
            if (secondBranch != 0) {
                key = StringDecoder.substring();
                divisor = key;
            } else {
                divisor = 1;
                factor = 1;
            }
            // The sub-category is decoded from secondIndex in the same way as the category.
            String subCategory = StringDecoder.substring(secondIndex,
                    key * factor % divisor == 0 ? "" : StringDecoder.substring(46, ""));
            // The result is stored as returned; getCardState tests it for null and emptiness
            // before using it.
            assetList = assetsSingleton.getAssetsListForCategory(activity, category, subCategory, assetQualifier);
        }
    }

    /**
     * Looks up the dynamic-link page groups for one card by a decoded page key and the card id,
     * then stores both the derived sections and the raw group list on the card.
     */
    private static void loadDynamicLinks(OndotCard ondotCard) {
        DynamicLinkManager dynamicLinkManager = DynamicLinkManager.getInstance();
        int index;
        int branch;
        // The flag picks the decoding offset for the page key: 3 when non-zero, 57 otherwise;
        // branch is non-zero either way.
        if (Integer.parseInt("") != 0) {
            index = 3;
            branch = 7;
        } else {
            index = 57;
            branch = 6;
        }
        int key;
        if (branch != 0) {
            key = StringDecoder.substring();
        } else {
            key = 1;
        }
        // The page key is decoded from the chosen offset plus an empty string or a fragment, using
        // the same divisibility test on key * 2.
        String pageKey = StringDecoder.substring(index,
                key * 2 % key == 0 ? "" : StringDecoder.substring(87, ""));
        // list starts null, so setDynamicLinks receives null unless the step below is non-zero.
        List list = null;
        int step;
        List<DynamicLinkPageGroup> pageGroups;
        // With a non-zero flag no lookup is made and pageGroups stays null; otherwise the manager
        // is queried with the page key and this card's id.
        if (Integer.parseInt("") != 0) {
            step = 13;
            pageGroups = null;
        } else {
            pageGroups = dynamicLinkManager.getDynamicLinkPageGroup(pageKey, ondotCard.getcardId());
            step = 9;
        }
        // Both paths leave step non-zero (13 or 9), so the sections are derived from pageGroups
        // and list becomes that same group list.
        if (step != 0) {
            ondotCard.setDynamicLinkSections(DynamicLinkManager.getDynamicSections(pageGroups));
            list = pageGroups;
        }
        ondotCard.setDynamicLinks(list);
    }

    /**
     * Converts a numeric text column to a long, falling back to 0 for any value that does not
     * parse.
     */
    private static long parseLongOrZero(String value) {
        try {
            if (value != null) {
                // Long.parseLong rejects text that is not a plain decimal long (such as "12a" or a
                // number beyond the long range) with NumberFormatException, which the catch turns
                // into 0.
                return Long.parseLong(value);
            }
            // A null value reaches this call, and Long.parseLong("") throws NumberFormatException,
            // so null also ends up as 0 through the catch.
            return Long.parseLong("");
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Converts every row of the cursor into an OndotCard and returns them in cursor order; the
     * cursor is closed before returning, so the caller must not use it afterwards.
     */
    public static List<OndotCard> getCardList(Cursor cursor, Context context, String assetQualifier) {
        // The list is created before the try so the cards gathered up to a failure are still
        // returned.
        ArrayList<OndotCard> arrayList = new ArrayList<>();
        try {
            // An empty cursor makes moveToFirst return false, so the result is an empty list; a
            // null cursor throws here, the exception is caught, and the empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    int key = StringDecoder.replace();
                    // Columns are looked up by decoded name on every row rather than by fixed
                    // position, so each value follows its column name even if the projection order
                    // changes.
                    String cardId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(3, ""), 3)));
                    key = StringDecoder.replace();
                    // Boolean.parseBoolean yields true only for the text "true" in any letter
                    // case; null or any other text gives false.
                    boolean administrativeState = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(9, ""), 1029))));
                    key = StringDecoder.replace();
                    int operationalStatus = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 108), 5)));
                    key = StringDecoder.replace();
                    String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(95, "") : "", 3)));
                    key = StringDecoder.replace();
                    String cardUserName = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 70) : "", 152)));
                    key = StringDecoder.replace();
                    String isCardOn = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(90, "") : "", 155)));
                    key = StringDecoder.replace();
                    String cardExp = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 96) : "", -69)));
                    key = StringDecoder.replace();
                    String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(50, "") : "", 3)));
                    key = StringDecoder.replace();
                    String stateCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(113, ""), 117)));
                    int stateKey;
                    int stateDivisor;
                    int stateFactor;
                    // This block prepares the asset field name whose value becomes the card state
                    // text; on the non-zero-flag path every number is 1, so 1 * 1 % 1 = 0 picks
                    // the empty string.
                    if (Integer.parseInt("") != 0) {
                        stateKey = 1;
                        stateDivisor = 1;
                        stateFactor = 1;
                    } else {
                        stateKey = StringDecoder.replace();
                        stateDivisor = stateKey;
                        stateFactor = 5;
                    }
                    String stateValueKey;
                    // A key whose product with 5 divides evenly by itself selects the empty
                    // string; for example key 9 gives 45 % 9 = 0.
                    if (stateKey * stateFactor % stateDivisor == 0) {
                        stateValueKey = "";
                    } else {
                        stateValueKey = StringDecoder.replace("", 66);
                    }
                    // The decode with offset 295 is applied only when the parsed value is zero;
                    // otherwise stateValueKey keeps the undecoded choice from above.
                    if (Integer.parseInt("") == 0) {
                        stateValueKey = StringDecoder.replace(stateValueKey, 295);
                    }
                    // getCardState finds the asset row matching stateCode and returns its entry
                    // under stateValueKey, or an empty string when no row matches.
                    String cardState = getCardState(stateCode, stateValueKey, assetQualifier);
                    key = StringDecoder.replace();
                    // The common state code is read from its own column and resolved through the
                    // same asset lookup, using a second field name decoded with offset 589.
                    String commonStateCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 104) : "", -40)));
                    if (Integer.parseInt("") != 0) {
                        stateKey = 1;
                        stateDivisor = 1;
                        stateFactor = 1;
                    } else {
                        stateKey = StringDecoder.replace();
                        stateDivisor = stateKey;
                        stateFactor = 5;
                    }
                    String commonValueKey;
                    if (stateKey * stateFactor % stateDivisor == 0) {
                        commonValueKey = "";
                    } else {
                        commonValueKey = StringDecoder.substring(13, "");
                    }
                    if (Integer.parseInt("") == 0) {
                        commonValueKey = StringDecoder.replace(commonValueKey, 589);
                    }
                    String cardStateCommonCode = getCardState(commonStateCode, commonValueKey, assetQualifier);
                    key = StringDecoder.replace();
                    String cardGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 117), 385)));
                    key = StringDecoder.replace();
                    String cardBinId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 62), 4)));
                    key = StringDecoder.replace();
                    String cardBinToken = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(66, ""), 127)));
                    key = StringDecoder.replace();
                    String spaLevelImage = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(113, "") : "", 5)));
                    key = StringDecoder.replace();
                    // The currency column value and the card group id are both passed to
                    // OnDotAppUtils, which returns the symbol that is stored on the card.
                    String currencySymbol = OnDotAppUtils.getDisplayCurrencyFromAsset(context,
                            cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 14), 87))), cardGroupId);
                    key = StringDecoder.replace();
                    int alertEnableBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 11), 23)));
                    key = StringDecoder.replace();
                    int authEnableBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(40, ""), 605)));
                    key = StringDecoder.replace();
                    double weeklySpend = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 32), 63)));
                    key = StringDecoder.replace();
                    double monthlySpend = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 44), 75)));
                    key = StringDecoder.replace();
                    double monthlyDeposit = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(54, "") : "", 3)));
                    key = StringDecoder.replace();
                    double monthlyRecurring = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(99, "") : "", 129)));
                    key = StringDecoder.replace();
                    double alertWeeklySpend = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(4, "") : "", 4)));
                    key = StringDecoder.replace();
                    double alertMonthlySpend = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 99) : "", 3)));
                    key = StringDecoder.replace();
                    int authReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 16) : "", 1197)));
                    key = StringDecoder.replace();
                    int authWriteCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 101), -27)));
                    key = StringDecoder.replace();
                    int alertReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(12, ""), -76)));
                    key = StringDecoder.replace();
                    int primary = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 93) : "", 4)));
                    key = StringDecoder.replace();
                    double authMonthlySpendLimits = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(93, "") : "", 15)));
                    key = StringDecoder.replace();
                    boolean reportedLostStolen = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 86), 6))));
                    key = StringDecoder.replace();
                    // The column index is kept only to test whether this column exists;
                    // getColumnIndex returns -1 for a missing column.
                    int sharedUsersColumn = cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(35, ""), -99));
                    // payPalStep starts at 0 and is changed only further down; its final value
                    // decides whether a Gson instance is created.
                    int payPalStep = 0;
                    int sharedUsersCount;
                    // The shared users column is optional
                    if (sharedUsersColumn > -1) {
                        key = StringDecoder.replace();
                        sharedUsersCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(50, ""), 4)));
                    } else {
                        sharedUsersCount = 0;
                    }
                    key = StringDecoder.replace();
                    // The timestamp is stored as text and converted through parseLongOrZero, so a
                    // null or non-numeric value becomes 0.
                    long lastUpdateTime = parseLongOrZero(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 69) : "", 5))));
                    key = StringDecoder.replace();
                    // Both flags count as set only when the stored integer is exactly 1; 0, 2 or
                    // any other value reads as false.
                    boolean eligibleFlag = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(67, ""), 759))) == 1;
                    key = StringDecoder.replace();
                    boolean pnoFlag = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(46, "") : "", 6))) == 1;
                    String pnoValue;
                    // The extra value is read only when at least one of the two flags is set; with
                    // both flags clear it is left null and its column is not read.
                    if (!eligibleFlag && !pnoFlag) {
                        pnoValue = null;
                    } else {
                        key = StringDecoder.replace();
                        pnoValue = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 14) : "", 4)));
                    }
                    key = StringDecoder.replace();
                    // Like the other text booleans, these two are true only for the text "true";
                    // null gives false.
                    boolean paymentPayOffEnabled = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 104), 78))));
                    key = StringDecoder.replace();
                    boolean autoPayOn = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 68), 82))));
                    key = StringDecoder.replace();
                    String paymentDueDate = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(46, "") : "", 39)));
                    key = StringDecoder.replace();
                    String autoPayScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(47, "") : "", 767)));
                    key = StringDecoder.replace();
                    String oneTimePaymentScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(55, "") : "", 25)));
                    key = StringDecoder.replace();
                    String minDuePayment = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 103) : "", 3)));
                    key = StringDecoder.replace();
                    // PayPal eligibility uses the same integer-equals-1 rule as the flags above.
                    boolean payPalEligible = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 33) : "", 915))) == 1;
                    // These two columns are read but their values are not used
                    key = StringDecoder.replace();
                    // getColumnIndex and getString still run for these columns, so an error on
                    // either column ends the whole list through the catch below.
                    cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 14), 2115)));
                    key = StringDecoder.replace();
                    cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 124), 29)));
                    key = StringDecoder.replace();
                    String cardManagementSystems = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(64, ""), 129)));
                    key = StringDecoder.replace();
                    String cardInstrumentTypeCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(58, "") : "", 47)));
                    // This parsed value guards card creation: a non-zero value leaves ondotCard
                    // null with step 12, while zero creates a new card with step 11.
                    int flag = Integer.parseInt("");

                    OndotCard ondotCard;
                    int step;
                    if (flag != 0) {
                        cardInstrumentTypeCode = null;
                        ondotCard = null;
                        step = 12;
                    } else {
                        ondotCard = new OndotCard();
                        step = 11;
                    }
                    // init() is called before any setter, so each value set below is applied after
                    // the card's own initialization.
                    if (step != 0) {
                        ondotCard.init();
                    } else {
                        ondotCard = null;
                    }
                    // From here the setters are chained with a step counter; each block either
                    // sets one field and adds to step or only adds to step, and in both cases step
                    // ends up non-zero.
                    if (Integer.parseInt("") != 0) {
                        step = 6;
                    } else {
                        ondotCard.setcardId(cardId);
                        step = 8;
                    }
                    // Because the block above left step at 8 or 6, this setter runs; resetting
                    // step to 0 makes the next block's addition decide the following setter.
                    if (step != 0) {
                        ondotCard.setCardNumber(cardNumber);
                        step = 0;
                    } else {
                        step += 5;
                    }
                    // Trace with zero flags: step is 0 here, the else branch sets the type and
                    // adds 3, so the next test sees 3 and sets the expiry, then step goes back to
                    // 0.
                    if (Integer.parseInt("") != 0) {
                        step += 5;
                    } else {
                        ondotCard.setcardType(cardType);
                        step += 3;
                    }
                    if (step != 0) {
                        ondotCard.setCardExp(cardExp);
                        step = 0;
                    } else {
                        step += 9;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 7;
                    } else {
                        ondotCard.setCardState(cardState);
                        step += 13;
                    }
                    if (step != 0) {
                        ondotCard.setcardUserName(cardUserName);
                        step = 0;
                    } else {
                        step += 5;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 8;
                    } else {
                        ondotCard.setIsCardOn(isCardOn);
                        step += 9;
                    }
                    // The same alternation continues: after the 9 added above, the update time is
                    // stored and step is reset to 0 for the next pair.
                    if (step != 0) {
                        ondotCard.setLastUpdateTime(lastUpdateTime);
                        step = 0;
                    } else {
                        step += 9;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 6;
                    } else {
                        ondotCard.setAdministrativeState(administrativeState);
                        step += 8;
                    }
                    if (step != 0) {
                        ondotCard.setCardBinId(cardBinId);
                        step = 0;
                    } else {
                        step += 8;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 10;
                    } else {
                        ondotCard.setCardBinToken(cardBinToken);
                        step += 5;
                    }
                    if (step != 0) {
                        ondotCard.setCardSpaLevelImage(spaLevelImage);
                        step = 0;
                    } else {
                        step += 6;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 4;
                    } else {
                        ondotCard.setAlertEnableBitmap(alertEnableBitmap);
                        step += 14;
                    }
                    if (step != 0) {
                        ondotCard.setAuthEnableBitmap(authEnableBitmap);
                        step = 0;
                    } else {
                        step += 13;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 8;
                    } else {
                        ondotCard.setWeeklySpend(weeklySpend);
                        step += 8;
                    }
                    if (step != 0) {
                        ondotCard.setMonthlySpend(monthlySpend);
                        step = 0;
                    } else {
                        step += 5;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 7;
                    } else {
                        ondotCard.setMonthlyDeposit(monthlyDeposit);
                        step += 3;
                    }
                    if (step != 0) {
                        ondotCard.setMonthlyRecurring(monthlyRecurring);
                        step = 0;
                    } else {
                        step += 14;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 11;
                    } else {
                        ondotCard.setAlertWeeklySpend(alertWeeklySpend);
                        step += 4;
                    }
                    if (step != 0) {
                        ondotCard.setAlertMonthlySpend(alertMonthlySpend);
                        step = 0;
                    } else {
                        step += 15;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 5;
                    } else {
                        ondotCard.setSharedUsersCount(sharedUsersCount);
                        step += 10;
                    }
                    if (step != 0) {
                        ondotCard.setAuthReadCapability(authReadCapability);
                        step = 0;
                    } else {
                        step += 4;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 11;
                    } else {
                        ondotCard.setAuthWriteCapability(authWriteCapability);
                        step += 6;
                    }
                    if (step != 0) {
                        ondotCard.setAlertReadCapability(alertReadCapability);
                        step = 0;
                    } else {
                        step += 12;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 11;
                    } else {
                        ondotCard.setPrimary(primary);
                        step += 3;
                    }
                    if (step != 0) {
                        ondotCard.setCurrencySymbol(currencySymbol);
                        step = 0;
                    } else {
                        step += 8;
                    }
                    if (Integer.parseInt("") != 0) {
                        step += 6;
                    } else {
                        ondotCard.setOperationalStatus(operationalStatus);
                        step += 3;
                    }
                    // The block above leaves step at 3 or 6, so the card management systems value
                    // is set.
                    if (step != 0) {
                        ondotCard.setCardManagementSystems(cardManagementSystems);
                    }
                    // From here some setters test the parsed value directly instead of the step
                    // counter; the lost or stolen flag is set without any test.
                    if (Integer.parseInt("") == 0) {
                        ondotCard.setAuthMonthlySpendLimits(authMonthlySpendLimits);
                    }
                    ondotCard.setReportedLostStolen(reportedLostStolen);
                    key = StringDecoder.replace();
                    // This column is read after most setters have run, so an error on it ends the
                    // list before this card is added.
                    String supportedFeature = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(104, "") : "", 32)));
                    if (Integer.parseInt("") == 0) {
                        ondotCard.setSupportedFeature(supportedFeature);
                    }
                    ondotCard.setCardStateCommonCode(cardStateCommonCode);
                    // Each pair below sets one field in the else branch and sets step to a
                    // non-zero value on both paths, so the setter that follows each pair also
                    // runs.
                    if (Integer.parseInt("") != 0) {
                        step = 9;
                    } else {
                        ondotCard.setPaymentPayOffEnabled(paymentPayOffEnabled);
                        step = 3;
                    }
                    if (step != 0) {
                        ondotCard.setAutoPayOn(autoPayOn);
                    }
                    if (Integer.parseInt("") != 0) {
                        step = 7;
                    } else {
                        ondotCard.setAutoPayScheduledDate(autoPayScheduledDate);
                        step = 12;
                    }
                    if (step != 0) {
                        ondotCard.setPaymentDueDate(paymentDueDate);
                    }
                    if (Integer.parseInt("") != 0) {
                        step = 14;
                    } else {
                        ondotCard.setOneTimePaymentScheduledDate(oneTimePaymentScheduledDate);
                        step = 9;
                    }
                    if (step != 0) {
                        ondotCard.setMinDuePayment(minDuePayment);
                    }
                    // With a zero flag step becomes 2, so the eligibility setter below runs and
                    // payPalStep stays 0; the other path sets step to 9, which also runs that
                    // setter.
                    if (Integer.parseInt("") != 0) {
                        step = 9;
                    } else {
                        ondotCard.setCardGroupId(cardGroupId);
                        step = 2;
                    }
                    if (step != 0) {
                        // The two flags and the value read earlier (null when both flags were
                        // clear) are stored together.
                        ondotCard.setEligibleWithPno(eligibleFlag, pnoFlag, pnoValue);
                    } else {
                        payPalStep = step + 8;
                    }
                    // payPalStep reaches 7 on the else path and 12 on the other, so it is non-zero
                    // in both cases and a Gson instance is created below.
                    if (Integer.parseInt("") != 0) {
                        payPalStep += 12;
                    } else {
                        ondotCard.setPayPalEligible(payPalEligible);
                        payPalStep += 7;
                    }
                    Gson gson = payPalStep != 0 ? new Gson() : null;
                    // The anonymous TypeToken subclass keeps the generic List<PayPalAccount> type
                    // so Gson can build PayPalAccount elements instead of plain maps.
                    Type type = new TypeToken<List<PayPalAccount>>() {}.getType();
                    key = StringDecoder.replace();
                    String payPalJson = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 72), 65)));
                    ArrayList payPalAccounts;
                    // A null JSON column gives an empty list; malformed JSON makes Gson throw
                    // JsonSyntaxException, which ends the list through the outer catch.
                    if (payPalJson != null) {
                        payPalAccounts = (ArrayList) gson.fromJson(payPalJson, type);
                    } else {
                        payPalAccounts = new ArrayList<>();
                    }
                    ondotCard.setPayPalAccountList(payPalAccounts);
                    // A zero flag stores the instrument type code and sets step to 14; otherwise
                    // step becomes 15, so the steps below run on both paths.
                    if (Integer.parseInt("") != 0) {
                        step = 15;
                    } else {
                        ondotCard.setCardInstrumentTypeCode(cardInstrumentTypeCode);
                        step = 14;
                    }
                    if (step != 0) {
                        // Dynamic links are attached before the card is added, so a failure during
                        // the link lookup leaves this card out of the result.
                        loadDynamicLinks(ondotCard);
                        arrayList.add(ondotCard);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            // A row that cannot be read ends the list; the cards read so far are returned.
        } finally {
            // The cursor is closed in finally so it is released whether the loop finished or
            // stopped at a failing row; a null or already closed cursor is skipped.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns the entry named by valueKey from the first asset row whose matching field equals
     * stateCode, or an empty string when there is no asset list, the list is empty, or no row
     * matches.
     */
    public static String getCardState(String stateCode, String valueKey, String assetQualifier) {
        // Only a null cache triggers a load; an empty list that was loaded earlier is kept and not
        // reloaded.
        if (assetList == null) {
            loadAssets(assetQualifier);
        }
        if (assetList != null && !assetList.isEmpty()) {
            // The scan is linear and stops at the first match, so when several rows share a state
            // code the earliest one in the list wins.
            for (Map map : (List<Map>) assetList) {
                // Null maps and maps with no entries are skipped rather than compared.
                if (map != null && map.size() > 0) {
                    int key = StringDecoder.substring();
                    // The match field name is decoded from offset 73 plus an empty string or a
                    // fragment, using the key * 4 divisibility test; its value is compared as text
                    // through toString against stateCode.
                    if (map.get(StringDecoder.substring(73,
                            key * 4 % key != 0 ? StringDecoder.substring(78, "") : "")).toString().equals(stateCode)) {
                        // Which field is returned depends on the caller's valueKey, so the same
                        // row can give different texts, as getCardList does with its two
                        // separately decoded keys.
                        return map.get(valueKey).toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the number of rows the cards provider returns for a one-column query with no
     * selection, or 0 when the query returns no cursor.
     */
    public static int getCardsCount(Context context) {
        int key = 1;
        String[] projection = new String[1];
        int flag = Integer.parseInt("");
        int branch = 7;
        int count = 0;
        Cursor cursor = null;
        int slot;
        int index;
        String[] target;
        // The parsed flag sets up the projection slot and decode offset: a non-zero flag gives
        // slot 1, offset 0 and a null target, the other path gives slot 0, offset 7 and the
        // projection array as target.
        if (flag != 0) {
            slot = 1;
            index = 0;
            target = null;
        } else {
            target = projection;
            slot = 0;
            branch = 12;
            index = 7;
        }
        // branch is non-zero on both paths, so the offset grows by 89; on the zero-flag path that
        // gives 7 + 89 = 96.
        if (branch != 0) {
            index += 89;
        } else {
            index = 1;
        }
        int uriStep = 4;
        int factor;
        int divisor;
        if (Integer.parseInt("") != 0) {
            factor = 1;
            divisor = 1;
        } else {
            key = StringDecoder.substring();
            divisor = key;
            factor = 4;
        }
        // The projection column is decoded from the computed offset; with key 5 and factor 4, 20 %
        // 5 = 0 selects the empty string for the second argument.
        String column = StringDecoder.substring(index,
                key * factor % divisor == 0 ? "" : StringDecoder.substring(40, ""));
        StringBuilder builder;
        int builderStep;
        if (Integer.parseInt("") != 0) {
            builder = null;
            projection = null;
            builderStep = 4;
        } else {
            // The decoded column is written into the single projection slot; the array has length
            // 1, so slot must be 0.
            target[slot] = column;
            builder = new StringBuilder();
            builderStep = 5;
        }
        String path;
        if (builderStep != 0) {
            // Appending CONTENT_URI to the StringBuilder uses its toString form, and the empty
            // path leaves that text unchanged.
            builder.append(CardsProvider.CONTENT_URI);
            path = "";
        } else {
            path = null;
        }
        String uriString;
        if (Integer.parseInt("") != 0) {
            uriStep = 9;
            uriString = null;
        } else {
            uriString = builder.append(path).toString();
        }
        Uri uri;
        ContentResolver contentResolver;
        if (uriStep != 0) {
            // The URI is parsed back from the built text before the query.
            uri = Uri.parse(uriString);
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
            uri = null;
        }
        if (Integer.parseInt("") == 0) {
            // Null selection, selection arguments and sort order ask the provider for all of its
            // rows, restricted to the single projected column.
            cursor = contentResolver.query(uri, projection, null, null, null);
        }
        // The count is read before the cursor is closed; there is no catch here, so an exception
        // from the query reaches the caller.
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Reports whether the cards provider returns at least one row for a decoded path appended to
     * its content URI, using the application context rather than a caller's context.
     */
    public static boolean isManageCardPresent() {
        Context context = MCSApplicationInstance.getInstance();
        int flag = Integer.parseInt("");
        Cursor cursor = null;
        int step;
        String[] target;
        String[] projection;
        // With a non-zero flag no projection array is made and target stays null; otherwise a
        // one-slot array is created and target refers to it.
        if (flag != 0) {
            step = 7;
            target = null;
            projection = null;
        } else {
            projection = new String[1];
            step = 3;
            target = projection;
        }
        int key;
        if (step != 0) {
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        int uriStep = 4;
        String column;
        // The divisibility test picks the column seed: key 6 gives 24 % 6 = 0 and the empty
        // string, and a non-zero remainder picks a decoded fragment.
        if (key * 4 % key == 0) {
            column = "";
        } else {
            column = StringDecoder.replace("", 81);
        }
        int columnStep;
        // The seed is decoded with argument 4 only on the zero-flag path; columnStep is non-zero
        // either way, so the column is stored in slot 0.
        if (Integer.parseInt("") != 0) {
            columnStep = 5;
        } else {
            column = StringDecoder.replace(column, 4);
            columnStep = 13;
        }
        StringBuilder builder;
        if (columnStep != 0) {
            target[0] = column;
            builder = new StringBuilder();
        } else {
            builder = null;
            projection = null;
        }
        int pathKey;
        if (Integer.parseInt("") != 0) {
            pathKey = 1;
        } else {
            // The provider's base URI is appended before the path is decoded, and the path text is
            // added after it.
            builder.append(CardsProvider.CONTENT_URI);
            pathKey = StringDecoder.replace();
        }
        String path;
        // The path seed follows the same divisibility rule with factor 3: key 6 gives 18 % 6 = 0,
        // selecting the empty string.
        if (pathKey * 3 % pathKey == 0) {
            path = "";
        } else {
            path = StringDecoder.substring(75, "");
        }
        // On the zero-flag path the path is decoded with argument 33 and uriStep becomes 13;
        // uriStep is 4 otherwise, so the URI is parsed on both paths.
        if (Integer.parseInt("") == 0) {
            path = StringDecoder.replace(path, 33);
            uriStep = 13;
        }
        Uri uri;
        if (uriStep != 0) {
            uri = Uri.parse(builder.append(path).toString());
        } else {
            uri = null;
        }
        int queryStep;
        ContentResolver resolver;
        if (Integer.parseInt("") != 0) {
            queryStep = 9;
            resolver = null;
            uri = null;
        } else {
            resolver = context.getContentResolver();
            queryStep = 14;
        }
        if (queryStep != 0) {
            // Only the path and single column narrow the query; no selection is passed.
            cursor = resolver.query(uri, projection, null, null, null);
        }
        int count;
        // A null or closed cursor counts as no rows, so the method returns false in that case.
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
        }
        return count > 0;
    }

    /**
     * Reports whether the payment-portfolio provider has at least one row matching a selection
     * built from a decoded prefix followed directly by selectionValue.
     */
    public static boolean isPaymentPortfolioAvailable(Context context, String selectionValue) {
        String[] projection = new String[1];
        int flag = Integer.parseInt("");
        int builderStep = 13;
        int selectionIndex = 4;
        Cursor cursor = null;
        int slot;
        int index;
        int branch;
        String[] target;
        // The flag chooses slot, offset and target the same way as in getCardsCount; with a zero
        // flag the offset starts at 73 and the column goes into slot 0.
        if (flag != 0) {
            slot = 1;
            index = 0;
            branch = 4;
            target = null;
        } else {
            index = 73;
            target = projection;
            branch = 13;
            slot = 0;
        }
        int key;
        // branch is 13 or 4, both non-zero, so 86 is added to the offset; for example 73 + 86 =
        // 159.
        if (branch != 0) {
            index += 86;
            key = StringDecoder.substring();
        } else {
            index = 1;
            key = 1;
        }
        String column = StringDecoder.substring(index,
                key * 4 % key != 0 ? StringDecoder.substring(57, "") : "");
        StringBuilder builder;
        if (Integer.parseInt("") != 0) {
            builder = null;
            projection = null;
        } else {
            // The decoded column is stored in the only projection slot, and builderStep drops from
            // 13 to 11; both values are non-zero, so the base URI is appended.
            target[slot] = column;
            builder = new StringBuilder();
            builderStep = 11;
        }
        String path;
        if (builderStep != 0) {
            // The payment-portfolio base URI is used as is; the path appended after it is empty.
            builder.append(PaymentPortfolioProvider.CONTENT_URI);
            path = "";
        } else {
            path = null;
        }
        int selectionStep = 12;
        int uriStep;
        String uriString;
        if (Integer.parseInt("") != 0) {
            uriStep = 4;
            uriString = null;
        } else {
            uriString = builder.append(path).toString();
            uriStep = 12;
        }
        Uri uri;
        StringBuilder selectionBuilder;
        if (uriStep != 0) {
            uri = Uri.parse(uriString);
            selectionBuilder = new StringBuilder();
        } else {
            selectionBuilder = null;
            uri = null;
        }
        int decodeStep;
        // A non-zero flag moves the selection prefix offset from 4 to 1; decodeStep is non-zero on
        // both paths, so a decoder key is fetched.
        if (Integer.parseInt("") != 0) {
            selectionIndex = 1;
            decodeStep = 8;
        } else {
            decodeStep = 3;
        }
        int selectionKey;
        int factor;
        int divisor;
        if (decodeStep != 0) {
            selectionKey = StringDecoder.substring();
            factor = 3;
            divisor = selectionKey;
        } else {
            selectionKey = 1;
            divisor = 1;
            factor = 1;
        }
        // The prefix picks the empty string when selectionKey * 3 divides evenly by selectionKey;
        // for example key 8 gives 24 % 8 = 0.
        String selectionPrefix = StringDecoder.substring(selectionIndex,
                selectionKey * factor % divisor != 0 ? StringDecoder.replace("", 23) : "");
        if (Integer.parseInt("") == 0) {
            // selectionValue is appended as text right after the prefix, with no separator or
            // quoting added, and no selection arguments are passed to the query.
            selectionBuilder.append(selectionPrefix);
            selectionBuilder.append(selectionValue);
            selectionStep = 8;
        }
        String selection;
        ContentResolver contentResolver;
        // selectionStep is 12 or 8, so the selection text is built and the resolver fetched on
        // both paths.
        if (selectionStep != 0) {
            selection = selectionBuilder.toString();
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
            selection = null;
        }
        if (Integer.parseInt("") == 0) {
            // The query uses the built selection against the portfolio URI with the single
            // projected column and no sort order.
            cursor = contentResolver.query(uri, projection, selection, null, null);
        }
        int count;
        // The row count is read and the cursor closed; a null cursor counts as no rows.
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
        }
        // Any positive count means at least one matching portfolio row exists.
        return count > 0;
    }
}
