package com.beltera.mcs.views;

import android.view.View;
import android.widget.LinearLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import java.util.ArrayList;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener,
	MyLocationToggleListener {

	private boolean deviceAsPrimaryRequested;
	private boolean isRegionPending;
	private ArrayList regions;
	private LinearLayout regionsLayout;
	private LinearLayout countriesLayout;
	private LinearLayout pushRow, alertRow, locationRow, alertTypeInternationalLayout;
	private int alertMode;
	private LinearLayout controlsLayout;
	
	ArrayList alreadyHaveCountryList = new ArrayList();
	private boolean isSaving, gpsPromptPending;
	private String alertMessage;
	private void refreshAlertState(String countryName, String antiScrapePassword, String alertValue, int[] alertData, boolean isPrimary, String selectedCountryCodesBits) {

		int capability_BitBitmap_Write = alertData[0];
		int capability_BitBitmap_Read = alertData[1];
		int capability_BitBitmap_ReadRegions = alertData[2];
		int capability_BitBitmap_WriteRegions = alertData[3];
		int capability_BitBitmap_ReadCountries = alertData[4];
		int capability_BitBitmap_WriteCountries = alertData[5];

		final int writeCapabilityBitmap;
		final boolean isReadAllowed, isReadAllowedRegions, entitledGetCountries;

		if (alertMode == 5) {

			final int OnDotCapabilityBit_ViewAlertPref = getResources()
					.getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
			writeCapabilityBitmap = getResources()
					.getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);

			isReadAllowed = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(120, ""));
			isReadAllowedRegions = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(106, ""));
			entitledGetCountries = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(39, ""));

		} else {

			// Alert Authorization pref view capability READ
			final int OnDotCapabilityBit_ViewAlertAuthorizePref = getResources()
					.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
			writeCapabilityBitmap = getResources()
					.getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

			isReadAllowed = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(2, ""));
			isReadAllowedRegions = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(54, ""));
			entitledGetCountries = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(191, ""));
		}

		if (!isReadAllowed && !isReadAllowedRegions && !entitledGetCountries) {
			finish();
			return;
		}
		updateCardNumberLabel(selectedCountryCodesBits, countryName, alertValue, antiScrapePassword);
		regionsLayout.setVisibility(View.GONE);
		countriesLayout.setVisibility(View.GONE);
		locationRow.setVisibility(View.GONE);
		pushRow.setVisibility(View.GONE);
		fillAlreadyHaveRegions();
		if (!isCardFeatureEnabled())
			fillAlreadyHaveCountries();

		if (alertMode == 5) {

			final boolean alertStateRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 5);
			final boolean alertRegionsRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 2);
			boolean pushNotificationRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 7);

			final boolean isWriteAllowed = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(-47, ""));
			final boolean isWriteAllowedMine = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(54, ""));
			final boolean isWriteAllowedOthers = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(137, ""));

			// stop location tracking when this device is not primary or permission is missing
			if ((isLocationSetByOtherUser() || !isPrimary) && !alertRegionsRead || !isLocationPermissionGranted()) {
				stopLocationService();
			}
			if (!isWriteAllowed && !isWriteAllowedMine && !isWriteAllowedOthers)
				OnDotAppUtils.enableDisableControlsWithAlpha(false, controlsLayout);

			if (alertStateRead && isReadAllowed) {
				updateRow(alertRow, 2, true);
				regionsLayout.setVisibility(View.VISIBLE);
				if (regions.isEmpty()) {
					LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this);
				}
			}

			if (pushNotificationRead && entitledGetCountries) {
				updateRow(alertTypeInternationalLayout, 1, true);
			}

			if (alertRegionsRead && isReadAllowedRegions) {
				final boolean isCurrentPrimary = isCurrentDevice(alertMessage);
				final boolean isCountriesAvailable = !alreadyHaveCountryList.isEmpty();

				updateLocationToggle();
				if (isCurrentPrimary) {

					if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending)
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					else
						startLocationServiceSafely();
				} else {

					deviceAsPrimaryRequested = true;
					final String deviceAsPrimaryMessage = getResources().getString(
							R.string.app_location_setDeviceAsPrimary_text);
					if (!isCountriesAvailable && !isSaving && gpsPromptPending) {
						showAlert(0, deviceAsPrimaryMessage, true, true, "", true);
					} else if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending) {
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					}

				}

			}

			// if last api call matches, update the rows, else refresh the description text
			if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(3087, ""))) {
				if (alertRegionsRead || alertStateRead)
					disableOtherRow(null, 1);
				else if (pushNotificationRead)
					disableOtherRow(null, 0);
			} else {
				updateDescriptionText(alertRegionsRead, alertStateRead, pushNotificationRead);
			}

		} else {

			final boolean alertState = OnDotApiUtils.isFlagSet(capability_BitBitmap_Read, 5);

			if (isLocationSetByOtherUser())
				isPrimary = false;
			// because it is always false while other user is primary

			final boolean alertRegions = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 2);

			// stop location tracking when this device is not primary or permission is missing
			if (!isPrimary && !alertRegions || !isLocationPermissionGranted()) {
				stopLocationService();
			}
			boolean pushNotification = OnDotApiUtils.isFlagSet(capability_BitBitmap_Read, 7);

			final boolean isWriteAllowed = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(25, ""));
			final boolean isWriteAllowedRegions = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(145, ""));
			final boolean isWriteAllowedCountries = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(3, ""));

			// User not having permission to change the setting of alert.
			if (!isWriteAllowed && !isWriteAllowedRegions && !isWriteAllowedCountries)
				OnDotAppUtils.enableDisableControlsWithAlpha(false, controlsLayout);

			if (alertState && isReadAllowed) {

				updateRow(alertRow, 2, true);
				regionsLayout.setVisibility(View.VISIBLE);
				if (regions != null && regions.isEmpty()) {
					LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this);
				}
			}
			if (isPrimary && isReadAllowedRegions) {
				final boolean isCurrentPrimary = isCurrentDevice(alertMessage);

				updateLocationToggle();
				if (isCurrentPrimary) {
					if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending)
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					else
						startLocationServiceSafely();
				} else {
					deviceAsPrimaryRequested = true;
					final String deviceAsPrimaryMessage = getResources().getString(
							R.string.app_location_setDeviceAsPrimary_text);
					if (!isSaving && gpsPromptPending) {
						showAlert(0, deviceAsPrimaryMessage, true, true, "", true);
					} else if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending) {
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					}
				}

			}
			if (pushNotification && entitledGetCountries) {
				updateRow(alertTypeInternationalLayout, 1, true);
				if (!isCardFeatureEnabled()) {
					countriesLayout.setVisibility(View.VISIBLE);
					pushRow.setVisibility(View.VISIBLE);
				}
			}
			if (entitledGetCountries && isCardFeatureEnabled()) {
				locationRow.setVisibility(View.VISIBLE);
			}

			if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(48, ""))) {
				if (isPrimary || isLocationSetByOtherUser() || alertState)
					disableOtherRow(null, 1);
				else if (pushNotification)
					disableOtherRow(null, 0);

			} else {
				updateDescriptionText(isPrimary, alertState, pushNotification);
			}
		}

		gpsPromptPending = false;
		isRegionPending = false;
		OndotConstants.setResumedFromSetting(false);

	}
}
