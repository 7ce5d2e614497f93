/*
 * Reads transaction rows from a cursor on a background thread and turns each row into a
 * transaction object. Each object is filled with a card type label, a card-on-file status and
 * enrichment data, all looked up through content providers. The objects are then arranged into
 * list rows for the transaction screen: headers, separators and items. doInBackground runs
 * loadTransactions, and onPostExecute hands the rows to the listener. Pending transactions inside
 * the timeout come first under their own header, then the rest are sorted by compareByDate and
 * grouped under one header per formatted day. The context must be a TransactionActivity, because
 * every row is created as one of its inner classes.
 */
package com.beltera.mcs.views.transaction;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionActivity;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * The task takes no parameters and reports no progress. Its result is the finished list of rows,
 * or null when there was no usable cursor.
 */
public class TransactionListDataParseTask extends OnDotAsyncTask<Void, Void, ArrayList<BaseActivity.ListItem>>{

	/**
	 * Called from onPostExecute with the built rows. The argument is null when loadTransactions
	 * found the cursor null or closed.
	 */
	public static interface OnTransactionListDataParseListener {
	    public void onTransactionListItemsDataParsed(ArrayList<BaseActivity.ListItem> listItemsList);
	}

	/**
	 * Logs a failure thrown by the listener and failed enrichment parsing.
	 */
	MCSLogger logger = new MCSLogger(); 
    private Context context;
	/**
	 * The task reads this cursor to its end, so running again on the same cursor yields no rows
	 * unless it is moved back first.
	 */
	private Cursor cursor;
	private OnTransactionListDataParseListener listener;
	/**
	 * Raw list of transaction objects that is reused across loads and cleared at the start of each
	 * one.
	 */
	ArrayList transactions;
	/**
	 * Columns requested by every per-transaction enrichment query.
	 */
	private static final String[] enrichmentProjection = new String[]{
        		StringDecoder.replace("", 5),
				StringDecoder.replace("", -3),
				StringDecoder.replace("", 6)
	};

