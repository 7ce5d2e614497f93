/*
 * Both requests start from the application reference parameters that BuildRequestUtil builds for
 * the activity, add the product data, and post through the shared DcsManager. The answer comes
 * back to an anonymous listener that forwards it to the view listener. On a network or HTTP error,
 * the loading view is dismissed and the error goes to handleDcsError with false as its last
 * argument.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardSelectionViewListener;

import java.util.List;
import java.util.Map;

/**
 * Sends the requests of the product step: the cards offered, and the card the user chose.
 */
public class CardSelectionViewController extends JourneyBaseController {

    private final CardSelectionViewListener viewListener;

    public CardSelectionViewController(Activity activity, CardSelectionViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
    }

    /**
     * Asks for the products with the given ids.
     */
    public void requestCardList(List productIds) {
        Map params = BuildRequestUtil.getApplicationReferenceIdParams(activity);
        params.put("productIds", productIds);
        DcsManager.getInstance().post(activity, ProductListResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                // Unlike selectCard, this path does not check the answer's status and does not
                // dismiss the loading view.
                viewListener.onProductListSuccess((ProductListResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                viewListener.dismissLoadingView();
                viewListener.handleDcsError(activity, errorType, message, false);
            }
        });
    }

    /**
     * Sends the chosen product id under productId; success needs the answer's status code to be 0,
     * as ResponseStatusHandler checks.
     */
    public void selectCard(String selectedCardId) {
        Map params = BuildRequestUtil.getApplicationReferenceIdParams(activity);
        params.put("productId", selectedCardId);
        DcsManager.getInstance().post(activity, BaseDcsResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                BaseDcsResponse selectResponse = (BaseDcsResponse) response;
                if (ResponseStatusHandler.isSuccess(selectResponse)) {
                    viewListener.onSelectCardSuccess(selectResponse);
                } else {
                    // An answer that arrives but reports a failure, or is null, shows a toast with
                    // ErrorHandler's user message instead of the error handling used for failed
                    // requests.
                    viewListener.dismissLoadingView();
                    viewListener.showToastMessage(ErrorHandler.getUserMessage(selectResponse));
                }
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                viewListener.dismissLoadingView();
                viewListener.handleDcsError(activity, errorType, message, false);
            }
        });
    }
}
