/*
 * Builds the Intent that a tapped push notification opens, either from a push data map or from a
 * denied-transaction alert model. Each builder first picks a target screen, then replaces it with
 * the landing page when there is no session cookie, the notification's subscriber differs from the
 * stored one, no activity is current, or the app is not running. Extras from the payload or model
 * are then copied onto whichever intent won. The notificationId field is shared state: each public
 * builder overwrites it, and putActionExtras reads it, so it must be set before that helper runs.
 */
package com.beltera.mcs.push.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.creator.NotificationIntentCreator;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.PushNotificationModel;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.views.InstantAccessActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.Map;

/**
 * Keeps per-call state in notificationId, so two calls overlapping on one instance would see each
 * other's id.
 */
public class NotificationIntentValidater {
	private final MCSLogger logger = new MCSLogger();
	/**
	 * Last notification id handed to a builder; putActionExtras reads it for the
	 * InstantAccessActivity extra rather than taking it as a parameter.
	 */
	private int notificationId = 0;

	/**
	 * Builds the intent from a raw data map: the creator proposes a target, the session and
	 * subscriber checks may override it, and launchActivity decides whether payload values are
	 * copied on as extras.
	 */
	public Intent getNotificationIntent(Context context, int notificationId, Map<String, String> data, boolean launchActivity) {
		this.notificationId = notificationId;
		NotificationIntentCreator creator = new NotificationIntentCreator(context, notificationId, data);
		// The creator's key, id and intent are read only after invoke() has run on the same data.
		creator.invoke();

		String transactionKey = creator.getKey();

		String transactionId = creator.getId();

		Intent intent = creator.getNotificationIntent();
		// With no intent from the creator, the landing page is used, carrying an int extra of 500
		// and two boolean flags.
		if (intent == null) {
			intent = new Intent(context, LandingPageActivity.class);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 113) : "", -33), 500);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(111, ""), 12), true);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() != 0 ? StringDecoder.substring(126, "") : "", 67), true);
		}
		boolean subscriberMatchFlag = isSameSubscriber(context, data);
		String cookieNum = OndotAuthObject.getOndotCookie(context);
		// Any one of these four conditions discards the creator's intent. For example, an empty
		// cookie sends the user to the landing page even when the subscriber matches and the app
		// is in the foreground.
		if (cookieNum.equalsIgnoreCase("") || !subscriberMatchFlag || MCSApplicationInstance.getCurrentActivity() == null ||
				!MCSApplicationInstance.isAppRunning()) {

			intent = new Intent(context, LandingPageActivity.class);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() != 0 ? StringDecoder.substring(108, "") : "", 3591), true);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 73), 1715), true);
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 30) : "", 567), 500);
		}

		// Under standard Android rules, if the target activity is already in the task, the
		// activities above it are finished and it is brought to the front instead of being stacked
		// again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// When launchActivity is false, the intent keeps only its routing extras and no payload
		// values are copied.
		if (launchActivity) {
			intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(75, ""), 3), true);
			// Each payload value is copied only when its key is present and maps to a non-null
			// value, so an absent field adds no extra rather than a null one.
			if(data.containsKey(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() != 0 ? StringDecoder.substring(10, "") : "", 5))
					&& data.get(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(14, "") : "", 5)) != null ){
				intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(7, "") : "", -100), data.get(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(89, ""), 3363)));
			}

			if(data.containsKey(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 92) : "", 1))
					&& data.get(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 93), 45)) != null ){
				intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(111, ""), -68), data.get(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(99, ""), 31)));
			}
			if(data.containsKey(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 52) : "", 130))
					&& data.get(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 22), 975)) != null ){
				intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 1), 106), data.get(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(115, ""), 663)));
			}
			// The transaction id is attached only together with a non-empty key; an id without a
			// key is dropped.
			if(!TextUtils.isEmpty(transactionKey)) {
				intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 86) : "", 145), transactionKey);
				if (!TextUtils.isEmpty(transactionId)) {
					intent.putExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(24, ""), -64), transactionId);
				}
			}
		}
		return intent;
	}

	/**
	 * Returns true only when the payload has the subscriber field, both it and the stored
	 * permanent credential are non-empty, and they match ignoring case. For example, "ABC" in the
	 * payload against "abc" stored gives true; a missing field or an empty stored value gives
	 * false.
	 */
	private boolean isSameSubscriber(Context context, Map<String, String> data) {
		if(data.containsKey(StringDecoder.substring(44, StringDecoder.substring() * 3 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 58))) ) {
			if(!TextUtils.isEmpty((CharSequence) data.get(StringDecoder.substring(4, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.substring(117, "") : ""))) &&
					!TextUtils.isEmpty(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent())){
				if (data.get(StringDecoder.substring(202, StringDecoder.substring() * 4 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 12)))
						.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent())) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	/**
	 * Returns a new InstantAccessActivity intent for a button action, or the given intent
	 * unchanged when buttonAction is null or its id matches either of two reserved ids ignoring
	 * case.
	 */
	private Intent putActionExtras(Intent intent, Context context, DeniedTransactionAlertModel deniedTransactionAlertModel, ButtonAction buttonAction) {
		if (buttonAction != null) {
			if (!(StringDecoder.substring(2585, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.substring(123, "") : "")).equalsIgnoreCase(buttonAction.getButtonId())
					&& !(StringDecoder.substring(4, StringDecoder.substring() * 3 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 60))).equalsIgnoreCase(buttonAction.getButtonId())) {
				Intent instantAccessIntent = new Intent(context, InstantAccessActivity.class);
				// Reads the field, not a parameter, so callers must have set notificationId first;
				// getOtoNotificationIntent does this before either call.
				instantAccessIntent.putExtra(StringDecoder.substring(1007, StringDecoder.substring() * 2 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 14)), this.notificationId);
				logger.debug(StringDecoder.substring(102, StringDecoder.substring() * 4 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(30, "")), new StringBuilder().append(StringDecoder.substring(1947, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(40, ""))).append(notificationId).toString());
				instantAccessIntent.putExtra(StringDecoder.substring(6, StringDecoder.substring() * 3 % StringDecoder.substring() != 0 ? StringDecoder.substring(102, "") : ""), false);
				instantAccessIntent.putExtra(StringDecoder.substring(55, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.substring(68, "") : ""), deniedTransactionAlertModel);
				instantAccessIntent.putExtra(StringDecoder.substring(65, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 83) : ""), buttonAction.getDisplayLabel());
				// A category equal, ignoring case, to one fixed value gets a fixed string and the
				// action operation id; any other category, including an empty one, gets the
				// operation id, send location, model and category instead.
				if (!TextUtils.isEmpty(deniedTransactionAlertModel.getCategory()) && (StringDecoder.substring(4, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.substring(123, "") : "")).equalsIgnoreCase(deniedTransactionAlertModel.getCategory())) {
					instantAccessIntent.putExtra(StringDecoder.substring(-11, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 53)), StringDecoder.substring(901, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.substring(88, "") : ""));
					instantAccessIntent.putExtra(StringDecoder.substring(3, StringDecoder.substring() * 3 % StringDecoder.substring() != 0 ? StringDecoder.substring(26, "") : ""), buttonAction.getActionOpId());
				} else {
					instantAccessIntent.putExtra(StringDecoder.substring(71, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 80)), buttonAction.getActionOpId());
					instantAccessIntent.putExtra(StringDecoder.substring(-80, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.substring(30, "") : ""), deniedTransactionAlertModel.getSendLocation());
					instantAccessIntent.putExtra(StringDecoder.substring(19, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 109)), deniedTransactionAlertModel);
					instantAccessIntent.putExtra(StringDecoder.substring(3, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.substring(20, "") : ""), deniedTransactionAlertModel.getCategory());
				}
				return instantAccessIntent;
			}
		}
		return intent;
	}

	/**
	 * Any exception thrown while reading the message data or building the intent yields a bare
	 * landing-page intent with no extras and no CLEAR_TOP flag.
	 */
	public Intent getNotificationIntent(Context context, int notificationId, RemoteMessage message, boolean launchActivity) {
		try {
			return getNotificationIntent(context, notificationId, message.getData(), launchActivity);
		} catch (Exception e) {
			return new Intent(context, LandingPageActivity.class);
		}
	}

	/**
	 * Builds the intent for a denied-transaction alert, routing to transaction detail when the
	 * alert has a tid and possibly to InstantAccessActivity for action buttons.
	 */
	public Intent getOtoNotificationIntent(Context context, PushNotificationHtmlViewModel model, ButtonAction buttonAction) {
		PushNotificationModel pushNotificationModel = model.getPushNotificationModel();
		// The cast throws if the push model is another subtype; a null model passes through as
		// null.
		DeniedTransactionAlertModel deniedTransactionAlertModel = (DeniedTransactionAlertModel) pushNotificationModel;
		/**
		 * We are extracting notification id here
		 */
		this.notificationId = model.getNotificationId();

		String transactionKey = "";
		String tid = "";
		Intent intent = new Intent(context, LandingPageActivity.class);

		// A non-null tid selects TransactionDetailActivity, records the tid against the
		// notification id through PushUtility, and sets transactionKey so the key and tid extras
		// are added further down.
		if (deniedTransactionAlertModel != null && deniedTransactionAlertModel.getTid() != null) {
			transactionKey = StringDecoder.substring(25, StringDecoder.substring() * 2 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(1, ""));
			tid = deniedTransactionAlertModel.getTid();
			PushUtility.saveTransactionReferenceIdForNotification(context, tid, notificationId);
			intent = new Intent(context, TransactionDetailActivity.class);
			intent.putExtra(StringDecoder.substring(-104, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.substring(36, "") : ""), 500);
			intent.putExtra(StringDecoder.substring(3, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(4, "")), deniedTransactionAlertModel.getTid());
			// Action notifications can swap the detail intent for an InstantAccessActivity intent
			// from putActionExtras.
			if (model.isActionNotification()) {
				intent = putActionExtras(intent, context, deniedTransactionAlertModel, buttonAction);
			}
		}

		// Same rule as isSameSubscriber, applied to the model's sid: both values must be non-empty
		// and equal ignoring case.
		boolean subscriberMatchFlag = deniedTransactionAlertModel != null && deniedTransactionAlertModel.getSid() != null && !TextUtils.isEmpty(deniedTransactionAlertModel.getSid()) &&
				!TextUtils.isEmpty(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent()) &&
				deniedTransactionAlertModel.getSid().equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());
		// The fallback discards the detail intent, but for action notifications putActionExtras
		// runs again, so a non-reserved button still opens InstantAccessActivity even when the
		// session or subscriber check fails.
		if (OndotAuthObject.getOndotCookie(context).equalsIgnoreCase("") || !subscriberMatchFlag ||
				MCSApplicationInstance.getCurrentActivity()==null || !MCSApplicationInstance.isAppRunning()) {
			intent = new Intent(context, LandingPageActivity.class);
			intent.putExtra(StringDecoder.substring(-48, StringDecoder.substring() * 3 % StringDecoder.substring() != 0 ? StringDecoder.substring(92, "") : ""), true);
			intent.putExtra(StringDecoder.substring(146, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 4) : ""), true);
			intent.putExtra(StringDecoder.substring(6, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.substring(67, "") : ""), 500);
			intent.putExtra(StringDecoder.substring(285, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.substring(11, "") : ""), notificationId);
			if (model.isActionNotification()) {
				intent = putActionExtras(intent, context, deniedTransactionAlertModel, buttonAction);
			}
		}

		// The sid is attached to whichever intent survived, fallback included.
		if (deniedTransactionAlertModel != null && deniedTransactionAlertModel.getSid() != null) {
			intent.putExtra(StringDecoder.substring(1, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 113) : ""), deniedTransactionAlertModel.getSid());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// transactionKey is non-empty only when the tid branch ran, so these extras are added even
		// to a landing-page fallback intent.
		if (!TextUtils.isEmpty(transactionKey)) {
			intent.putExtra(StringDecoder.substring(-34, StringDecoder.substring() * 2 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 110)), transactionKey);
			if (!TextUtils.isEmpty(tid)) {
				intent.putExtra(StringDecoder.substring(4, StringDecoder.substring() * 4 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(14, "")), tid);
			}
		}

		// The merchant class extra is added only when the model reports a non-empty value.
		if (!TextUtils.isEmpty(deniedTransactionAlertModel.getMerchantClass())) {
			intent.putExtra(StringDecoder.substring(2537, StringDecoder.substring() * 2 % StringDecoder.substring() != 0 ? StringDecoder.substring(53, "") : ""), deniedTransactionAlertModel.getMerchantClass());
		}
		if (!TextUtils.isEmpty(deniedTransactionAlertModel.getCardReferenceId())) {
			intent.putExtra(StringDecoder.substring(122, StringDecoder.substring() * 5 % StringDecoder.substring() == 0 ? "" : StringDecoder.replace("", 27)), deniedTransactionAlertModel.getMerchantClassId());
		}
		return intent;
	}
}
