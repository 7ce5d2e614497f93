/*
 * Shows a list of tags from a string-array resource as toggle rows, keeps one of them selected,
 * and sends the chosen tag for the current transaction to the server. populateTags rebuilds the
 * shared tags list with only the chosen position marked, and TagAdapter redraws its rows from that
 * list. A touch on a toggle sets userTouching before its checked-change or click listener runs, so
 * only user actions rebuild the list, not the setChecked calls made while rows are bound. The
 * action button calls validateAndSendRequest, and the reply comes back through onData into
 * handleResult, which either shows a message or finishes with result 100.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionEditViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.TransactionsCurrentValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created in buildUserInterface before the first populateTags call, because populateTags ends
	 * by notifying this adapter.
	 */
	private TagAdapter adapter;
	/**
	 * Set by the row touch listener and read by onTagToggled, so that checked changes caused by
	 * binding rows in getView are ignored.
	 */
	private boolean userTouching = false;
	public static final int TAG_ACTIVITY_SUCCESS = 111;

    /**
     * Raw list of TransactionTag, rebuilt by populateTags and read by position in the adapter and
     * in validateAndSendRequest.
     */
    ArrayList tags = new ArrayList();
	/**
	 * Decides whether a back press asks to save or leaves at once.
	 */
	boolean hasChanges = false;
	/**
	 * Kept in a field so that every row binds the same listener instance.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, isChecked) -> onTagToggled(compoundButton, isChecked);

	/**
	 * Shows a blocking dialog: the first button sends the current selection, and the second closes
	 * the screen without sending. Runtime exceptions from either action are swallowed.
	 */
	private void showExitConfirmation() {
		showBlockingMessage(new DialogClickListener() {

			@Override
			public void onButton1Click() {
				try { validateAndSendRequest(); }
				catch (RuntimeException e) {
				}
			}

			@Override
			public void onButton2Click() {
				try { finish(); }
				catch (RuntimeException e) {
				}
			}

		}, Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value), getString(R.string.app_global_confirmSaveChanges_text),
				Integer.parseInt("") != 0 ? null : getString(R.string.app_global_yes_text),
				getString(R.string.app_global_no_text), null);
	}

	/**
	 * Static accessor that lets code holding the activity set the touch flag.
	 */
	public static void setUserTouching(TagListActivity tagListActivity2, boolean isUserTouching) { tagListActivity2.userTouching = isUserTouching; }

	/**
	 * Static entry point that rebuilds the list with the given position selected.
	 */
	public static void selectTag(TagListActivity tagListActivity2, int position) {	tagListActivity2.populateTags(position); }

	/**
	 * Acts only while userTouching is set; other checked changes, such as setChecked during row
	 * binding, pass through with no effect.
	 */
	private void onTagToggled(CompoundButton compoundButton, boolean isChecked) {
		try {
			if (userTouching) {
              if(Integer.parseInt("") == 0){
                  hasChanges = true;
                  userTouching = false;
                }
              // The toggle's tag holds its row position, set in getView, so rebuilding the list
              // with that position selected clears every other row and behaves like a radio group.
              populateTags((Integer) compoundButton.getTag());
            }
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Handle the response data.
	 */
	private void handleResult(Map<String, Object> data) {
		// Looks up a nested response map and parses its status code: -1 and 2 show the server
		// message, 0 sets result 100 and closes the screen, and any other code does nothing.
		int seed = StringDecoder.substring();
		if (data.containsKey(StringDecoder.substring(6, seed * 3 % seed == 0 ? "" : StringDecoder.substring(63, ""))))
		{
			int mapSeed = StringDecoder.substring();
			Map<String, Object> jsonMap = (Map<String, Object>) data.get(StringDecoder.substring(131, mapSeed * 4 % mapSeed == 0 ? "" : StringDecoder.substring(114, "")));

			int codeSeed = StringDecoder.substring();
			switch (Integer.parseInt(jsonMap.get(StringDecoder.substring(6, codeSeed * 4 % codeSeed != 0 ? StringDecoder.replace("", 39) : "")).toString()))
			{
			 case -1:
			 case 2:
				showResultMessage(jsonMap);
				break;
			 case 0:
					setResult(100);
					finish();
					break;
	       }
	   }
	}

	/**
	 * Display a message contained in a response.
	 * 
	 * @param jsonMap
	 */
	private void showResultMessage(Map<String, Object> jsonMap)
	{
		// First tries a plain text entry; if it is present, non-null and non-empty, it is shown as
		// a toast and the method returns. Otherwise it falls back to an error-code entry.
		int seed = StringDecoder.replace();
		if (jsonMap.containsKey(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(28, ""), 90))) {
			int valueSeed = StringDecoder.replace();
			if (jsonMap.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(75, ""), 104)) != null) {
				int textSeed = StringDecoder.replace();
				if (jsonMap.get(StringDecoder.replace(textSeed * 3 % textSeed == 0 ? "" : StringDecoder.replace("", 83), 209)).toString().length() > 0) {
					int messageSeed = StringDecoder.replace();
					Object message = jsonMap.get(StringDecoder.replace(messageSeed * 2 % messageSeed == 0 ? "" : StringDecoder.replace("", 117), 40));
					BaseActivity activity = this;
					String text = null;
					if (Integer.parseInt("") != 0) {
						activity = null;
					} else {
						text = message.toString();
					}
					activity.showToast(text, false);
					return;
				}
			}
		}

		int errorSeed = StringDecoder.replace();
		if (jsonMap.containsKey(StringDecoder.replace(errorSeed * 2 % errorSeed == 0 ? "" : StringDecoder.replace("", 112), 96))) {
			int errorValueSeed = StringDecoder.replace();
			if (jsonMap.get(StringDecoder.replace(errorValueSeed * 4 % errorValueSeed != 0 ? StringDecoder.substring(64, "") : "", 6)) != null)
			{
				// The error code is turned into displayable text through the shared assets
				// instance.
				AssetsSingleton assets = AssetsSingleton.getSharedInstance();
				int messageCodeSeed = StringDecoder.replace();
				String dynamicMessage = assets.getDisaplaybleMessage(this, jsonMap.get(StringDecoder.replace(messageCodeSeed * 4 % messageCodeSeed == 0 ? "" : StringDecoder.replace("", 88), 83)).toString(), null);

				// Replace content in the dynamic message, if necessary
				int argumentsSeed = StringDecoder.replace();
				if (jsonMap.containsKey(StringDecoder.replace(argumentsSeed * 3 % argumentsSeed == 0 ? "" : StringDecoder.replace("", 4), 3)))
				{
					int placeholderSeed = StringDecoder.replace();
					// Arguments are substituted only when the response carries them and the
					// message text contains the placeholder; otherwise the text is shown
					// unchanged.
					if (dynamicMessage.contains(StringDecoder.replace(placeholderSeed * 4 % placeholderSeed == 0 ? "" : StringDecoder.replace("", 56), -5)))
					{
						int valuesSeed = StringDecoder.replace();
						dynamicMessage = AssetsSingleton.getDynamicMessageText(dynamicMessage, jsonMap.get(StringDecoder.replace(valuesSeed * 2 % valuesSeed == 0 ? "" : StringDecoder.replace("", 105), 38)));
					}
				}

				showToast(dynamicMessage, false);
			}
		}

	}
	/**
	 * Build the list of available tags, with proper 'selected' state for each.
	 * 
	 * @param selected
	 */
	private void populateTags(int selected) {
		Resources resources;
    	if(Integer.parseInt("") != 0){
          resources = null;
        } else {
          tags.clear();
          resources = getResources();
        }

        // Every call rebuilds the list from the resource, so selection state lives only in the new
        // TransactionTag objects. For example, with four titles and selected 2, the flags are
        // false, false, true, false; a value outside the array's range leaves no tag selected.
        String[] tagsArray = resources.getStringArray(R.array.array_item_tags);
        
        for(int i = 0; i < tagsArray.length; i++) {
        	boolean isSelected = (i == selected);
        	tags.add(Integer.parseInt("") != 0 ? null : new TransactionTag(tagsArray[i], isSelected));
        }
        
        // Redraws the rows so that their toggles and accessibility text match the rebuilt list.
        adapter.notifyDataSetChanged();
	}

	/**
	 * Static accessor used by the adapter to attach the shared listener to each row toggle.
	 */
	public static CompoundButton.OnCheckedChangeListener getCheckedChangeListener(TagListActivity tagListActivity2)  {
		return tagListActivity2.checkedChangeListener;
	}
	
	@SuppressLint("RestrictedApi")
	@Override
	public void buildUserInterface() {
		int seed = StringDecoder.replace();
		String inflater = seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 22);
		if (Integer.parseInt("") == 0) {
			inflater = StringDecoder.replace(inflater, 6);
		}
        // Gets the system LayoutInflater under a service name produced by StringDecoder.
        LayoutInflater inflater2 = (LayoutInflater)getSystemService(inflater);
        View Content = inflater2.inflate(R.layout.layout_tag_list, null);
        setMainContent(Content);
        setTitleBar(true, Integer.parseInt("") == 0, false, getString(R.string.tag_title));

		ListView listView = findViewById(R.id.Summarylistview);
		Button submitButton = findViewById(R.id.submit_button);
		// The adapter must exist before populateTags is called below.
		adapter = new TagAdapter(this);
		listView.setAdapter(adapter);

		BaseBundle extras = getIntent().getExtras();
		int keySeed = StringDecoder.replace();
		String indexKey = keySeed * 4 % keySeed == 0 ? "" : StringDecoder.replace("", 73);
		// BaseBundle.getInt returns 0 when the key is absent, so the first tag is selected by
		// default.
		int index = extras.getInt(Integer.parseInt("") == 0 ? StringDecoder.replace(indexKey, 55) : indexKey);
		populateTags(index);

		if(Integer.parseInt("") == 0){
        // The action button sends the request through onClick. Focus goes to the title first, and
        // the action button is placed after the list in the accessibility order. The separate
        // submit button is excluded from focus and accessibility.
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        submitButton.setFocusable(false);
		submitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mTitlebarText.requestFocus();
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mActionButton.setAccessibilityTraversalBefore(R.id.titlebar_text);
        mActionButton.setAccessibilityTraversalAfter(R.id.Summarylistview);
        }
      }

	  /**
	   * Maps a row position to the value sent to the server: 0 gives 0, 1 gives 1, 2 gives 2 and 3
	   * gives 4, so positions 1 to 3 each set a single bit. Any other position gives 0.
	   */
	  public int getTagBitmapValue(int position)
	  {
		int tagValue = 0;

		switch (position)
		{
		case 0:
			tagValue = 0;
			break;
		case 1:
			tagValue = 1;
			break;
		case 2:
			tagValue = 2;
			break;
		case 3:
			tagValue = 4;
			break;
		}
		return tagValue;
	}

	@Override
	public void onBackPressed(){
      try{
      // With unsaved changes, the back press is replaced by the save confirmation dialog; runtime
      // exceptions are swallowed.
      if (hasChanges)
		{
			showExitConfirmation();
		}
		else
			super.onBackPressed();}
        catch(RuntimeException e){
      }
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's action button triggers sending.
		if (v.getId() == R.id.action_button)
			validateAndSendRequest();
	}
	/**
	 * Notification that data was received.
	 */
	@Override
	public void onData(Map<String, Object> data) {
		boolean valid;
		
		// Null responses are ignored.
		if (data == null) {
			return;
		}
		
		// When the response's operation id does not pass the inherited session check, its payload
		// is handled here.
		valid = isValidSession(getOpId(data));
		
		if (!valid) {
			// Handle all other responses.
			handleResult(data);
		}
	}
	
	/**
     * Execute after the activity has been resumed. Request focus for the title bar.
     */
    @Override
    public void onPostResume()
    {
    	try{
    	super.onPostResume();
    	
    	// Moves focus back to the title bar after resume, passing a delay of 500.
    	super.requestTitleBarFocus(500L);}
    	catch(RuntimeException e){
    	}
    }
	
	@Override
	public void requestData() {
	    // Only creates the controller; no request is sent here.
	    if(controller == null) {    
	        controller = new TransactionEditViewController(this, this);			    
	    }
	}

	public void validateAndSendRequest() {
		// The controller is created here too, so sending works even if requestData has not run.
		if (controller == null) {    
			controller = new TransactionEditViewController(this, this);			    
		}
		
		// Get the current tag value
		int position = 0;
		// Takes the first selected tag; if none is selected, position stays 0, which maps to tag
		// value 0.
		for(int i = 0; i < tags.size(); i++) {
			TransactionTag tag = (TransactionTag)tags.get(i);
			
			if(tag.isTagSelected()) {
				position = i;
				break;
			}
		}
		
		// Build request
		int intTag = getTagBitmapValue(position);
		// The request carries the current transaction's reference id and time, the tag value and a
		// constant 2, under keys produced by StringDecoder.
		Map<String, Object> params = new HashMap<String, Object>();
		int referenceSeed = StringDecoder.substring();
 		params.put(StringDecoder.substring(51, referenceSeed * 2 % referenceSeed == 0 ? "" : StringDecoder.substring(10, "")), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
		int timeSeed = StringDecoder.substring();
		params.put(StringDecoder.substring(6, timeSeed * 4 % timeSeed != 0 ? StringDecoder.substring(2, "") : ""), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
		int tagSeed = StringDecoder.substring();
		params.put(StringDecoder.substring(36, tagSeed * 2 % tagSeed != 0 ? StringDecoder.substring(10, "") : ""), intTag);
		int typeSeed = StringDecoder.substring();
		params.put(StringDecoder.substring(134, typeSeed * 5 % typeSeed == 0 ? "" : StringDecoder.replace("", 79)), 2);

		BaseViewController requestController = Integer.parseInt("") != 0 ? null : controller;
		int requestSeed = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
		// The controller delivers the response back to this activity through onData.
		requestController.requestData(StringDecoder.substring(-74, requestSeed * 3 % requestSeed != 0 ? StringDecoder.substring(62, "") : ""), params);
	}
	
	/**
	 * Holds a title and its selection flag; selection is changed by rebuilding the list, not by
	 * changing these objects.
	 */
	public class TransactionTag {
    	String title;
    	boolean selected;
    	
    	public TransactionTag(String title, boolean selected) {
    		this.title = title;
    		this.selected = selected; 
    	}
    	
    	public String getTagTitles() {
    		return title;
    	}

		public boolean isTagSelected() {
    		return selected;
    	}
    }
	
	/**
	 * Stored as the row view's tag so that recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
    	protected TextView label;
		protected ToggleButton checkBox;
    }

    public class TagAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	private Activity activity;
    	
    	public TagAdapter(Activity context) {
    		this.activity = context;
            this.inflater = LayoutInflater.from(activity);
    	}

    	@Override
		public int getCount() {
    		try{
    			return tags.size();
    		}
    		catch(RuntimeException e){
    			return 0;
    		}
    	}

    	@Override
		public Object getItem(int position) {
    		return null;
    	}

    	@Override
		public long getItemId(int position) {
    		return 0;
    	}
    	
        /**
         * Returns false so the touch is not consumed and the toggle still handles its click and
         * checked change.
         */
        private boolean onRowTouched(View v, MotionEvent event) {
        	try{userTouching = true;}
        	catch(RuntimeException e){
        	}
        	return false;
        }
    	
    	private void onRowClicked(View v) {
      	if(Integer.parseInt("") == 0){
    			hasChanges = true;
    			userTouching = false;
          }
        // Rebuilds the list with the clicked row's position as the only selection.
        populateTags((Integer) v.getTag());
      }
    	
    	@Override
		public View getView(int position, View convertView, ViewGroup parent) {
    		// Reuses convertView when given, so every field and listener below is set again on
    		// each bind.
    		ViewHolder holder = null; 
    		View vi = convertView;
    		
    		if(vi == null) {
    			holder = new ViewHolder();
    			inflater = activity.getLayoutInflater();
                vi = inflater.inflate(R.layout.row_transaction_tag_list, null);
                holder.label = (TextView)vi.findViewById(R.id.label);
                holder.checkBox = (ToggleButton)vi.findViewById(R.id.checkbox);
                vi.setTag(holder);
            } else {
            	holder=(ViewHolder)vi.getTag();
            }
    	
    		TransactionTag tag = (TransactionTag) tags.get(position);
    		String labelText = tag.getTagTitles();
    		if(labelText != null) {
    			holder.label.setText(((TransactionTag) tags.get(position)).getTagTitles());
    		}

    		boolean isChecked = ((TransactionTag) tags.get(position)).isTagSelected();
    		// A recycled toggle still has the shared checked listener attached, so this setChecked
    		// can fire onTagToggled; the userTouching check there keeps it from rebuilding the
    		// list.
    		holder.checkBox.setChecked(isChecked);
    		// The position stored here is read back by both the checked-change and click handlers.
    		holder.checkBox.setTag(position);
    		holder.checkBox.setOnCheckedChangeListener(getCheckedChangeListener(TagListActivity.this));
    		holder.checkBox.setOnClickListener(v->onRowClicked(v));
			holder.checkBox.setOnTouchListener((v, event) -> onRowTouched(v, event));

    		// a11y
	      	Resources resources = null;

    		// The label's description combines the title with the checked or unchecked string,
    		// while the toggle itself describes only the title.
    		if(holder.checkBox.isChecked()) {
    			StringBuilder sb = new StringBuilder();
    			sb.append(((TransactionTag) tags.get(position)).getTagTitles());
    			sb.append(" ");
    			resources = activity.getResources();
    			sb.append((resources.getString(R.string.toggle_checked)));
    			holder.label.setContentDescription(sb.toString());
    			holder.checkBox.setContentDescription(((TransactionTag) tags.get(position)).getTagTitles());
    		}
    		else {
    			StringBuilder sb = new StringBuilder();
    			sb.append(((TransactionTag) tags.get(position)).getTagTitles());
    			sb.append(" ");
    			resources = activity.getResources();
    			sb.append((resources.getString(R.string.toggle_unchecked)));
    			holder.label.setContentDescription(sb.toString());
    			holder.checkBox.setContentDescription(((TransactionTag) tags.get(position)).getTagTitles());
    		}
    		
    		return vi;
    	}

        
    }
}
