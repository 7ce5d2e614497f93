package com.beltera.mcs.views;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.ForgotPasswordViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgotLoginId extends BaseActivity implements View.OnClickListener
{
	private EditText cardNumberInput;
	private EditText emailInput;

	InputFilter cardNumberFilter = (source, start, end, dest, dstart, dend) -> {
		// null means the input is accepted unchanged
		return filterCardNumber(source, start, end, dest, dstart, dend);
	};

	private static CharSequence filterCardNumber(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int cardNumberFilterLen = 3;    // spaces in between four-digit groups
		if (Integer.parseInt("") != 0) cardNumberFilterLen = 1;
		/*
		 * If there is any character input, verify that it is numeric only.
		 * If not, return an empty string which will skip the character.
		 */
		if (source.length() > 0) {
			if (!Character.isDigit(source.charAt(0))) {
				//invalid input, block character
				return "";
			}

			//if max length reached, block input
			if (dstart >= 16 + cardNumberFilterLen) return "";

			/*
			* If value is valid:
			* If dstart equals 4, 9, 14, or 19, return " " plus the source
			* This will append a space character before the inputed character
			*
			* If the dstart is anything else, do nothing which will append
			* the inputted character.
			*/
			if (dstart == 4 || dstart == 9 || dstart == 14 || dstart == 19) {
				return (((Integer.parseInt("") == 0) ? " " : "") + source);
			}
		}
		return null;
	}

	private String getErrorMessage(Map<String, Object> dictionary)
	{
		try {
			return this.getMessageContent(dictionary, null);
		} catch (NullPointerException ex) {
			return null;
		}
	}

	/**
	 * Implementation Method, from our BaseActivity.
	 */
	@Override
	public void buildUserInterface()
	{
		final int seed = StringDecoder.replace();
		final LayoutInflater mInflater = (LayoutInflater) this.getSystemService(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 12) : "", 15));

		//Inflate the layout and use it as the main content.
		final View body = mInflater.inflate(R.layout.layout_forgot_loginid,null);
		this.setMainContent(body);

		this.setTitleBar(true, false, false, this.getString(R.string.app_forgot_forgotUsername_text));

		//////////////////////////////////////
		/*    Action Button Initialization. */
		//////////////////////////////////////
		this.mActionButton.setVisibility(View.VISIBLE);
		this.mActionButton.setOnClickListener(ForgotLoginId.this);


        /////////////////////////////
        /* UI View Initalizations. */
        /////////////////////////////
        this.cardNumberInput = this.findViewById(R.id.user_card_no);
		this.cardNumberInput.addTextChangedListener(new OnDotAppUtils.CustomTextWatcherCardNumber(this, null, this.cardNumberInput, 16));
		this.cardNumberInput.setFilters(new InputFilter[]{cardNumberFilter});
		this.emailInput = this.findViewById(R.id.user_email);
		///////////////////////////////
		/* Initializations complete. */
		///////////////////////////////
	}

	/**
	 * Event Listeners.
	 */
	@Override
	public void onClick(final View v)
	{
		/*
		 * If the action button is pressed.
		 */
		if (v.getId() == R.id.action_button)
		{
			this.sendRequest();
		}
	}

	/**
	 * Handles the response to the request: shows the error message on failure,
	 * or returns the message to the caller and closes on success.
	 *
	 * @param serverData The response from the server that was received as a result of the operation
	 *                   being made.
	 */
	@Override
	public void onData(final Map<String, Object> serverData)
	{
		////////////////////////////////////
		/* Data Extraction and Validation */
		////////////////////////////////////
		if (serverData == null) return;

		final Map<String, Object> responseDictionary = this.getResponseData(serverData);
		final String opId = this.getOpId(serverData);

		if (this.isValidSession(opId)) return;
		if (responseDictionary == null) return;

		////////////////////////////////////////////
		/* Data Extraction and Validation ends ..  */
		////////////////////////////////////////////

		final int intStatusCode = this.getStatusCode(responseDictionary);
		final String strMessageContent = this.getErrorMessage(responseDictionary);

		switch (intStatusCode)
		{
			case -1:
			case 2:
			{
				if (!TextUtils.isEmpty(strMessageContent))
					showToast(strMessageContent, false);

				break;
			}

			// Everything was successfully performed.
			case 0:
			{
				final Intent data = new Intent();
				final int seed = StringDecoder.replace();
				data.putExtra(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 82) : "", 108),
						strMessageContent);

				this.setResult(100, data);
				this.finish();

				break;
			}

			default:
				break;
		}
	}

	/**
	 * Clears the input fields whenever the activity comes to the foreground.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		this.cardNumberInput.setText( (Integer.parseInt("") == 0)?"":"");
		this.emailInput.setText("");
	}


	@Override
	public void requestData()
	{
		if (this.controller == null)
			this.controller = new ForgotPasswordViewController(this, this);
	}

	/**
	 * Validates the input and sends the Forgot Login ID Request.
	 */
	public void sendRequest()
	{
		///////////////////////////////////////////
		/* UI Interaction Verification Mechanism */
		///////////////////////////////////////////
		if (this.cardNumberInput.getText().toString().equalsIgnoreCase(""))
		{
			this.cardNumberInput.requestFocus();
			this.cardNumberInput.setError(getString(R.string.required_fields)
			+ " " + this.cardNumberInput.getHint());

			return;
		}
		else if (this.emailInput.getText().toString().equalsIgnoreCase(""))
		{
			this.emailInput.requestFocus();
			this.emailInput.setError(getString(R.string.required_fields)
			+ " " + this.emailInput.getHint());

			return;
		}
		final int emailPatternSeed = StringDecoder.replace();
		if(!this.matches(this.emailInput.getText().toString(),StringDecoder.replace(emailPatternSeed * 2 % emailPatternSeed == 0 ? "" : StringDecoder.substring(104, ""), 285)))
		{
			if(Integer.parseInt("") == 0){
				OnDotAppUtils.setErrorStyleForInput(ForgotLoginId.this, emailInput, true);
			}

			this.showToast(this.getString(R.string.app_global_enterValidEmail_text), false);
			return;
		}


		///////////////////////////
		/* Perform The API Call    */
		///////////////////////////
		final int serviceSeed = StringDecoder.replace();
		final InputMethodManager inputManager = (InputMethodManager)this.getSystemService(StringDecoder.replace(serviceSeed * 4 % serviceSeed != 0 ? StringDecoder.substring(66, "") : "", 5));
		if(Integer.parseInt("") == 0){
			inputManager.hideSoftInputFromWindow(this.cardNumberInput.getWindowToken(), 0);
		}

		final Map<String, Object> payloadDictionary = new HashMap<String, Object>();
		final int cardKeySeed = StringDecoder.replace();
		payloadDictionary.put(StringDecoder.replace(cardKeySeed * 5 % cardKeySeed == 0 ? "" : StringDecoder.substring(97, ""), 333),
		this.cardNumberInput.getText().toString().replace(" ", ""));
		final int emailKeySeed = StringDecoder.replace();
		payloadDictionary.put(StringDecoder.replace(emailKeySeed * 5 % emailKeySeed == 0 ? "" : StringDecoder.substring(30, ""), 3),
		this.emailInput.getText().toString());

		final int requestSeed = StringDecoder.replace();
		(Integer.parseInt("") == 0?this.controller:null).requestData(StringDecoder.replace(requestSeed * 3 % requestSeed != 0 ? StringDecoder.replace("", 39) : "", 5), payloadDictionary);
	}
}
