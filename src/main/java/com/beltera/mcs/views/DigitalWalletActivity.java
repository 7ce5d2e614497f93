/*
 * Shows one card's digital wallet options: a Google Pay provisioning row and a PayPal linking row
 * with the list of linked PayPal accounts. buildUserInterface takes the card id from the launching
 * intent, and loader 0 then queries the cards content provider for that card. onLoadFinished
 * copies the row into fields and the OndotCard model, then binds both rows. Row taps start
 * GooglePayActivity (request 200) or UserRegistrationActivity (request 300), and
 * onReceiveActivityResult handles their results, sometimes by sending a card update through the
 * CardsViewController. onData handles controller replies and can re-request card details, while
 * the Google Pay row is rebuilt from an asynchronous token-status query.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.adapters.PayPalRecyclerViewAdapter;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.PayPalListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
import com.google.gson.reflect.TypeToken;
/**
 * The adapter is given this activity as its click listener, so PayPal remove taps arrive in
 * onRemoveClick, and CardsViewController instances are built with this activity as their listener,
 * so their replies arrive in onData.
 */
public class DigitalWalletActivity extends BaseActivity implements ConnectorResponseListener, PayPalListener{
	public static final String INTENT_EXTRA_CARD_REFERENCE_ID = "";

	public static final String INTENT_EXTRA_REFERRAL_ID = "";
	public static final String INTENT_EXTRA_PAYPAL_COMPLETION_CODE = "";
	
	/**
	 * Root view inflated in buildUserInterface; bindPayPalItem, updatePayPalStatus and
	 * bindGooglePayItem look up their rows inside it, so it must be set before the loader result
	 * or a Google Pay data change arrives.
	 */
	private View contentView;
	/**
	 * Read from the intent in buildUserInterface; used as both the URI suffix and the selection
	 * argument of the card query, sent as an extra to both launched activities, and sent as the
	 * card id of PayPal removal requests.
	 */
	private String cardId;

	/**
	 * Filled from the cursor row in onLoadFinished; the launch methods pass it as an extra, and
	 * onRemoveClick and the request 102 result use it to build display text.
	 */
	private String cardNumber;
	private String cardUserName;
	/**
	 * Set only when the row is wallet or PNO eligible; otherwise it keeps its earlier value,
	 * possibly null, which launchGooglePay and the default-card request then use.
	 */
	private String pno;
	private String cardType;
	/**
	 * Gates the Google Pay row in bindGooglePayItem; payPalEligible gates the PayPal row in
	 * bindPayPalItem.
	 */
	private boolean walletEligible;
	private boolean payPalEligible;
	private String cardIssuerCode;

	/**
	 * Always assigned the issuer code in onLoadFinished, so both values are the same string.
	 */
	private String cardIssuerName;
	
	/**
	 * Created in buildUserInterface; the null checks in onResume and onPause cover the case where
	 * buildUserInterface returned early.
	 */
	private PushProvisioningHelper pushProvisioningHelper;

	/**
	 * Holds PayPalAccount items; onLoadFinished replaces the reference rather than clearing it,
	 * and onRemoveClick indexes into it by adapter position.
	 */
	private List paypalAccounts = new ArrayList(); 
	private PayPalRecyclerViewAdapter paypalAdapter;

	/** If user made a request to remove a PayPal account, store the index off */
	private Integer pendingRemoveIndex = null;
	/** When the Google Pay activity returns a successful push provisioning, persist the Id for now */
	private String pendingDefaultCardId;

	/**
	 * Static accessor that the anonymous dialog listener in onRemoveClick uses to reach the card
	 * id.
	 */
	public static String getCardId(DigitalWalletActivity digitalWalletActivity) {
		return digitalWalletActivity.cardId;
	}

	/**
	 * Read by the removal dialog at confirm time, so the position indexes whatever list is current
	 * at that moment.
	 */
	public static List getPayPalAccounts(DigitalWalletActivity digitalWalletActivity) {
		return digitalWalletActivity.paypalAccounts;
	}

