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
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the user through the steps (journeys) of a card application: the server says which steps
 * are left, and each finished step opens the next one's screen.
 */
public class DcsJourneyFlowManager {

    private static DcsJourneyFlowManager instance;

    private Activity activity;
    private DcsJourneyFlowCallBack callBack;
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
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * Asks the server for a new application (with the device's last location when the user
     * allowed it), then opens its first step.
     */
    @SuppressLint("MissingPermission")
    public void fetchApplicationReferenceId(Context context, boolean isLocationServiceEnabled) {
        if (isLocationServiceEnabled && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                DcsManager.getInstance().setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        }
        if (callBack != null) {
            callBack.showDcsLoadingView(activity);
        }
        DcsManager.getInstance().post(context, AppReferenceIdResponse.class,
                BuildRequestUtil.getAppReferenceIdParams(context, isLocationServiceEnabled),
                new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        AppReferenceIdResponse appReference = (AppReferenceIdResponse) response;
                        if (ResponseStatusHandler.isSuccess(appReference)) {
                            DcsManager.getInstance().setAppReferenceId(appReference.getAppReferenceId());
                            journeys = appReference.getJourneys() != null
                                    ? new ArrayList<>(appReference.getJourneys()) : new ArrayList<>();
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
        this.journeys = journeys != null ? new ArrayList<>(journeys) : new ArrayList<>();
    }

    /**
     * Opens the step the application is at (the first step left).
     */
    public void startJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        if (DcsManager.getInstance().getPendingApplicationInfo() != null
                && DcsManager.getInstance().getPendingApplicationInfo().getJourneys() != null) {
            journeys = new ArrayList<>(DcsManager.getInstance().getPendingApplicationInfo().getJourneys());
        }
        showJourney(from, nextJourneyCallBack);
    }

    /**
     * The step on screen is done: opens the next one, or ends the journey when none is left.
     */
    public void moveToNextJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        if (!journeys.isEmpty()) {
            journeys.remove(0);
        }
        showJourney(from, nextJourneyCallBack);
    }

    private void showJourney(Activity from, NextJourneyCallBack nextJourneyCallBack) {
        JourneyType next = journeys.isEmpty() ? null : JourneyType.get(journeys.get(0));
        if (next == null) {
            JourneyScreenNavigator.onJourneyEnds(from, from, DcsManager.USER_TYPE.EXISTING_USER);
        } else {
            JourneyScreenNavigator.showNextPage(from, from, next, new ArrayList<>(journeys), false);
        }
        if (nextJourneyCallBack != null) {
            nextJourneyCallBack.onNextJourneySuccess();
        }
    }

    public void handleLoadingViewDismissal() {
        if (callBack != null) {
            callBack.dismissDcsLoadingView();
        }
    }
}
