/*
 * Runs a settings screen where the user turns weekly and monthly email notifications on or off. A
 * cursor loader with id 0 reads the stored flags from SubscriberProvider, and onLoadFinished
 * copies them into the two toggles through updateToggles. Tapping a row flips its toggle. Tapping
 * the action button makes submitSettings send the toggle states through a
 * DeviceSettingViewController, and onData handles the reply.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.DeviceSettingViewController;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.Map;

import util.StringHelper;

/**
 * The view fields are bound in buildUserInterface and stay null until it runs. onClick,
 * updateToggles and submitSettings all read them, so those methods depend on that binding.
 */
public class EmailNotificationSettings extends BaseActivity implements View.OnClickListener {
	private ToggleButton weeklyToggle;
	private ToggleButton monthlyToggle;
	private LinearLayout weeklyLayout;
	private LinearLayout monthlyLayout;
	private TextView weeklyTitle;
	private TextView monthlyTitle;
	
	/**
	 * These hold the last flags read from the provider and start as false. A row with a null or
	 * empty column leaves the earlier value in place instead of resetting it.
	 */
	private boolean weeklyEnabled;
	private boolean monthlyEnabled;

	// Definition of the contract being used for the query to return subscriber details
	static final String[] PROJECTION;

	static {
		int firstSeed = StringDecoder.substring();
		String firstColumn = StringDecoder.substring(28,
				firstSeed * 2 % firstSeed != 0 ? StringDecoder.replace("", 2) : "");
		int secondSeed = StringDecoder.substring();
		String secondColumn = StringDecoder.substring(115,
				secondSeed * 4 % secondSeed != 0 ? StringDecoder.replace("", 51) : "");
		int thirdSeed = StringDecoder.substring();
		PROJECTION = new String[] {
				firstColumn, secondColumn,
				StringDecoder.substring(-18,
						thirdSeed * 5 % thirdSeed != 0 ? StringDecoder.substring(14, "") : "")
		};
	}
	
