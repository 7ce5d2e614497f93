/*
 * Loads a card's alert settings in the background and hands them back to a caller through a
 * ResultReceiver. onHandleWork reads the card reference and receiver from the intent extras and
 * queries the cards provider for the card row. It then uses that row's group id to pull category,
 * alert type and dynamic-attribute assets from AssetsSingleton. loadAlertCategories walks the
 * card's alert group rows, and for each one loadAlertTypes walks its channel rows, joining each
 * row with the matching asset entry by bit position or alert code. Optional types with the app
 * integration bit set are then gathered, and the card, categories and those types are sent back
 * with RESULT_OK.
 */
package com.beltera.mcs.views.additionalalerts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.AlertAttribute;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * A JobIntentService, so onHandleWork runs off the main thread and enqueued intents are handled
 * one after another. The public static helpers use only their arguments and static constants, so
 * other classes can reuse the cursor and asset mapping without a running service.
 */
public class AdditionalAlertIntentService extends JobIntentService {
    public static final String KEY_RECEIVER = "";
    public static final String KEY_CARD_REFERENCE_ID = "";
    public static final String KEY_CARD_SUMMARY = "";
    public static final String KEY_ALERT_CATEGORIES = "";
    public static final String KEY_FILTERED_ALERT_TYPES = "";
    /**
     * Bit indexes into an alert type's integration bitmap; integrationBitEnableForAlertType tests
     * only the app position.
     */
    public static final int INTEGRATION_BITMAP_POSITION_APP = 0;
    public static final int INTEGRATION_BITMAP_POSITION_API = 1;

    /**
     * Eight columns requested from CardsProvider; getCardDetailsFromCursor reads four columns of
     * the resulting row by name.
     */
    private static final String[] cardProjection;

    /**
     * Columns for each alert group row; createAlertCategory reads three columns by name, for the
     * bit position, enabled flag and channel bitmap.
     */
    private static final String[] alertGroupProjection;

    /**
     * Columns for each alert channel row; createAlertType reads five columns by name: alert code,
     * mandatory flag, enabled flag, channel bitmap and attribute JSON.
     */
    private static final String[] alertChannelProjection;