	/** Card details columns for the card query */
	static final String[] projectionColumns = new String[] {
			StringDecoder.decode("", 69),
			StringDecoder.decode("", 1435),
			StringDecoder.decode("", 517),
			StringDecoder.decode("", 1247),
			StringDecoder.decode("", 5),
			StringDecoder.decode("", 6),
			StringDecoder.decode("", 2013),
			StringDecoder.decode("", 111),
			StringDecoder.decode("", 133),
			StringDecoder.decode("", 1961),
			StringDecoder.decode("", 59),
			StringDecoder.decode("", 191)
			};
	
	/** View that lists the linked PayPal accounts */
	private LinearLayout paypalAccountsLayout;


	/**
	 * Placeholder created in buildUserInterface holding only the card id; onLoadFinished fills the
	 * rest before bindGooglePayItem reads its number and pno.
	 */
	private OndotCard card;

    /**
     * Called from onCreate and onNewIntent; it sends a card update only when the marker extra is
     * present and the issuer code, old id and new id are all non-empty.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
			// Card has been updated if these extras are present. Request the card update.
			if (getIntent().hasExtra(StringDecoder.substring(64, ""))) {
				String issuerCode = getIntent().getStringExtra(StringDecoder.substring(-17, ""));
				if (!TextUtils.isEmpty(issuerCode)) {
					String oldCardId = getIntent().getStringExtra(StringDecoder.substring(-38, ""));
					String newCardId = getIntent().getStringExtra(StringDecoder.substring(123, ""));
					if (!TextUtils.isEmpty(oldCardId) && !TextUtils.isEmpty(newCardId)) {
						requestCardUpdate(oldCardId, newCardId, issuerCode);
					}
				}
			}
        }
    }

	/**
	 * Builds the update parameters: old id, new id, issuer code, a fixed value and the device
	 * model name. For a PayPal result (request 300) the billing agreement id fills the new-id
	 * slot. The controller is created on first use because this can run from onCreate.
	 */
	private void requestCardUpdate(String oldCardId, String newCardId, String cardIssuerCode) {
		if (controller == null) {
			this.controller = new CardsViewController(this, this);
		}
		
		Map<String, Object> parameters = new HashMap<String, Object>();			
		parameters.put(StringDecoder.decode("", -5), oldCardId);
		parameters.put(StringDecoder.decode("", 3721), newCardId);
		parameters.put(StringDecoder.decode("", 81), cardIssuerCode);
		parameters.put(StringDecoder.decode("", 77), StringDecoder.decode("", -46));
		parameters.put(StringDecoder.decode("", 4), OnDotApiUtils.getDeviceModelName());	
		controller.requestData(StringDecoder.decode("", 5), parameters);
		
	}
	
	/**
	 * Returns false when there is no intent or the boolean extra is absent, since the extra
	 * defaults to false.
	 */
	private boolean readLaunchByPushExtra() {
		// Determine if this activity was launched from a notification.
		boolean isLaunchByPush = false;
		if (getIntent() != null) {
			if (getIntent().getBooleanExtra(StringDecoder.decode("", -35), false)) {
				isLaunchByPush = true;
			}
		}
		return isLaunchByPush;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loader id 0 is the card query in onCreateLoader; intent extras are read after it is
		// requested.
		initLoader(new int[]{0});
        readIntentExtras();
	}

	@Override
	public boolean isLaunchByPushNotification() {
		// Re-reads the extra on each call instead of caching it.
		return readLaunchByPushExtra();
	}
	
