/*
 * Process-wide singleton that holds the ids of the journey steps still left in a card application
 * and steps through them. The head of the list is the current step. fetchApplicationReferenceId or
 * setJourneys fills the list, and startJourney opens the head; moveToNextJourney drops the head
 * and opens the new one. showJourney either opens the step's screen through
 * JourneyScreenNavigator, or runs a screenless step through a DcsJourneyNoUiController that is
 * given this manager. Call init first, because the activity and callback it stores are used for
 * the loading view, errors and the first screen; a null callback only skips those UI calls.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.controller.DcsJourneyNoUiController;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.JourneyFlowManagerListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the user through the steps (journeys) of a card application: the server says which steps
 * are left, and each finished step opens the next one's screen.
 */
public class DcsJourneyFlowManager implements JourneyFlowManagerListener {

    /**
     * Created lazily by get(). Its state lasts for the whole process, so the activity from the
     * last init stays held until init is called again.
     */
    private static DcsJourneyFlowManager instance;

    private Activity activity;
    private DcsJourneyFlowCallBack callBack;
    /**
     * Each element is a JourneyType code, and the head is the current step. The list is always a
     * fresh ArrayList copy, so remove(0) works even when the source list was unmodifiable.
     */
    private List<Integer> journeys = new ArrayList<>();

    public static synchronized DcsJourneyFlowManager get() {
        if (instance == null) {
            instance = new DcsJourneyFlowManager();
        }
        return instance;
    }

    /**
     * The screen the journey starts from, and what shows its loading view and errors.
     */
    public void init(Activity activity, DcsJourneyFlowCallBack callBack) {
        // Stored until the next init. The loading view, errors and the first step screen all use
        // this activity.
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * Asks the server for a new application (with the device's last location when the user
     * allowed it), then opens its first step.
     */
    @SuppressLint("MissingPermission")
    public void fetchApplicationReferenceId(Context context, boolean isLocationServiceEnabled) {
        // The device location is read only when the caller reports location service as enabled and
        // fine location is granted. Otherwise DcsManager's location is left unchanged.
        if (isLocationServiceEnabled && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // getLastKnownLocation can return null when the network provider has no fix, and
                // that null is stored as is.
                DcsManager.getInstance().setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        }
        if (callBack != null) {
            callBack.showDcsLoadingView(activity);
        }
        // The request uses the context passed in. The loading view and first screen use the
        // activity from init instead.
        DcsManager.getInstance().post(context, AppReferenceIdResponse.class,
                BuildRequestUtil.getAppReferenceIdParams(context, isLocationServiceEnabled),
                new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        AppReferenceIdResponse appReference = (AppReferenceIdResponse) response;
                        // A parsed answer can still carry a failure status. That case takes the
                        // same error path, with ErrorType.HTTP and the server's user message.
                        if (ResponseStatusHandler.isSuccess(appReference)) {
                            DcsManager.getInstance().setAppReferenceId(appReference.getAppReferenceId());
                            // A missing list becomes empty. The journey would then end at once,
                            // unless startJourney replaces the list with a pending application's
                            // journeys.
                            journeys = appReference.getJourneys() != null
                                    ? new ArrayList<>(appReference.getJourneys()) : new ArrayList<>();
                            // With a null callback, nothing is notified when the first screen
                            // opens.
                            startJourney(activity, null);
                        } else {
                            onError(ErrorType.HTTP, ErrorHandler.getUserMessage(appReference));
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        onError(errorType, message);
                    }
                });
    }

    /**
     * The loading view is dismissed before the error is shown, so the two are never on screen
     * together.
     */
    private void onError(ErrorType errorType, String message) {
        handleLoadingViewDismissal();
        if (callBack != null) {
            callBack.showDcsError(activity, errorType, message, false);
        }
    }

    /**
     * The journeys a new application still has to go through.
     */
    public void setJourneys(List<Integer> journeys) {
        // A private copy is kept so that later changes to the caller's list do not affect it. A
        // null list becomes empty.
        this.journeys = journeys != null ? new ArrayList<>(journeys) : new ArrayList<>();
    }

