/*
 * Runs the screenless steps of a card-issuance journey as a chain of server calls: credit check,
 * risk assessment, duplicate detection, credit decisioning, user acceptance details, verification
 * method lookup, channel fetch and update, card addition and location validation. Each public
 * request method stores the given Activity and passes this object to an interactor as the
 * listener, so the matching success or failure callback later uses that same activity field. A
 * success callback either advances through the journey listener, opens an info or verification
 * screen, or resets to the previous journey and toasts the response's user message. A failure
 * callback resets the journey, dismisses the loading view and shows an error through the flow
 * callback. The loading view is left up when the journey advances or a follow-up request is
 * chained, and is dismissed in most other outcomes.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.interactor.DcsJourneyNoUiInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TenureChannelInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.DcsJourneyNoUiInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TenureChannelInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.ConfirmDOBActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.ConfirmSSNActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.VerificationChannelSelectionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.VerificationTokenActivity;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.JourneyFlowManagerListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.io.Serializable;
import java.util.List;

public class DcsJourneyNoUiController implements
        DcsJourneyNoUiInteractorListener,
        TenureChannelInteractorListener {

    private DcsJourneyNoUiInteractor interactor;
    private TenureChannelInteractor tenureChannelInteractor;
    private DcsJourneyFlowCallBack callBack;
    /**
     * Replaced by every public request method except doValidateLocationApiCall, and read by all
     * callbacks for intents, toasts and journey calls, so a callback always acts on whichever
     * activity was stored last.
     */
    private Activity activity;
    private JourneyFlowManagerListener journeyListener;
    /**
     * Null until a user-acceptance response carries a recognised policy value; after that it keeps
     * the last recognised value, even across responses that carry none.
     */
    private DcsUiConstants.CARD_ISSUANCE_POLICY issuancePolicy;
    /**
     * Set only when a channel fetch returns exactly one channel; onChannelUpdateSuccess sends it
     * to the token screen.
     */
    private TenureChannel selectedChannel;


    /**
     * Each controller builds its own pair of interactors; the callback and listener are kept for
     * showing errors and moving between journeys.
     */
    public DcsJourneyNoUiController(Activity activity, DcsJourneyFlowCallBack callBack, JourneyFlowManagerListener listener) {
        this.activity = activity;
        this.callBack = callBack;
        interactor = new DcsJourneyNoUiInteractor();
        tenureChannelInteractor = new TenureChannelInteractor();
        this.journeyListener = listener;
    }

    public void creditCheck(Activity ctx) {
        try {
            this.activity = ctx;
            interactor.checkCredit(activity, this);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Passing false does nothing, which callers use to keep the loading view visible when they
     * advance the journey or chain another request.
     */
    private void hideLoading(boolean hide) {
        if (hide) {
            DcsJourneyFlowManager.get().handleLoadingViewDismissal();
        }
    }

    @Override
    public void checkCreditSuccess(CreditCheckResponse creditCheckResponse) {
        try {
            handleResponse(creditCheckResponse);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void checkCreditFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * The request carries the application reference id params, and the result goes through
     * handleResponse just like the credit check result.
     */
    public void checkRiskAssessment(Activity ctx) {
        this.activity = ctx;
        interactor.checkRisk(activity, BuildRequestUtil.getApplicationReferenceIdParams(activity), this);
    }

    @Override
    public void checkRiskSuccess(RiskAssessmentResponse riskResponse) {
        try {
            handleResponse(riskResponse);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void checkRiskFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Uses the primary params; the answer arrives in duplicateDetectionSuccess or
     * duplicateDetectionFailure.
     */
    public void duplicateDetection(Activity ctx) {
        this.activity = ctx;
        interactor.duplicateDetection(activity, BuildRequestUtil.getPrimaryParams(activity), this);
    }

    /**
     * Three outcomes: success advances with loading still shown; a non-success status whose
     * response code is 101 opens the info screen and hides loading without resetting the journey;
     * any other non-success, including a null response, resets, toasts and hides loading.
     */
    @Override
    public void duplicateDetectionSuccess(DuplicateCardCheckResponse response) {
        try {
            if (ResponseStatusHandler.isSuccess(response)) {
                hideLoading(false);
                journeyListener.moveToNextJourney(activity, null);
            } else {
                if (response != null && response.getResponseStatus() != null && response.getResponseStatus().getResponseCode() == 101) {
                    Intent intent = new Intent(activity, DcsInfoActivity.class);
                    intent.putExtra(StringDecoder.substring(5, ""), StringDecoder.substring(3, ""));
                    activity.startActivity(intent);
                    JourneyScreenNavigator.nextScreenTransition(activity);
                    hideLoading(true);
                } else {
                    journeyListener.resetToPreviousJourney(activity);
                    showResponseError(response);
                    hideLoading(true);
                }
            }
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void duplicateDetectionFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * No params are built here; the interactor is given only the activity and this listener.
     */
    public void creditDecisioning(Activity ctx) {
        try {
            this.activity = ctx;

            interactor.decisioningCredit(activity, this);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Only the first content entry is read. APPROVED advances without dismissing loading. DECLINED
     * and every other status, including null since TextUtils.equals accepts null, both open the
     * info screen with the entry's policy text but under different extras. An unsuccessful or
     * empty response resets and toasts.
     */
    @Override
    public void decisioningCreditSuccess(CreditDecisioningResponse response) {
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {
            CreditDecisioningResponse.Content decisioning = response.getResponseDataList().get(0);
            String status = decisioning.getDecisionStatus();
            String policyText = response.getResponseDataList().get(0).getPolicyContentText();
            if (TextUtils.equals(status, CreditDecisioningResponse.APPROVED)) {
                journeyListener.moveToNextJourney(activity, null);
            } else if (TextUtils.equals(status, CreditDecisioningResponse.DECLINED)) {
                Intent intent = new Intent(activity, DcsInfoActivity.class);
                intent.putExtra(StringDecoder.replace("", 297), StringDecoder.replace("", 6));
                intent.putExtra(StringDecoder.replace("", 115), policyText);
                activity.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
                hideLoading(true);
            } else {
                Intent intent = new Intent(activity, DcsInfoActivity.class);
                intent.putExtra(StringDecoder.replace("", 1003), StringDecoder.replace("", 4));
                intent.putExtra(StringDecoder.replace("", 51), policyText);
                activity.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
                hideLoading(true);
            }
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
            hideLoading(true);
        }
    }

    @Override
    public void decisioningCreditFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Uses the application reference id params; the result is handled in onUserAcceptanceSuccess.
     */
    public void getUserAcceptanceDetails(Activity ctx) {
        this.activity = ctx;
        interactor.getUserAcceptanceDetails(activity, BuildRequestUtil.getApplicationReferenceIdParams(activity), this);
    }

    /**
     * Needs a successful response whose first entry has a non-null state status. The entry is
     * stored in DcsManager before navigating, and the acceptance screen receives the current
     * issuancePolicy, which may come from an earlier response or still be null. Loading is
     * dismissed in both branches.
     */
    @Override
    public void onUserAcceptanceSuccess(ProductDetailsResponse response) {
        if (ResponseStatusHandler.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0).getStateStatus() != null) {
            if (response.getResponseDataList().get(0).getCardIssuancePolicy() != null) {
                setIssuancePolicy(response.getResponseDataList().get(0).getCardIssuancePolicy());
            }
            DcsManager.getInstance().setInstantIssuanceCardInfo(response.getResponseDataList().get(0));
            JourneyScreenNavigator.goToUserAcceptanceScreen(activity, issuancePolicy);
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
        }
        hideLoading(true);
    }

    /**
     * Calls showError directly instead of through handleFailure; the visible effect is the same
     * reset, dismissal and error.
     */
    @Override
    public void onUserAcceptanceFailure(ErrorType errorType, String msg) {
        try {
            showError(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Uses the primary params; the reply decides which identity check the user sees.
     */
    public void fetchVerificationMethod(Activity ctx) {
        this.activity = ctx;
        interactor.getVerificationMethod(activity, BuildRequestUtil.getPrimaryParams(activity), this);
    }

    /**
     * The first entry's method is compared case-insensitively against three values. The first
     * chains a tenure channel fetch and keeps loading visible. The second opens SSN confirmation
     * and the third opens DOB confirmation. A method matching none opens nothing, leaves the
     * journey where it is and still hides loading.
     */
    @Override
    public void verificationMethodSuccess(VerificationMethodTypeResponse response) {
        if (ResponseStatusHandler.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0) != null) {
            boolean hideLoading = true;
            Intent intent = null;
            if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringDecoder.substring(5, ""))) {
                tenureChannelInteractor.getTenureChannels(activity, BuildRequestUtil.getChannelListParams(activity), this);
                hideLoading = false;
            } else if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringDecoder.substring(-10, ""))) {
                intent = new Intent(activity, ConfirmSSNActivity.class);
            } else if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringDecoder.substring(67, ""))) {
                intent = new Intent(activity, ConfirmDOBActivity.class);
            }
            if (intent != null) {
                activity.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
            }
            hideLoading(hideLoading);
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
            hideLoading(true);
        }
    }

    @Override
    public void verificationMethodFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Uses the add-card params; the result is handled in addCardSuccess.
     */
    public void addCard(Activity ctx) {
        this.activity = ctx;
        interactor.addCard(activity, BuildRequestUtil.getAddCardParams(activity), this);
    }

    /**
     * Advancing needs a non-null first card reference id in the first entry; for example an entry
     * whose reference list is empty resets the journey and toasts. Loading stays up only when the
     * journey advances.
     */
    @Override
    public void addCardSuccess(AddCardResponse response) {
        boolean hideLoading = true;
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {
            if (response.getResponseDataList().get(0) != null &&
                    response.getResponseDataList().get(0).getCardReferenceIds() != null &&
                    !response.getResponseDataList().get(0).getCardReferenceIds().isEmpty() &&
                    response.getResponseDataList().get(0).getCardReferenceIds().get(0) != null) {
                hideLoading = false;
                journeyListener.moveToNextJourney(activity, null);
            } else {
                journeyListener.resetToPreviousJourney(activity);
                showResponseError(response);
            }
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
        }
        hideLoading(hideLoading);
    }

    @Override
    public void addCardFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void onChannelUpdateSuccess(UpdateChannelResponse response) {
        // Dismissed before any check, so the loading view is already gone when the token screen
        // opens or when an error is toasted.
        DcsJourneyFlowManager.get().handleLoadingViewDismissal();
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getStateStatus() != null) {
            // Either of two state status values, compared case-insensitively, leads to the token
            // screen; any other status resets and toasts.
            if (response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase
                    (StringDecoder.substring(13, "")) || response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase
                    (StringDecoder.substring(82, ""))) {
                Intent intent = new Intent(activity, VerificationTokenActivity.class);
                // Relies on selectedChannel having been set by onFetchChannelSuccess; otherwise
                // whatever value it last held, possibly null, is sent.
                intent.putExtra(StringDecoder.substring(130, ""), selectedChannel);
                activity.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
            } else {
                journeyListener.resetToPreviousJourney(activity);
                showResponseError(response);
            }
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
        }
    }

    @Override
    public void onChannelUpdateFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Branches on channel count. More than one opens the selection screen with the whole list.
     * Exactly one is stored and sent straight to updateChannel with loading kept. Zero opens
     * nothing, does not reset the journey and hides loading. An unsuccessful response resets and
     * toasts.
     */
    @Override
    public void onFetchChannelSuccess(TenureChannelResponse response) {
        boolean hideProgress = true;
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0).getTenureChannels() != null) {
            List<TenureChannel> tenureChannels = response.getResponseDataList().get(0).getTenureChannels();
            if (tenureChannels != null) {
                if (tenureChannels.size() > 1) {
                    Intent intent = new Intent(activity, VerificationChannelSelectionActivity.class);
                    // The cast needs the list object from the response to implement Serializable
                    // at runtime.
                    intent.putExtra(StringDecoder.substring(6, ""), (Serializable) tenureChannels);
                    activity.startActivity(intent);
                    JourneyScreenNavigator.nextScreenTransition(activity);
                } else if (tenureChannels.size() == 1) {
                    selectedChannel = tenureChannels.get(0);
                    // Loading stays until onChannelUpdateSuccess dismisses it first thing.
                    tenureChannelInteractor.updateChannel(activity, BuildRequestUtil.getUpdateChannelParams(activity, selectedChannel.getId()), this);
                    hideProgress = false;
                }
            }
        } else {
            journeyListener.resetToPreviousJourney(activity);
            showResponseError(response);
        }
        hideLoading(hideProgress);
    }

    @Override
    public void onFetchChannelFailure(ErrorType errorType, String msg) {
        try {
            handleFailure(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * The toast appears only when ErrorHandler yields a message; a null message gives the user no
     * feedback on this path.
     */
    private void showResponseError(BaseDcsResponse response) {
        String msg = ErrorHandler.getUserMessage(response);
        if (msg != null) {
            callBack.showDcsToast(activity, msg, false);
        }
    }

    /**
     * Returns true only for a successful CreditCheckResponse or RiskAssessmentResponse with a
     * non-empty data list; any other response type returns false.
     */
    private boolean isResponseValid(BaseDcsResponse response) {
        if (ResponseStatusHandler.isSuccess(response)) {
            if (response instanceof CreditCheckResponse) {
                CreditCheckResponse creditResponse = (CreditCheckResponse) response;
                return creditResponse.getResponseDataList() != null && !creditResponse.getResponseDataList().isEmpty();
            } else if (response instanceof RiskAssessmentResponse) {
                RiskAssessmentResponse riskResponse = (RiskAssessmentResponse) response;
                return riskResponse.getResponseDataList() != null && !riskResponse.getResponseDataList().isEmpty();
            }

        }
        return false;
    }

    /**
     * Shared by the credit check and risk callbacks. Valid and accepted advances and keeps
     * loading; valid but not accepted opens the info screen and hides loading; invalid resets,
     * toasts and hides loading.
     */
    private void handleResponse(BaseDcsResponse response) {
        try {
            boolean hideLoading = true;
            if (isResponseValid(response)) {
                if (isAccepted(response)) {
                    hideLoading = false;
                    journeyListener.moveToNextJourney(activity, null);
                } else {
                    launchInfoScreen();
                }
            } else {
                journeyListener.resetToPreviousJourney(activity);
                showResponseError(response);
            }
            hideLoading(hideLoading);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Reads isAccept from the first entry; a RuntimeException, such as a null first entry, makes
     * this return false, which sends handleResponse to the info screen.
     */
    private boolean isAccepted(BaseDcsResponse response) {
        try {
            if (response instanceof CreditCheckResponse) {
                CreditCheckResponse creditCheckResponse = (CreditCheckResponse) response;
                return creditCheckResponse.getResponseDataList().get(0).isAccept();
            } else if (response instanceof RiskAssessmentResponse) {
                RiskAssessmentResponse riskAssementResponse = (RiskAssessmentResponse) response;
                return riskAssementResponse.getResponseDataList().get(0).isAccept();
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * Opens the info screen without touching the journey listener, so the journey is neither
     * advanced nor reset.
     */
    private void launchInfoScreen() {
        Intent intent = new Intent(activity, DcsInfoActivity.class);
        intent.putExtra(StringDecoder.substring(-64, ""), StringDecoder.substring(35, ""));
        activity.startActivity(intent);
        JourneyScreenNavigator.nextScreenTransition(activity);
    }

    private void handleFailure(ErrorType errorType, String msg) {
        try {
            showError(errorType, msg);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Resets the journey before dismissing loading and showing the error, so the error appears
     * over the earlier journey state.
     */
    private void showError(ErrorType errorType, String msg) {
        journeyListener.resetToPreviousJourney(activity);
        DcsJourneyFlowManager.get().handleLoadingViewDismissal();
        callBack.showDcsError(activity, errorType, msg, false);
    }

    /**
     * Matching is case-insensitive against two values, one for DUAL and one for SINGLE; a null or
     * unmatched value leaves issuancePolicy as it was.
     */
    private void setIssuancePolicy(String issuencePolicyMsg) {

        try {
            if (issuencePolicyMsg != null) {
                if (StringDecoder.replace("", -2).equalsIgnoreCase(issuencePolicyMsg)) {
                    issuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL;
                } else if (StringDecoder.replace("", 5).equalsIgnoreCase(issuencePolicyMsg)) {
                    issuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.SINGLE;
                }
            }
        } catch (RuntimeException io) {

        }
    }

    /**
     * Preconditions are stored form data, a known location, a non-empty zip and a non-empty
     * combined address; a missing form or any failed check dismisses loading and shows an HTTP
     * error built from a prefix and a string resource, with true as the last argument, unlike the
     * false used on other error paths.
     */
    public void validateLocationJourney(Activity ctx) {
        this.activity = ctx;
        RequestCardFormData formData = DcsManager.getInstance().getFormData();

        if (formData == null) {
            DcsJourneyFlowManager.get().handleLoadingViewDismissal();
            callBack.showDcsError(activity, ErrorType.HTTP,
                    StringDecoder.replace("", 22) + activity.getString(R.string.dcs_customer_info_error_msg), true);
            return;
        }

        String address1 = formData.getAddress1();

        String address2 = formData.getAddress2();
        // Appends address line two after a space, e.g. "12 Main St" and "Apt 4" become "12 Main St
        // Apt 4"; an empty line two leaves line one unchanged.
        if (!TextUtils.isEmpty(address2)) {
            address1 = address1 + " " + address2;
        }

        Location location = DcsManager.getInstance().getLocation();
        if (location == null || TextUtils.isEmpty(formData.getZip()) || TextUtils.isEmpty(address1)) {
            DcsJourneyFlowManager.get().handleLoadingViewDismissal();
            callBack.showDcsError(activity, ErrorType.HTTP,
                    StringDecoder.replace("", 11) + activity.getString(R.string.dcs_customer_info_error_msg), true);
            return;
        }

        ValidateLocationRequest validateRequest = BuildRequestUtil.buildLocationRequest(location, formData.getZip(), address1);
        doValidateLocationApiCall(validateRequest);

    }

    /**
     * Public so a prebuilt request can be sent directly; it does not set activity, so callbacks
     * use the activity stored by the last request method or the constructor.
     */
    public void doValidateLocationApiCall(ValidateLocationRequest validateRequest) {
        try {
            interactor.validateLocation(activity, validateRequest, this);
        } catch (RuntimeException e) {

        }
    }

    /**
     * Success advances without dismissing loading; a non-success status resets, toasts and hides
     * loading.
     */
    @Override
    public void validateLocationSuccess(DcsResponse response) {
        try {
            if (ResponseStatusHandler.isSuccess(response)) {
                journeyListener.moveToNextJourney(activity, null);
            } else {
                journeyListener.resetToPreviousJourney(activity);
                showResponseError(response);
                hideLoading(true);
            }
        } catch (RuntimeException e){

        }
    }

    @Override
    public void validateLocationFailure(ErrorType errorType, String errorMsg) {
        try {
            handleFailure(errorType, errorMsg);
        } catch (RuntimeException e) {
        }
    }

}
