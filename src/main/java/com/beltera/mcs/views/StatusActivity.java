/*
 * Base for screens that show one card's status. It copies a card row from a Cursor into fields and
 * an OndotCard, and routes taps to the card details, contact us, transaction or wallet
 * registration screens, passing those fields as intent extras. Dynamic link groups come from a
 * cache lookup or a fetch callback and are laid into bottomLayout, which must be set before they
 * are shown. Result code 200 from registration asks for the new token to become the default card,
 * and code 102 reports that outcome in a dialog.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkUiHandler;
import com.beltera.mcs.widgets.RowActionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.loader.content.Loader;

public abstract class StatusActivity extends BaseActivity implements View.OnClickListener{

	protected static final int CARD_DETAILS_LOADER = 0;

	protected LinearLayout layoutContactUs;
	protected LinearLayout myMerchants;
	protected LinearLayout recentTransactions;
	protected LinearLayout bottomLayout;
	protected TextView mContactUs;
	protected TextView mRevealCardInfo;
	protected RowActionView viewCardDetails;
	protected LinearLayout layoutAddress;
	protected RowActionView digitalWalletLayout;

	protected String groupId;
	protected String cardNumberMask;
	protected String cardType;
	protected String cardUserName;
	protected String cardOnOffState;
	protected String currencySymbol;
	protected String cardExpiryDate;
	protected OndotCard ondotCard;
	protected TextView textAddress;

	protected String cardReferenceId;

	protected  boolean isContactUsEnabled;

	// Push provisioning variables
	protected boolean isEligibleForGooglePay = false;
	/**
	 * Set only when the cursor row marks the card eligible, otherwise it keeps its earlier value,
	 * null by default.
	 */
	protected String pno;
	/**
	 * Token id taken from a successful registration result and handed straight to
	 * requestDefaultCard.
	 */
	protected String addedTokenId;
	protected PushProvisioningHelper pushProvisioningHelper;
	/**
	 * Views keyed by group key that populateDynamicLinkViews re-adds for non-dynamic groups; a
	 * group whose key has no entry here is skipped.
	 */
	protected HashMap<String, View> staticViewMap;
	/**
	 * Null until filled from the cache or a fetch callback; each new list replaces the previous
	 * one.
	 */
	protected List<DynamicLinkPageGroup> dynamicLinkPageData;

	/**
	 * Starts with no card reference and an empty static view map, so cardReferenceId must be
	 * assigned before any screen is launched or links are loaded.
	 */
	public StatusActivity(){
		this.cardReferenceId =null;
	    this.staticViewMap = new HashMap<String, View>();
		dynamicLinkPageData = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The feature flag is read before super.onCreate, so its value is already set for any code
		// that runs from the base class during creation.
		isContactUsEnabled= SystemConfig.getSharedInstance(this)
				.isFeatureEnable(StringDecoder.replace("", 6));
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onReceiveActivityResult(requestCode, resultCode, intent);
		// 200 is the code startUserRegistrationActivity launches with; only a successful result
		// that carries data goes on to request the default card, and nothing is requested if the
		// helper is null.
		if (requestCode == 200) {
			if (resultCode == Activity.RESULT_OK && intent != null) {
				addedTokenId = intent.getStringExtra(StringDecoder.replace("", 86));
				if (pushProvisioningHelper != null) {
					pushProvisioningHelper.requestDefaultCard(addedTokenId, null, this);
				}
			}
		}
		else if(requestCode == 102){
			// Any result code, success or not, is turned into a dialog message here.
			handleDefaultCardResult(resultCode);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * Cursor must already sit on a row. Each field is read by column name, and ondotCard is then
	 * built from the fields; its card id comes from cardReferenceId rather than the cursor, so
	 * that must be set first.
	 */
	@SuppressLint("Range")
	public void fillOndotCard(final Cursor cursor){
		currencySymbol = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", -13)));
		groupId = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 2907)));
		cardNumberMask = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 405)));
		cardType = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 1711)));
		cardUserName = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 5)));
		cardOnOffState = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 4)));
		currencySymbol = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 147)));
		cardExpiryDate = cursor.getString(cursor
				.getColumnIndex(StringDecoder.replace("", 5)));
		// The eligibility column holds an int and only the value 1 counts. Any other value leaves
		// isEligibleForGooglePay as it was rather than resetting it to false.
		if (cursor.getInt(cursor
                .getColumnIndex(StringDecoder.replace("", 49)))==1) {
			isEligibleForGooglePay = true;
			pno = cursor.getString(cursor
					.getColumnIndex(StringDecoder.replace("", 5)));
		}
		// A fresh OndotCard on every call; currencySymbol and cardOnOffState stay in fields only
		// and are not copied into it.
		ondotCard = new OndotCard();
		ondotCard.setcardId(cardReferenceId);
		ondotCard.setCardGroupId(groupId);
		ondotCard.setcardUserName(cardUserName);
		ondotCard.setCardNumber(cardNumberMask);
		ondotCard.setcardType(cardType);
		ondotCard.setCardExp(cardExpiryDate);
		ondotCard.setPno(pno);
	}

	public void startCardDetailActivity() {
		if (CardAppSDK.isNavigationSupported()){
			int fragmentTag = 1;
			CardAppScreenParams params = new CardAppScreenParams(fragmentTag);
			//Sending data to be used in the next fragment
			params.addParams(StringDecoder.replace("", 32), cardReferenceId);

			LandingPageDecider.handleNextFragment(params);
		} else {
			Intent cardDetailActivityIntent = new Intent(this,CardDetailFragmentActivity.class);
			cardDetailActivityIntent.putExtra(StringDecoder.replace("", 70), cardReferenceId);
			// With CLEAR_TOP, an existing card details activity in the task is brought forward and
			// the activities above it are cleared, rather than a second one being stacked.
			cardDetailActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(cardDetailActivityIntent);
		}
		// Runs on both branches, so this screen is closed whichever route opened card details.
		finish();
	}

 	public void startContactUsActivity() {
		Intent contactUsIntent = new Intent(this,ContactUs.class);
        contactUsIntent.putExtra(StringDecoder.replace("", 81), 1);
		startActivity(contactUsIntent);
	}

	/**
	 * The first extra is a fixed key and value pair; the rest pass the card fields filled by
	 * fillOndotCard.
	 */
	public void startTransactionActivity() {
		Intent transactionActivityIntent = new Intent(this,TransactionActivity.class);
		transactionActivityIntent.putExtra(StringDecoder.substring(5, ""),StringDecoder.substring(92, ""));
		transactionActivityIntent.putExtra(StringDecoder.substring(-14, ""),cardReferenceId);
		transactionActivityIntent.putExtra(StringDecoder.substring(56, ""),cardNumberMask);
		transactionActivityIntent.putExtra(StringDecoder.substring(4, ""),cardType);
		transactionActivityIntent.putExtra(StringDecoder.substring(159, ""),cardOnOffState);
		transactionActivityIntent.putExtra(StringDecoder.substring(-65, ""),cardUserName);
		transactionActivityIntent.putExtra(StringDecoder.substring(671, ""),groupId);
		startActivity(transactionActivityIntent);
	}

	@Override
	public void onClick(View view) {
		try {
			// Views are matched by identity, and a view matching none of the fields is ignored. An
			// ArrayIndexOutOfBoundsException thrown while starting a screen is caught and the
			// click ends there.
			if(view == viewCardDetails || (mRevealCardInfo != null && view == mRevealCardInfo)) {
				startCardDetailActivity();
			}else if(view == mContactUs){
				startContactUsActivity();
			}else if(view == recentTransactions){
				startTransactionActivity();
			}else if(view == digitalWalletLayout ) {
				startUserRegistrationActivity();
			}
		}catch (ArrayIndexOutOfBoundsException e){}
	}

	/**
	 * Looks up the cache under one fixed group name; if that yields nothing,
	 * populateDynamicLinkViews tries a second fixed name before giving up.
	 */
	public void getDynamicLinksFromCache(final String groupKey){
		String distinctLinkGroupName = StringDecoder.substring(247, "");
		dynamicLinkPageData = getDynamicLinksFromCache(distinctLinkGroupName,groupKey,cardReferenceId);
		populateDynamicLinkViews(groupKey);
	}

	public void fetchDynamicLinks(final String groupKey){
        try {
            // Results arrive through the callback, which may run after this method returns.
            populateDynamicLinks(this, groupKey, cardReferenceId,
                    (successGroupName, successPageData, isLoadedFromHttp) ->
							onDynamicLinksFetched(groupKey,successGroupName, successPageData, isLoadedFromHttp));
        }catch (ArrayIndexOutOfBoundsException e){}
	}

	private void onDynamicLinksFetched(String groupKey, String successGroupName,List<DynamicLinkPageGroup>successPageData, boolean isLoadedFromHttp){
		// Names are compared ignoring case, and a reply for a different group is dropped, so it
		// cannot overwrite data loaded for this key. successGroupName must not be null.
		if(successGroupName.equalsIgnoreCase(groupKey)){
			dynamicLinkPageData = successPageData;
			populateDynamicLinkViews(groupKey);
		}
	}

	private void populateDynamicLinkViews(final String groupKey){
		// Fallback cache lookup, used when neither the earlier lookup nor the fetch produced any
		// groups.
		if(dynamicLinkPageData == null || dynamicLinkPageData.isEmpty()){
			String distinctLinkGroupName = StringDecoder.substring(375, "");
			dynamicLinkPageData = getDynamicLinksFromCache(distinctLinkGroupName,groupKey,cardReferenceId);
		}
		if(dynamicLinkPageData != null && !dynamicLinkPageData.isEmpty()){
			// Clearing first keeps repeated calls from stacking duplicates, and it also detaches
			// the static views so they can be added again. For example, with groups [dynamic,
			// order 2], [static "x" with a map entry] and [static "y" without one], the generated
			// view is placed by order 2, the "x" view is appended and "y" adds nothing.
			bottomLayout.removeAllViews();
			for(DynamicLinkPageGroup pageGroup :dynamicLinkPageData){
				if(pageGroup != null) {
					if (pageGroup.isDynamic()) {
						DynamicLinkUiHandler.getInstance().addDynamicGroupViewToViewPosition(this, pageGroup.getGroupOrder(), false, false, bottomLayout, pageGroup,dynamicLinkListener);
					} else {
						if (pageGroup.getGroupKey() != null) {
							View staticGroupView = staticViewMap.get(pageGroup.getGroupKey());
							if (staticGroupView != null) {
								bottomLayout.addView(staticGroupView);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Checks two sources in turn. A non-empty value under the first key is returned unchanged.
	 * Otherwise the value under the second key is turned into display text, and if a third key is
	 * present and the text contains a marker, it is filled with a dynamic value. A null map, or a
	 * map holding neither key, gives "".
	 */
	public String getMessageFromResponseData(Map<String, Object> responseData) {
		String message = "";
		if (responseData == null) {
			return "";
		}
		if (responseData.containsKey(StringDecoder.substring(52, "")) && responseData.get(StringDecoder.substring(-77, "")) != null
				&& responseData.get(StringDecoder.substring(184, "")).toString().length() > 0) {
			return responseData.get(StringDecoder.substring(567, "")).toString();
		}
		if (responseData.containsKey(StringDecoder.substring(-32, "")) && responseData.get(StringDecoder.substring(4, "")) != null) {
			message = responseData.get(StringDecoder.substring(5, "")).toString();
			message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(),message,null);
			if (responseData.containsKey(StringDecoder.substring(6, "")) && message.contains(StringDecoder.substring(1449, "")))
				message = AssetsSingleton.getDynamicMessageText(message,responseData.get(StringDecoder.substring(5, "")));
        }
		return message;
	}

	public int getCardDetailsBitmap(){
		return ApiBitmapUtils.getGetCardDetailsBitmap(this);
	}

	@Override
	public void requestData() {

	}

	@Override
	public void onBackPressed() {
		// Back always leads to card details, which also finishes this screen.
		startCardDetailActivity();
	}

	/**
	 * Blocking dialog with a single OK button; the other two button labels are null. Only a
	 * RESULT_OK outcome prompts for an app rating when OK is tapped.
	 */
	private void showResultDialog(int resultCode,String message) {
		OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
			@Override
			public void onButton1Click() {
				if(resultCode == Activity.RESULT_OK) {
					AppRatingPromptHandler.getInstance(StatusActivity.this)
							.triggerAppRatingPrompt(AppRatingPromptEvent.PUSH_PROVISIONING_SUCCESSFUL, true);
				}
			}

			@Override
			public void onButton2Click() {

			}

			@Override
			public void onButton3Click() {

			}
		}, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);
	}

	//region Request Default card
	private void handleDefaultCardResult(int resultCode) {
		String dialogMessage;
		if (resultCode == Activity.RESULT_OK) {
			String cardTypeText = AssetsSingleton.getCardType(getApplicationContext(),
					cardType, groupId);
			String formatText = getResources().getString(
					R.string.app_text_card__is_set_as_default);
			// Uses the last four characters of the mask: a mask ending in 4321 puts 4321 into the
			// message. The mask must be at least four characters long, or substring throws.
			dialogMessage = String.format(formatText, cardTypeText,
					cardNumberMask.substring(cardNumberMask.length() - 4));
		} else {
			dialogMessage = getResources().getString(
					R.string.app_text_card__could_not_set_as_default);
		}
		showResultDialog(resultCode,dialogMessage);
	}
	//endregion
	private void startUserRegistrationActivity() {
		Intent registrationIntent = new Intent(this, UserRegistrationActivity.class);
		registrationIntent.putExtra(StringDecoder.replace("", -65), UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);
		registrationIntent.putExtra(StringDecoder.replace("", 437),cardReferenceId);
		registrationIntent.putExtra(StringDecoder.replace("", -23),cardNumberMask);
		registrationIntent.putExtra(StringDecoder.replace("", 11),pno);
		registrationIntent.putExtra(StringDecoder.replace("", 3),cardType);
		registrationIntent.putExtra(StringDecoder.replace("", 1023),cardUserName);
		registrationIntent.putExtra(StringDecoder.replace("", 3),groupId);
		// Request code 200 sends the result back to onReceiveActivityResult, where a successful
		// provisioning sets the default card.
		getStartActivityForResultWrapper().launch(registrationIntent, 200,this);
	}

}
