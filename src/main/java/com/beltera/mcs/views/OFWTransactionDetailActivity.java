/*
 * Shows a swipeable pager of transaction summaries read from OFWTransactionsProvider, and lets the
 * user open a dispute dialog for the page being viewed. onCreate starts loader 0. onCreateLoader
 * builds a CursorLoader, and onLoadFinished hands its cursor to updateData, which turns each row
 * into an OndotTransaction, attaches a new adapter and posts refreshCurrentTransaction. That
 * method moves the pager to the id held in the shared OFWTransactoinsCurrentValue object, which
 * buildUserInterface fills from the intent. The fraud and valid buttons launch
 * OFWTransDisputeDialogActivity with request code 1001; its result goes through
 * onReceiveActivityResult into updateTransactionState, which sends a request through the
 * controller, and onData handles controller replies.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.OfwTransactionViewController;
import com.beltera.mcs.database.OFWTransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OFWTransactoinsCurrentValue;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.widgets.DetailsPageNumberIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// extended :-
// - BaseActivity : for title bar
// - OnClickListener :for click events
public class OFWTransactionDetailActivity extends BaseActivity
		implements  View.OnClickListener {

	public static final String DISPUTE_TRANSACTION_TYPE ="";
	/**
	 * Shows one page per transaction; updateData gives it a new adapter after every non-empty
	 * load.
	 */
	private  ViewPager pager;
	/**
	 * Holds OndotTransaction elements in cursor order. The same list instance is passed to every
	 * adapter and refilled by updateData, so list positions match pager positions.
	 */
	private ArrayList transactions;
	/**
	 * Builds one summary page per list position. Pages are not recycled: instantiateItem inflates
	 * a new view each time and destroyItem removes it.
	 */
	public class OFWTransactionPagerAdapter extends PagerAdapter {
		// member data
		// ArrayList : list of transactions
		// Context : context used to get the LayoutInflater
		ArrayList transactions;
		/**
		 * Both fields refer to the objects passed in; the list is the activity's own list, not a
		 * copy.
		 */
		Context context;

		// constructor
		public  OFWTransactionPagerAdapter(Context context,ArrayList  transactions ){
			this.context = context;
			this.transactions = transactions;
		}

		/**
		 * The object received here is the view that instantiateItem returned, since that view is
		 * used as the page key.
		 */
		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			try{
				collection.removeView((View) view);
			}catch (NullPointerException ex){

			}
		}
		@Override
		public int getCount() {
			// A null list gives a count of 0 through the caught NullPointerException.
			try{
				return transactions.size();
			}catch (NullPointerException ex){

			}
			return 0;

		}

		/**
		 * Each text field is set only when its transaction value is non-null, so missing data
		 * leaves the layout's own text in place.
		 */
		@Override
		public Object instantiateItem(ViewGroup collection, int position) {

			// get LayoutInflater from context
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(StringDecoder.substring(64,""));

			// get Transaction view by inflating layout
			View row = inflater.inflate(
					R.layout.item_transaction_summary, null);
			row.setTag(position);

			// show alert image if transaction has a status
			if(((OndotTransaction) transactions.get(position)).gettransStatus() != null){
				// get alert image from activity
				int alertImageId = OFWTransactionDetailActivity.this.getAlertIcons();
				// The status icon comes from the outer activity's getAlertIcons and is shown only
				// when the transaction has a status.
				row.findViewById(R.id.txn_alert_type).setBackgroundResource(alertImageId);
			}
			// -if transaction amount exist set transaction amount in view
			if(((OndotTransaction) transactions.get(position)).gettransAmount() != null){
				String amount = ((OndotTransaction) transactions.get(position)).gettransAmount();
				amount=amount.replace("", "");
				// A non-numeric amount string makes parseDouble throw NumberFormatException, which
				// is not caught here. A numeric amount is formatted with the transaction's
				// currency by OnDotAppUtils.getAmount.
				Double amountInDouble = Double.parseDouble(amount);
				TextView amountTxt = ((TextView) row.findViewById(R.id.txn_amount));
				String currency = ((OndotTransaction) transactions.get(position)).gettranCurrency();
				amountTxt.setText(OnDotAppUtils.getAmount(getApplicationContext(), amountInDouble, currency));
			}

			// -if transaction place exist set transaction place in view
			if(((OndotTransaction) transactions.get(position)).getTransMerchant() != null) {
				((TextView) row.findViewById(R.id.txn_place)).setText(((OndotTransaction) transactions.get(position)).getTransMerchant());
			}
			// -set transaction address only if city, state and country all exist
			if( ((OndotTransaction) transactions.get(position)).getCity() != null
					&& ((OndotTransaction) transactions.get(position)).getState() != null
					&& ((OndotTransaction) transactions.get(position)).getCountry() != null){

				// The address is shown only when city, state and country are all present; the
				// three parts are joined with two separator strings from StringDecoder.
				StringBuilder txtAddress = new StringBuilder();
				txtAddress.append( ((OndotTransaction) transactions.get(position)).getCity() )
						.append( StringDecoder.substring(1525,"") )
						.append( ((OndotTransaction) transactions.get(position)).getState() )
						.append( StringDecoder.substring(1,"") )
						.append( ((OndotTransaction) transactions.get(position)).getCountry() );
				((TextView) row.findViewById(R.id.txn_address)).setText((txtAddress.toString()));
			}

			// set Transaction description
			if(((OndotTransaction) transactions.get(position)).getTranDescription() != null) {
				((TextView) row.findViewById(R.id.txn_desc_header)).setText(((OndotTransaction) transactions.get(position)).getTranDescription());
			}

			// set credit card number
			if(((OndotTransaction) transactions.get(position)).getCrdNoMask() != null) {
				((TextView) row.findViewById(R.id.txn_card_no)).setText(((OndotTransaction) transactions.get(position)).getCrdNoMask());
			}

			// set account number
			if(((OndotTransaction) transactions.get(position)).getAccountNumberMask() != null) {
				((TextView) row.findViewById(R.id.txn_account_no)).setText(((OndotTransaction) transactions.get(position)).getAccountNumberMask());
			}

			// set transaction date
			// -if transaction has date
			if(((OndotTransaction) transactions.get(position)).getTransDateString() != null)
			{
				// The check is on the string form of the date, but the value formatted is the long
				// from getTransDate. It is passed to OndotDateUtils.getLocaleDateFromUTCValue with
				// a pattern string and true.
				String date_time= OndotDateUtils.getLocaleDateFromUTCValue(getApplicationContext()
						, ((OndotTransaction) transactions.get(position)).getTransDate()
						, StringDecoder.substring(-23,""), true) ;
				((TextView) row.findViewById(R.id.txn_date)).setText(date_time);
			}

			// These three sections are hidden on every detail page, whatever the transaction
			// holds.
			row.findViewById(R.id.layout_alert_genrated).setVisibility(View.GONE);
			row.findViewById(R.id.tap_here).setVisibility(View.INVISIBLE);
			row.findViewById(R.id.mainPanel).setVisibility(View.GONE);

			collection.addView(row, 0);
			// The returned view is the page key that isViewFromObject compares by identity.
			return row;
			
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Set in buildUserInterface only when the intent carries it, and passed to getMessageContent
	 * in onData; otherwise it stays null.
	 */
	private String transactionId;
	private  DetailsPageNumberIndicator pageIndicator;
	private  OFWTransactionPagerAdapter pagerAdapter;

	//OnPageChange Listener
	private ViewPager.OnPageChangeListener pageChangeListener = new OFWTransactionPageChangeListener(this);


	/**
	 * Only loader 0 is started (see onCreate). Its cursor rebuilds the transaction list; any other
	 * id is ignored.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader,
			Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		int id = loader.getId();
		switch (id) {
		// get data from cursor and update list item
		case 0:
			updateData(cursor);
			break;
		default:
			break;
		}
	}

	// refresh current transaction
	private void refreshCurrentTransaction(){
		// Must run only while the list is non-empty, because it calls get on the found position;
		// updateData posts it only in that case. It moves the pager to the stored id without
		// animation, then copies that transaction's memo and attachment flag into the shared
		// current-value object.
		OFWTransactoinsCurrentValue currentValue = OFWTransactoinsCurrentValue.getSharedInstance();
		String transactionId = currentValue.getCurrentTransactionId();
		ArrayList transactions = this.transactions;
		int currentTransactionPos = findTransactionPosition(transactionId, transactions);
		pager.setCurrentItem(currentTransactionPos, false);

		currentValue = OFWTransactoinsCurrentValue.getSharedInstance();
		transactions = this.transactions;
		currentValue.setCurrentMemo(((OndotTransaction)
				transactions.get(currentTransactionPos)).getMemo());

		currentValue = OFWTransactoinsCurrentValue.getSharedInstance();
		transactions = this.transactions;
		currentValue.setHaveAttachment(((OndotTransaction)
				transactions.get(currentTransactionPos)).haveAttachment());
	}

	// transaction position
	private int findTransactionPosition(String transactionId, ArrayList transactions)
	{
		// Ids are compared as ints, so "007" matches "7". Integer.parseInt throws
		// NumberFormatException for a null or non-numeric id. Example: if the stored id is "42"
		// and the element at index 3 has reference id "42", the result is 3.
		for(Object element: transactions)
		{
			OndotTransaction transaction = (OndotTransaction) element;
			String tempTxnId = transaction.getTransactionReferenceId();
			int tempTxId = Integer.parseInt(tempTxnId);
			int txId = Integer.parseInt(transactionId);

			if(tempTxId==txId)
				return transactions.indexOf(transaction);
		}

		// When no id matches, the result is position 0, so the pager shows the first transaction.
		return 0;
	}

	// parse long date value from string
	private long parseDateValue(String longValue)
	{
		// Turns the stored date text into a long, for example "1700000000000" becomes
		// 1700000000000L. Non-numeric text throws NumberFormatException, which this catch does not
		// handle.
		try
		{
			if(longValue!=null)
			{
				return Long.parseLong(longValue);
			}
			return Long.parseLong("");
		}
		catch (NullPointerException e) {
			return 0L;
		}
	}

	// get list of transaction including current
	public static ArrayList getTransactionList(OFWTransactionDetailActivity context)
	{
		// Returns the activity's live list, so callers see later reloads and can change it.
		return context.transactions;
	}
	/**
	 * Inflates the main layout, saves the selected transaction id in the shared object and wires
	 * the buttons. It also attaches an adapter over an empty list, so the pager and indicator have
	 * an adapter before the loader returns rows.
	 */
	@Override
	public void buildUserInterface() {

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(

				StringDecoder.substring(-11,"")

		);

		setMainContent(inflater.inflate(R.layout.layout_ofw_transaction_detail, null));
		OFWTransactoinsCurrentValue currentValue  = OFWTransactoinsCurrentValue.getSharedInstance();

		Intent intent = getIntent();
		// refreshCurrentTransaction, onClick and deleteLocalData all read this stored id later.
		currentValue.setCurrentTransactionId(intent.
				getStringExtra(StringDecoder.substring(3,"")));

		pager = (ViewPager) findViewById(R.id.myViewPager);

		pageIndicator = (DetailsPageNumberIndicator) findViewById(R.id.page_indicator);
		
		// fraud button
		Button onDotCallButton = (Button)findViewById(R.id.button_fraud);
		// Both buttons share onClick, which tells them apart by view id.
		onDotCallButton.setOnClickListener(this);
		
		// valid button
		Button refreshButton = (Button)findViewById(R.id.button_valid);		
		refreshButton.setOnClickListener(this);

		// Set the adapter
		transactions = new ArrayList();
		pagerAdapter = new OFWTransactionDetailActivity.OFWTransactionPagerAdapter(
				this,transactions );
		// The adapter is set before the indicator is bound to the pager and told to refresh its
		// count.
		pager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(pager);
		pageIndicator.notifyDataSetChanged();
		pageIndicator.setOnPageChangeListener(pageChangeListener);

		this.setTitleBar(true, true, false,getString(R.string.ofw_txn_title));

		if(getIntent().hasExtra(StringDecoder.substring(141,""))
				&& getIntent().getStringExtra
				(StringDecoder.substring(6,""))!=null) {
				transactionId = getIntent().getStringExtra
						(StringDecoder.substring(74,""));
		}
	}


	// Loader manager
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Loader 0 uses this activity as its callbacks. initLoader reuses an existing loader with
		// the same id instead of creating a new one.
		super.onCreate(savedInstanceState);
		LoaderManager.getInstance(this).
				initLoader(0, null, this);
		
	}

	/**
	 * The 19 columns asked of the provider; each column read by name in updateData must be in this
	 * list.
	 */
	static final String[] projection=new String[]{ StringDecoder.replace("",245),
			StringDecoder.replace("",44),StringDecoder.replace("",5),StringDecoder.replace("",10),
			StringDecoder.replace("",6),StringDecoder.replace("",851),StringDecoder.replace("",21),
			StringDecoder.replace("",693),StringDecoder.replace("",40),StringDecoder.replace("",6),
			StringDecoder.replace("",21),StringDecoder.replace("",5),StringDecoder.replace("",-66),
			StringDecoder.replace("",4),StringDecoder.replace("",-14),StringDecoder.replace("",4),
			StringDecoder.replace("",102),StringDecoder.replace("",4),StringDecoder.replace("",4)};

	/**
	 * Only id 0 gets a CursorLoader; any other id gives null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
		try{
			Loader<Cursor> loader = null;
			switch (loaderId) {
				// Returns a new CursorLoader
				case 0:
					Intent intent = getIntent();
					String itemSelected=intent.getStringExtra(StringDecoder.substring(-32,""));
					Intent intent1 = getIntent();
					String userName=intent1.getStringExtra(StringDecoder.substring(98,""));
					Uri uri=null;
					// With both extras present, the whole provider URI is queried; otherwise the
					// selected item is appended to CONTENT_URI.
					if(itemSelected!=null && userName!=null)
					{
						uri=OFWTransactionsProvider.CONTENT_URI;				
					}
					else
					{
						uri  = Uri.parse(OFWTransactionsProvider.CONTENT_URI+
								""+itemSelected);
					}

					// No selection or selection args are given, only a sort order string.
					loader = new CursorLoader(this,
							uri, projection, null, null,
							StringDecoder.substring(5,"")
					);
					break;
				default:
					break;
			}
			return loader;
		}
		catch (NullPointerException ex){

		}
		return null;
	}


	/**
	 * Nothing is released here because updateData copies every row into OndotTransaction objects,
	 * so no view keeps a reference to the cursor.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {		
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onReceiveActivityResult(requestCode, resultCode, data);
		// Request code 1001 is the code onClick uses for both buttons. Missing extras arrive as
		// -1, -1 and Long.MIN_VALUE and are passed on unchanged.
		if(requestCode==1001 && resultCode==RESULT_OK)
		{
			// get details from data
			int transStatus=data.getIntExtra(
					StringDecoder.replace("",154),-1);
			String memo =data.getStringExtra(
					StringDecoder.replace("",5));
			int securityCode= data.getIntExtra(
					StringDecoder.replace("",31),-1);
			long refrenceNoLong =data.getLongExtra(
					StringDecoder.replace("",111),Long.MIN_VALUE);

			// The long read from the result is passed as updateTransactionState's fourth
			// parameter, oldTransactionTime.
			updateTransactionState(transStatus,memo,securityCode,refrenceNoLong);

		}
	}

	@Override
	public void onResume() {
		try{
			super.onResume();
			this.setProgressBarVisibility(View.GONE,View.GONE,View.VISIBLE,null);	
		}catch(NullPointerException ex){
			
		}
	}
	/**
	 * A null map or null response data ends handling at once. Status 2 shows the message with
	 * false, status 0 shows it with true, and any other status does nothing.
	 */
	@Override
	public void onData(Map<String,Object> outMap) {
		if (outMap == null) {
			return;
		}
		Map<String,Object> responseData = getResponseData(outMap);
		if (responseData == null) {
			return;
		}
		String opId = getOpId(outMap); // Get opration Id

		if (isValidSession(opId)) return;
		
		// Get Message content
		String txnId = transactionId;
		String strMessage = getMessageContent(responseData, txnId);

		// Get Code
		int statusCode = getStatusCode(responseData); // Get status code

		// Status code 2
		if (statusCode == 2) {
				// An empty message shows no toast.
				if (strMessage.length() > 0) {
					showToast(strMessage, false); 
				}
			}
		// Status code 0
		else	if (statusCode == 0) {
			if (strMessage.length() > 0) {
				showToast(strMessage, true);	
			}
			if(opId.equalsIgnoreCase(StringDecoder.substring(31,"")))
			{											
				// After a status-0 reply for this one operation id, the current transaction's
				// local row is removed from the provider.
				deleteLocalData();	
			}
		}
	}
	/**
	 * Deletes provider rows using a selection string with two arguments. The first argument is the
	 * current transaction id and the second is the subscriber credentials, each wrapped in single
	 * quotes by getSingleQuotedString. Their order must match the selection text.
	 */
	public void deleteLocalData(){	
		// delete local data of the current transaction
		Uri uri = OFWTransactionsProvider.CONTENT_URI;
		String selection = StringDecoder.substring(183,
				"");
		String[] selectionArgs = new String[2];
		OFWTransactoinsCurrentValue transactionsValue=OFWTransactoinsCurrentValue.getSharedInstance();
		selectionArgs[0]=OnDotAppUtils.getSingleQuotedString(transactionsValue.getCurrentTransactionId());
		selectionArgs[1]=OnDotAppUtils.getSingleQuotedString(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
		getContentResolver().delete(uri, selection, selectionArgs);							
	}
	/**
	 * Always returns the same drawable id. The adapter unboxes the result into an int.
	 */
	public Integer getAlertIcons(){	
		try{
			return R.drawable.findus_overlay_close;
		}catch(NullPointerException ex){

		}
		return null;
	}
	@Override
	public void onClick(View v) {
		try{
			String currentTransactionId = OFWTransactoinsCurrentValue.getSharedInstance().getCurrentTransactionId();
			// The id is parsed before the button check, so every click parses it.
			long txReferenceId = Long.parseLong(currentTransactionId);
			long oldTransactionTime = OFWTransactoinsCurrentValue.getSharedInstance().getCurrentTransactionTime();

			// start Transaction dispute  activity
			if (v.getId() == R.id.button_fraud) {
				Intent intent = new Intent(this, OFWTransDisputeDialogActivity.class);
				intent.putExtra(StringDecoder.replace("",-10),1);
				intent.putExtra(StringDecoder.replace("",3),txReferenceId);
				intent.putExtra(StringDecoder.replace("",245), oldTransactionTime);
				getStartActivityForResultWrapper().launch(intent, 1001, this);
			} else if (v.getId() == R.id.button_valid) {
				Intent intent = new Intent(this, OFWTransDisputeDialogActivity.class);
				intent.putExtra(StringDecoder.replace("",6),2);
				intent.putExtra(StringDecoder.replace("",170),txReferenceId);
				intent.putExtra(StringDecoder.replace("",4), oldTransactionTime);
				getStartActivityForResultWrapper().launch(intent, 1001, this);
			}

		}
		catch (NullPointerException ex){

		}
	}

	/**
	 * Creates the controller on first use, then sends one request. The request map holds a
	 * single-element list, and that element is a map of the four values given.
	 */
	public void updateTransactionState(int newTransactionState
			, String dispute, int securityCode, long oldTransactionTime)
	{
		if(this.controller ==null){
			this.controller = new  OfwTransactionViewController (this, this);//  get controller
		}
		// Structure of the request: requestData maps one key to transList, and transList holds
		// only transInfo.
		Map<String, Object> requestData = new HashMap<String, Object>();
		List<Map<String, Object>> transList = new ArrayList<Map<String,Object>>();
		Map<String, Object> transInfo = new HashMap<String, Object>();
		transInfo.put(StringDecoder.replace("",377), securityCode);
		transInfo.put(StringDecoder.replace("",74), oldTransactionTime);
		transInfo.put(StringDecoder.replace("",3), dispute);
		transInfo.put(StringDecoder.replace("",51), newTransactionState);
		transList.add(transInfo);
		requestData.put(StringDecoder.replace("",5), transList);
		controller.requestData(StringDecoder.replace("",95), requestData);
	}

	/**
	 * Rebuilds the list from each cursor row by looking up columns by name, then swaps in a fresh
	 * adapter.
	 */
	public void updateData(Cursor cursor)
	{		
		if(transactions == null){
			transactions = new ArrayList();
		}
		// The list is cleared first, so a reload replaces the old rows instead of adding to them.
		transactions.clear();
       // A null cursor leaves the list empty and keeps the current adapter.
       if (cursor != null) {
    	    while (cursor.moveToNext()) { 		
    			OndotTransaction transactionSetValue=new OndotTransaction();  
    			transactionSetValue.setTransactionReferenceId(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",35))));
    			transactionSetValue.settransStatus(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",3))));
    			transactionSetValue.settransAmount(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",30))));
    			transactionSetValue.setTransMerchant(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",119))));
    			transactionSetValue.settranCurrency(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",42))));
    			transactionSetValue.setCity(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",-80))));
    			transactionSetValue.setState(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",4))));
    			transactionSetValue.setCountry(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",23))));
    			transactionSetValue.setTranDescription(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",3))));
    			transactionSetValue.setCardNumberMask(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",1))));
    			transactionSetValue.setAccountNumberMask(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",-7))));    			
			    // The transaction date and the posted date both go through parseDateValue.
			    transactionSetValue.setTransDate(parseDateValue(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",4)))));
			    transactionSetValue.setpostedDate(parseDateValue(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",4)))));    			   
    			// The alert flag is given the localized yes and no texts alongside the raw column
    			// value.
    			transactionSetValue.setalertGenerated(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",67))),
    			getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text));
    			transactionSetValue.settag(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",765))));
    			transactionSetValue.setMemo(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",-45))));	
    			transactionSetValue.setHaveAttachment(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",5))));
    			transactionSetValue.setTransactionGroupId(cursor.getString(
                               cursor.getColumnIndex(StringDecoder.replace("",3))));

    			transactions.add(transactionSetValue);
    	          }
    	   // An empty result keeps the current adapter; only a non-empty result gets a new one.
    	   if(!transactions.isEmpty())
    	   {
    		   pagerAdapter = new OFWTransactionDetailActivity.OFWTransactionPagerAdapter
				   (this, transactions);
		       pager.setAdapter(pagerAdapter);
		       pageIndicator.notifyDataSetChanged(); 
		       // With zero or one transaction the indicator is made visible; with more, its
		       // visibility is left unchanged.
		       if(transactions.size()<=1)
		       {
		    	   pageIndicator.setVisibility(View.VISIBLE); 
		       }

		       // Posting to the main looper delays the pager move until the current message
		       // finishes, after the new adapter has been attached.
		       new Handler(Looper.getMainLooper()).post(() -> { //update view
				   refreshCurrentTransaction();
			   });
    	   }
       }}

	/**
	 * Only makes sure the controller exists; no request is sent.
	 */
	@Override
	public void requestData() {
		if(this.controller==null){
			this.controller = new  OfwTransactionViewController (this, this);
			// get controller
			}
		}

		/**
		 * Creates the controller on first use, then sends a request with the integer values 0 and
		 * 49 under two keys, using an operation name from StringDecoder.
		 */
		public void sendOfwTransactionsRequest() {
				if(this.controller==null){
				this.controller = new OfwTransactionViewController(this, this);
				//get controller
				}
				Map<String, Object> requestData = new HashMap<String, Object>();
				requestData.put(StringDecoder.substring(97,""), 0);
				requestData.put(StringDecoder.substring(6,""), 49);
				controller.requestData(StringDecoder.substring(26,""), requestData);
		}

	}
