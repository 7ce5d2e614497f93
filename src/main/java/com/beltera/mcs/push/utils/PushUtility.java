/*
 * Helpers for Firebase push notifications: reading the alert text and data payload of a
 * RemoteMessage, pointing posted notifications at LandingPageActivity, saving transaction
 * reference ids with their notification ids in SharedPreferences, passing dynamic-link pushes on
 * to DynamicLinkManager, and turning drawables into bitmaps. Every member is static and the class
 * has no fields, so any shared state lives elsewhere: the system's active notifications, a private
 * SharedPreferences file, the CardAppSDK instance and the DynamicLinkManager instance. Keys, tags,
 * log texts and names come from StringDecoder calls rather than literals.
 * OnDotAppUtils.isSDKMode() chooses the path in both changeNotificationPendingIntents and
 * getAppIcon.
 */
package com.beltera.mcs.push.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.internal.CardAppDeviceConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import text.TextNormalizer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stateless holder of static helpers; callers never need an instance, and no call depends on an
 * earlier call to this class.
 */
public class PushUtility {
    /**
     * Gives each posted notification that has a Notification object a new content intent aimed at
     * LandingPageActivity, then re-posts it under its own id so the system replaces it in place.
     * The new intent carries the notification id, two true flags, the int 500, a copy of the
     * notification's extras and one string read from those extras. In SDK mode the notification
     * branch is not entered and no notification is touched.
     */
    public static void changeNotificationPendingIntents(Context context){
        // The SDK/app split is read once per call, so switching modes takes effect on the next
        // call.
        boolean sdkMode = OnDotAppUtils.isSDKMode();
        if (sdkMode) {
            String tag = "";
            int seed = 1;
            MCSLogger logger = new MCSLogger();
            int offset;
            int stage;
            if (Integer.parseInt("") != 0) {
                offset = 0;
                tag = null;
                stage = 13;
            } else {
                offset = 41;
                stage = 9;
            }
            int keyIndex;
            if (stage != 0) {
                seed = StringDecoder.substring();
                keyIndex = offset - 9;
            } else {
                keyIndex = 1;
            }
            logger.debug(tag, StringDecoder.substring(keyIndex,
                    seed * 2 % seed == 0 ? "" : StringDecoder.substring(2, "")));
        }
        else {
            // Keys and service names are decoded at runtime
            int serviceSeed = StringDecoder.substring();
            // The service name passed to getSystemService comes from StringDecoder. If the lookup
            // returns null, the getActiveNotifications call below throws inside the try, and the
            // method ends without changing anything.
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.substring(1007,
                    serviceSeed * 3 % serviceSeed != 0 ? StringDecoder.replace("", 42) : ""));
            // Starts as null so that a failed lookup fails the null check below and leaves every
            // notification as it was.
            StatusBarNotification[] statusBarNotifications = null;
            try {
                // getActiveNotifications returns only the notifications this app itself has
                // posted; an empty array means the loop below does nothing.
                statusBarNotifications=mNotificationManager.getActiveNotifications();
            }catch (Exception e){
                // Active notifications are unavailable; nothing to update
            }
            // Only a non-null array continues, so an exception in the lookup above is the same as
            // having nothing to update.
            if(statusBarNotifications!=null){
                MCSLogger logger = new MCSLogger();
                String countText;
                StringBuilder countBuilder;
                int countStage;
                String countTag;
                if (Integer.parseInt("") != 0) {
                    countText = "";
                    countBuilder = null;
                    countStage = 13;
                    countTag = null;
                } else {
                    countBuilder = new StringBuilder();
                    countStage = 3;
                    countTag = "";
                    countText = "";
                }
                int prefixSeed;
                int prefixModulus;
                int prefixFactor;
                if (Integer.parseInt(countStage != 0 ? "" : countText) != 0) {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                } else {
                    prefixSeed = StringDecoder.substring();
                    prefixModulus = prefixSeed;
                    prefixFactor = 4;
                }
                String countPrefix = StringDecoder.substring(89,
                        prefixSeed * prefixFactor % prefixModulus == 0 ? "" : StringDecoder.replace("", 30));
                String lengthText;
                int count;
                int lengthStage;
                if (Integer.parseInt("") != 0) {
                    lengthText = "";
                    count = 1;
                    lengthStage = 9;
                } else {
                    countBuilder.append(countPrefix);
                    // The count is the full array length, which includes entries whose
                    // Notification is null and are skipped in the loop.
                    count = statusBarNotifications.length;
                    lengthText = "";
                    lengthStage = 15;
                }
                if (lengthStage != 0) {
                    countBuilder.append(count);
                    lengthText = "";
                }
                int suffixSeed;
                int suffixIndex;
                int suffixModulus;
                if (Integer.parseInt(lengthText) != 0) {
                    suffixSeed = 1;
                    suffixIndex = 1;
                    suffixModulus = 1;
                } else {
                    suffixSeed = StringDecoder.substring();
                    suffixModulus = suffixSeed;
                    suffixIndex = 64;
                }
                String countSuffix = StringDecoder.substring(suffixIndex,
                        suffixSeed * 4 % suffixModulus == 0 ? "" : StringDecoder.substring(30, ""));
                if (Integer.parseInt("") == 0) {
                    logger.debug(countTag, countBuilder.append(countSuffix).toString());
                }
                // Each pass handles one posted notification on its own; its getId() value is the
                // link between the request code, the id extra and the notify call.
                for (StatusBarNotification currentAlert : statusBarNotifications){
                    // Entries without a Notification object are skipped, because their extras
                    // can't be copied and no content intent can be set on them.
                    if(currentAlert.getNotification()!=null){
                        // An explicit component intent, so a tap opens LandingPageActivity
                        // whatever the notification's earlier content intent targeted.
                        Intent notificationIntent = new Intent(context, LandingPageActivity.class);
                        int firstKeySeed = StringDecoder.substring();
                        notificationIntent.putExtra(StringDecoder.substring(29,
                                firstKeySeed * 5 % firstKeySeed == 0 ? "" : StringDecoder.substring(72, "")), true);
                        int idKeySeed = StringDecoder.substring();
                        // The id is stored as a decimal string, so id 42 becomes the text 42;
                        // readers must parse it back to an int.
                        notificationIntent.putExtra(StringDecoder.substring(161,
                                idKeySeed * 2 % idKeySeed != 0 ? StringDecoder.replace("", 102) : ""), currentAlert.getId()+"");

                        int flagKeySeed = StringDecoder.substring();
                        // A second fixed boolean true, under a different decoded key from the
                        // first one.
                        notificationIntent.putExtra(StringDecoder.substring(38,
                                flagKeySeed * 4 % flagKeySeed != 0 ? StringDecoder.substring(94, "") : ""), true);
                        int codeKeySeed = StringDecoder.substring();
                        int codeRemainder = codeKeySeed * 5 % codeKeySeed;
                        int loggerStage = 10;
                        // The same int value, 500, goes under this key for every rebuilt
                        // notification.
                        notificationIntent.putExtra(StringDecoder.substring(64,
                                codeRemainder != 0 ? StringDecoder.substring(10, "") : ""), 500);
                        if (Integer.parseInt("") == 0) {
                            // Copying the original extras after the four putExtra calls means that
                            // any key in the notification's extras matching one of those names
                            // overwrites the value set above, because putExtras merges by key.
                            notificationIntent.putExtras(currentAlert.getNotification().extras);
                        }
                        // getBundleString gives an empty string for null extras or a failed
                        // lookup, and null when the key is absent, so this extra can hold either.
                        String bundleText = getBundleString(currentAlert.getNotification().extras);
                        int bundleKeySeed = StringDecoder.substring();
                        // This put comes after putExtras, so it wins over any same-named key
                        // copied from the notification's extras.
                        notificationIntent.putExtra(StringDecoder.substring(166,
                                bundleKeySeed * 4 % bundleKeySeed != 0 ? StringDecoder.replace("", 52) : ""), bundleText);

                        int intentStage;
                        String stageText;
                        Notification notification;
                        if (Integer.parseInt("") != 0) {
                            intentStage = 7;
                            stageText = "";
                            notification = null;
                        } else {
                            notification = currentAlert.getNotification();
                            stageText = "";
                            intentStage = 12;
                        }
                        PendingIntent contentIntent;
                        if (intentStage != 0) {
                            // Using the notification id as the request code keeps a separate
                            // PendingIntent for each notification: ids 3 and 4 get request codes 3
                            // and 4, so neither overwrites the other's extras. FLAG_UPDATE_CURRENT
                            // swaps in this intent's extras when a matching PendingIntent already
                            // exists, and FLAG_IMMUTABLE meets the Android 12+ rule that every
                            // PendingIntent declare whether it is mutable.
                            contentIntent = PendingIntent.getActivity(context, currentAlert.getId(), notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            stageText = "";
                        } else {
                            contentIntent = null;
                        }

                        if (Integer.parseInt(stageText) != 0) {
                            loggerStage = 11;
                        } else {
                            // Changing the field alone has no visible effect on the notification
                            // shade; the notify call below is what publishes the change.
                            notification.contentIntent = contentIntent;
                            // Re-posting under the same id replaces the existing notification
                            // instead of adding a second one.
                            mNotificationManager.notify(currentAlert.getId(), currentAlert.getNotification());
                            stageText = "";
                        }
                        MCSLogger alertLogger;
                        if (loggerStage != 0) {
                            alertLogger = new MCSLogger();
                            stageText = "";
                        } else {
                            alertLogger = null;
                        }
                        StringBuilder alertBuilder;
                        int builderStage;
                        String alertTag;
                        if (Integer.parseInt(stageText) != 0) {
                            alertBuilder = null;
                            builderStage = 13;
                            alertTag = null;
                        } else {
                            alertBuilder = new StringBuilder();
                            builderStage = 8;
                            alertTag = "";
                            stageText = "";
                        }
                        if (builderStage != 0) {
                            stageText = "";
                        }
                        int alertSeed;
                        int alertModulus;
                        int alertFactor;
                        if (Integer.parseInt(stageText) != 0) {
                            alertSeed = 1;
                            alertModulus = 1;
                            alertFactor = 1;
                        } else {
                            alertSeed = StringDecoder.substring();
                            alertModulus = alertSeed;
                            alertFactor = 4;
                        }
                        // A debug line for each notification, ending with its id.
                        alertLogger.debug(alertTag, alertBuilder.append(StringDecoder.substring(1457,
                                alertSeed * alertFactor % alertModulus != 0 ? StringDecoder.replace("", 32) : ""))
                                .append(currentAlert.getId()).toString());
                    }
                }
            }
        }


    }
    /**
     * Turns a Drawable into a Bitmap. A BitmapDrawable returns its own backing bitmap; any other
     * drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size. Any exception,
     * including a null drawable failing at the size check, gives a fresh 1x1 bitmap instead of
     * being thrown to the caller.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            // Handle Drawable objects that might not have intrinsic width/height
            Bitmap bitmap;
            // Drawables with no intrinsic size report -1, as a ColorDrawable does; they get a 1x1
            // transparent bitmap, so their content is reduced to a single pixel.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // Create a small transparent bitmap if we can't determine dimensions
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                // A drawable reporting 24 by 24 intrinsic pixels gives a 24x24 bitmap; the size is
                // taken as already scaled for density.
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888
                );
            }

            Canvas canvas = new Canvas(bitmap);
            if (Integer.parseInt("") != 0) {
                canvas = null;
            } else {
                // The bounds must be set before draw. The default bounds are an empty rectangle at
                // 0,0, and drawing with them would leave the bitmap blank.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            }
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception e) {
            // A failure gives a new 1x1 bitmap here, so callers never have to catch an exception
            // from this method.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Saves two SharedPreferences entries for one transaction reference id, each keyed by a
     * different decoded prefix followed by that id. The first maps to the reference id itself and
     * the second to the notification id. For id TX9 and notification 7 this writes prefixA+TX9 to
     * TX9 and prefixB+TX9 to 7, so a reader that holds only the reference id can find the
     * notification id.
     */
    public static void saveTransactionReferenceIdForNotification(Context context, String transactionReferenceId, int notificationId) {
        int nameSeed = StringDecoder.replace();
        String nameKey = nameSeed * 3 % nameSeed == 0 ? "" : StringDecoder.substring(66, "");
        int keyStage = 4;
        String prefsName = StringDecoder.replace(nameKey, 4);
        int countStage = 0;
        // MODE_PRIVATE limits the file to this app's user id; the file name comes from
        // StringDecoder.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int parseResult = Integer.parseInt("");
        String idText = "";
        StringBuilder idBuilder = null;
        int editStage;
        String editText;
        SharedPreferences.Editor editor;
        if (parseResult != 0) {
            editStage = 5;
            editText = "";
            sharedPreferences = null;
            editor = null;
        } else {
            editor = sharedPreferences.edit();
            editText = "";
            editStage = 4;
        }
        StringBuilder referenceBuilder;
        if (editStage != 0) {
            referenceBuilder = new StringBuilder();
            editText = "";
        } else {
            referenceBuilder = null;
        }
        int referenceParse = Integer.parseInt(editText);
        int idSeed = 1;
        int referenceSeed;
        int referenceModulus;
        int referenceFactor;
        if (referenceParse != 0) {
            referenceSeed = 1;
            referenceModulus = 1;
            referenceFactor = 1;
        } else {
            referenceSeed = StringDecoder.replace();
            referenceModulus = referenceSeed;
            referenceFactor = 3;
        }
        String referencePrefix;
        if (referenceSeed * referenceFactor % referenceModulus != 0) {
            referencePrefix = StringDecoder.substring(84, "");
        } else {
            referencePrefix = "";
        }
        String referenceText;
        int referenceStage;
        if (Integer.parseInt("") != 0) {
            referenceText = "";
            referenceStage = 4;
        } else {
            referencePrefix = StringDecoder.replace(referencePrefix, 56);
            referenceStage = 2;
            referenceText = "";
        }
        if (referenceStage != 0) {
            referenceBuilder.append(referencePrefix);
            referenceBuilder.append(transactionReferenceId);
            referenceText = "";
            referenceStage = 0;
        } else {
            referenceStage += 13;
        }
        if (Integer.parseInt(referenceText) != 0) {
            referenceStage += 6;
            idText = referenceText;
        } else {
            // The string entry stores the reference id under a key that itself contains the
            // reference id.
            editor = editor.putString(referenceBuilder.toString(), transactionReferenceId);
            referenceStage += 7;
        }
        if (referenceStage != 0) {
            // apply queues the write and returns at once. A new editor is then taken for the
            // second entry, so the two entries are applied as separate batches, the first queued
            // before the second is staged.
            editor.apply();
            editor = sharedPreferences.edit();
            idText = "";
        } else {
            countStage = referenceStage + 10;
        }
        if (Integer.parseInt(idText) != 0) {
            countStage += 4;
        } else {
            idBuilder = new StringBuilder();
            countStage += 9;
        }
        int idFactor;
        int idModulus;
        if (countStage != 0) {
            idSeed = StringDecoder.replace();
            idFactor = 4;
            idModulus = idSeed;
        } else {
            idFactor = 1;
            idModulus = 1;
        }
        String idPrefix;
        if (idSeed * idFactor % idModulus != 0) {
            idPrefix = StringDecoder.substring(94, "");
        } else {
            idPrefix = "";
        }
        if (Integer.parseInt("") == 0) {
            idPrefix = StringDecoder.replace(idPrefix, 3);
            keyStage = 3;
        }
        if (keyStage != 0) {
            idBuilder.append(idPrefix);
            idBuilder.append(transactionReferenceId);
        }
        // The second entry uses a different prefix, so both keys exist side by side. Saving the
        // same reference id again overwrites its earlier notification id instead of adding another
        // entry.
        editor.putInt(idBuilder.toString(), notificationId).apply();
    }

