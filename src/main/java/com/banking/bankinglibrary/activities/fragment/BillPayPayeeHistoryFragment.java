/*
 * Shows one payee's past bill payments, reading the payee id and header name from the launching
 * intent's "PAYEE_ID" and "PAYEE_DISPLAY_NAME" extras. On creation it reuses history already in
 * BillPayCache when that history belongs to the same payee. Otherwise it sends a history request
 * and shows a loading panel until onNetworkResponse reads the refreshed cache. loadHistory,
 * showHistory and showErrorState each make one of four panels (loading, empty, list, error)
 * visible, so bindViews must have filled those fields first. The errorState and requestPending
 * flags survive recreation through the saved-state bundle, and a PaymentDetailsRequestEvent from
 * the event bus opens the details screen for the cached payment with that id.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayPaymentDetailsActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeHistoryDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeePaymentHistoryInfoObj;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

import adapters.PaymentHistoryAdapter;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

import busevents.PaymentDetailsRequestEvent;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import session.AppSession;

import tracking.Analytics2;

public class BillPayPayeeHistoryFragment extends BankingFragment {
    /**
     * Taken from the "PAYEE_ID" extra and empty when absent. An empty id puts the screen straight
     * into the error state, and a non-empty one must equal the cached history's payee id before
     * that history is shown.
     */
    public String payeeId;
    /**
     * True while the error layout is shown. showErrorState sets it and the retry listener clears
     * it. It is saved under "IS_ERROR_STATE" so a recreated fragment goes back to the error layout
     * instead of loading.
     */
    public boolean errorState;
    /**
     * Stops loadHistory from sending a second request; it is set just before sending and cleared
     * on every network response. It is saved under "ON_GOING_REQUEST_ID", so if it comes back true
     * and the cache misses, loadHistory shows the loading panel without sending again.
     */
    public boolean requestPending;
    
    /**
     * The show methods make one of these four panels visible at a time; all four are looked up in
     * bindViews.
     */
    public View historyLayout;
    public View noHistoryLayout;
    public View loadingPanel;
    public View errorLayout;
    public RecyclerView historyList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        rootView = inflater.inflate(R.layout.bill_pay_payee_history_layout, container, false);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The panel fields must be bound before the branches below, since loadHistory, showHistory
        // and showErrorState all set their visibility.
        bindViews();
        
        Analytics2.trackState(IfsAppState.TRACK_PAYEE_PAYMENT_HISTORY);
        
        Intent rcvdIntent = getIntent();
    
        setHeaderText(rcvdIntent.getExtras().getString("PAYEE_DISPLAY_NAME", ""));
        payeeId = rcvdIntent.getExtras().getString("PAYEE_ID", "");
        
        // Saved flags are read only for a non-empty payee id; an empty id skips them and forces
        // errorState to true.
        if (! TextUtils.isEmpty(payeeId)) {
            errorState = false;
            requestPending = false;
            
            if (savedInstanceState != null) {
                errorState = savedInstanceState.getBoolean("IS_ERROR_STATE", false);
                requestPending = savedInstanceState.getBoolean("ON_GOING_REQUEST_ID", false);
            }
        }
        else {
            errorState = true;
        }
    
        if (!errorState) {
            BillPayPayeeHistoryDataContainer historyData = BillPayCache.getPayeeHistory();
            // Cached history is used only when it belongs to this payee. For example, a cache
            // holding payee "A" while this screen is for "B" falls through to loadHistory.
            if (historyData != null && payeeId.equals(historyData.getPayeeId())) {
                // A cache hit means no request is treated as outstanding, so a restored true flag
                // is dropped.
                requestPending = false;
                showHistory(toViewModels(historyData));
            }
            else {
                loadHistory(payeeId);
            }
        }
        else {
            showErrorState();
        }
    }
    
    /**
     * Hides the header view, rather than showing an empty title, when the display name is missing.
     */
    public final void setHeaderText(String hdrText) {
        TextView hdrTextView = (TextView) findViewById(R.id.bill_pay_payee_header_text);
        if (! TextUtils.isEmpty(hdrText)) {
            hdrTextView.setText(hdrText);
        }
        else {
            hdrTextView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Wraps each cached Payment in a BillPaymentViewModel in list order. A null container yields
     * an empty list, which showHistory renders as the no-history panel.
     */
    public final List<BillPaymentViewModel> toViewModels(BillPayPayeeHistoryDataContainer historyData) {
        List<BillPaymentViewModel> models;
        if (historyData != null) {
            models = new ArrayList<>(historyData.getPaymentList().size());
            
            for (Payment payment : historyData.getPaymentList()) {
                models.add(new BillPaymentViewModel(payment));
            }
        }
        else {
            models = new ArrayList<>();
        }
        
        return models;
    }
    
    public final void loadHistory(String payeeId) {
        // With a request already outstanding nothing is sent, but the loading panel is still shown
        // below.
        if (! requestPending) {
            BillPayPayeePaymentHistoryInfoObj infoObj = new BillPayPayeePaymentHistoryInfoObj();
            infoObj.setPriority(1);
            infoObj.setPayeeId(payeeId);
            
            requestPending = true;
            sendRequest(infoObj, true);
        }
        
        // After the branch above this is always true, so every call ends with only the loading
        // panel visible.
        if (requestPending) {
            loadingPanel.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Retries only when a payee id exists; with an empty id the tap leaves the error layout as it
     * is.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (! TextUtils.isEmpty(payeeId)) {
                // Cleared before loading so that a state save during the new request does not
                // restore the error layout.
                errorState = false;
                loadHistory(payeeId);
            }
        }
    };
    
    /**
     * Besides caching the panel views, sets the fixed empty-state and error-state texts and
     * attaches the retry listener to the try-again icon.
     */
    public final void bindViews() {
        historyLayout = findViewById(R.id.history_layout);
        noHistoryLayout = findViewById(R.id.no_payee_history_layout);
        loadingPanel = findViewById(R.id.payee_history_loading_panel);
        errorLayout = findViewById(R.id.payee_history_error_layout);
        historyList = (RecyclerView) findViewById(R.id.history_list);
    
        TextView zeroStateText = (TextView) findViewById(R.id.bill_pay_zero_state_text);
        zeroStateText.setText(Utils.getString(R.string.bill_pay_no_payment_history));
    
        TextView errorStateText = (TextView) findViewById(R.id.bill_pay_error_state_text);
        errorStateText.setText(Utils.getString(R.string.bill_pay_payment_history_load_error));
    
        findViewById(R.id.bill_pay_try_again_icon).setOnClickListener(retryClickListener);
    }
    
    public final void showHistory(List<BillPaymentViewModel> historyModels) {
        // All four panels are hidden first so that only the one chosen below stays visible.
        loadingPanel.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    
        if (historyModels.isEmpty()) {
            noHistoryLayout.setVisibility(View.VISIBLE);
        }
        else {
            historyLayout.setVisibility(View.VISIBLE);
            
            // Each call installs a fresh adapter and layout manager built from the given models.
            PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(getActivity(), historyModels);
            historyList.setAdapter(adapter);
    
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            historyList.setLayoutManager(layoutManager);
    
            DividerItemDecoration itemDecoration = new DividerItemDecoration(historyList.getContext(), layoutManager.getOrientation());
            historyList.addItemDecoration(itemDecoration);
        }
    }
    
    public final void showErrorState() {
        loadingPanel.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        
        errorState = true;
    }
    
    /**
     * Delivered only while the fragment is registered on the bus, between onStart and onStop. An
     * empty payment id is ignored.
     */
    @Subscribe
    public void onPaymentDetailsRequest(PaymentDetailsRequestEvent paymentDetailsReq) {
        String paymentId = paymentDetailsReq.getPaymentId();
        if (! TextUtils.isEmpty(paymentId)) {
            Analytics2.trackState(IfsAppState.TRACK_PAYEE_PAYMENT_HISTORY_DETAILS);
        
            BillPayPayeeHistoryDataContainer historyModel = BillPayCache.getPayeeHistory();
            // The payment is looked up by id in the cached history; without cached history no
            // details screen is started.
            if (historyModel != null) {
                Payment payment = historyModel.findPaymentById(paymentId);
            
                Intent detailsIntent = new Intent(getActivity(), BillPayPaymentDetailsActivity.class);
                detailsIntent.putExtra("PAYMENT", payment);
                startActivity(detailsIntent);
            }
        
            getActivity().overridePendingTransition(R.anim.activity_right_slide_in, R.anim.activity_right_slide_out);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle back-hardware key
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the screen itself and returns false instead of passing the key to the
            // base class.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onNetworkResponse(Message msg) {
        // Cleared first so that any outcome, errors included, lets the retry listener send a new
        // request.
        requestPending = false;
        
        // When arg1 is 2002 the refreshed cache is read; any other code goes to the base class.
        if (msg.arg1 == 2002) {
            BillPayPayeeHistoryDataContainer paymentHistory = BillPayCache.getPayeeHistory();
    
            // A missing cache, or one holding another payee's history, is handled as a network
            // error, which leads to the error layout.
            if (paymentHistory != null && payeeId.equals(paymentHistory.getPayeeId())) {
                showHistory(toViewModels(paymentHistory));
            }
            else {
                onNetworkError(msg);
            }
        }
        else {
            super.onNetworkResponse(msg);
        }
    }
    
    @Override
    public void onNetworkError(Message msg) {
        // Error data is looked up by the code in arg2, and the code in arg1 becomes a Status. The
        // ErrorHandler combines the two into one ErrorStatus.
        ErrorDataContainer errorDataContainer = AppSession.getInstance().getErrorData(msg.arg2);
        ErrorHandler errorHandler = ServiceLocator.get(ErrorHandler.class);
        
        NetworkEventListener.Status eventStatus = NetworkEventListener.Status.fromCode(msg.arg1);
        
        ErrorStatus errorStatus = errorHandler.getErrorStatus(eventStatus, errorDataContainer);
        
        if (ErrorStatus.Action.SESSION_TIMEOUT == errorStatus.getAction()) {
            // A session timeout is handed to the base class, and neither the error layout nor a
            // dialog is shown.
            handleSessionTimeout(2);
        }
        else {
            showErrorState();
    
            boolean showDialog = true;
            
            // The dialog is skipped only when error data exists and arg2 is 1075; in every other
            // case an ErrorDialog joins the error layout.
            if (null != errorDataContainer) {
                switch(msg.arg2) {
                    case 1075: {
                        showDialog = false;
                        
                        break;
                    }
                }
            }
            
            if (showDialog) {
                ErrorDialog.newInstance(errorStatus, null).show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onActivityCreated.
        outState.putBoolean("IS_ERROR_STATE", errorState);
        outState.putBoolean("ON_GOING_REQUEST_ID", requestPending);
    }
    
    @Override
    public void onStart() {
        // Registering before super.onStart and unregistering in onStop limits event delivery to
        // the started period.
        Utils.getEventBus().register(this);
        super.onStart();
    }
    
    @Override
    public void onStop() {
        Utils.getEventBus().unregister(this);
        super.onStop();
    }
}
