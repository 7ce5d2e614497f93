/*
 * Runs the screen where a user picks a deposit account, enters an amount, captures the front and
 * back of a check, and submits the deposit. The base activity calls buildUserInterface to wire the
 * views, and requestData to fetch the account list. That response comes back through onData, which
 * fills the parallel account lists and the spinner. Capture results arrive in
 * onReceiveActivityResult and set tags marking each side as uploaded. updateButtonStates and the
 * set*CaptureEnabled helpers read those tags to gate the camera banners. Submission goes through
 * DepositCheckController, and the reply comes back through onData and handleStatusResponse, which
 * can show a dialog that resubmits on confirmation.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.DepositCheckController;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI for Check Capture
 */
public class DepositCheckCaptureHome extends BaseActivity implements View.OnClickListener {

    public static final String DEPOSIT_CHECK_ACCOUNT_KEY = "";
    public static final String FRONT_IMAGE_CAPTURED_KEY = "";
    public static final String BACK_IMAGE_CAPTURED_KEY = "";
    public static final String DEPOSIT_CONFIRM_KEY = "";

    public static final String DEPOSIT_AMOUNT_KEY
            = "";
    /**
     * Request codes passed to the result launcher when a capture screen opens;
     * onReceiveActivityResult matches them to tell a front result (1040) from a back result
     * (1041).
     */
    public static final int DEPOSIT_CHECK_FRONT_CAPTURE_REQUEST_ID = 1040;
    public static final int DEPOSIT_CHECK_BACK_CAPTURE_REQUEST_ID = 1041;

    /** View component used for selecting the desired account to associate with this deposit. */
    private CustomSpinner accountSpinner;

    /** ArrayAdapter used to create dropdown for select account. */
    ArrayAdapter<String> accountAdapter;

    /** The maximum number of integer digits that will be allowed for user entry. */
    private int integerDigits=7;
    
    /** The maximum number of decimal digits that will be allowed for user entry. */
    private int decimalDigits=2;

    /** The spinner array, used to store ordered options for the spinner. */
    String[] accountLabels = {""};
    
    /** Account values, in the order of the spinner options. */
    private ArrayList<String> accountList;

    /** Account labels shown in the spinner. */
    private ArrayList<String> accountIds;

    /** Account options built from the response, sorted by label. */
    private ArrayList<AccountOption> accountItems;

    /**
     * Amount input. Its text drives updateButtonStates through the watcher, and it is parsed again
     * by submitDeposit and by the confirm path in handleStatusResponse.
     */
    private CustomEditText amountField;

    /** The controller used to submit this request. */
    private DepositCheckController controller;

    /**The current selected account.*/
    private String selectedAccount = "";

    /**
     * Currency label taken from the launching intent, or R.string.dollar. It is shown beside the
     * field and placed before the formatted limit in the over-maximum message.
     */
    private String amountTitle = "";

    /**
     * Static, so one value is shared by every instance of this screen. buildUserInterface, an
     * account change and onDestroy reset it to empty, and each submission sends its current value.
     */
    private static String operationConfirmationId="";

    /**
     The result code read from the status response.
     */
    private int resultCode = -1;