    /**
     * Opens the step the application is at (the first step left).
     */
    public void startJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        // A pending application stored in DcsManager overrides any list already held, including
        // one just set by fetchApplicationReferenceId or setJourneys.
        if (DcsManager.getInstance().getPendingApplicationInfo() != null
                && DcsManager.getInstance().getPendingApplicationInfo().getJourneys() != null) {
            journeys = new ArrayList<>(DcsManager.getInstance().getPendingApplicationInfo().getJourneys());
        }
        showJourney(from, nextJourneyCallBack);
    }

    /**
     * The step on screen is done: opens the next one, or ends the journey when none is left.
     */
    @Override
    public void moveToNextJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        // This guard keeps an empty list from throwing. For example, [3,5] becomes [5], which
        // opens step 5, and [3] becomes [], which ends the journey.
        if (!journeys.isEmpty()) {
            journeys.remove(0);
        }
        showJourney(from, nextJourneyCallBack);
    }

    /**
     * A step without a screen failed: the journey stays at it, on the screen the user is on.
     */
    @Override
    public void resetToPreviousJourney(Activity from) {
        // Only the loading view is dismissed. The list is left unchanged, so the failed step stays
        // at the head.
        handleLoadingViewDismissal();
    }

    private void showJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        // next is null when no step is left. A null from JourneyType.get for the head code is
        // handled the same way and ends the journey.
        JourneyType next = journeys.isEmpty() ? null : JourneyType.get(journeys.get(0));
        // Screenless steps run here and return early, so nextJourneyCallBack is not called for
        // them.
        if (next != null && JourneyScreenNavigator.getDcsScreen(next) == null) {
            runStepWithoutScreen(from, next);
            return;
        }
        if (next == null) {
            // from is passed as both of the first two arguments, and the user type here is always
            // EXISTING_USER.
            JourneyScreenNavigator.onJourneyEnds(from, from, DcsManager.USER_TYPE.EXISTING_USER);
        } else {
            // The screen receives a copy of the remaining list with the head included, so changes
            // made there do not reach this list.
            JourneyScreenNavigator.showNextPage(from, from, next, new ArrayList<>(journeys), false);
        }
        // This runs after a screen opens or the journey ends, but never after a screenless step
        // starts.
        if (nextJourneyCallBack != null) {
            nextJourneyCallBack.onNextJourneySuccess();
        }
    }

    public void handleLoadingViewDismissal() {
        if (callBack != null) {
            callBack.dismissDcsLoadingView();
        }
    }

    /**
     * Runs a step that has no screen; its controller moves the journey on when the server agrees.
     */
    private void runStepWithoutScreen(Activity from, JourneyType step) {
        // The loading view is shown on from, which may be a different activity from the one given
        // to init.
        if (callBack != null) {
            callBack.showDcsLoadingView(from);
        }
        // A new controller is built for each step. It is given this manager, which implements
        // JourneyFlowManagerListener.
        DcsJourneyNoUiController controller = new DcsJourneyNoUiController(from, callBack, this);
        switch (step) {
            case CREDIT_CHECK:
                controller.creditCheck(from);
                break;
            case RISK_ASSESSMENT:
                controller.checkRiskAssessment(from);
                break;
            case DUPLICATE_DETECTION:
                controller.duplicateDetection(from);
                break;
            case CREDIT_DECISIONING:
                controller.creditDecisioning(from);
                break;
            case USER_ACCEPTANCE:
                controller.getUserAcceptanceDetails(from);
                break;
            case USER_VERIFICATION:
                controller.fetchVerificationMethod(from);
                break;
            case ADD_CARD:
                controller.addCard(from);
                break;
            case VALIDATE_LOCATION:
                controller.validateLocationJourney(from);
                break;
            // Any other step type starts no request here.
            default:
                break;
        }
    }
}
