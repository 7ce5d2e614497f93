/*
 * Shows an information screen for one click-to-call card feature (activate card, report
 * lost/stolen, or set PIN) and places the phone call once the user confirms. buildUserInterface
 * inflates the layout, reads the card number, feature name and card-off flag from the launching
 * intent, binds the widgets and fills in the feature text. onCreate registers loader 1, and its
 * CursorLoader queries the card provider by card number. onLoadFinished then updates the card
 * summary and re-runs the feature display for each returned row. Submit either dials right away
 * or, for a lost/stolen report with cardOff set, first sends a card-off request whose reply
 * arrives in onData before dialing.
 */
package com.beltera.mcs.views.clicktocall;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.ClickToCallViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * This activity displays information on the ClickToCall feature requested.
 */
public class ClickToCallInfoActivity extends BaseActivity {

	/**
	 * Set from each loaded card row and used to choose between the digital and physical activation
	 * subtitle. It starts false, so before the loader returns the physical subtitle is shown.
	 */
	private boolean digitalCard = false;

	/**
	 * Projection for the CursorLoader built in onCreateLoader. onLoadFinished looks columns up by
	 * name, and getColumnIndex returns -1 for a name that is not in the projection.
	 */
	static final String[] cardProjection = new String[] {
			StringDecoder.substring(167, ""),
			StringDecoder.substring(123, ""),
			StringDecoder.substring(3, ""),
			StringDecoder.substring(-85, ""),
			StringDecoder.substring(106, ""),
			StringDecoder.substring(103, ""),
			StringDecoder.substring(26, "") };

	// UI Widgets
	private TextView subtitleText;
	private TextView cardNumberText;
	private Button cancelButton;
	private Button submitButton;
	private ImageView featureIconView;

	/**
	 * Read from the intent and used twice: as the loader's selection argument and as the card
	 * identifier sent in sendCardOffRequest.
	 */
	private String cardNumber;
	private String featureTypeName;

	/**
	 * Resolved from featureTypeName in readIntentExtras. It stays null when no name matches, so
	 * updateFeatureDisplay sets nothing feature-specific and submit goes straight to dialing.
	 */
	private ClickToCallManager.FEATURE_TYPE featureType;
	/**
	 * Seeded from the intent extra (false when the extra is absent), then overwritten by every
	 * loaded row. It selects the lost/stolen subtitle and decides whether submit sends a card-off
	 * request first.
	 */
	private boolean cardOff;

	/**
	 * Reads the card rows from the cursor and refreshes the card view and the
	 * feature display for each of them.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader,
			Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		// Only handles loader 1, the one registered in onCreate. A null cursor is ignored.
		if (1 == loader.getId() && cursor != null) {
			// Each row overwrites the card view and the shared flags, so when several rows match,
			// the last row decides what is shown.
			while (cursor.moveToNext()) {
				String cardNumber = cursor
						.getString(cursor
								.getColumnIndex(StringDecoder.substring(5, "")));
				String cardHolderName = cursor
						.getString(cursor
								.getColumnIndex(StringDecoder.substring(5, "")));
				String cardName = cursor.getString(cursor
						.getColumnIndex(StringDecoder.substring(3, "")));
				String cardProductCode = cursor
						.getString(cursor.getColumnIndex(StringDecoder.substring(-70, "")));
				// cardOff becomes true only when this column's text is exactly empty.
				cardOff = cursor.getString(
						cursor.getColumnIndex(StringDecoder.substring(663, ""))).equals("");
				// Only the integer 1 marks a digital card; any other value is treated as physical.
				digitalCard = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(19, ""))) == 1;

				// cardHolderName is passed as the third argument, which updateCardView animates as
				// the holder name.
				updateCardView(cardNumber, cardName, cardHolderName,
						cardProductCode);
				// Runs again so the subtitle reflects the digitalCard and cardOff values just read
				// from this row.
				updateFeatureDisplay();

			}
		}
	}

	/**
	 * The <code>finishAndDial</code> method finishes ClickToCallInfoActivity
	 * and lets ClickToCallManager initiate the phone call.
	 */
	private void finishAndDial() {
		// Finishes the screen first and then asks the manager singleton to place the call. A
		// RuntimeException from either step is caught and nothing else happens. onData calls this
		// after a successful card-off reply.
		try {
			// Close ClickToCallInfoActivity
			finish();
			// Initiate the phone call
			ClickToCallManager.getInstance().initPhoneCallFromInfoScreen();
		} catch (RuntimeException e) {

		}
	}