    /**
     * Passes the extras map unchanged to launchCardDetailFragmentOnParentActivity on the
     * CardAppSDK instance, which shows the card detail screen from a push.
     */
    public static void launchCardDetailFragmentPush(HashMap<String, Object> intent_extras) {

        try {
            CardAppSDK.getInstance().launchCardDetailFragmentOnParentActivity(intent_extras);
        } catch (CardAppNotInitializedException e) {
            MCSLogger logger = new MCSLogger();
            int seed;
            int factor;
            int modulus;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                modulus = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                modulus = seed;
            }
            String tagKey;
            if (seed * factor % modulus != 0) {
                tagKey = StringDecoder.substring(36, "");
            } else {
                tagKey = "";
            }
            logger.debug(Integer.parseInt("") == 0 ? StringDecoder.replace(tagKey, 102) : tagKey, e.getMessage());
        }
    }
    /**
     * Extracts the readable alert text from a Firebase message. A notification part takes
     * priority: its body is used, normalized when non-empty. The data map is searched only when
     * there is no notification part, and only when one key is present, with the text read from a
     * second key. The result is null when neither source gives text; an empty body comes back as
     * an empty string.
     */
    public static String getNotificationAlert(RemoteMessage remoteMessage) {

        String message = null;

        // A notification part whose body is null returns null here; the data map is not used as a
        // fallback in that case.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getBody() != null) {
                message = remoteMessage.getNotification().getBody();
                if (!TextUtils.isEmpty(message))
                    message = TextNormalizer.normalize(message);

            }
        } else if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            int parseResult = Integer.parseInt("");
            int alertSeed = 1;
            int keySeed;
            int keyModulus;
            int keyFactor;
            if (parseResult != 0) {
                keySeed = 1;
                keyModulus = 1;
                keyFactor = 1;
            } else {
                keySeed = StringDecoder.replace();
                keyFactor = 2;
                keyModulus = keySeed;
            }
            // Presence is tested on one decoded key, while the value is read below under a
            // separately decoded key.
            if (data.containsKey(StringDecoder.replace(keySeed * keyFactor % keyModulus == 0 ? ""
                    : StringDecoder.substring(61, ""), 95))) {
                Map<String, String> alertData = remoteMessage.getData();
                int alertFactor;
                int alertModulus;
                if (Integer.parseInt("") != 0) {
                    alertFactor = 1;
                    alertModulus = 1;
                } else {
                    alertSeed = StringDecoder.replace();
                    alertFactor = 3;
                    alertModulus = alertSeed;
                }
                String alertKey;
                if (alertSeed * alertFactor % alertModulus == 0) {
                    alertKey = "";
                } else {
                    alertKey = StringDecoder.replace("", 13);
                }
                message = TextNormalizer.normalize(alertData.get(Integer.parseInt("") == 0 ? StringDecoder.replace(alertKey, 3) : alertKey));
            }
        }
        return message;

    }

    /**
     * Turns the message's whole data map into a JSON object string: a map with one entry a=1 gives
     * {"a":"1"}, and an empty map gives {}. A null message gives an empty string and a
     * RuntimeException gives null, so callers must handle all three forms of result.
     */
    public static String getNotificationData(RemoteMessage remoteMessage) {
        String sPayload = "";
        try

        {
            if (remoteMessage != null) {
                JSONObject dataJSON = new JSONObject(remoteMessage.getData());
                sPayload = dataJSON.toString();
            }

            return sPayload;

        } catch (RuntimeException oRex) {
            return null;
        }
    }

    /**
     * Picks the notification icon resource: the icon set in the device configuration when running
     * as an SDK, the app's own mipmap otherwise. A RuntimeException falls back to 0, which is not
     * a valid resource id, so callers should check for it before using the value.
     */
    public static int getAppIcon() {
        int appIcon = 0;
        try {
            if (OnDotAppUtils.isSDKMode())
                appIcon = CardAppDeviceConfigManager.getInstance().getCardAppDeviceConfiguration().getAppIcon();
            else
                appIcon = R.mipmap.app_icon;
        } catch (RuntimeException oIOEx) {
            appIcon = 0;
        }
        return appIcon;
    }

    /**
     * Reads one string from a notification's extras. A null bundle or an exception gives an empty
     * string, and a missing key gives null, since Bundle.getString returns null for absent keys.
     */
    private static String getBundleString(Bundle bundle) {
        String result = "";
        if(bundle != null) {
            try {
                int keySeed = StringDecoder.substring();
                result = bundle.getString(StringDecoder.substring(-66,
                        keySeed * 3 % keySeed != 0 ? StringDecoder.replace("", 125) : ""));
            } catch (Exception e) {
                result = "";
            }
        }
        return result;
    }
    /**
     * Handles a push that carries a dynamic link. It logs the given op code together with the
     * RemoteMessage held by DynamicLinkManager, sends a local broadcast, and then reads an op code
     * from that stored message's data. A non-empty op code is stored on DynamicLinkManager before
     * getPushPayloadHandler is called with the context. The opCode argument appears only in the
     * first log line.
     */
    public static void handleDynamicLinkPush(final Context context, String opCode)
    {
        MCSLogger logger = new MCSLogger();
        String parseText = "";
        int parseResult = Integer.parseInt("");
        int builderStage = 8;
        int closingSeed = 1;
        int headerStage;
        int tagIndex;
        if (parseResult != 0) {
            headerStage = 8;
            tagIndex = 1;
        } else {
            headerStage = 3;
            tagIndex = 53;
        }
        int closingFactor = 5;
        int tagSeed;
        int tagModulus;
        int tagFactor;
        if (headerStage != 0) {
            tagSeed = StringDecoder.substring();
            tagModulus = tagSeed;
            tagFactor = 5;
        } else {
            tagSeed = 1;
            tagModulus = 1;
            tagFactor = 1;
        }
        String tag = StringDecoder.substring(tagIndex,
                tagSeed * tagFactor % tagModulus == 0 ? "" : StringDecoder.substring(5, ""));
        int builderParse = Integer.parseInt("");
        int lookupStage = 12;
        String closingText = "";
        StringBuilder closingBuilder = null;
        String prefixText;
        int prefixStage;
        StringBuilder messageBuilder;
        if (builderParse != 0) {
            prefixText = "";
            prefixStage = 12;
            messageBuilder = null;
        } else {
            messageBuilder = new StringBuilder();
            prefixText = "";
            prefixStage = 7;
        }
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (Integer.parseInt(prefixStage != 0 ? "" : prefixText) != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.substring();
            prefixModulus = prefixSeed;
            prefixFactor = 4;
        }
        String opCodePrefix = StringDecoder.substring(-21,
                prefixSeed * prefixFactor % prefixModulus == 0 ? "" : StringDecoder.substring(47, ""));
        int appendStage;
        String appendText;
        if (Integer.parseInt("") != 0) {
            appendStage = 13;
            appendText = "";
        } else {
            messageBuilder.append(opCodePrefix);
            messageBuilder.append(opCode);
            appendText = "";
            appendStage = 7;
        }
        int separatorSeed;
        int separatorModulus;
        int separatorFactor;
        if (Integer.parseInt(appendStage != 0 ? "" : appendText) != 0) {
            separatorSeed = 1;
            separatorModulus = 1;
            separatorFactor = 1;
        } else {
            separatorSeed = StringDecoder.substring();
            separatorFactor = 5;
            separatorModulus = separatorSeed;
        }
        String separatorKey = separatorSeed * separatorFactor % separatorModulus != 0 ? StringDecoder.substring(30, "") : "";
        int closingIndex = 6;
        String separator = StringDecoder.substring(6, separatorKey);
        RemoteMessage pendingMessage;
        if (Integer.parseInt("") != 0) {
            pendingMessage = null;
        } else {
            messageBuilder.append(separator);
            // The message comes from DynamicLinkManager, not from the arguments. If none is
            // stored, the branch below leaves the op code empty and nothing is dispatched.
            pendingMessage = DynamicLinkManager.getInstance().getRemoteMessage();
        }
        logger.debug(tag, messageBuilder.append(pendingMessage).toString());
        // Get an instance of the Intent Router
        int actionSeed;
        // The action string is decoded at runtime; only receivers registered with
        // LocalBroadcastManager for that action in this process receive the broadcast.
        Intent intent = new Intent(StringDecoder.substring(4,
                (actionSeed = StringDecoder.substring()) * 5 % actionSeed == 0 ? "" : StringDecoder.substring(50, "")));
        int routerParse = Integer.parseInt("");
        int dataStage = 15;
        LocalBroadcastManager router;
        int routerStage;
        if (routerParse != 0) {
            intent = null;
            router = null;
            routerStage = 15;
        } else {
            router = LocalBroadcastManager.getInstance(context);
            routerStage = 3;
        }
        if (routerStage != 0) {
            // The broadcast goes out before the op code lookup, so its receivers are notified
            // whether or not a payload handler follows.
            router.sendBroadcast(intent);
        }
        String mOpCode;
        // Each nested check falls back to an empty op code: no stored message, a missing marker
        // key, or an empty value under the details key all leave mOpCode empty.
        if (DynamicLinkManager.getInstance().getRemoteMessage() != null) {
            RemoteMessage message = DynamicLinkManager.getInstance().getRemoteMessage();
            int dataParse = Integer.parseInt("");
            int opCodeBase = 0;
            int dividend;
            Map<String, String> messageData;
            int divisor;
            if (dataParse != 0) {
                dividend = 256;
                dataStage = 6;
                messageData = null;
                divisor = 0;
            } else {
                messageData = message.getData();
                divisor = 53;
                dividend = 247;
            }
            int containsIndex;
            int containsSeed;
            if (dataStage != 0) {
                containsIndex = dividend / divisor;
                containsSeed = StringDecoder.substring();
            } else {
                containsIndex = 1;
                containsSeed = 1;
            }
            if(messageData.containsKey(StringDecoder.substring(containsIndex,
                    containsSeed * 4 % containsSeed == 0 ? "" : StringDecoder.substring(62, ""))))
            {
                RemoteMessage messagev1 = DynamicLinkManager.getInstance().getRemoteMessage();
                Map<String, String> detailsData;
                int detailsBase;
                int detailsOffset;
                if (Integer.parseInt("") != 0) {
                    detailsData = null;
                    detailsBase = 0;
                    detailsOffset = 0;
                } else {
                    detailsData = messagev1.getData();
                    detailsBase = 58;
                    detailsOffset = -13;
                    lookupStage = 6;
                }
                int detailsIndex;
                int detailsSeed;
                if (lookupStage != 0) {
                    detailsIndex = detailsBase + detailsOffset;
                    detailsSeed = StringDecoder.substring();
                } else {
                    detailsIndex = 1;
                    detailsSeed = 1;
                }
                // TextUtils.isEmpty treats a missing key, which gives null, the same as an empty
                // value.
                if(!TextUtils.isEmpty(detailsData.get(StringDecoder.substring(detailsIndex,
                        detailsSeed * 3 % detailsSeed != 0 ? StringDecoder.substring(30, "") : ""))))
                {
                    RemoteMessage messagev2 = DynamicLinkManager.getInstance().getRemoteMessage();
                    int opCodeStage;
                    Map<String, String> opCodeData;
                    int opCodeFactor;
                    if (Integer.parseInt("") != 0) {
                        opCodeStage = 7;
                        opCodeData = null;
                        opCodeFactor = 0;
                    } else {
                        opCodeData = messagev2.getData();
                        opCodeStage = 6;
                        opCodeBase = 51;
                        opCodeFactor = 43;
                    }
                    int opCodeSeed;
                    int opCodeIndex;
                    if (opCodeStage != 0) {
                        opCodeSeed = StringDecoder.substring();
                        opCodeIndex = opCodeBase * opCodeFactor;
                    } else {
                        opCodeSeed = 1;
                        opCodeIndex = 1;
                    }
                    // The op code is read from a third key of the same data map. It is null if
                    // that key is absent, and the isEmpty check below treats null like empty.
                    mOpCode = opCodeData.get(StringDecoder.substring(opCodeIndex,
                            opCodeSeed * 3 % opCodeSeed != 0 ? StringDecoder.replace("", 50) : ""));
                } else {
                    mOpCode = "";
                }
            } else {
                mOpCode = "";
            }
        } else {
            mOpCode = "";
        }
        if (!TextUtils.isEmpty(mOpCode)) {
            // getPushPayloadHandler receives only the context, so the op code reaches the manager
            // through this setter, which has to run first.
            DynamicLinkManager.getInstance().setPushOpCode(mOpCode);
            DynamicLinkManager.getInstance().getPushPayloadHandler(context);
        }
        MCSLogger resultLogger = new MCSLogger();
        int resultTagIndex;
        int resultStage;
        if (Integer.parseInt("") != 0) {
            resultTagIndex = 1;
            resultStage = 7;
        } else {
            resultTagIndex = 1525;
            resultStage = 11;
        }
        int resultSeed;
        if (resultStage != 0) {
            resultSeed = StringDecoder.substring();
        } else {
            resultSeed = 1;
        }
        String resultTag = StringDecoder.substring(resultTagIndex,
                resultSeed * 5 % resultSeed != 0 ? StringDecoder.replace("", 7) : "");
        if (Integer.parseInt("") != 0) {
            closingText = "";
        } else {
            closingBuilder = new StringBuilder();
            builderStage = 3;
        }
        if (builderStage == 0) {
            closingIndex = 1;
            parseText = closingText;
        }
        int closingModulus;
        if (Integer.parseInt(parseText) != 0) {
            closingModulus = 1;
            closingFactor = 1;
        } else {
            closingSeed = StringDecoder.substring();
            closingModulus = closingSeed;
        }
        // The closing debug line ends with the resolved op code, which is empty when nothing was
        // dispatched.
        resultLogger.debug(resultTag, closingBuilder.append(StringDecoder.substring(closingIndex,
                closingSeed * closingFactor % closingModulus == 0 ? "" : StringDecoder.replace("", 16)))
                .append(mOpCode).toString());
    }

}
