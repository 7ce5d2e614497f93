package com.beltera.mcs.dcs.cardissuance.manager;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestHandlerModel;
import com.beltera.mcs.dcs.cardissuance.controller.DcsServicesUtilsController;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.data.model.SelectedCard;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse.PendingApplicationInfo;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.http.OndotVolleyHttpHandler;

import java.util.HashMap;
import java.util.List;

/**
 * The card issuance (DCS) SDK's state: the application in progress and what its steps chose, and
 * the entry points the card screens call.
 */
public class DcsManager {

    /**
     * Whether the journey ends for a user who still has to sign in or for one who is signed in.
     */
    public enum USER_TYPE {
        NEW_USER,
        EXISTING_USER
    }

    private static DcsManager instance;

    private String appReferenceId;
    private List<String> cardReferenceIdList;
    private PendingApplicationInfo pendingApplicationInfo;
    private boolean needRefreshPendingApplicationInfo = true;
    private Location location;
    private SelectedCard selectedCard;
    private RequestCardFormData formData;
    private ProductDetailsResponse.ResponseDataList instantIssuanceCardInfo;
    private InstantCardInfoResponse.ResponseDataList issuedCardInfo;

    public static synchronized DcsManager getInstance() {
        if (instance == null) {
            instance = new DcsManager();
        }
        return instance;
    }

    /**
     * The journey is offered when a card issuance server is configured.
     */
    public boolean isDcsJourneyEnabled(Context context) {
        return context != null && !TextUtils.isEmpty(DcsPreference.getDcsUrl(context));
    }

    /**
     * Starts a new application from the given screen: asks the server for an application
     * reference id, then opens the first step.
     */
    public void initializeJourney(Activity activity, DcsJourneyFlowCallBack callBack, boolean isLocationServiceEnabled) {
        DcsJourneyFlowManager.get().init(activity, callBack);
        DcsJourneyFlowManager.get().fetchApplicationReferenceId(activity, isLocationServiceEnabled);
    }

    /**
     * Asks the server whether the user has an application in progress; the callback hears it.
     */
    public DcsServicesUtilsController getDcsPendingApplications(Activity activity, DcsServicesCallBack callBack) {
        DcsServicesUtilsController controller = new DcsServicesUtilsController(activity, callBack);
        controller.checkPendingApplications();
        return controller;
    }

    /**
     * Posts a request to the card issuance server, its body the given JSON text or the given
     * object as JSON; the listener hears the answer parsed as the response type.
     */
    public void post(Context context, Class<?> responseType, Object body, DcsApiResListener.Listener listener) {
        OndotVolleyHttpHandler.getSharedInstance().dcsHttpBodyRequestHandler(context, responseType,
                body instanceof String ? (String) body : new Gson().toJson(body), new HashMap<>(),
                new DcsVolleyRequestHandlerModel(Request.Method.POST, DcsPreference.getDcsUrl(context), listener));
    }

    public String getAppReferenceId(Context context) {
        return appReferenceId;
    }

    public void setAppReferenceId(String appReferenceId) {
        this.appReferenceId = appReferenceId;
    }

    public List<String> getCardReferenceIdList() {
        return cardReferenceIdList;
    }

    public PendingApplicationInfo getPendingApplicationInfo() {
        return pendingApplicationInfo;
    }

    public void setPendingApplicationInfo(PendingApplicationInfo pendingApplicationInfo) {
        this.pendingApplicationInfo = pendingApplicationInfo;
        this.needRefreshPendingApplicationInfo = false;
    }

    public boolean isNeedRefreshPendingApplicationInfo() {
        return needRefreshPendingApplicationInfo;
    }

    public void setNeedRefreshPendingApplicationInfo(boolean needRefreshPendingApplicationInfo) {
        this.needRefreshPendingApplicationInfo = needRefreshPendingApplicationInfo;
    }

    /**
     * The exit options of the application in progress (none when there is none).
     */
    public List<String> getJourneyExitMenuOptionList() {
        return pendingApplicationInfo != null ? pendingApplicationInfo.getJourneyExitMenuOptionList() : null;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The card product chosen at the product step.
     */
    public SelectedCard getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(SelectedCard selectedCard) {
        this.selectedCard = selectedCard;
    }

    /**
     * What the user entered in the customer information form.
     */
    public RequestCardFormData getFormData() {
        return formData;
    }

    public void setFormData(RequestCardFormData formData) {
        this.formData = formData;
    }

    /**
     * The card offered for the user's acceptance before it is issued.
     */
    public ProductDetailsResponse.ResponseDataList getInstantIssuanceCardInfo() {
        return instantIssuanceCardInfo;
    }

    public void setInstantIssuanceCardInfo(ProductDetailsResponse.ResponseDataList instantIssuanceCardInfo) {
        this.instantIssuanceCardInfo = instantIssuanceCardInfo;
    }

    /**
     * The card issued by the instant issuance step.
     */
    public InstantCardInfoResponse.ResponseDataList getIssuedCardInfo() {
        return issuedCardInfo;
    }

    public void setIssuedCardInfo(InstantCardInfoResponse.ResponseDataList issuedCardInfo) {
        this.issuedCardInfo = issuedCardInfo;
    }
}
