/*
 * Routes silent Firebase data messages to app actions: a session logout, a location broadcast, a
 * location-work request, or remote log control. navigateSilentPush is the single public entry
 * point. It reads a category from the message data and hands off to one private handler, or falls
 * back to a type and action check that drives RemoteLogSender. The logout path proceeds only after
 * isValidSilentPush matches the payload's cookie and URL-encoded credentials against the values
 * stored on the device. The location paths share checkPermissionGranted and LocationHelper to
 * choose between starting expedited work, only logging, or showing a notification that leads to
 * the location help screen.
 */
package com.beltera.mcs.push.router;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.location.workmanager.OndotWorkManager;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.logger.RemoteLogSender;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.push.view.PushNotificationView;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LocationServiceIntroductionHelp;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import util.StringHelper;

public class SilentPushRouter {

    /**
     * Shared by every handler for debug output; each exception handler logs through it in the
     * branch that assigns it.
     */
    final private MCSLogger logger = new MCSLogger();
    /**
     * Persisted as the session cookie during a validated silent logout, overwriting whatever
     * cookie was stored before.
     */
    public static final String TRANSACTION_TKN = "";

    /**
     * Ends the session in response to a logout push, but only after the payload shows it was
     * issued for this device's current session. The data map must contain a decoded marker key,
     * and the value under a second decoded key is handed to isValidSilentPush as a JSON string. If
     * the marker key is absent, validation is skipped and nothing changes.
     */
    private void logoutSilently(Context context, RemoteMessage message) {
        int parseInt = Integer.parseInt("");
        LocalBroadcastManager broadcastManager = null;
        int keyIndex;
        int keyFlag;
        Map<String, String> messageDetails;
        // The parsed flag selects one of two setups; in the branch that reads the data map the
        // index starts at -9 and becomes -9 + 27 = 18 below, while in the other it becomes 0 + 27
        // = 27.
        if (parseInt != 0) {
            keyIndex = 0;
            keyFlag = 4;
            messageDetails = null;
        } else {
            messageDetails = message.getData();
            keyFlag = 5;
            keyIndex = -9;
        }
        int keySeed;
        if (keyFlag != 0) {
            keyIndex += 27;
            // The seed from StringDecoder only decides which second argument the key lookup
            // passes: the literal when seed times the factor divides evenly by the seed, otherwise
            // another decoded string.
            keySeed = StringDecoder.substring();
        } else {
            keyIndex = 1;
            keySeed = 1;
        }
        boolean isValidLocalSilentPush;
        // The payload is validated only when this key is present; otherwise the push is treated as
        // invalid.
        if (messageDetails.containsKey(StringDecoder.substring(keyIndex,
                keySeed * 3 % keySeed == 0 ? "" : StringDecoder.substring(94, "")))) {
            Map<String, String> data = message.getData();
            int valueSeed = StringDecoder.substring();
            isValidLocalSilentPush = isValidSilentPush(context, data.get(StringDecoder.substring(4,
                    valueSeed * 3 % valueSeed != 0 ? StringDecoder.replace("", 58) : "")));
        } else {
            isValidLocalSilentPush = false;
        }
        // The stored cookie is overwritten and the silent-logout flag is set before the broadcast
        // is sent and before the notification intents are changed.
        if(isValidLocalSilentPush) {
            OndotAuthObject.persistOndotCookie(TRANSACTION_TKN, context);
            OnDotAppUtils.setSessionOutBySilent(context, true);
            int actionSeed;
            Intent mainActivityIntent = new Intent(StringDecoder.substring(329,
                    (actionSeed = StringDecoder.substring()) * 3 % actionSeed == 0
                    ? ""
                    : StringDecoder.substring(53, "")));
            if (Integer.parseInt("") != 0) {
                mainActivityIntent = null;
            } else {
                // LocalBroadcastManager delivers only to receivers registered inside this app's
                // process, so the logout intent does not leave the app.
                broadcastManager = LocalBroadcastManager.getInstance(context);
            }
            broadcastManager.sendBroadcast(mainActivityIntent);
            // After logout, PushUtility reworks the pending intents of existing notifications.
            PushUtility.changeNotificationPendingIntents(context);
        }
    }

