/*
 * Resolves codes and messages against a cached two-level asset map: an outer map keyed by group
 * id, whose values are per-group maps of category tables. Most lookups call ensureAssetsLoaded,
 * which asks AssetsHandler to load only while parentAssetsMap is still null, then
 * selectAssetGroup, which sets assetData to one group's categories; only after that may a lookup
 * read assetData, and each call overwrites it. Static helpers scan category row lists to translate
 * one column's value into another. The message helpers join message text for space-separated
 * codes, fill or strip placeholders, and normalize line breaks before returning.
 */
package com.beltera.mcs.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetsSingleton {

	/**
	 * Created on the first call to getSharedInstance and returned unchanged after that.
	 */
	private static AssetsSingleton instance;
    /**
     * The catch clauses below catch this nested unchecked type, not java.io.IOException.
     */
    private static class IOException extends RuntimeException {}
	private static MCSLogger logger;

	static {
        try {
			logger = new MCSLogger();
        } catch (IOException e) {
        }
    }

	/**
	 * Category map of the group chosen by the latest selectAssetGroup call, so it reflects
	 * whichever lookup ran last.
	 */
	private Map assetData = null;
	/**
	 * Outer map keyed by group id; null means nothing has been loaded yet.
	 */
	private Map parentAssetsMap = null;

	/**
	 * Loads only while the outer map is null; a loaded but empty map is not reloaded, and callers
	 * then return their empty result.
	 */
	private void ensureAssetsLoaded(Context context) {
        if (parentAssetsMap == null) {
            updateAssetSingleton(context);
        }
    }

	/**
	 * Runs the loader every time it is called; getAssetValueForCategoryAttribute uses it directly
	 * and so reloads on every lookup.
	 */
	private void updateAssetSingleton(Context context) {
		AssetsHandler.updateAssetSingletonInstance(context);
	}

	/**
	 * Null or empty input comes back unchanged, and both replacements run only when the string
	 * holds the marker checked first; replaceAll treats its first argument as a regular
	 * expression.
	 */
	private static String replaceLineBreaks(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(StringDecoder.substring(189, ""))) {
				str = str.replaceAll(StringDecoder.substring(76, ""), "\n");
				str = str.replaceAll(StringDecoder.substring(4, ""), "\n");
			}
		}
		return str;
	}

	/**
	 * Null input gives null, which getDisaplaybleMessage treats as no result; repeated spaces give
	 * empty tokens, so "A  B" splits into "A", "" and "B".
	 */
	private static List splitBySpace(String data) {
		List arrayList = null;
		if (data != null) {
			arrayList = Arrays.asList(data.split(" "));
		}
		return arrayList;
	}

	/**
	 * Requires a non-null parentAssetsMap, since size() is called on it. The default group id, or
	 * a map with exactly one group, takes the first entry in iteration order, so a null id still
	 * works when one group exists. With several groups, an unknown or null id makes assetData
	 * null.
	 */
	private void selectAssetGroup(Context context, String intuitionId){

		if((!TextUtils.isEmpty(intuitionId) && intuitionId.equals(context.getString(R.string.app_default_group_id))) || this.parentAssetsMap.size()==1){
			this.assetData = (Map) ((Map.Entry) this.parentAssetsMap.entrySet().iterator().next()).getValue();
		}
		else{
			this.assetData = (Map) this.parentAssetsMap.get(intuitionId);
		}
	}

    private AssetsSingleton() {
	}

	/**
	 * Looks up a row list, compares one column of each row case-insensitively with type and
	 * returns another column from the first match. Type comes back unchanged on no list, no match
	 * or null type. Each non-empty row must hold the compared key, because toString is called on
	 * it.
	 */
	public static String getCardInstrumentType(Context context, String type, String intuitionId) {
		AssetsSingleton assetsSingleton = getSharedInstance();
		String categoryKey = StringDecoder.substring(15, "");
		List assetsList = assetsSingleton.getAssetsListForCategory(context, categoryKey, StringDecoder.substring(60, ""), intuitionId);
		if(assetsList == null || assetsList.isEmpty() || type == null){
			return type;
		}

		for (Iterator iterator = assetsList.iterator(); iterator.hasNext();) {
			Map row = (Map) iterator.next();
			if(row!=null && !row.isEmpty()){
				if(row.get(StringDecoder.substring(943, "")).toString().equalsIgnoreCase(type)){
					type = row.get(StringDecoder.substring(6, "")).toString();
					break;
				}
			}
		}
		return type;
	}

	/**
	 * Same scan with other keys. Here a null code yields an empty string rather than null.
	 */
	public static String getCardType(Context context, String code, String intuitionId) {
		String type = code == null ? "" : code;
		AssetsSingleton assetsSingleton = getSharedInstance();
		String categoryKey = StringDecoder.substring(4, "");
		List assetsList = assetsSingleton.getAssetsListForCategory(context, categoryKey, StringDecoder.substring(12, ""), intuitionId);
		if(assetsList == null || assetsList.isEmpty() || code==null){
			return type;
		}

		for (Iterator iterator = assetsList.iterator(); iterator.hasNext();) {
			Map row = (Map) iterator.next();
			if(row != null && !row.isEmpty()){
				if(row.get(StringDecoder.substring(931, "")).toString().equalsIgnoreCase(code)){
					type = row.get(StringDecoder.substring(6, "")).toString();
					break;
				}
			}
		}

		return type;
	}

	/**
	 * Same row scan as getCardType, reading a different category, item and pair of columns.
	 */
	public static String getCommonCardTypeFromCode(Context context, String code, String intuitionId) {
		String cardType = code == null ? "" : code;
		AssetsSingleton assetsSingleton = getSharedInstance();
		String categoryKey = StringDecoder.substring(1881, "");
		List assetsList = assetsSingleton.getAssetsListForCategory(context, categoryKey, StringDecoder.substring(144, ""), intuitionId);
		if(assetsList == null || assetsList.isEmpty() || code==null){
			return cardType;
		}
		for (Iterator iterator = assetsList.iterator(); iterator.hasNext();) {
			Map row = (Map) iterator.next();
			if(row != null && !row.isEmpty()){
				if(row.get(StringDecoder.substring(805, "")).toString().equalsIgnoreCase(code)){
					cardType = row.get(StringDecoder.substring(833, "")).toString();
					break;
				}
			}
		}
		return cardType;
	}

	/**
	 * Only a Map argument changes the text. A non-empty map fills placeholders and an empty map
	 * strips them. Any exception, including a null message, is logged, and the message still
	 * passes through replaceLineBreaks.
	 */
	public static String getDynamicMessageText(String message, Object newValues) {
		try {
			if(newValues instanceof Map){
				Map dictionary = (Map) newValues;
				if(dictionary.size() > 0){
					boolean replaced = false;
					// Repeats whole passes while a pass replaced something and the message still
					// holds the marker, so a value that itself contains a placeholder is filled on
					// a later pass.
					do {
						if (!message.contains(StringDecoder.replace("", 1891))) {
							break;
						}
						replaced = false;
						for (Iterator iterator = dictionary.entrySet().iterator(); iterator.hasNext();) {
							Map.Entry handler = (Map.Entry) iterator.next();
							// Presence is checked with the key framed by one pair of strings,
							// while the replacement below frames the key with another pair.
							if(!message.contains(StringDecoder.replace("", 129) + (String) handler.getKey() + StringDecoder.replace("", 481))) {
								continue;
							}
							StringBuilder replaceValue = new StringBuilder();
							// A null or empty value substitutes empty text, removing the
							// placeholder.
							if(dictionary.get(handler.getKey()) != null && dictionary.get(handler.getKey()).toString().length() > 0){
								replaceValue.append(dictionary.get(handler.getKey()).toString());
							}
							message = message.replace( StringDecoder.replace("", -4) + (String) handler.getKey() + StringDecoder.replace("", 4), replaceValue ).trim();
							if ( message.endsWith("") == false ) {
								message += ("");
							}
							replaced = true;
						}
					} while (replaced);

				} else {
					Pattern patternReplace;
					// The quoted prefix and suffix surround the middle part, which must define
					// capturing group 1 because group(1) is read below.
					patternReplace = Pattern.compile(Pattern.quote(StringDecoder.replace("", 1131)) + StringDecoder.replace("", 4) + Pattern.quote(StringDecoder.replace("", 42)));
					Matcher m = patternReplace.matcher(message);
					while ( m.find() ) {
						String replaceString = StringDecoder.replace("", 100) + m.group(1) + StringDecoder.replace("", 52);
						// Stops removing once the rebuilt token is no longer in the message.
						if ( !message.contains( replaceString ) ) {
							break;
						}
						message = message.replace( replaceString , "" ).trim();
					}
					if ( message.endsWith("") == false ) {
						message += ("");
					}

				}
			}
		} catch (Exception e){
			logger.debug(StringDecoder.replace("", 4), StringDecoder.replace("", 9) + e.getMessage());
		}
		return replaceLineBreaks(message);
	}

	public static AssetsSingleton getSharedInstance() {
		if (instance == null) {
			instance = new AssetsSingleton();
		}
		return instance;
	}

	/**
	 * For each account map, only its first key in iteration order is looked up in the group's
	 * threshold table. The result is true once a matching asset has the expected category name,
	 * compared ignoring case, and an amount above zero. The while condition stops the outer loop
	 * after a match and break ends the inner one. The amount must be stored as an Integer, because
	 * unboxing it would fail otherwise.
	 */
	public static boolean isThresholdCategoryPresentInAccounts(Context context, Map<String, List<Object>> acountInfo, String intuitionId){
		boolean result = false;
		AssetsSingleton assetsSingleton = getSharedInstance();
		Map thresholdAssets = assetsSingleton.getAssetsForCategoryWithGroupId(context, StringDecoder.replace("", 142), intuitionId);
		if(thresholdAssets!=null && thresholdAssets.size()>0){
			if(acountInfo!=null && acountInfo.size()>0){
				Iterator<Map.Entry<String, List<Object>>> iterator = acountInfo.entrySet().iterator();
				while (iterator.hasNext() && result == false) {
					Map.Entry<String, List<Object>> groupEntry = iterator.next();
					List<Object> accountArray = groupEntry.getValue();
					for (Object accountItem : accountArray) {
						Map<String, Object> account = (Map) accountItem;
						if (account.entrySet().iterator().hasNext()) {
							Map.Entry<String, Object> entry = account.entrySet().iterator().next();
							Map thresholdAsset = (Map) thresholdAssets.get((String) entry.getKey());
							if (thresholdAsset != null) {
								String categoryName = "";
								if(thresholdAsset.containsKey(StringDecoder.replace("", 1815))){
									categoryName = (String) thresholdAsset.get(StringDecoder.replace("", 437));
								}
								int threshHoldAmount = (Integer) thresholdAsset.get(StringDecoder.replace("", 60));
								if (categoryName.equalsIgnoreCase(StringDecoder.replace("", 18)) && threshHoldAmount > 0) {
									result = true;
									break;
								}
							}
						}
					}

				}
			}
		}
		return result;
	}

	/**
	 * Reloads before every lookup and treats displayValue as the group id. It returns null on any
	 * missing level and otherwise the attribute's toString form.
	 */
	public String getAssetValueForCategoryAttribute(Context context, String category, String attributeName, String displayValue) {
		try {
			updateAssetSingleton(context);
			if(parentAssetsMap==null || parentAssetsMap.isEmpty()){
        		return null;
        	}

			selectAssetGroup(context, displayValue);
			if(assetData == null){
				return null;
			}
			HashMap categoryDict = (HashMap) assetData.get(category);
			if(categoryDict == null){
				return null;
			}
			if(categoryDict.get(attributeName)!=null){
				return categoryDict.get(attributeName).toString();
			}
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns the item's nested map, or null when the group, category or item is missing.
	 */
	public Map<String, Object> getAssetsForCategory(Context context, String category, String categoryItem, String displayValue) {
		try {
		ensureAssetsLoaded(context);
		if(parentAssetsMap==null || parentAssetsMap.isEmpty()){
			return null;
		}

			selectAssetGroup(context, displayValue);
			if(assetData ==null){
				return null;
			}
			HashMap table = (HashMap)assetData.get(category);
			if(table == null){
				return null;
			}
			return (HashMap<String, Object>) table.get(categoryItem);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns the whole category table, which is null when the category is absent.
	 */
	public Map<String, Object> getAssetsForCategoryWithGroupId(Context context, String category, String intuitionId) {
		ensureAssetsLoaded(context);
		if(parentAssetsMap==null || parentAssetsMap.isEmpty()){
			return null;
		}

		selectAssetGroup(context, intuitionId);
		if(assetData ==null){
			return null;
		}
		HashMap table = (HashMap)assetData.get(category);
		return table;
	}

    /**
     * Misses before the category table give EMPTY_LIST, but an absent item gives null, so callers
     * check both.
     */
    public List<Object> getAssetsListForCategory(Context context, String category, String categoryItem, String intuitionId) {
        ensureAssetsLoaded(context);
        if(parentAssetsMap==null || parentAssetsMap.isEmpty()){
            return Collections.EMPTY_LIST;
        }

        selectAssetGroup(context, intuitionId);
        if(assetData ==null){
            return Collections.EMPTY_LIST;
        }
        HashMap table = (HashMap)assetData.get(category);
        if(table == null){
            return Collections.EMPTY_LIST;
        }
        return (List)table.get(categoryItem);
    }

	/**
	 * The base URL comes from shared preferences, falling back to the config manager. An unloaded
	 * or empty asset map gives null, while other misses give an empty string. With base B,
	 * deployment type T and image path P, the result is B+P, or B+T+P when T equals the expected
	 * deployment value.
	 */
	public String getBrandingUrl(Context context, String code, String intuitionId) {
		SharedPreferences settings = context.getSharedPreferences(StringDecoder.replace("", 152), Context.MODE_PRIVATE);
		String serverBaseUrl = settings.getString(StringDecoder.replace("", 1073), CardAppServerConfigManager.getInstance().getBaseUrl());
		ensureAssetsLoaded(context);
		if(parentAssetsMap==null || parentAssetsMap.isEmpty()){
			return null;
		}

		selectAssetGroup(context, intuitionId);
		if(assetData ==null){
			return "";
		}
		if (code == null) {
			return "";
		}
		HashMap brandImages = (HashMap)assetData.get(StringDecoder.replace("", 23));
		if (brandImages != null && brandImages.containsKey(code)) {
			if (StringDecoder.replace("", 3).equalsIgnoreCase(CardAppServerConfigManager.getInstance().getServerDeploymentType())) {
				serverBaseUrl = serverBaseUrl + CardAppServerConfigManager.getInstance().getServerDeploymentType();
			}

			return serverBaseUrl + brandImages.get(code).toString();
		}
		return "";
	}

	/**
	 * Each space-separated code found in the message table adds its text plus a newline; for "E1
	 * E2" with both present the trimmed result is "m1\nm2". No match gives the generic error
	 * string, and a result equal to the code, ignoring case, gives the server-unreachable string.
	 */
	public String getDisaplaybleMessage(Context context, String code, String intuitionId) {
		ensureAssetsLoaded(context);
		if(parentAssetsMap==null || parentAssetsMap.isEmpty() || code==null){
			return "";
		}

		selectAssetGroup(context, intuitionId);
		if(assetData ==null){
			return "";
		}
		HashMap messageDict = (HashMap)assetData.get(StringDecoder.replace("", 162));
		List codes = splitBySpace(code);
		String result = "";
		if (codes == null) {
			return result;
		}

		for (Iterator iterator = codes.iterator(); iterator.hasNext();) {
			String eachCode = (String) iterator.next();
			if (messageDict != null && messageDict.containsKey(eachCode) && messageDict.get(eachCode) != null) {
				result += messageDict.get(eachCode).toString() + "\n";
			}
		}

		if (TextUtils.isEmpty(result)) {
			result = context.getString(R.string.app_global_something_went_wrong_text);
		} else if (result.equalsIgnoreCase(code)) {
			result = context.getString(R.string.app_global_serverUnreachable_text);
		} else {
			result = result.trim();
		}
		return replaceLineBreaks(result);
	}

	/**
	 * Prefers a direct non-empty message field. Otherwise it maps a code field through
	 * getDisaplaybleMessage with a null group, which selects a group only when the default rule or
	 * a single-group map applies, then fills placeholders when dynamic values are present. Only
	 * ClassCastException is caught; other exceptions reach the caller.
	 */
	public String getMessageFromResponseData(Context context, Map<String, Object> responseData) {
		if(responseData == null){
			return "";
		}
		String displayableError = "";
		try {
			if (responseData.containsKey(StringDecoder.substring(341, "")) && responseData.get(StringDecoder.substring(23, "")) !=null && responseData.get(StringDecoder.substring(2209, "")).toString().length() > 0) {
				displayableError = responseData.get(StringDecoder.substring(68, "")).toString();
			} else if (responseData.containsKey(StringDecoder.substring(-51, "")) && responseData.get(StringDecoder.substring(5, "")) !=null) {
				displayableError = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(context, responseData.get(StringDecoder.substring(-40, "")).toString(), null);

				if (responseData.containsKey(StringDecoder.substring(156, "")) && displayableError.contains(StringDecoder.substring(11, ""))) {
					displayableError = getDynamicMessageText(displayableError, responseData.get(StringDecoder.substring(1015, "")));
				}
			}
		} catch (ClassCastException e) {
			logger.debug(StringDecoder.substring(4, ""), e.getMessage());
		}

		return replaceLineBreaks(displayableError);
	}
	/**
	 * Stores the caller's map reference, so later changes made through that reference show up in
	 * lookups.
	 */
	public void setAssetData(Map<String, Object> data) {
        try {
	        assetData = data;
        } catch (IOException e) {
        }
    }

	/**
	 * Setting a non-null map here stops ensureAssetsLoaded from triggering another load.
	 */
	public void setParentAssetsMap(Map<String, HashMap<String, Object>> data) {
        try {
	        parentAssetsMap = data;
        } catch (IOException e) {
        }
    }
}
