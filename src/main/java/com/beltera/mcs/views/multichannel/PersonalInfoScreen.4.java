package com.beltera.mcs.views.multichannel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.handlers.HybridLinkActionHandler;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.TextViewUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {

	private OndotBrandedNormalImageView emailImage, secondaryArrow;
	private TextView emailAlertText, noSmsWarning;

	CustomSpinner emailAddressSpinner;
	CustomSpinner emailSpinner;
	CustomSpinner addressSpinner;
	FrameLayout addressContainer, emailContainer,emailContainer2;
	TextView addressError,emailError;
	String originalEmail, originalEmailPhone, originalSmsPhone;
	InfoLabelField infoLabel;
	TextView alertPrefDesc;
	boolean smsEnabled, emailEnabled, hasSecondaryFlag, hasOctonaryFlag, hasPrimaryFlag, hasPhoneFlag, hasSecondaryPhone, emailPreferenceDirty, emailPhonesDirty;
	TextView emailErrorView;
	List emailAddresses = new ArrayList(), addressList = new ArrayList(), phoneList = new ArrayList();
	View divider;
	private StateModel stateModel;

	private LinearLayout emailOptionsLayout;
	private ToggleButton emailToggle;
	private LinearLayout emailDetailsLayout;
	private LinearLayout secondarySectionContent;
	private ToggleButton phoneToggle;
	private LinearLayout footerSection;

	/**
	 * Method to show the SMS toggle and hide the views of the collapsed SMS section.
	 */
	private void showSmsToggle() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			phoneToggle.setVisibility(View.VISIBLE);
			screen = this;
		}
		screen.secondaryArrow.setVisibility(View.GONE);
		footerSection.setVisibility(View.GONE);
	}



	/**
	 * Condition checks that current screen is in an edited state or not.
	 * 
	 * @return true if any change has been done on the current screen, return false otherwise
	 */
	private boolean hasPendingChanges() {

		boolean hasPendingChanges = false;

		if (hasSecondaryPhone) {
			hasPendingChanges = false;
		} else if (emailEnabled && !addressList.isEmpty() || smsEnabled && !phoneList.isEmpty()) {
			hasPendingChanges = true;
		}
		
		if (hasEmailAddressChanged()) {
			hasPendingChanges = true;
		}

		if (emailEnabled || smsEnabled) {
			if (hasEmailPreferenceChanged()) {
				hasPendingChanges = true;
			}

			if (hasPhoneNumberChanged()) {
				hasPendingChanges = true;
			}
		}

		return hasPendingChanges;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted in.
	 * 
	 * @return true, if the customer opted in specified channel, return false otherwise
	 */
	private boolean isEmailOptedIn() {
		if (emailEnabled && emailToggle.isChecked() && !addressList.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted out.
	 * 
	 * @return true, if the customer opted out specified channel, return false otherwise
	 */
	private boolean isEmailOptedOut() {

		try {
			if (emailEnabled && !addressList.isEmpty() && hasPrimaryFlag && !emailToggle.isChecked()) {
				return true;
			}

		} catch (PersonalInfoScreen.IOException e) {

		}
		return false;
	}

	/**
	 * Method to check if email option has been changed or not.
	 * 
	 * @return true, if the user changes his options, return false otherwise
	 */
	private boolean hasEmailPreferenceChanged() {
		return emailEnabled && !addressList.isEmpty() && (hasPrimaryFlag != emailToggle.isChecked() || emailToggle.isChecked()
				&& (!TextUtils.isEmpty(originalEmailPhone) && emailSpinner.getSelectedItem() != null && !originalEmailPhone.equalsIgnoreCase(emailSpinner.getSelectedItem().toString())
						|| TextUtils.isEmpty(originalEmailPhone) && emailSpinner.getSelectedItem() != null || emailPreferenceDirty));
	}

	/**
	 * Method to check if Email address has been changed or not.
	 * 
	 * @return true, if the user changes his email address, return false otherwise
	 */
	private boolean hasEmailAddressChanged() {
		return !TextUtils.isEmpty(originalEmail) && emailAddressSpinner.getSelectedItem() != null && !originalEmail.equalsIgnoreCase(emailAddressSpinner.getSelectedItem().toString())
				|| TextUtils.isEmpty(originalEmail) && emailAddressSpinner.getSelectedItem() != null || emailPhonesDirty;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted in.
	 * 
	 * @return true, if the customer opted in specified channel, return false otherwise
	 */
	private boolean isSmsOptedIn() {
		if (smsEnabled && phoneToggle.isChecked() && !phoneList.isEmpty()) {
			return true;
		}
		return false;
		
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted out.
	 * 
	 * @return true, if the customer opted out specified channel, return false otherwise
	 */
	private boolean isSmsOptedOut() {
		return smsEnabled && !phoneList.isEmpty() && hasSecondaryFlag && !phoneToggle.isChecked();
	}

	/**
	 * Method to check if the SMS option or phone number has been changed or not.
	 * 
	 * @return true, if the user changes his SMS option or phone number, return false otherwise
	 */
	private boolean hasPhoneNumberChanged() {
		return smsEnabled && !phoneList.isEmpty()&& (hasSecondaryFlag != phoneToggle.isChecked() || phoneToggle.isChecked()
				&& (!TextUtils.isEmpty(originalSmsPhone) && addressSpinner.getSelectedItem() != null && !originalSmsPhone.equalsIgnoreCase(((PhoneData) (Integer.parseInt("") != 0 ? null : addressSpinner.getSelectedItem())).getPhoneNumber())
				|| TextUtils.isEmpty(originalSmsPhone) && addressSpinner.getSelectedItem() != null || hasPhoneFlag));
	}

	/**
	 * Method to check whether the customer has selected both email address and field if required or not.
	 * 
	 * @return true, if the the user has selected both email address and field if required, return false otherwise
	 */
	private boolean isEmailSelectionComplete() {
		if (emailAddresses.size() == 1) {
			if (addressContainer.getVisibility() == View.VISIBLE && emailAddressSpinner.getSelectedItem() == null) {
				return false;
			}
		} else if (emailAddressSpinner.getSelectedItem() == null) {
			return false;
		}
		
		return true;
	}

	private void openStatusScreen() {
		try {
			Intent intent = new Intent(this, PersonalInfoStatusScreen.class);
			// the extra key is decoded at runtime
			int key = StringDecoder.substring();
			intent.putExtra(StringDecoder.substring(-16,
					key * 4 % key == 0 ? "" : StringDecoder.replace("", 37)), hasOctonaryFlag);

			startActivity(intent);
			this.finish();
		} catch (PersonalInfoScreen.IOException e) {
		}
	}

	/**
	 * Method to update email and phone alert labels, as hyperlinks when the decoded feature flag is enabled.
	 */
	private void updateAlertTexts() {
		Context applicationContext = getApplicationContext();
		SystemConfig config;
		int featureKeyIndex;
		if (Integer.parseInt("") != 0) {
			config = null;
			featureKeyIndex = 0;
		} else {
			config = SystemConfig.getSharedInstance(applicationContext);
			featureKeyIndex = 141;
		}
		int key = StringDecoder.substring();
		if (config.isFeatureEnable(StringDecoder.substring(featureKeyIndex,
				key * 5 % key != 0 ? StringDecoder.substring(87, "") : ""))) {
			TextView emailView;
			Context emailContext;
			if (Integer.parseInt("") != 0) {
				emailView = null;
				emailContext = null;
			} else {
				emailView = emailAlertText;
				emailContext = this;
			}
			String emailText = emailContext.getString(com.beltera.mcs.R.string.personal_info_email_alert_text);
			String contactUsText;
			ClickableSpan span;
			if (Integer.parseInt("") != 0) {
				contactUsText = null;
				span = null;
			} else {
				contactUsText = getString(com.beltera.mcs.R.string.account_disabled_contact_us);
				span = contactUsSpan;
			}
			TextViewUtils.hyperLink(this, emailView, emailText, contactUsText, span);

			TextView smsView;
			Context smsContext;
			if (Integer.parseInt("") != 0) {
				smsView = null;
				smsContext = null;
			} else {
				smsView = noSmsWarning;
				smsContext = this;
			}
			String smsText = smsContext.getString(com.beltera.mcs.R.string.personal_info_sms_alert_text);
			TextViewUtils.hyperLink(this, smsView, smsText, getString(com.beltera.mcs.R.string.account_disabled_contact_us), contactUsSpan);
		} else {
			String emailText = null;
			if (Integer.parseInt("") == 0) {
				emailText = getString(com.beltera.mcs.R.string.personal_info_email_alert_text);
			}
			emailAlertText.setText(emailText);

			noSmsWarning.setText(getString(com.beltera.mcs.R.string.personal_info_sms_alert_text));
		}
	}

	/**
	 * Method to update footer label based on the opted-in channels.
	 */
	private void updateInfoLabel() {
		String tag;
		int messageKeyIndex;
		if (Integer.parseInt("") != 0) {
			tag = null;
			messageKeyIndex = 59;
		} else {
			tag = "";
			messageKeyIndex = 60;
		}
		int key = StringDecoder.substring();
		logger.debug(tag, StringDecoder.substring(messageKeyIndex,
				key * 4 % key == 0 ? "" : StringDecoder.replace("", 84)));
		if (isSmsOptedIn() || isEmailOptedIn()) {
			PersonalInfoScreen screen;
			if (Integer.parseInt("") != 0) {
				screen = null;
			} else {
				infoLabel.setVisibility(View.VISIBLE);
				screen = this;
			}
			MCSLogger screenLogger = screen.logger;
			StringBuilder message = Integer.parseInt("") != 0 ? null : new StringBuilder();
			int prefixKey;
			int prefixFactor;
			if (Integer.parseInt("") != 0) {
				prefixKey = 1;
				prefixFactor = 1;
			} else {
				prefixKey = StringDecoder.substring();
				prefixFactor = 2;
			}
			String prefix = StringDecoder.substring(-3,
					prefixKey * prefixFactor % prefixKey == 0 ? "" : StringDecoder.replace("", 123));
			boolean smsOptedIn;
			if (Integer.parseInt("") != 0) {
				smsOptedIn = false;
			} else {
				message.append(prefix);
				smsOptedIn = isSmsOptedIn();
			}
			screenLogger.debug("", message.append(smsOptedIn).toString());
			if (isSmsOptedIn()) {
				// if SDK Mode is ON the Footer Label should contain only Email
				// id
				if (OnDotAppUtils.isSDKMode()) {
					infoLabel.setValue(getEmailText());
				} else {
					String phoneText = getPhoneText();
					StringBuilder hyperTextBuilder;
					if (Integer.parseInt("") != 0) {
						phoneText = null;
						hyperTextBuilder = null;
					} else {
						hyperTextBuilder = new StringBuilder();
					}
					hyperTextBuilder.append(getEmailText());
					String hyperText = Integer.parseInt("") != 0 ? null : hyperTextBuilder.append(phoneText).toString();
					String phoneTag;
					StringBuilder phoneMessage;
					if (Integer.parseInt("") != 0) {
						phoneTag = null;
						phoneMessage = null;
					} else {
						phoneMessage = new StringBuilder();
						phoneTag = "";
					}
					int phoneKey;
					int phoneFactor;
					if (Integer.parseInt("") != 0) {
						phoneKey = 1;
						phoneFactor = 1;
					} else {
						phoneKey = StringDecoder.substring();
						phoneFactor = 3;
					}
					String phonePrefix = StringDecoder.substring(5,
							phoneKey * phoneFactor % phoneKey == 0 ? "" : StringDecoder.replace("", 93));
					if (Integer.parseInt("") == 0) {
						phoneMessage.append(phonePrefix);
						phoneMessage.append(phoneText);
					}
					logger.debug(phoneTag, phoneMessage.toString());
					if (Integer.parseInt("") == 0) {
						infoLabel.setHyperText(hyperText, "");
					}
					infoLabel.setLinkViewClickListener(new HybridLinkActionHandler(this, stateModel));
				}
			} else {
				InfoLabelField field = infoLabel;
				Resources resources;
				int footerTextId;
				if (Integer.parseInt("") != 0) {
					resources = null;
					footerTextId = 1;
				} else {
					resources = getResources();
					footerTextId = com.beltera.mcs.R.string.personal_info_footer_text;
				}
				Object[] formatArgs = new Object[1];
				formatArgs[0] = OnDotAppUtils.getFiName(this);
				field.setValue(resources.getString(footerTextId, formatArgs));
			}
		} else {
			infoLabel.setVisibility(View.GONE);
		}
	}

	private void showInfoLabel() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			infoLabel.setVisibility(View.VISIBLE);
			screen = this;
		}
		screen.alertPrefDesc.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
	}

	private void showEmailOptionsOff() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			emailToggle.setVisibility(View.GONE);
			screen = this;
		}
		screen.emailOptionsLayout.setVisibility(View.GONE);
		(Integer.parseInt("") == 0 ? emailImage : null).setVisibility(View.VISIBLE);
		emailDetailsLayout.setVisibility(View.VISIBLE);
	}

	private void showSmsOptionsOff() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			phoneToggle.setVisibility(View.GONE);
			screen = this;
		}
		screen.secondarySectionContent.setVisibility(View.GONE);
		(Integer.parseInt("") == 0 ? secondaryArrow : null).setVisibility(View.VISIBLE);
		footerSection.setVisibility(View.VISIBLE);
	}
}
