package com.beltera.mcs.push.actions;

import java.util.Map;

import org.json.JSONArray;

/**
 * Represents the data for an actionable push.
 *
 */
public class ActionablePushData {

    public static final String KEY_NOTIF_MESSAGE_REFERENCE_ID = "mid"; /* String */
    public static final String KEY_NOTIF_ACCOUNT_REFERENCE_ID = ""; /* String */
    public static final String KEY_NOTIF_CARD_REFERENCE_ID = ""; /* String */
    public static final String KEY_NOTIF_TRNSACTION_REFERENCE_ID = ""; /* String */

    // The title for the push.
    private String title;

    // Actionable push category.
    private String category;

    // The JSON Array of button actions for this push.
    private JSONArray buttonActions;

    // The merchant type code for this push.
    private String merchantTypeCode = null;

    // The alert message for the push.
    private String alert;

    //Map object containing all the payload data for this push
    private Map payLoadData;

    // Flag used to determine if the location should be sent when acting on a push.
    private boolean sendLocation;

    /**
     * Constructor.
     *
     * @param title The title for the actionable push.
     * @param alert The alert message for the push.
     * @param category The category for the actionable push.
     * @param merchantTypeCode The merchant type code for the push.
     * @param sendLocation The flag used to determine if the push can send location.
     * @param buttonActions The JSON Array of button actions associated with the push.
     * @param payLoadData The payload data for the push.
     */
    public ActionablePushData(String title, String alert, String category, String merchantTypeCode, boolean sendLocation, JSONArray buttonActions, Map<String, Object> payLoadData) {

        this.title = title;
        setAlert(alert);
        this.category = category;
        this.sendLocation = sendLocation;
        this.buttonActions = buttonActions;
        this.merchantTypeCode = merchantTypeCode;
        this.payLoadData = payLoadData;
    }


    public boolean canSendLocation() {
        return sendLocation;
    }

    public String getAlert() {
        return alert;
    }

    public JSONArray getButtonActions() {
        return buttonActions;
    }

    public String getCategory() {
        return category;
    }

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }

    public Map<String, Object> getPayLoadData() {
        return payLoadData;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        try {
            this.alert = alert;
        } catch (RuntimeException e) {
        }
    }

    public void setButtonActions(JSONArray buttonActions) {
        try {
            this.buttonActions = buttonActions;
        } catch (RuntimeException e) {
        }
    }

    public void setCategory(String category) {
        try {
            this.category = category;
        } catch (RuntimeException e) {
        }
    }

    public void setMerchantTypeCode(String merchantTypeCode) {
        try {
            this.merchantTypeCode = merchantTypeCode;
        } catch (RuntimeException e) {
        }
    }


    public void setPayLoadData(Map<String, Object> payLoadData) {
        try {
            this.payLoadData = payLoadData;
        } catch (RuntimeException e) {
        }
    }

    public void setSendLocation(boolean sendLocation) {
        try {
            this.sendLocation = sendLocation;
        } catch (RuntimeException e) {
        }
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (RuntimeException e) {
        }
    }
}