	/**
	 * Only a non-null cursor from loader 0 is processed. Boolean.parseBoolean gives true only for
	 * "true" in any letter case, so "TRUE" enables a flag but "yes" or "1" disables it.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished(loader, data);
		
		// Process the results from the Content Provider
		if (data != null && loader.getId() == 0) {
			// moveToNext starts before the first row. An empty cursor therefore never calls
			// updateToggles, and the toggles keep their layout defaults.
			while(data.moveToNext()) {
				// Get the stored values
				int weeklySeed = StringDecoder.substring();
				String weeklyVar = data.getString(data.getColumnIndex(StringDecoder.substring(-26,
						weeklySeed * 5 % weeklySeed != 0 ? StringDecoder.replace("", 33) : "")));
				if (!StringHelper.isNullOrEmpty(weeklyVar)) {
					weeklyEnabled = Boolean.parseBoolean(weeklyVar);
				}
				
				int monthlySeed = StringDecoder.substring();
				String monthlyVar = data.getString(data.getColumnIndex(StringDecoder.substring(4,
						monthlySeed * 4 % monthlySeed == 0 ? "" : StringDecoder.substring(31, ""))));
				if (!StringHelper.isNullOrEmpty(monthlyVar)) {
					monthlyEnabled = Boolean.parseBoolean(monthlyVar);
				}
				
				// This runs once per row, so with several rows the last row decides what the
				// toggles show.
				updateToggles(weeklyEnabled, monthlyEnabled);
			}
		}
	}
	
	/**
	 * Reads the live toggle states, not the stored fields, so any flips the user has not saved are
	 * what gets sent. OnDotApiUtils.getBitmapValue turns subscriptionBits into a single integer
	 * that travels beside the settings map.
	 */
	private void submitSettings() {
		int[] subscriptionBits = new int[1];
		int[] targetBits = null;
		int bitIndex = 1;
		if (!(Integer.parseInt("") != 0)) {
			targetBits = subscriptionBits;
			bitIndex = 0;
		}
		targetBits[bitIndex] = 12;
		int bitmapSubscriptionInt = OnDotApiUtils.getBitmapValue(subscriptionBits);
		
		Map<String, Object> params = null;
		if (!(Integer.parseInt("") != 0)) {
			params = new HashMap<String, Object>();
		}
		Map<String, Object> settingsData = new HashMap<String, Object>();
		
		// The two booleans go into this subscription map. That map is nested in settingsData,
		// which sits next to the bitmap integer in params.
		Map<String, Object> subscription = new HashMap<String, Object>();
		// This local shadows the field of the same name, so submitting does not change the stored
		// flag that onLoadFinished keeps.
		boolean weeklyEnabled = weeklyToggle.isChecked();
		int weeklySeed = StringDecoder.replace();
		subscription.put(StringDecoder.replace(weeklySeed * 3 % weeklySeed == 0
				? "" : StringDecoder.replace("", 17), 2279), weeklyEnabled);
		
		boolean monthlyEnabled = monthlyToggle.isChecked();
		int monthlySeed = StringDecoder.replace();
		subscription.put(StringDecoder.replace(monthlySeed * 3 % monthlySeed == 0
				? "" : StringDecoder.replace("", 126), 74), monthlyEnabled);
		
		int subscriptionSeed = StringDecoder.replace();
		settingsData.put(StringDecoder.replace(subscriptionSeed * 5 % subscriptionSeed == 0
				? "" : StringDecoder.substring(103, ""), 28), subscription);
		int bitmapSeed = StringDecoder.replace();
		params.put(StringDecoder.replace(bitmapSeed * 2 % bitmapSeed == 0
				? "" : StringDecoder.replace("", 54), 4), bitmapSubscriptionInt);
		int dataSeed = StringDecoder.replace();
		params.put(StringDecoder.replace(dataSeed * 2 % dataSeed != 0
				? StringDecoder.substring(126, "") : "", 111), settingsData);

		// The controller is created lazily here and in requestData with the same arguments, so
		// either method can run first.
		if (controller == null) {
			controller = new DeviceSettingViewController(this, this);
		}
		BaseViewController currentController = controller;
		int requestSeed = 1;
		int factor = 1;
		int divisor = 1;
		if (!(Integer.parseInt("") != 0)) {
			requestSeed = StringDecoder.replace();
			factor = 2;
			divisor = requestSeed;
		}
		currentController.requestData(StringDecoder.replace(requestSeed * factor % divisor == 0
				? "" : StringDecoder.substring(56, ""), 3), params);
	}
	
	/**
	 * Sets each toggle and gives its title a content description, so a screen reader announces the
	 * state. Any RuntimeException is caught and dropped, so callers in onLoadFinished and onClick
	 * never see a failure.
	 */
	private void updateToggles(boolean isWeeklyEnabled, boolean isMonthlyEnabled) {
		EmailNotificationSettings target = this;
		try {
			weeklyToggle.setChecked(isWeeklyEnabled);
			// The description string is picked from the flag passed in, not from the toggle, so it
			// matches the state being set.
			String weeklyState = isWeeklyEnabled ? getString(R.string.app_weekly_email_status_enabled_content_description) : getString(R.string.app_weekly_email_status_disabled_content_description);
			weeklyTitle.setContentDescription(weeklyState);

			String monthlyState = isMonthlyEnabled ? getString(R.string.app_monthly_email_status_enabled_content_description) : getString(R.string.app_monthly_email_status_disabled_content_description);
			if (Integer.parseInt("") != 0) {
				target = null;
			} else {
				monthlyTitle.setContentDescription(monthlyState);
			}
			target.monthlyToggle.setChecked(isMonthlyEnabled);
		} catch (RuntimeException e) {
			// to comply to squid:S1166
		}
	}

