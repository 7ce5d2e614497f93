package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class displays app and legal help menu items.
 */
public class AppHelpMenuActivity extends BaseActivity{

	/** Holds reference to the list view. */
	private ListView settingsList;

	/** Holds the menu items to be populated. */
	ArrayList menuItems;	

	/** Holds the list adapter. */
	ListAdapter adapter;

	/** This holds the requested subsection. */
	String requestedSection = "";

	/** Handles clicks on the menu items. */
	AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

	@SuppressWarnings("deprecation")
	private void buildMenu(){

		menuItems = new ArrayList();

		// Legal header
		HeaderItem legalHeader = new HeaderItem(getString(R.string.app_setting_legalOption_text),this);
		menuItems.add(legalHeader);

		// Terms and conditions
		RowItem termsConditions = new RowItem(getResources().getString(R.string.menu_terms_conditions),this);
		menuItems.add(termsConditions);			

		// Privacy policy
		RowItem privacyPolicy = new RowItem(getResources().getString(R.string.menu_privacy_policy),this);
		menuItems.add(privacyPolicy);			

		// Help
		HeaderItem help = new HeaderItem(getString(R.string.app_setting_helpOption_text),this);
		SystemConfig systemConfig=SystemConfig.getSharedInstance(getApplicationContext());
		if(systemConfig.isFeatureEnable(StringDecoder.substring(5,""))) {
			menuItems.add(new SeparatorItem(this));
			menuItems.add(help);

			RowItem email_us = new RowItem(getResources().getString(R.string.menu_send_app_info),this);
			menuItems.add(email_us);		
		}

		((ListView)settingsList).setAdapter((MenuAdapter) (adapter = new MenuAdapter(this, menuItems)));
	}

	@Override
	public void buildUserInterface() {

		// Get the Activity's LayoutInflater and inflate the settings layout.
		final LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(170,""));
		View view = (View) inflater.inflate(R.layout.layout_settings, null);

		// Set main content.
		setMainContent(view);

		// Set title bar.
		setTitleBar(true, true, true, getString(R.string.menu_legal_and_help));

		// Disable right icon accessibility.
		mIconRight.setImportantForAccessibility(2);
		mIconRight.setFocusable(false);

		// Get the settings list view.
		settingsList = (ListView) findViewById(R.id.settings_list);

		settingsList.setOnItemClickListener(itemClickListener);		
		settingsList.setImportantForAccessibility(2);

		// Get intent.
		Intent intent = getIntent();

		// Get requested section.
		requestedSection = intent.getStringExtra(StringDecoder.substring(130,""));

		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);

	}

	@Override
	public void requestData() {}

	@Override
	public void onData(Map<String, Object> param) {
		if(param == null)return;
		String opid=getOpId(param);
		if(opid.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("",6))) callRequiredApisOnAppResumeFromBackground(false);
	}

	@Override
	public void onPostResume() {
		try {
			super.onPostResume();

			// Request focus on the title bar after a delay.
			super.requestTitleBarFocus(1000L);
		} catch (ArrayIndexOutOfBoundsException e) {}
	}

	@Override
	public void onResume() {
		try {
			super.onResume();

			// Build menu.
			buildMenu();
		} catch (ArrayIndexOutOfBoundsException e) {}
	}

	/**
	 * Custom list adapter that shows the legal and help menu items along 
	 * with their section headers and separator.
	 */
	public class MenuAdapter extends BaseAdapter {
		Context context;
		List items;

		public MenuAdapter(Context context, List items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			try {
				return items.size();
			} catch (ArrayIndexOutOfBoundsException e) {}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Get list item at that position.
			ListItem item = (ListItem) items.get(position);

			// Check if list item is not null.
			if (item != null) {

				// Check if list item is for a header.
				if (item.isHeader()) {

					// Get header view.
					HeaderItem headerItem = (HeaderItem)item;
					convertView = headerItem.getView();

					convertView.setOnClickListener(null);
					convertView.setOnLongClickListener(null);
					convertView.setLongClickable(false);

					// Set accessibility delegate.
					ViewCompat.setAccessibilityDelegate(convertView, 
							new AccessibilityDelegateCompat() {
						@Override
						public void onPopulateAccessibilityEvent(
								View host, AccessibilityEvent event) {
							try {
								// Disable click listener.
								host.setClickable(false);
							} catch (RuntimeException e) {}
						};
					});
				}

				// Check if the list item has separator.
				else if (item.showSeparator()) {

					// Get separator item view.
					SeparatorItem separatorItem = (SeparatorItem) item;
					convertView = separatorItem.getView();

					convertView.setOnClickListener(null);
					convertView.setOnLongClickListener(null);
					convertView.setLongClickable(false);
					convertView.setImportantForAccessibility(2);
				}

				// List item.
				else {
					RowItem rowItem = (RowItem) item;
					convertView = rowItem.getView();
				}
			}
			return convertView;
		}
	}

	/**
	 * Class to generate the style for separator. 
	 */
	public class SeparatorItem  extends BaseListItem {

		/**
		 * Constructor for menu separator item.
		 */
		public SeparatorItem(Context context) {
			super(context);
			showSeparatorFlag = true;
		}                                                                               

		/**
		 * This method returns a row view for the separator item.
		 * 
		 * @return View of the separator item.
		 */
		@Override
		public View getView() {

			// Get context.
			Context context=this.context;
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("",4));
			View view = mInflater.inflate(R.layout.separator_list_views,
					null);
			return view;
		}
	}

	/**
	 * Class to generate the style for menu rows.
	 */
	public class RowItem extends BaseListItem {

		/**
		 * Constructor for list item with specified label.
		 */
		public RowItem(String text, Context context) {
			super(text, context);
			listItem = true;
		}

		/**
		 * Returns the label for the menu item.
		 * @return The label for the menu item.
		 */
		public String getLabel() {
			return getTitle();
		}      

		/**
		 * This method returns a row view for the specified menu item.
		 * 
		 * @return View of the menu item.
		 */
		@Override
		public View getView() { 

			View view; TextView title;

			// Get context.
			Context context=this.context;
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(StringDecoder.substring(70,""));
			view = mInflater.inflate(R.layout.row_app_settings_item_list,
					null);
			title = (TextView) view.findViewById(R.id.title);
			title.setText(getTitle());	

			// Add content description.
			title.setContentDescription(getTitle() + " " + context.getResources().getString(R.string.link));

			title.setClickable(false);		

			return view;
		}
	}

	/**
	 * Class to generate the style for section header.
	 */
	public class HeaderItem  extends BaseListItem {

		/**
		 * Constructor for HeaderItem with specified title.
		 */
		public HeaderItem(String title,Context context) {

			super(title, context);
			header = true;
		}                                                                               

		/**
		 * This method returns the title view for the header item.
		 * 
		 * @return Title view of the header item.
		 */
		@Override
		public View getView() {

			// Get context.
			Context context=this.context;
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(StringDecoder.substring(777,""));
			View view = mInflater.inflate(R.layout.textview_list_header, null);

			TextView title = (TextView)view.findViewById(R.id.title);
			title.setText(getTitle());

			return title;
		}
	}
}
