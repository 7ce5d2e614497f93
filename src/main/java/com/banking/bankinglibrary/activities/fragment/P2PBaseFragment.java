package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentStatusEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.p2p.P2POOBErrorNotificationEnum;
import com.banking.bankinglibrary.p2p.P2POOBNotificationEnum;

import base.BankingFragment;
import session.AppSession;

/**
 * The base of the screens P2PActivity hosts. The activity tells the screen on top how its
 * requests ended (by request id, with the request's arguments) and how an out-of-band check of a
 * payment ended; the screens take these under several names, each handing on to the next, so a
 * screen overrides whichever it names. The P2P data the activity loaded is read from AppSession.
 */
public abstract class P2PBaseFragment extends BankingFragment {

    /** The state of the screen's panels; screens with several set it. */
    public int screenState;

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public LayoutInflater wrapInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    public LayoutInflater cloneInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    public P2PActivity getP2PActivity() {
        return (P2PActivity) getActivity();
    }

    /** Selects the host's tab of the index. */
    public void selectTab(int index) {
        if (getActivity() instanceof P2PActivity) {
            getP2PActivity().selectTab(index);
        }
    }

    /** Returns true when the screen dealt with back itself. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    /** The bank's P2P settings (support number, limits), or null before they are loaded. */
    public P2PFIDataContainer getFiData() {
        return (P2PFIDataContainer) AppSession.getInstance().getData(P2PFIDataContainer.class.getName());
    }

    public P2PFIDataContainer getFIData() {
        return getFiData();
    }

    public P2PFIDataContainer getP2PContainer() {
        return getFiData();
    }

    /** The user's payments, or null before they are loaded. */
    public P2PPaymentsDataContainer getPaymentsData() {
        return (P2PPaymentsDataContainer) AppSession.getInstance().getData(P2PPaymentsDataContainer.class.getName());
    }

    /** The payments the user sent that are on hold: each needs the user's attention. */
    public int getToDoCount() {
        int count = 0;
        P2PPaymentsDataContainer payments = getPaymentsData();
        if (payments != null) {
            for (P2PPaymentDataContainer payment : payments.getPayments()) {
                if (payment.getPaymentType() == P2PPaymentTypeEnum.SENDER && payment.getStatus() == P2PPaymentStatusEnum.ON_HOLD) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The request of the id succeeded (success is true); the bundle holds the request's arguments
     * under "p2p_key_request_bundle".
     */
    public void onRequestSuccess(int requestId, Bundle args, boolean success) {
        onServiceSuccess(requestId, args, success);
    }

    public void onServiceSuccess(int requestId, Bundle args, boolean success) {
        onReceivedMessage(requestId, args, success);
    }

    public void onReceivedMessage(int requestId, Bundle args, boolean success) {
    }

    /**
     * The request of the id failed (the server's error is in AppSession under the id); the
     * bundle holds the request's arguments under "p2p_key_request_bundle".
     */
    public void onRequestError(int requestId, Bundle bundle, int errorCode) {
        onServiceError(requestId, bundle, errorCode);
    }

    public void onServiceError(int requestId, Bundle bundle, int errorCode) {
        onErrorReceive(requestId, bundle, errorCode);
    }

    public void onErrorReceive(int requestId, Bundle bundle, int errorCode) {
    }

    /** The out-of-band check of a payment ended; returns true when the screen dealt with it. */
    public boolean onOOBNotification(P2POOBNotificationEnum notification, Intent intent) {
        return onOobNotificationReceived(notification, intent);
    }

    public boolean onOobNotificationReceived(P2POOBNotificationEnum notification, Intent intent) {
        return false;
    }

    /** The out-of-band check of a payment could not be made. */
    public boolean onOOBErrorNotification(P2POOBErrorNotificationEnum error, Intent intent) {
        return onOobErrorReceived(error, intent);
    }

    public boolean onOobErrorReceived(P2POOBErrorNotificationEnum error, Intent intent) {
        return false;
    }

    /** The user left the out-of-band check. */
    public void onOOBCancelled() {
    }
}
