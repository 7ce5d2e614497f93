/*
 * Replaces the stored spend insights with those in a response map, as a background task.
 * doInBackground converts the map to a SpendInsightResponse and calls saveSpendInsights. That
 * method deletes every row behind MonthlyInsightsProvider and MerchantInsightsProvider, then
 * builds ContentValues for the aggregated and per-card monthly insights and their merchant-type
 * insights and bulk-inserts them. Merchant rows point at their monthly row through the id that
 * buildMonthlyValues stores on the MonthlyInsight, so for each month it must run before
 * buildMerchantValues. onPostExecute then reports the request id to the listener.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.InsertionCount;
import com.beltera.mcs.database.operation.OndotDatabaseAsync;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.spendinsights.database.convertors.InsightsTypeConverter;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import util.StringHelper;

public class SpendInsightsListOperation extends OndotDatabaseAsync {

	/**
	 * Raw response as received; it is converted to a typed object only inside doInBackground, off
	 * the calling thread.
	 */
	private final Map responseMap;
	private final ConnectorResponseListener connectorListener;
	private final String requestId;
	
	/**
	 * Per-instance counters that both start at 1 and are never reset, so ids keep counting across
	 * aggregated and per-card parents within one run.
	 */
	private int monthlyIdCounter = 1;
	private int merchantIdCounter = 1;
	
    public SpendInsightsListOperation(String requestId, Map<String, Object> responseMap, ConnectorResponseListener listener){
		this.responseMap = responseMap;
		this.connectorListener = listener;
		this.requestId = requestId;
		// The shared InsertionCount singleton is reset as soon as the operation is built, before
		// any background work starts.
		InsertionCount.getInstance().resetValues();
	}
    
    @Override
	public String doInBackground(Context... contexts) {
    	// A NullPointerException anywhere in conversion or saving returns null without calling
    	// super.doInBackground. The deletes may already have run, so the tables can be left empty.
    	try{
	    	final Context context = contexts[0];
	    	
	    	final SpendInsightResponse response = MySpendUtility
					.convertMapToObject(responseMap, SpendInsightResponse.class);
			
	    	saveSpendInsights(context, response);
	    	
	    	return super.doInBackground(contexts);
    	}catch(NullPointerException e){
    		return null;
    	}
	}
    
    /**
     * Runs whether or not saving succeeded, so the listener learns only that the request with this
     * id finished, not its outcome.
     */
    @Override
	public void onPostExecute(String result) {
		connectorListener.onOperationComplete(requestId);
		super.onPostExecute(result);
	}

	/**
	 * The deletes run before any null checks, so a null or empty response still clears both
	 * tables. Only the first element of the response data list is read.
	 */
	private void saveSpendInsights(Context context, SpendInsightResponse response){
		ContentResolver resolver = context.getContentResolver();
		
		//First delete existing spend insights if there are any
		resolver.delete(MonthlyInsightsProvider.CONTENT_URI, null, null);
		resolver = context.getContentResolver();
		resolver.delete(MerchantInsightsProvider.CONTENT_URI, null, null);
		
		//Now save the new insights from the response
		if(response != null && response.getResponseDataList() != null 
				&& !response.getResponseDataList().isEmpty() 
				&& response.getResponseDataList().get(0) != null){
			// Monthly and merchant rows are collected separately so each table gets a single
			// bulkInsert at the end.
			final List<ContentValues> monthlyValues = new ArrayList<ContentValues>();
			final List<ContentValues> merchantValues = new ArrayList<ContentValues>();
			
			//Build the values for the aggregated insights
			if(response.getResponseDataList().get(0).getAggregatedInsights() != null
					&& response.getResponseDataList().get(0).getAggregatedInsights().getMonthlyInsights() != null
					&& !response.getResponseDataList().get(0).getAggregatedInsights().getMonthlyInsights().isEmpty()){
				// Aggregated months use one parent id from StringDecoder and no card reference.
				// Each month's merchant rows use a different parent id from StringDecoder.
				for(MonthlyInsight monthlyInsight : response.getResponseDataList().get(0).getAggregatedInsights().getMonthlyInsights()){
					int seed = StringDecoder.substring();
					monthlyValues.add(buildMonthlyValues(context, 
						monthlyInsight, 
						StringDecoder.substring(41, seed * 3 % seed != 0 ? StringDecoder.replace("", 94) : ""), 
						null));
					
					seed = StringDecoder.substring();
					merchantValues.addAll(buildMerchantValues(context, 
						monthlyInsight, 
						StringDecoder.substring(987, seed * 2 % seed != 0 ? StringDecoder.replace("", 66) : "")));
				}
			}
			
			//Build the values for the per card insights
			if(response.getResponseDataList().get(0).getPerCardInsights() != null
					&& !response.getResponseDataList().get(0).getPerCardInsights().isEmpty()){
				for(PerCardInsight cardInsight : response.getResponseDataList().get(0).getPerCardInsights()){
					// Expects each card insight to carry a monthly list. The card reference id
					// becomes the row's card column through Integer.valueOf.
					for(MonthlyInsight monthlyInsight : cardInsight.getMonthlyInsights()){
						int seed = StringDecoder.substring();
						monthlyValues.add(buildMonthlyValues(
							context, 
							monthlyInsight, 
							StringDecoder.substring(1815, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 101)), 
							Integer.valueOf(cardInsight.getCardReferenceId())));
						
						seed = StringDecoder.substring();
						merchantValues.addAll(buildMerchantValues(
							context, 
							monthlyInsight, 
							StringDecoder.substring(13, seed * 2 % seed == 0 ? "" : StringDecoder.substring(77, ""))));
					}
				}
			}
			
			//Commit to the database
			final ContentValues[] monthlyArray = new ContentValues[monthlyValues.size()];
			// Arrays sized exactly to the lists, so toArray fills them without allocating. With no
			// insights, bulkInsert is still called with empty arrays.
			final ContentValues[] merchantArray = new ContentValues[merchantValues.size()];
			context.getContentResolver().bulkInsert(MonthlyInsightsProvider.CONTENT_URI,
					monthlyValues.toArray(monthlyArray));
			context.getContentResolver().bulkInsert(MerchantInsightsProvider.CONTENT_URI,
					merchantValues.toArray(merchantArray));
		}
	}
	
	/**
	 * Falls back to 0 when the insight has no nested insights or when a NullPointerException is
	 * thrown, for example for a null insight.
	 */
	private int getMonthlyTransactionCount(MonthlyInsight insight){
		int result = 0;
		try{
			if(insight.getInsights() == null){
				result = 0;
			}
			else{
				result = insight.getInsights().getNumberOfTransactions();
			}
		}catch(NullPointerException e){}
		
		return result;
	}
	
	/**
	 * Returns the month's total spend with its sign flipped, or 0 when there is nothing to read.
	 * For example, 125.5 becomes -125.5.
	 */
	private float getMonthlyNegatedSpend(MonthlyInsight insight){
		float result = 0;
		try{
			if(insight.getInsights() == null){
				result = 0;
			}
			else{
				result = insight.getInsights().getTotalSpend();
			}
			
			// Zero is left alone and never flipped. A -0.0 total compares unequal to 0.0, so it is
			// flipped to 0.0; a zero result is therefore always positive zero.
			if(Float.valueOf(0.0f).compareTo(result) != 0){
				result *= -1.0f;
			}
		}catch(NullPointerException e){}
		
		return result;
	}
	
	/**
	 * The id is the parent id, the monthly_id_format string resource, then the current counter.
	 * The first call gives parentId + format + "1", and the next gives "2" once buildMonthlyValues
	 * has incremented the counter.
	 */
	private String buildMonthlyInsightId(String parentId, Context context){
		StringBuilder builder = new StringBuilder();
		builder.append(parentId).append(context.getString(R.string.monthly_id_format)).append(monthlyIdCounter);
		
		return builder.toString();
	}
	
	private ContentValues buildMonthlyValues(Context context, MonthlyInsight insight, String parentId, Integer cardReferenceId){
		// The id is written back onto the insight because buildMerchantValues later reads it as
		// the merchant rows' foreign key.
		insight.setInsightsId(buildMonthlyInsightId(parentId, context));
		
		final ContentValues values = new ContentValues();
		// Column names are decoded at runtime
		int seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(46, "") : "", 629), insight.getInsightsId());
		seed = StringDecoder.replace();
		// Every row is tagged with the current subscriber's credentials from MCSUserModel.
		values.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 32), 16), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(15, ""), 80), insight.getYear());
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(44, "") : "", -71), insight.getMonthNumber());
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(125, "") : "", -1), insight.getMonth());
		seed = StringDecoder.replace();
		// The nested insights and the pending-transaction insights are stored in serialized form
		// through InsightsTypeConverter.
		values.put(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(22, "") : "", -33), InsightsTypeConverter.fromInsights(insight.getInsights()));
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 70) : "", 142), InsightsTypeConverter.fromInsights(insight.getPendingTransactionInsights()));
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 31), 52), parentId);
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 108), -56), cardReferenceId);
		seed = StringDecoder.replace();
		// The spend and count columns come from helpers that return 0 when data is missing, unlike
		// the serialized columns, which may be null.
		values.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(58, ""), 46), getMonthlyNegatedSpend(insight));
		seed = StringDecoder.replace();
		values.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 67), 84), getMonthlyTransactionCount(insight));
		seed = StringDecoder.replace();
		// Transaction ids are stored as one comma-joined string, or null when the month has no
		// nested insights.
		values.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(53, ""), 441), insight.getInsights() == null ? null : StringHelper.join(insight.getInsights().getTransactionIds(), ','));
		seed = StringDecoder.replace();
		// Rows are stamped with the current time in epoch milliseconds.
		values.put(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(37, "") : "", -33), new Date().getTime());
		
		// The counter is incremented only after the row is built, so the id assigned above used
		// the value before this increment.
		monthlyIdCounter++;
		
		return values;
	}
	
	/**
	 * Returns null instead of an empty string when the ids cannot be read, so the column stays
	 * null for missing data.
	 */
	private String getTransactionIdsString(MerchantTypeInsight insight){
		String result = null;
		try{
			if(insight.getInsights() == null){
				result = null;
			}
			else{
				result = StringHelper.join(insight.getInsights().getTransactionIds(), ',');
			}
		}catch(NullPointerException e){}
		
		return result;
	}
	
	private int getMerchantTransactionCount(MerchantTypeInsight insight){
		int result = 0;
		try{
			if(insight.getInsights() == null){
				result = 0;
			}
			else{
				result = insight.getInsights().getNumberOfTransactions();
			}
		}catch(NullPointerException e){}
		
		return result;
	}
	
	/**
	 * Same scheme as the monthly id but with merchant_id_format and its own counter. The parent id
	 * here is the one passed for merchant rows, not the monthly row's id.
	 */
	private String buildMerchantInsightId(String parentId, Context context){
		StringBuilder builder = new StringBuilder();
		builder.append(parentId).append(context.getString(R.string.merchant_id_format)).append(merchantIdCounter);
		
		return builder.toString();
	}
	
	/**
	 * Same sign flip as the monthly version. For example, 40.0 becomes -40.0, and 0.0 stays 0.0.
	 */
	private float getMerchantNegatedSpend(MerchantTypeInsight insight){
		float result = 0;
		try{
			if(insight.getInsights() == null){
				result = 0;
			}
			else{
				result = insight.getInsights().getTotalSpend();
			}
			
			if(Float.valueOf(0.0f).compareTo(result) != 0){
				result *= -1.0f;
			}
		}catch(NullPointerException e){}
		
		return result;
	}
	
	/**
	 * Returns an empty list when the month has no merchant-type insights, so addAll in the caller
	 * adds nothing.
	 */
	private List<ContentValues> buildMerchantValues(Context context, MonthlyInsight monthlyInsight, String parentId){
		final List<ContentValues> values = new ArrayList<ContentValues>();
		
		if(monthlyInsight.getMerchantTypeInsights() != null && !monthlyInsight.getMerchantTypeInsights().isEmpty()){
			for(Object item : monthlyInsight.getMerchantTypeInsights()){
				// Each element must be a MerchantTypeInsight, or the cast throws
				// ClassCastException, which doInBackground does not catch.
				MerchantTypeInsight insight = (MerchantTypeInsight) item;
				insight.setInsightsId(buildMerchantInsightId(parentId, context));
				
				final ContentValues contentValues = new ContentValues();
				// Column names are decoded at runtime
				int seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 9) : "", 1045), insight.getInsightsId());
				seed = StringDecoder.replace();
				// Links the merchant row to its month through the id that buildMonthlyValues has
				// just set on monthlyInsight.
				contentValues.put(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 1), 3009), monthlyInsight.getInsightsId());
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(108, ""), -32), insight.getTypeCode());
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(119, "") : "", 6), getMerchantNegatedSpend(insight));
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 88) : "", 4), getMerchantTransactionCount(insight));
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(104, ""), -60), getTransactionIdsString(insight));
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 83), 567), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 104), 1647), InsightsTypeConverter.fromInsights(insight.getInsights()));
				seed = StringDecoder.replace();
				contentValues.put(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(95, "") : "", 6), new Date().getTime());
				
				values.add(contentValues);
				
				// Incremented per merchant row across every month and card, so merchant ids are
				// numbered 1, 2, 3 and so on for the whole run.
				merchantIdCounter++;
			}
		}
		
		return values;
	}

}
