/*
 * Keeps the state of one pending push-notification navigation in a shared object and turns that
 * state into a screen launch. Callers first fill key, id, cardRefId and related fields through
 * setters, then call showPushPendingActivity. That method maps key to a target screen, builds an
 * Intent with extras derived from id, and starts it; keys it does not know go to
 * PushUtility.handleDynamicLinkPush. resetValues clears most of the state afterwards. cleanUp
 * drops the shared object so that the next getSharedInstance call builds a new one around a fresh
 * Context.
 */
package com.beltera.mcs.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.AccountManagePreloadActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.fraudalert.FraudAlertWorkFlowActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PushNavHander {

	private String opid;
	private String cardRefId;
	private String id;
	private String merchantClass;
	private String merchantClassId;
	private String key;
	private boolean isNavigatingViaPush;
	private boolean isLogoutWhileNavigating;
	private String strSubscriberId;
	/**
	 * Shared instance that getSharedInstance returns; it lives until cleanUp sets it back to null.
	 */
	private static PushNavHander pushNavigationModel;
	/**
	 * Long.MIN_VALUE marks "no time set". showPushPendingActivity forwards the time only when it
	 * is above zero.
	 */
	private Long transactionTime = Long.MIN_VALUE;
	/**
	 * Context captured from the first getSharedInstance call. isPasscodeScreenOpened reads
	 * preferences through it, whereas showPushPendingActivity uses the Context passed to it.
	 */
	private Context mcontext;

	public static void cleanUp(){
		pushNavigationModel = null;
	}

	/**
	 * Wraps a single id in a one-element list, because the card screens read their ids as a list.
	 * Concatenating with "" turns the argument into its string form.
	 */
	private ArrayList<String> getCardRefIds(String refIds) {
		try {
			ArrayList<String> cardRefIdslist = new ArrayList<String>();
			cardRefIdslist.add("" + refIds);
			return cardRefIdslist;
		}catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * The context argument matters only when the instance is created; later calls ignore it until
	 * cleanUp clears the instance.
	 */
	public static PushNavHander getSharedInstance(Context context) {
		if (pushNavigationModel == null)
			pushNavigationModel = new PushNavHander(context);
		return pushNavigationModel;
	}

	/**
	 * Private, so instances come only through getSharedInstance.
	 */
	private PushNavHander(Context context) {
		mcontext = context;
	}

	public String getCardRefId() {
		return cardRefId;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getMerchantClass() {
		return merchantClass;
	}

	public String getMerchantClassId() {
		return merchantClassId;
	}

	public String getOpId() {
		return opid;
	}

	public String getSubscriberId() {
		return strSubscriberId;
	}

	public Long getTransactionTime() {
		return transactionTime;
	}

	public boolean isLogoutWhileNavigating() {
		return isLogoutWhileNavigating;
	}

	public boolean isNavigatingViaPush() {
		return isNavigatingViaPush;
	}

	/**
	 * Reads a boolean flag from a private SharedPreferences file through the stored Context.
	 */
	public boolean isPasscodeScreenOpened() {
		Context context = this.mcontext;
		int decodeKey = 1;
		int step;
		int nameKey;
		if (Integer.parseInt("") != 0) {
			step = 13;
			nameKey = 1;
		} else {
			nameKey = 189;
			step = 7;
		}
		if (step != 0) {
			decodeKey = StringDecoder.substring();
		}
		SharedPreferences preferences = context.getSharedPreferences(StringDecoder.substring(nameKey,
				decodeKey * 3 % decodeKey == 0 ? ""
				: StringDecoder.replace("", 56)), Context.MODE_PRIVATE);
		int flagKey = StringDecoder.substring();
		// When the flag has never been written, the default false is returned.
		return preferences.getBoolean(StringDecoder.substring(-85,
				flagKey * 5 % flagKey != 0 ? StringDecoder.substring(79, "")
				: ""), false);
	}

	public void logoutWhileNavigating(boolean isLogoutWhileNavigating)
	{
		try{
			this.isLogoutWhileNavigating = isLogoutWhileNavigating;
		} catch (Exception e) {

		}
	}

	/**
	 * Clears the navigation state so that a later push does not reuse stale values: both flags,
	 * subscriber id, key, id, merchantClass, merchantClassId and transactionTime. opid and
	 * cardRefId are not touched here.
	 */
	public void resetValues() {
		String lastFlag = "";
		String carriedFlag = "";
		int counter = 0;
		int firstStep;
		String flag;
		if (Integer.parseInt("") != 0) {
			firstStep = 5;
			flag = "";
		} else {
			isLogoutWhileNavigating = false;
			firstStep = 12;
			flag = "";
		}
		if (firstStep != 0) {
			isNavigatingViaPush = false;
			flag = "";
		}
		int secondFlag = Integer.parseInt(flag);
		String classValue = null;
		int secondStep;
		if (secondFlag != 0) {
			secondStep = 4;
		} else {
			strSubscriberId = null;
			secondStep = 9;
			flag = "";
		}
		if (secondStep != 0) {
			key = null;
			flag = "";
		} else {
			counter = secondStep + 8;
		}
		if (Integer.parseInt(flag) != 0) {
			counter += 12;
			carriedFlag = flag;
		} else {
			id = null;
			counter += 8;
			classValue = "";
		}
		if (counter != 0) {
			merchantClass = classValue;
		} else {
			lastFlag = carriedFlag;
		}
		if (Integer.parseInt(lastFlag) == 0) {
			merchantClassId = "";
		}
		// Restores the "no time" marker, so the transaction detail launch stops forwarding a time.
		transactionTime = Long.MIN_VALUE;
	}

	public void setCardRefId(String cardRefId) {
		try {
			this.cardRefId = cardRefId;
		} catch (Exception e) {

		}
	}

	public void setId(String id) {
		try {
			this.id = id;
		} catch (Exception e) {

		}
	}

	public void setKey(String key) {
		try {
			this.key = key;
		} catch (Exception e) {

		}
	}

	public void setMerchantClass(String merchantClass) {
		try {
			this.merchantClass = merchantClass;
		} catch (Exception e) {

		}
	}

	public void setMerchantClassId(String merchantClassId) {
		try {
			this.merchantClassId = merchantClassId;
		} catch (Exception e) {

		}
	}

	public void setNavigatingViaPush(boolean isNavigatingViaPush) {
		try {
			this.isNavigatingViaPush = isNavigatingViaPush;
		} catch (Exception e) {

		}
	}

	public void setOpId(String opid) {
		try {
			this.opid = opid;
		} catch (Exception e) {

		}
	}

	public void setSubscriberId(String strSubscriberId) {
		try {
			this.strSubscriberId = strSubscriberId;
		} catch (Exception e) {

		}
	}

	public void setTransactionTime(Long transactionTime) {
		try {
			this.transactionTime = transactionTime;
		} catch (Exception e) {

		}
	}

	/**
	 * Runs in two stages: the first switch picks a target index from key, and the second builds
	 * and starts the matching screen. Index -1 falls through to dynamic-link handling.
	 */
	public void showPushPendingActivity(Context context) {
		// Null key and id are replaced with empty strings so the equals calls below never run on
		// null.
		String key = getKey() == null ? "" : getKey();
		String id = getId() == null ? "" : getId();
		Intent intent = null;
		// Map the push key to a target screen index, then open that screen
		int target = 5;
		// The hash code narrows the match to one candidate and equals confirms it. A key with a
		// matching hash but different text gets target -1.
		switch (key.hashCode()) {
			// A confirmed match here breaks without assigning, so target keeps its starting value
			// 5 and AccountManagePreloadActivity opens.
			case -1814876037: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 4 % decodeKey != 0
						? StringDecoder.replace("", 78) : "", 1365))) {
					break;
				}
				target = -1;
				break;
			}
			case 96572: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 5 % decodeKey != 0
						? StringDecoder.substring(87, "") : "", 141))) {
					target = 2;
					break;
				}
				target = -1;
				break;
			}
			case 98494: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 4 % decodeKey == 0 ? ""
						: StringDecoder.replace("", 41), 79))) {
					target = 1;
					break;
				}
				target = -1;
				break;
			}
			case 108104: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 3 % decodeKey != 0
						? StringDecoder.replace("", 78) : "", 5))) {
					target = 3;
					break;
				}
				target = -1;
				break;
			}
			case 114831: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 5 % decodeKey != 0
						? StringDecoder.replace("", 66) : "", 129))) {
					target = 0;
					break;
				}
				target = -1;
				break;
			}
			case 1515993111: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 4 % decodeKey != 0
						? StringDecoder.replace("", 94) : "", 4))) {
					target = 6;
					break;
				}
				target = -1;
				break;
			}
			case 1600675132: {
				int decodeKey = StringDecoder.replace();
				if (key.equals(StringDecoder.replace(decodeKey * 5 % decodeKey == 0 ? ""
						: StringDecoder.replace("", 114), 30))) {
					target = 4;
					break;
				}
				target = -1;
				break;
			}
			default:
				target = -1;
				break;
		}
		switch (target) {
			case 0:
				intent = new Intent(context, TransactionActivity.class);
				// An empty id, or one equal to the decoded value, keeps the transaction list
				// screen. Any other id switches to the detail screen and is passed as an extra.
				if (!id.equals("")) {
					int decodeKey = StringDecoder.replace();
					if (!id.equals(StringDecoder.replace(decodeKey * 2 % decodeKey == 0 ? ""
							: StringDecoder.replace("", 71), 36))) {
						intent = new Intent(context, TransactionDetailActivity.class);
						int extraKey = StringDecoder.replace();
						intent.putExtra(StringDecoder.replace(extraKey * 5 % extraKey == 0 ? ""
								: StringDecoder.replace("", 53), 94), 500);
						if (Integer.parseInt("") == 0)
							intent.putExtra(String.valueOf(102), id);
						// With transactionTime still at Long.MIN_VALUE, for example after
						// resetValues, this test fails and no time extra is sent.
						if (getTransactionTime() > 0L) {
							int timeKey = StringDecoder.replace();
							intent.putExtra(StringDecoder.replace(timeKey * 2 % timeKey == 0 ? ""
									: StringDecoder.replace("", 81), 49), transactionTime);
						}
					}
				}
				context.startActivity(intent);
				break;
			case 1:
				// In SDK mode with navigation support, PushUtility performs the launch from the
				// map, and no Intent is started here.
				if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					int decodeKey = StringDecoder.replace();
					map.put(StringDecoder.replace(decodeKey * 5 % decodeKey == 0 ? ""
							: StringDecoder.replace("", 123), 110), getCardRefIds(id));
					PushUtility.launchCardDetailFragmentPush(map);
				} else {
					intent = new Intent(context, LandingScreenActivity.class);
					// The same empty-or-decoded-value test as case 0 decides between the landing
					// screen and card detail.
					if (!id.equals("")) {
						int decodeKey = StringDecoder.replace();
						if (!id.equals(StringDecoder.replace(decodeKey * 2 % decodeKey == 0 ? ""
								: StringDecoder.replace("", 16), 62))) {
							intent = new Intent(context, CardDetailFragmentActivity.class);
							int extraKey = StringDecoder.replace();
							intent.putExtra(StringDecoder.replace(extraKey * 2 % extraKey == 0 ? ""
									: StringDecoder.replace("", 95), 159),
									getCardRefIds(id));
						}
					}
					context.startActivity(intent);
				}
				break;
			case 2:
				intent = new Intent(context, LandingScreenActivity.class);
				if (!id.equals("")) {
					int decodeKey = StringDecoder.replace();
					if (!id.equals(StringDecoder.replace(decodeKey * 2 % decodeKey != 0
							? StringDecoder.substring(75, "") : "", 157))) {
						intent = new Intent(context, AccountDetailActivity.class);
						// Account detail receives its id inside a one-element list.
						ArrayList<String> accountRefIds;
						if (Integer.parseInt("") != 0) {
							accountRefIds = null;
							intent = null;
						} else {
							accountRefIds = new ArrayList<String>();
						}
						accountRefIds.add("" + id);
						int extraKey = StringDecoder.replace();
						intent.putExtra(StringDecoder.replace(extraKey * 4 % extraKey != 0
								? StringDecoder.substring(102, "") : "", 4),
								accountRefIds);
					}
				}
				context.startActivity(intent);
				break;
			case 3: {
				// The messages screen receives cardRefId rather than id.
				intent = new Intent(context, MessagesActivity.class);
				int decodeKey = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(decodeKey * 3 % decodeKey == 0
						? "" : StringDecoder.replace("", 41), 117), getCardRefId());
				context.startActivity(intent);
				break;
			}
			case 4: {
				// The fraud alert flow needs both the alert id and the card reference.
				intent = new Intent(context, FraudAlertWorkFlowActivity.class);
				int decodeKey = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(decodeKey * 2 % decodeKey == 0
						? "" : StringDecoder.replace("", 117), -19), id);
				int cardKey = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(cardKey * 5 % cardKey == 0
						? "" : StringDecoder.replace("", 118), 117), getCardRefId());
				context.startActivity(intent);
				break;
			}
			// Reached either by the hash case that confirms its key, or as the starting value of
			// target.
			case 5: {
				intent = new Intent(context, AccountManagePreloadActivity.class);
				int decodeKey = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(decodeKey * 4 % decodeKey != 0
						? StringDecoder.substring(100, "") : "", 3), id);
				context.startActivity(intent);
				break;
			}
			case 6: {
				intent = new Intent(context, LostCardStatusActivity.class);
				int decodeKey = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(decodeKey * 5 % decodeKey == 0 ? ""
						: StringDecoder.substring(18, ""), -86), id);
				context.startActivity(intent);
				break;
			}
			// Receives the key after the null-to-empty replacement, for any key that matched no
			// case above.
			default:
				PushUtility.handleDynamicLinkPush(context, key);
				break;
		}
	}
}
