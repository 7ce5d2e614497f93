/*
 * Fetches the closing page of the card issuance journey for a page id and hands the answer to the
 * screen's listener. requestClosingPage posts one request through the DcsManager singleton for the
 * activity kept by the base controller. A response goes straight to the listener. A failure first
 * removes the loading view and then goes to the shared error handler.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ClosingPageViewListener;

import java.util.Collections;

/**
 * Asks the server for the texts of the journey's closing page.
 */
public class ClosingPageViewController extends JourneyBaseController {

    private final ClosingPageViewListener viewListener;

    public ClosingPageViewController(Activity activity, ClosingPageViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
    }

    /**
     * The body is a one-entry map, such as {"pageId": 7}. No ResponseStatusHandler check is made
     * here, so any response that arrives is cast to ClosingPageResponse and handed over.
     */
    public void requestClosingPage(int pageId) {
        DcsManager.getInstance().post(activity, ClosingPageResponse.class,
                Collections.singletonMap("pageId", pageId), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        viewListener.onClosingPageSuccess((ClosingPageResponse) response);
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        // This method never shows a loading view, yet the error path dismisses
                        // one; on success, dismissing it is left to the listener.
                        viewListener.dismissLoadingView();
                        viewListener.handleDcsError(activity, errorType, message, false);
                    }
                });
    }
}
