package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import androidx.loader.content.Loader;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Activity class used to view and manage the location alerts and controls.
 */
public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {
	private boolean awaitingResponse = false;
	private int pendingRequestId = -1;
	private int pageState = -1;
	private boolean deviceAsPrimaryRequested;
	private LinearLayout alertRow;
	private LinearLayout controlsLayout;
	ArrayList alreadyHaveCountryList = new ArrayList();
	private boolean dirty = false;
	private boolean initialized = false;
	private boolean cardSupportedPending = false;
	private String subscriberId;
	private boolean isSaving;
	private boolean isDeleting;
	private boolean isRegionPending;
	private boolean emailAlerts;
	private int alertMode;
	private BroadcastReceiver locationReceiver;

	@Override
	public void onError() {
		isRegionPending = false;
		pendingRequestId = -1;
		pageState = -1;
		super.onError();
	}

	/**
	 * This will update the row.
	 */
	@Override
	public void onMyLocationToggleUpdate(boolean isOn) {
		try {
			updateRow(alertRow, 0, isOn);
		} catch (IOException ex) {

		}
	}

	/**
	 * Requests focus for the title bar after resuming.
	 */
	@Override
	public void onPostResume() {
		try {
			super.onPostResume();

			super.requestTitleBarFocus(1000L);
		} catch (IOException ex) {

		}
	}

	/**
	 * Handles the results of the location settings, region and travel plan screens.
	 * 
	 * @param requestCode
	 *            the request code.
	 * @param resultCode
	 *            the result code.
	 * @param data
	 *            the intent data.
	 */
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		super.onReceiveActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
			case 6000:
				if (!deviceAsPrimaryRequested) {
					preferencesChanged(null, 0, true, true,
							!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this));
				}
				OndotConstants.setResumedFromSetting(false);
				break;
			case 101:
				if (resultCode == 100) {
					isDeleting = true;
					requestCardDetails();
					if (emailAlerts) {
						AppRatingPromptHandler appRatingPromptHandler = AppRatingPromptHandler.getInstance(this);
						appRatingPromptHandler.triggerAppRatingPrompt(AppRatingPromptEvent.TRAVEL_PLAN_ADDED,
								true);
					}
					emailAlerts = false;
				}
				break;
			case 102:
				requestCardDetails();
				break;
			case 100:
				if (resultCode == 111) {
					if (data.getExtras() != null
							&& data.getExtras().getInt(StringDecoder.replace("", 4)) != -1) {
						removeLocalData(true, data.getExtras().getInt(StringDecoder.replace("", 315)));
					}
					isSaving = true;
					requestCardDetails();
				}
				break;
			case 1234:
				if (resultCode == 0) {
					showToast(getResources().getString(R.string.msg_google_play_service_required),
							false);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Sets the help id for the current mode and restarts the loaders.
	 */
	@Override
	public void onResume() {

		super.onResume();

		if (alertMode == 5) {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
		} else {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
		}

		int[] loaderIds = new int[3];
		loaderIds[0] = 0;
		loaderIds[1] = 3;
		loaderIds[2] = 1;
		restartLoader(loaderIds, null);

	}

	/**
	 * This will show the alerts.
	 * 
	 * @param rowId
	 *            the row id.
	 * @param setNewValue
	 *            the set flag.
	 * @param resetOnly
	 *            the reset flag.
	 */
	public void preferencesChanged(View view, int rowId, boolean setNewValue, boolean isEnabled,
			boolean resetOnly) {
		if (isEnabled && ((rowId == 0 && !dirty)
				|| (rowId == 2 && !initialized)
				|| (rowId == 1 && !cardSupportedPending))) {
			showToast(getString(R.string.app_location_noWriteCapability_text), false);
			return;
		}

		if (!setNewValue && alertMode == 6 && isEnabled
				&& !alreadyHaveCountryList.isEmpty() && rowId != 0) {

			showAlert(rowId, getString(R.string.app_location_sharedCardImpact_text), false, false,
					"", true);
			return;
		}

		if (setNewValue && alertMode == 6 && isEnabled) {
			if (rowId == 0) {

				awaitingResponse = true;
				logger.debug(StringDecoder.substring(67, ""), StringDecoder.substring(33, ""));

				if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
						&& !resetOnly) {
					showAlertToEnableGPS(LocationAlertActivity.this, rowId, false, false);
					return;
				} else {
					if (isLocationSetByOtherUser()) { // if location set by other
														// user alert
														// message..
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_myLocationSetByAnotherUser_text), false);
						return;
					}
					if (!alreadyHaveCountryList.isEmpty()) {
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_sharedCardImpact_text), false);
					} else {
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_tranactionInVicinity_text), false);
					}
					return;
				}
			} else {
				if (!alreadyHaveCountryList.isEmpty() && rowId != 3) {
					showAlert(rowId, getString(R.string.app_location_sharedCardImpact_text), false, false,
							"", false);
					return;
				} else if (rowId == 1
						&& (isCardFeatureEnabled() || isCountryFeatureEnabled())) {
					showBlockingMessage(null, getString(R.string.app_appName_value),
							getString(R.string.app_location_decoupled_travel_plan_popup_text),
							getString(R.string.app_global_ok_text), null, null);
				}
			}
		} else if (setNewValue && alertMode == 5 && isEnabled
				&& rowId == 0) {
			if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this) && !resetOnly) {
				showAlertToEnableGPS(LocationAlertActivity.this, rowId, false, false);
			} else {
				showTransInVicinityAlerts(rowId,
						getString(R.string.app_location_tranactionInVicinity_text), false);
			}
			return;
		}

		if (!isRegionPending) {
			if (view != null) {
				view.setEnabled(false);
			}
			isRegionPending = true;
			sendRequestData(rowId, setNewValue);
		}
	}

	/**
	 * This will trigger the refresh button.
	 */
	public void refreshUserData() {
		try {
			initController();
			/*
			 * preparing for dynamic id's
			 */
			Map<String, Object> controllerDataMap = new HashMap<String, Object>();
			int binaryIds[] = new int[3];
			binaryIds[0] = 0;
			binaryIds[1] = 1;
			binaryIds[2] = 5;
			controllerDataMap.put(StringDecoder.substring(147, ""),
					OnDotApiUtils.getBitmapValue(binaryIds));

			controller.requestData(StringDecoder.substring(24, ""), controllerDataMap);
		} catch (IOException e) {
		}
	}

	/**
	 * This will remove the duplicates from the list.
	 * 
	 * @param alertList
	 *            the alert list.
	 */
	public List<String> removeDuplicates(List<String> alertList) {
		LinkedHashSet<String> set = new LinkedHashSet<String>(alertList);
		alertList.clear();
		alertList.addAll(set);
		return alertList;
	}

	/**
	 * This will remove the locally stored region or country.
	 * 
	 * @param isRegions
	 *            the region flag.
	 * @param id
	 *            the id.
	 */
	public void removeLocalData(boolean isRegions, int id) {
		try {
			if (isRegions) {
				getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI,
						StringDecoder.replace("", 35) + id, null);
			} else {
				getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI,
						StringDecoder.replace("", -14) + id, null);
			}
		} catch (IOException ex) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OnDotAppUtils.removeDrawables(controlsLayout);
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	/**
	 * Request card details
	 */
	public void requestCardDetails() {

		if (isSaving || isDeleting) {
			isRegionPending = true;
		}

		initController();
		Map<String, Object> subscriberDetailsDataMap = new HashMap<String, Object>();
		subscriberDetailsDataMap.put(StringDecoder.substring(6, ""),
				ApiBitmapUtils.getGetCardDetailsBitmap(this));
		List<BigInteger> cardID = new ArrayList<BigInteger>();
		cardID.add(new BigInteger(subscriberId));
		subscriberDetailsDataMap.put(StringDecoder.substring(58, ""), cardID);

		controller.requestData(StringDecoder.substring(40, ""), subscriberDetailsDataMap);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * Refreshes the user data.
	 */
	@Override
	public void requestData() {
		refreshUserData();
	}
}