    // Column projections for the card, alert group and alert channel queries.
    static {
        // Each entry comes from a pair of StringDecoder calls; seed is refreshed before every
        // entry and only feeds the conditional that picks the inner argument.
        int seed;
        cardProjection = new String[8];
        seed = StringDecoder.replace();
        cardProjection[0] = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 123), 81);
        seed = StringDecoder.replace();
        cardProjection[1] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, ""), 305);
        seed = StringDecoder.replace();
        cardProjection[2] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, ""), 98);
        seed = StringDecoder.replace();
        cardProjection[3] = StringDecoder.replace(seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, "") : "", -93);
        seed = StringDecoder.replace();
        cardProjection[4] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84, ""), 4);
        seed = StringDecoder.replace();
        cardProjection[5] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 62), 6);
        seed = StringDecoder.replace();
        cardProjection[6] = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 53), 2537);
        seed = StringDecoder.replace();
        cardProjection[7] = StringDecoder.replace(seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125, "") : "", 3);

        alertGroupProjection = new String[3];
        seed = StringDecoder.replace();
        alertGroupProjection[0] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 66), -74);
        seed = StringDecoder.replace();
        alertGroupProjection[1] = StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, "") : "", -9);
        seed = StringDecoder.replace();
        alertGroupProjection[2] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76, ""), 741);

        alertChannelProjection = new String[5];
        seed = StringDecoder.replace();
        alertChannelProjection[0] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, ""), 59);
        seed = StringDecoder.replace();
        alertChannelProjection[1] = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 123) : "", 6);
        seed = StringDecoder.replace();
        alertChannelProjection[2] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18, ""), 3);
        seed = StringDecoder.replace();
        alertChannelProjection[3] = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 121) : "", -41);
        seed = StringDecoder.replace();
        alertChannelProjection[4] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 73), 127);
    }

    /**
     * Without extras nothing happens and the receiver is not called. Asset lookups run only when
     * the card row is found; with no row, the categories and integration types stay empty and the
     * card summary sent back is null.
     */
    @Override
    public void onHandleWork(Intent intent) {
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The card reference id filters the card query here and later addresses the alert
            // group and alert channel queries.
            String cardReferenceId = bundle.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2, "") : ""));
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ResultReceiver receiver = bundle.getParcelable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-6, seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "")));
            List<AlertCategory> alertCategoryList = new ArrayList<>();
            List<AlertType> integrationAlertTypes = new ArrayList<>();
            ContentResolver contentResolver = getContentResolver();
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The selection text is joined directly with the card reference id, no selection
            // arguments are passed, and only the first matching row is read.
            Cursor cursor = contentResolver.query(CardsProvider.CONTENT_URI, cardProjection,
                    new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "")))
                            .append("").append(cardReferenceId).append("")
                            .toString(), null, null);
            CardSummary cardSummary = null;
            // isClosed is checked before moveToFirst. The cursor is closed right after the card is
            // read, so it is not held open during the asset lookups.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                cardSummary = getCardDetailsFromCursor(cursor, cardReferenceId);
                cursor.close();
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String categoriesAssetCategory = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(34, seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "") : "");
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String categoriesAssetKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 69));
                // Category assets for the card's group become a map keyed by integer bit position,
                // which createAlertCategory uses to attach labels and descriptions.
                Map<Integer, Object> allCategories = mapAlertCategory(AssetsSingleton.getSharedInstance().
                        getAssetsListForCategory(AdditionalAlertIntentService.this,
                                categoriesAssetCategory,
                                categoriesAssetKey,
                                cardSummary.getGroupId()));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String alertTypesAssetCategory = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(189, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 117));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String alertTypesAssetKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 103));
                // Alert type assets for the same group become a map keyed by alert code, which
                // createAlertType uses for labels, descriptions and the integration bitmap.
                Map<String, Object> allAlertTypes = mapAlertTypes(AssetsSingleton.getSharedInstance().
                        getAssetsListForCategory(AdditionalAlertIntentService.this, alertTypesAssetCategory,
                                alertTypesAssetKey,
                                cardSummary.getGroupId()));

                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The third asset source is the dynamic attribute set for the group. It is passed
                // down to getDynamicAttribute, which looks entries up by dynamic attribute id in
                // string form.
                loadAlertCategories(cardReferenceId, alertCategoryList,
                        allCategories, allAlertTypes,
                        AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(AdditionalAlertIntentService.this, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 89)),
                                cardSummary.getGroupId()));
            } else if (cursor != null) {
                // A cursor that came back without rows still has to be closed here; a null cursor
                // needs nothing.
                cursor.close();
            }
            // Must run after the categories are loaded, because it reads each category's alert
            // type list; on the no-row path it adds nothing.
            collectIntegrationAlertTypes(alertCategoryList, integrationAlertTypes);
            // The casts to ArrayList for putSerializable hold because both lists were created as
            // ArrayList at the top of this method.
            Bundle mBundle = new Bundle();
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            mBundle.putSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-94, seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, "") : ""), cardSummary);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            mBundle.putSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-66, seed * 4 % seed != 0 ? StringDecoder.replace("", 19) : ""), (ArrayList<AlertCategory>) alertCategoryList);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            mBundle.putSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(637, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 90)), (ArrayList<AlertType>) integrationAlertTypes);
            // RESULT_OK is sent on every path that reaches this line, including when no card row
            // was found.
            receiver.send(Activity.RESULT_OK, mBundle);
        }
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved it to a valid row. The
     * cursor is neither moved nor closed here; onHandleWork closes it afterwards. The reference id
     * comes from the argument, not from the row, and the group id read here drives every asset
     * lookup in onHandleWork.
     */
    public static CardSummary getCardDetailsFromCursor(Cursor cursor, String cardReferenceID) {
        CardSummary cardSummary = new CardSummary();
        cardSummary.setCardReferenceId(cardReferenceID);
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardSummary.setCardNumberMask(cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, "")))));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardSummary.setCardHolderName(cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, seed * 4 % seed != 0 ? StringDecoder.replace("", 89) : ""))));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardSummary.setCardType(cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 2)))));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardSummary.setGroupId(cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1911, seed * 2 % seed != 0 ? StringDecoder.replace("", 16) : ""))));
        return cardSummary;
    }

    /**
     * Turns the asset list into a lookup by code. Each element is cast to a string-keyed map,
     * elements without the key field are skipped, and the toString of that field becomes the key.
     * Example: entries with codes A and B plus one lacking the field give a two-entry map. With
     * duplicate codes, HashMap.put keeps the later entry.
     */
    public static Map<String, Object> mapAlertTypes(List<Object> alertTypes) {
        Map<String, Object> alertTypesMap = new HashMap<>();
        for (Object object : alertTypes) {
            Map<String, Object> alertTypeMap = (Map<String, Object>) object;
            int seed = StringDecoder.replace();
            if (alertTypeMap.containsKey(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, "") : "", 1045))) {
                seed = StringDecoder.replace();
                alertTypesMap.put(alertTypeMap.get(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 88) : "", -57)).toString(), object);
            }
        }
        return alertTypesMap;
    }

    /**
     * Same walk as mapAlertTypes, but the key field's text is parsed as an int, so a value such as
     * "3" becomes key 3 and matches the bit position read by createAlertCategory. Text that is not
     * an integer throws NumberFormatException out of the loop. Later duplicates overwrite earlier
     * ones.
     */
    public static Map<Integer, Object> mapAlertCategory(List<Object> alertCategoryList) {
        Map<Integer, Object> alertCategoryMap = new HashMap<>();
        for (Object object : alertCategoryList) {
            Map<String, Object> categoryMap = (Map<String, Object>) object;
            int seed = StringDecoder.replace();
            if (categoryMap.containsKey(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 20), 4))) {
                seed = StringDecoder.replace();
                alertCategoryMap.put(Integer.parseInt(categoryMap.get(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "") : "", 14)).toString()), object);
            }
        }
        return alertCategoryMap;
    }

    // Collects the optional alert types whose integration bit is enabled.
    private void collectIntegrationAlertTypes(List<AlertCategory> alertCategories, List<AlertType> integrationAlertTypes) {
        // Appends to the caller's list without clearing it. The isEmpty checks only skip the
        // loops; mandatory types are left out even when their integration bit is set.
        if (!alertCategories.isEmpty()) {
            for (AlertCategory alertCategory : alertCategories) {
                List<AlertType> alertTypes = alertCategory.getAlertTypeList();
                if (alertTypes != null && !alertTypes.isEmpty()) {
                    for (AlertType alertType : alertTypes) {
                        if (!alertType.isMandatory() && alertType.isIntegrationBitmapEnabled()) {
                            integrationAlertTypes.add(alertType);
                        }
                    }
                }
            }
        }
    }

    /**
     * The query URI is the alert group provider's base URI plus a suffix and the card reference
     * id, so the card is addressed in the path rather than by a selection. Each category gets its
     * alert types before it is appended, so the list only receives filled categories, in cursor
     * order. A null cursor leaves the list unchanged.
     */
    private void loadAlertCategories(String cardReferenceId, List<AlertCategory> alertCategories, Map<Integer, Object> allCategories,
                                     Map<String, Object> allAlertTypes, Map<String, Object> allAssets) {
        ContentResolver contentResolver = getContentResolver();
        StringBuilder uriBuilder = new StringBuilder();
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        uriBuilder.append(AlertGroupMappingProvider.CONTENT_URI).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, ""))).append("").append(cardReferenceId);
        Cursor cursor = contentResolver.query(Uri.parse(uriBuilder.toString()), alertGroupProjection, null, null, null);
        if (cursor != null && !cursor.isClosed()) {
            while (cursor.moveToNext()) {
                AlertCategory alertCategory = createAlertCategory(cursor, allCategories);
                loadAlertTypes(cardReferenceId, allAlertTypes, allAssets, alertCategory);
                alertCategories.add(alertCategory);
            }
            cursor.close();
        }
    }

    /**
     * One query per category. The URI ends with the category's bit position, and the selection
     * ends with the card reference id. Every type is tagged with that bit position as its category
     * bitmap. Each flag starts false and turns true at the first matching row. Example: rows for a
     * mandatory type and an optional type with an attribute set both flags true. A null or empty
     * cursor still gives the category an empty list.
     */
    private void loadAlertTypes(String cardReferenceId, Map<String, Object> allAlertTypes, Map<String, Object> allAssets,
                                AlertCategory alertCategory) {
        ContentResolver contentResolver = getContentResolver();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(AlertChannelMappingProvider.CONTENT_URI).append(alertCategory.getBitPosition());
        Uri alertTypeUri = Uri.parse(uriBuilder.toString());
        int seed = StringDecoder.replace();
        Cursor cursor = contentResolver.query(alertTypeUri, alertChannelProjection,
                new StringBuilder().append(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 48), 6))
                        .append(cardReferenceId).append("")
                        .toString(), null, null);
        List<AlertType> alertTypeList = new ArrayList<>();
        boolean hasNonMandatoryTypes = false;
        boolean hasDynamicAlertTypes = false;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AlertType alertType = createAlertType(cursor, allAlertTypes, allAssets);
                alertType.setCategoryBitmap(alertCategory.getBitPosition());
                if (!hasNonMandatoryTypes && !alertType.isMandatory()) {
                    hasNonMandatoryTypes = true;
                }
                if (!hasDynamicAlertTypes && alertType.getDynamicAttribute() != null) {
                    hasDynamicAlertTypes = true;
                }
                alertTypeList.add(alertType);
            }
            cursor.close();
        }
        alertCategory.setHasNonMandatoryAlertTypes(hasNonMandatoryTypes);
        alertCategory.setHasAlertTypeWithDynamicAttribute(hasDynamicAlertTypes);
        alertCategory.setAlertTypeList(alertTypeList);
    }

    /**
     * Reads the cursor's current row. The enabled column counts as true only when it holds exactly
     * 1, so 2 or -1 read as false. Label and description come from the category asset with the
     * same bit position; with a null map or no match they are left unset. A matching asset must
     * hold both fields, since toString is called on each lookup.
     */
    private AlertCategory createAlertCategory(Cursor cursor, Map<Integer, Object> allCategories) {
        AlertCategory alertCategory = new AlertCategory();
        int seed = StringDecoder.replace();
        int bitPosition = cursor.getInt(cursor.getColumnIndex(
                StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 64), 36)));
        alertCategory.setBitPosition(bitPosition);
        seed = StringDecoder.replace();
        boolean enabled = cursor.getInt(cursor.getColumnIndex(
                StringDecoder.replace(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, ""), -30))) == 1;
        alertCategory.setEnabled(enabled);
        seed = StringDecoder.replace();
        int channelBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 63), 2079)));
        alertCategory.setChannelBitmap(channelBitmap);

        if (allCategories != null && allCategories.containsKey(bitPosition)) {
            Map<String, Object> category = (Map<String, Object>) allCategories.get(bitPosition);
            seed = StringDecoder.replace();
            String displayLabel = category.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 64) : "", 85)).toString();
            alertCategory.setDisplayLabel(displayLabel);
            seed = StringDecoder.replace();
            String description = category.get(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 41) : "", 5)).toString();
            alertCategory.setDescription(description);
        }
        return alertCategory;
    }

    /**
     * Reads the cursor's current row. Mandatory and enabled are true only for the value 1. The
     * attribute column is parsed only when it is non-empty, so null or empty text leaves the
     * dynamic attribute unset, and loadAlertTypes then does not count the type as dynamic. Labels,
     * description and integration data are looked up in the alert type assets by alert code.
     */
    private AlertType createAlertType(Cursor cursor, Map<String, Object> allAlertTypes, Map<String, Object> allAssets) {
        AlertType alertType = new AlertType();
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String alertCode = cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.replace("", 107) : "")));
        alertType.setAlertTypeCode(alertCode);
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        int mandatory = cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2303, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 57))));
        alertType.setMandatory(mandatory == 1);
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        int enabled = cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, seed * 5 % seed != 0 ? StringDecoder.replace("", 120) : "")));
        alertType.setEnabled(enabled == 1);
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        int channelBitmap = cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(168, seed * 4 % seed != 0 ? StringDecoder.replace("", 24) : "")));
        alertType.setChannelBitmap(channelBitmap);

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String attribute = cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 29))));
        if (!TextUtils.isEmpty(attribute)) {
            DynamicAttribute dynamicAttribute = getDynamicAttribute(allAssets, attribute, alertCode);
            alertType.setDynamicAttribute(dynamicAttribute);
        }

        if (allAlertTypes != null && allAlertTypes.containsKey(alertCode)) {
            Map<String, Object> category = (Map<String, Object>) allAlertTypes.get(alertCode);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String displayLabel = category.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(341, seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, ""))).toString();
            alertType.setDisplayLabel(displayLabel);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String description = category.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(53, "") : "")).toString();
            alertType.setDescription(description);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The integration bitmap is optional in the asset; without it,
            // setIntegrationBitmapEnabled is not called for this type. The stored value is cast to
            // Integer and unboxed, so the asset must hold an Integer there.
            if (category.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1749, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "") : ""))) {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                boolean integrationBitEnable =
                        integrationBitEnableForAlertType((Integer) category.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1155, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 54))));
                alertType.setIntegrationBitmapEnabled(integrationBitEnable);
            }
        }
        return alertType;
    }

    // True when the app bit of the integration bitmap is set.
    public static boolean integrationBitEnableForAlertType(int integrationBitmap) {
        // Any RuntimeException from isFlagSet is turned into false, so callers only ever see a
        // plain boolean.
        try {
            return OnDotApiUtils.isFlagSet(integrationBitmap, INTEGRATION_BITMAP_POSITION_APP);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Enqueues with job id 2; JobIntentService expects the same id for every enqueue of one
     * service class. A RuntimeException from enqueueing is caught and dropped, so in that case the
     * caller's receiver gets no result and no error.
     */
    public static void enqueueWork(Context context, Intent work) {
        try {
            enqueueWork(context, AdditionalAlertIntentService.class, 2, work);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Parses the attribute JSON as a list of AlertAttribute and uses only the first element; an
     * empty list returns null. The asset is found by that element's dynamic attribute id as a
     * string, then copied into a DynamicAttribute by a Gson round trip that turns the generic map
     * into the typed object. With no matching asset the round trip yields null, and null is
     * returned.
     */
    public static DynamicAttribute getDynamicAttribute(Map<String, Object> allAssets, String attribute, String alertType) {
        DynamicAttribute dynamicAttribute = null;
        Gson gson = new Gson();
        List<AlertAttribute> alertAttributeList = (List<AlertAttribute>) gson.fromJson(attribute,
                new TypeToken<List<AlertAttribute>>() {
                }.getType());

        if (!alertAttributeList.isEmpty()) {
            AlertAttribute alertAttribute = alertAttributeList.get(0);
            Object obj = allAssets.get(String.valueOf(alertAttribute.getDynamicAttributeId()));
            dynamicAttribute = (DynamicAttribute) gson.fromJson(gson.toJson(obj), DynamicAttribute.class);
            if (dynamicAttribute != null) {
                dynamicAttribute.setValue(alertAttribute.getAttributeValue());
                // The selected value is derived from the raw value by type. For one type the value
                // is read as a Double and turned into text, so 25.0 becomes "25.0". For another it
                // is used as a String. Any other type gets no selected value.
                if (dynamicAttribute.getValue() != null) {
                    int seed = StringDecoder.replace();
                    if (StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(100, "") : "", 3).equalsIgnoreCase(dynamicAttribute.getType())) {
                        Object value = dynamicAttribute.getValue();
                        dynamicAttribute.setSelectedValue(String.valueOf(((Double) value).doubleValue()));
                    } else {
                        seed = StringDecoder.replace();
                        if (StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 73) : "", 5).equalsIgnoreCase(dynamicAttribute.getType())) {
                            dynamicAttribute.setSelectedValue((String) dynamicAttribute.getValue());
                        }
                    }
                }

                // For one alert code only, a present delayed parameter is parsed to an int and
                // becomes the max value, so 30 gives a max of 30. Text that fails to parse leaves
                // the max value unchanged.
                if (alertType != null) {
                    int seed = StringDecoder.replace();
                    if (alertType.equalsIgnoreCase(StringDecoder.replace(seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, ""), 117)) && alertAttribute.getDelayedParam() != null) {
                        try {
                            dynamicAttribute.setMaxValue(Integer.parseInt(String.valueOf(alertAttribute.getDelayedParam())));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return dynamicAttribute;
    }
}
