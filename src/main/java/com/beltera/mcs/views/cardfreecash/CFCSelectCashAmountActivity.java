/*
 * Lets the user pick a card-free cash amount for one card, validates it and requests an access
 * code for that amount. The launch intent carries the card id, phone number, current status and
 * currency, and these are read back before the views are bound and labelled. A loader fills in the
 * card header from the cards provider. Preset buttons and the free-entry field both write the
 * amount into one EditText, and validation and the request read it from there. A good response
 * opens the access-code screen; a non-zero status opens an error screen whose OK result retries
 * the request.
 */
package com.beltera.mcs.views.cardfreecash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CfcViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.widgets.CashButtonGroup;
import com.beltera.mcs.widgets.CashRadioButton;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
/**
 * This activity displays the select cash amount screen for the card free cash atm feature.
 */
public class CFCSelectCashAmountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the access-code error screen; onReceiveActivityResult matches it, with
	 * RESULT_OK, before retrying the code request.
	 */
	private static final int REQUEST_CFC_ACCESS_CODE_ERROR = 7098;

	/**
	 * Columns for the card query in onCreateLoader; onLoadFinished looks each column up by name
	 * with getColumnIndex, so any column read there must also be listed here.
	 */
	private static final String[] PROJECTION = new String[] {
			StringDecoder.substring(45, ""),
			StringDecoder.substring(3, ""),
			StringDecoder.substring(1485, ""),
			StringDecoder.substring(3, ""),
			StringDecoder.substring(122, ""),
			StringDecoder.substring(95, ""),
			StringDecoder.substring(1305, ""),
			StringDecoder.substring(78, ""),
			StringDecoder.substring(5, ""),
			StringDecoder.substring(4, ""),
			StringDecoder.substring(4, ""),
			StringDecoder.substring(435, ""),
			StringDecoder.substring(4, ""),
			StringDecoder.substring(2109, ""),
			StringDecoder.substring(4, ""),
			StringDecoder.substring(5, ""),
			StringDecoder.substring(3, ""),
			StringDecoder.substring(73, ""),
			StringDecoder.substring(-50, ""),
			StringDecoder.substring(1829, ""),
			StringDecoder.substring(96, ""),
			StringDecoder.substring(6, ""),
			StringDecoder.substring(3, ""),
			StringDecoder.substring(71, ""),
			StringDecoder.substring(-72, ""),
			StringDecoder.substring(160, "")
	};

	/**
	 * Sent to the server as new BigInteger(cardId) and put into the loader's selection string, so
	 * it has to hold a decimal number; a null or non-numeric id makes the BigInteger constructor
	 * throw.
	 */
	private String cardId;
	/**
	 * Formatted into every button label and validation message; buildUserInterface replaces a null
	 * or empty value with the default_currency string.
	 */
	private String currency;
	private String phoneNumber;
	/**
	 * Supplies the maximum amount and any amount chosen earlier; validating a free-entry amount
	 * and handling a good response both read its max amount.
	 */
	private CardFreeCashStatus cardFreeCashStatus;

	private LinearLayout linkContainer;
	private RelativeLayout amountLayout;
	private TextView findAtmLink;
	private TextView howItWorksLink;
	private CashButtonGroup cashButtonGroup;
	private CashRadioButton cash20Button;
	private CashRadioButton cash40Button;
	private CashRadioButton cash60Button;
	private CashRadioButton cash80Button;
	private CashRadioButton cash100Button;
	private CashRadioButton cashOtherButton;
	private Button getCodeButton;
	private EditText cashOtherEditText;
	private ImageButton clearButton;
	private TextView cardNumberView;
	private TextView currencySymbolView;
	private InfoLabelField cashInfoField;
	/**
	 * Chooses the validation branch: true means the free-entry field is checked for limits, false
	 * means a preset amount only has to be non-empty.
	 */
	boolean isOtherAmountSelected = false;

	/**
	 * Gets the launch intent.
	 *
	 * @param context         the context
	 * @param cardId          the card id
	 * @param phoneNumber     the phone number
	 * @param cardFreeCashStatus the card free cash status
	 * @param currency        the currency
	 * @return the launch intent
	 */
	public static Intent getLaunchIntent(Context context, String cardId, String phoneNumber, CardFreeCashStatus cardFreeCashStatus, String currency) {
		// Packs the four values under the same keys that readExtras checks, with the status stored
		// as a Serializable.
		Intent intent = new Intent(context, CFCSelectCashAmountActivity.class);
		intent.putExtra(StringDecoder.substring(6, ""), cardId);
		intent.putExtra(StringDecoder.substring(-42, ""), phoneNumber);
		intent.putExtra(StringDecoder.substring(50, ""), cardFreeCashStatus);
		intent.putExtra(StringDecoder.substring(60, ""), currency);
		return intent;
	}

	/**
	 * Called with the intent's extras, so the name of the parameter does not mean a saved state; a
	 * null bundle leaves every field unchanged, and each field is set only when its key is
	 * present.
	 */
	private void readExtras(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(StringDecoder.substring(6, ""))) {
				cardId = savedInstanceState.getString(StringDecoder.substring(84, ""));
			}
			if (savedInstanceState.containsKey(StringDecoder.substring(575, ""))) {
				phoneNumber = savedInstanceState.getString(StringDecoder.substring(140, ""));
			}
			if (savedInstanceState.containsKey(StringDecoder.substring(3, ""))) {
				currency = savedInstanceState.getString(StringDecoder.substring(3, ""));
			}
			if (savedInstanceState.containsKey(StringDecoder.substring(3339, ""))) {
				cardFreeCashStatus = (CardFreeCashStatus) savedInstanceState.getSerializable(StringDecoder.substring(157, ""));
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Starts loader id 0, the only id that onCreateLoader and onLoadFinished handle.
		initLoader(new int[] {0});
	}

	@Override
	public void buildUserInterface() {
		View mainLayout = ((LayoutInflater) getSystemService(StringDecoder.substring(72, ""))).inflate(R.layout.activity_select_cash_amount, null);
		setMainContent(mainLayout);

		// Must run before bindViews and setupClickListeners, because they format currency into
		// labels and the status decides the preselection.
		readExtras(getIntent().getExtras());

		// Keeps labels such as "%s 20" from showing "null" when no currency was passed.
		if (TextUtils.isEmpty(currency)) {
			currency = getString(R.string.default_currency);
		}

		bindViews();
		setupClickListeners();

		setTitleBar(true, false, false, getString(R.string.cfc_select_cash_amount));

		// With no status the maximum shows as 0, rounded by showMaxAmountInfo.
		showMaxAmountInfo(cardFreeCashStatus != null ? cardFreeCashStatus.getMaxAmount() : 0.0);

		// Restores an earlier choice: an amount of 60 checks the 60 button and puts "60" in the
		// field; an amount of 50 matches no preset, so the Other button is checked and the
		// free-entry layout is shown. The text is cast to int, so 45.5 appears as "45".
		if (this.cardFreeCashStatus != null) {
			if (this.cardFreeCashStatus.getAmount() > 0) {
				cashOtherEditText.setText(String.valueOf((int)(this.cardFreeCashStatus.getAmount())));
				if (this.cardFreeCashStatus.getAmount() == 20) {
					isOtherAmountSelected = false;
					selectCashButton(cash20Button);
				} else if (this.cardFreeCashStatus.getAmount() == 40) {
					isOtherAmountSelected = false;
					selectCashButton(cash40Button);
				} else if (this.cardFreeCashStatus.getAmount() == 60) {
					isOtherAmountSelected = false;
					selectCashButton(cash60Button);
				} else if (this.cardFreeCashStatus.getAmount() == 80) {
					isOtherAmountSelected = false;
					selectCashButton(cash80Button);
				} else if (this.cardFreeCashStatus.getAmount() == 100) {
					isOtherAmountSelected = false;
					selectCashButton(cash100Button);
				} else {
					isOtherAmountSelected = true;
					selectCashButton(cashOtherButton);
					setOtherAmountVisible(true);
				}
			}
		}

		// Sets where forward focus goes after the card data area, for keyboard and accessibility
		// navigation.
		View dataLayout = findViewById(R.id.vfData);
		dataLayout.setNextFocusForwardId(R.id.textView48);
	}

	private void bindViews() {
		linkContainer = (LinearLayout) findViewById(R.id.layout_link_container);
		amountLayout = (RelativeLayout) findViewById(R.id.amount_layout);
		findAtmLink = (TextView) findViewById(R.id.find_atm_link);
		howItWorksLink = (TextView) findViewById(R.id.how_it_works_link);
		cashButtonGroup = (CashButtonGroup) findViewById(R.id.layoutCashButtons);
		cash20Button = (CashRadioButton) findViewById(R.id.buttonCash20);
		cash40Button = (CashRadioButton) findViewById(R.id.buttonCash40);
		cash60Button = (CashRadioButton) findViewById(R.id.buttonCash60);
		cash80Button = (CashRadioButton) findViewById(R.id.buttonCash80);
		cash100Button = (CashRadioButton) findViewById(R.id.buttonCash100);
		cashOtherButton = (CashRadioButton) findViewById(R.id.buttonCashOther);
		getCodeButton = (Button) findViewById(R.id.buttonGetCode);
		cashOtherEditText = (EditText) findViewById(R.id.editTextCashOther);
		clearButton = (ImageButton) findViewById(R.id.clear_text);
		cardNumberView = (TextView) findViewById(R.id.txtCardNumber);
		currencySymbolView = (TextView) findViewById(R.id.textCurrencySymbol);
		cashInfoField = (InfoLabelField) findViewById(R.id.info_cash);
	}

	private void setupClickListeners() {
		// The group callback does nothing; selection and amount are driven by
		// cashButtonClickListener on each button.
		cashButtonGroup.setOnCheckedChangeListener((group, button, checked, checkedId) -> onCashGroupCheckedChanged(group, button, checked, checkedId));
		// Each preset label is a format string that gets the currency inserted.
		cash20Button.setText(String.format(getString(R.string.cfc_button_20), currency));
		cash20Button.setOnClickListener(cashButtonClickListener);
		cash40Button.setOnClickListener(cashButtonClickListener);
		cash40Button.setText(String.format(getString(R.string.cfc_button_40), currency));
		cash60Button.setOnClickListener(cashButtonClickListener);
		cash60Button.setText(String.format(getString(R.string.cfc_button_60), currency));
		cash80Button.setOnClickListener(cashButtonClickListener);
		cash80Button.setText(String.format(getString(R.string.cfc_button_80), currency));
		cash100Button.setOnClickListener(cashButtonClickListener);
		cash100Button.setText(String.format(getString(R.string.cfc_button_100), currency));
		cashOtherButton.setOnClickListener(cashButtonClickListener);
		getCodeButton.setOnClickListener(this);
		setupCashOtherInput();
		findAtmLink.setOnClickListener(this);
		howItWorksLink.setOnClickListener(this);
		// showMaxAmountInfo runs right after this and sets the value again, from the field's label
		// text plus a max-amount line.
		cashInfoField.setValue(String.format(getString(R.string.card_free_cash_multiple), currency));
	}

	private void setupCashOtherInput() {
		cashOtherEditText.setOnClickListener(this);
		cashOtherEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
		// The watcher gets the activity and reaches the field and its clear button through
		// getAmountEditText and getFollowingField.
		cashOtherEditText.addTextChangedListener(new AmountTextWatcher(this));
		clearButton.setOnClickListener(v -> clearCashOtherInput(v));
	}

	/**
	 * One shared listener for all six cash buttons, so every button goes through
	 * onCashButtonClick.
	 */
	View.OnClickListener cashButtonClickListener = (v) -> onCashButtonClick(v);

	/**
	 * Writes the chosen amount into the shared EditText so validation can read it. Tapping 40 sets
	 * the text to "40" and hides the free-entry layout. Tapping Other clears the text and shows
	 * the layout with a cursor, which forces the user to type an amount.
	 */
	private void onCashButtonClick(View v) {
		CashRadioButton selected = (CashRadioButton) v;
		int id = v.getId();

		selectCashButton(selected);
		if (id == R.id.buttonCashOther) {
			isOtherAmountSelected = true;
			setOtherAmountVisible(true);
			BaseActivity.setCursorVisibility(cashOtherEditText, true);
			cashOtherEditText.setText("");
		} else {
			isOtherAmountSelected = false;
			int amount = 0;
			setOtherAmountVisible(false);
			amount = getAmountForButton(id);
			cashOtherEditText.setText(amount + "");
		}

		// Put the cursor at the end
		cashOtherEditText.setSelection(cashOtherEditText.getText().length());
	}

	// Selection is handled by the click listeners of the individual buttons
	private static void onCashGroupCheckedChanged(View group, View button, boolean checked, int checkedId) {}

	/**
	 * Maps a preset button id to its amount; any other id, including Other, gives 0.
	 */
	private int getAmountForButton(int checkedId) {
		int amount = 0;
		if (checkedId == R.id.buttonCash20) {
			amount = 20;
		} else if (checkedId == R.id.buttonCash40) {
			amount = 40;
		} else if (checkedId == R.id.buttonCash60) {
			amount = 60;
		} else if (checkedId == R.id.buttonCash80) {
			amount = 80;
		} else if (checkedId == R.id.buttonCash100) {
			amount = 100;
		}
		return amount;
	}

	/**
	 * Keeps the buttons mutually exclusive by hand: it unchecks and recolours all six, then checks
	 * and highlights only the given one.
	 */
	private void selectCashButton(CashRadioButton selected) {
		cash20Button.setChecked(false);
		cash20Button.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cash40Button.setChecked(false);
		cash40Button.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cash60Button.setChecked(false);
		cash60Button.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cash80Button.setChecked(false);
		cash80Button.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cash100Button.setChecked(false);
		cash100Button.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashOtherButton.setChecked(false);
		cashOtherButton.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		selected.setChecked(true);
		selected.setTextColor(ContextCompat.getColor(this, R.color.color_primary_button_text));
	}

	/**
	 * Rounds the maximum to a whole number for display; for example, 250.6 shows as 251.
	 */
	private void showMaxAmountInfo(double maxAmount) {
		cashInfoField.setValue(new StringBuilder()
				.append(cashInfoField.getLabelText())
				.append("\n")
				.append(getString(R.string.card_free_cash_max_amount, currency, (int) Math.round(maxAmount)))
				.toString());
	}

	/**
	 * Switches between the preset grid with links and the free-entry layout with its info line. It
	 * shows the soft keyboard for the focused field when entering, and hides it when leaving.
	 */
	private void setOtherAmountVisible(boolean visible) {
		if (visible) {
			cashButtonGroup.setVisibility(View.GONE);
			cashInfoField.setVisibility(View.VISIBLE);
			linkContainer.setVisibility(View.GONE);
			amountLayout.setVisibility(View.VISIBLE);
			cashOtherEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) MCSApplicationInstance.getInstance().getSystemService(StringDecoder.replace("", 96));
			imm.showSoftInput(cashOtherEditText, 0);
		} else {
			cashButtonGroup.setVisibility(View.VISIBLE);
			cashInfoField.setVisibility(View.GONE);
			linkContainer.setVisibility(View.VISIBLE);
			amountLayout.setVisibility(View.GONE);
			InputMethodManager imm =(InputMethodManager) MCSApplicationInstance.getInstance().getSystemService(StringDecoder.replace("", 2067));
			imm.hideSoftInputFromWindow(cashOtherEditText.getWindowToken(), 0);
		}
	}

	/**
	 * Consumes only the Done action after hiding the keyboard; any other action returns false and
	 * keeps its default handling.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			hideKeyBoard();
			result = true;
		}
		return result;
	}

	/**
	 * Asks before leaving the app; only the first button opens the site, and Cancel just closes
	 * the dialog.
	 */
	private void showExternalWebsiteDialog() {
		DialogClickListener listener = new DialogClickListener() {
			@Override
			public void onButton1Click() {
				openWebsite();
			}
		};

		showBlockingMessage(listener,
				getString(R.string.app_appName_value),
				getString(R.string.cfc_alert_message_opening_external_website),
				getString(R.string.app_global_ok_text),
				getString(R.string.app_global_cancel_text),
				null);
	}

	/**
	 * Hands the decoded URL to an external activity through an implicit intent.
	 */
	private void openWebsite() {
		String url = StringDecoder.replace("", 945);
		Intent browserIntent = new Intent(StringDecoder.replace("", 4), Uri.parse(url));
		startActivity(browserIntent);
	}

	private void startEnrollActivity() {
		// Passes the current card values plus a true flag to the enroll screen, which is used here
		// as the "how it works" link target.
		startActivity(CFCEnrollActivity.getLaunchIntent(this, cardId, phoneNumber, cardFreeCashStatus, currency, true));
	}

	/**
	 * Dispatches by view id for the Get Code button, the amount field and the two links; a tap on
	 * the field reopens the free-entry layout.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonGetCode) {
			validateAndRequestCode();
		} else if (v.getId() == R.id.editTextCashOther) {
			setOtherAmountVisible(true);
		} else if (v.getId() == R.id.find_atm_link) {
			showExternalWebsiteDialog();
		} else if (v.getId() == R.id.how_it_works_link) {
			startEnrollActivity();
		}
	}

	/**
	 * Empties the amount and hides the clear button, keeping focus on the field for new input.
	 */
	private void clearCashOtherInput(View v) {
		cashOtherEditText.setText("");
		clearButton.setVisibility(View.GONE);
		cashOtherEditText.requestFocus();
		cashOtherEditText.setNextFocusForwardId(R.id.layout_info);
	}

	/**
	 * For a free entry, rejects an empty field, an amount above the status maximum and an amount
	 * that fails isInvalidMultiple. With a maximum of 200, 250 is refused as too high, 50 as not a
	 * multiple, and 120 passes. A preset amount only has to be non-empty.
	 */
	private void validateAndRequestCode() {
		double amount;
		String cashAmount = cashOtherEditText.getText().toString();
		if (isOtherAmountSelected) {
			if (TextUtils.isEmpty(cashAmount)) {
				showValidationMessage(getString(R.string.cfc_validation_text_enter_cash_amount));
				return;
			} else {
				// parseAmount uses Double.parseDouble, so text that is still not numeric after
				// stripping throws NumberFormatException.
				amount = parseAmount(cashAmount);
				if (amount > cardFreeCashStatus.getMaxAmount()) {
					showValidationMessage(String.format(getString(R.string.cfc_validation_text_above_max_amount), currency, (int) (Math.round(cardFreeCashStatus.getMaxAmount()))));
					return;
				} else if (isInvalidMultiple(amount)) {
					showValidationMessage(String.format(getString(R.string.cfc_validation_text_multiple), currency));
					return;
				}
			}
		} else {
			if (TextUtils.isEmpty(cashAmount)) {
				showValidationMessage(getString(R.string.cfc_validation_text_select_cash_amount));
				return;
			} else {
				amount = parseAmount(cashAmount);
			}
		}

		requestAccessCode(amount);
	}

	/**
	 * The result of this screen comes back to onReceiveActivityResult under
	 * REQUEST_CFC_ACCESS_CODE_ERROR.
	 */
	private void launchAccessCodeError() {
		getStartActivityForResultWrapper().launch(CFCAccessCodeErrorActivity.getLaunchIntent(this, cardId, phoneNumber, cardFreeCashStatus), REQUEST_CFC_ACCESS_CODE_ERROR, this);
	}

	private double parseAmount(String cashOther) {
		// replaceAll, inherited, removes the decoded string from the text before parsing.
		return Double.parseDouble(replaceAll(cashOther, StringDecoder.replace("", 91), ""));
	}

	/**
	 * Valid only for non-zero multiples of 20: 60 gives remainder 0 and passes, 70 gives 10 and
	 * fails, and 0 fails.
	 */
	private boolean isInvalidMultiple(double amount) {
		return amount == 0 || amount % 20 != 0;
	}

	private void showValidationMessage(String message) {
		showBlockingMessage(null, getString(R.string.app_appName_value), message,
				getString(R.string.app_global_ok_text), null, null);
	}

	/**
	 * Creates the inherited controller on first use and calls its onResume once before sending;
	 * later requests reuse it.
	 */
	private void requestAccessCode(double amount) {
		if (controller == null) {
			controller = new CfcViewController(this, this);
			controller.onResume();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		// The card id goes as a BigInteger and the amount as a double.
		params.put(StringDecoder.replace("", 6), new BigInteger(cardId));
		params.put(StringDecoder.replace("", 41), amount);
		controller.requestData(StringDecoder.replace("", 94), params);
	}

	/**
	 * Stops when isValidSession reports true or when there is no response data. Any non-zero
	 * status code opens the error screen whatever the operation. A zero code is acted on only for
	 * the one operation id checked below.
	 */
	@Override
	public void onData(Map<String, Object> valueMap) {
		Map<String, Object> dataMap = getResponseData(valueMap);
		String opId = getOpId(valueMap);

		if (isValidSession(opId)) {
			return;
		}

		if (dataMap != null) {
			if (getStatusCode(dataMap) != 0) {
				launchAccessCodeError();
			} else {
				if (opId.equalsIgnoreCase(StringDecoder.replace("", 132))) {
					handleCardStatusResponse(dataMap);
				}
			}
		}
	}

	/**
	 * Expects the status nested as a Map inside the response; any other type is ignored.
	 */
	private void handleCardStatusResponse(Map<String, Object> dataMap) {
		Map<String, Object> statusMap = null;
		if (dataMap.containsKey(StringDecoder.substring(5, ""))) {
			Object statusObj = dataMap.get(StringDecoder.substring(14, ""));
			if (statusObj instanceof Map) {
				statusMap = (Map<String, Object>) statusObj;
			}
		}
		if (statusMap != null) {
			CardFreeCashStatus status = CardFreeCashStatus.create(statusMap);
			// Must have an access code
			if (!TextUtils.isEmpty(status.getAccessCode())) {
				// The new status takes the amount from the field and the maximum from the current
				// status, so the next screen can show both.
				status.setAmount(parseAmount(cashOtherEditText.getText().toString()));
				status.setMaxAmount(cardFreeCashStatus.getMaxAmount());
				startActivity(ShowAccessCodeActivity.getLaunchIntent(this, cardId, phoneNumber, status, currency));
				// Finishing removes this screen from the back stack once the code is shown.
				finish();
			}
		}
	}

	@Override
	public void requestData() {
		// Nothing to request here
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onReceiveActivityResult(requestCode, resultCode, intent);

		// Retries by re-running validation on the field's current text, so any changes made since
		// the first attempt are used.
		if (requestCode == REQUEST_CFC_ACCESS_CODE_ERROR && resultCode == Activity.RESULT_OK) {
			// Retry Get Code
			validateAndRequestCode();
		}
	}

	/**
	 * Only id 0 gets a loader; the selection string is built by appending cardId, and any other id
	 * returns null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		if (id == 0) {
			String where = null;
			where = StringDecoder.replace("", -50) + cardId + "";
			loader = new CursorLoader(this, CardsProvider.CONTENT_URI, PROJECTION, where, null, null);
		}
		return loader;
	}

	/**
	 * Binds the card header once for each returned row, so with several rows the last one stays on
	 * screen.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished(loader, data);

		if (data != null) {
			if (loader.getId() == 0) {
				while (data.moveToNext()) {
					String lastFive = data.getString(data.getColumnIndex(StringDecoder.replace("", 67)));
					String holderName = data.getString(data.getColumnIndex(StringDecoder.replace("", 96)));
					String cardType = data.getString(data.getColumnIndex(StringDecoder.replace("", -36)));
					String bankInstId = data.getString(data.getColumnIndex(StringDecoder.replace("", 118)));
					Context context = getApplicationContext();
					// This local currency hides the field of the same name; the display form goes
					// only to the symbol view, and the labels keep the field value.
					String currency = data.getString(data.getColumnIndex(StringDecoder.replace("", 63)));
					currency = OnDotAppUtils.getDisplayCurrencyFromAsset(context, currency, cardType);
					bindCardDetails(lastFive, bankInstId, cardType, holderName, currency);
				}
			}
		}
	}

	/**
	 * Removes spaces from the ending digits and keeps the last four when more than five remain:
	 * "1234 5678" becomes "12345678" and then "5678", while five digits stay as they are. The
	 * content description uses AtmCardEndingNumber.getCommaSeparatedString for the spoken form.
	 * The symbol view is updated only for a non-empty currency.
	 */
	private void bindCardDetails(String cardLast5, String bankInstId, String cardType, String cHolderName, String currencyDescription) {
		if (cardLast5 != null) {
			cardLast5 = cardLast5.replace(" ", "");
			if (cardLast5.length() > 5) {
				cardLast5 = cardLast5.substring(cardLast5.length() - 4);
			}
			StringBuilder text = new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), bankInstId, cardType)).append(getString(R.string.app_card_number_prefix_text)).append(cardLast5);
			cardNumberView.setText(text.toString());
			cardNumberView.setContentDescription(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), bankInstId, cardType)).append(getString(R.string.app_global_placeholderEndingIn_text)).append(AtmCardEndingNumber.getCommaSeparatedString(cardLast5)).toString());
		}
		OnDotAppUtils.animateCardHolderName(this, cHolderName, ((ViewFlipper) findViewById(R.id.vfUserNames)), null, true);
		if (currencySymbolView != null) {
			if (currencyDescription != null && currencyDescription.length() > 0) {
				currencySymbolView.setText(currencyDescription);
			}
		}
	}

	/**
	 * No cursor is kept in a field, so there is nothing to release.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {}

	// The amount field and the field after it (its clear button), for the amount's text watcher.
	static EditText getAmountEditText(CFCSelectCashAmountActivity activity) {
		// Used by AmountTextWatcher, which holds the activity rather than the views.
		return activity.cashOtherEditText;
	}

	/**
	 * Gives the watcher the clear button, so it can act on the control that follows the amount
	 * field.
	 */
	static View getFollowingField(CFCSelectCashAmountActivity activity) {
		return activity.clearButton;
	}
}
