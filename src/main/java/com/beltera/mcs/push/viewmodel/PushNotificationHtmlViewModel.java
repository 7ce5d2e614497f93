/*
 * Turns a Firebase data message into a notification model and supplies the pieces a notification
 * builder needs: action buttons, the tap intent, HTML message text and a large image. The
 * constructor parses the data map once, choosing between PostedTransactionModel and
 * DeniedTransactionAlertModel, and keeps the result in notificationModel. setActionIntent then
 * adds a PendingIntent per button to a NotificationCompat.Builder and may broadcast the model
 * inside the app. The flags actionNotification and selectedAction are set both while parsing and
 * while buttons are added, so what getNotificationIntent returns depends on whether
 * setActionIntent ran before it.
 */
package com.beltera.mcs.push.viewmodel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.PostedTransactionModel;
import com.beltera.mcs.push.model.PushNotificationModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.PushClickActivity;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class PushNotificationHtmlViewModel {

    private Context context;
    private MCSLogger logger = new MCSLogger();
    private RemoteMessage remoteMessage;
    private boolean actionNotification = false;
    /**
     * Shared by the tap intent, every button's request code and the stored preference; fixed for
     * the life of this object.
     */
    private int notificationId;
    /**
     * Last button that matched a category branch in addNotificationActions; null until one does.
     */
    private ButtonAction selectedAction;
    private PushNotificationModel notificationModel;
    private NotificationIntentValidater intentValidater=new NotificationIntentValidater();

    public PushNotificationHtmlViewModel(Context context, RemoteMessage message) {
        this.context = context;
        remoteMessage = message;
        // Casting epoch milliseconds to int keeps only the low 32 bits, so the ID can be negative;
        // for example 4294967301 (2^32 + 5) becomes 5.
        notificationId= (int) Calendar.getInstance().getTimeInMillis();

        // A null or empty data map skips parsing and leaves notificationModel null, so the getters
        // below return null.
        if (message != null && message.getData() != null &&
                message.getData().size() > 0) {
            parseData(message.getData() );
        }
    }

    private void parseData(Map data) {
        Gson gson = new Gson();
        String sendLocationStr = "";
        String alertType = StringDecoder.substring(95, "");

        // sendLocationStr is set only when the key is present, its value is non-null and it equals
        // alertType; the comparison below then picks the model class from it.
        if (data.containsKey(StringDecoder.substring(-36, ""))
                && data.get(StringDecoder.substring(495, "")) != null
                && alertType.equals(data.get(StringDecoder.substring(6, ""))))
            sendLocationStr = StringDecoder.substring(94, "");

        // FCM data values are all strings, so the map is serialized to one JSON object whose
        // fields Gson can bind onto the model class.
        String payloadData=gson.toJson(data);

        if (sendLocationStr.equals(StringDecoder.substring(4, ""))) {
            parseModel(payloadData, PostedTransactionModel.class);
        } else {
            if (data.containsKey(StringDecoder.substring(333, ""))) {

                JsonObject jsonObject = gson.fromJson(payloadData, JsonObject.class);

                // The button list arrives as a JSON string; it is parsed to a List and written
                // back as a real array so the model gets a list rather than a string.
                String buttonAction = (String) data.get(StringDecoder.substring(120, ""));
                if (!TextUtils.isEmpty(buttonAction)) {
                    List<ButtonAction> buttonActionList = gson.fromJson(buttonAction,
                            new TypeToken<List<ButtonAction>>() {
                            }.getType());
                    JsonElement jsonElement = gson.toJsonTree(buttonActionList,
                            new TypeToken<List<ButtonAction>>() {
                            }.getType());
                    // A JSON value of null parses to a null list, whose tree is JsonNull rather
                    // than an array, so the property is set to null in that case.
                    if (!jsonElement.isJsonArray()) {
                        jsonObject.add(StringDecoder.substring(174, ""), null);
                    } else {
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        jsonObject.add(StringDecoder.substring(113, ""), jsonArray);
                    }
                    payloadData = gson.toJson(jsonObject);
                }
                // Set whenever the key is present, even with no buttons, which sends
                // getNotificationIntent down its action-intent path.
                actionNotification = true;
            }
            parseModel(payloadData, DeniedTransactionAlertModel.class);
        }
    }

    /**
     * A fresh Gson deserializes into aClass and the result is cast to the base type, replacing the
     * field that every getter reads.
     */
    private PushNotificationModel parseModel(String dataString, Class aClass) {

        Object notificationModel = new Gson().fromJson(dataString, aClass);
        this.notificationModel = (PushNotificationModel) notificationModel;
        return this.notificationModel;
    }

    /**
     * Adds a button per ButtonAction in list order, each launching PushClickActivity unless its
     * branch builds its own intent. A match on category and button ID records the action and sets
     * actionNotification, with a later match overwriting an earlier one.
     */
    private void addNotificationActions(List<ButtonAction> notificationActions,
                                        DeniedTransactionAlertModel model,Context context,
                                        NotificationCompat.Builder builder) {
        if (notificationActions == null) {
            return;
        }

        for (int i = 0; i < notificationActions.size(); i++) {

            ButtonAction action = notificationActions.get(i);
            Intent resultintent = new Intent(context, PushClickActivity.class);

            SharedPreferences.Editor sharedPrefUtils = context.getSharedPreferences(
                    StringDecoder.substring(4, ""),
                    Context.MODE_PRIVATE).edit();
            // commit() writes synchronously, once per button, so a null or empty list writes
            // nothing.
            sharedPrefUtils.putInt(StringDecoder.substring(1025, ""), notificationId).commit();

            if (!TextUtils.isEmpty(model.getCategory()) && StringDecoder.substring(4, "")
                    .equalsIgnoreCase(model.getCategory())) {
                if (!TextUtils.isEmpty(action.getButtonId())
                        && (StringDecoder.substring(725, "").equalsIgnoreCase(action.getButtonId())
                        || StringDecoder.substring(13, "").equalsIgnoreCase(action.getButtonId()))) {
                    logger.debug(StringDecoder.substring(40, ""),
                            StringDecoder.substring(1271, "") + action.getButtonId());
                    actionNotification = true;
                    selectedAction=action;
                    resultintent.putExtra(StringDecoder.substring(4, ""), true);
                    resultintent.putExtra(StringDecoder.substring(567, ""),
                            StringDecoder.substring(112, ""));
                    resultintent.putExtra(StringDecoder.substring(2013, ""), action.getDisplayLabel());
                } else if (!TextUtils.isEmpty(action.getButtonId())
                        && StringDecoder.substring(2, "").equalsIgnoreCase(action.getButtonId())
                        && StringDecoder.substring(71, "").equalsIgnoreCase(action.getButtonId())) {
                    // This action gets its own intent and skips the common extras below
                    Intent intent = intentValidater.getOtoNotificationIntent(context, this, action);
                    // Follows the same request-code scheme as the common path below, so this
                    // button's PendingIntent stays distinct from its neighbours.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId + i + 1, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    builder.addAction(0, action.getDisplayLabel(), resultPendingIntent);
                    continue;
                }
            } else if (!TextUtils.isEmpty(model.getCategory()) && StringDecoder.substring(51, "")
                    .equalsIgnoreCase(model.getCategory())
                    && !TextUtils.isEmpty(action.getButtonId())
                    && StringDecoder.substring(116, "").equalsIgnoreCase(action.getButtonId())) {
                logger.debug(StringDecoder.substring(4, ""),
                        StringDecoder.substring(66, "") + action.getButtonId());
                actionNotification = true;
                selectedAction=action;
                resultintent.putExtra(StringDecoder.substring(5, ""), true);
                resultintent.putExtra(StringDecoder.substring(111, ""),
                        StringDecoder.substring(103, ""));
                resultintent.putExtra(StringDecoder.substring(1995, ""), action.getActionOpId());
                resultintent.putExtra(StringDecoder.substring(53, ""), action.getDisplayLabel());
            }

            // Extras shared by every button except the one that continued above; the model goes in
            // whole, which putExtra accepts only for a Parcelable or Serializable type.
            resultintent.putExtra(StringDecoder.substring(91, ""), notificationId);
            resultintent.putExtra(StringDecoder.substring(-29, ""), action.getActionOpId());
            resultintent.putExtra(StringDecoder.substring(4, ""), model.getSendLocation());
            resultintent.putExtra(StringDecoder.substring(34, ""), model);

            // Request code notificationId + i + 1 keeps each button distinct, e.g. ID 1000 with
            // three buttons gives 1001, 1002, 1003; under FLAG_UPDATE_CURRENT a reused code would
            // replace the earlier extras, and FLAG_IMMUTABLE stops the receiving side from
            // altering the intent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId + i + 1, resultintent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, action.getDisplayLabel(), resultPendingIntent);
        }
    }

    /**
     * Broadcasts the alert model to receivers inside this app, guarded by the app's receiver permission.
     */
    private void broadcastActionIntent(Context context, DeniedTransactionAlertModel model) {
        Intent jobServiceIntent = new Intent(StringDecoder.replace("", 5));
        jobServiceIntent.addCategory(context.getPackageName());
        jobServiceIntent.putExtra(StringDecoder.replace("", 931), model.getSendLocation());
        jobServiceIntent.putExtra(StringDecoder.replace("", 5), model);
        // setPackage limits delivery to this app, and the permission argument further requires
        // each receiver to hold the permission named by the package name plus a suffix.
        jobServiceIntent.setPackage(context.getApplicationContext().getPackageName());
        context.sendBroadcast(jobServiceIntent, context.getPackageName() + StringDecoder.replace("", 2907));
    }

    /**
     * With actionNotification false the intent is built from the raw RemoteMessage; otherwise it
     * is built for selectedAction, which stays null unless a button matched in
     * addNotificationActions.
     */
    public Intent getNotificationIntent() {
        if(!actionNotification){
           return  intentValidater.getNotificationIntent(context,notificationId,
                    remoteMessage,true);

        }else {
            return intentValidater.getOtoNotificationIntent(context,this,selectedAction);
        }

    }

    public boolean isActionNotification() {
        return actionNotification;
    }

    /**
     * Unchecked cast: the caller picks T, and a mismatch throws ClassCastException where the
     * result is assigned, not here.
     */
    public <T extends PushNotificationModel> T getPushNotificationModel() {
        return (T) notificationModel;
    }

    public String getMessage() {
        // The catch covers a null notificationModel when the message carried no data.
        try {
            return notificationModel.getMessageHtml();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Bitmap getBitMap(Context context) {
        try {
            return loadBitmap(context, notificationModel.getImageUrl(), notificationModel.getMerchantTypeCode());
        } catch (NullPointerException e) {
            return null;
        }
    }

    public void setActionIntent(Context context, NotificationCompat.Builder builder) {
        // notificationActions stays null for a null model, so addNotificationActions returns at
        // once and the broadcast is skipped.
        DeniedTransactionAlertModel model = (DeniedTransactionAlertModel) notificationModel;
        List<ButtonAction> notificationActions = null;
        if (model != null)
            notificationActions = ((DeniedTransactionAlertModel) model).getButtonAction();
        addNotificationActions(notificationActions, model, context, builder);
        // The broadcast fires only for a present but empty button list with getSendLocation true;
        // a non-null list also guarantees model is non-null here.
        if (notificationActions != null && notificationActions.isEmpty() && model.getSendLocation()) {
            logger.debug(StringDecoder.substring(189, ""),
                    StringDecoder.substring(4, "") + notificationActions);
            broadcastActionIntent(context, model);
        }
    }

    /**
     * Picasso's get() loads synchronously and throws on the main thread; that exception is caught,
     * so such a call, an empty URL or a failed load all yield the merchant-type logo drawn from a
     * vector drawable instead.
     */
    private Bitmap loadBitmap(Context context, String imageUrl, String typeCode) {
        Bitmap bitmap = null;

        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                bitmap = Picasso.get().load(imageUrl).get();
            } catch (Exception e) {
                StringDecoder.replace("", 75);
                new StringBuilder().append(StringDecoder.replace("", 64)).append(e.toString());
            }
        }

        if (bitmap == null)
        {
            bitmap = OnDotAppUtils.getBitmapFromVectorDrawable(OnDotAppUtils.getMerchantLogoForNotification(context, typeCode));
        }
        return bitmap;
    }

    public int getNotificationId(){
        return  notificationId;
    }

}