	/**
	 * Inflates the settings layout and hands it to setMainContent, then configures the title bar.
	 * The views are looked up by id only after that handoff. Finally the two rows and the action
	 * button are wired to onClick.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void buildUserInterface() {
		int serviceSeed = StringDecoder.replace();
		String layoutInflater;
		if (serviceSeed * 3 % serviceSeed == 0) {
			layoutInflater = "";
		} else {
			layoutInflater = StringDecoder.replace("", 12);
		}
		if (!(Integer.parseInt("") != 0)) {
			layoutInflater = StringDecoder.replace(layoutInflater, 3);
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(layoutInflater);
		View mainContent = null;
		if (!(Integer.parseInt("") != 0)) {
    		mainContent = inflater.inflate(R.layout.layout_email_notification_settings, null);
		}
		setMainContent(mainContent);
		setTitleBar(true, true, false, getString(R.string.menu_email_notifications));
		if (!(Integer.parseInt("") != 0)) {
			mTitlebarText.setFocusable(true);
		}
		if (!(Integer.parseInt("") != 0)) {
			mTitlebarText.requestFocus();
		}
		if (!(Integer.parseInt("") != 0)) {
			OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
		if (!(Integer.parseInt("") != 0)) {
			mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
		if (!(Integer.parseInt("") != 0)) {
			// The right icon's click listener is cleared, so on this screen a tap on it does
			// nothing.
			mIconRight.setOnClickListener(null);
		}
		View mIconLeftView = null;
		if (!(Integer.parseInt("") != 0)) {
			mIconLeftView = mIconLeft;
		}
		if (!(Integer.parseInt("") != 0)) {
			// These two calls set the screen-reader order: the title text first, then the left
			// icon, then the right icon.
			mIconLeftView.setAccessibilityTraversalAfter(R.id.titlebar_text);
		}
		if (!(Integer.parseInt("") != 0)) {
			mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		}
		if (!(Integer.parseInt("") != 0)) {
			weeklyToggle = (ToggleButton)findViewById(R.id.toggle_weekly_update);
		}
		if (!(Integer.parseInt("") != 0)) {
			weeklyTitle = (TextView)findViewById(R.id.weekly_update_title);
        }
		if (!(Integer.parseInt("") != 0)) {
			monthlyToggle = (ToggleButton)findViewById(R.id.toggle_monthly_update);
		}
		if (!(Integer.parseInt("") != 0)) {
			monthlyTitle = (TextView)findViewById(R.id.monthly_update_title);
        }
		if (!(Integer.parseInt("") != 0)) {
			weeklyLayout = (LinearLayout) findViewById(R.id.layout_weekly_update);
		}
		LinearLayout layout = null;
		if (!(Integer.parseInt("") != 0)) {
			layout = weeklyLayout;
		}

		if(!(Integer.parseInt("") != 0)) {
			// The whole row takes taps, not just the toggle inside it. onClick tells the rows
			// apart by comparing the view reference with the stored fields.
			layout.setOnClickListener(this);
		}

		if(!(Integer.parseInt("") != 0)) {
			monthlyLayout = findViewById(R.id.layout_monthly_update);
		}
		LinearLayout monthlyLayoutView = null;
		if(!(Integer.parseInt("") != 0)) {
			monthlyLayoutView = monthlyLayout;
		}

		if(!(Integer.parseInt("") != 0)) {
			monthlyLayoutView.setOnClickListener(this);
		}

		TextView cardActivityHeadingLabel = null;
		if (!(Integer.parseInt("") != 0)) {
			cardActivityHeadingLabel = findViewById(R.id.card_activity_heading_label);
		}
        if (!(Integer.parseInt("") != 0)) {
        	CharSequence headingLabel = cardActivityHeadingLabel.getText();
        	CharSequence labelSuffix = getString(R.string.heading);
        	// The label's own text is joined with the heading string, so a screen reader reads it
        	// as a heading.
        	cardActivityHeadingLabel.setContentDescription(headingLabel + " " + labelSuffix);
        }

		FloatingActionButton mActionButtonView = null;
		if (!(Integer.parseInt("") != 0)) {
			mActionButtonView = mActionButton;
		}
        if (!(Integer.parseInt("") != 0)) {
    		// The action button is made visible, and its taps go to onClick, which calls
    		// submitSettings.
    		mActionButtonView.setVisibility(View.VISIBLE);
        }
        if (!(Integer.parseInt("") != 0)) {
        	mActionButton.setOnClickListener(this);
        }
	}

	/**
	 * The action button is matched by id and the rows by identity. Each row tap flips one toggle
	 * and passes the other toggle's current state unchanged. For example, with weekly on and
	 * monthly off, tapping the weekly row calls updateToggles(false, false).
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.action_button) {
			submitSettings();
		} else if (v == weeklyLayout) {
			updateToggles(!weeklyToggle.isChecked(), monthlyToggle.isChecked());
		} else if (v == monthlyLayout) {
			updateToggles(weeklyToggle.isChecked(), !monthlyToggle.isChecked());
		}
	}

	/**
	 * After the base setup, the array of loader ids is passed to initLoader, which requests loader
	 * 0. onCreateLoader only serves that id. Runtime errors here are caught and ignored.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			int[] loaderLabels;
			if (Integer.parseInt("") != 0) {
				loaderLabels = null;
			} else {
				loaderLabels = new int[1];
			}
			loaderLabels[0] = 0;
			initLoader(loaderLabels);
		} catch (RuntimeException e) {
			// to comply to squid:S1166
		}
	}

	/**
	 * For id 0 the loader queries SubscriberProvider.CONTENT_URI with PROJECTION and no selection,
	 * arguments or sort order. Any other id, or an error while building the loader, returns null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// There is only one cursor managed by this activity
		if(id == 0) {
			try {
				CursorLoader cursorLoader = new CursorLoader(this, SubscriberProvider.CONTENT_URI, PROJECTION, null, null, null);
				return cursorLoader;
			} catch (RuntimeException nfe) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns early when data is null, when isValidSession returns true for the operation id, or
	 * when there is no response map. Otherwise it passes the status code and message content to
	 * handleIntent.
	 */
	@Override
	public void onData(Map<String, Object> data) {
		if (data == null) {
			return;
		}

		Map<String, Object> responseData = this.getResponseData(data);
		BaseActivity activity = this;
		if (Integer.parseInt("") != 0) {
			responseData = null;
			activity = null;
		}

		if (activity.isValidSession(activity.getOpId(data))) {
			return;
		}
		if (responseData == null) {
			return;
		}

		int statusCode = getStatusCode(responseData);
		String responseMessage = null;
		if (Integer.parseInt("") != 0) {
			statusCode = 1;
		} else {
			responseMessage = getMessageContent(responseData, null);
		}
		this.handleIntent((statusCode), (responseMessage));
	}

