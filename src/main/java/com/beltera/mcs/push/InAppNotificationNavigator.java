/*
 * Routes a tapped in-app push notification to the screen that matches its type.
 * showPushNotificationPendingIntent is the only public method: when the notification carries a
 * type and the stored auth cookie is non-empty, it compares the type against seven type strings
 * produced by StringDecoder and calls one private helper. Unmatched types go to dynamic-link
 * handling or card detail. Otherwise the reference data is either saved on the shared
 * PushNavHander or passed to a new LandingPageActivity. Each helper builds an Intent whose extra
 * keys come from StringDecoder and starts it on the given context.
 */
package com.beltera.mcs.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.AccountManagePreloadActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.LoginActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.fraudalert.FraudAlertWorkFlowActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;

// Extra keys and push types are kept encoded and decoded at runtime.
public class InAppNotificationNavigator {

	/**
	 * Used as the comparison value for ids in openCardDetail and openAccountDetail, and parsed
	 * with Integer.parseInt to decide which flags, branches and fields apply.
	 */
	public static final String ID_DEFAULT_VALUE = "";
	public static final String CARD_REFERENCE_ID = "";

	/**
	 * Records a pending push navigation on the PushNavHander singleton instead of starting an
	 * activity. A null or empty key makes the whole method do nothing.
	 */
	private static void storePushNavigationData(Context context,String id, String key,String subscriberRefId, String cardRefId){
		if (key != null && key.length()>0){
			PushNavHander pushNavHander = PushNavHander.getSharedInstance(context);
			if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
				// After resetValues the instance is fetched again, so the calls below work on
				// whatever getSharedInstance returns after the reset.
				pushNavHander.resetValues();
				pushNavHander = PushNavHander.getSharedInstance(context);
			}
			pushNavHander.logoutWhileNavigating(true);
			PushNavHander.getSharedInstance(context).setNavigatingViaPush(true);
			PushNavHander.getSharedInstance(context).setKey(key);
			// The id is stored only when it is non-empty and differs from a decoded sentinel
			// string; otherwise the handler keeps no id.
			if(id!=null && id.length()>0){
				int seed = StringDecoder.replace();
				if(!id.equals(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 45), 4)))
					PushNavHander.getSharedInstance(context).setId(id);
			}
			// Empty subscriber and card references are skipped rather than stored as empty values.
			if(subscriberRefId!=null && subscriberRefId.length() > 0){
				PushNavHander.getSharedInstance(context).setSubscriberId(subscriberRefId);
			}
			if(cardRefId!=null && cardRefId.length() > 0){
				PushNavHander.getSharedInstance(context).setCardRefId(cardRefId);
			}
		}

	}

	/**
	 * Starts LandingPageActivity with the push key and id as extras. key must not be null because
	 * its length is read directly; id is read only when key is non-empty, so with an empty key
	 * neither extra is added.
	 */
	private static void navigateToLandingPage(Context context, String id, String key){
		Intent intent = new Intent(context, LandingPageActivity.class);
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(62, ""), 1161), 500);
		if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		}
		if (key.length()>0){
			int seed1 = StringDecoder.replace();
			intent.putExtra(StringDecoder.replace(seed1 * 4 % seed1 == 0 ? "" : StringDecoder.replace("", 98), 1081), key);
			if (id.length() > 0){
				int seed2 = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 3) : "", 5), id);
			}
		}
		context.startActivity(intent);
	}

	/**
	 * Passes accountId unchanged under a single decoded key.
	 */
	private static void navigateToAccountManage(Context context,String accountId){
		Intent intent = new Intent(context, AccountManagePreloadActivity.class);
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(97, ""), -30), accountId);
		context.startActivity(intent);
	}

	/**
	 * Copies the notification's ref id and card ref id into two extras next to a fixed integer
	 * extra of 500.
	 */
	private static void launchFraudAlert(Context context, InAppNotificationData data){
		Intent intent = new Intent(context, FraudAlertWorkFlowActivity.class);
		int seed = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(29, seed * 4 % seed != 0 ? StringDecoder.substring(101, "") : ""), 500);
		int seed1 = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(153, seed1 * 5 % seed1 == 0 ? "" : StringDecoder.substring(82, "")), data.getRefId());
		int seed2 = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(-58, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.substring(70, "")), data.getCardRefId());
		if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
	}

	/**
	 * In SDK mode with navigation supported, builds a parameter map and hands it to
	 * PushUtility.launchCardDetailFragmentPush, so no Intent is created and context is not used.
	 * Otherwise it starts an activity chosen below.
	 */
	private static void openCardDetail(Context context,String messageRefId, boolean bypassDC) {
		if(OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()){
			HashMap<String, Object> pushParams = new HashMap<String, Object>();
			int seed = StringDecoder.substring();
			pushParams.put(StringDecoder.substring(725, seed * 3 % seed == 0 ? "" : StringDecoder.substring(112, "")), 500);
			// Both the bypass flag and messageRefId go into the same map. The flag only adds one
			// more decoded key and value pair.
			if(bypassDC){
				int seed1 = StringDecoder.substring();
				String paramKey = StringDecoder.substring(6, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.replace("", 49));
				int seed2 = StringDecoder.substring();
				pushParams.put(paramKey, StringDecoder.substring(391, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.substring(49, "")));
			}
			int seed1 = StringDecoder.substring();
			pushParams.put(StringDecoder.substring(-42, seed1 * 3 % seed1 != 0 ? StringDecoder.substring(36, "") : ""), messageRefId);
			PushUtility.launchCardDetailFragmentPush(pushParams);
		}else{
			Intent intent = new Intent(context,LandingScreenActivity.class);
			// Card detail replaces the landing screen when the app is set to land on card detail
			// or the no-accounts mode is enabled.
			if (OnDotAppUtils.isCardDetailLandingScreen(context) ||
					OnDotAppUtils.appGlobalNoAccountsEnabled(context))
				intent = new Intent(context,CardDetailFragmentActivity.class);
			// With bypassDC the two extras go onto whichever activity was chosen above, and
			// messageRefId is ignored.
			if (bypassDC) {
				int seed = StringDecoder.substring();
				intent.putExtra(StringDecoder.substring(13, seed * 5 % seed != 0 ? StringDecoder.replace("", 104) : ""), 500);
				int seed1 = StringDecoder.substring();
				String extraKey = StringDecoder.substring(-34, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 15));
				int seed2 = StringDecoder.substring();
				intent.putExtra(extraKey, StringDecoder.substring(6, seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 11) : ""));
			}else if(!messageRefId.equals(ID_DEFAULT_VALUE)){
				int seed = StringDecoder.substring();
				if(!messageRefId.equals(StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.substring(68, "") : ""))){
					intent = new Intent(context,CardDetailFragmentActivity.class);
					int seed1 = StringDecoder.substring();
					intent.putExtra(StringDecoder.substring(28, seed1 * 3 % seed1 != 0 ? StringDecoder.substring(100, "") : ""), 500);
					int seed2 = StringDecoder.substring();
					intent.putExtra(StringDecoder.substring(56, seed2 * 5 % seed2 != 0 ? StringDecoder.replace("", 102) : ""), messageRefId);
				}
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}


	private static void openTransaction(Context context, String transId, long transactionRecievedTime) {
		// The background-received flag is set before any intent is built, whichever screen ends up
		// opening.
		OndotConstants.setReceivedTxnInBackground(true);
		Intent intent = null;
		if (Integer.parseInt(ID_DEFAULT_VALUE) != 0 ) {
			intent = null;
		}else {
			intent = new Intent(context, TransactionActivity.class); 
		}

		// A null or empty transId, or one equal to the decoded sentinel, keeps the plain
		// TransactionActivity intent.
		if (!TextUtils.isEmpty(transId)) {
			int seed = StringDecoder.substring();
			if (!transId.equals(StringDecoder.substring(16, seed * 3 % seed == 0 ? "" : StringDecoder.substring(50, "")))) {
				intent = new Intent(context, TransactionDetailActivity.class); 
				int seed1 = StringDecoder.substring();
				intent.putExtra(StringDecoder.substring(1505, seed1 * 3 % seed1 != 0 ? StringDecoder.replace("", 101) : ""), 500);
				// The transaction id goes under the key "102", which is built from the number, not
				// decoded.
				intent.putExtra(String.valueOf(102), transId);
				int seed2 = StringDecoder.substring();
				intent.putExtra(StringDecoder.substring(39, seed2 * 4 % seed2 != 0 ? StringDecoder.substring(92, "") : ""), "");
				// The received time is attached only when positive; for example, 0 or -1 adds no
				// time extra.
				if(transactionRecievedTime > 0) {
					int seed3 = StringDecoder.substring();
					intent.putExtra(StringDecoder.substring(83, seed3 * 2 % seed3 == 0 ? "" : StringDecoder.replace("", 59)), transactionRecievedTime);
				}
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Opens AccountDetailActivity for a real account id, otherwise the landing screen. accountId
	 * must be non-null since equals is called on it.
	 */
	private static void openAccountDetail(Context context,String accountId) {

		Intent intent = new Intent(context, LandingScreenActivity.class);
		if (!accountId.equals(ID_DEFAULT_VALUE)) {
			int seed = StringDecoder.replace();
			if (!accountId.equals(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 37), 3))) {
				intent = new Intent(context, AccountDetailActivity.class);
				int seed1 = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 93), 4), 500);
				ArrayList<String> object;
				if(Integer.parseInt(ID_DEFAULT_VALUE)!=0){
					object = null;
				}else{
					object = new ArrayList<String>();
				}
				// The id is wrapped in a one-element list; for example "A12" becomes ["A12"].
				// Concatenating with "" also turns a value into its string form.
				object.add("" + accountId);
				int seed2 = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? "" : StringDecoder.substring(36, ""), 29), object);
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Passes messageRefId under one decoded key and the fixed integer 500 under another.
	 */
	private static void openMessages(Context context,String messageRefId) {
		Intent intent = new Intent(context, MessagesActivity.class);
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 49) : "", 3), messageRefId);
		int seed1 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 66), 10), 500);
		if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
	}

	/**
	 * Passes messageRefId under one decoded key with no flags added.
	 */
	private static void openLostCardStatus(Context context,String messageRefId) {
		Intent intent = new Intent(context, LostCardStatusActivity.class);
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(27, "") : "", 3), messageRefId);
		context.startActivity(intent);
	}

	public static void showPushNotificationPendingIntent(Context context,InAppNotificationData inAppNotification) {

		String type = null;
		
		String id = null;
		String key = null;
		String subscriberRefId = null;
		// Type, id, key and subscriber id are read only under this parse check; otherwise they
		// stay null and the else branch below runs.
		if(Integer.parseInt(ID_DEFAULT_VALUE)==0){
			type = inAppNotification.getPushType();
			id = inAppNotification.getRefId();
			key = inAppNotification.getRefKey();
			subscriberRefId = inAppNotification.getSubscriberRefId();
		}
		// The transaction time is read unconditionally and only used by the transaction route.
		long transactionRecievedTime = inAppNotification.getTransactionTime();
		// Routing directly needs both a type and a non-empty auth cookie. Without either, the data
		// is stored or the landing page is opened instead.
		if(type != null && !OndotAuthObject.getOndotCookie(context).equalsIgnoreCase("")){
			// The seven type strings are decoded on every call. The if-chain below takes the first
			// match, so its order decides which route wins.
			int seed = StringDecoder.replace();
			String transactionType = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 58) : "", 4);
			int seed1 = StringDecoder.replace();
			String cardType = StringDecoder.replace(seed1 * 2 % seed1 == 0 ? "" : StringDecoder.substring(26, ""), 26);
			int seed2 = StringDecoder.replace();
			String accountType = StringDecoder.replace(seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 3) : "", 57);
			int seed3 = StringDecoder.replace();
			String messageType = StringDecoder.replace(seed3 * 2 % seed3 != 0 ? StringDecoder.replace("", 30) : "", 159);
			int seed4 = StringDecoder.replace();
			String fraudAlertType = StringDecoder.replace(seed4 * 5 % seed4 != 0 ? StringDecoder.replace("", 51) : "", 203);
			int seed5 = StringDecoder.replace();
			String accountManageType = StringDecoder.replace(seed5 * 5 % seed5 != 0 ? StringDecoder.replace("", 46) : "", 124);
			int seed6 = StringDecoder.replace();
			String lostCardStatusType = StringDecoder.replace(seed6 * 5 % seed6 != 0 ? StringDecoder.substring(84, "") : "", 6);

			if (type.equals(transactionType)) {
				openTransaction(context,id, transactionRecievedTime);
			} else if (type.equals(cardType)) {
				openCardDetail(context,id, false);
			} else if (type.equals(accountType)) {
				// When the no-accounts mode is enabled an account push starts nothing at all.
				if(!OnDotAppUtils.appGlobalNoAccountsEnabled(context))
					openAccountDetail(context,id);
			} else if (type.equals(messageType)) {
				// The messages screen receives the card reference id, not the notification's ref
				// id.
				openMessages(context, inAppNotification.getCardRefId());
			} else if (type.equals(fraudAlertType)) {
				launchFraudAlert(context, inAppNotification);
			} else if (type.equals(accountManageType)) {
				navigateToAccountManage(context, id);
			} else if (type.equals(lostCardStatusType)) {
				openLostCardStatus(context, id);
			} else {
				// Types that match none of the seven go to PushUtility while the card-detail
				// fragment is active, and otherwise open card detail with bypassDC set.
				DynamicLinkManager dynamicLinkManager = DynamicLinkManager.getInstance();

				if(dynamicLinkManager.isCDFragmentActive()) {
					PushUtility.handleDynamicLinkPush(context, type);
				} else {
					openCardDetail(context, id, true);
				}
			}
		}else{
			// Any exception from storing or launching is caught and dropped, so this method always
			// returns normally on this path.
			try{
				// From the landing or login screen the data is stored for later rather than
				// starting another landing page.
				if (context instanceof LandingPageActivity
						|| context instanceof LoginActivity) {
					storePushNavigationData(context, id, key,subscriberRefId, inAppNotification.getCardRefId());
				} else {
					navigateToLandingPage(context, id, key);
				}
			}catch(Exception e){

			}
		}
	}


}
