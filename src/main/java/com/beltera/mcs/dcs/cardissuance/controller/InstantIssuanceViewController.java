/*
 * Runs the instant card issuance step. It sends requests through InstantIssuanceInteractor, passes
 * itself as the listener, and turns each callback into view updates, navigation or error handling
 * on InstantIssuanceViewListener. The request methods use the inherited activity field.
 * getInstantIssuanceDetails replaces that field first, so every later request, navigation and
 * error call uses the activity passed there. The success callbacks check the status with
 * ResponseStatusHandler and show the server's user message as a toast when the status is not a
 * success. The failure callbacks hand the error to the view's handleDcsError.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.interactor.InstantIssuanceInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.InstantIssuanceInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantIssuanceViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

/**
 * Bridges the interactor's result callbacks to the view listener given at construction.
 */
public class InstantIssuanceViewController extends JourneyBaseController implements InstantIssuanceInteractorListener {

    private InstantIssuanceViewListener viewListener;
    private InstantIssuanceInteractor interactor;

    /**
     * Each controller creates its own interactor, so requests from separate controllers share no
     * interactor state.
     */
    public InstantIssuanceViewController(Activity activity, InstantIssuanceViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
        interactor = new InstantIssuanceInteractor();
    }

    /**
     * Sends the accept or decline choice with parameters built from the current activity. A
     * RuntimeException thrown while building or sending is swallowed here, so the caller gets no
     * signal and no loading view is shown or dismissed.
     */
    public void acceptCard(boolean isAccept) {
        try {
            interactor.acceptCard(Integer.parseInt("") != 0 ? null : activity, BuildRequestUtil.getAcceptCardParams(activity,
                    isAccept), this);
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * Overwrites the inherited activity before sending. Later callbacks navigate and report errors
     * against this activity, not the one given to the constructor.
     */
    public void getInstantIssuanceDetails(Activity activity) {
        this.activity = activity;
        interactor.getInstantIssuanceDetails(Integer.parseInt("") != 0 ? null : this.activity,
                BuildRequestUtil.getInstantIssuanceParams(Integer.parseInt("") != 0 ? null : this.activity), this);
    }

    /**
     * Reports true to the view only when the first data entry carries an issuance policy that
     * matches, ignoring case, one of the two strings from StringDecoder. For any other successful
     * response, the first entry is still stored and the navigator is still called, with a null
     * policy and a false result. For example, if the first entry's policy is null,
     * cardIssuancePolicy stays null and result stays false, yet navigation still runs.
     */
    @Override
    public void onIssuanceDetailsSuccess(InstantCardInfoResponse response) {
        boolean result = false;
        // A null or empty data list, or a null first entry, sends control to the toast branch.
        // That keeps the later get(0) calls from failing.
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
            DcsUiConstants.CARD_ISSUANCE_POLICY cardIssuancePolicy = null;
            String card = response.getResponseDataList().get(0).getCardIssuancePolicy();
            if (card != null) {
                InstantCardInfoResponse.ResponseDataList cardInfo = Integer.parseInt("") != 0 ? null
                        : response.getResponseDataList().get(0);
                // The result is set true before matching and is cleared again below if neither
                // policy string matches.
                result = true;
                card = cardInfo.getCardIssuancePolicy();
                int dualKey = StringDecoder.replace();
                // The policy is checked against the dual label first; the single label is tried
                // only when this check fails.
                if (StringDecoder.replace(dualKey * 3 % dualKey != 0
                        ? StringDecoder.substring(13, "") : "", 5).equalsIgnoreCase(card)) {
                    cardIssuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL;
                } else {
                    int singleKey = StringDecoder.replace();
                    if (StringDecoder.replace(singleKey * 4 % singleKey == 0 ? ""
                            : StringDecoder.replace("", 53), 15).equalsIgnoreCase(card)) {
                        cardIssuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.SINGLE;
                    }
                }
                if (cardIssuancePolicy == null) {
                    result = false;
                }
            }
            InstantCardInfoResponse.ResponseDataList issuedCardInfo = null;
            if (Integer.parseInt("") == 0) {
                issuedCardInfo = response.getResponseDataList().get(0);
            }
            // Stores the first entry on the shared DcsManager instance before navigating.
            DcsManager.getInstance().setIssuedCardInfo(issuedCardInfo);
            JourneyScreenNavigator.goToInstantIssuanceScreen(activity, cardIssuancePolicy);
        } else {
            String responseMessage = ErrorHandler.getUserMessage(response);
            if (responseMessage != null) {
                viewListener.showToastMessage(responseMessage);
            }
        }
        // Runs after both branches, so the view always gets a completion signal from a success
        // callback, with false unless a policy was matched.
        viewListener.onIssuanceDetailsApiCompleted(result);
    }

    /**
     * Reports completion as failed, then delegates the error to the view.
     */
    @Override
    public void onIssuanceDetailsFailure(ErrorType errorType, String message) {
        if (Integer.parseInt("") == 0) {
            viewListener.onIssuanceDetailsApiCompleted(false);
        }
        viewListener.handleDcsError(Integer.parseInt("") != 0 ? null : activity,
                errorType, message, false);
    }

    /**
     * On success, the first data entry goes to the view and the loading view is left for the
     * listener to handle. Otherwise a user message is shown and the loading view is dismissed.
     * Runtime exceptions thrown by the listener are swallowed.
     */
    @Override
    public void onInstantIssuanceSuccess(InstantCardInfoResponse response) {
        try {
            if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                    !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
                viewListener.onInstantIssuanceSuccess(
                        Integer.parseInt("") != 0 ? null : response.getResponseDataList().get(0));
            } else {
                String responseMessage = ErrorHandler.getUserMessage(response);
                if (responseMessage != null) {
                    viewListener.showToastMessage(responseMessage);
                }
                viewListener.dismissLoadingView();
            }
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * Dismisses the loading view, tells the view that issuance failed, and then runs the shared
     * error handling, in that order.
     */
    @Override
    public void onInstantIssuanceFailure(ErrorType errorType, String message) {
        if (Integer.parseInt("") == 0) {
            viewListener.dismissLoadingView();
        }
        viewListener.onInstantIssuanceFailed(errorType, message);
        viewListener.handleDcsError(Integer.parseInt("") != 0 ? null : activity, errorType, message,
                false);
    }

    /**
     * Only a successful status completes issuance. Any other status shows the server message, if
     * there is one, and removes the loading view.
     */
    @Override
    public void onUpdateInstantIssuanceSuccess(BaseDcsResponse response) {
        if (ResponseStatusHandler.isSuccess(response)) {
            viewListener.onInstantIssuanceComplete();
        } else {
            String responseMessage = ErrorHandler.getUserMessage(response);
            if (responseMessage != null) {
                viewListener.showToastMessage(responseMessage);
            }
            viewListener.dismissLoadingView();
        }
    }

    @Override
    public void onUpdateInstantIssuanceFailure(ErrorType errorType, String message) {
        if (Integer.parseInt("") == 0) {
            viewListener.dismissLoadingView();
        }
        viewListener.handleDcsError(activity, errorType, message,
                false);
    }

    /**
     * Shows the loading view before the request. The update callbacks dismiss it only on failure
     * or a non-success status.
     */
    public void updateInstantIssuance() {
        if (Integer.parseInt("") == 0) {
            viewListener.showLoadingView(activity);
        }
        interactor.updateInstantIssuance(Integer.parseInt("") != 0 ? null : activity,
                BuildRequestUtil.getApplicationReferenceIdParams(Integer.parseInt("") != 0 ? null : activity), this);
    }
}
