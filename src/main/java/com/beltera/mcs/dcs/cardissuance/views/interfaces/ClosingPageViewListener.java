/*
 * Declares the callbacks through which closing page work drives the journey completion screen:
 * showing and dismissing a loading view, reporting an error or a toast, and delivering the closing
 * page response.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

/**
 * What the journey completion screen shows of the closing page.
 */
public interface ClosingPageViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    /**
     * Delivers the closing page data for the screen to render.
     */
    void onClosingPageSuccess(ClosingPageResponse response);
}
