package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What the resume menu shows of an application in progress; a new application's reference id comes to its DcsServicesCallBack.
 */
public interface ResumeMenuViewListener extends DcsServicesCallBack {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

}