	/**
	 * Has to run before bindViews and updateFeatureDisplay in buildUserInterface, because the
	 * display depends on featureType and cardOff.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		cardNumber = intent.getStringExtra(StringDecoder.replace("", 4));

		intent = getIntent();
		featureTypeName = intent.getStringExtra(StringDecoder.replace("", 142));
		intent = getIntent();
		cardOff = intent.getBooleanExtra(StringDecoder.replace("", 4),
				false);

		// The feature name is matched case-insensitively against the three enum constants. A name
		// that matches none of them leaves featureType unchanged.
		if (featureTypeName != null) {
			if (featureTypeName
					.equalsIgnoreCase(ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD
							.toString())) {
				featureType = ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD;
			} else if (featureTypeName
					.equalsIgnoreCase(ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN
							.toString())) {
				featureType = ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN;
			} else if (featureTypeName
					.equalsIgnoreCase(ClickToCallManager.FEATURE_TYPE.SET_PIN
							.toString())) {
				featureType = ClickToCallManager.FEATURE_TYPE.SET_PIN;
			}
		}
	}

	/**
	 * The submit and cancel buttons are looked up inside the button container view, so that
	 * container must hold both ids. Submit gets the call label.
	 */
	private void bindViews() {
		TextView cardNumberText = (TextView) findViewById(R.id.txtCardNumber);
		this.cardNumberText = cardNumberText;
		ImageView imageView = (ImageView) findViewById(R.id.feature_icon);
		this.featureIconView = imageView;

		TextView subtitleText = (TextView) findViewById(R.id.subtitle_text);
		this.subtitleText = subtitleText;

		int actionBarLayoutId = R.id.button_container;

		LinearLayout buttonLinearLayout = (LinearLayout) findViewById(actionBarLayoutId);
		this.submitButton = (Button) buttonLinearLayout
				.findViewById(R.id.buttonSubmit);
		this.cancelButton = (Button) buttonLinearLayout
				.findViewById(R.id.buttonCancel);

		this.submitButton.setText(R.string.call);
		this.cancelButton.setText(R.string.app_global_cancel_text);

		submitButton.setOnClickListener(view -> { onSubmitClick(view); });
		cancelButton.setOnClickListener(view -> { onCancelClick(view); });
	}

	/**
	 * Used on the direct-dial path from onSubmitClick and for one specific failure reply in
	 * onData.
	 */
	private void finishAndDialFromInfo() {
		try {
			// Close ClickToCallInfoActivity
			finish();
			// Initiate the phone call
			ClickToCallManager.getInstance().initPhoneCallFromInfoScreen();
		} catch (RuntimeException e) {

		}
	}

