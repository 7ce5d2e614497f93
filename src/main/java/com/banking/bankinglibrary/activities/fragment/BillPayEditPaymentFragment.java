/*
 * Fills the form from the PAYMENT extra. After recreation, the typed fields are kept and only the
 * chosen date is restored from the saved state. It then asks for the payee's business date (1031),
 * whose answer only hides the loading. The date row opens a picker whose choice passes through
 * BillPayUtils.getBusinessDate into paymentDate. Save validates the form, strips the amount to
 * plain digits and sends an edit request, which is kept in editRequest. The 1012 answer is taken
 * only when that request carries an updated payment, returned under PAYMENT with result 205.
 * Everything else goes to handleDefaultMessage.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.AmountEditText;
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;
import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.banking.bankinglibrary.model.request.beans.BillPayBusinessDateInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayEditPaymentInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.BillPayUtils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.Utils;


import base.BankingFragment;

/**
 * Changes what the payment form sets for a scheduled payment ("PAYMENT"): its amount, date and
 * memo, with the form's checks (an amount above zero; a day from the payee's earliest business
 * day, 1031). Saved by the bank (1012), the screen answers 205 with the updated payment.
 */
public class BillPayEditPaymentFragment extends BankingFragment {
    /**
     * Comes from the PAYMENT extra; when it is absent, no field is filled and no business-date
     * request goes out.
     */
    public Payment payment;
    /**
     * Null until the extra's delivery date parses or the user picks a day; validateInput refuses
     * to save while it is null.
     */
    public BusinessDate paymentDate;
    /**
     * Kept after sending so the 1012 answer can read the updated payment from it.
     */
    public BillPayEditPaymentInfoObj editRequest;

    public AmountEditText amountInput;
    public TextView dateText;
    public EditText memoInput;
    public View saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.bill_pay_edit_payment_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        payment = getIntent().getParcelableExtra("PAYMENT");
        amountInput = (AmountEditText) findViewById(R.id.edit_payment_amount_input);
        dateText = (TextView) findViewById(R.id.edit_payment_date_value);
        memoInput = (EditText) findViewById(R.id.edit_payment_memo_input);
        saveButton = findViewById(R.id.edit_payment_save_button);
        findViewById(R.id.edit_payment_date_row).setOnClickListener(dateClickListener);
        saveButton.setOnClickListener(saveClickListener);

        if (payment != null) {
            ((TextView) findViewById(R.id.edit_payment_payee)).setText(payment.getPayeeName());
            // The fields keep what the user typed across recreation; the date is saved with them.
            long savedDate = savedInstanceState != null ? savedInstanceState.getLong("EDIT_PAYMENT_DATE", -1L) : -1L;
            if (savedDate >= 0) {
                setPaymentDate(new BusinessDate(new java.util.Date(savedDate)));
            } else {
                amountInput.setAmount(payment.getAmount());
                memoInput.setText(payment.getMemo());
                // When parseDate gives null, paymentDate stays null and the user must pick a day
                // before saving.
                java.util.Date date = DateFormatUtils.parseDate(payment.getDeliveryDate(), "yyyy-MM-dd");
                if (date != null) {
                    setPaymentDate(new BusinessDate(date));
                }
            }
            // The earliest day the payee can be paid on bounds the date picker.
            sendRequest(new BillPayBusinessDateInfoObj(payment.getPayeeId()), false);
        }
    }

    public final void setPaymentDate(BusinessDate date) {
        paymentDate = date;
        // The label follows the field, so every way a date is set goes through here.
        dateText.setText(date.getDisplayText());
    }

    public View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens at the current date, which may still be null, and its choice
            // becomes a business date before it is stored.
            SessionHelper.pickPaymentDate(requireContext(), paymentDate,
                    chosen -> setPaymentDate(BillPayUtils.getBusinessDate(chosen)));
        }
    };

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateInput()) {
                // Removes dollar signs, commas and whitespace, for example "$1,234.50" becomes
                // "1234.50".
                String amount = amountInput.getText().toString().replaceAll("[$,\\s]", "");
                // The date goes out in the same yyyy-MM-dd form the delivery date was read in.
                editRequest = new BillPayEditPaymentInfoObj(payment.getPaymentId(), amount,
                        DateFormatUtils.formatDate(paymentDate.getDate(), "yyyy-MM-dd"), memoInput.getText().toString());
                sendRequestWithProgress(editRequest);
            }
        }
    };

    /** The payment form's checks: a date, and an amount above zero (said on its field). */
    public final boolean validateInput() {
        if (paymentDate == null) {
            showErrorDialog(Utils.getString(R.string.bill_pay_choose_date), R.string.AlertTitle_Sorry, android.R.string.ok);
            return false;
        }
        // The amount check is left to SessionHelper.checkAmount, and its result is returned as is.
        return SessionHelper.checkAmount(amountInput);
    }

    @Override
    public void onNetworkResponse(Message msg) {
        // The business-date answer needs nothing here beyond clearing the loading.
        if (msg != null && msg.arg1 == NetworkService.SUCCESS && msg.arg2 == 1031) {
            hideLoading();
        } else if (msg != null && msg.arg1 == NetworkService.SUCCESS && msg.arg2 == 1012
                && editRequest != null && editRequest.getUpdatedPayment() != null) {
            dismissProgress();
            // The payee's history is asked for again, with the payment as it now is.
            BillPayCache.invalidatePayments();
            Intent result = new Intent();
            result.putExtra("PAYMENT", editRequest.getUpdatedPayment());
            // Result code 205, with the updated payment under the same PAYMENT key the screen was
            // launched with.
            getActivity().setResult(205, result);
            finish();
        } else {
            handleDefaultMessage(msg);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date is saved; when there is none, nothing is written, and on recreation
        // onActivityCreated refills every field from the payment.
        if (paymentDate != null) {
            outState.putLong("EDIT_PAYMENT_DATE", paymentDate.getTimeInMillis());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without saving.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