    /**
     * Starts location work from a push when device location services are on, passing the
     * notification data that PushUtility extracts from the message to an expedited work request.
     * When services are off, nothing is scheduled and only a debug line is written, so this code
     * does not retry the request.
     */
    private void handleLocationPush(Context context, RemoteMessage message) {
        if (LocationHelper.isLocationServicesEnabled(context)) {
            OndotWorkManager.getInstance().startExpeditedWork(context, PushUtility.getNotificationData(message));
        } else {
            int parseInt = Integer.parseInt("");
            int messageSeed = 1;
            int tagFlag;
            int tagIndex;
            if (parseInt != 0) {
                tagFlag = 15;
                tagIndex = 1;
            } else {
                tagFlag = 2;
                tagIndex = 4;
            }
            int tagSeed;
            if (tagFlag != 0) {
                tagSeed = StringDecoder.substring();
            } else {
                tagSeed = 1;
            }
            String tag = StringDecoder.substring(tagIndex,
                    tagSeed * 4 % tagSeed != 0 ? StringDecoder.substring(48, "") : "");
            int messageFlag;
            int messageIndex;
            if (Integer.parseInt("") != 0) {
                messageFlag = 14;
                messageIndex = 1;
            } else {
                messageIndex = 3;
                messageFlag = 12;
            }
            if (messageFlag != 0) {
                messageSeed = StringDecoder.substring();
            }
            logger.debug(tag, StringDecoder.substring(messageIndex,
                    messageSeed * 5 % messageSeed == 0 ? "" : StringDecoder.replace("", 33)));
        }
    }

