/*
 * Loads and lists the user's recently deposited checks, and starts a new check deposit.
 * requestData calls fetchRecentDeposits, which builds a parameter map from the paging and filter
 * fields and sends it to the deposit controller. The response comes back through onData, which
 * turns each item into a DepositCheckEntry in entries. rebuildRowItems then wraps the entries as
 * DepositEntryItem rows in rowItems, the same list the RecentDepositAdapter reads, so
 * buildUserInterface must create the views and adapter before the first response arrives. A
 * successful return from the capture screen shows a blocking message whose button reloads the list
 * with the current filters.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.RowHelper;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.DepositCheckController;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * DepositCheckRecentList is the 'Deposit Check Recent List' view that displays the recently
 * deposited checks.
 */
public class DepositCheckRecentList extends BaseActivity implements View.OnClickListener{

	public static final String MRDC_CURRANCY_SYM = "";
    
	/**
	 * Overwritten by every parsed entry that carries a currency value, so the last such entry
	 * wins; both the capture intent in onClick and every row's amount in the adapter use this one
	 * value, and it stays empty until a response with a currency arrives.
	 */
	private String currencyCode = "";
    /**
     * Created on the first fetch and then reused, so reloads go through the same controller
     * instance.
     */
    private DepositCheckController depositController;
    
    private ListView recentListView;
    private TextView noRecentDepositText;
    
    /**
     * Handed to the adapter in buildUserInterface; rebuildRowItems clears and refills this
     * instance rather than replacing it, because the adapter keeps its own reference to the
     * original list.
     */
    private ArrayList rowItems;
    /**
     * Parsed deposits in response order; cleared and refilled on each successful response, and
     * only wrapped into rowItems afterwards.
     */
    private ArrayList entries;
    private RecentDepositAdapter rowAdapter;
    
    /**
     * Paging and filter values sent with each request; buildUserInterface resets them all before
     * any fetch, overriding these initial values.
     */
    private int pageIndex = 0;
    private int pageSize = 49;
    /**
     * Decides whether statusFilter is sent: fetchRecentDeposits adds it only when this value
     * matches one specific operation.
     */
    private String opId = StringDecoder.decode("", 16);
    private int statusFilter = -1;
    /**
     * A zero date is never sent, so zero in fromDate or toDate means that end of the range is
     * open.
     */
    private long fromDate = 0;
    private long toDate = 0;
    
    /**
     * Entry point the base activity uses to load data; it simply starts the deposit fetch.
     */
    @Override
    public void requestData() {
        fetchRecentDeposits();
    }
    
    /**
     * Request the recent deposit checks.
     */
    private void fetchRecentDeposits() {
        /*
         * create the controller on first use
         */
        if (depositController == null) {
            depositController = new DepositCheckController(this, this);
        }
        
        // Page index, page size and operation id go into every request; the other entries are
        // added only when their conditions below hold.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode("", 4), pageIndex);
        params.put(StringDecoder.decode("", 6), pageSize);
        params.put(StringDecoder.decode("", 183), opId);
        
        // The status filter is included only for this one operation id, even when statusFilter
        // still holds -1.
        if (opId.equals(StringDecoder.decode("", 66))) {
            params.put(StringDecoder.decode("", 3), statusFilter);
        }
        
        // Only positive dates are sent; for example fromDate 0 and toDate 1700 sends just the
        // upper bound.
        if (fromDate > 0) {
            params.put(StringDecoder.decode("", 1539), fromDate);
        }
        
        if (toDate > 0) {
            params.put(StringDecoder.decode("", 525), toDate);
        }
        
        // The request is asynchronous; the reply is delivered to onData rather than returned here.
        depositController.requestData(StringDecoder.decode("", 99), params);
    }

