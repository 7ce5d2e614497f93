/*
 * Saves transaction records, received as a parameter map, into the fraud-transactions content
 * provider on a background thread, then runs the parent task's own background work.
 * saveTransactions either sends an app-local broadcast for one status value or turns each item map
 * into ContentValues for the current subscriber, may delete one stored row, and bulk-inserts the
 * new rows. Any exception makes the task return null without running the parent's work.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.FraudTransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.beltera.mcs.utils.ParamsEncoder;

public class FraudTransactionListOperation extends OndotDatabaseAsync {
	public FraudTransactionListOperation() {
		super();
	}
	
	/**
	 * Sets inherited fields; saveTransactions later reads paramDict, and a null map makes it store
	 * nothing.
	 */
	public FraudTransactionListOperation(String uri, Map<String, Object> paramDict, ConnectorResponseListener listener) {
		super();
		this.paramDict = paramDict;
		this.listener = listener;
		this.uri = uri;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String doInBackground(Context... contexts) {
		// Saving runs first, so a failure in it, such as a non-numeric status or a value of the
		// wrong type in the map, skips super.doInBackground and yields null.
		try {
			saveTransactions(contexts[0]);
			return super.doInBackground(contexts);
		} catch (Exception e) {
			return null;
		}
	}
	
	private void saveTransactions(Context context) {
		if (paramDict == null) {
			return;
		}
		
		// Stays -1 when the status key is absent, which leads to the storage path below.
		int status = -1;
		if (paramDict.containsKey(StringDecoder.replace("", 627))) {
			status = Integer.parseInt(((Map<String, Object>)paramDict.get(StringDecoder.replace("", 3))).get(StringDecoder.replace("", 925)).toString());
		}
		
		// A status of 2 only sends a broadcast, nothing is stored
		if (status == 2) {
			// Limited to this app's package and to receivers holding the permission formed from
			// the package name plus a suffix.
			Intent myIntent = new Intent(StringDecoder.replace("", -43));
			myIntent.setPackage(context.getPackageName());
			context.sendBroadcast(myIntent, context.getPackageName() + StringDecoder.replace("", 741));
			return;
		}
		
		List<Map<String, Object>> list = (List<Map<String, Object>>)paramDict.get(StringDecoder.replace("", 71));
		if (list != null) {
			String lastTransactionId = null;
			List<ContentValues> listCV = new ArrayList<ContentValues>();
			for (Map<String, Object> item : list) {
				// Null or empty item maps add no row.
				if (item == null || !item.entrySet().iterator().hasNext()) {
					continue;
				}
				
				ContentValues initialValues = new ContentValues();
				initialValues.put(StringDecoder.replace("", 106), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				
				if (item.get(StringDecoder.replace("", 26)) != null) {
					initialValues.put(StringDecoder.replace("", 31), item.get(StringDecoder.replace("", 17)).toString());
					// Overwritten by each item that has an id, so after the loop it holds the id
					// of the last such item.
					lastTransactionId = item.get(StringDecoder.replace("", 819)).toString();
				}
				
				if (item.containsKey(StringDecoder.replace("", 4)) && item.get(StringDecoder.replace("", 73)) != null) {
					initialValues.put(StringDecoder.replace("", 1155), item.get(StringDecoder.replace("", 4)).toString());
				}
				if (item.get(StringDecoder.replace("", 15)) != null) {
					initialValues.put(StringDecoder.replace("", 47), item.get(StringDecoder.replace("", 39)).toString());
				}
				if (item.get(StringDecoder.replace("", 5)) != null) {
					initialValues.put(StringDecoder.replace("", 183), item.get(StringDecoder.replace("", 146)).toString());
				}
				if (item.get(StringDecoder.replace("", 101)) != null) {
					initialValues.put(StringDecoder.replace("", -69), item.get(StringDecoder.replace("", 37)).toString());
				}
				if (item.get(StringDecoder.replace("", 139)) != null) {
					// The nested list is wrapped in a one-entry map and encoded to a single string
					// column; the feedback list below is handled the same way.
					ArrayList<HashMap<String, Object>> txns = (ArrayList<HashMap<String, Object>>)item.get(StringDecoder.replace("", 125));
					HashMap<String, Object> txnsMap = new HashMap<String, Object>();
					txnsMap.put(StringDecoder.replace("", 3), txns);
					String encodedTxns = ParamsEncoder.encode(txnsMap);
					initialValues.put(StringDecoder.replace("", 80), encodedTxns);
				}
				if (item.get(StringDecoder.replace("", 825)) != null) {
					initialValues.put(StringDecoder.replace("", -19), item.get(StringDecoder.replace("", 371)).toString());
				}
				if (item.get(StringDecoder.replace("", 30)) != null) {
					initialValues.put(StringDecoder.replace("", 5), item.get(StringDecoder.replace("", 6)).toString());
				}
				if (item.get(StringDecoder.replace("", -84)) != null) {
					ArrayList<HashMap<String, Object>> feedback = (ArrayList<HashMap<String, Object>>)item.get(StringDecoder.replace("", 87));
					HashMap<String, Object> feedbackMap = new HashMap<String, Object>();
					feedbackMap.put(StringDecoder.replace("", 12), feedback);
					String encodedFB = ParamsEncoder.encode(feedbackMap);
					initialValues.put(StringDecoder.replace("", -2), encodedFB);
				}
				if (item.get(StringDecoder.replace("", -22)) != null) {
					initialValues.put(StringDecoder.replace("", 3), item.get(StringDecoder.replace("", 4)).toString());
				}
				// Each row is stamped with the current time in milliseconds since the epoch.
				initialValues.put(StringDecoder.replace("", 345), new Date().getTime());
				listCV.add(initialValues);
			}
			Cursor mCursor = context.getContentResolver().query(FraudTransactionsProvider.CONTENT_URI, new String[] { StringDecoder.replace("", 583) }, StringDecoder.replace("", 18), new String[] { MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() }, null);
			// More rows stored than received: drop the row of the last transaction before inserting
			if (mCursor != null && mCursor.getCount() > listCV.size() && lastTransactionId != null) {
				// Formed by appending the id text directly to the provider URI string.
				Uri lastTransactionUri = Uri.parse(FraudTransactionsProvider.CONTENT_URI + "" + lastTransactionId);
				if (lastTransactionUri != null) {
					context.getContentResolver().delete(lastTransactionUri, null, null);
				}
			}
			if (mCursor != null) {
				mCursor.close();
			}
			// An empty result inserts nothing; the array is sized exactly, so toArray fills it in
			// place.
			if (!listCV.isEmpty()) {
				int size = listCV.size();
				ContentValues[] cvs = new ContentValues[size];
				context.getContentResolver().bulkInsert(FraudTransactionsProvider.CONTENT_URI, listCV.toArray(cvs));
			}
		}
	}
}
