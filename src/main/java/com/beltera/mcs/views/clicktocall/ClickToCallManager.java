package com.beltera.mcs.views.clicktocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;

import java.util.List;

/**
 * Click to call: a card feature (activate card, report lost or stolen, set PIN) can be done by a
 * phone call to the number the server gives for the card. The manager decides whether a feature
 * is offered by phone, shows the info screen ({@link ClickToCallInfoActivity}) and dials.
 */
public class ClickToCallManager {

    /** The card features that can be done by phone, with their function codes. */
    public enum FEATURE_TYPE {
        ACTIVATE_CARD("ACTIVATE_CARD", R.bool.click_to_call_activate_card_enabled),
        REPORT_CARD_LOST_STOLEN("REPORT_LOST_STOLEN", R.bool.click_to_call_report_lost_stolen_enabled),
        SET_PIN("SET_PIN", R.bool.click_to_call_set_pin_enabled);

        private final String code;
        private final int enabledResId;

        FEATURE_TYPE(String code, int enabledResId) {
            this.code = code;
            this.enabledResId = enabledResId;
        }
    }

    /** A screen that starts calls: asked for the phone permission when it is missing, and to turn the card off. */
    public interface ClickToCallListener {
        void requestCallPhonePermission();

        void requestCardTurnOff();
    }

    private static ClickToCallManager instance;

    private Activity callActivity;
    private String phoneNumber;
    private ClickToCallListener listener;
    private CallToPhoneHelper callHelper;

    private ClickToCallManager() {
    }

    public static synchronized ClickToCallManager getInstance() {
        if (instance == null) {
            instance = new ClickToCallManager();
        }
        return instance;
    }

    /** Whether the click-to-call numbers are fetched after sign-in. */
    public boolean doFetchClickToCallNumbers(Context context) {
        return context != null && context.getResources().getBoolean(R.bool.click_to_call_enabled);
    }

    public boolean isClickToCallEnabledForFeature(Context context, FEATURE_TYPE feature) {
        return doFetchClickToCallNumbers(context) && feature != null
                && context.getResources().getBoolean(feature.enabledResId);
    }

    /** Whether the feature is offered by phone for the card; with no card, for any card. */
    public boolean isClickToCallEnabledAtCardLevel(Context context, ClickToCallModel model, FEATURE_TYPE feature) {
        return isClickToCallEnabledForFeature(context, feature)
                && (model == null || getPhoneNumberForFeature(model, feature) != null);
    }

    /** The numbers of the card of that reference id, or null. */
    public ClickToCallModel getClickToCallNumbersForCard(String cardId, List<ClickToCallModel> models) {
        if (cardId == null || models == null) {
            return null;
        }
        for (ClickToCallModel model : models) {
            if (model != null && cardId.equals(model.getCardReferenceId())) {
                return model;
            }
        }
        return null;
    }

    /** The number to call for the feature, or null when the card has none. */
    public String getPhoneNumberForFeature(ClickToCallModel model, FEATURE_TYPE feature) {
        if (model == null || feature == null || model.getClickToCallItemList() == null) {
            return null;
        }
        for (ClickToCallModel.ClickToCallItem item : model.getClickToCallItemList()) {
            if (item != null && feature.code.equalsIgnoreCase(item.getCode())) {
                return item.getNumber();
            }
        }
        return null;
    }

    /**
     * Shows the info screen of the feature; its call button dials the card's number. With no
     * number, nothing is shown.
     */
    public void initPhoneCall(Activity activity, FEATURE_TYPE feature, boolean cardOff, ClickToCallModel model,
                              ClickToCallListener listener) {
        String number = getPhoneNumberForFeature(model, feature);
        if (activity == null || number == null) {
            return;
        }
        this.callActivity = activity;
        this.phoneNumber = number;
        this.listener = listener;
        Intent intent = new Intent(activity, ClickToCallInfoActivity.class);
        intent.putExtra(StringDecoder.replace("", 142), feature.toString());
        intent.putExtra(StringDecoder.replace("", 4), cardOff);
        activity.startActivity(intent);
    }

    /** Dials the number of the feature the info screen showed. */
    public void initPhoneCallFromInfoScreen() {
        if (callActivity == null || phoneNumber == null) {
            return;
        }
        callHelper = new CallToPhoneHelper(callActivity, phoneNumber, listener);
        callHelper.checkCallPhonePermission();
    }

    public void onPermissionGranted() {
        if (callHelper != null) {
            callHelper.doPhoneCall();
        }
    }

    public void onPermissionTemporarilyDenied() {
        callHelper = null;
    }

    public void onPermissionPermanentlyDenied() {
        callHelper = null;
    }

    /** The card was turned off before a lost or stolen call: dial now. */
    public void onCardTurnOffCompleted() {
        initPhoneCallFromInfoScreen();
    }

    /** Turning the card off failed: no call. */
    public void onCardTurnOffException() {
        callHelper = null;
    }
}
