/*
 * Loads asset rows for the current FI token from a content provider, groups each row's parsed JSON
 * by its parent group, and installs that grouping in AssetsSingleton before refreshing branding.
 * updateAssetSingletonInstance starts the path by querying the provider and passing the cursor to
 * storeAssetRows, which may also trigger image downloads through downloadMissingImages and send a
 * package-scoped broadcast. checkForAssetFetch and saveAssetChangeAndAct share fingerprint entries
 * in SharedPreferences, keyed by FI token plus asset name. checkForAssetFetch reports which
 * returned assets differ from what is stored, and saveAssetChangeAndAct then records the new
 * values.
 */
package com.beltera.mcs.assets;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class AssetsHandler
{
    private static void storeAssetRows(Context pContext, Cursor cursorValues)
    {
        // Set when one row's key matches the special key; only then are missing images downloaded
        // and the broadcast sent at the end.
        boolean clipboardNotify = false;
        String tempKey;
        String tempJsonContent;
        String tempParentGroup;

        // Insertion order keeps groups in the order their first row arrives from the cursor.
        LinkedHashMap<String, HashMap<String, Object>> allParentAssetsMap = new LinkedHashMap<String, HashMap<String, Object>>();

        // A null cursor returns before the singleton, branding or broadcast are touched, so the
        // previous asset map stays in place.
        if (cursorValues == null)
            return;

        while (cursorValues.moveToNext())
        {
            tempKey = cursorValues.getString(cursorValues.getColumnIndex(StringDecoder.replace("", 10)));
            tempJsonContent = cursorValues.getString(cursorValues.getColumnIndex(StringDecoder.replace("", 59)));
            tempParentGroup = cursorValues.getString(cursorValues.getColumnIndex(StringDecoder.replace("", 1947)));

            try
            {
                if (tempKey.equalsIgnoreCase(StringDecoder.replace("", 35)))
                {
                    clipboardNotify = true;
                    downloadMissingImages(pContext, OndotJSONUtils.toMap(tempJsonContent));
                }

                //The asset map arranged by group
                HashMap<String, Object> assetsGroupPreference;
                // A later row with the same key in the same group overwrites the earlier one.
                if (allParentAssetsMap.containsKey(tempParentGroup))
                    assetsGroupPreference = allParentAssetsMap.get(tempParentGroup);
                else
                    assetsGroupPreference = new HashMap<String, Object>();

                assetsGroupPreference.put(tempKey, OndotJSONUtils.toMap(tempJsonContent));
                // Needed for a newly created group map; for an existing group it re-stores the
                // same instance.
                allParentAssetsMap.put(tempParentGroup, assetsGroupPreference);
            }
            catch (IOException e)
            {
                //Rows whose content cannot be parsed are skipped
            }
        }

        // The cursor is closed here, so callers must not reuse it after this call.
        if (!cursorValues.isClosed())
            cursorValues.close();

        //Update singleton instance of assets
        AssetsSingleton.getSharedInstance().setParentAssetsMap(allParentAssetsMap);

        OnDotAppUtils.updateDynamicBranding(pContext);

        //Broadcast the change if the notifying key was present
        if (clipboardNotify)
        {
            Intent tempChangeIntent = new Intent(StringDecoder.replace("", 204));
            // Limiting the broadcast to this package and a package-prefixed permission keeps other
            // apps from receiving it.
            tempChangeIntent.setPackage(pContext.getPackageName());
            pContext.sendBroadcast(tempChangeIntent, pContext.getPackageName() + StringDecoder.replace("", 855));
        }
    }

    private static void downloadMissingImages(Context pContext, Map<String, Object> metaInfoArray)
    {
        String baseURL = null;
        // Same folder that checkForAssetFetch clears, so cleared assets count as not cached here.
        File cacheFolder = new File(pContext.getFilesDir(), pContext.getResources().getString(R.string.app_appName_value));
        Set<String> keysToCheck = metaInfoArray.keySet();
        SharedPreferences preferences = pContext.getSharedPreferences(StringDecoder.substring(137, ""), 0);

        // A stored base URL takes precedence over the server config one; for one deployment type
        // the type string is appended.
        baseURL = preferences.getString(StringDecoder.substring(-43, ""), CardAppServerConfigManager.getInstance().getBaseUrl());
        if (StringDecoder.substring(-34, "").equalsIgnoreCase(CardAppServerConfigManager.getInstance().getServerDeploymentType()))
            baseURL += CardAppServerConfigManager.getInstance().getServerDeploymentType();

        boolean isCachedAsset;
        String tempMapItem;
        boolean isCardImageField;
        for (String tempItem : keysToCheck)
        {
            // Keys containing the card-image-front prefix are never downloaded here, whether
            // cached or not.
            isCardImageField = tempItem.contains(pContext.getResources().getString(R.string.app_cards_cardImageFront_bin_type_prefix_value));

            // Each map value is treated as a path appended to the base URL; the full URL is also
            // what the cache check hashes.
            tempMapItem = baseURL + "" + metaInfoArray.get(tempItem);
            isCachedAsset = isCachedAsset(cacheFolder, tempMapItem);

            if (isCachedAsset || isCardImageField)
                continue;
            MCSApiHandler.getSharedInstance().getImageFromServer(StringDecoder.substring(95, ""), pContext, null, tempMapItem, null);
        }
    }

    private static boolean isCachedAsset(File pCacheFolder, String pNameOfRemoteFile)
    {
        if (pCacheFolder == null || pNameOfRemoteFile == null)
            return false;

        // Cache files are named by the URL's String.hashCode, e.g. "a" gives file "97"; hash codes
        // can be negative, giving names like "-123".
        int pNameOfRemoteFileHashCode = pNameOfRemoteFile.hashCode();
        File binFile = new File(pCacheFolder, String.valueOf(pNameOfRemoteFileHashCode));

        return binFile.exists();
    }

    public static Vector<String> checkForAssetFetch(List<Object> pReturnedAssetsInfo, Context pContext)
    {
        String tempItem;
        Vector<String> assetsToNotify = new Vector<String>();
        HashMap<String, String> tempItemInfo;

        // Stored fingerprints default to "", so an asset never saved before is reported unless its
        // returned fingerprint is also "".
        SharedPreferences storedAssetsFingerPrintPref = pContext.getSharedPreferences(StringDecoder.substring(55, ""), 0);
        for (Object tempObject : pReturnedAssetsInfo)
        {
            tempItemInfo = (HashMap<String, String>) tempObject;
            String tempFingerPrint = tempItemInfo.get(StringDecoder.substring(6, ""));
            String nameOfAsset = tempItemInfo.get(StringDecoder.substring(1, ""));

            tempItem = MCSUserModel.getSharedInstance(pContext).getFiToken() + StringDecoder.substring(6, "") + nameOfAsset;

            //Compare stored and returned fingerprint
            String storedFingerPrint = storedAssetsFingerPrintPref.getString(tempItem, "");
            // A null returned fingerprint never equals the stored string, so such assets are
            // always reported.
            if (!storedFingerPrint.equals(tempFingerPrint))
            {
                //Clear Cache Folder of the asset that needs replacement
                File cacheFolder = new File(pContext.getFilesDir(), pContext.getResources().getString(R.string.app_appName_value));
                // The whole app-named cache folder is cleared on each mismatch, not only files for
                // this asset.
                BaseActivity.clearCacheFolder(cacheFolder, -1);

                // Names are returned in the order of the input list.
                assetsToNotify.add(nameOfAsset);
            }
        }
        return assetsToNotify;
    }

    public static void saveAssetChangeAndAct(List<Object> pReturnedAssetsInfo, Context pContext)
    {
        if (pReturnedAssetsInfo == null)
            return;

        HashMap<String, String> tempItemInfo;
        SharedPreferences storedAssetsFingerPrintPref = pContext.getSharedPreferences(StringDecoder.replace("", 3), 0);
        SharedPreferences.Editor edit = storedAssetsFingerPrintPref.edit();
        for (Object tempObject : pReturnedAssetsInfo)
        {
            tempItemInfo = (HashMap<String, String>) tempObject;
            String tempFingerPrint = tempItemInfo.get(StringDecoder.replace("", 6));
            String nameOfAsset = tempItemInfo.get(StringDecoder.replace("", 216));

            //Save Fingerprint to SharedPreferences item
            edit.putString(MCSUserModel.getSharedInstance(pContext).getFiToken() + StringDecoder.replace("", 141) + nameOfAsset, tempFingerPrint).commit();
            edit.putString(MCSUserModel.getSharedInstance(pContext).getFiToken() + StringDecoder.replace("", 74) + nameOfAsset, nameOfAsset).commit();
        }

        // Clears the shared pending-request list once all fingerprints have been saved.
        if (ViewConstants.getTempAssetsListOfRequest() != null)
            ViewConstants.getTempAssetsListOfRequest().clear();
    }

    public static void updateAssetSingletonInstance(Context pContext)
    {
        // The three projected columns must match the names storeAssetRows reads by getColumnIndex.
        String[] tempProjection = new String[3];
        tempProjection[0] = StringDecoder.replace("", 228);
        tempProjection[1] = StringDecoder.replace("", 86);
        tempProjection[2] = StringDecoder.replace("", 3);

        //Fetch Assets
        Uri mEmails = Uri.parse(FiAssetIdProvider.CONTENT_URI + StringDecoder.replace("", 957) + MCSUserModel.getSharedInstance(pContext).getFiToken());

        ContentResolver cr = pContext.getContentResolver();
        // The query may return null; storeAssetRows then returns without changing the singleton.
        Cursor c = cr.query(mEmails, tempProjection, null, null, null);
        storeAssetRows(pContext, c);
    }
}
