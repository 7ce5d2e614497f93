package com.beltera.mcs.views;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;
import androidx.drawerlayout.widget.DrawerLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener
{
	private boolean suppressGpsPrompt;
	private LinearLayout regionsLayout;
	private LinearLayout alertRow;
	private LinearLayout alertTypeInternationalLayout;
	private LinearLayout locationAlertContainer;
	private LinearLayout countriesLayout;
	private LinearLayout travelPlanTitleLayout;
	private LinearLayout travelPlanLinkLayout;
	private ImageView statusIcon;
	private ArrayList regions;
	boolean viewsChanged = false;
	private boolean dirty = false;
	private boolean initialized = false;
	private boolean cardSupportedPending = false;
	private String subscriberId;
	private int alertMode;
	private ArrayList travelPlans;
	boolean controlsChanged;

	public void sendRequestData(int requestCode, boolean enabled) {
		initController();

		// request keys are decoded at runtime
		Map<String, Object> rootMap = new HashMap<>();
		int keySeed = StringDecoder.substring();
		rootMap.put(StringDecoder.substring(-19,
				keySeed * 3 % keySeed == 0 ? ""
				: StringDecoder.replace("", 88)), new BigInteger(this.subscriberId));
		int modeKeySeed = StringDecoder.substring();
		rootMap.put(StringDecoder.substring(6,
				modeKeySeed * 4 % modeKeySeed != 0
				? StringDecoder.substring(66, "")
				: ""), OnDotApiUtils.getBitmapValue(this.alertMode));

		Map mobileSubscriberPreferenceMap = new HashMap<>();
		int requestSeed = 1;
		if (requestCode == 0) {
			if (this.alertMode == 5) {
				int prefSeed = StringDecoder.substring();
				mobileSubscriberPreferenceMap.put(StringDecoder.substring(4,
						prefSeed * 4 % prefSeed != 0 ? StringDecoder.replace("", 45)
						: ""), OnDotApiUtils.getBitmapValue(2));
				if (enabled) {
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(1653,
							valueSeed * 4 % valueSeed != 0
							? StringDecoder.replace("", 4)
							: ""), OnDotApiUtils.getBitmapValue(2));
				}
				else {
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(605,
							valueSeed * 3 % valueSeed != 0 ? StringDecoder.replace("", 12)
							: ""), 0);
				}
			}
			else {
				String savedAPIVersion = this.savedAPIVersion;
				int step;
				int offset;
				if (Integer.parseInt("") != 0) {
					step = 5;
					offset = 1;
				} else {
					offset = 48;
					step = 2;
				}
				int versionSeed;
				int factor;
				int divisor;
				if (step != 0) {
					versionSeed = StringDecoder.substring();
					factor = 2;
					divisor = versionSeed;
				} else {
					versionSeed = 1;
					divisor = 1;
					factor = 1;
				}
				if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(offset,
						versionSeed * factor % divisor == 0 ? ""
						: StringDecoder.replace("", 94)))) {
					int prefSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(50,
							prefSeed * 2 % prefSeed != 0 ? StringDecoder.replace("", 51)
							: ""), OnDotApiUtils.getBitmapValue(2));
					if (enabled) {
						int valueSeed = StringDecoder.substring();
						mobileSubscriberPreferenceMap.put(StringDecoder.substring(85,
								valueSeed * 2 % valueSeed != 0 ? StringDecoder.replace("", 43)
								: ""), OnDotApiUtils.getBitmapValue(2));
					}
					else {
						int valueSeed = StringDecoder.substring();
						mobileSubscriberPreferenceMap.put(StringDecoder.substring(1591,
								valueSeed * 3 % valueSeed == 0 ? ""
								: StringDecoder.substring(73, "")), 0);
					}
				}
				else {
					int prefSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(60,
							prefSeed * 4 % prefSeed != 0 ? StringDecoder.replace("", 11)
							: ""), OnDotApiUtils.getBitmapValue(2));
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(261,
							valueSeed * 2 % valueSeed != 0
							? StringDecoder.replace("", 83)
							: ""), enabled);
				}
			}
		}

		else if (requestCode == 2) {
			this.putCardImages(mobileSubscriberPreferenceMap, enabled, 5);
		}

		else {
			if (requestCode != 1) {
				return;
			}
			this.putCardImages(mobileSubscriberPreferenceMap, enabled, 7);
		}

		if (this.alertMode == 5) {
			int prefKeySeed = StringDecoder.substring();
			rootMap.put(StringDecoder.substring(-50,
					prefKeySeed * 4 % prefKeySeed != 0 ? StringDecoder.substring(63, "")
					: ""), mobileSubscriberPreferenceMap);
		}

		else {
			int prefKeySeed = StringDecoder.substring();
			rootMap.put(StringDecoder.substring(-64,
					prefKeySeed * 2 % prefKeySeed == 0 ? ""
					: StringDecoder.replace("", 84)), mobileSubscriberPreferenceMap);
		}

		BaseViewController controller = this.controller;
		int step;
		int offset;
		if (Integer.parseInt("") != 0) {
			step = 14;
			offset = 1;
		} else {
			offset = 34;
			step = 13;
		}
		if (step != 0) {
			requestSeed = StringDecoder.substring();
		}
		controller.requestData(StringDecoder.substring(offset,
				requestSeed * 3 % requestSeed == 0 ? "" : StringDecoder.replace("", 22)), rootMap);
	}

	public void setViewsIds() {
		String lastText = "";
		int parsed = Integer.parseInt("");
		int alertTypeStep = 5;
		String skippedText = "";
		View leftIconView = null;
		int containerStep;
		String numberText;
		Activity containerOwner;
		if (parsed != 0) {
			containerStep = 4;
			numberText = "";
			containerOwner = null;
		} else {
			viewsChanged = false;
			containerOwner = this;
			containerStep = 5;
			numberText = "";
		}
		LinearLayout container;
		if (containerStep != 0) {
			container = (LinearLayout) containerOwner.findViewById(R.id.location_alert_container);
			numberText = "";
		} else {
			container = null;
		}
		int parsed1 = Integer.parseInt(numberText);
		int iconStep = 15;
		Activity regionsOwner;
		int regionsStep;
		if (parsed1 != 0) {
			regionsOwner = null;
			regionsStep = 15;
		} else {
			locationAlertContainer = container;
			regionsStep = 6;
			regionsOwner = this;
			numberText = "";
		}
		LinearLayout regionsView;
		if (regionsStep != 0) {
			regionsView = (LinearLayout) regionsOwner.findViewById(R.id.regions);
			numberText = "";
		} else {
			regionsView = null;
		}
		int parsed2 = Integer.parseInt(numberText);
		int listenerStep = 8;
		int countriesStep;
		Activity countriesOwner;
		if (parsed2 != 0) {
			countriesStep = 12;
			countriesOwner = null;
		} else {
			regionsLayout = regionsView;
			countriesOwner = this;
			numberText = "";
			countriesStep = 8;
		}
		LinearLayout countriesView;
		if (countriesStep != 0) {
			countriesView = (LinearLayout) countriesOwner.findViewById(R.id.countries);
			numberText = "";
		} else {
			countriesView = null;
		}
		int parsed3 = Integer.parseInt(numberText);
		int internationalStep = 7;
		Activity titleOwner;
		int titleStep;
		if (parsed3 != 0) {
			titleOwner = null;
			titleStep = 7;
		} else {
			countriesLayout = countriesView;
			titleOwner = this;
			numberText = "";
			titleStep = 13;
		}
		LinearLayout titleView;
		if (titleStep != 0) {
			titleView = (LinearLayout) titleOwner.findViewById(R.id.travelPlanTitleLayout);
			numberText = "";
		} else {
			titleView = null;
		}
		int linkStep;
		Activity linkOwner;
		if (Integer.parseInt(numberText) != 0) {
			linkStep = 5;
			linkOwner = null;
		} else {
			travelPlanTitleLayout = titleView;
			linkOwner = this;
			numberText = "";
			linkStep = 7;
		}
		LinearLayout linkView;
		if (linkStep != 0) {
			linkView = (LinearLayout) linkOwner.findViewById(R.id.layout_travel_planLink);
			numberText = "";
		} else {
			linkView = null;
		}
		if (Integer.parseInt(numberText) != 0) {
			linkView = null;
			listenerStep = 13;
		} else {
			travelPlanLinkLayout = linkView;
			numberText = "";
		}
		LocationAlertActivity self;
		if (listenerStep != 0) {
			linkView.setOnClickListener(this);
			self = this;
			numberText = "";
		} else {
			self = null;
		}
		View alertTypeView;
		if (Integer.parseInt(numberText) != 0) {
			alertTypeStep = 9;
			alertTypeView = null;
		} else {
			alertTypeView = findViewById(R.id.alert_type);
			numberText = "";
		}
		if (alertTypeStep != 0) {
			self.alertRow = (LinearLayout) alertTypeView;
			self = this;
			numberText = "";
		}
		View internationalView;
		if (Integer.parseInt(numberText) != 0) {
			internationalView = null;
		} else {
			internationalView = findViewById(R.id.alert_type_international);
			numberText = "";
			internationalStep = 15;
		}
		if (internationalStep != 0) {
			self.alertTypeInternationalLayout = (LinearLayout) internationalView;
			self = this;
			numberText = "";
		}
		if (Integer.parseInt(numberText) != 0) {
			skippedText = numberText;
			iconStep = 13;
		} else {
			leftIconView = findViewById(R.id.titlebar_icon_left);
		}
		if (iconStep != 0) {
			self.statusIcon = (ImageView) leftIconView;
			self = this;
		} else {
			lastText = skippedText;
		}
		if (Integer.parseInt(lastText) == 0) {
			self.statusIcon.setOnClickListener(this);
		}
		this.contentFlipper = (ViewFlipper) findViewById(R.id.vfUserNames);
	}

	private ViewFlipper contentFlipper;

	public void showAlert(int requestCode, String message, boolean yesNoDialog, boolean alwaysShowSettingsDialog, String origin, boolean enabled) {

		AlertDialogListener myDialogListener = new AlertDialogListener(this, yesNoDialog, origin, enabled, requestCode, alwaysShowSettingsDialog);
		if (yesNoDialog) {
			OnDotDialogUtils.showBlockingMessage(this, myDialogListener, getString(R.string.app_appName_value), message, getString(R.string.app_global_yes_text), null, getString(R.string.app_global_no_text));
		}
		else {
			OnDotDialogUtils.showBlockingMessage(this, myDialogListener, getString(R.string.app_appName_value), message, null, getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text));
		}
	}

	private boolean deviceAsPrimaryRequested;
	public void showAlertToEnableGPS(Activity activity, int requestCode, boolean enabled, boolean isDeviceAsPrimaryRequested) {

		try {
			this.deviceAsPrimaryRequested = isDeviceAsPrimaryRequested;
			manuallyChangeLocationSetting(activity, requestCode, enabled, isDeviceAsPrimaryRequested);
		} catch (IOException e) {}
	}

	public void showConfirmation(final boolean isHomeClick, int alertCode) {
		int parsed = Integer.parseInt("");
		String buttonText = null;
		String message = parsed != 0 ? null : "";

		if (this.alertMode == 6) {
			if (alertCode == 2)  {
				message = getString(R.string.app_controlregion_atleastOneRegion_text);
			}
			else if (alertCode == 1) {
				int continueTextId = R.string.app_global_continue_text;
				if (Integer.parseInt("") == 0) {
					buttonText = getString(continueTextId);
				}
				message = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
			}
		}
		else {
			if (alertCode == 2)  { message = getString(R.string.app_alertregion_atleastOneRegion_text); }
		}

		if (message.length() > 0) {
			OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
				@Override
	            public void onButton1Click() {
					if (isHomeClick) { openDrawer(); }
					else { navigateForHomeOrBack(LocationAlertActivity.this.isFromHome); }
	            }
	        }, getString(R.string.app_appName_value), message, buttonText, getString(R.string.app_global_ok_text), null);
		}
		else {
			if (isHomeClick) { openDrawer(); }
		}
	}

	public void showTransInVicinityAlerts(int requestCode, String message, boolean toSavePreference) {
		try {
			this.showBlockingMessage(new TransVicinityAlertListener(this, requestCode, toSavePreference), getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, getString(R.string.app_global_cancel_text));
		} catch (IOException e) {}
	}

	public void updateDescriptionText(boolean myLocation, boolean myRegion, boolean international) {

		if (myLocation) {
			String myLocationText = getString(R.string.control_my_location_description);
			String text = this.alertMode == 5 ? getString(R.string.alert_my_location_description) : myLocationText;
			updateSubTitle(alertRow, 0, SpannableString.valueOf(text));
		}
		if (myRegion) {
			String myRegionText = getString(R.string.control_my_region_description);
			String text = this.alertMode == 5 ? getString(R.string.alert_my_region_description) : myRegionText;
			updateSubTitle(alertRow, 2, SpannableString.valueOf(text));
		}
		if (international) {
			String text;
			if (this.alertMode == 5) { text = getString(R.string.alert_international_description); }
			else {
				if (isCardFeatureEnabled()) { text = getString(R.string.decoupled_travel_plan_international_description); }
				else { text = getString(R.string.control_international_description); }
			}
			updateSubTitle(alertTypeInternationalLayout, 1, SpannableString.valueOf(text));
		}
	}

	public void updateLocationToggle() {
		LinearLayout row;
		boolean checked;
		int alertCode;
		if (Integer.parseInt("") != 0) {
			row = null;
			checked = false;
			alertCode = 1;
		} else {
			row = alertRow;
			alertCode = 0;
			checked = true;
		}
		updateRow(row, alertCode, checked);

		if (isLocationPermissionGranted()) {
			startLocationService(false, (this.suppressGpsPrompt?false:true));
		}
		else {
			stopLocationService();
		}
	}

	public void updateRow(ViewGroup view, int alertCode, boolean enabled2) {

		for (int j = 0; j < view.getChildCount(); j++) {
			View childView = view.getChildAt(j);
			if (childView instanceof ViewGroup) {
				updateRow((ViewGroup)childView, alertCode, enabled2);
			}
			else {

				if (childView instanceof ToggleButton) {
					ToggleButton tb = (ToggleButton) childView;
					Object tag;
					if (Integer.parseInt("") != 0) {
						tag = null;
						tb = null;
					} else {
						tag = tb.getTag();
					}

					if ((Integer)tag == alertCode) {
						tb.setChecked(enabled2);
						View rl = (FrameLayout) childView.getParent();

						String onOffText = getString(enabled2 ? R.string.switch_on : R.string.switch_off);

						if (alertCode == 0) {
							tb.setEnabled((this.dirty?true:false));
							tb.setAlpha((this.dirty?1:0.6f));
							String text = (getString(R.string.my_location) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);

						}
						if (alertCode == 2) {
							tb.setEnabled((this.initialized?true:false));
							tb.setAlpha((this.initialized?1:0.6f));
							String text = (getString(R.string.my_region) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);
						}

						if (alertCode == 1) {
							tb.setEnabled((this.cardSupportedPending?true:false));
							tb.setAlpha((this.cardSupportedPending?1:0.6f));
							String text = (getString(R.string.international) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);
						}
					}
				}

				else if (childView instanceof ImageButton && enabled2) {
					ImageButton ib = (ImageButton) childView;
					if (ib.getTag() != null && (Integer)ib.getTag() == alertCode) {

						if (alertCode == 2) {
							ib.setVisibility((this.initialized?View.VISIBLE:View.GONE));
						}

						if (alertCode == 1) {
							ib.setVisibility((this.cardSupportedPending?View.VISIBLE:View.GONE));
						}
					}
				}
			}
		}
	}

	public void updateSubTitle(ViewGroup view, int alertCode, SpannableString txt) {
		try {
			for (int j = 0; j < view.getChildCount(); j++) {
				View childView = view.getChildAt(j);
				if (childView instanceof ViewGroup) {
					updateSubTitle((ViewGroup)childView, alertCode, txt);
				}
				else if (childView instanceof TextView && !(childView instanceof ToggleButton)) {
					TextView tb = (TextView) childView;
					if (tb.getTag() != null && (Integer)tb.getTag() == alertCode) {
						if (txt != null) {
							tb.setVisibility(View.VISIBLE);
							if (Integer.parseInt("") == 0) {
								tb.setText(txt);
							}
							tb.setMovementMethod(LinkMovementMethod.getInstance());
						}
						else {
							tb.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (IOException e) {}
	}

	@Override
	public void validateControlsChanged(boolean goHome) {
		int step;
		boolean fromHome;
		if (Integer.parseInt("") != 0) {
			step = 4;
			fromHome = true;
		} else {
			controlsChanged = false;
			step = 13;
			fromHome = goHome;
		}
		DrawerLayout drawer;
		if (step != 0) {
			this.isFromHome = fromHome;
			drawer = this.drawer;
		} else {
			drawer = null;
		}

		// 8388611 is GravityCompat.START
		if (drawer.C(8388611)) { closeDrawer(); }
		else if (this.initialized && isFeatureEnabled(this.alertRow, 2) && this.regions.isEmpty()){
			showConfirmation(false, 2);
		}
		else {
			if (isFeatureEnabled(this.alertTypeInternationalLayout, 1) && this.travelPlans.isEmpty() && this.alertMode == 6 && this.cardSupportedPending) {
				CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(this);
				int featureSeed;
				int featureDivisor;
				int featureFactor;
				if (Integer.parseInt("") != 0) {
					featureSeed = 1;
					featureDivisor = 1;
					featureFactor = 1;
				} else {
					featureSeed = StringDecoder.replace();
					featureFactor = 4;
					featureDivisor = featureSeed;
				}
				if (cardSupportedConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor != 0
						? StringDecoder.substring(43, "") : "",
						275)) && !isCardFeatureEnabled()) {
					String savedAPIVersion = this.savedAPIVersion;
					int versionSeed;
					int versionDivisor;
					int versionFactor;
					if (Integer.parseInt("") != 0) {
						versionSeed = 1;
						versionDivisor = 1;
						versionFactor = 1;
					} else {
						versionSeed = StringDecoder.replace();
						versionFactor = 4;
						versionDivisor = versionSeed;
					}
					if (!savedAPIVersion.equalsIgnoreCase(StringDecoder.replace(versionSeed * versionFactor % versionDivisor == 0 ? ""
							: StringDecoder.replace("", 113), 1239))) {
						showConfirmation(false, 1);
						return;
					}
				}
			}
			navigateForHomeOrBack(goHome);
		}
	}
}
