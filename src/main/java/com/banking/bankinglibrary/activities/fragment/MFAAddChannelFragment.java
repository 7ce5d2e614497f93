/*
 * Collects a phone number and country from the user and submits it as a new out-of-band
 * verification destination, using either the SMS or the VOICE protocol. onActivityCreated settles
 * the country first: it starts from the default and then takes any saved one. setupViews then
 * builds the channel buttons, choosing a header from the intent's "activityType", and after that
 * the country picker. A tap on text or call reads the selector and number field, then runs
 * validateAndSubmit and submitContactInfo, which sends an InitOOBwithNewDestInfoObj and records
 * its request type so that validateDuplicateNumber can find the matching session error. Selection
 * state sits in static fields shared across instances, and resetState clears all of them except
 * selectedCountry.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.MFAPollStatusActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.PhoneNumberEditText;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.InitOOBDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithNewDestInfoObj;
import com.banking.bankinglibrary.utils.CountryUtils;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.util.ArrayList;

import adapters.CountryListAdapter;
import config.ConfigLoader;
import tracking.Analytics2;

public class MFAAddChannelFragment extends BaseMfaFragment implements AdapterView.OnItemClickListener {

    /**
     * Static, so the chosen country outlives a fragment instance. In this class it is written
     * through setSelectedCountry, which also keeps the selector label, text-me button, adapter
     * highlight and number formatting in step with it.
     */
    public static CountryUtils.Country selectedCountry = CountryUtils.DEFAULT_COUNTRY;

    /**
     * True when the last submission used SMS. goToPollStatus forwards it, and getIdType uses it to
     * choose between the SMS and call contacts.
     */
    public static boolean isSmsSelected;

    /**
     * Set from the "keyIdType" extra in update mode. When it is non-null it is attached to the
     * submitted ContactInfo, and it makes goToPollStatus look up the id type from session data.
     */
    public String idType;
    /**
     * Set to true by setupChannelButtons, and replaced by the "isDefault" extra (false when
     * absent) in update mode. It becomes the default flag of the submitted contact.
     */
    public boolean isDefault;

    public PhoneNumberEditText mobileNumberEdit;
    public ListView countryCodeList;
    public Button countryCodeSelector;
    public Button textMeButton;
    public Button callMeButton;

    public CountryListAdapter countryAdapter;

    // collection of all countries
    public static final ArrayList<CountryUtils.Country> countries = CountryUtils.getCountries();
    /**
     * In update mode this holds the number passed in the intent. saveOriginalNumber overwrites it
     * with the field's original string before polling starts and when the fragment is destroyed.
     */
    public static String phoneNumber;

    /**
     * Built in submitContactInfo before the request goes out, so validateDuplicateNumber can show
     * it once the server reports the number as a duplicate.
     */
    public static String duplicateNumberMessage;

    /**
     * Request type of the last sent request, used as the key for the session error lookup. -1 is
     * the value before anything is sent and after resetState.
     */
    public static int requestType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // With a null parent, the container's layout parameters are not applied to the inflated
	    // root.
	    rootView = getThemedInflater(inflater).inflate(R.layout.mfa_no_number_layout, null);

        return rootView;
    }

    /**
     * Acts only when the "keyTryAgain" extra is present: it swaps in the didn't-get-a-response
     * header, shows the header icon and disables cancel. setupChannelButtons calls it for
     * activityType 3.
     */
    public void showTryAgainHeader() {
        if (getIntent().hasExtra("keyTryAgain")) {
            TextView headerMessageTitle = (TextView) findViewById(R.id.txt_header_info);
            headerMessageTitle.setText(R.string.mfa_didnt_get_respose);
            ImageView imageView = (ImageView) findViewById(R.id.header_image_icon);
            imageView.setVisibility(View.VISIBLE);
            setCancelEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getWindow().setSoftInputMode(241);

        // The default is applied first, so a fresh start does not keep a country left in the
        // static field by an earlier instance. A saved instance then overrides it. No views are
        // bound yet, so only the field changes here.
        setSelectedCountry(CountryUtils.DEFAULT_COUNTRY);

        if(savedInstanceState != null) {
            CountryUtils.Country country = savedInstanceState.getParcelable("KEY_SELECTED_COUNTRY");
            if(country != null) {
                setSelectedCountry(country);
            }
        }
        // Runs after the country is settled, because setupCountryPicker re-applies selectedCountry
        // to the views it has just found.
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onActivityCreated, so a recreated fragment keeps the user's
        // country.
        outState.putParcelable("KEY_SELECTED_COUNTRY", selectedCountry);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveOriginalNumber();
    }

    /**
     * Text sends the SMS protocol and call sends VOICE, and the static isSmsSelected is updated
     * first. The selector toggles the country list based on whether it is GONE. Any other view id
     * goes to the base class.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_textme) {
            isSmsSelected = true;
            submitChannel("SMS");
        } else if (viewId == R.id.btn_callme) {
            isSmsSelected = false;
            submitChannel("VOICE");
        } else if(viewId == R.id.button_country_code_selector) {
            if (countryCodeList.getVisibility() == View.GONE) {
                showCountryList();
            } else {
                hideCountryList();
            }
        } else {
            super.onClick(v);
        }
    }

    public final void showCountryList() {
        if (countryCodeList.getVisibility() != View.VISIBLE) {
            // The Y scale grows from 0 to 1 over 300 ms around the default top-left pivot, so the
            // list unfolds downward. The arrow flips to "up" at the same time.
            Animation animation = new ScaleAnimation(1, 1, 0, 1);
            animation.setDuration(300);
            countryCodeList.startAnimation(animation);
            countryCodeSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            countryCodeList.setVisibility(View.VISIBLE);
        }
	}

    @Override
    public boolean handleBackPress() {
		// The back press is always consumed: the fragment finishes through finishWithCode instead
		// of the default back handling.
		finishWithCode(113);
		return true;
	}

    public void setupChannelButtons() {
        // Cancel is disabled here. Of the header modes below, only add-number and update mode turn
        // it back on.
        initCommonViews();

        textMeButton = (Button) findViewById(R.id.btn_textme);
        textMeButton.setOnClickListener(this);

        callMeButton = (Button) findViewById(R.id.btn_callme);
        callMeButton.setOnClickListener(this);
        setCancelEnabled(false);

		isDefault = true;
		Intent intent = getIntent();
		// activityType 1 needs the "addNumbers" extra and 2 needs "phoneNumber", and 3 checks
		// "keyTryAgain" itself. Any other value, or a missing extra, keeps the layout's own
		// header.
		if (intent.hasExtra("activityType")) {
			int type = intent.getIntExtra("activityType", 0);
			switch (type) {
				case 1: {
		showAddNumberHeader();
					break;
				}
	        case 2: {
		showUpdateMode();
					break;
				}
			case 3: {
		showTryAgainHeader();
					break;
				}

				default: {
					break;
				}
			}
		}

		// Checked separately from activityType, so the try-again header appears whenever the extra
		// exists. Here the text is rendered as HTML and the icon lookup is null-guarded.
		if (intent.hasExtra("keyTryAgain")) {
			TextView headerMessageTitle = (TextView) findViewById(R.id.txt_header_info);
			headerMessageTitle.setText(Html.fromHtml(Utils.getString(R.string.mfa_didnt_get_respose)));
	        ImageView imageView = (ImageView) findViewById(R.id.header_image_icon);
	        if (imageView != null) {
	            imageView.setVisibility(View.VISIBLE);
	        }
        }
	}

	/**
	 * Binds the selector, the country list (backed by the static countries list) and the number
	 * field. The field gets focus so the user can type at once.
	 */
	public final void setupCountryPicker() {
        countryCodeSelector = (Button) findViewById(R.id.button_country_code_selector);
        countryCodeSelector.setOnClickListener(this);

        countryCodeList = (ListView) findViewById(R.id.country_code_list);

        // set the adapter to show the country name and country code for
        // selection
        countryAdapter = new CountryListAdapter(getApplicationContext(), R.layout.country_list_row, R.id.country_name, countries);
        countryCodeList.setAdapter(countryAdapter);

        countryCodeList.setOnItemClickListener(this);
        mobileNumberEdit = (PhoneNumberEditText) findViewById(R.id.edt_mobile_number);

        // set the focus on phone number
        mobileNumberEdit.requestFocus();
        // Tapping the number field closes an open country list.
        mobileNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCountryList();
            }
        });
        // Enter hides the keyboard. Returning false lets the default editor action still run. For
        // IME actions the key event can be null; getKeyCode then throws, and the catch hides the
        // keyboard anyway.
        mobileNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mobileNumberEdit.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mobileNumberEdit.getWindowToken(), 0);
                }
                return false;
            }
        });

        // Re-applied now that the selector, list adapter and number field exist. The earlier call
        // in onActivityCreated had no views to update.
        setSelectedCountry(selectedCountry);

		TextView callTextInfo = (TextView) findViewById(R.id.web_footer_info);
        String smsNumber = Utils.getString(R.string.mfa_contact_sms_number);
		String hyperLink = "";
        // The terms URL comes from the FI-specific MFA configuration. Only a non-empty URL adds
        // the hyperlink text. LinkMovementMethod makes the HTML links in the combined footer
        // clickable.
        String termsAndConditionURL = ConfigLoader.getConfig(FISpecificConfiguration.class).getMfa().getTermsAndConditions().getUrl();
        if (termsAndConditionURL != null && termsAndConditionURL.length() > 0){
			hyperLink = Utils.getFormattedString(R.string.mfa_display_for_hyperlink, termsAndConditionURL);
        }
		String text = Utils.getFormattedString(R.string.mfa_call_text_info, smsNumber, smsNumber);
		text += hyperLink;
		callTextInfo.setMovementMethod(LinkMovementMethod.getInstance());
		callTextInfo.setText(Html.fromHtml(text));
	}

    /**
     * The order matters: in update mode, setupChannelButtons sets phoneNumber, isDefault and
     * idType before the picker re-applies the country.
     */
    public void setupViews() {
        setupChannelButtons();
        setupCountryPicker();
    }

    /**
     * mobileNumber is the displayed text and originalNumber is what gets submitted. An empty
     * original number fails at once. Otherwise the number is rejected if it starts with the
     * R.string.mfanumber555 prefix, or if the default country is selected and isValidPhoneNumber
     * fails. A non-default country skips the format check, so any non-empty number without that
     * prefix is submitted. Each rejection shows the invalid-number alert and tracks
     * MFA_INVALID_NUMBER.
     */
    public void validateAndSubmit(String countryCode, String mobileNumber, String originalNumber, String mfaProtocol) {
	    if (originalNumber == null || originalNumber.length() <= 0) {
            showAlertResource(R.string.mfa_alert_invalid_number, R.string.mfa_alert_title_oops, R.string.mfa_try_again, Utils.getDrawable(R.drawable.icon_dialog_alert));
            Analytics2.trackState(IfsAppState.MFA_INVALID_NUMBER);
            return;
        }

		if ((selectedCountry.equals(CountryUtils.DEFAULT_COUNTRY) && !Utils.isValidPhoneNumber(mobileNumber))
		        || originalNumber.startsWith(Utils.getString(R.string.mfanumber555))) {
            showAlertResource(R.string.mfa_alert_invalid_number, R.string.mfa_alert_title_oops, R.string.mfa_try_again, Utils.getDrawable(R.drawable.icon_dialog_alert));
            Analytics2.trackState(IfsAppState.MFA_INVALID_NUMBER);
        } else {
            submitContactInfo(mfaProtocol, countryCode, originalNumber);
        }
    }

    /**
     * Shrinks the list over 200 ms and flips the arrow when the animation starts. The list is set
     * to GONE only when the animation ends, so it stays VISIBLE while collapsing.
     */
    public final void hideCountryList() {
        if (countryCodeList.getVisibility() == View.VISIBLE) {
            Animation animation = new ScaleAnimation(1, 1, 1, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    countryCodeSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    countryCodeList.setVisibility(View.GONE);
                }
            });

            countryCodeList.startAnimation(animation);
        }
	}

    /**
     * Applies the tapped country, reopens the keyboard on the number field with the cursor at the
     * end, then collapses the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        setSelectedCountry(countryAdapter.getItem(pos));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mobileNumberEdit, 0);
        mobileNumberEdit.setSelection(mobileNumberEdit.getText().length());
        hideCountryList();
	}

    /**
     * Looks up the error stored under the last requestType. Only an APP_ERROR whose code matches
     * the duplicate_number string (both compared case-insensitively) shows duplicateNumberMessage
     * and returns false. Every other case, including no error, returns true.
     */
    @Override
    public boolean validateDuplicateNumber() {
        ErrorDataContainer errorContainer = AppSession.getInstance().getError(requestType);
        if (errorContainer != null && errorContainer.getErrorCode() != null
                && errorContainer.getErrorType().equalsIgnoreCase("APP_ERROR")
                && errorContainer.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.duplicate_number))) {
            showAlertMessage(duplicateNumberMessage, R.string.mfa_alert_title_oops, R.string.AlertButton_OK, Utils.getDrawable(R.drawable.icon_dialog_alert));
            return false;
        }
        return true;
    }

    /**
     * Clears this class's static state before the base reset. selectedCountry is left as it is.
     */
    @Override
	public void resetState() {
        isSmsSelected = false;
        phoneNumber = null;
        duplicateNumberMessage = null;
        requestType = -1;
		super.resetState();
	}

    @Override
	public void goToPollStatus() {
        // Saving first makes the "phoneNumber" extra carry the number just entered, not the one
        // from the intent.
        saveOriginalNumber();
        Intent goToNextActivityIntent = new Intent(context, MFAPollStatusActivity.class);
        goToNextActivityIntent.putExtra("phoneNumber", phoneNumber);
        goToNextActivityIntent.putExtra("countryCode", selectedCountry.getCode());

        goToNextActivityIntent.putExtra("keyProtocalStatus", isSmsSelected);
        goToNextActivityIntent.putExtra("START_POLL_SERVICE", true);

        // Only in update mode, where idType was supplied, is the session queried. That query also
        // rewrites the display-number list. The looked-up value, not the field, is sent, and it is
        // left out when null.
        if (idType != null) {
            String id = getIdType();
            if (id != null) {
                goToNextActivityIntent.putExtra("keyIdType", id);
            }
        }
        startNextActivity(goToNextActivityIntent);
	}

    /**
     * Builds an activated contact nicknamed from R.string.cellphone. The country code is set only
     * when non-empty, and the id type only in update mode. requestType is taken from the request
     * object before sending, so a later error lookup uses the same key.
     */
    public void submitContactInfo(String protocol, String countryCode, String originalNumber) {
        ContactInfo info = new ContactInfo();
		info.setDefault(isDefault);
		info.setActivated(true);
        info.setNickname(Utils.getString(R.string.cellphone));
        info.setProtocol(protocol);
        info.setContactInfo(originalNumber);

	    if (!TextUtils.isEmpty(countryCode)) {
            info.setCountryCode(countryCode);
        }
        duplicateNumberMessage = Utils.getFormattedString(R.string.mfa_duplicate_number_msg1, Utils.formatPhoneNumber(originalNumber));
	    if (idType != null) {
            info.setIDType(idType);
        }

        InitOOBwithNewDestInfoObj requestObject = new InitOOBwithNewDestInfoObj();
        requestObject.addContactInfo(info);
        requestType = requestObject.getRequestType();
        sendRequest(requestObject);
	}

    /**
     * Calls updateDisplayNumber as a side effect. If SMS was chosen and an SMS contact exists, its
     * id type is returned; otherwise the call contact's is used. The result is null when the
     * container or the chosen contact is missing.
     */
    public String getIdType() {
        InitOOBDataContainer initOOBData = (InitOOBDataContainer) AppSession.getInstance().getDataContainer(
                InitOOBDataContainer.class.getName());
        String idType = null;
        if (initOOBData != null) {
            updateDisplayNumber(initOOBData);
            if (isSmsSelected && initOOBData.getSMSContactInfo() != null) {
                idType = initOOBData.getSMSContactInfo().getIDType();
            } else if (initOOBData.getCallContactInfo() != null) {
                idType = initOOBData.getCallContactInfo().getIDType();
            }
        }

        return idType;
    }

    /**
     * Replaces the intent's old number in the MFA display list at the same position, preferring
     * the call contact's number over the SMS one. Both contacts are added and the old number's
     * entry is removed. Example: list [A, B] with old number B and call contact C gives [A, C]. If
     * the old number is not listed, nothing changes.
     */
    public final void updateDisplayNumber(InitOOBDataContainer initOOBData) {
        if (initOOBData != null) {
            String oldNumber = getIntent().getStringExtra("phoneNumber");
            MFADataContainer mfa = (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
            int index = mfa.getDisplayNumberList().indexOf(oldNumber);
            if (index != -1) {
                ContactInfo smsInfo = initOOBData.getSMSContactInfo();
                ContactInfo callinfo = initOOBData.getCallContactInfo();
                String newNumber = null;

                if (callinfo != null) {
                    newNumber = callinfo.getContactInfo();
                } else if (smsInfo != null) {
                    newNumber = smsInfo.getContactInfo();
                }

	            if (newNumber != null){
                    mfa.getDisplayNumberList().set(index, newNumber);
                    mfa.addContactInfo(smsInfo);
                    mfa.addContactInfo(callinfo);
                    mfa.removeContactInfo(oldNumber);
                }
            }
        }
    }

    public void submitChannel(String mfaProtocol) {
        // The code comes from the selector's label with every "+" removed, so a label such as
        // "+44" is submitted as "44".
        String countryCode = countryCodeSelector.getText().toString();
        String mobileNumber = mobileNumberEdit.getText().toString();
        String originalNumber = mobileNumberEdit.getOriginalString();

        countryCode = countryCode.replace("+", "");
        validateAndSubmit(countryCode, mobileNumber, originalNumber, mfaProtocol);
    }

    /**
     * Acts only when the "addNumbers" extra exists; it sets the add-number header and allows
     * cancel.
     */
    public void showAddNumberHeader() {
        if (getIntent().hasExtra("addNumbers")) {
            TextView headerMessageTitle = (TextView) findViewById(R.id.txt_header_info);
            headerMessageTitle.setText(R.string.mfa_add_number);
            setCancelEnabled(true);
        }
    }

    /**
     * Acts only when a "phoneNumber" extra exists. It stores that number, shows it formatted in
     * the header, and reads isDefault (false if absent) and the id type. During setupViews,
     * mobileNumberEdit is still unassigned here, so the null guard keeps this step from failing.
     */
    public void showUpdateMode() {
        Intent intent = getIntent();
        if (intent.hasExtra("phoneNumber")) {

            if (mobileNumberEdit != null) {
                mobileNumberEdit.setHint(Utils.getString(R.string.mfa_enter_mobile));
            }
            phoneNumber = intent.getStringExtra("phoneNumber");

            setSelectedCountry(selectedCountry);
            TextView headerMessageTitle = (TextView) findViewById(R.id.txt_header_info);
            headerMessageTitle.setText(Utils.getFormattedString(R.string.mfa_update, Utils.formatPhoneNumber(phoneNumber)));
            isDefault = intent.getBooleanExtra("isDefault", false);
            idType = intent.getStringExtra("keyIdType");
            setCancelEnabled(true);
        }
    }

	/**
	 * Called on destroy and before polling, so phoneNumber holds the field's original string
	 * rather than its formatted display.
	 */
	public void saveOriginalNumber() {
		phoneNumber = mobileNumberEdit.getOriginalString();
	}

    /**
     * Every view step is null-guarded because this runs both before and after setupCountryPicker
     * binds the views. An empty code falls back to the default country's code on the selector.
     * Text-me and number formatting are enabled only for the default country, so choosing another
     * country leaves call-me as the only way to submit.
     */
    public final void setSelectedCountry(CountryUtils.Country country) {
        selectedCountry = country;

        String countryName = country.getCode();

        if (countryCodeSelector != null && textMeButton != null) {
            countryCodeSelector.setText(TextUtils.isEmpty(countryName) ? CountryUtils.DEFAULT_COUNTRY.getCode() : countryName);
            if(!country.equals(CountryUtils.DEFAULT_COUNTRY)) {
                textMeButton.setEnabled(false);
            } else {
                textMeButton.setEnabled(true);
            }
        }

        if (countryAdapter != null) {
            countryAdapter.setSelectedCountry(country);
	}

        if (mobileNumberEdit != null) {
            mobileNumberEdit.setFormattingRequired(country.equals(CountryUtils.DEFAULT_COUNTRY));
        }
    }
}