	@Override
	public void onBackPressed() {
		// Runs before super.onBackPressed so the notification handling happens before the activity
		// is finished.
		this.handleBackPressForNotificationFlow();
		super.onBackPressed();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntentExtras();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if (pushProvisioningHelper != null) {
			// Listens for Google Pay data changes only while resumed; onPause detaches it, so
			// onGooglePayDataChanged rebinding does not run while paused.
			pushProvisioningHelper.attachGooglePayDataChangedListener();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pushProvisioningHelper != null) {
			pushProvisioningHelper.detachGooglePayDataChangedListener();
		}
	}

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader 0 restricts the query to the current card, both through the URI suffix and
        // through the selection argument; any other id goes to the superclass.
        if (id == 0) {
        	// Load the card details for the selected card only based on cardId
	    	Uri baseUri = Uri.parse(new StringBuilder()
	    	.append(CardsProvider.CONTENT_URI)
			.append("")
	    	.append(cardId).toString());
	        return new CursorLoader(this, baseUri, DigitalWalletActivity.projectionColumns, StringDecoder.decode("", 11), new String[]{ cardId }, null);            
        }        
		return super.onCreateLoader(id, args);
    }
    
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished(loader, data);
		// Each row overwrites the fields and rebinds the views, so with several rows the last one
		// wins; the card must already exist from buildUserInterface.
		if (data != null && loader.getId() == 0) {
			while (data.moveToNext()) {
				cardIssuerCode = data.getString(data.getColumnIndex(StringDecoder.substring(46, "")));
				String cardTypeFromCursor = data.getString(data.getColumnIndex(StringDecoder.substring(663, "")));
				String cardNumberFromCursor = data.getString(data.getColumnIndex(StringDecoder.substring(171, "")));
				String cardUserNameFromCursor = data.getString(data.getColumnIndex(StringDecoder.substring(5, "")));
			    String cardExp = data.getString(data.getColumnIndex(StringDecoder.substring(41, "")));
				String cardGroupId = data.getString(data.getColumnIndex(StringDecoder.substring(36, "")));
				// Flags are stored as integers, and only the exact value 1 counts as true.
				boolean canAddToPaypal = data.getInt(data.getColumnIndex(StringDecoder.substring(465, ""))) == 1;
				boolean canAddCardToWallet = data.getInt(data.getColumnIndex(StringDecoder.substring(189, ""))) == 1;
				boolean isEligibleForPNOValue = data.getInt(data.getColumnIndex(StringDecoder.substring(183, ""))) == 1;
				String pnoFromCursor;

				cardIssuerName = cardIssuerCode;
				cardUserName = cardUserNameFromCursor;
				cardNumber = cardNumberFromCursor;
				cardType = cardTypeFromCursor;
				payPalEligible = canAddToPaypal;
				walletEligible = canAddCardToWallet;

				// With neither wallet nor PNO eligibility the model gets a null PNO and the pno
				// field is left unchanged.
				if (!walletEligible && !isEligibleForPNOValue) {
					pnoFromCursor = null;
				}
				else {
					pnoFromCursor = data.getString(data.getColumnIndex(StringDecoder.substring(5, "")));
					pno = pnoFromCursor;
				}

				card.setcardId(cardId);
				card.setCardGroupId(cardGroupId);
				card.setcardUserName(cardUserNameFromCursor);
				card.setCardNumber(cardNumberFromCursor);
				card.setcardType(cardTypeFromCursor);
				card.setCardExp(cardExp);
				card.setEligibleWithPno(walletEligible, isEligibleForPNOValue, pnoFromCursor);
				card.setPayPalEligible(payPalEligible);

				// bindPayPalItem runs before this row's JSON is parsed, so it sees the previous
				// account list (empty on first load); the steps below push the new list and
				// recompute the header and visibility.
				showCardDetails(cardNumberFromCursor, cardUserNameFromCursor, cardTypeFromCursor);
				bindPayPalItem(contentView);
				final Gson gson = new Gson();
				Type listType = new TypeToken<List<PayPalAccount>>(){}.getType();
				String paypalDetails = data.getString(data.getColumnIndex(StringDecoder.substring(-75, "")));
				// Linked PayPal accounts are stored as a JSON list
				if (!TextUtils.isEmpty(paypalDetails)) {
					// Gson builds a List of PayPalAccount through the TypeToken; malformed JSON
					// makes Gson throw instead of returning a list.
					paypalAccounts = gson.fromJson(paypalDetails, listType);
				} else {
					paypalAccounts = new ArrayList();
				}
				// The adapter exists only if bindPayPalItem took its eligible branch.
				if (paypalAdapter != null) {
					paypalAdapter.addItems(paypalAccounts);
				}
				// "Normalize" to whether there are any accounts in the list yet
				boolean isLinked = !paypalAccounts.isEmpty();
				updatePayPalStatus(isLinked, contentView);
				// The layout is looked up only in the eligible branch of bindPayPalItem, so it
				// stays null for cards without PayPal.
				if (paypalAccountsLayout != null) {
					setPayPalAccountsVisible(isLinked);
				}
				// Bound last because the token query reads the card number and pno just written
				// into the model.
				bindGooglePayItem(contentView);
			}
		}

	}

	@Override
	public void onData(Map<String,Object> data) {
		// A null reply is ignored.
		if (data == null) {
			return;
		}
		
		Object responseData = data.get(StringDecoder.substring(14, ""));
		// Non-map response data becomes null before it is handed to the message lookup.
		Map responseDataMap = responseData instanceof Map ? (Map) responseData : null;
		Object txnStatusCode = data.get(StringDecoder.substring(118, ""));

		// In this branch the success path re-requests card details only when onRemoveClick stored
		// a pending index; any other short outcome shows the server message when one exists.
		if (txnStatusCode.equals(StringDecoder.substring(140, ""))) {
			Map<String, String> shortOutCome = (LinkedHashMap<String, String>) data.get(StringDecoder.substring(2499, ""));
			String shortOutcomeCode = shortOutCome.get(StringDecoder.substring(83, ""));
			if(shortOutcomeCode.equalsIgnoreCase(StringDecoder.substring(6, ""))){
				if(pendingRemoveIndex != null){
					requestCardDetails();
				}				
			}
			else{
                String errorMessage = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, responseDataMap);
                if(!TextUtils.isEmpty(errorMessage)){
                	showToast(errorMessage, false);
                }
			}
			// On any attempt reset index
			pendingRemoveIndex = null;
		}    
		else{
			
			// When the outcome matches, the first entry of the detail list decides the path: a
			// matching field re-requests details and returns before any toast. An empty list or a
			// mismatch falls through to the message toast. Any other outcome does nothing.
			Object outcome = data.get(StringDecoder.substring(119, ""));
			if (outcome.equals(StringDecoder.substring(-39, ""))) {
				
				List details = (ArrayList) data.get(StringDecoder.substring(3, ""));
				if (!details.isEmpty()) {
					Map cardDetails = (LinkedHashMap) details.get(0);
					if (cardDetails.get(StringDecoder.substring(1353, "")).equals(StringDecoder.substring(3, ""))) {
						// Requery card details
						requestCardDetails();
						return;
						
					}
				}
				
				// Otherwise, show a toast if possible
                String errorMessage = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, responseDataMap);
                if(!TextUtils.isEmpty(errorMessage)){
                	showToast(errorMessage, false);
                }				
			}
		}
	}

	/**
	 * Each call creates a new adapter over the current account list and makes this activity its
	 * click listener; ineligible cards only hide the container.
	 */
	private void bindPayPalItem(View contentView) {
		RelativeLayout payPalLayout = (RelativeLayout) contentView.findViewById(R.id.layout_card_details_eligible_paypal_container);
		LinearLayout payPalEligibleItem = (LinearLayout) contentView.findViewById(R.id.layout_card_details_eligible_paypal);
		// Is the paypal feature available?
		if (payPalEligible) {
			// Header text depends on whether any accounts are linked
			boolean linked = (paypalAccounts != null && !paypalAccounts.isEmpty()) ? true : false; 
			updatePayPalStatus(linked, contentView);
			payPalLayout.setVisibility(View.VISIBLE);
			
			// Show the chevron on the right
			View rightChevron = contentView.findViewById(R.id.chevron_icon_for_paypal);
			rightChevron.setVisibility(View.VISIBLE);
			// Tapping the row opens PayPal registration, whose result comes back as request 300.
			payPalEligibleItem.setOnClickListener(view -> onPayPalClick(view));
			
			paypalAccountsLayout = (LinearLayout) contentView.findViewById(R.id.layout_card_details_paypal_accounts);
			TextView emailHeader = (TextView) contentView.findViewById(R.id.text_card_details_paypal_accounts);
			// The spoken description adds the heading word after the label so screen readers
			// announce the title as a heading.
			String contentDescription = getString(R.string.push_provisioning_paypal_linked_accounts) + " " +
			        getString(R.string.heading);
			emailHeader.setContentDescription(contentDescription);
			
			// Visibility follows whether any accounts are linked when the row is bound.
			setPayPalAccountsVisible(linked);
			RecyclerView emailList = (RecyclerView) contentView.findViewById(R.id.paypal_email_list_view);
			paypalAdapter = new PayPalRecyclerViewAdapter(getApplicationContext(), paypalAccounts);
			emailList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
			paypalAdapter.setClickListener(this);
			emailList.setAdapter(paypalAdapter);
		} else {
			payPalLayout.setVisibility(View.GONE);			
		}
	
	}

	/**
	 * Shows or hides the linked PayPal accounts layout.
	 * @param b true to show the layout
	 */
	private void setPayPalAccountsVisible(boolean b) {
		// Requires paypalAccountsLayout, which bindPayPalItem sets only for PayPal-eligible cards.
		if (b) {
			paypalAccountsLayout.setVisibility(View.VISIBLE);				
		}
		else {
			paypalAccountsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests the card details from the server again.
	 */
	private void requestCardDetails() {
		// The ApiBitmapUtils value is the only parameter. The controller must already exist,
		// created by requestCardUpdate, requestData or onRemoveClick.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(StringDecoder.substring(74, ""), ApiBitmapUtils.getGetCardDetailsBitmap(this));
		controller.requestData(StringDecoder.substring(4, ""), parameters);
	}

	private void updatePayPalStatus(boolean paypalAccountLinked, View contentView) {
		TextView payPalEligibleHeader = (TextView) contentView.findViewById(R.id.text_card_details_eligible_paypal);
		// Linked accounts show the "can add another" text; otherwise the "can add" text.
		payPalEligibleHeader.setText(paypalAccountLinked ? R.string.push_provisioning_paypal_can_add_another : R.string.push_provisioning_paypal_can_add);
	}

	private void onPayPalClick(View view) {
		launchPayPalRegistration();
	}

	/**
	 * Callers pass the card type as the third argument, so getCardType receives type then issuer
	 * code, the same order as the other getCardType calls since the issuer name equals the code.
	 */
	private void showCardDetails(String cardNumber, String cardUserName, String mcsCardIssuerName) {
		// Card name
		TextView cardNumberTV = (TextView) findViewById(R.id.txtCardNumber);
		String cardNumberEnding = null;
		String cardTypeName = null;
		String contentText;
		// Condition applies only to cardNumber!!
		if (cardNumber != null) {
			cardNumberEnding = OnDotAppUtils.getDisplayCrdNo(cardNumber, 4);
			cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), mcsCardIssuerName, cardIssuerCode);
			cardNumberTV.setText(new StringBuilder()
			.append(cardTypeName)
			.append(getString(R.string.app_card_number_prefix_text))
			.append(cardNumberEnding).toString());
			// The spoken text joins user name, separator, card type, the "ending in" text and the
			// ending as produced by AtmCardEndingNumber.getCommaSeparatedString.
			contentText = new StringBuilder()
			.append(cardUserName)
			.append(StringDecoder.decode("", 4))
			.append(cardTypeName)
			.append(getString(R.string.app_global_placeholderEndingIn_text))
			.append(AtmCardEndingNumber.getCommaSeparatedString(cardNumberEnding)).toString();
		} else {
			contentText = cardUserName;
		}

		// Cardholder name
		OnDotAppUtils.animateCardHolderName(this, cardUserName, (ViewFlipper)findViewById(R.id.vfUserNames), null, true);
		// The description goes on the vfData view, not on the number TextView.
		findViewById(R.id.vfData).setContentDescription(new StringBuilder()
		.append(getString(R.string.app_cardrow_content_description))
		.append(contentText).toString());
	}

    @Override
    public void buildUserInterface() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecoder.substring(5, ""));

    	// A null service aborts setup, leaving contentView, the helper, cardId and card unset.
    	if (inflater == null){
    		return;
    	}

    	// Created before the content so onResume and the wallet row can use it.
    	pushProvisioningHelper = new PushProvisioningHelper(this);

		// Set our main content next
		contentView = inflater.inflate(R.layout.activity_digital_wallet, null);

		setMainContent(contentView);		

		this.setTitleBar(true, true, false, getString(R.string.landing_page_digital_wallet_title));
		
		// Accessibility focus order
        mIconLeft.setNextFocusForwardId(R.id.row_card_summary);
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);

        // Acquire the card id for the card we're viewing
        Intent intent = getIntent();
        // This id drives the loader query that onCreate requested.
        cardId = intent.getStringExtra(StringDecoder.substring(-10, ""));
        
        // Init card until the card details are loaded
        card = new OndotCard();
        card.setcardId(cardId);
    }

	private void launchGooglePay() {
		// Add card to Wallet tap
		Intent startGooglePayIntent = new Intent(this, GooglePayActivity.class);
		// Starts provisioning in the in-app provisioning state; request code 200 routes the result
		// to the pendingDefaultCardId branch of onReceiveActivityResult.
		startGooglePayIntent.putExtra(StringDecoder.decode("", 219), UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);
		startGooglePayIntent.putExtra(StringDecoder.decode("", 6), cardId);
		startGooglePayIntent.putExtra(StringDecoder.decode("", -63), cardNumber);
		startGooglePayIntent.putExtra(StringDecoder.decode("", 957), pno);
		startGooglePayIntent.putExtra(StringDecoder.decode("", 82), cardType);
		startGooglePayIntent.putExtra(StringDecoder.decode("", 1209), cardUserName);
		startGooglePayIntent.putExtra(StringDecoder.decode("", 4), cardIssuerName);
		getStartActivityForResultWrapper().launch(startGooglePayIntent, 200, this);
	}

	private void launchPayPalRegistration() {
		// Add card to PayPal tap
		Intent paypalIntent = new Intent(this, UserRegistrationActivity.class);
		// Request code 300 routes the registration result to the card update branch.
		paypalIntent.putExtra(StringDecoder.decode("", 5), UserRegistrationActivity.RegistrationState.PAYPAL_PROVISION);
		paypalIntent.putExtra(StringDecoder.decode("", 4), cardId);
		paypalIntent.putExtra(StringDecoder.decode("", 177), cardNumber);
		paypalIntent.putExtra(StringDecoder.decode("", 243), cardType);
		paypalIntent.putExtra(StringDecoder.decode("", 34), cardUserName);
		paypalIntent.putExtra(StringDecoder.decode("", 805), cardIssuerName);
		getStartActivityForResultWrapper().launch(paypalIntent, 300, this);
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onReceiveActivityResult(requestCode, resultCode, resultData);
		if (requestCode == 200) {
			// Only a successful result with data stores the returned id, which updateWalletStatus
			// uses once the token status shows the card as added.
			if (resultCode == Activity.RESULT_OK) {
				if (resultData != null) {
					pendingDefaultCardId = resultData.getStringExtra(StringDecoder.decode("", 71));
				}
			}		
		} else if (requestCode == 102) {
			// String outcome to show
			String outcomeText;
			if (resultCode == RESULT_OK) {
				String cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), cardType, cardIssuerName);
				// Takes the last four characters, so "1234567812345678" gives "5678"; a number
				// shorter than four characters makes substring throw.
				String cardOddDigits = cardNumber.substring(cardNumber.length() - 4);
				outcomeText = String.format(getResources().getString(R.string.app_text_card__is_set_as_default), cardTypeName, cardOddDigits);
			} else {
				// Give feedback that the card did not get set to default
				outcomeText = getResources().getString(R.string.app_text_card__could_not_set_as_default);
			}
			// Pop a dialog with text. If it's not SUCCESS, message will say card did not get set as default
			DialogClickListener dialogListener = new DialogClickListener() {
				@Override
				public void onButton1Click() {
					// The rating prompt is triggered only for a successful result, after the user
					// presses the first dialog button.
					if (resultCode == RESULT_OK) {
						AppRatingPromptHandler ratingHandler = AppRatingPromptHandler.getInstance(DigitalWalletActivity.this);
						ratingHandler.triggerAppRatingPrompt(AppRatingPromptEvent.PUSH_PROVISIONING_SUCCESSFUL, true);
					}
				}
			};
	    	OnDotDialogUtils.showBlockingMessage(this, dialogListener, getString(R.string.app_appName_value), outcomeText, 
	    			getString(R.string.app_global_ok_text), null, null);			
		} else if (requestCode == 300) {
			// Forwards the returned card id, billing agreement id and issuer code as a card update
			// request.
			if (resultCode == Activity.RESULT_OK && resultData != null) {
				String cardId = resultData.getStringExtra(StringDecoder.decode("", 3));
				String billingAgreementId = resultData.getStringExtra(StringDecoder.decode("", 3127));
				String cardIssuerCode = resultData.getStringExtra(StringDecoder.decode("", 43));
				
				requestCardUpdate(cardId, billingAgreementId, cardIssuerCode);
			}
		}
	}

	/**
	 * The row shows only when the feature flag is on, Google Pay is installed and the card is
	 * wallet eligible. Each call sends a new token query, from both onLoadFinished and
	 * onGooglePayDataChanged.
	 */
	private void bindGooglePayItem(View contentView) {
		// Show if wallet is enabled and we are eligible. If the app is uninstalled, don't show either.
		RelativeLayout googlePayRowLayout = (RelativeLayout) contentView.findViewById(R.id.layout_card_details_eligible_wallet_item_container);
		LinearLayout googlePayItemLayout = (LinearLayout) contentView.findViewById(R.id.layout_card_details_eligible_wallet_item);
		boolean featureEnabled = SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.substring(79, "")) && PushProvisioningHelper.isGooglePayAppInstalled(this);
		if (featureEnabled && walletEligible) {
			TextView googlePayEligibleHeader = (TextView) contentView.findViewById(R.id.text_card_details_eligible_wallet_item);
			ImageView rightChevron = (ImageView) contentView.findViewById(R.id.chevron_icon_for_google_pay);
			ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) contentView.findViewById(R.id.shimmer_icon_container2);
			googlePayRowLayout.setVisibility(View.VISIBLE);
			// The shimmer runs as a loading placeholder until the asynchronous callback reaches
			// updateWalletItem.
			shimmerLayout.startShimmer();
			// Query the token status of the card in the wallet
			pushProvisioningHelper.getTokenStatusByListTokens(this.card.getCrdNo(), 
					card.getPno(), (isAvailable, isLoaded) -> updateWalletItem(googlePayEligibleHeader, rightChevron, googlePayItemLayout, shimmerLayout, isAvailable, isLoaded));
		} else {
			googlePayRowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Updates the wallet row once the token status is known and ends the shimmer.
	 * @param googlePayEligibleHeader
	 * @param rightChevron
	 * @param googlePayItemLayout
	 * @param shimmerLayout
	 * @param isAvailable whether the card can still be added to the wallet
	 * @param isLoaded
	 */
	private void updateWalletItem(TextView googlePayEligibleHeader, ImageView rightChevron, LinearLayout googlePayItemLayout,
			ShimmerFrameLayout shimmerLayout, boolean isAvailable, boolean isLoaded) {
		// Edit mode is always true here, so an available card always gets the chevron and the
		// add-to-wallet click.
		updateWalletStatus(isAvailable, googlePayEligibleHeader, rightChevron, googlePayItemLayout, googlePayClickListener, true, isLoaded);
		shimmerLayout.stopShimmer();
		// Clearing the shimmer after stopping leaves the icon static.
		shimmerLayout.setShimmer(null);
	}

	/**
	 * Populates the wallet row based on the state, setting click listeners as appropriate.
	 * @param isAvailable
	 * @param googlePayEligibleHeader
	 * @param rightChevron
	 * @param googlePayItemLayout
	 * @param clickListener
	 * @param editMode
	 * @param isLoaded
	 */
	private void updateWalletStatus(boolean isAvailable, TextView googlePayEligibleHeader, ImageView rightChevron,
			LinearLayout googlePayItemLayout, View.OnClickListener clickListener, boolean editMode,
			boolean isLoaded) {
		// Available means the card can still be added: the row shows the Google Pay text and, in
		// edit mode, the chevron and click listener.
		if (isAvailable) {
			googlePayEligibleHeader.setText(getString(R.string.push_provisioning_google_pay));
			rightChevron.setVisibility(View.GONE);
			// Add clickListener to add card
			if (editMode) {
				rightChevron.setVisibility(View.VISIBLE);
				googlePayItemLayout.setOnClickListener(clickListener);
			}
		} else {
			// Otherwise the row shows the added text and loses its click, so the card cannot be
			// provisioned twice from here.
			googlePayEligibleHeader.setText(getString(R.string.push_provisioning_added));
			rightChevron.setVisibility(View.GONE);
			googlePayItemLayout.setOnClickListener(null);
			// Set the pending card as default once
			if (!TextUtils.isEmpty(pendingDefaultCardId) && !isLoaded) {
				pushProvisioningHelper.requestDefaultCard(pendingDefaultCardId, pno, this);
				pendingDefaultCardId = null;
			}
		}
	}

	// Google Pay row tap
	private final View.OnClickListener googlePayClickListener = view -> onGooglePayClick(view);

	private void onGooglePayClick(View view) {
		launchGooglePay();
	}

	@Override
	public void requestData() {
		if (controller == null) {
			this.controller = new CardsViewController(this, this);			
		}
	}
	
	@Override
	public void onRemoveClick(int position) {
		if (controller == null) {
			this.controller = new CardsViewController(this, this);			
		}		

		// Show modal dialog for confirmation and pass position to the dialog listener
		pendingRemoveIndex = position;
		String displayCardNumber = OnDotAppUtils.getDisplayCrdNo(cardNumber, 4);
		String cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), cardType, cardIssuerName);
		// The dialog body names the card as type, "ending in" text and display number; the account
		// itself is identified only by position.
		String paypalAccountsStripped = new StringBuilder()
		.append(cardTypeName)
		.append(getString(R.string.app_global_placeholderEndingIn_text))
		.append(displayCardNumber).toString();
		DialogClickListener listener = new DialogClickListener() {
			
			@Override
			public void onButton1Click() {
				
				Map<String, Object> parameters = new HashMap<String, Object>();			
				// Sends the card id and the commerce id of the account at the tapped position; the
				// reply reaches onData through the controller.
				parameters.put(StringDecoder.substring(115, ""), DigitalWalletActivity.getCardId(DigitalWalletActivity.this));
				
				// get commerce id from paypal account in list
				parameters.put(StringDecoder.substring(621, ""),
						((PayPalAccount) DigitalWalletActivity.getPayPalAccounts(DigitalWalletActivity.this).get(position)).getCommerceId());
				// The controller is guaranteed here because onRemoveClick creates it before
				// showing the dialog.
				controller.requestData(StringDecoder.substring(969, ""), parameters);						
			}
			
			@Override
			public void onButton2Click() {
				// Do nothing
			}
			
			@Override
			public void onButton3Click() {
				// Do nothing
			}
		};
		showBlockingMessage(listener, getString(R.string.remove_card_paypal_dialog_title),
				String.format(getString(R.string.remove_card_paypal_dialog_body), paypalAccountsStripped), 
				getString(R.string.remove), getString(R.string.app_global_cancel_text), null);		
	}


	@Override
	public void onResponse(Map<String, Object> successResponse, Map<String, Object> errorResponse) {
	}


	@Override
	public void onError(int requestCode, String errorMessage) {
	}

	@Override
	public void onOperationComplete(String requestedOperation) {
	}

	@Override
	public void onGooglePayDataChanged() {
		super.onGooglePayDataChanged();
		// Rebinding reruns the token query so the row reflects wallet changes; contentView must
		// already be set.
		bindGooglePayItem(contentView);
	}
}