    /**
     * Announces a location push to the app's own receivers, then uses permission and service state
     * to decide whether to start location work, only log, or prompt the user with a notification.
     */
    private void sendLocationBroadcast(Context context) {
        int actionSeed;
        Intent intent = new Intent(StringDecoder.substring(78,
                (actionSeed = StringDecoder.substring()) * 3 % actionSeed == 0
                ? ""
                : StringDecoder.substring(47, "")));
        // setPackage restricts delivery to components in this app's package.
        intent.setPackage(context.getPackageName());
        int disabledFlag = 6;
        MCSLogger deniedLogger = null;
        int deniedBase = 0;
        int messageSeed = 1;
        int enabledMessageIndex = 3;
        try {
            StringBuilder permission = new StringBuilder().append(context.getPackageName());
            int permissionSeed = StringDecoder.substring();
            // The receiver permission is the package name plus a decoded suffix, so only receivers
            // holding it get the intent. Any exception while sending is caught and logged, so the
            // permission checks below still run.
            context.sendBroadcast(intent, permission.append(StringDecoder.substring(3,
                    permissionSeed * 5 % permissionSeed != 0 ? StringDecoder.substring(67, "") : ""))
                    .toString());
        } catch (Exception exception) {
            int tagFlag;
            MCSLogger exceptionLogger;
            int tagBase;
            int tagFactor;
            if (Integer.parseInt("") != 0) {
                tagFlag = 15;
                exceptionLogger = null;
                tagBase = 0;
                tagFactor = 0;
            } else {
                exceptionLogger = logger;
                tagBase = 11;
                tagFlag = 10;
                tagFactor = 33;
            }
            int tagIndex;
            int tagSeed;
            if (tagFlag != 0) {
                // In the branch that assigns the logger, the tag index is 11 * 33 = 363.
                tagIndex = tagBase * tagFactor;
                tagSeed = StringDecoder.substring();
            } else {
                tagIndex = 1;
                tagSeed = 1;
            }
            String tag = StringDecoder.substring(tagIndex,
                    tagSeed * 3 % tagSeed == 0 ? "" : StringDecoder.replace("", 16));
            String flagText;
            StringBuilder builder;
            int builderFlag;
            if (Integer.parseInt("") != 0) {
                flagText = "";
                builder = null;
                builderFlag = 10;
            } else {
                builder = new StringBuilder();
                builderFlag = 13;
                flagText = "";
            }
            int textSeed;
            int textDivisor;
            int textFactor;
            if (Integer.parseInt(builderFlag != 0 ? "" : flagText) != 0) {
                textSeed = 1;
                textDivisor = 1;
                textFactor = 1;
            } else {
                textSeed = StringDecoder.substring();
                textFactor = 2;
                textDivisor = textSeed;
            }
            // The log text is a decoded prefix followed by the caught exception's toString.
            exceptionLogger.debug(tag, builder.append(StringDecoder.substring(6,
                    textSeed * textFactor % textDivisor == 0 ? "" : StringDecoder.replace("", 94)))
                    .append(exception).toString());
        }
        // Permission is checked only after the broadcast, so the broadcast goes out whether or not
        // location permission is granted.
        boolean isLocationPermissionGranted = checkPermissionGranted(context);
        int disabledTagIndex = 87;
        int enabledTagIndex = 4;
        int deniedFlag = 5;
        if(isLocationPermissionGranted){
            if(LocationHelper.isLocationServicesEnabled(context)){
                int tagFlag;
                if (Integer.parseInt("") != 0) {
                    tagFlag = 9;
                    enabledTagIndex = 1;
                } else {
                    tagFlag = 15;
                }
                int tagSeed;
                if (tagFlag != 0) {
                    tagSeed = StringDecoder.substring();
                } else {
                    tagSeed = 1;
                }
                String tag = StringDecoder.substring(enabledTagIndex,
                        tagSeed * 3 % tagSeed != 0 ? StringDecoder.replace("", 41) : "");
                int messageFlag;
                if (Integer.parseInt("") != 0) {
                    messageFlag = 15;
                    enabledMessageIndex = 1;
                } else {
                    messageFlag = 10;
                }
                if (messageFlag != 0) {
                    messageSeed = StringDecoder.substring();
                }
                logger.debug(tag, StringDecoder.substring(enabledMessageIndex,
                        messageSeed * 2 % messageSeed == 0 ? "" : StringDecoder.substring(83, "")));
                // Null is passed as the message, so PushUtility.getNotificationData receives null
                // on this path; handleLocationPush checks location services again before starting
                // work.
                handleLocationPush(context, null);
            }else{
                // Permission is granted but services are off: this branch only logs, and it
                // neither starts work nor shows a notification.
                int tagFlag;
                if (Integer.parseInt("") != 0) {
                    tagFlag = 6;
                    disabledTagIndex = 1;
                } else {
                    tagFlag = 7;
                }
                int tagSeed;
                if (tagFlag != 0) {
                    tagSeed = StringDecoder.substring();
                } else {
                    tagSeed = 1;
                }
                String tag = StringDecoder.substring(disabledTagIndex,
                        tagSeed * 4 % tagSeed != 0 ? StringDecoder.substring(35, "") : "");
                int messageIndex;
                if (Integer.parseInt("") != 0) {
                    messageIndex = 1;
                } else {
                    messageIndex = 131;
                    disabledFlag = 3;
                }
                if (disabledFlag != 0) {
                    messageSeed = StringDecoder.substring();
                }
                logger.debug(tag, StringDecoder.substring(messageIndex,
                        messageSeed * 5 % messageSeed == 0 ? "" : StringDecoder.replace("", 108)));
            }
        } else {
            // Without the permission, the user gets a notification pointing to the location help
            // screen before the debug line is written.
            showLocationDisabledNotification(context);
            int tagIndex;
            if (Integer.parseInt("") != 0) {
                tagIndex = 0;
            } else {
                deniedLogger = logger;
                enabledTagIndex = 14;
                tagIndex = 47;
            }
            int tagSeed;
            if (enabledTagIndex != 0) {
                // On this path the tag index becomes 47 + 49 = 96, and the message index below is
                // 25 * 33 = 825.
                tagIndex += 49;
                tagSeed = StringDecoder.substring();
            } else {
                tagSeed = 1;
                tagIndex = 1;
            }
            String tag = StringDecoder.substring(tagIndex,
                    tagSeed * 5 % tagSeed != 0 ? StringDecoder.replace("", 87) : "");
            int messageFactor;
            if (Integer.parseInt("") != 0) {
                messageFactor = 0;
            } else {
                deniedBase = 25;
                deniedFlag = 2;
                messageFactor = 33;
            }
            int messageDivisor;
            int messageIndex;
            if (deniedFlag != 0) {
                messageDivisor = StringDecoder.substring();
                messageIndex = deniedBase * messageFactor;
                messageSeed = messageDivisor;
            } else {
                messageDivisor = 1;
                messageIndex = 1;
            }
            deniedLogger.debug(tag, StringDecoder.substring(messageIndex,
                    messageSeed * 2 % messageDivisor != 0 ? StringDecoder.substring(100, "") : ""));
        }
    }