    @Override
    public void buildUserInterface() {
        
        // Inflates the screen layout and installs it as the main content before any findViewById
        // call below, since those ids live in this layout.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(74, ""));
        View parent = inflater.inflate(R.layout.layout_deposit_check_recent_list, null);
        setMainContent(parent);
        
        LinearLayout newMRCButton = (LinearLayout) findViewById(R.id.linear_layout_add_deposit_check);
        TextView newMRCButtonText = (TextView) findViewById(R.id.txtnewCheck);
        // Screen readers hear the button's visible text followed by the localized link word.
        newMRCButton
                .setContentDescription((newMRCButtonText.getText().toString())
                        + " "
                        + getResources().getString(R.string.link));
        newMRCButton.setOnClickListener(this);
        
        /*
         * recent deposits list and its empty text
         */
        recentListView = (ListView) findViewById(R.id.mRDCRecentList);
        noRecentDepositText = (TextView) findViewById(R.id.txtNoRecentDeposit);
        
        /*
         * custom adapter
         */
		rowItems = new ArrayList();
		// The adapter shares rowItems, so later refills only need notifyDataSetChanged.
		rowAdapter = new RecentDepositAdapter(this, rowItems);
		recentListView.setAdapter(rowAdapter);
		
        /*
         * show the titlebar
         */
        setTitleBar(true, true, false, getResources().getString(R.string.deposit_check));
        // The title bar takes focus and announces it to accessibility services so the screen
        // reader starts at the title.
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(
                    mTitlebarText,
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                
        /*
         * initialize filters and params
         */
        pageIndex = 0;
        pageSize = 49;
        opId = com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(3111, "");
        statusFilter = -1;
        fromDate = 0;
        toDate = 0;
        
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton assetCls = AssetsSingleton.getSharedInstance();
        // The status label table used by getRemoteDepositStatusDisplayLabel; until this runs,
        // every status shows as an empty string.
        labelMaps = assetCls.getAssetsListForCategory(getApplicationContext(), com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(104, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(-5, ""), groupId);
        
        // Sets accessibility traversal so the left icon is reached after the title text.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        
    }
    
    /**
     * Each element is a map holding a status code under one key and its display text under
     * another.
     */
    private List labelMaps = null;

    /**
     * Get the remote deposit status display label from asset labels.
     * 
     * @param statusCode
     * @return the status label
     */
    public String getRemoteDepositStatusDisplayLabel(int statusCode) {
        // Scans labelMaps in order and returns the text of the first map whose code value parses
        // to statusCode; for statusCode 2 with maps whose codes are "1" and "2", the second map's
        // text is returned. A missing key or non-numeric code throws, which is logged and ends the
        // scan with an empty string, as does no match or a null or empty table.
        try {
            if (labelMaps != null && !labelMaps.isEmpty()) {
                for (Iterator iterator = labelMaps.iterator(); iterator
                        .hasNext();) {
                    HashMap labelMap = (HashMap) iterator
                            .next();
                    if (labelMap != null) {
                        if (statusCode == Integer.valueOf(labelMap.get(StringDecoder.decode("", -64))
                                .toString()).intValue()) {
                            return labelMap.get(StringDecoder.decode("", 32))
                                    .toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(StringDecoder.decode("", 1769),
                    e.getMessage());
        }
        return "";
    }
	
	@Override
	public void onClick(View v) {
	    // Only the new-check button is handled here.
	    if (v.getId() == R.id.linear_layout_add_deposit_check) {
	    	String groupId = getApplicationContext().getString(R.string.app_default_group_id);
			Intent intent = new Intent(this, DepositCheckCaptureHome.class);
			// Passes the display currency derived from currencyCode, which is empty if no response
			// has set it yet.
			intent.putExtra(StringDecoder.decode("", 3), OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext(),currencyCode,groupId));
			// Request code 1111 is the value onReceiveActivityResult checks to detect a finished
			// capture.
			getStartActivityForResultWrapper().launch(intent, 1111,this);
		}
	}

	@Override
	public void onData(Map<String, Object> data) {
	    /*
	     * check inputs
	     */
	    if (data == null) {
	        return;
	    }
		/*
		 * init content
		 */
		if (entries == null) {
		    entries = new ArrayList();
		}
		
		// The response is split into its result map and its operation id, which decides how the
		// callback is handled.
		Map result = getResponseData(data);
		String opId = getOpId(data);
		// This operation id triggers the app's resume handling and returns without touching the
		// deposit list.
		if (opId.equalsIgnoreCase(StringDecoder.decode("", 493))) {
		    callRequiredApisOnAppResumeFromBackground(false);
		    return;
		} else if (opId.equals(StringDecoder.decode("", -9)) || opId.equalsIgnoreCase(StringDecoder.decode("", 4)) || opId.equalsIgnoreCase(StringDecoder.decode("", 82))) {
		    return;
		}
		
		if (result == null) {
            return;
        }
		// The error code is read as the string form of one value and parsed; if a
		// ClassCastException occurs, the value under a second key is cast to Integer instead. A
		// non-numeric string throws NumberFormatException, which is not caught here.
		int errorCode = 0;
		try {
		    errorCode = Integer.parseInt(result.get(StringDecoder.decode("", 10))
                        .toString());
		} catch (ClassCastException e) {
		    errorCode = (Integer) result.get(StringDecoder.decode("", 6));
		}
        // Only error code 0 replaces the list; any other code keeps entries and the shown rows as
        // they were, because rebuildRowItems runs only inside this branch.
        if (errorCode == 0) {
		    entries.clear();
		    // The deposit list is read from the whole callback map, not from result; a missing
		    // list leaves entries empty, so the empty-deposit text is shown.
		    List listDepositMRDC = (List) data.get(StringDecoder.decode("", 3));
		    if (listDepositMRDC != null) {
		        for (Iterator iterator = listDepositMRDC.iterator(); iterator
                        .hasNext();) {
                    Map itemMRDC = (Map) iterator.next();
                    if (itemMRDC != null) {
                        // These casts expect each value to be present with this exact type; a
                        // missing numeric value unboxes null and throws, which ends parsing of the
                        // whole response.
                        int typeId = (Integer) itemMRDC.get(StringDecoder.decode("", 3481));
                        String groupId = itemMRDC.get(StringDecoder.decode("", 156)).toString();
                        int checkType = (Integer) itemMRDC.get(StringDecoder.decode("", 23));
                        // The bank name is a content provider lookup keyed by the check type, done
                        // once per entry.
                        String bankName = queryAssetLabel(checkType);
                        String refNumber = itemMRDC.get(StringDecoder.decode("", 36)).toString();
                        // Stays 0.0 when the amount key is absent or its value does not parse; a
                        // parse failure is logged and the entry is still added.
                        double amount = 0.0;
                        if (itemMRDC
                                .containsKey(StringDecoder.decode("", 2115))) {
                            try {
                                amount = Double.parseDouble(
                                                itemMRDC.get(
                                                        StringDecoder.decode("", 109))
                                                        .toString());
                            } catch (Exception ex) {
                                logger.error(StringDecoder.decode("", -118), ex.getMessage());
                            }
                        }
                        
                        // currency code
                        if (itemMRDC
                                .containsKey(StringDecoder.decode("", 2035))) {
                            // Each entry with a currency value overwrites the activity-wide code,
                            // so with mixed currencies the last entry decides how all rows are
                            // shown.
                            currencyCode =  itemMRDC.get(
                                    StringDecoder.decode("", 229)).toString();
                        }
                        // ----end of currency code


                        long time = (Long) itemMRDC.get(StringDecoder.decode("", 196));
                        int statusCode = (Integer) itemMRDC.get(StringDecoder.decode("", 28));
                        // Starts from a default label and takes the first of two optional values
                        // that is present.
                        String label = StringDecoder.decode("", 21);
                        if (itemMRDC.containsKey(StringDecoder.decode("", 23))) {
                            label = itemMRDC.get(StringDecoder.decode("", 14)).toString();
                        } else if (itemMRDC.containsKey(StringDecoder.decode("", 207))) {
                            label = itemMRDC.get(StringDecoder.decode("", -16)).toString();
                        }
                        
                        // Every entry gets the same channel text, the mobile remote deposit
                        // string.
                        String channel = getResources().getString(R.string.mobile_remote_deposit);
                        DepositCheckEntry entry = new DepositCheckEntry()
                                                .withTypeId(typeId)
                                                .withGroupId(groupId)
                                                .withCheckType(checkType)
                                                .withReferenceNumber(refNumber)
                                                .withAmount(amount)
                                                .withTimestamp(time)
                                                .withStatusCode(statusCode)
                                                .withLabel(label)
                                                .withChannel(channel)
                                                .withBankName(bankName);
                                                
                        // Entries keep the order the server sent them in.
                        entries.add(entry);
                    }
                }
		      }
	    // Rows are rebuilt only after the whole list is parsed, so the adapter never sees a
	    // half-built list.
	    rebuildRowItems();
	  }
	}

	/**
	 * Rebuilds rowItems by wrapping each entry in a DepositEntryItem, notifies the adapter, then
	 * shows the list or the empty text depending on whether any row exists.
	 */
	private void rebuildRowItems() {
	    try{
	    if (rowItems == null) {
	        rowItems = new ArrayList();
	    }
    	rowItems.clear();
    	if (entries != null && !entries.isEmpty()) {
    	    DepositCheckEntry entry;
    	    DepositEntryItem item;
    	    for (Iterator iterator = entries.iterator(); iterator
                    .hasNext();) {
                entry = (DepositCheckEntry) iterator
                        .next();
                item = new DepositEntryItem(entry);
                rowItems.add(item);
            }
    	}
    	rowAdapter.notifyDataSetChanged();
    	
    	// An empty result hides the list and shows the no-recent-deposit text, and the reverse
    	// when at least one row exists.
    	if (!rowItems.isEmpty()) {
    	    recentListView.setVisibility(View.VISIBLE);
            noRecentDepositText.setVisibility(View.GONE);
        } else {
            recentListView.setVisibility(View.GONE);
            noRecentDepositText.setVisibility(View.VISIBLE);
        }
        }catch (Exception ex){}
	}
	
    // get the display label for an asset ID from the account provider
	private String queryAssetLabel(int assetId) {
        
        // Returned as is when the query yields no cursor or no rows.
        String label = "";

        String[] projection = new String[]{com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(2079, ""),
                                            com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(35, ""),
                                            com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(767, ""),
                                            com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(-1, ""),
                                            com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(12, "")};
        
        long asset_id = assetId;
        StringBuilder uri = new StringBuilder();
        // The content URI is the provider's base URI with the asset id appended.
        uri.append(AccountProvider.CONTENT_URI).append("").append(asset_id);
        Cursor cursor = this.getContentResolver().query(Uri.parse(uri.toString()),
                        projection, 
                        null,
                        null, 
                        null);
        if (cursor != null) {
            // Every row recomputes the label from its bank code and group id, so with several rows
            // the last row's label is returned.
            while (cursor.moveToNext()) {
                String bankcode = cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(1677, "")));
                String groupID = cursor.getString(cursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(86, "")));
                label = getDisplayLabelFromAsset(getApplicationContext(), bankcode, com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(5, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(1073, ""),groupID);
            }
            // The cursor is closed here after reading.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return label;
    }
    
    /**
     * Delegates to the app's asset label helper and returns an empty string if it throws.
     */
    public static String getDisplayLabelFromAsset(Context context, String bankCode, String assetTypeCode, String assettypeminor, String groupId) {
        try {
            return OnDotAppUtils.getDisplayLabelFromAsset(context, bankCode, assetTypeCode, assettypeminor, groupId);
        } catch (Exception ex) {}
        return "";
    }

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode,
			Intent data) {
	    // Only the capture screen's request code with RESULT_OK shows the message; every other
	    // result is only passed on to the base class.
	    if (requestCode == 1111) {
	        if (resultCode == Activity.RESULT_OK) {
	            // Pressing the message's first button refetches the deposits with the current
	            // filter fields; an exception from the fetch is caught and discarded.
	            DialogClickListener listener = new DialogClickListener(){
                    @Override
                    public void onButton1Click() {
                        try{
                            reloadDeposits(DepositCheckRecentList.this);
                        } catch (Exception ex) {
                        }
                    }                
                };
                OnDotDialogUtils.showBlockingMessage(this, listener, getString(R.string.check_processing),
                                    getString(R.string.depositPosted),
                                    getString(R.string.app_global_ok_text),
                                    null,
                                    null);
	        } 
	    }
	    // The base class receives every result, including the ones handled above.
	    super.onReceiveActivityResult(requestCode, resultCode, data);
	}
	
    /**
     * Static route to the private fetch, reusing whatever paging and filter values the activity
     * currently holds.
     */
    public static void reloadDeposits(DepositCheckRecentList controller) {
        controller.fetchRecentDeposits();
    }

    /**
     * Lets the inner adapter read the activity's last seen currency code.
     */
    public static String getCurrencyCodeOf(DepositCheckRecentList list) {
        return list.currencyCode;
    }

    /**
     * After each resume the base class is asked to refocus the title bar, passing 500L, matching
     * the accessibility focus set in buildUserInterface; exceptions from either call are caught
     * and discarded.
     */
    @Override
    public void onPostResume() {
        try{
            super.onPostResume();
            super.requestTitleBarFocus(500L);
        }catch (Exception ex) {
        }
        
    }
    
    /**
     * Interface ListItem.
     */
    public interface ListItem {
        /**
         * getView checks this to tell header rows from deposit rows.
         */
        boolean isListHeader();
    }
    
    /**
     * Class DepositEntryItem.
     */
    public class DepositEntryItem implements ListItem {
        /**
         * The entry whose fields getView copies into the row's text views.
         */
        DepositCheckEntry entry;

        public DepositEntryItem(DepositCheckEntry entry) {
            super();
            this.entry = entry;
        }

        public DepositCheckEntry getEntry() {
            return entry;
        }

        /**
         * Deposit rows are never headers, so getView always takes the deposit path for them.
         */
        @Override
        public boolean isListHeader() {
            return false;
        }
    }
    
    /**
     * Class DepositCheckEntry.
     */
    public class DepositCheckEntry {
        
        /**
         * Plain value holder filled by the chained with methods in onData; each with method calls
         * the matching setter and returns this.
         */
        int typeId;
        String groupId;
        int checkType;
        String referenceNumber;
        double amount;
        long timestamp;
        int statusCode;
        String label;
        String channel;
        String bankName;
        

        public void setTypeId(int call_typeId) {
            this.typeId = call_typeId;
        }


        public void setGroupId(String call_groupId) {
            this.groupId = call_groupId;
        }


        public void setCheckType(int call_checkType) {
            this.checkType = call_checkType;
        }


        public String getReferenceNumber() {
            return referenceNumber;
        }


        public void setReferenceNumber(String call_referenceNumber) {
            this.referenceNumber = call_referenceNumber;
        }


        public double getAmount() {
            return amount;
        }


        public void setAmount(double call_amount) {
            this.amount = call_amount;
        }


        public long getTimestamp() {
            return timestamp;
        }


        public void setTimestamp(long call_timestamp) {
            this.timestamp = call_timestamp;
        }


        public int getStatusCode() {
            return statusCode;
        }


        public void setStatusCode(int call_statusCode) {
            this.statusCode = call_statusCode;
        }


        public String getLabel() {
            return label;
        }


        public void setLabel(String call_label) {
            this.label = call_label;
        }


        public void setChannel(String call_channel) {
            this.channel = call_channel;
        }


        public String getBankName() {
            return bankName;
        }


        public void setBankName(String call_bankName) {
            this.bankName = call_bankName;
        }

        /**
         * Each with method returns this so onData can build an entry in a single expression.
         */
        public DepositCheckEntry withTypeId(int typeId) {
            setTypeId(typeId);
            return this;
        }
        
        public DepositCheckEntry withGroupId(String groupId) {
            setGroupId(groupId);
            return this;
        }
        
        public DepositCheckEntry withCheckType(int checkType) {
            setCheckType(checkType);
            return this;
        }
        
        public DepositCheckEntry withReferenceNumber(String referenceNumber) {
            setReferenceNumber(referenceNumber);
            return this;
        }
        
        public DepositCheckEntry withAmount(double amount) {
            setAmount(amount);
            return this;
        }
        
        public DepositCheckEntry withTimestamp(long timestamp) {
            setTimestamp(timestamp);
            return this;
        }
        
        public DepositCheckEntry withStatusCode(int statusCode) {
            setStatusCode(statusCode);
            return this;
        }
        
        public DepositCheckEntry withLabel(String label) {
            setLabel(label);
            return this;
        }
        
        public DepositCheckEntry withChannel(String channel) {
            setChannel(channel);
            return this;
        }
        
        public DepositCheckEntry withBankName(String bankName) {
            setBankName(bankName);
            return this;
        }
    }
    
    /**
     * RecentDepositAdapter
     */
    public class RecentDepositAdapter extends BaseAdapter {
        
        Context context;
        /**
         * The same list object as the activity's rowItems, cast to ArrayList, so clearing and
         * refilling rowItems changes what this adapter shows.
         */
        ArrayList items;
        LayoutInflater inflater;

        /**
         * The inflater is fetched once here and reused for every row in getView.
         */
        public RecentDepositAdapter(Context context, List items) {
            this.context = context;
            this.items = (ArrayList) items;
            inflater = (LayoutInflater) context
                    .getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(615, ""));
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // Returns the row count, or 0 if reading the list throws, for example when items is
            // null.
            try{
                return this.items.size();
            } catch (Exception ex) {}
            return 0;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Always null; getView reads rows straight from items instead.
            return null;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // Always 0, so rows carry no stable ids.
            return 0;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            /*
             * get a holder
             */
            ListItem item = (ListItem) items.get(position);
            
            if (item.isListHeader()) {
                RowHelper.bindHeader((DepositCheckRecentList.ListItem) item);
                throw null;
            }
            
            // Every non-header row is treated as a deposit row.
            DepositEntryItem depositItem = (DepositEntryItem) item;
            /*
             * found
             */
            convertView = inflater.inflate(R.layout.row_deposit_check_recent_list,
                    null);
            
            // A fresh row view is inflated on every call and convertView is not reused; the entry
            // is stored as the tag so the row's data can be read back from the view.
            convertView.setTag(depositItem.getEntry());
            TextView descriptionTxt = (TextView) convertView
                    .findViewById(R.id.description);
            TextView statusTxt = (TextView) convertView
                    .findViewById(R.id.status);
            TextView amountTxt = (TextView) convertView
                    .findViewById(R.id.amount);
            TextView dateTxt = (TextView) convertView
                    .findViewById(R.id.date);
            TextView confirmnTxt = (TextView) convertView
                    .findViewById(R.id.confirmation);
            // Shows the to label, the bank name in lowercase under the default locale, and the
            // reference number; a bank "FIRST BANK" with reference "42" reads as the label, "first
            // bank", then "42". An empty bank name leaves two spaces between label and number.
            descriptionTxt.setText(getString(R.string.label_to) + " " + depositItem.getEntry().getBankName().toLowerCase(Locale.getDefault()) + " "
                    + depositItem.getEntry().getReferenceNumber());
            // Status text comes from the asset label table and is empty when the code is unknown
            // or the table is not loaded.
            String stepMessage = getRemoteDepositStatusDisplayLabel(depositItem.getEntry().getStatusCode());
            statusTxt.setText(stepMessage);

            /*
             * amount
             */
            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            // Every row is formatted with the activity-wide currency code, not with a currency
            // stored on its own entry.
            amountTxt.setText(OnDotAppUtils.getAmount(context,Double.valueOf(depositItem.getEntry().getAmount()),OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext(),getCurrencyCodeOf(DepositCheckRecentList.this),groupId)));

            /*
             * date
             */
            dateTxt.setText(OndotDateUtils.getDateString(depositItem
                    .getEntry().getTimestamp(),
                    StringDecoder.decode("", 6)));
            
            // The confirmation field shows the label chosen in onData, or its default when neither
            // optional value was present.
            confirmnTxt.setText(depositItem.getEntry().getLabel());
         
            return convertView;
        }
    }
	
}
