/*
 * Sends the page request when the activity is created and keeps that request object, because the
 * HTML is read back from it once its answer (arg2 1091) arrives. Submit stays disabled until the
 * page is in the web view. The enrol answer (arg2 1096) clears the payee's cached eBills and
 * closes the screen with RESULT_OK. Every other message, failures included, goes to
 * handleDefaultMessage.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.request.beans.BillPayEBillEnrollmentInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.Utils;

import app.binding.EbillEnrollmentWebBinding;
import base.BankingFragment;

/**
 * eBill enrolment for one payee ("PAYEE_ID"): the bank's enrolment page for the payee (1091) shows
 * in the web view; submit enrols the payee (1096) and the screen answers RESULT_OK.
 */
public class BillPayEBillEnrollmentFragment extends BankingFragment {
    /**
     * Read from the launch intent in onActivityCreated; both requests are built with it.
     */
    public String payeeId;
    public EbillEnrollmentWebBinding binding;
    /**
     * Kept because its getPage() holds the enrolment HTML once the 1091 answer has come back.
     */
    public BillPayEBillEnrollmentInfoObj pageRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = EbillEnrollmentWebBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        payeeId = getIntent().getStringExtra("PAYEE_ID");
        binding.submitButton.setText(Utils.getString(R.string.bill_pay_ebill_enroll_submit));
        // Submit waits for the page.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setOnClickListener(submitClickListener);

        pageRequest = new BillPayEBillEnrollmentInfoObj(1091, payeeId);
        sendRequestWithProgress(pageRequest);
    }

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendRequestWithProgress(new BillPayEBillEnrollmentInfoObj(1096, payeeId));
        }
    };

    @Override
    public void onNetworkResponse(Message msg) {
        if (msg != null && msg.arg1 == NetworkService.SUCCESS && msg.arg2 == 1091) {
            hideLoading();
            // With a null base URL and a null history URL, the page is drawn from the string
            // alone, as HTML in UTF-8.
            binding.webView.loadDataWithBaseURL(null, pageRequest.getPage(), "text/html", "UTF-8", null);
            binding.submitButton.setEnabled(true);
        } else if (msg != null && msg.arg1 == NetworkService.SUCCESS && msg.arg2 == 1096) {
            dismissProgress();
            // The payee's eBills are asked for again.
            BillPayCache.clearEBills(payeeId);
            // RESULT_OK lets the caller know the payee is now enrolled.
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        } else {
            handleDefaultMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, without the default handling of the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
