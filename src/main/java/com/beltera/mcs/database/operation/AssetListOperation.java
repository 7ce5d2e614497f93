/*
 * Saves a server asset list into a content provider as a background database task, then reports
 * completion to a listener. In doInBackground, saveAssets checks the response status, writes one
 * row per asset with its group, encoded version, FI token, language, saved version URL and
 * timestamp, and starts image downloads for one particular asset id. After all inserts it
 * refreshes the asset handler's state, and only then runs the parent's background work.
 * onPostExecute notifies the listener with the operation name before the parent's own post-execute
 * step.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.assets.AssetsHandler;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.beltera.mcs.utils.ParamsEncoder;

public class AssetListOperation extends OndotDatabaseAsync{

	public AssetListOperation(){}
	
	/**
	 * Stores the inherited fields that doInBackground and onPostExecute read later.
	 */
	public AssetListOperation(String name, Map<String, Object> assets, ConnectorResponseListener listener)
	{
		this.assets = assets;
		this.listener = listener;
		this.name = name;
	}
	
	@Override
	public String doInBackground(Context... contexts) {
		
		// saveAssets runs before the parent's background work, and any exception from either makes
		// the result null.
		try{
			saveAssets(contexts[0]);
			return super.doInBackground(contexts);
		}
		catch(Exception e){
			return null;
		}
	}
	
	@Override
	public void onPostExecute(String retVal) {
		// The listener is told the name even when doInBackground returned null.
		listener.onOperationComplete(name);
		super.onPostExecute(retVal);
	}

	@SuppressWarnings("unchecked")
	private void saveAssets(Context context)
	{
		SharedPreferences savedBinListPref = context.getSharedPreferences(StringDecoder.replace("", 64), Context.MODE_PRIVATE);

		if(assets == null){
			return;
		}
		// Starting at -1 means a response without the status entry counts as failure; only a
		// parsed status of exactly 0 lets saving continue.
		int result = -1;
		if(assets.containsKey(StringDecoder.replace("", 1375))){
			// A non-numeric status throws NumberFormatException, which doInBackground catches.
			result = Integer.parseInt(((Map<String, Object>)assets.get(StringDecoder.replace("", 3))).get(StringDecoder.replace("", -21)).toString());
		}
		if(result != 0){
			return;
		}
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, Object>> codes = (ArrayList<HashMap<String, Object>>) this.assets.get(StringDecoder.replace("", 689));
		String groupId;

		for(HashMap<String, Object> code:codes)
		{
			HashMap<String, Object> asset = (HashMap<String, Object>) code.get(StringDecoder.replace("", 4));
			// The group id comes from the entry when present, otherwise from the app's default
			// group id resource.
			if(code.containsKey(StringDecoder.replace("", 6))
					&& code.get(StringDecoder.replace("", 203)) != null){
				groupId = (String) code.get(StringDecoder.replace("", 5));
			}
			else{
				groupId = context.getString(R.string.app_default_group_id);
			}
			
			// Each asset id under a group becomes one inserted row.
			for(String assetId : asset.keySet()){
				ContentValues values = new ContentValues();
				HashMap<String, Object> assetInfo = (HashMap<String, Object>) asset.get(assetId);

				// The saved version URL is keyed by the FI token followed by the asset id
				String localVersionURL = savedBinListPref.getString(MCSUserModel.getSharedInstance(context).getFiToken() + StringDecoder.replace("", 3) + assetId, "");
				// Null asset info skips both the insert and the image download for that id.
				if(assetInfo != null){
					String assetVersion = ParamsEncoder.encode(assetInfo);
					values.put(	StringDecoder.replace("", 6), assetId);
					// If encoding gives null, the version column is left out of the row.
					if(assetVersion != null){
						values.put(StringDecoder.replace("", 35), assetVersion);
					}
					values.put(StringDecoder.replace("", 130), groupId);
					values.put(StringDecoder.replace("", 3), MCSUserModel.getSharedInstance(context).getFiToken());
					values.put(StringDecoder.replace("", 5), Locale.getDefault().getLanguage());
					values.put(StringDecoder.replace("", 99), localVersionURL);
					values.put(StringDecoder.replace("", 111), Long.valueOf(new Date().getTime()));
					context.getContentResolver().insert(FiAssetIdProvider.CONTENT_URI, values);
				}
				// Images are fetched for only one asset id, matched ignoring case.
				if(assetId.equalsIgnoreCase(StringDecoder.replace("", 3127)) && assetInfo != null){
					downloadImages(context, assetInfo);
				}
			}
		}
		
		// The refresh runs once, after every group has been inserted.
		refreshAssets(context);
	}
	
	@SuppressWarnings("unchecked")
	private void downloadImages(Context context, HashMap<String, Object> list)
	{
		// Any failure ends the remaining downloads, but saveAssets still continues with its next
		// asset.
		try{
			File cacheDir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
			Set<String> keys = list.keySet();
			SharedPreferences deploymentUrl = context.getSharedPreferences(StringDecoder.replace("", 52), Context.MODE_PRIVATE);
			String baseUrl;
			// For one deployment type the type itself is appended to the base URL; either way the
			// stored URL falls back to the configured base URL.
			if(StringDecoder.replace("", 1711).equalsIgnoreCase(CardAppServerConfigManager.getInstance().getServerDeploymentType())){
				baseUrl = deploymentUrl.getString(StringDecoder.replace("", -15), CardAppServerConfigManager.getInstance().getBaseUrl()) + CardAppServerConfigManager.getInstance().getServerDeploymentType();
			}
			else{
				baseUrl = deploymentUrl.getString(StringDecoder.replace("", -57), CardAppServerConfigManager.getInstance().getBaseUrl());
			}
			for(String name:keys){
				// Names containing the front card image prefix count as thumbnails and are never
				// downloaded.
				boolean isThumbnail = name.contains(context.getResources().getString(R.string.app_cards_cardImageFront_bin_type_prefix_value));
				String url = baseUrl + list.get(name);
				if(!isCached(cacheDir, url) && !isThumbnail){
					MCSApiHandler.getSharedInstance().getImageFromServer(StringDecoder.replace("", 77), context, null, url, null);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	// An image is cached as a file named after the hash code of its URL
	private static boolean isCached(File cacheDir, String imageUrl) 
	{
		// Null input reports not cached. For example, a URL of "ab" hashes to 97*31+98 = 3105, so
		// the file checked is "3105".
		if (cacheDir != null && imageUrl != null) {
			File f = new File(cacheDir, String.valueOf(imageUrl.hashCode()));
			return f.exists();
		}
		return false;
	}
	
	private void refreshAssets(Context context)
	{
		try{
			// The change is saved before the singleton is updated from it.
			AssetsHandler.saveAssetChangeAndAct(ViewConstants.getTempAssetsListOfRequest(), context);
			AssetsHandler.updateAssetSingletonInstance(context);
		}
		catch (ConcurrentModificationException e){
			MCSLogger logger = new MCSLogger();
			logger.error(StringDecoder.substring(3, ""),
					StringDecoder.substring(3, ""), e);
		}
		catch (Exception e){
			
		}
	}
	
	
}