    /**
     * Accepts the push only if both the cookie and the subscriber credentials in the JSON payload
     * match the values stored on this device, compared case-insensitively. The payload credentials
     * are URL-encoded before being compared with the stored credentials. A null on either side of
     * either comparison leaves the result false.
     */
    private boolean isValidSilentPush(Context context, String message) {
        boolean isValidLocalSilentPush = false;
        int tagFlag = 4;
        try {
            // JSONObject.getString throws when a key is missing, so a payload without either field
            // ends in the catch block and the method returns false.
            JSONObject cookieMapObject = new JSONObject(message);
            int cookieSeed = StringDecoder.substring();
            String parsedLocalCookie = cookieMapObject.getString(StringDecoder.substring(4,
                    cookieSeed * 2 % cookieSeed == 0 ? "" : StringDecoder.substring(64, "")));
            int credentialsSeed = StringDecoder.substring();
            String encryptedParsedSubscriberLocalCredentials = urlEncode(cookieMapObject.getString(StringDecoder.substring(22,
                    credentialsSeed * 3 % credentialsSeed == 0 ? "" : StringDecoder.replace("", 34))));
            // Credentials are compared first; the cookie comparison runs only when they match.
            if (encryptedParsedSubscriberLocalCredentials != null &&
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null &&
                    encryptedParsedSubscriberLocalCredentials.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials())) {
                if (parsedLocalCookie != null && OndotAuthObject.getOndotCookie(context) != null &&
                        parsedLocalCookie.equalsIgnoreCase(OndotAuthObject.getOndotCookie(context))) {
                    isValidLocalSilentPush = true;
                }
            }
        } catch (Exception exception) {
            int parseInt = Integer.parseInt("");
            StringBuilder builder = null;
            int tagBase = 15;
            int tagFactor;
            MCSLogger exceptionLogger;
            if (parseInt != 0) {
                tagFactor = 0;
                exceptionLogger = null;
                tagFlag = 15;
                tagBase = 0;
            } else {
                exceptionLogger = logger;
                tagFactor = 61;
            }
            int tagIndex;
            int tagSeed;
            int tagDivisor;
            if (tagFlag != 0) {
                // In the branch that assigns the logger, the tag index is 15 * 61 = 915.
                tagIndex = tagBase * tagFactor;
                tagSeed = StringDecoder.substring();
                tagDivisor = tagSeed;
            } else {
                tagSeed = 1;
                tagDivisor = 1;
                tagIndex = 1;
            }
            String tag = StringDecoder.substring(tagIndex,
                    tagSeed * 2 % tagDivisor != 0 ? StringDecoder.substring(14, "") : "");
            if (Integer.parseInt("") == 0) {
                builder = new StringBuilder();
            }
            int textSeed = 1;
            int textFactor;
            int textDivisor;
            if (Integer.parseInt("") != 0) {
                textFactor = 1;
                textDivisor = 1;
            } else {
                textSeed = StringDecoder.substring();
                textFactor = 3;
                textDivisor = textSeed;
            }
            exceptionLogger.debug(tag, builder.append(StringDecoder.substring(6,
                    textSeed * textFactor % textDivisor == 0 ? "" : StringDecoder.substring(32, "")))
                    .append(exception).toString());
        }
        // Stays false after any exception from parsing, encoding or the stored-value lookups, and
        // after either mismatch.
        return isValidLocalSilentPush;
    }

    /**
     * URL-encodes the credentials using a charset name produced by StringDecoder. Input that
     * StringHelper reports as empty is returned as given. If encoding throws, the error is logged
     * and the original string is returned, so callers get back either the encoded value or the
     * unchanged input.
     */
    private String urlEncode(String localSubscriberCredentials) {
        String encryptedLocalSubscriberCredentials = localSubscriberCredentials;
        int textFactor = 2;
        try {
            if (!StringHelper.isEmpty(localSubscriberCredentials)) {
                int charsetSeed = StringDecoder.substring();
                encryptedLocalSubscriberCredentials = URLEncoder.encode(localSubscriberCredentials, StringDecoder.substring(2,
                        charsetSeed * 2 % charsetSeed == 0 ? "" : StringDecoder.replace("", 53)));
            }
        } catch (Exception exception) {
            String flagText = "";
            int parseInt = Integer.parseInt("");
            StringBuilder builder = null;
            int tagBase;
            int tagOffset;
            int tagFlag;
            MCSLogger exceptionLogger;
            if (parseInt != 0) {
                tagBase = 0;
                tagOffset = 0;
                tagFlag = 10;
                exceptionLogger = null;
            } else {
                exceptionLogger = logger;
                tagOffset = 120;
                tagFlag = 14;
                tagBase = 48;
            }
            int textSeed = 1;
            int tagIndex;
            int tagSeed;
            if (tagFlag != 0) {
                // In the branch that assigns the logger, the tag index is 48 + 120 = 168.
                tagIndex = tagBase + tagOffset;
                tagSeed = StringDecoder.substring();
            } else {
                tagIndex = 1;
                tagSeed = 1;
            }
            String tag = StringDecoder.substring(tagIndex,
                    tagSeed * 2 % tagSeed == 0 ? "" : StringDecoder.substring(125, ""));
            int builderFlag;
            String builderText;
            if (Integer.parseInt("") != 0) {
                builderFlag = 12;
                builderText = "";
            } else {
                builder = new StringBuilder();
                builderFlag = 4;
                builderText = "";
            }
            int textDivisor;
            if (Integer.parseInt(builderFlag == 0 ? builderText : flagText) != 0) {
                textFactor = 1;
                textDivisor = 1;
            } else {
                textSeed = StringDecoder.substring();
                textDivisor = textSeed;
            }
            // As in the other handlers, the logged text is a decoded prefix followed by the caught
            // exception.
            exceptionLogger.debug(tag, builder.append(StringDecoder.substring(1023,
                    textSeed * textFactor % textDivisor != 0 ? StringDecoder.replace("", 20) : ""))
                    .append(exception).toString());
        }
        return encryptedLocalSubscriberCredentials;
    }

    /**
     * Builds a local notification saying device location is needed and hands PushNotificationView
     * an intent for LocationServiceIntroductionHelp together with the message.
     */
    private void showLocationDisabledNotification(Context context) {
        Intent locationIntent = new Intent(context.getApplicationContext(), LocationServiceIntroductionHelp.class);
        int parseInt = Integer.parseInt("");
        PushNotificationView notificationView = null;
        int titleFlag;
        String title;
        if (parseInt != 0) {
            titleFlag = 8;
            locationIntent = null;
            title = null;
        } else {
            // The title and description come from string resources, so they follow the device
            // locale.
            title = context.getString(R.string.app_text_lpn_title_device_location);
            titleFlag = 7;
        }
        String description;
        if (titleFlag != 0) {
            description = context.getString(R.string.app_text_lpn_desc_device_location);
        } else {
            description = title;
            title = null;
        }
        // Title and description are stored in a Bundle under decoded keys and wrapped in a
        // RemoteMessage, because PushNotificationView takes a RemoteMessage as its input.
        Bundle locationBundle = new Bundle();
        int titleSeed = StringDecoder.substring();
        locationBundle.putString(StringDecoder.substring(90,
                titleSeed * 2 % titleSeed == 0 ? "" : StringDecoder.substring(52, "")), title);
        int descriptionSeed = StringDecoder.substring();
        locationBundle.putString(StringDecoder.substring(156,
                descriptionSeed * 4 % descriptionSeed == 0 ? "" : StringDecoder.replace("", 94)), description);
        int messageFlag;
        RemoteMessage locationMessage;
        if (Integer.parseInt("") != 0) {
            messageFlag = 12;
            locationMessage = null;
        } else {
            locationMessage = new RemoteMessage(locationBundle);
            messageFlag = 2;
        }
        (messageFlag != 0 ? new PushNotificationView(context, locationMessage, locationIntent) : notificationView).createPushNotification(true);
    }

    /**
     * Compares ContextCompat.checkSelfPermission for a decoded permission name against
     * PERMISSION_GRANTED. sendLocationBroadcast relies on it to choose between starting work and
     * prompting the user.
     */
    public boolean checkPermissionGranted(Context context) {
        int permissionSeed = StringDecoder.substring();
        return ContextCompat.checkSelfPermission(context, StringDecoder.substring(65,
                permissionSeed * 4 % permissionSeed != 0 ? StringDecoder.replace("", 39) : ""))
                == PackageManager.PERMISSION_GRANTED;
    }

    // Dispatches a silent push by its category; remote log commands are only handled when no category matched.
    public void navigateSilentPush(Context context, RemoteMessage message) {
        // The category is looked up once. A missing key gives null, which skips all four category
        // checks and goes straight to the remote log handling.
        Map<String, String> messageDetails = message.getData();
        int parseInt = Integer.parseInt("");
        int remoteLogSeed = 1;
        int categorySeed;
        int categoryDivisor;
        int categoryFactor;
        if (parseInt != 0) {
            categorySeed = 1;
            categoryDivisor = 1;
            categoryFactor = 1;
        } else {
            // Each seed here only picks the first argument StringDecoder.replace receives for the
            // key: the literal when seed times the factor divides evenly by the seed, otherwise
            // another decoded string.
            categorySeed = StringDecoder.replace();
            categoryDivisor = categorySeed;
            categoryFactor = 3;
        }
        String categoryKey;
        if (categorySeed * categoryFactor % categoryDivisor != 0) {
            categoryKey = StringDecoder.substring(108, "");
        } else {
            categoryKey = "";
        }
        String messageCategory = messageDetails.get(Integer.parseInt("") == 0 ? StringDecoder.replace(categoryKey, 245) : categoryKey);

        // Category checks run in a fixed order, and each match returns immediately, so at most one
        // handler runs per push.
        if (messageCategory != null) {
            int logoutSeed = StringDecoder.replace();
            if (messageCategory.equalsIgnoreCase(StringDecoder.replace(logoutSeed * 5 % logoutSeed != 0
                    ? StringDecoder.replace("", 49) : "", 185))) {
                logoutSilently(context, message);
                return;
            }
        }
        // Only a category that is not the logout value reaches the broadcast check.
        if (messageCategory != null) {
            int broadcastSeed = StringDecoder.replace();
            if (messageCategory.equalsIgnoreCase(StringDecoder.replace(broadcastSeed * 5 % broadcastSeed != 0
                    ? StringDecoder.replace("", 58) : "", 25))) {
                sendLocationBroadcast(context);
                return;
            }
        }
        // Two different category values both route to handleLocationPush with the received
        // message.
        if (messageCategory != null) {
            int locationSeed = StringDecoder.replace();
            if (messageCategory.equalsIgnoreCase(StringDecoder.replace(locationSeed * 3 % locationSeed == 0
                    ? "" : StringDecoder.substring(29, ""), 3))) {
                handleLocationPush(context, message);
                return;
            }
        }
        if (messageCategory != null) {
            int workSeed = StringDecoder.replace();
            if (messageCategory.equalsIgnoreCase(StringDecoder.replace(workSeed * 5 % workSeed == 0
                    ? "" : StringDecoder.substring(21, ""), 3))) {
                handleLocationPush(context, message);
                return;
            }
        }
        // Reached when the category is absent or matched none of the values above. getOrDefault
        // returns an empty string when the type key is missing.
        Map<String, String> hashMap = message.getData();
        int typeParse = Integer.parseInt("");
        int actionFactor = 4;
        int typeSeed;
        int typeDivisor;
        int typeFactor;
        if (typeParse != 0) {
            typeSeed = 1;
            typeDivisor = 1;
            typeFactor = 1;
        } else {
            typeSeed = StringDecoder.replace();
            typeDivisor = typeSeed;
            typeFactor = 4;
        }
        String typeKey;
        if (typeSeed * typeFactor % typeDivisor == 0) {
            typeKey = "";
        } else {
            typeKey = StringDecoder.replace("", 7);
        }
        int typeFlag;
        String flagText;
        if (Integer.parseInt("") != 0) {
            typeFlag = 14;
            flagText = "";
        } else {
            typeKey = StringDecoder.replace(typeKey, 3);
            flagText = "";
            typeFlag = 4;
        }
        String messageType = null;
        String storedType;
        if (typeFlag != 0) {
            storedType = hashMap.getOrDefault(typeKey, "");
            flagText = "";
        } else {
            storedType = null;
        }
        int prefixSeed;
        if (Integer.parseInt(flagText) != 0) {
            prefixSeed = 1;
        } else {
            messageType = storedType;
            prefixSeed = StringDecoder.replace();
        }
        // Remote log commands are considered only when the type starts with a decoded prefix.
        if (messageType.startsWith(StringDecoder.replace(prefixSeed * 5 % prefixSeed == 0 ? ""
                : StringDecoder.replace("", 113), -86))) {
            Map<String, String> remoteLogDetails = message.getData();
            int actionDivisor;
            if (Integer.parseInt("") != 0) {
                actionDivisor = 1;
                actionFactor = 1;
            } else {
                remoteLogSeed = StringDecoder.replace();
                actionDivisor = remoteLogSeed;
            }
            String actionKey;
            if (remoteLogSeed * actionFactor % actionDivisor == 0) {
                actionKey = "";
            } else {
                actionKey = StringDecoder.substring(49, "");
            }
            // A missing action key gives the empty default, and the contains checks below test
            // against it.
            String remoteLogAction = remoteLogDetails.getOrDefault(Integer.parseInt("") == 0
                    ? StringDecoder.replace(actionKey, 105) : actionKey, "");

            int startSeed = StringDecoder.replace();
            // The three commands are tested with contains in the order start, stop, send. An
            // action holding more than one of them triggers only the first match, and an action
            // matching none does nothing.
            if (remoteLogAction.contains(StringDecoder.replace(startSeed * 3 % startSeed != 0
                    ? StringDecoder.substring(37, "") : "", 351))) {
                RemoteLogSender.getInstance().startCollectingLogs();
            } else {
                int stopSeed = StringDecoder.replace();
                if (remoteLogAction.contains(StringDecoder.replace(stopSeed * 2 % stopSeed == 0 ? ""
                        : StringDecoder.replace("", 62), 3))) {
                    RemoteLogSender.getInstance().stopLogging();
                } else {
                    int sendSeed = StringDecoder.replace();
                    if (remoteLogAction.contains(StringDecoder.replace(sendSeed * 3 % sendSeed == 0
                            ? "" : StringDecoder.replace("", 54), 81))) {
                        RemoteLogSender.getInstance().startSendingLogs();
                    }
                }
            }
        }
    }
}