	/**
	 * Looks up the card row by appending the card reference id to the cards provider URI, then
	 * sets the transaction's label to the card type name, a prefix text and the last four
	 * characters of the masked card number.
	 */
	private void fillCardTypeLabel(Context context, OndotTransaction transaction){
        String cardReferenceId = transaction.getCardReferenceId();

	    StringBuilder uriPathBuilder = new StringBuilder();
	    uriPathBuilder.append(CardsProvider.CONTENT_URI);
	    uriPathBuilder.append("");
	    uriPathBuilder.append(cardReferenceId);

	    Uri cardUri = Uri.parse(uriPathBuilder.toString());

	    String[] cardsProjection = new String[2];
        cardsProjection[0] = StringDecoder.substring(28, "");
        cardsProjection[1] = StringDecoder.substring(-81, "");

	    //fetch the card type from the local cache based on the cardId
	    ContentResolver contentResolver = context.getContentResolver();
		Cursor cardCursor = contentResolver.query(cardUri, cardsProjection,
	            null, null, null);

	    // The default group id from resources is kept as the app card type when the query returns
	    // no row.
	    String appCardType = context.getApplicationContext().getString(R.string.app_default_group_id);
	    String cardType = null;

	    if (cardCursor != null) {
	        // If the query returns several rows, the values from the last row are the ones used.
	        while (cardCursor.moveToNext()) {
	        	// Parse the response to extract the cardType
	            cardType = cardCursor.getString(cardCursor.getColumnIndex(StringDecoder.substring(1271, "")));
			    appCardType = cardCursor.getString(cardCursor.getColumnIndex(StringDecoder.substring(1421, "")));
	        }
			if (!cardCursor.isClosed()){
			    cardCursor.close();}
	    }
	    
	    //based on the card type, get the appropriate label to display
	    try {
	    	// For a mask such as "XXXX1234" this takes "1234". A null mask or one shorter than
	    	// four characters throws, and the catch below then leaves the label unset.
	    	String cardId = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length()-4, transaction.getCrdNoMask().length());
	    	String cardTypeLabel = AssetsSingleton.getCardType(context.getApplicationContext(), cardType, appCardType);
    		cardTypeLabel += context.getString(R.string.app_card_number_prefix_text) + cardId;
    		transaction.setCardTypeLabel(cardTypeLabel);
	    }
	    catch(Exception e) {}
	}

	
	/**
	 * Runs off the main thread, and all provider queries happen here.
	 */
	@Override
	public ArrayList<BaseActivity.ListItem> doInBackground(Void... params) {
		
		return loadTransactions();
	}
	
    @Override
    public void onPostExecute(ArrayList<BaseActivity.ListItem> listItemsList) {
    	super.onPostExecute(listItemsList);
    	// An exception thrown by the listener is logged with its message instead of propagating.
    	try {
           if (listener!=null)
    	   listener.onTransactionListItemsDataParsed(listItemsList); 
    	}
    	catch (Exception e) {
			logger.error(StringDecoder.substring(4, ""), StringDecoder.substring(20, "") + e.getMessage());
    	}
    }	 
	
	/**
	 * Orders transactions by date (newest first), then by network flag,
	 * timestamp (newest first) and reference id.
	 */
	private int compareByDate(String datePattern, OndotTransaction trx1, OndotTransaction trx2) {
		// format the transaction date appropriately
		String transactionDate = OndotDateUtils.getLocaleDateFromUTCValue(context.getApplicationContext(), trx1.getTransDate(), datePattern, false);
		// Both dates are formatted with the same pattern, so transactions on the same formatted
		// day compare as equal at the first step.
		String nextTransactionDate = OndotDateUtils.getLocaleDateFromUTCValue(context.getApplicationContext(), trx2.getTransDate(), datePattern, false);

		// The formatted strings are compared with the second one first, so a larger string sorts
		// earlier. Ties then go to the off-network flag in ascending order, then to the raw
		// timestamp with the newest first, then to the reference id in descending order.
		return new CompareToBuilder().append(nextTransactionDate, transactionDate)
    			.append(trx1.getIsOffNetwork(), trx2.getIsOffNetwork())
    			.append(trx2.getTransDate(), trx1.getTransDate()).append(trx2.getTransactionReferenceId(), trx1.getTransactionReferenceId()).toComparison();
	}

	/**
	 * Check if the received OffSet is within the time range we consider valid
	 * 
	 * @param offSet
	 * 
	 * @return true if offset is within the pending valid time, else false
	 */
	private boolean isPendingWithinTimeout(long offSet) {
		// Builds the local end of today, 23:59:59.000. With a configured timeout of 3 days, the
		// cutoff is that moment minus 72 hours, and only timestamps after it count as still
		// pending.
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 0);

		long epochDate = cal.getTimeInMillis();

		long configuredOffset = TimeUnit.DAYS.toMillis(this.context.getResources().getInteger(
				R.integer.app_transaction_pendingTransactionTimeout_value));

		// The offSet must be later than the end of today minus the configured timeout.
		return offSet > epochDate - configuredOffset;
	}
	
	/**
	 * The context is later cast to TransactionActivity, so passing any other Context fails in
	 * loadTransactions.
	 */
	public TransactionListDataParseTask(Context context, Cursor cursor, OnTransactionListDataParseListener listener) {
		this.context = context;
		this.cursor = cursor;
		this.listener = listener;
	}
 
 	private ArrayList loadTransactions() {
      	if (transactions == null)
    	    transactions = new ArrayList<OndotTransaction>();
      	transactions.clear();
      	 
      	// A null result goes straight to the listener through onPostExecute.
      	if (cursor == null || cursor.isClosed())
            return null;
        
		TransactionActivity activity = (TransactionActivity)context;
		
		// Checking isClosed on every pass stops the loop if the cursor is closed while it is being
		// read.
		while ((!cursor.isClosed()) && (cursor.moveToNext())) {
				// Parse the cursor row into a transaction
			final String TRASACTION_ID = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3)));
			OndotTransaction transaction = new OndotTransaction();
			// Each id read here is also passed to the shared TransactionsCurrentValue instance.
			TransactionsCurrentValue.getSharedInstance().setTransactionIdsForBatchRequest(TRASACTION_ID);
			transaction.setTransactionReferenceId(TRASACTION_ID);
			transaction.setTransMerchant(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 6))));
	   	    // The timestamp is stored as text, and a null or non-numeric value becomes 0 through
	   	    // parseLongOrZero.
	   	    transaction.setTransDate(parseLongOrZero(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 6)))));
	   	    // The amount is kept as the string form of a double, so 12.5 becomes "12.5".
	   	    transaction.settransAmount(""+ (cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace("", 5)))));
	   	    transaction.settransStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -13))));
	   	    transaction.settag("");
	   	    transaction.setalertStatus(StringDecoder.replace("", 220));
	   	    transaction.settranCurrency(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 5))));
	   	    transaction.settranType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 885))));
	   	    transaction.setCity(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 40))));
	   	    transaction.settransMerchantAddress("");
	   	    transaction.setcardUsed("");
	   	    transaction.setactNumber("");
	   	    transaction.setpostedDate(Long.MIN_VALUE);
	   	    transaction.setGeneratedAlert("");
	   	    
	   	    // The card reference id is set only when the column exists and the tested value is
	   	    // non-empty. Otherwise it stays at the object's default.
	   	    if (cursor.getColumnIndex(StringDecoder.replace("", 169)) != -1 && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 5))))) {
	   	    	transaction.setCardReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -98))));
        	}
	   	    
	   	    // Disputable is set only for non-empty text, and parseBoolean gives true only for
	   	    // "true", ignoring case.
	   	    String isDisputable = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 4)));
            if(!TextUtils.isEmpty(isDisputable))
                transaction.setDisputable(Boolean.parseBoolean(isDisputable));
            
            String isOffLine = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3)));

            // A missing or empty off-network value is treated as false, which matters because the
            // sort compares this flag.
            if (!TextUtils.isEmpty(isOffLine))
                transaction.setIsOffNetwork(Boolean.parseBoolean(isOffLine));
            else
                transaction.setIsOffNetwork(false);

			transaction.setDisputableInfo(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 5))));
			// The raw value is passed together with the localized yes and no texts.
			transaction.setalertGenerated(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))),this.context.getString(R.string.app_global_yes_text),this.context.getString(R.string.app_global_no_text));
			transaction.settranSubType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -3))));
			transaction.setTransactionGroupId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))));
			transaction.setCountry(TransactionUtils.getCountryName(context, (cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 37)))),(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 28))))));
			transaction.setMccCode(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 64))));
			transaction.setMerchantPostalCode(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 315))));
			transaction.setMerchantType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 130))));
			transaction.setState(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))));
			transaction.setSubscriberLat(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))));
			transaction.setSubscriberLong(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 517))));
			transaction.setSubscriberLocationAccuracy(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 151))));
			transaction.setTransactionLatitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 94))));
			transaction.setTransactionLongitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))));
			transaction.setPostalCodeLatitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 4))));
			transaction.setPostalCodeLongitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -42))));
			transaction.setPostalCodeLocationAccuracy(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -30))));
			transaction.setCardNumberMask(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 5))));

		// The selection limits the enrichment query to rows for this transaction id.
		final String enrichmentSelection = StringDecoder.replace("", 1003) + TRASACTION_ID;
		Uri enrichmentUri = Uri.parse(EnrichmentDataProvider.CONTENT_URI + "");

        // The active and feedback flags are set only when their columns are non-null, so otherwise
        // they keep the CofStatus defaults.
        CofStatus cofStatus = new CofStatus();
		
		if (cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))) != null)
		    cofStatus.setActive(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 1))).equalsIgnoreCase(StringDecoder.replace("", 3)));

		cofStatus.setStatusReason(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 2065))));
		cofStatus.setDetectionReason(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 105))));
		cofStatus.setCofType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 27))));

		if(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 21))) != null)
		    cofStatus.setNeedCofFeedback(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))).equalsIgnoreCase(StringDecoder.replace("", 1311)));

		cofStatus.setMerchantClass(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -88))));
		cofStatus.setMerchantClassId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3))));
		transaction.setCofStatus(cofStatus);
		
		// Runs one cards-provider query per transaction.
		this.fillCardTypeLabel(context, transaction);

		Cursor enrichmentCursor = context.getContentResolver().query(enrichmentUri,enrichmentProjection,
					enrichmentSelection, null, null);

		/*
		 * Fill transaction list item enrichmentData
		 */
			while (enrichmentCursor.moveToNext()) {
			    // Every enrichment row calls setEnrichmentData, so the last row wins, and a null
			    // or unparsable last row replaces an earlier good result with null.
			    String enrichmentData = enrichmentCursor.getString(enrichmentCursor.getColumnIndex(StringDecoder.replace("", 255)));
				EnrichmentData enrichment;
				
    			if (enrichmentData!=null) {
		    	try {
		    	    // The stored text is converted with mapToJSON and then parsed into
		    	    // EnrichmentData with Gson, and any failure is logged.
		    	    enrichment=new Gson().fromJson(OnDotAppUtils.mapToJSON(enrichmentData).toString(), EnrichmentData.class);
		    	}
		    	catch (Exception e) {
					logger.error(StringDecoder.replace("", -38), e.getMessage(), e);
					enrichment=null;
				}
    			}
    			else
    				enrichment=null;
				
				    transaction.setEnrichmentData(enrichment);
			}
			// The enrichment cursor is closed for each transaction before the transaction is added
			// to the list.
			if (!enrichmentCursor.isClosed())
				enrichmentCursor.close();
			transactions.add(transaction);
		}
	    
	    //Arrays for organizing the data	 
	    ArrayList<String> header = new ArrayList<String>();
		// Rows are added in display order: the pending section first, then the dated sections.
		ArrayList<BaseActivity.ListItem> items = new ArrayList<BaseActivity.ListItem>();
		items.clear();

		/*
		 * Process the pending transactions first
		 */
		for (Object trans : transactions){
			OndotTransaction transaction = (OndotTransaction) trans;
			// This first pass runs before sorting, so pending rows keep the cursor's order. The
			// pending header is added once, just before the first qualifying transaction.
			if ((transaction.gettransStatus() != null && transaction.gettransStatus().equalsIgnoreCase(StringDecoder.replace("", -34)))) {
				if (isPendingWithinTimeout(transaction.getTransDate())) {
					if (!header.contains(context.getString(R.string.header_pending_transaction))) {
						header.add(context.getString(R.string.header_pending_transaction));
						items.add(activity.new TransactionHeader(context.getString(R.string.header_pending_transaction),context));
					}
					TransactionActivity.TransactionItem item = activity.new TransactionItem(transaction);
					// contains relies on TransactionItem equality to keep the same transaction
					// from being added twice.
					if (!items.contains(item))
						items.add(item);
				}
			}
		}

		// Organize the rest of the transactions
		ArrayList<String> transactionIdList = new ArrayList<String>();
		String sortDatePattern = StringDecoder.replace("", 31);

		// Sorts the shared list in place. The pending pass above has already finished, so its
		// order is unaffected.
		Collections.sort(transactions, (trx1, trx2) -> compareByDate(sortDatePattern, (OndotTransaction)trx1, (OndotTransaction)trx2));

		for (Object trans : transactions) {
			OndotTransaction transaction = (OndotTransaction) trans;
			transactionIdList.add(transaction.getTransactionReferenceId());
	    	
			// Transactions with this status are left out of the dated sections.
			if (transaction.gettransStatus() != null && transaction.gettransStatus().equalsIgnoreCase(StringDecoder.replace("", 221)))
		        continue;
		    else {
		    	// The header text comes from formatting the timestamp with another pattern. The
		    	// first transaction with a new text adds a separator (only if rows already exist)
		    	// and then its header. For example, after the pending header and one pending item,
		    	// the first dated day gets a separator, its header, then its items.
		    	String transDate = OndotDateUtils.getLocaleDateFromUTCValue(context.getApplicationContext(), transaction.getTransDate(), StringDecoder.replace("", 6),false);
				if (!header.contains(transDate)) {
					header.add(transDate);
					if (!items.isEmpty())
						items.add(activity.new SeparatorItem(context));
					items.add(activity.new TransactionHeader(transDate, context));
				}
				TransactionActivity.TransactionItem item = activity.new TransactionItem(transaction);
				if (!items.contains(item))
					items.add(item);
		    }
		} // End for loop (All transactions)
		
		// Emptied so that no header texts are carried into the next load.
		header.clear();

    	return items;
    }

	/**
	 * Returns 0 for null or non-numeric text, so "12345" gives 12345 and "abc" gives 0.
	 */
	private long parseLongOrZero(String longValue){
		long parsedLong = 0;
		try {
			if (longValue != null)
				parsedLong = Long.parseLong(longValue);
        }
        //values that cannot be parsed fall back to 0 as the timestamp
        catch (NumberFormatException e){
        	
        }
    	return parsedLong;
    }
	
}