	/**
	 * The <code>updateFeatureDisplay</code> method updates the display based on
	 * the {@link #featureType FEATURE_TYPE}.
	 */
	private void updateFeatureDisplay() {

		// Default to -1
		int featureIcon = -1;
		// The title and subtitle stay null, and the icon stays at the -1 sentinel, when
		// featureType matches none of the three branches. Each piece of the display is then left
		// untouched below.
		String featureTitleString = null;
		String featureSubTitleString = null;
		if (featureType == ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD) {
			featureTitleString = getString(R.string.app_activate_card_page_title);
			if (digitalCard)
				featureSubTitleString = getString(R.string.click_to_call_activate_card_digital_subtitle);
			else
				featureSubTitleString = getString(R.string.click_to_call_activate_card_physical_subtitle);
			featureIcon = R.drawable.tile_activate_card;
		} else if (featureType == ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN) {
			featureTitleString = getString(R.string.app_manage_card_option_report_lost_title);
			if (cardOff)
				featureSubTitleString = getString(R.string.click_to_call_report_lost_stolen_subtitle_card_on);
			else
				featureSubTitleString = getString(R.string.click_to_call_rcls_card_off_message);
			featureIcon = R.drawable.manage_card_option_report_lost_icon;
		} else if (featureType == ClickToCallManager.FEATURE_TYPE.SET_PIN) {
			featureTitleString = getString(R.string.app_manage_card_option_set_pin_text);
			featureSubTitleString = getString(R.string.click_to_call_set_pin_subtitle);
			featureIcon = R.drawable.set_pin;
		}

		// With no match, the title bar keeps the empty title that buildUserInterface set.
		if (featureTitleString != null) {
			setTitleBar(true, true, false, featureTitleString);
		}
		if (featureSubTitleString != null) {
			subtitleText.setText(featureSubTitleString);
		}
		if (featureIcon != -1) {
			Drawable drawable = ContextCompat.getDrawable(this, featureIcon);
			featureIconView.setImageDrawable(drawable);
			// SRC_IN keeps the icon's shape and replaces its colours with the app icon colour.
			featureIconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
        }
	}

	/**
	 * Perform an action when submit button is clicked.
	 * 
	 * @param view
	 *            The view that is clicked
	 */
	private void onSubmitClick(View view) {

		try {
			// A report lost/stolen request with the flag set sends a card-off
			// request first; everything else only starts the call.
			if ((featureType == ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN) && cardOff) {
				// Dialing is deferred here; onData calls finishAndDial once the card-off reply
				// succeeds.
				sendCardOffRequest();
			} else {
				finishAndDialFromInfo();
			}
		}
		catch(RuntimeException e) {

		}
	}

	/**
	 * Perform an action when cancel button is clicked.
	 * 
	 * @param view
	 *            The view that is clicked
	 */
	private void onCancelClick(View view) {
		finish();
	}

	@Override
	public void buildUserInterface() {

		// The view is inflated with no parent and then handed to setMainContent.
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(5, ""));
		View v = inflater.inflate(R.layout.click_to_call_info_activity, null);
		setMainContent(v);

		// The intent extras are read before the views are bound and the display is filled, since
		// both depend on them.
		readIntentExtras();

		// Starts with an empty title; updateFeatureDisplay replaces it once featureType is known.
		setTitleBar(true, true, false,"");

		// Bind views
		bindViews();