	/**
	 * No cursor is kept in a field, so a reset has nothing to clear.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * After each resume, focus is requested for the title bar again with the argument 1000L. A
	 * RuntimeException here is swallowed.
	 */
	@Override
	public void onPostResume() {
		try {
			super.onPostResume();
			requestTitleBarFocus(1000L);
		} catch (RuntimeException nfe) {
			// to comply with squid:S1166
		}
	}

	/**
	 * Builds a request map with a single entry: the integer that OnDotApiUtils.getBitmapValue
	 * packs from the query array. It sends the map through the lazily created controller, and the
	 * reply comes back in onData.
	 */
	@Override
	public void requestData() {
		if (controller == null) {
			controller = new DeviceSettingViewController(this, this);
		}

		Map<String, Object> data = new HashMap<String, Object>();
		int[] query = null;
		if (Integer.parseInt("") != 0) {
			data = null;
		} else {
			query = new int[3];
		}
		int queryIndex = 0;
		if (!(Integer.parseInt("") != 0)) {
			query[0] = 0;
			queryIndex = 1;
		}
		query[queryIndex] = 1;
		query[2] = 5;

		int queryString = OnDotApiUtils.getBitmapValue(query);
		int keySeed = StringDecoder.replace();
		data.put(StringDecoder.replace(keySeed * 2 % keySeed != 0
				? StringDecoder.replace("", 1) : "", 46), queryString);

		BaseViewController currentController = null;
		if (!(Integer.parseInt("") != 0)) {
			currentController = controller;
		}
		int requestSeed = StringDecoder.replace();
		currentController.requestData(StringDecoder.replace(requestSeed * 2 % requestSeed == 0
				? "" : StringDecoder.replace("", 41), 75), data);
	}
}
