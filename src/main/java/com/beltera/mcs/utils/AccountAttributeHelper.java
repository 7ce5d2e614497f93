/*
 * Picks an account name from a cursor by checking it against asset data fetched for a category and
 * group id. Each cursor row goes into an id-to-name map, and any asset entry whose key is that id
 * is collected. The cursor is then closed, and the collected entries are sorted by one attribute.
 * The result is the name of the first entry that has a matching attribute name and a non-negative
 * projected balance. It returns null when the cursor is null, the asset map is null or empty, or
 * no entry qualifies.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.spendinsights.utils.HashMapComparator;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AccountAttributeHelper {

    public static String getDisplayableAmount(Context context,Cursor cursor,String groupId) {

        if (cursor == null)
            return null;

        String amount = null;

        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        Map angularAssetsMap = assetsSingleton.getAssetsForCategoryWithGroupId(context, StringDecoder.substring(1197, ""), groupId);

        // When the map is null or empty, the cursor is neither read nor closed here, and null is
        // returned.
        if(angularAssetsMap!=null && angularAssetsMap.size()>0) {
            ArrayList <HashMap<String, Object>> filteredAccounts = new ArrayList<HashMap<String, Object>>();
            HashMap<String,String> accountIdNameNap = new HashMap<String,String>();

            // Rows are read from the cursor's current position to the end.
            while (cursor.moveToNext()) {

                String accountId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, "")));
                String accountName=cursor.getString(cursor.getColumnIndex(StringDecoder.substring(279, "")));
                // If an account id repeats, the later row's name replaces the earlier one.
                accountIdNameNap.put(accountId,accountName);
                if (angularAssetsMap.containsKey(accountId)) {
                    // Values in the asset map must be HashMaps, or this cast throws.
                    HashMap<String, Object> tempHash = (HashMap<String, Object>) angularAssetsMap.get(accountId);
                    filteredAccounts.add(tempHash);
                }
            }
            if(!cursor.isClosed()) {
                cursor.close();
            }

            String attribute=StringDecoder.substring(4, "");
            boolean sortOrder=true;

            Collections.sort(filteredAccounts, new HashMapComparator(attribute, sortOrder));

            // the first matching account with a non-negative balance wins
            for (HashMap<String, Object> accountProperties : filteredAccounts) {

                String assetId = accountProperties.get(StringDecoder.substring(-30, "")).toString();
                String attributeName = (String) accountProperties.get(StringDecoder.substring(-22, ""));
                // The entry must hold an Integer under this key; a missing value fails on
                // unboxing.
                int projectedBalance = (Integer) accountProperties.get(StringDecoder.substring(1159, ""));

                // The decoded constant is the receiver, so a null attribute name just fails the
                // match instead of throwing.
                if(StringDecoder.substring(165, "").equalsIgnoreCase(attributeName)){
                    if(projectedBalance>=0){
                        // The name comes from the cursor rows; if the asset id was never seen
                        // there, the result is null and the loop still stops.
                        amount=(String) accountIdNameNap.get(assetId);
                        break;
                    }

                }
            }
        }
        return amount;
    }
}