		updateFeatureDisplay();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers loader id 1. onCreateLoader builds the query for that id, and the rows arrive
		// in onLoadFinished.
		this.initLoader(new int[] { 1 });
	}

	/**
	 * The <code>onCreateLoader</code> method constructs and returns a new
	 * {@link CursorLoader CursorLoader} for the card given by
	 * {@link #cardNumber}.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> cursorLoader = null;
		// Any other id gets a null loader.
		if (1 == id) {
			// The selection is a decoded column expression ending in "?", bound to cardNumber,
			// with no sort order.
			cursorLoader = new CursorLoader(this, CardsProvider.CONTENT_URI,
					cardProjection, StringDecoder.replace("", 4)
							+ "?", new String[] { cardNumber }, null);
		}
		return cursorLoader;
	}

	@Override
	public void onData(Map<String, Object> data) {

		// Dismisses the dialog that sendCardOffRequest showed, before any early return.
		dismissLoadingDialog();
		if (data == null) {
			return;
		}
		Map<String, Object> responseData = getResponseData(data);
		if (responseData == null) {
			return;
		}
		// Any nonzero status code counts as success; 0 means failure.
		boolean isSuccess = getStatusCode(responseData) != 0;
		String opId = getOpId(data);
		if (isValidSession(opId)) {
			return;
		}
		if (isSuccess) {
			// On success, only a case-insensitive match on one particular op id hides the progress
			// bar and dials.
			if (opId != null
					&& opId.equalsIgnoreCase(StringDecoder.replace("", 80))) {
				setProgressBarVisibility(0, View.GONE, 0, null);
				finishAndDial();
			}
		} else {
			// On failure, the call is still placed when the data holds a particular key and its
			// type value matches the expected one case-insensitively.
			if (data.containsKey(StringDecoder.replace("", 138))) {
				String expectedType = StringDecoder.replace("", 6);

				if (expectedType.equalsIgnoreCase((String) data
						.get(StringDecoder.replace("", 5)))) {
					finishAndDialFromInfo();
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void requestData() {
	}

    /**
     * Creates the controller on first use and builds a request map holding the card number, a
     * bitmap value and a nested input map. It sends the request with this activity passed to the
     * controller, then shows the loading dialog that onData dismisses.
     */
    public void sendCardOffRequest() {
        Map<String, Object> data = new HashMap<String, Object>();
        Map<String, Object> inputMap = new HashMap<String, Object>();
        if (this.controller == null) {
            this.controller = new ClickToCallViewController(this, this);
        }
        inputMap.put(StringDecoder.replace("", 10), 0);
        data.put(StringDecoder.replace("", 99), cardNumber);
        data.put(StringDecoder.replace("", 139),
                OnDotApiUtils.getBitmapValue(6));
        inputMap.put(StringDecoder.replace("", -60),
                OnDotApiUtils.getBitmapValue(1));
        inputMap.put(StringDecoder.replace("", 159), 2);
        data.put(StringDecoder.replace("", 54), inputMap);

        this.controller.requestData(StringDecoder.replace("", 2205), data);
        this.showLoadingDialog(this);
    }

	/**
	 * The <code>updateCardView</code> method updates the card view. It strips
	 * the spaces from the card number and shows the card type together with
	 * the last four digits. The card holder name is displayed.
	 * 
	 * @param cardNumber
	 *            The credit card number
	 * @param cardName
	 *            The first value used to look up the card type
	 * @param cardCode
	 *            The name of the card holder
	 * @param productCode
	 *            The second value used to look up the card type
	 */
	public void updateCardView(String cardNumber, String cardName,
                                String cardCode, String productCode) {

        // A null number leaves the number text unchanged, but the holder name below is still
        // animated.
        if (cardNumber != null) {
            // Strip spaces
            cardNumber = cardNumber.replace(" ", "");
            // Card number length should be greater than 5 to display last 4
            // digits
            if (cardNumber.length() > 5) {
                // Display only the last 4 digits in card number
                cardNumber = cardNumber.substring(cardNumber.length() - 4,
                        cardNumber.length());
            }

            StringBuilder cardNumberTextString = new StringBuilder();

            // The visible text is the card type (looked up from cardName and productCode), then
            // the number prefix string, then the digits.
            cardNumberTextString.append(AssetsSingleton.getCardType(this
						.getApplicationContext(), cardName, productCode));

			cardNumberTextString.append(this
						.getString(R.string.app_card_number_prefix_text)).append(
					cardNumber);

            cardNumberText.setText(cardNumberTextString.toString());

            StringBuilder cardNumberContentDescription = new StringBuilder();
            // The spoken description uses the ending-in phrase, with the digits passed through
            // getCommaSeparatedString.
            cardNumberContentDescription
                    .append(AssetsSingleton.getCardType(this
                            .getApplicationContext(), cardName, productCode))
                    .append(this
                            .getString(R.string.app_global_placeholderEndingIn_text))
                    .append(AtmCardEndingNumber.getCommaSeparatedString(cardNumber));
            cardNumberText.setContentDescription(cardNumberContentDescription
                    .toString());
        }
        // cardCode carries the holder name, given the argument order used in onLoadFinished.
        OnDotAppUtils.animateCardHolderName(this, cardCode,
                ((ViewFlipper) findViewById(R.id.vfUserNames)), null,
                true);
    }
}
