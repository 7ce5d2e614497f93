/*
 * Shows one bill payment's details from the "PAYMENT" parcelable, taken from saved state when
 * present and from the launching intent otherwise. bindPaymentDetails fills labelled rows from a
 * BillPaymentViewModel and hides rows with empty values. It then shows the eBill from BillPayCache
 * or requests it, and reveals the cancel and edit buttons the view model allows. An edit result
 * replaces the payment and rebinds every row. Cancelling asks for confirmation, and a
 * DialogConfirmationEvent from the event bus sends the cancel request. Replies are routed by the
 * code in arg2, and a completed cancel clears cached payments and closes the screen.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.userselect.DialogFactory;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayEditPaymentActivity;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;
import com.banking.bankinglibrary.model.datacontainer.BillPayEBillDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.banking.bankinglibrary.model.request.beans.BillPayGetEBillInfoObj;
import com.banking.bankinglibrary.model.request.beans.CancelPaymentInfoObj;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.BillPayConfigHelper;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

import session.AppSession;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

import locator.ServiceLocator;

public class BillPayPaymentDetailsFragment extends BankingFragment {
    public boolean errorState;
    /**
     * Guards the eBill request so that a rebind while one is outstanding sends nothing new. It is
     * cleared on every network response and saved under "ON_GOING_REQUEST_ID".
     */
    public boolean requestPending;
    /**
     * The payment on screen. An edit result replaces it, it is saved under "PAYMENT", and its bill
     * id must match the cached eBill's.
     */
    public Payment payment;
    /**
     * Rebuilt from payment whenever payment is replaced, and read by every row setter.
     */
    public BillPaymentViewModel viewModel;
    
    /**
     * Three eBill views; requestEBill, showEBill and showEBillError each leave one of them
     * visible.
     */
    public View loadingSpinner;
    public View ebillLayout;
    public View ebillErrorView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        rootView = inflater.inflate(R.layout.bill_pay_payment_details_layout, container, false);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
                
        if (savedInstanceState != null) {
            // The saved copy wins over the intent extra, so a payment replaced by an edit is still
            // shown after recreation.
            payment = savedInstanceState.getParcelable("PAYMENT");
        }
        else {
            Intent intent = getIntent();
            payment = intent.getParcelableExtra("PAYMENT");
        }
        
        // Bound before bindPaymentDetails because loadEBill may show the spinner or the error view
        // straight away.
        loadingSpinner = findViewById(R.id.ebill_loading_spinner);
        ebillLayout = findViewById(R.id.ebill_display_layout);
        ebillErrorView = findViewById(R.id.ebill_error);
                
        // Without a payment no rows are bound, and the layout stays as inflated.
        if (payment != null) {
            errorState = false;
            requestPending = false;
    
            if (savedInstanceState != null) {
                errorState = savedInstanceState.getBoolean("IS_ERROR_STATE", false);
                requestPending = savedInstanceState.getBoolean("ON_GOING_REQUEST_ID", false);
            }
    
            viewModel = new BillPaymentViewModel(payment);
            // Passing the bundle lets loadEBill tell a fresh start from a recreation. On a cache
            // miss, a fresh start may request the eBill, while a recreation shows the eBill error.
            bindPaymentDetails(savedInstanceState);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 205 is handled, the same number used as the request code when the edit
        // screen is launched.
        if (resultCode == 205) {
            Payment updPayment = data.getParcelableExtra("PAYMENT");
            payment = updPayment;
            if (updPayment != null) {
                viewModel = new BillPaymentViewModel(updPayment);
                // A null bundle makes loadEBill treat this as a fresh bind, so an eBill missing
                // from the cache is requested again.
                bindPaymentDetails(null);
            }
        }
    }
    
    public final void bindPaymentDetails(Bundle savedInstanceState) {
        String topLine = buildTopLine();
    
        // The same id is passed twice, so the title view both receives the text and is hidden when
        // the text is empty.
        setRowTextPair(R.id.payee_name, R.id.payee_name, topLine);
        
        // When delivery info is hidden, the delivery-method header and payment-type rows are left
        // untouched rather than filled or hidden.
        if (! viewModel.isDeliveryInfoHidden()) {
            setRowTextPair(R.id.payment_delivery_method_header, R.id.payment_delivery_method_header, viewModel.getDeliveryMethod());
        }
        
        setupPayee();
        
        setLabeledRow(R.id.payment_from_layout, R.string.bill_pay_payment_details_from_label, viewModel.getFromAccount());
        
        setupDeliveredOn();
    
        setLabeledRow(R.id.payment_amount_layout, R.string.bill_pay_payment_details_amount_label, viewModel.getAmount());
    
        setLabeledRow(R.id.payment_confirmation_number_layout, R.string.bill_pay_payment_details_confirmation_number_label, viewModel.getConfirmationNumber());
        
        setLabeledRow(R.id.payment_status_layout, R.string.bill_pay_payment_details_status_label, viewModel.getStatusText());
        
        if (! viewModel.isDeliveryInfoHidden()) {
            setLabeledRow(R.id.payment_type_layout, R.string.bill_pay_payment_details_type_label, viewModel.getPaymentType());
        }
        
        setupCheckAddress();
        
        setupMemo();
    
        loadEBill(savedInstanceState);
        
        setupCancelButton();
        setupEditButton();
    }
    
    /**
     * Returns the payee name alone when there is no account number; otherwise both go into the
     * top-line format string.
     */
    public final String buildTopLine() {
        String topLine;
        
        String payeeName = viewModel.getPayeeName();
        String accountNo = viewModel.getAccountNumber();
        
        if (TextUtils.isEmpty(accountNo)) {
            topLine = payeeName;
        }
        else {
            topLine = Utils.getFormattedString(R.string.bill_pay_payment_details_top_line, payeeName, accountNo);
        }
    
        return topLine;
    }
    
    public final void setupPayee() {
        setLabeledRow(R.id.payment_to_layout, R.string.bill_pay_payment_details_to_label, viewModel.getPayeeName());
        
        String acctNumber = viewModel.getAccountNumber();
        int acctNumberLayout = R.id.payment_account_number;
        setRowTextPair(acctNumberLayout, acctNumberLayout, acctNumber);
    }
    
    /**
     * Chooses the date label. With an empty date the delivered-on default stays and setLabeledRow
     * hides the row. Under the SEND_ON model, a COMPLETED status gives the sent-on label and any
     * other status the send-on label. Under other models, COMPLETED keeps delivered-on and any
     * other status gives deliver-on.
     */
    public final void setupDeliveredOn() {
        int deliverOnStr = R.string.bill_pay_payment_details_delivered_on_label;
        
        String deliveryDate = viewModel.getDeliveryDate();
        if (! TextUtils.isEmpty(deliveryDate)) {
            BillPaymentViewModel.PaymentStatus status = BillPayCache.getPaymentStatus(payment);
            if (BillPayConfiguration.BillPayPaymentModel.SEND_ON == BillPayConfigHelper.getPaymentModel()) {
                if (BillPaymentViewModel.PaymentStatus.COMPLETED == status) {
                    deliverOnStr = R.string.bill_pay_payment_details_sent_on_label;
                }
                else {
                    deliverOnStr = R.string.bill_pay_payment_details_send_on_label;
                }
            }
            else if (BillPaymentViewModel.PaymentStatus.COMPLETED != status) {
                deliverOnStr = R.string.bill_pay_payment_details_deliver_on_label;
            }
        }
    
        setLabeledRow(R.id.payment_deliver_on_layout, deliverOnStr, deliveryDate);
    }
    
    /**
     * Does nothing when the payment has no eBill; otherwise it shows the eBill header and takes
     * the eBill from the cache or a request.
     */
    public final void loadEBill(Bundle savedInstanceState) {
        if (viewModel.hasEBill()) {
            View ebillTitle = findViewById(R.id.ebill_information_layout);
            ebillTitle.setVisibility(View.VISIBLE);

            BillPayEBillDataContainer ebillData = BillPayCache.getEBillData();
            // The cached eBill counts only when its bill id equals the payment's. For example, a
            // cache holding bill "X" for a payment with bill "Y" is a miss.
            if (ebillData == null || (ebillData.getEBill() == null) || (! ebillData.getEBill().getBillId().equals(payment.getBillId())) ) {
                // On a miss, a fresh bind sends a request, while a recreation shows the error view
                // instead of requesting.
                if (savedInstanceState == null) {
                    requestEBill(viewModel.getBillId());
                }
                else {
                    showEBillError();
                }
            }
            else {
                showEBill(ebillData.getEBill());
            }
        }
    }
    
    /**
     * The spinner is shown even when a request is already pending, in which case no second request
     * is sent.
     */
    public final void requestEBill(String billId) {
        loadingSpinner.setVisibility(View.VISIBLE);
        ebillLayout.setVisibility(View.GONE);
        ebillErrorView.setVisibility(View.GONE);

        if (!requestPending) {
            BillPayGetEBillInfoObj infoObject = new BillPayGetEBillInfoObj(billId);
            infoObject.setPriority(1);
            requestPending = true;
            sendRequest(infoObject, true);
        }
    }
    
    public final void showEBill(EBill ebill) {
        // This local view model shadows the payment view model field for the rest of the method.
        BillPayEBillViewModel viewModel = new BillPayEBillViewModel(ebill);

        loadingSpinner.setVisibility(View.GONE);
        ebillLayout.setVisibility(View.VISIBLE);
        ebillErrorView.setVisibility(View.GONE);
    
        setLabeledRow(R.id.ebill_total_layout, R.string.bill_pay_payment_details_total_label, viewModel.getTotal());

        setLabeledRow(R.id.ebil_min_due_layout, R.string.bill_pay_payment_details_min_due_label, viewModel.getMinimumDue());
    
        setLabeledRow(R.id.ebill_due_date_layout, R.string.bill_pay_payment_details_due_date_label, viewModel.getDueDate());

        setLabeledRow(R.id.ebill_date_received_layout, R.string.bill_pay_payment_details_date_received_label, viewModel.getDateReceived());
    }
    
    public final void setupMemo() {
        View memoLayout = findViewById(R.id.payment_memo_layout);
        if (viewModel.hasMemo()) {
            memoLayout.setVisibility(View.VISIBLE);
    
            TextView memoText = (TextView) findViewById(R.id.payment_memo_text);
            setTextWithDescription(memoText, viewModel.getMemo());
        }
        else {
            memoLayout.setVisibility(View.GONE);
        }
    }
    
    public final void setupCheckAddress() {
        // The address block appears only for check payments that carry an address, and each
        // address line is hidden when empty.
        if (BillPayCache.isCheckPayment(payment) && viewModel.hasCheckAddress()) {
            View checkAddressLayout = findViewById(R.id.payment_check_address_layout);
            checkAddressLayout.setVisibility(View.VISIBLE);
    
            setRowText(R.id.payment_check_address_row_one, viewModel.getAddressLineOne());
            setRowText(R.id.payment_check_address_row_two, viewModel.getAddressLineTwo());
            setRowText(R.id.payment_check_address_row_location, viewModel.getAddressLocation());
            setRowText(R.id.payment_check_address_row_country, viewModel.getAddressCountry());
        }
    }
    
    public final void setupCancelButton() {
        if (viewModel.isCancelable()) {
            View cancelBtn = findViewById(R.id.bill_pay_details_cancel_button);
            if (cancelBtn != null) {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(cancelClickListener);
            }
        }
    }
    
    public final void setupEditButton() {
        if (viewModel.isEditable()) {
            View editBtn = findViewById(R.id.edit_payment_btn);
            editBtn.setBackgroundTintList(ColorConfig.toColorStateList(ThemeColors.getPrimaryColor()));
            editBtn.setVisibility(View.VISIBLE);
            editBtn.setOnClickListener(editClickListener);
        }
    }
    
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCancelDialog();
        }
    };
    
    /**
     * Launches the edit screen with the current payment and request code 205; the result returns
     * through onActivityResult.
     */
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent editIntent = new Intent(getApplicationContext(), BillPayEditPaymentActivity.class);
            editIntent.putExtra("PAYMENT", payment);
            startActivityForResult(editIntent, 205);
        }
    };
    
    public final void showEBillError() {
        loadingSpinner.setVisibility(View.GONE);
        ebillLayout.setVisibility(View.GONE);
        ebillErrorView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Builds a yes/no confirmation dialog carrying a new DialogConfirmationEvent. The cancel
     * itself is sent only from onConfirmationEvent.
     */
    public final void showCancelDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    
        String title = Utils.getString(R.string.bill_pay_cancel_confirmation_title);
        String confirmation = Utils.getString(R.string.bill_pay_cancel_confirmation);
        String affirmText = Utils.getString(R.string.AlertButton_Yes);
        DialogConfirmationEvent dialogEvent = new DialogConfirmationEvent();
        String negText = Utils.getString(R.string.AlertButton_No);
    
        DialogFactory dialog = DialogFactory.createConfirmationDialog(title, confirmation, affirmText,
                dialogEvent, negText, null);
        dialog.show(fragmentManager, getClass().getName());
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    
        outState.putParcelable("PAYMENT", payment);
        outState.putBoolean("IS_ERROR_STATE", errorState);
        outState.putBoolean("ON_GOING_REQUEST_ID", requestPending);
    }
    
    @Override
    public void onNetworkError(Message msg) {
        // Progress is dismissed first because the cancel request is sent with a progress
        // indicator.
        dismissProgress();
        
        ErrorDataContainer errorDataContainer = AppSession.getInstance().getErrorData(msg.arg2);
        ErrorHandler errorHandler = ServiceLocator.get(ErrorHandler.class);
        NetworkEventListener.Status eventStatus = NetworkEventListener.Status.fromCode(msg.arg1);
        ErrorStatus errorStatus = errorHandler.getErrorStatus(eventStatus, errorDataContainer);
        
        if (ErrorStatus.Action.SESSION_TIMEOUT == errorStatus.getAction()) {
            // A session timeout goes to the base class without any dialog.
            handleSessionTimeout(2);
        }
        else {
            // A failed eBill request, code 1076 in arg2, shows the inline eBill error rather than
            // a dialog; any other failure shows an ErrorDialog.
            if (1076 == msg.arg2) {
                showEBillError();
            }
            else {
                ErrorDialog.newInstance(errorStatus, null).show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
            }
        }
    }
    
    @Override
    public void onNetworkResponse(Message msg) {
        // Cleared before routing so that a later bind can request the eBill again.
        requestPending = false;
    
        // When arg1 is 2002 the reply is routed by the code in arg2, and codes other than 1076 and
        // 1011 are ignored. Any other arg1 goes to the base class.
        if (msg.arg1 == 2002) {
            switch (msg.arg2) {
                // eBill request
                case 1076 : {
                    BillPayEBillDataContainer ebillData = BillPayCache.getEBillData();
    
                    boolean handled = false;
                    if (ebillData != null && (ebillData.getEBill() != null)) {
                        // The reply counts only when the cached eBill belongs to this payment.
                        // Otherwise onNetworkError runs with the same message, and its arg2 of
                        // 1076 leads to the inline eBill error.
                        if (TextUtils.equals(payment.getBillId(), ebillData.getEBill().getBillId())) {
                            handled = true;
                            showEBill(ebillData.getEBill());
                        }
                    }
    
                    if (! handled) {
                        onNetworkError(msg);
                    }
    
                    break;
                }
    
                // cancel payment request
                case 1011: {
                    dismissProgress();
                    // After a cancel, cached payments are dropped, and cached eBills too when this
                    // payment had one, so other screens reload them before the screen closes.
                    markDataChanged();
    
                    BillPayCache.invalidatePayments();
    
                    if (viewModel.hasEBill()) {
                        BillPayCache.invalidateEBills();
                    }
    
                    finish();
    
                    break;
                }
            }
        }
        else {
            super.onNetworkResponse(msg);
        }
    }
    
    /**
     * The content description mirrors the text so screen readers announce the same value.
     */
    private void setTextWithDescription(TextView view, String text) {
        view.setText(text);
        view.setContentDescription(text);
    }
    
    public final void setRowText(int rowLayoutId, String value) {
        TextView text = (TextView) findViewById(rowLayoutId);
        if (!TextUtils.isEmpty(value)) {
            setTextWithDescription(text, value);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }
    
    // Sets the text of one view and toggles the visibility of another
    public final void setRowTextPair(int rowLayoutId, int tvWidgetId, String value) {
        // Only the first view gets text, and the second only has its visibility changed. An empty
        // value leaves any earlier text in place.
        TextView text = (TextView) findViewById(rowLayoutId);
        View twinView = findViewById(tvWidgetId);
        
        if (!TextUtils.isEmpty(value)) {
            setTextWithDescription(text, value);
            twinView.setVisibility(View.VISIBLE);
        }
        else {
            twinView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills a row's bpd_row_label and bpd_row_value children and shows it, or hides the row for an
     * empty value. A row missing from the layout is skipped.
     */
    public final void setLabeledRow(int rowLayoutId, int labelStringId, String value) {
        View row = findViewById(rowLayoutId);
        if (row != null) {
            if (!TextUtils.isEmpty(value)) {
                row.setVisibility(View.VISIBLE);
                
                TextView label = row.findViewById(R.id.bpd_row_label);
                TextView valueView = row.findViewById(R.id.bpd_row_value);
                
                setTextWithDescription(label, Utils.getString(labelStringId));
                setTextWithDescription(valueView, value);
            } else {
                row.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Sent with progress, which onNetworkResponse or onNetworkError later dismisses.
     */
    private void cancelPayment() {
        CancelPaymentInfoObj paymentInfo = new CancelPaymentInfoObj();
        paymentInfo.setPayment(viewModel.getPayment());
        sendRequestWithProgress(paymentInfo);
    }
    
    /**
     * Any DialogConfirmationEvent received while registered on the bus cancels this payment.
     */
    @Subscribe
    public void onConfirmationEvent(DialogConfirmationEvent confirmationEvent) {
        cancelPayment();
    }
    
    /**
     * Adds the left slide transition to every close, both from the back key and after a cancel.
     */
    @Override
    public void finish() {
        super.finish();
        
        getActivity().overridePendingTransition(R.anim.activity_left_slide_out, R.anim.activity_left_slide_in);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle back-hardware key
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back goes through the overridden finish, so the slide animation is applied, and
            // returns false.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onStart() {
        Utils.getEventBus().register(this);
        super.onStart();
    }
    
    @Override
    public void onStop() {
        Utils.getEventBus().unregister(this);
        super.onStop();
    }
}
