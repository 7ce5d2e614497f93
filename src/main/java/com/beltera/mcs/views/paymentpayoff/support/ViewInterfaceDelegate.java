package com.beltera.mcs.views.paymentpayoff.support;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

/**
 * A workflow screen as its controller drives it: a blocking loading dialog while a request runs,
 * besides the card screens' usual callbacks.
 */
public interface ViewInterfaceDelegate extends UserInterfaceDelegate {

    void showBlockingLoadingDialog();

    void hideBlockingLoadingDialog();

    /** Goes on to another screen with what the workflow handed over; a screen that does so overrides it. */
    default void navigateToOtherView(Object viewData) {
    }
}
