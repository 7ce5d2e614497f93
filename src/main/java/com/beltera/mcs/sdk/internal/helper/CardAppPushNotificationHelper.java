package com.beltera.mcs.sdk.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.creator.NotificationIntentCreator;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.sdk.CardAppScreenParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A notification the host launched the card app for (CardAppSDK.launchForNotification): once
 * the user is signed in, the card app opens the notification's screen. The card details a
 * deep link came from are kept, to go back to them.
 */
public final class CardAppPushNotificationHelper {
    private static final String TAG = "CardAppPushNotificationHelper";
    private static final CardAppPushNotificationHelper instance = new CardAppPushNotificationHelper();

    private final MCSLogger logger = new MCSLogger();
    private CardAppNotificationData notificationData;
    private CardAppScreenParams deepLinkDefaultCardDetailsParams;

    private CardAppPushNotificationHelper() {
    }

    public static CardAppPushNotificationHelper getInstance() {
        return instance;
    }

    public CardAppNotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(CardAppNotificationData notificationData) {
        this.notificationData = notificationData;
    }

    public CardAppScreenParams getDeepLinkDefaultCardDetailsParams() {
        return deepLinkDefaultCardDetailsParams;
    }

    public void setDeepLinkDefaultCardDetailsParams(CardAppScreenParams params) {
        this.deepLinkDefaultCardDetailsParams = params;
    }

    /** Opens the notification's screen over the card details the user lands on. */
    public void deepLinkForNotification(CardAppScreenParams cardDetailsParams) {
        setDeepLinkDefaultCardDetailsParams(cardDetailsParams);
        deepLinkForNotification();
    }

    /** Opens the screen of the notification the card app was launched for, then forgets it. */
    public void deepLinkForNotification() {
        CardAppNotificationData data = notificationData;
        notificationData = null;
        if (data == null) {
            return;
        }
        Activity activity = MCSApplicationInstance.getCurrentActivity();
        Context context = activity != null ? activity : MCSApplicationInstance.getInstance();
        if (context == null) {
            return;
        }
        Intent intent = new NotificationIntentCreator(context, data.getNotificationId(),
                toMap(data.getNotificationData())).invoke().getNotificationIntent();
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            logger.error(TAG, "notification data is not JSON: " + e.getMessage());
        }
        return map;
    }
}