    /**
     * Lookup the desired label for an account.
     * @param account the account value
     * @return the label of the last matching row, or an empty string
     */
    private String lookupAccountLabel(String account) {
	// Stays empty when the cursor has no rows. Each row overwrites it, so with several rows the
	// last one wins.
	String label = "";

	// The five projection column names come from StringDecoder calls.
	String[] projection = new String[5];
	int seed = StringDecoder.seed();
	projection[0] = StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.substring(109, "") : "");
	seed = StringDecoder.seed();
	projection[1] = StringDecoder.substring(175, seed * 2 % seed == 0 ? "" : StringDecoder.substring(94, ""));
	seed = StringDecoder.seed();
	projection[2] = StringDecoder.substring(-38, seed * 5 % seed != 0 ? StringDecoder.decode("", 5) : "");
	seed = StringDecoder.seed();
	projection[3] = StringDecoder.substring(196, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 69));
	seed = StringDecoder.seed();
	projection[4] = StringDecoder.substring(82, seed * 2 % seed != 0 ? StringDecoder.decode("", 3) : "");

	String selection=null;
	String[] selectionArgs=null;
	// The query URI is the provider's content URI, a fixed suffix, then the account value, so the
	// rows are picked by the URI alone.
	StringBuilder sbURI = new StringBuilder();
	sbURI.append(AccountProvider.CONTENT_URI).append("");
	sbURI.append(account);
	Uri uriAccount = Uri.parse(sbURI.toString());
	// No selection, arguments or sort order are passed; the URI alone limits the result.
	Cursor accountData = (this.getContentResolver()).query(uriAccount, projection, selection, selectionArgs, null);

	String customerAccount = null;
	String accountDescription = null;
	// For each row, read the account number and its description by column name, then rebuild the
	// label from the asset helper.
	while(accountData.moveToNext()) {
	    seed = StringDecoder.seed();
	    customerAccount = accountData.getString(accountData.getColumnIndex(StringDecoder.substring(-30, seed * 3 % seed == 0 ? "" : StringDecoder.substring(88, ""))));
	    seed = StringDecoder.seed();
	    accountDescription = accountData.getString(accountData.getColumnIndex(StringDecoder.substring(175, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 113))));

	    Context applicationContext = getApplicationContext();
	    seed = StringDecoder.seed();
	    String displayBlanks = StringDecoder.substring(103, seed * 2 % seed != 0 ? StringDecoder.substring(58, "") : "");
	    seed = StringDecoder.seed();
	    // The blank filler and card name passed here also come from StringDecoder, so the label's
	    // format is set by OnDotAppUtils.
	    label = getDisplayLabelFromAsset(applicationContext, customerAccount
		, displayBlanks
		, StringDecoder.substring(1599, seed * 4 % seed != 0 ? StringDecoder.decode("", 13) : "")
		, accountDescription);
	}

	// Closes the cursor before returning so it is not leaked.
	if(!accountData.isClosed()) accountData.close();
	return label;
    }

    /**
     * Method used for getting a card label.
     *
     * @return Card label to display, or null.
     */
    public static String getDisplayLabelFromAsset(Context context, String depositAccount
	    , String displayBlanks, String cardName ,String accountDescription) {
	// Thin wrapper around OnDotAppUtils; the catch branch turns the caught exception into a null
	// result for the caller.
	try {
	    return OnDotAppUtils.getDisplayLabelFromAsset(context, depositAccount, displayBlanks, cardName, accountDescription);
	} catch (NullPointerException npe) {
	    return null;
	}
    }

    /**
     * Add a LayoutInflater to attach the customized layout to our base class.
     * @see com.beltera.mcs.views.BaseActivity#buildUserInterface()
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {

	//Inflate the screen layout
	int seed = StringDecoder.seed();
	// The system service name comes from StringDecoder, and the result is cast to LayoutInflater.
	String inflaterService = seed * 5 % seed != 0 ? StringDecoder.substring(126, "") : "";
	LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.decode(inflaterService, 3));
	// Inflated without a parent; setMainContent then attaches it to the base activity's frame.
	View pageContent = inflater.inflate( R.layout.layout_add_deposit_check, null);
	setMainContent(pageContent);

	//Start without an operation confirmation id
	DepositCheckCaptureHome.setOperationConfirmationId("");

	// Gives the account row a spoken description, since the RelativeLayout has no text of its own.
	RelativeLayout accountLabel = (RelativeLayout) findViewById(R.id.select_account);
	accountLabel.setContentDescription(getResources().getString(R.string.select_account_text));
        //Way of getting frontLayout
	frontLayout = (RelativeLayout) findViewById(R.id.layoutFrontView);
	//Adds onClick Listener
	frontLayout.setOnClickListener(DepositCheckCaptureHome.this);
	// The content description is the banner's visible text, a space, then the "link" word, so
	// screen readers announce it as a link.
	TextView textView1 = (TextView) findViewById(R.id.textView1);
	StringBuilder frontStringBuilder = new StringBuilder();
	String textFront = textView1.getText().toString();
        frontStringBuilder.append(textFront).append(" ").append(getResources().getString(R.string.link));
        frontLayout.setContentDescription(frontStringBuilder);
	     	
		//Back capture banner
		backLayout = (RelativeLayout) findViewById(R.id.layoutBackView);
		// Back banner gets the same listener and link-style description as the front one.
		backLayout.setOnClickListener(DepositCheckCaptureHome.this);
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		StringBuilder backStringBuilder = new StringBuilder();
		String textBack = textView2.getText().toString();
		backStringBuilder.append(textBack).append(" ").append(getResources().getString(R.string.link));
		backLayout.setContentDescription(backStringBuilder);

		//Main ActionButton from BaseActivity
		mActionButton.setVisibility(View.VISIBLE);
		// The submit button is shown from the start; the amount and maximum checks run only when
		// it is tapped.
		mActionButton.setContentDescription(getResources().getString(R.string.app_global_submitButton_text));
		//Way of getting front camera image UI component
		frontImage = (ImageView) findViewById(R.id.imageCameraFront);
		//Way of getting back camera image UI component
		backImage = (ImageView) findViewById(R.id.imageCameraBack);
		//Calls method to disable the capture.
		setFrontCaptureEnabled(false);
		//Calls method to disable the capture.
		setBackCaptureEnabled(false);

		//Way of getting reference to the amount input
		amountField = (CustomEditText) findViewById(R.id.amount);
		// Clear button lives beside the field and is toggled by the watcher below.
		final ImageButton clearButton = (ImageButton) findViewById(R.id.clear_text);
		amountField.setEnabled(true);
		
		// A one-element array, so setFilters replaces any filter already on the field with
		// amountFilter alone.
		InputFilter[] amountFilters = new InputFilter[1];
		amountFilters[0] = amountFilter;
		amountField.setFilters(amountFilters);


		// Keeps the clear button and the capture banners in step with each edit of the amount.
		TextWatcher textWatcher = new TextWatcher() {
			DecimalFormat amountFormat;

			{
				int formatSeed = StringDecoder.seed();
				// The format pattern is built once, when the watcher is created, from a
				// StringDecoder call.
				amountFormat = new DecimalFormat(StringDecoder.substring(-57, formatSeed * 3 % formatSeed != 0 ? StringDecoder.substring(29, "") : ""));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear button only when the field holds text, for example "12" shows it
				// and "" hides it.
				boolean isShowClearButton =!amountField.getText().toString().isEmpty();
				setVisibility(isShowClearButton, clearButton);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			    // Recomputes the capture states after every edit; the catch keeps a failure here
			    // from escaping the text callback.
			    try {
                    updateButtonStates();
                }catch ( NullPointerException npe){
                }
			}
		};
		// Adding the watcher after the filter means each accepted edit has already passed
		// filterAmount.
		amountField.addTextChangedListener(textWatcher);

		// Losing focus reformats the typed amount (see formatAmountField).
		amountField.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v,hasFocus));

		// The clear button's handler also receives the button itself so it can hide it.
		clearButton.setOnClickListener(vv -> onClearClicked(clearButton,vv));

		//Way of getting reference to the account spinner UI component.
		accountSpinner = (CustomSpinner) findViewById(R.id.spinner_accounts);
		// Starts from the one-entry accountLabels array; updateDMRCAccountList swaps in a new
		// adapter when two or more accounts arrive.
		accountAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, accountLabels);
		accountSpinner.setAdapter(accountAdapter);
		accountSpinner.setPrompt(getString(R.string.label_select_an_account));
		// Spinner selections are resolved against accountList by position in
		// accountSelectedListener.
		accountSpinner.setOnItemSelectedListener(accountSelectedListener);

		// Both lists start empty here and are replaced wholesale by the account-list response in
		// onData.
		accountList = new ArrayList<>();
		accountIds=new ArrayList<>();
		Intent intent = getIntent();
		// amountTitle comes from an intent extra when that key exists; in every other case it
		// falls back to R.string.dollar.
		if (intent.getExtras() != null){
            seed = StringDecoder.seed();
            if(intent.getExtras().containsKey(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.substring(7, "") : "",3))){
                seed = StringDecoder.seed();
                amountTitle = intent.getExtras().getString(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 43),767));
            }else  amountTitle = getString(R.string.dollar);

        }
		else{
            amountTitle = getString(R.string.dollar);
        }
		TextView amountTextView = (TextView) findViewById(R.id.title_amount_type);
		amountTextView.setText(amountTitle);

		// The input layout's spoken description is the hint, a StringDecoder separator, then the
		// amount title.
		TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.text_input1);
		mActionButton.setOnClickListener(this);
		mActionButton.setImageResource(R.drawable.transfer);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append((Object) textInputLayout.getHint());
		seed = StringDecoder.seed();
		stringBuilder.append(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 83),2891)).append((Object) amountTextView.getText());
		textInputLayout.setContentDescription(stringBuilder.toString());

		// Title bar set up, then focused and announced so accessibility focus starts on the title.
		setTitleBar(true, true, false, getResources().getString(R.string.new_deposit_check_title));
		mTitlebarText.setFocusable(true);
		mTitlebarText.requestFocus();
		//Special handling for accessibility events to ensure focus is where expected.
		OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
		mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        seed = StringDecoder.seed();
        String prefsName = seed * 2 % seed != 0 ? StringDecoder.substring(63, "") : "";
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences app_prefs = this.getSharedPreferences(StringDecoder.decode(prefsName,3), 0);
        seed = StringDecoder.seed();
        // maxAmount is read only when the preference exists. Absent, it keeps the field default 0;
        // a parse failure also gives 0.00. Either way 0 turns the maximum check off in onClick.
        if(app_prefs.contains(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 90) : "",-34))){
            try {
                seed = StringDecoder.seed();
                maxAmount = Double.parseDouble(app_prefs.getString(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.substring(79, ""),76), ""));
            } catch (Exception e) {
                maxAmount = 0.00;
            }
        }
		// Makes the left icon follow the title in accessibility traversal order.
		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
	}

    /**
     * Upper bound for a deposit; 0 means no bound is applied.
     */
    private double maxAmount;

	/**
	 * frontLayout/backLayout are the tappable banners. frontImage's tag marks the front as
	 * uploaded, while backLayout's tag (not backImage's) marks the back as uploaded.
	 */
	private RelativeLayout frontLayout;
	private RelativeLayout backLayout;
	private ImageView frontImage;
	private ImageView backImage;

	/**
	 * The filter is created at construction so it exists before buildUserInterface installs it on
	 * the field.
	 */
	public DepositCheckCaptureHome(){
		amountFilter = (source, start, end, dest, dstart, dend) -> filterAmount(source,start,end,dest,dstart,dend);
	}

	InputFilter amountFilter;

	/**
	 * Accepts an edit only if the whole resulting text matches a pattern sized by integerDigits
	 * and decimalDigits. Returning null keeps the edit as typed.
	 */
	private CharSequence filterAmount(CharSequence source, int start, int end,
									   Spanned dest, int dstart, int dend) {

		// Builds the text as it would look after the edit: for dest "125", dstart 1, dend 2 and
		// source "9", the candidate is "195".
		String input = new StringBuilder(dest)
				.replace(dstart, dend, source.subSequence(start, end).toString())
				.toString();

		// The pattern is assembled from StringDecoder pieces around the digit limits. With the
		// defaults it receives 6 (integerDigits 7 minus 1) and then 2 for decimals.
		StringBuilder regex = new StringBuilder();
		int seed = StringDecoder.seed();
		regex.append(StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 37)));
		regex.append(integerDigits-1);
		seed = StringDecoder.seed();
		regex.append(StringDecoder.substring(735, seed * 5 % seed != 0 ? StringDecoder.substring(56, "") : ""));
		regex.append(decimalDigits);
		seed = StringDecoder.seed();
		regex.append(StringDecoder.substring(96, seed * 3 % seed != 0 ? StringDecoder.substring(65, "") : ""));
		// On a mismatch, an empty source is a deletion, so the removed characters are handed back
		// and the deletion is undone; any insertion is replaced by nothing.
		if(!input.matches(regex.toString())) {
			if(source.length()==0) return dest.subSequence(dstart, dend);
			else return "";
		}
		return null;
	}

    /**
     * Within this class the simple name NullPointerException resolves to this nested type, so each
     * catch clause here that names it refers to this type and not java.lang.NullPointerException.
     */
    public static class NullPointerException extends RuntimeException {
        NullPointerException(){}
    }

	/**
	 * Clearing the text fires the watcher, which recomputes the capture states from an empty
	 * amount.
	 */
	private void onClearClicked(ImageButton img,final View view) {
            amountField.setText("");

            // Hidden directly as well, so the button disappears even before the watcher runs.
            img.setVisibility(View.GONE);

            // Returns input and accessibility focus to the field so the user can type a new amount
            // at once.
            amountField.requestFocus();
            amountField.setFocusable(true);
            amountField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            OnDotAppUtils.sendAccessibilityEvent(amountField, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
	}

	/**
	 * Focus callback wrapper; any exception of the caught type is swallowed so a focus change
	 * never fails.
	 */
	private void onAmountFocusChanged(View v, boolean hasFocus) {

	    try{
            formatAmountField(hasFocus);
        }catch (NullPointerException npe){

        }
	}

	/**
	 * Formats the entered amount once the field loses focus.
	 */
	private void formatAmountField(boolean hasFocus) {
            // Runs only when focus leaves a non-empty field; a typed value is left untouched while
            // the user is still editing.
            if (!hasFocus && !TextUtils.isEmpty(amountField.getText())) {
                try {
                    // Text that Double cannot parse lands in the empty catch and stays
                    // unformatted.
                    double d = Double.parseDouble(amountField.getText().toString());
                    int seed = StringDecoder.seed();
                    // Format pattern comes from StringDecoder; the formatted value replaces the
                    // text.
                    NumberFormat formatter = new DecimalFormat(StringDecoder.substring(167, seed * 5 % seed == 0 ? "" : StringDecoder.substring(107, "")));
                    amountField.setText(formatter.format(d));
                    // Puts the cursor after the last character of the reformatted text.
                    amountField.setSelection(amountField.getText().length());
                } catch (Exception e) {
                }

            }
    }


    /**
     * Based on event processing, we will update the screen display.
     */
    public void updateDMRCAccountList() {
        // Runs after onData rebuilds the lists. accountList carries one extra trailing entry, so
        // it is always one longer than accountIds at this point.
        if (accountList != null && accountIds!= null) {

            // Zero or one label means there is nothing to choose in a dropdown.
            if (accountIds.size() <= 1) {
                // Select the first account.
                String desiredAccount = "";
                // With one account, accountIds has 1 entry and accountList has 2, so the single
                // account is selected without showing a dropdown. With no accounts accountList has
                // 1 entry and nothing is selected.
                if (accountList.size() > 1) {
                    desiredAccount = accountList.get(0);
                    selectedAccount = desiredAccount;
                    setFrontCaptureEnabled(false);

                    // Recording it as lastAccount keeps the spinner listener from treating it as a
                    // change.
                    lastAccount = selectedAccount;
                }
            } else {
                // Two or more labels: they become the adapter's array in the same sorted order as
                // accountList, so spinner position i maps to accountList entry i.
                accountLabels = new String[accountIds.size()];
                accountLabels = accountIds.toArray(accountLabels);
                if(accountSpinner != null){
                    accountAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, accountLabels);
                    accountSpinner.setAdapter(accountAdapter);
                    accountSpinner.setPrompt(resources.getString(R.string.label_select_an_account));
                    accountSpinner.setVisibility(View.VISIBLE);
                    // The placeholder view is hidden once the real spinner becomes visible.
                    findViewById(R.id.spinner_accounts_placeholder).setVisibility(View.GONE);
                }
            }
        }
    }


	/**
	 * Maps the chosen position to an account value and treats a new account as a fresh deposit.
	 */
	AdapterView.OnItemSelectedListener accountSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position >= 0) {

			// Relies on accountList and the adapter's labels being filled in the same order in
			// onData.
			selectedAccount=accountList.get(position);

			// Only a different account clears the confirmation id and rechecks the banners;
			// lastAccount itself is updated when a capture starts.
			if(!selectedAccount.equals(lastAccount)){

                DepositCheckCaptureHome.setOperationConfirmationId("");
                updateButtonStates();
			}

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Enables the front capture when an amount and an account are present and the front image
     * is not uploaded yet; otherwise disables both captures while the front is not uploaded.
     */
    private void updateButtonStates() {
        // Acts only while the front is not marked uploaded. An amount and a spinner item enable
        // the front banner; anything less disables both banners. Once the front is uploaded, this
        // method leaves both banners as they are.
        if (amountField.getText().toString().length() > 0 && accountSpinner.getSelectedItem() != null
                && (frontImage.getTag() == null || !frontImage.getTag().toString().equals(OndotConstants.UPLOADED))) {
            enableFrontCapture();
        } else if (frontImage.getTag() == null || !frontImage.getTag().toString().equals(OndotConstants.UPLOADED)) {
            disableCaptureButtons();
        }
    }

    /**
     * Disable Front back and Capture buttons.
     */
    private void disableCaptureButtons(){

        // Back is disabled first, then front; the catch keeps a failure from escaping callers such
        // as the watcher.
        try{
            setBackCaptureEnabled(false);
            setFrontCaptureEnabled(false);
        }catch(NullPointerException npe){}
    }

    /**
     * Enable Front Capture buttons and disable back.
     */
    private void enableFrontCapture(){

        // Front on and back off, so the back can only be captured after a front result.
        try{
            setFrontCaptureEnabled(true);
            setBackCaptureEnabled(false);
        }catch(NullPointerException npe){}
    }

    /**
     * Enable the front capture, and the back capture once the back image is uploaded.
     */
    private void enableBackCapture(){

        // Front is always re-enabled; the back comes back only if backLayout's tag already marks
        // it uploaded.
        setFrontCaptureEnabled(true);
            if(backLayout!=null && backLayout.getTag()!= null && backLayout.getTag().equals(OndotConstants.UPLOADED)){
                setBackCaptureEnabled(true);
            }
    }
    /**
     * Enable/Disable the back camera options.
     *
     * @param enable Enable the back camera if true.
     */
    private void setBackCaptureEnabled(boolean enable) {
	// setEnabled on the layout is what stops taps; the icon and text style only show the state.
	backLayout
	.setEnabled(enable);
	TextView simpleTextBack = (TextView) findViewById(R.id.textView2);
	if (enable) {
	    backImage
		    .setImageResource(R.drawable.checkdeposit_camera_icon);
	    // Enabled uses text_medium; disabled uses the dimmed text_medium_alpha58 style.
	    TextViewCompat.setTextAppearance(simpleTextBack, R.style.text_medium);
	} else {
	    backImage
		    .setImageResource(R.drawable.checkdeposit_camera_disable_icon);
	    TextViewCompat.setTextAppearance(simpleTextBack, R.style.text_medium_alpha58);
	}

    }

    /**
     * Enable or Disable the front camera buttons.
     *
     * @param enable Enable the front camera if true.
     */
    private void setFrontCaptureEnabled(boolean enable) {
	// Same pattern as the back banner, applied to the front layout, frontImage and textView1.
	frontLayout
	.setEnabled(enable);
	TextView simpleTextFront = (TextView) findViewById(R.id.textView1);
	if (enable) {
	    frontImage
		    .setImageResource(R.drawable.checkdeposit_camera_icon);
	    TextViewCompat.setTextAppearance(simpleTextFront, R.style.text_medium);
	} else {
	    frontImage
		    .setImageResource(R.drawable.checkdeposit_camera_disable_icon);
	    TextViewCompat.setTextAppearance(simpleTextFront, R.style.text_medium_alpha58);
	}

    }

    /**
     * Handle the click event for the back capture.
     *
     * @param view
     *            View that was clicked.
     * @param currentAccount
     *            Selected account
     * @param previousAccount
     *            Account returned when no back capture is started
     */
    private String handleCaptureClick(View view, String currentAccount, String previousAccount) {
	// Returns previousAccount unchanged unless the back banner was tapped with a non-empty
	// account.
	String selectedAccount = previousAccount;
	if (view.getId() == R.id.layoutBackView) {
	    // An empty account shows the "select an account" toast and launches nothing.
	    if ( !currentAccount.equalsIgnoreCase("")) {
		selectedAccount = currentAccount;
                // The camera preview gets a mode extra, a side extra and a title extra; their keys
                // and the first two values come from StringDecoder.
                Intent intent = new Intent(DepositCheckCaptureHome.this,
                        DepositCheckCameraPreview.class);
                int seed = StringDecoder.seed();
                String modeKey = StringDecoder.substring(3, seed * 2 % seed == 0 ? "" : StringDecoder.substring(80, ""));
                seed = StringDecoder.seed();
                intent.putExtra(
                        modeKey,
                        StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.substring(32, "") : "")
                );
                seed = StringDecoder.seed();
                String sideKey = StringDecoder.substring(1403, seed * 4 % seed != 0 ? StringDecoder.decode("", 41) : "");
                seed = StringDecoder.seed();
                intent.putExtra(
                        sideKey,
                        StringDecoder.substring(-13, seed * 3 % seed != 0 ? StringDecoder.substring(19, "") : "")
                );
                seed = StringDecoder.seed();
                intent.putExtra(
                        StringDecoder.substring(665, seed * 3 % seed == 0 ? "" : StringDecoder.substring(24, "")),
                        getString(R.string.camera_back)
                );
                    // Back request id 1041 routes the result to the back branch of
                    // onReceiveActivityResult.
                    getStartActivityForResultWrapper().launch(intent, DEPOSIT_CHECK_BACK_CAPTURE_REQUEST_ID, DepositCheckCaptureHome.this);

	    } else {
            showToast(getString(R.string.account_select), false);
	    }
	}
	return selectedAccount;
    }

    /** Account for which the last capture was started. */
    private String lastAccount = "";

    /**
     * Handles clicks on the capture banners, the action button and the account spinner.
     * @param view
     *  The View object that was clicked.
     */
    @Override
    public void onClick(View view) {
	    // Front banner: needs a selected account, records it as lastAccount and passes it to the
	    // preview screen; without one it shows a toast.
	    if (view.getId() == R.id.layoutFrontView) {
	        if ( !selectedAccount.equalsIgnoreCase("")) {
		    lastAccount = selectedAccount;
                Intent intent = new Intent(DepositCheckCaptureHome.this,
                        DepositCheckCameraPreview.class);
                int seed = StringDecoder.seed();
                intent.putExtra(
                        StringDecoder.substring(1887, seed * 5 % seed != 0 ? StringDecoder.decode("", 7) : ""),
                        selectedAccount
                );
                seed = StringDecoder.seed();
                String modeKey = StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : StringDecoder.substring(42, ""));
                seed = StringDecoder.seed();
                intent.putExtra(
                        modeKey,
                        StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 120))
                );
                seed = StringDecoder.seed();
                intent.putExtra(
                        StringDecoder.substring(1479, seed * 2 % seed == 0 ? "" : StringDecoder.substring(23, "")),
                        getString(R.string.camera_front)
                );

                // Front request id 1040 routes the result to the front branch of
                // onReceiveActivityResult.
                getStartActivityForResultWrapper().launch(intent, DEPOSIT_CHECK_FRONT_CAPTURE_REQUEST_ID, DepositCheckCaptureHome.this);
            } else {
                showToast(getString(R.string.account_select), false);
            }
        }

	    // Runs for every click. For any view other than the back banner it hands back lastAccount
	    // unchanged.
	    lastAccount = handleCaptureClick(view, selectedAccount, lastAccount);
        if (view.getId() == R.id.action_button) {
            // Text that does not parse leaves amount at 0, which the next check reports as
            // invalid.
            Double amount = Double.valueOf(0);
            try {
                amount = Double.parseDouble(amountField.getText().toString());
            } catch (Exception exception) {
            }
            // Zero or negative amounts show the invalid-amount dialog, and nothing is submitted.
            if (amount <= 0) {
                String errorMessage = "";
                String title = null;

                title = getString(R.string.app_appName_value);
                errorMessage = getString(R.string.invalid_amount);

                OnDotDialogUtils.showBlockingMessage(this,null, title, errorMessage,
                    getString(R.string.app_global_ok_text), null ,null);
            } else if(maxAmount!=0.00 && amount>maxAmount)  {
                String errorMessage = "";
                String title = null;

                title = getString(R.string.app_appName_value);

                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append(getResources().getString(R.string.invalid_amount_max_amount)).append(" ");
                messageBuilder.append(amountTitle);
                errorMessage = messageBuilder.append(formatAmount(maxAmount)).toString();

                OnDotDialogUtils.showBlockingMessage(this,null, title, errorMessage,
                    getString(R.string.app_global_ok_text), null ,null);
            }else {
                // Before submitting, the soft keyboard is hidden; the system service name comes
                // from StringDecoder.
                int seed = StringDecoder.seed();
                String inputService = StringDecoder.substring(715, seed * 5 % seed != 0 ? StringDecoder.substring(65, "") : "");
                InputMethodManager inputManager = (InputMethodManager)  getSystemService(inputService);
                inputManager.hideSoftInputFromWindow(amountField.getWindowToken(),0 );
                submitDeposit();
            }
        } if (view.getId() == R.id.spinner_accounts) {
            accountSpinner.performClick();
        }
    }

    /**
     * Formats the limit for the over-maximum message with a StringDecoder pattern; the catch path
     * returns null.
     */
    private String formatAmount(double amount) {
	    try {
            int seed = StringDecoder.seed();
            DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.substring(67, ""), 3));

            return formatter.format(amount);
        }catch (NullPointerException npe){
            return null;
        }
    }

    /**
     * Resets the session model and non-persistent preferences, then opens the landing page with an
     * int extra of 404 and closes this screen.
     */
    public void logout() {
	MCSUserModel sessionInstance = MCSUserModel.getSharedInstance(this);
        sessionInstance.resetValues();
            clearOndotNonPerisitentPref();
	Intent intent = new Intent(this, LandingPageActivity.class);
        int seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.substring(76, seed * 5 % seed != 0 ? StringDecoder.decode("", 74) : ""), 404);

	startActivity(intent);
	finish();
    }

    /**
     * Handle proper request processing for Deposit Check.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onData(final Map<String, Object> data) {

        // DATA CHECKPOINT
        if (data == null) {
            // A null payload is dropped before any parsing.
            return;
        }

        Map<String, Object> jsonResponse = getResponseData(data);
        String opid = getOpId(data);
        // Processing stops when isValidSession returns true for this operation id.
        if (isValidSession(opid)) {
            return;
        }

        // Response checkpoint.
        if (jsonResponse == null) {
            return;
        }

        // The status code and message are read once and shared by both branches below.
        int status = getStatusCode(jsonResponse);
        String message = getMessageContent(jsonResponse, null);

        int seed = StringDecoder.seed();
        // First branch: the account-list response, matched by an operation id from StringDecoder.
        if (opid.equals(StringDecoder.substring(-50, seed * 2 % seed != 0 ? StringDecoder.decode("", 119) : ""))) {
            //
            // Account list response.
            //
            if (status == 0) {
                // accountItems is reused across responses; the two parallel lists are replaced,
                // not cleared.
                if (accountItems == null) {
                    accountItems = new ArrayList<>();
                }
                accountItems.clear();
                accountList = new ArrayList<>();
                accountIds = new ArrayList<>();
                seed = StringDecoder.seed();
                // The item list is read from the raw data map, not from jsonResponse.
                List items = (List) data.get(StringDecoder.substring(243, seed * 5 % seed == 0 ? "" : StringDecoder.substring(38, "")));
                String account = null;
                if (items != null && !items.isEmpty()) {
                    for (Object item : items) {
                        if (item != null) {
                            Map itemMap = (Map) item;
                            seed = StringDecoder.seed();
                            // Each item's account value is read from its map and turned into a
                            // string; the label becomes "<provider label> <account>", for example
                            // "Checking 1234".
                            Object birValue = itemMap.get(StringDecoder.substring(1071, seed * 5 % seed != 0 ? StringDecoder.decode("", 35) : ""));
                            account = birValue.toString();
                            String lblValue = lookupAccountLabel(account);
                            StringBuilder s = new StringBuilder();
                            s.append(lblValue).append(" ").append(account);
                            AccountOption anOption = new AccountOption(account, s.toString());
                            accountItems.add(anOption);
                        }
                    }
                } else{

                    // An empty account list with a server message disables the front banner and
                    // shows a dialog whose OK button closes the screen.
                    if(message.length()>0){
                        setFrontCaptureEnabled(false);
                        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                            @Override
                            public void onButton1Click() {
                                try {
                                    finish();
                                }catch ( NullPointerException npe){
                                }
                            }
                        }, getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_ok_text), null, null);
                    }
                }

                // SORT the accounts.
                if(!accountItems.isEmpty()){
                    // Sorted by label, ignoring case, before the parallel lists are filled, so
                    // values and labels share positions.
                    Collections.sort(accountItems, (o1, o2) -> compareAccountLabels(o1, o2));
                    for (AccountOption accountOption : accountItems) {
                        accountList.add(accountOption.getValue());
                        accountIds.add(accountOption.getLabel());
                    }
                }
                seed = StringDecoder.seed();
                // One extra entry is appended to accountList only, which is what makes
                // updateDMRCAccountList's size checks work.
                accountList.add(StringDecoder.substring(23, seed * 3 % seed != 0 ? StringDecoder.substring(48, "") : ""));

                updateDMRCAccountList();

            } else if (status == -1 || (status == 2 && message.length() > 0)) {

                setFrontCaptureEnabled(false);

                OnDotDialogUtils.showBlockingMessage(this, null,
                        getString(R.string.app_appName_value), message,
                        getString(R.string.app_global_ok_text), null, null);
            }

        } else {
            seed = StringDecoder.seed();
            // Second branch: the deposit-submission response, matched by another StringDecoder
            // operation id.
            if (opid.equals(StringDecoder.substring(4, seed * 2 % seed != 0 ? StringDecoder.substring(79, "") : ""))) {

                try {

                    // The submit button is made visible again whatever the outcome.
                    mActionButton.setVisibility(View.VISIBLE);
                    seed = StringDecoder.seed();
                    // The type status is cast from the response map; a missing or non-Integer
                    // value throws and is logged by the catch below.
                    int typeStatus = (Integer) jsonResponse.get(StringDecoder.substring(3, seed * 3 % seed != 0 ? StringDecoder.decode("", 42) : ""));

                    if (typeStatus == 0) {
                        seed = StringDecoder.seed();
                        // The result array is rebuilt from the data map's entry; a string form
                        // equal to a StringDecoder constant is skipped.
                        JSONArray array = new JSONArray(data.get(StringDecoder.substring(151, seed * 3 % seed == 0 ? "" : StringDecoder.substring(111, ""))).toString());
                        String stringArray = array.toString().trim();
                        seed = StringDecoder.seed();
                        if (!stringArray.equalsIgnoreCase(StringDecoder.substring(4, seed * 2 % seed != 0 ? StringDecoder.substring(21, "") : ""))) {
                            JSONObject jsonObject = (JSONObject) array.get(0);
                            seed = StringDecoder.seed();
                            int status1 = jsonObject.optInt(StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.substring(6, "")));
                            // Only element 0 is read. A status of 0 returns RESULT_OK and closes
                            // the screen; any other status goes to handleStatusResponse.
                            if (status1 == 0) {
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                handleStatusResponse(data);
                            }
                        }
                    } else {
                        
                    // Type statuses -1, 2 and 3 also go to handleStatusResponse; other values are
                    // ignored.
                    if (typeStatus == -1 || typeStatus == 2 || typeStatus == 3) {
                        handleStatusResponse(data);
                    }
                }
                } catch (Exception e) {
                    seed = StringDecoder.seed();
                    // JSON, cast and lookup failures while reading the response all end here and
                    // are logged.
                    logger.error(StringDecoder.substring(57, seed * 3 % seed != 0 ? StringDecoder.substring(20, "") : ""), e.getMessage());
                }
            }
        }
    }

    /**
     * handles various API response status codes
     */
    private void handleStatusResponse(Map data) {
        int seed = StringDecoder.seed();
        // Nothing happens unless the data map carries the status entry, read as a nested map.
        if (data.containsKey(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 44) : "", 208))) {
            seed = StringDecoder.seed();
            Map status = (Map) data.get(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 102) : "",41));
            int s = getStatusCode(status);
            // Status 2 with a non-empty message shows an OK dialog that re-enables the front
            // banner, and the back banner only if it was already uploaded.
            if(s==2){

                seed = StringDecoder.seed();
                if (status.containsKey(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.substring(25, ""), 3))) {

                    String message = getMessageContent(status, null);

                    if (message != null && message.length() > 0) {
                        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                            @Override
                            public void onButton1Click() {
                                try {
                                    enableBackCapture();
                                }catch ( NullPointerException npe){
                                }
                            }
                        }, getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_ok_text), null, null);
                    }
                }
            }

            else if (s ==3) {

                seed = StringDecoder.seed();
                if (status.containsKey(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.substring(123, "") : "", 731))) {
                    String message = getMessageContent(status, null);
                    try {
                        seed = StringDecoder.seed();
                        JSONArray array = new JSONArray(data.get(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 121) : "", 5)).toString());

                        String stringArray = array.toString().trim();

                        seed = StringDecoder.seed();
                        // resultCode is a field, so when the array is skipped or fails to parse it
                        // keeps its previous value, which starts at -1.
                        if (!stringArray.equalsIgnoreCase(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 20) : "", 90))) {
                            JSONObject jsonObject = (JSONObject) array.get(0);
                            seed = StringDecoder.seed();
                            resultCode = jsonObject.optInt(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.substring(15, ""), 3));
                        }
                    } catch (JSONException e) {
                        seed = StringDecoder.seed();
                        logger.error(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.substring(45, "") : "", 10), e.getMessage());
                    }
                    // resultCode 0 with a message offers two buttons: button 1 re-enables capture,
                    // and button 2 resubmits.
                    if(resultCode==0){

                        if(message!=null  && message.length() > 0){
                        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                            @Override
                            public void onButton1Click() {
                                try {
                                    enableBackCapture();
                                }catch ( NullPointerException npe){
                                }
                            }

                            @Override
                            public void onButton2Click() {

                                // The resubmission sends bitmap value 3, the account, the amount
                                // with a StringDecoder pattern stripped, and the confirmation id.
                                if(controller == null) {
                                    controller =  new DepositCheckController(DepositCheckCaptureHome.this, DepositCheckCaptureHome.this);
                                }

                                Map<String,Object> uploadData = new HashMap<String,Object>();
                                int seed = StringDecoder.seed();
                                uploadData.put(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.substring(109, "") : "", 1755), OnDotApiUtils.getBitmapValue(3));
                                seed = StringDecoder.seed();
                                uploadData.put(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 95), 105), selectedAccount);
                                double val = 0.00;
                                try {
                                    String amountText = amountField.getText().toString();
                                    seed = StringDecoder.seed();
                                    String pattern = seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 71);
                                    pattern = StringDecoder.decode(pattern, 4);
                                    String valStr = DepositCheckCaptureHome.this.replaceAll(amountText, pattern, "");
                                    // Unlike submitDeposit, this uses Double.parseDouble and falls
                                    // back to 0.00 on failure instead of stopping.
                                    val = Double.parseDouble(valStr.trim());
                                }catch (Exception e){
                                    seed = StringDecoder.seed();
                                    logger.error(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 43), 107), e.getMessage());
                                    val = 0.00;
                                }
                                seed = StringDecoder.seed();
                                uploadData.put(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.substring(78, "") : "", 627), val);
                                seed = StringDecoder.seed();
                                uploadData.put(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 126), 127), DepositCheckCaptureHome.getOperationConfirmationId());

                                seed = StringDecoder.seed();
                                // Request name comes from StringDecoder; the reply returns through
                                // onData.
                                controller.requestData(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 96) : "", 3), uploadData);
                            }
                        }, getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_cancel_text), getString(R.string.confirm), null);
                        }

                    }
                    else{
                        // Any other resultCode with a message shows a plain OK dialog that
                        // re-enables capture.
                        if(message!=null  && message.length() > 0){
                            OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                                @Override
                                public void onButton1Click() {
                                    try {
                                        enableBackCapture();
                                    }catch ( NullPointerException npe){
                                    }
                                }
                            }, getString(R.string.app_appName_value), message,
                                    getString(R.string.app_global_ok_text), null, null);
                        }
                    }
                }

            }
        }
    }

	/**
     * Submits the deposit with the entered amount and the selected account.
     */
    private void submitDeposit() {

        // The controller is created lazily here, in handleStatusResponse and in requestData, and
        // is cleared in onDestroy.
        if(controller == null) {
            controller =  new DepositCheckController(this, this);
        }

        Map<String,Object> uploadData = new HashMap<String,Object>();

        int seed = StringDecoder.seed();
        String bitmapKey = seed * 5 % seed != 0 ? StringDecoder.substring(61, "") : "";
        // The first submission sends bitmap value 2; the confirm path in handleStatusResponse
        // sends 3.
        uploadData.put(StringDecoder.decode(bitmapKey,1), OnDotApiUtils.getBitmapValue(2));

        String amountText = amountField.getText().toString();
        seed = StringDecoder.seed();
        String pattern = seed * 4 % seed != 0 ? StringDecoder.decode("", 56) : "";
        // Characters matching a StringDecoder pattern are stripped before parsing, so grouping
        // characters added by formatAmountField do not reach the parser.
        String valStr = replaceAll(amountText, StringDecoder.decode(pattern, 5), "").trim();

        double val;
        try {
            // A locale-aware parse failure marks the field with an error and returns before any
            // request is sent.
            val = OnDotAppUtils.parseDoubleUsingLocale(valStr);
        }catch (Exception e){
            OnDotAppUtils.setErrorStyleForInput(this, amountField,
                    getString(R.string.message_enter_valid_amount), true);
            return;
        }
        // The amount on the submit has been validated.
        seed = StringDecoder.seed();
        uploadData.put(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 66) : "",90),val);

        seed = StringDecoder.seed();
        uploadData.put(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 84) : "",-26), selectedAccount);

        seed = StringDecoder.seed();
        uploadData.put(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.substring(74, ""),-69),DepositCheckCaptureHome.getOperationConfirmationId());

        seed = StringDecoder.seed();
        // The reply arrives through onData's submission branch.
        controller.requestData(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("",40) : "",44), uploadData);
    }

    /**
     * Handles the results of the front and back capture screens.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
	// The base class sees the result first; this class then handles only its two request codes.
	super.onReceiveActivityResult(requestCode, resultCode, data);
	if(requestCode == DEPOSIT_CHECK_FRONT_CAPTURE_REQUEST_ID) {
	    if (resultCode == Activity.RESULT_OK) {
		// A successful front capture shows the check mark and unlocks the back banner. The
		// UPLOADED tag then stops updateButtonStates from disabling them.
		frontImage.setImageResource(R.drawable.checkdeposit_check_mark_image);

		setBackCaptureEnabled(true);
		frontImage.setTag(OndotConstants.UPLOADED);
	    } else if (resultCode ==  Activity.RESULT_CANCELED) {
            int seed = StringDecoder.seed();
            String tag = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 112);
            // Cancellation replaces the front tag with a StringDecoder value, so the front no
            // longer counts as uploaded and the banner is re-enabled.
            frontImage.setTag(StringDecoder.decode(tag, -35));
            setFrontCaptureEnabled(true);
            if(data != null){
                if(data.getExtras()!=null){
                    Bundle extra =data.getExtras();
                    seed = StringDecoder.seed();
                    // When the preview returns an account extra, it replaces selectedAccount.
                    if(extra.containsKey(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 33), 6))){
                        Bundle accountExtras = data.getExtras();
                        seed = StringDecoder.seed();
                        String accountKey = seed * 5 % seed == 0 ? "" : StringDecoder.substring(110, "");
                        selectedAccount = accountExtras.getString(StringDecoder.decode(accountKey, 4));
                        setFrontCaptureEnabled(true);

                    }
                }
                if(data.getExtras()!=null) {
                    Bundle extra =data.getExtras();
                    seed = StringDecoder.seed();
                    if (extra.containsKey(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 107) : "", 6))) {
			    Bundle statusExtras = data.getExtras();
			    seed = StringDecoder.seed();
			    String statusKey = seed * 5 % seed != 0 ? StringDecoder.decode("", 53) : "";
			    // The exit status defaults to -1 when absent. Status 3 shows the message if any
			    // and restores the camera icon; any other status shows the message with an OK that
			    // calls enableBackCapture.
			    int exitStatus = statusExtras.getInt(StringDecoder.decode(statusKey, 285), -1);
			    Bundle messageExtras = data.getExtras();
			    seed = StringDecoder.seed();
			    String messageKey = seed * 3 % seed != 0 ? StringDecoder.substring(60, "") : "";
			    String message = messageExtras.getString(StringDecoder.decode(messageKey, 69));
                    if (exitStatus == 3) {
                        if(message!=null && message.length() > 0) {
                            OnDotDialogUtils.showBlockingMessage(this, null, getString(R.string.app_appName_value), message,
                                    getString(R.string.app_global_ok_text), null, null);
                        }
                        frontImage.setImageResource(R.drawable.checkdeposit_camera_icon);

                    } else {
                        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                            @Override
                            public void onButton1Click() {
                                try {
                                    enableBackCapture();
                                }catch ( NullPointerException npe){
                                }
                            }
                        }, getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_ok_text), null, null);
		    }
			    }
		   }
	    }
	    }
	} else if (requestCode == DEPOSIT_CHECK_BACK_CAPTURE_REQUEST_ID) {
	    if (resultCode == Activity.RESULT_OK) {
		// A successful back capture shows the check mark and the submit button. The tag on
		// backLayout is what enableBackCapture and onError check.
		backImage.setImageResource(R.drawable.checkdeposit_check_mark_image);
		mActionButton.setVisibility(View.VISIBLE);
		backLayout.setTag(OndotConstants.UPLOADED);

		    } else if (resultCode == Activity.RESULT_CANCELED) {
                    int seed = StringDecoder.seed();
                    String tag = seed * 2 % seed != 0 ? StringDecoder.substring(68, "") : "";
                    // Cancellation replaces the back tag with a StringDecoder value and keeps the
                    // back banner enabled for a retry.
                    backLayout.setTag(StringDecoder.decode(tag, 627));
                    setBackCaptureEnabled(true);
                    if(data!=null && data.getExtras()!=null) {
                        Bundle extra =data.getExtras();
                        seed = StringDecoder.seed();
                        if (extra.containsKey(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 115), 1197))) {
				Bundle statusExtras = data.getExtras();
				seed = StringDecoder.seed();
				String statusKey = seed * 4 % seed == 0 ? "" : StringDecoder.substring(5, "");
				int exitStatus = statusExtras.getInt(StringDecoder.decode(statusKey, 125), -1);
				Bundle messageExtras = data.getExtras();
				seed = StringDecoder.seed();
				String messageKey = seed * 2 % seed != 0 ? StringDecoder.substring(46, "") : "";
				String message = messageExtras.getString(StringDecoder.decode(messageKey, 6));
			        // Same status handling as the front branch; status 3 restores the back camera
			        // icon.
			        if (exitStatus == 3) {
                            if(message!=null && message.length() > 0) {
                                OnDotDialogUtils.showBlockingMessage(this, null, getString(R.string.app_appName_value), message,
                                        getString(R.string.app_global_ok_text), null, null);
                            }

                            backImage.setImageResource(R.drawable.checkdeposit_camera_icon);

                        } else {
                            OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                                @Override
                                public void onButton1Click() {
                                    try {
                                        enableBackCapture();
                                    }catch ( NullPointerException npe){
                                    }
                                }
                            }, getString(R.string.app_appName_value), message,
                                    getString(R.string.app_global_ok_text), null, null);
				}
			    }

		}
	    }
	}
    }

    /**
     * Compares two account options by label, ignoring case.
     * @param arg0 AccountOption to compare.
     * @param arg1 AccountOption to compare.
     * @return the comparison result, or 0 on {@link NullPointerException}.
     */
    private static int compareAccountLabels(AccountOption arg0, AccountOption arg1) {
        // Case-insensitive label order, so "checking 1" sorts before "Savings 2". The catch path
        // reports the pair as equal.
        try {
            String intermediate0 = arg0.getLabel();
            String intermediate1 = arg1.getLabel();
            return intermediate0.compareToIgnoreCase(intermediate1);
        }catch ( NullPointerException npe){
        }
        return 0;
    }

    /**
     * Encapsulates the concept of an account represented as a String which is displayed to the user
     * representing the specific reference to a account.
     */
    public class AccountOption {
        /**
         * value is the account sent to the server; label is the "<label> <account>" text shown in
         * the spinner.
         */
        private String value;
        private String label;

        public AccountOption(String aValue, String aLabel) {
            value = aValue;
            label = aLabel;
        }

        public String getValue() {

            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Network error path: shows the server-unreachable dialog, then lets the base class finish its
     * own handling.
     */
    @Override
    public void onError() {

        String title = null;

        title = getString(R.string.app_appName_value);


        // Once the back is uploaded, OK also brings back the submit button if it is GONE, so the
        // user can retry.
        if(backLayout.getTag()!=null && backLayout.getTag().equals(OndotConstants.UPLOADED)) {
            DialogClickListener myDialogClickListener = new DialogClickListener() {
                        @Override
                        public void onButton1Click() {
                            if (mActionButton.getVisibility() == View.GONE) {
                                mActionButton.setVisibility(View.VISIBLE);
                            }
                        }
                    };


            OnDotDialogUtils.showBlockingMessage(this,myDialogClickListener, title, getString(R.string.app_global_serverUnreachable_text),
                    getString(R.string.app_global_ok_text), null,null);
        }
        else {
            OnDotDialogUtils.showBlockingMessage(this, null, title,
                    getString(R.string.app_global_serverUnreachable_text), getString(R.string.app_global_ok_text), null, null);
        }

        super.onError();
    }

    /**
     * Restores the selected account and the entered amount.
     * @param state
     */
    @Override
    public void onRestoreInstanceState(Bundle state) {
	// The account is restored with a StringDecoder default; a value that differs from the compared
	// constant re-enables the front banner.
	super.onRestoreInstanceState(state);
	int seed = StringDecoder.seed();
	String accountKey = StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.decode("", 1) : "");
	seed = StringDecoder.seed();
	selectedAccount = state.getString(accountKey, StringDecoder.substring(187, seed * 5 % seed != 0 ? StringDecoder.decode("", 126) : ""));
	seed = StringDecoder.seed();
        if (!selectedAccount.equalsIgnoreCase(StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.substring(21, "")))) {
            setFrontCaptureEnabled(true);
        }
	seed = StringDecoder.seed();
	// setText runs the amount watcher, so updateButtonStates then recomputes the banners from the
	// restored amount and the spinner.
	amountField.setText(state.getString(StringDecoder.substring(6, seed * 3 % seed == 0 ? "" : StringDecoder.substring(86, ""))));

    }

    /**
     * Saves the selected account and the entered amount.
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The account and the trimmed amount are saved under StringDecoder keys before the base
        // class saves its own state.
        int seed = StringDecoder.seed();
        outState.putString(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("",122),779),selectedAccount);
        seed = StringDecoder.seed();
            outState.putString(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.substring(38, "") : "",185),amountField.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPostResume(){

        // Asks the base class to move focus to the title bar with a 500L delay; the catch guards
        // the resume path.
        try{
            super.onPostResume();
            super.requestTitleBarFocus(500L);
        }catch(NullPointerException npe){

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called explicitly here as well, so the delayed title focus is also requested on each
        // resume.
        onPostResume();
        Intent callingIntent = getIntent();

         int seed = StringDecoder.seed();
         // An int extra of 1 on the launching intent logs the user out on resume; absent it reads
         // -1.
         int x=callingIntent.getIntExtra(StringDecoder.substring(6, seed * 2 % seed == 0 ? "" : StringDecoder.substring(30, "")),-1);

         if (x== 1) {
             logout();
         }

    }

    @Override
    public void onDestroy() {
        // Drops references and resets the shared static id so a later instance starts without a
        // stale confirmation id.
        super.onDestroy();

        selectedAccount = null;
        DepositCheckCaptureHome.setOperationConfirmationId("");
        accountSpinner = null;
        accountList = null;
        accountIds = null;
        controller = null;
    }

    @Override
    public void requestData() {
        // Requests the account list with no parameters; the reply fills the spinner in onData.
        if(controller == null) {
            controller =  new DepositCheckController(this, this);
        }
	int seed = StringDecoder.seed();
	controller.requestData(StringDecoder.substring(83, seed * 3 % seed == 0 ? "" : StringDecoder.substring(16, "")), null);
    }

    /**
     * @return the operationConfirmationId
     */
    public static String getOperationConfirmationId() {
	// Read when building each submission map.
	return operationConfirmationId;
    }

    /**
     * @param operationId the operationConfirmationId to set
     */
    public static void setOperationConfirmationId(String operationId) {
        // Public, so code outside this class can set the id carried by the next submission.
        operationConfirmationId = operationId;
    }

    public void onRequestPermissionResult(int requestCode, String permissions[], int[] grantResults) {

	// Request code 1042 with the first result granted logs one debug message; every other case
	// logs another.
	if (requestCode == 1042 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	    int seed = StringDecoder.seed();
	    String tag = seed * 5 % seed != 0 ? StringDecoder.substring(118, "") : "";
	    tag = StringDecoder.decode(tag, 315);
	    seed = StringDecoder.seed();
	    logger.debug(tag, StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 70), 495));
	} else {
	    int seed = StringDecoder.seed();
	    String tag = seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 2);
	    tag = StringDecoder.decode(tag, 6);
	    seed = StringDecoder.seed();
	    logger.debug(tag, StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.substring(101, "") : "", 6));
	}
    }
}
