package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

import session.AppSession;

/**
 * Bill pay: the payment form (BillPayFragment, from the layout). The screens it opens report back
 * here, and the activity hands their news on to the form's listeners: a payee changed or added,
 * a dialog to ready.
 */
public class BillPayActivity extends IFSActivityController {

    /** Told when a payee was edited or added on another screen. */
    public interface PayeeListener {
        void onPayeeChanged(String payeeId, String payeeAccountNumber);

        void onPayeeAdded(String payeeId, String payeeAccountNumber);
    }

    /** Told when a dialog of the activity is about to show. */
    public interface DialogListener {
        void onPrepareDialog(int dialogId, android.app.Dialog dialog);
    }

    private PayeeListener payeeListener;
    private DialogListener dialogListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        actionBar.setDisplayHomeAsUpEnabled(!supportsBack);
        actionBar.setTitle(R.string.bill_pay_title);
        inflateWithFragmentIds(R.layout.bill_pay_activity, new int[] {R.id.fragment_bill_pay});
    }

    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
        if (AppSession.getInstance().isBmaUser()) {
            return StaticNavigationItem.BMA_BILL_PAY;
        }
        return StaticNavigationItem.BILLPAY;
    }

    public void setPayeeListener(PayeeListener listener) {
        payeeListener = listener;
    }

    public void removePayeeListener() {
        payeeListener = null;
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    public void removeDialogListener() {
        dialogListener = null;
    }

    public PayeeListener getPayeeListener() {
        return payeeListener;
    }

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    /**
     * The bill pay terms (DISCLOSURES_REQUEST) come back accepted or not.
     * The eBill screen (opened for a payee with 109) comes back to pay its bill (112) or with the
     * payee's eBills stopped (107): the form takes the payee again as it now is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The terms the form asked for: accepted, the form loads; else there is no bill pay.
        if (requestCode == com.banking.bankinglibrary.activities.fragment.SessionHelper.DISCLOSURES_REQUEST) {
            androidx.fragment.app.Fragment form = getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
            if (resultCode == RESULT_OK && form instanceof com.banking.bankinglibrary.activities.fragment.SessionHelper) {
                ((com.banking.bankinglibrary.activities.fragment.SessionHelper) form).loadInitialData();
            } else {
                finish();
            }
            return;
        }
        if (requestCode == 109 && (resultCode == 112 || resultCode == 107) && data != null
                && data.getStringExtra("payeeId") != null && payeeListener != null) {
            payeeListener.onPayeeChanged(data.getStringExtra("payeeId"), null);
        }
    }
}
