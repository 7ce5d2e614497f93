/*
 * Runs the bill pay screen: it picks up payee selection, detects an eBill to pay, shows an unpaid
 * eBills banner and list, offers standard, expedited and overnight check delivery through a bottom
 * sheet, and then confirms and submits the payment. Server replies come back through onResponse
 * and onError, keyed by the request code in arg2, and each one moves the screen to its next step.
 * The delivery choice lives in four strings (sendOnDate, deliverByDate, feeAmount,
 * deliveryMethodType) and two request flags, all saved and restored across recreation. onAttach
 * registers listeners, onActivityCreated builds views before restoring or loading, and onResume
 * refreshes the banner.
 */
package com.banking.bankinglibrary.activities.fragment;

import adapters.FeeSelectionDialog;
import adapters.UnpaidBillsAdapter;
import options.FeeSelection;
import payments.OptionBuilder;
import payments.PayeeItems.PayeeItem;
import payments.UnpaidBillsState;
import session.AppSession;
import theme.ThemeColors;
import tracking.Analytics2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.BillPayConfirmationActivity;
import com.banking.bankinglibrary.activities.BillPayExpeditedCheckPaymentAddressActivity;
import com.banking.bankinglibrary.activities.BillPayManageEBillActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.billpay.PaymentDeliveryMethod;
import com.banking.bankinglibrary.components.BannerLayout;
import com.banking.bankinglibrary.components.BridgeError;
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;
import com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;
import com.banking.bankinglibrary.model.datacontainer.EBillsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.BillQuery;
import com.banking.bankinglibrary.model.datacontainer.billpay.StandardPaymentOption;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayBaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayEBillInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayExpeditedOptionsInfoObj;
import com.banking.bankinglibrary.model.request.beans.SchedulePaymentInfoObj;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.BillPayUtils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Overrides many SessionHelper hooks and also receives payee and dialog callbacks from a
 * BillPayActivity host.
 */
public class BillPayFragment extends SessionHelper
        implements BillPayActivity.PayeeListener, BillPayActivity.DialogListener {

    /**
     * Built from the cached unpaid bills when the fragment is constructed, and rebuilt from the
     * cache when the 1085 response arrives; the banner and the eBill lookup both read it.
     */
    public UnpaidBillsState unpaidBillsState = new UnpaidBillsState(BillPayCache.getUnpaidBills());

    /**
     * Set when the 1085 request is queued and cleared on its response or error, so a request
     * already in flight is never queued again; it is saved in the bundle so this also holds after
     * recreation.
     */
    public boolean unpaidBillsRequested;

    public final String unpaidBillsRequestStateKey = "UNPAID_BILLS_REQUEST_STATE";
    /**
     * Same guard for the 1079 eBill status request; onResponse clears it when the 1079 reply
     * arrives.
     */
    public boolean eBillRequested;

    public final String eBillRequestStateKey = "EBILL_REQUEST_STATE";

    /**
     * feesLabel and currencyOption are shown together with feeText when a non-empty fee is
     * applied, and hidden by resetPaymentDetails and setBusinessDate.
     */
    public TextView feesLabel;

    public ImageView currencyOption;

    public BannerLayout bannerLayout;

    /**
     * Shows the keyboard for the amount field on devices without the window insets controller.
     */
    public FocusHandler focusHandler;

    /**
     * Defers showing the keyboard by one pass through this handler's message queue, after
     * requestFocus has taken effect. The no-argument Handler constructor binds to the Looper of
     * the creating thread. The view is held weakly, so a pending message does not keep a removed
     * view alive.
     */
    public static class FocusHandler extends Handler {
        public WeakReference<View> focusedView;

        /**
         * Focus is requested at once and message 101 is queued; a null view is ignored, and no
         * message is sent for it.
         */
        public void requestFocusDelayed(View targetView) {
            if (targetView != null) {
                focusedView = new WeakReference<>(targetView);
                targetView.requestFocus();
                Message msg = new Message();
                msg.what = 101;
                this.sendMessage(msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 101 is handled. The reference is dropped after the keyboard is shown,
            // so a second message does nothing; if the view was collected in the meantime, nothing
            // happens.
            if (101 == msg.what) {
                View targetView = (focusedView != null) ? focusedView.get() : null;
                if ((targetView != null)) {
                    Utils.showKeyboard(targetView);
                    focusedView = null;
                }
            }
        }
    }

    /**
     * Wraps the parent's listener for the same request code, so the parent's selection handling
     * runs before the amount is prefilled here.
     */
    @Override
    public AdapterView.OnItemClickListener getItemClickListener(final int requestCode) {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int id, long l) {
                AdapterView.OnItemClickListener wrappedListener = BillPayFragment.super.getItemClickListener(requestCode);
                wrappedListener.onItemClick(adapterView, view, id, l);

                // Only request code 1002 goes on to the amount handling; the position passed as id
                // is used to look up the PayeeItem.
                if (requestCode == 1002) {
                    handleAmountInput(getPayeeItem(id));
                }
            }
        };

        return listener;
    }

    @Override
    public View.OnClickListener getDateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fee sheet replaces the parent's date behavior only when expedited payment is
                // enabled and the cache currently holds expedited options.
                if (BillPayCache.isExpeditedPaymentEnabled() && BillPayCache.hasExpeditedOptions()) {
                    showFeeOptions();
                } else {
                    BillPayFragment.super.getDateClickListener().onClick(view);
                }
            }
        };
    }

    @Override
    public DialogInterface.OnClickListener getConfirmClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation dialog is dismissed before submitting, so the request's own
                // dialog handling starts from a closed dialog.
                dismissDialog();
                submitPaymentRequest();
            }
        };
    }

    /**
     * A PayeeItem with a number reveals the amount field (marking amountShown) and fills it in.
     * Without a number, the field gets focus and the keyboard is raised so the user can type an
     * amount. On API 30 (R) and above this goes through the WindowInsetsController; older devices
     * use the lazily created FocusHandler, which is reused on later calls.
     */
    public final void handleAmountInput(PayeeItem item) {
        String number = item.getNumber();
        if (!TextUtils.isEmpty(number)) {
            if (amountInput.getVisibility() != View.VISIBLE) {
                amountInput.setVisibility(View.VISIBLE);
                amountShown = true;
            }
            amountInput.setAmount(number);
        } else {
            amountInput.requestFocus();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                amountInput.getWindowInsetsController().show(WindowInsets.Type.ime());
            } else {
                if (focusHandler == null) {
                    focusHandler = new FocusHandler();
                }
                focusHandler.requestFocusDelayed(amountInput);
            }
        }
    }

    @Override
    public void initViews(View view) {
        // super.initViews runs first because the views used later here, such as amountInput, are
        // set up there.
        super.initViews(view);

        View payBtn = view.findViewById(R.id.bill_pay_button);
        payBtn.setVisibility(View.VISIBLE);
        payBtn.setOnClickListener(payButtonListener);

        feesLabel = (TextView) view.findViewById(R.id.bill_pay_delivery_payment_fees_label);

        currencyOption = (ImageView) view.findViewById(R.id.payment_option_icon);
        bannerLayout = view.findViewById(R.id.banner);
        // The banner's action opens the unpaid eBills bottom sheet through
        // unpaidBillsClickListener.
        bannerLayout.setBannerActionLabel(Utils.getString(R.string.bill_pay_unpaid_bills_action));
        bannerLayout.setBannerActionListener(unpaidBillsClickListener);
    }

    // eBill status population

    public final UnpaidBillsAdapter.Callback eBillClickCallback = bill -> openEBillManager(bill);

    /**
     * The bottom sheet is dismissed before the manager opens. The activity starts it with code
     * 109, so its result goes to the host activity and not to this fragment's onActivityResult,
     * which handles only code 1.
     */
    public final void openEBillManager(EBill bill) {
        dismissBottomSheet();
        Intent intent = new Intent(getApplicationContext(), BillPayManageEBillActivity.class);
        intent.putExtra("PAYEE_ID", bill.getPayeeId());
        intent.putExtra("PAYEE_DISPLAY_NAME", bill.getPayeeName());
        intent.putExtra("UNPAID_BILL", bill);
        requireActivity().startActivityForResult(intent, 109);
    }

    public final boolean hasEBillForPayee(String payeeId) {
       return BillPayCache.getEBill(payeeId) != null;
    }

    /**
     * Clears any earlier eBill state first, so a previous payee's amount never stays visible. Only
     * ACTIVE payees go on. The sources are tried in order: the unpaid bills list when it is
     * non-empty, then a cached eBill, then a server request. When the list is non-empty but has no
     * bill for the payee, nothing is shown and nothing is requested.
     */
    public final void handlePayeeEBill(Payee payee) {
        resetEBillState();

        if (payee.getEBillStatus() == Payee.EBillStatus.ACTIVE) {
            if(hasUnpaidBills()) {
                if(unpaidBillsState.getBillForPayee(selectedPayee.getPayeeId()) != null) {
                    showEBill(unpaidBillsState.getBillForPayee(selectedPayee.getPayeeId()));
                }
            } else if (hasEBillForPayee(selectedPayee.getPayeeId())) {
                EBill eBill = BillPayCache.getEBill(selectedPayee.getPayeeId());
                // check if status is OK to use for pay
                if (BillPayEBillViewModel.EBillStatus.UNPAID.toString().equalsIgnoreCase(eBill.getPaymentStatus())) {
                    showEBill(eBill);
                }
            } else {
                requestEBillStatus(selectedPayee.getPayeeId());
            }
        }
    }

    /**
     * Sends at most one 1079 request at a time and skips an empty payee id. The flag is set only
     * after the request has been handed to sendRequest.
     */
    public final void requestEBillStatus(String payeeId) {
        if (!eBillRequested && !TextUtils.isEmpty(payeeId)) {
            BillPayBaseInfoObj requestObj = new BillPayEBillInfoObj(1079, buildBillQuery(payeeId));
            requestObj.setPriority(1);
            sendRequest(requestObj);
            eBillRequested = true;
        }
    }

    /**
     * Hiding the amount field and clearing amountShown means the next handleAmountInput call
     * reveals the field again.
     */
    public final void resetEBillState() {
        selectedEBill = null;
        amountInput.setVisibility(View.GONE);
        isEBillPayment = false;
        amountShown = false;
    }

    /**
     * A null eBill is ignored. Otherwise it becomes the selected bill, and its amount due, worked
     * out by BillPayEBillViewModel, is shown.
     */
    public final void showEBill(EBill eBill) {
        if (eBill != null) {
            selectedEBill = eBill;
            isEBillPayment = true;
            showEBillAmount(new BillPayEBillViewModel(eBill).getAmountDue());
        }
    }

    public final boolean hasUnpaidBills() {
        // Null-safe, so it can be called before any state exists; an empty bill list counts as no
        // unpaid bills.
        return unpaidBillsState != null && !unpaidBillsState.getBills().isEmpty();
    }

    /**
     * The dialog is dismissed for every response. Only arg1 2002 is handled here; any other arg1
     * goes to the parent. Inside 2002, arg2 picks the step, and an arg2 with no branch is ignored.
     */
    @Override
    public void onResponse(Message obj) {
        dismissDialog();

        // Other response types are handled by the parent class
        if (obj.arg1 == 2002) {
            if (obj.arg2 == 1007) {
                // For 1007, the screen is reset and reloaded only when shouldReload allows it.
                if (shouldReload()) {
                    resetScreen();
                    loadInitialData();
                }
            } else if (obj.arg2 == 1031) {
                // For 1031, selectedDateMillis is set to -2 before either branch. With expedited
                // payment on, the details are reset and expedited options are requested. Otherwise
                // the business date is worked out from that -2 value.
                selectedDateMillis = -2L;
                if (BillPayCache.isExpeditedPaymentEnabled()) {
                    resetPaymentDetails();
                    requestExpeditedOptions(selectedPayee.getPayeeId());
                } else if (!BillPayCache.isExpeditedPaymentEnabled()) {
                    setBusinessDate(BillPayUtils.getBusinessDate(selectedDateMillis));
                }
            } else if (obj.arg2 == 1019) {
                // For 1019, a regular payment tracks an event chosen by its delivery method, and
                // an UNKNOWN method maps to null, so nothing is tracked. An eBill payment tracks
                // the eBill event and clears the eBill state, including the cached eBill for the
                // payee.
                if(!isEBillPayment) {
                    IfsAppEvent event = toIfsAppEvent(parseDeliveryMethod(deliveryMethodType));
                    if (event != null) {
                        Analytics2.trackEvent(event);
                    }
                } else {
                    Analytics2.trackEvent(IfsAppEvent.SCHEDULE_EBILL_PAY);
                    //bill pay was done -> reset ebill state
                    resetEBillState();

                    BillPayCache.removeEBill(selectedPayee.getPayeeId());
                    if(BillPayCache.getEBill(selectedPayee.getPayeeId()) != null){
                        // remove the eBill data container from the session
                        AppSession.getInstance().removeDataContainer(EBillsDataContainer.class.getName());
                    }

                }

                // Cached payments are invalidated before the confirmation opens, and
                // openConfirmation then clears the form.
                BillPayCache.invalidatePayments();

                openConfirmation();

            } else if (obj.arg2 == 1085) {
                // For 1085, the flag is cleared and the state is rebuilt from the refreshed cache
                // before the banner is shown or hidden.
                unpaidBillsRequested = false;
                unpaidBillsState = new UnpaidBillsState(BillPayCache.getUnpaidBills());
                updateBannerVisibility();
            } else if (obj.arg2 == 1079) {
                // For 1079, the flag is cleared, and the eBill is shown only if the cache now
                // holds one for the payee with UNPAID status.
                eBillRequested = false;
                EBill eBill = BillPayCache.getEBill(selectedPayee.getPayeeId());
                if (eBill != null &&
                        BillPayEBillViewModel.EBillStatus.UNPAID.toString().equalsIgnoreCase(eBill.getPaymentStatus())) {
                    showEBill(eBill);
                }
            } else if(obj.arg2 == 1083) {
                // For 1083, the payee from the data container replaces the cached payee, and the
                // banner text is refreshed; a missing container or payee changes nothing.
                BillPayPayeeDataContainer dataContainer = BillPayCache.getPayeeDataContainer();
                if (dataContainer != null) {
                    Payee p = dataContainer.getPayee();
                    if (p != null) {
                        BillPayCache.updatePayee(p);
                        refreshBanner();
                    }
                }
            }
        } else {
            super.onResponse(obj);
        }
    }

    @Override
    public void onError(Message obj) {
        // The pending request is cleared for every error, including the ones passed on to the
        // parent.
        AppSession.getInstance().clearPendingRequest(obj.arg2);

        switch (obj.arg2) {
            // A failed 1031 still moves on to expedited options when that feature is on. Unlike
            // the success path, it leaves selectedDateMillis as it is and does nothing when
            // expedited payment is off.
            case 1031:
                if (BillPayCache.isExpeditedPaymentEnabled()) {
                    resetPaymentDetails();
                    requestExpeditedOptions(selectedPayee.getPayeeId());
                }
                break;
            // A 1083 failure is dropped here, so the parent's error handling never sees it.
            case 1083:
                break;
            case 1085:
                // Clearing the flag lets the next onResume request the unpaid bills again; the
                // banner stays hidden because refreshOnResume hid it before requesting.
                unpaidBillsRequested = false;
                break;
            // When the 1090 expedited options request fails, standard delivery is set up from the
            // business date if fallback is allowed; otherwise the parent reports the error.
            case 1090:
                if (BillPayCache.isStandardFallbackAllowed()) {
                    setBusinessDate(BillPayUtils.getBusinessDate(selectedDateMillis));
                } else {
                    super.onError(obj);
                }
                break;
            default:
                super.onError(obj);
        }
    }

    @Override
    public void onPrepareDialog(int dialogType, Dialog dlg) {
        // Only dialog 1001, the confirmation opened by the pay button, is filled in here, and it
        // is cast to AlertDialog.
        if (dialogType == 1001) {
            AlertDialog alertDialog = (AlertDialog) dlg;
            View view = alertDialog.getWindow().getDecorView().getRootView();

            if (view != null) {
                // Fill the confirmation dialog fields
                populateDialog(view);
            }
        }
    }

    @Override
    public void onAmountEntered(String amount) {
        applyAmount(amount);
    }

    /**
     * Callback for bill pay payment selection.
     */
    public FeeSelectionDialog.SelectionListener feeSelectionCallback =  new FeeSelectionDialog.SelectionListener() {
        @Override
        public void onOptionSelected(FeeSelection selectedObject) {
            dismissBottomSheet();

            PaymentDeliveryMethod deliveryMethod = parseDeliveryMethod(selectedObject.getDeliveryMethod());
            switch (deliveryMethod) {
                case STANDARD_ELECTRONIC:
                    selectStandardDelivery();
                    break;
                case EXPEDITED_ELECTRONIC:
                    deliverByDate = selectedObject.getDeliveryDate();
                    sendOnDate = selectedObject.getSendDate();
                    feeAmount = selectedObject.getFee();

                    String date = getSelectedDeliveryDate();
                    if (!TextUtils.isEmpty(date)) {
                        setDeliveryDetails(date, selectedObject.getFee(), selectedObject.getDeliveryMethod());
                    }
                    break;
                case OVERNIGHT_CHECK:
                    deliverByDate = selectedObject.getDeliveryDate();
                    sendOnDate = selectedObject.getSendDate();
                    feeAmount = selectedObject.getFee();
                    openAddressEditor();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Queued with queueRequest instead of sent straight away. buildBillQuery(null) adds no payee
     * filter, so the query covers all payees.
     */
    public final void requestUnpaidBills() {
        if(!unpaidBillsRequested) {
            BillPayBaseInfoObj requestObj = new BillPayEBillInfoObj(1085, buildBillQuery(null));
            requestObj.setPriority(1);
            queueRequest(requestObj, true);
            unpaidBillsRequested = true;
        }
    }

    public View.OnClickListener unpaidBillsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showUnpaidEBillsList();
        }
    };

    /**
     * Setting activeDialogId to 1003 lets restoreBottomSheet rebuild this list after recreation.
     * The adapter gets the bill list from the current unpaidBillsState.
     */
    public final void showUnpaidEBillsList() {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_with_title, null);

        TextView titleView = bottomSheetView.findViewById(R.id.bottom_sheet_title);
        titleView.setBackgroundColor(ThemeColors.getPrimaryColor());
        titleView.setText(Utils.getString(R.string.bill_pay_unpaid_ebills_label));
        RecyclerView contentView = bottomSheetView.findViewById(R.id.bottom_sheet_content);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(contentView.getContext(), manager.getOrientation());

        contentView.setHasFixedSize(true);
        contentView.setLayoutManager(manager);
        contentView.addItemDecoration(dividerDecoration);
        contentView.setAdapter(new UnpaidBillsAdapter(unpaidBillsState.getBills(), eBillClickCallback));

        activeDialogId = 1003;
        this.showBottomSheet(bottomSheetView);
    }

    /**
     * activeDialogId 1004 marks the fee sheet for restoreBottomSheet. The option list is built
     * from the standard option for the currently selected date, inside a BridgeError view with an
     * empty title.
     */
    public final void showFeeOptions() {
        activeDialogId = 1004;

        OptionBuilder builder = new OptionBuilder();
        showBottomSheet(new BridgeError(getActivity()).build("",
                new FeeSelectionDialog(builder.buildOptions(createStandardOption()), feeSelectionCallback)));
    }

    /**
     * The delivery method of this option serves as the standard identifier in parseDeliveryMethod
     * and setBusinessDate, so it has to match every time it is created.
     */
    public final StandardPaymentOption createStandardOption() {
        String message = Utils.getString(R.string.bill_pay_payment_details_delivery_method_standard_label);
        BusinessDate deliveryDate = BillPayUtils.getBusinessDate(selectedDateMillis);

        return new StandardPaymentOption(message, deliveryDate);
    }

    @Override
    public void restoreBottomSheet() {
        // A dialog id of zero or less means no sheet was open. Ids 1003 and 1004 are rebuilt here,
        // and any other id goes to createBottomSheet.
        int dialogId = this.activeDialogId;
        if (dialogId > 0) {
            if (1003 == dialogId) {
                showUnpaidEBillsList();
            } else if (1004 == dialogId) {
                showFeeOptions();
            } else {
                showBottomSheet(createBottomSheet(dialogId));
            }
        }
    }

    /**
     * The form is cleared through the parent's clearForm before the cached payee is applied. The
     * payee request is sent even when the cache has no payee for the id, in which case setPayee
     * ignores the null.
     */
    public final void onPayeeUpdated(String payeeId, String s) {
        super.clearForm();
        setPayee(BillPayCache.getPayee(payeeId));

        sendRequest(createPayeeRequest(payeeId, AppSession.getInstance()));
    }

    @Override
    public void onPayeeChanged(String payeeId, String payeeAccNo) {
        onPayeeUpdated(payeeId, payeeAccNo);
    }

    @Override
    public void onPayeeAdded(String payeeId, String payeeAccNo) {
        onPayeeUpdated(payeeId, payeeAccNo);
    }

    @Override
    public void setPayee(Payee payee) {
        // A null payee changes nothing. The eBill check runs only after the parent has applied the
        // payee.
        if (payee != null) {
            super.setPayee(payee);
            handlePayeeEBill(payee);
        }
    }

    /**
     * Clears the delivery method and fee and hides their views, so a later parseDeliveryMethod
     * returns UNKNOWN until a new option is chosen.
     */
    @Override
    public void resetPaymentDetails() {
        super.resetPaymentDetails();
        deliveryMethodType = "";
        feeAmount = "";
        feesLabel.setVisibility(View.GONE);
        currencyOption.setVisibility(View.GONE);
    }

    /**
     * Selecting a standard business date hides the fee views and stores the standard option's
     * label as deliveryMethodType, so parseDeliveryMethod later returns STANDARD_ELECTRONIC;
     * feeAmount is left as it is.
     */
    @Override
    public void setBusinessDate(BusinessDate date) {
        super.setBusinessDate(date);
        feesLabel.setVisibility(View.GONE);
        currencyOption.setVisibility(View.GONE);
        deliveryMethodType = createStandardOption().getDeliveryMethod();
        updateViews();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Missing keys default to an empty string, so parseDeliveryMethod returns UNKNOWN and
        // restoreDeliveryDetails does nothing.
        sendOnDate = savedInstanceState.getString("EXTRA_EXPEDITED_BILL_PAYMENT_DATE", "");
        deliverByDate = savedInstanceState.getString("EXTRA_EXPEDITED_BILL_PAYMENT_DELIVERY_DATE", "");
        feeAmount = savedInstanceState.getString("bill_pay_payment_fee_selected", "");
        deliveryMethodType = savedInstanceState.getString("bill_pay_payment_type", "");
        restoreDeliveryDetails();

        // The request flags are restored so that a request already in flight before recreation is
        // not sent again.
        unpaidBillsRequested = savedInstanceState.getBoolean(unpaidBillsRequestStateKey, false);
        eBillRequested = savedInstanceState.getBoolean(eBillRequestStateKey, false);
    }

    /**
     * DELIVER_BY uses deliverByDate, SEND_ON uses sendOnDate, and any other model returns an empty
     * string, which makes callers skip setDeliveryDetails.
     */
    public final String getSelectedDeliveryDate() {
        String deliveryDate = "";
        if (BillPayConfiguration.BillPayPaymentModel.DELIVER_BY == BillPayUtils.getPaymentModel()) {
            deliveryDate = deliverByDate;
        } else if (BillPayConfiguration.BillPayPaymentModel.SEND_ON == BillPayUtils.getPaymentModel()) {
            deliveryDate = sendOnDate;
        }

        return deliveryDate;
    }

    @Override
    public void restoreDeliveryDetails() {
        // Standard delivery is reapplied only if a business date exists. Expedited and overnight
        // reapply the saved date, fee and label, and UNKNOWN leaves the views as they are.
        PaymentDeliveryMethod deliveryMethod = parseDeliveryMethod(deliveryMethodType);
        switch (deliveryMethod) {
            case STANDARD_ELECTRONIC:
                if(hasBusinessDate) {
                    setBusinessDate(BillPayUtils.getBusinessDate(selectedDateMillis));
                }
                break;
            case EXPEDITED_ELECTRONIC:
            case OVERNIGHT_CHECK:
                String date = getSelectedDeliveryDate();
                if (!TextUtils.isEmpty(date)) {
                    setDeliveryDetails(date, feeAmount, deliveryMethodType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * UNKNOWN maps to null; the 1019 handler checks for null and tracks nothing in that case.
     */
    public final IfsAppEvent toIfsAppEvent(PaymentDeliveryMethod deliveryMethod) {
        IfsAppEvent event;
        switch (deliveryMethod) {
            case STANDARD_ELECTRONIC:
                event = IfsAppEvent.SCHEDULE_BILL_PAY;
                break;
            case EXPEDITED_ELECTRONIC:
                event = IfsAppEvent.TRACK_EXPEDITED_ELECTRONIC_PAYMENT;
                break;
            case OVERNIGHT_CHECK:
                event = IfsAppEvent.TRACK_OVERNIGHT_CHECK_PAYMENT;
                break;
            default:
                event = null;
                break;
        }
        return event;
    }

    /**
     * deliveryMethodType holds a display label, so it is compared, ignoring case, with the current
     * resource strings and the standard option's label; standard is checked first. A null or empty
     * value, or one matching no label, gives UNKNOWN.
     */
    public final PaymentDeliveryMethod parseDeliveryMethod(String value) {
        if (!TextUtils.isEmpty(value)) {
            String electronicExpeditedDeliveryMethod = Utils.getString(PaymentDeliveryMethod.EXPEDITED_ELECTRONIC.getStringResId());
            String paperCheckDeliveryMethod = Utils.getString(PaymentDeliveryMethod.OVERNIGHT_CHECK.getStringResId());

            String standardElectronicDeliveryMethod = createStandardOption().getDeliveryMethod();
            if (value.equalsIgnoreCase(standardElectronicDeliveryMethod)) {
                return PaymentDeliveryMethod.STANDARD_ELECTRONIC;
            } else if (value.equalsIgnoreCase(electronicExpeditedDeliveryMethod)) {
                return PaymentDeliveryMethod.EXPEDITED_ELECTRONIC;
            } else if (value.equalsIgnoreCase(paperCheckDeliveryMethod)) {
                return PaymentDeliveryMethod.OVERNIGHT_CHECK;
            }
        }
        return PaymentDeliveryMethod.UNKNOWN;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys and the flag keys match the ones read in restoreState.
        super.onSaveInstanceState(outState);

        // Save the selected delivery details and request states so they can be restored
        outState.putString("EXTRA_EXPEDITED_BILL_PAYMENT_DATE", sendOnDate);
        outState.putString("EXTRA_EXPEDITED_BILL_PAYMENT_DELIVERY_DATE", deliverByDate);
        outState.putString("bill_pay_payment_fee_selected", feeAmount);
        outState.putString("bill_pay_payment_type", deliveryMethodType);
        outState.putBoolean(unpaidBillsRequestStateKey, unpaidBillsRequested);
        outState.putBoolean(eBillRequestStateKey, eBillRequested);
    }

    public View.OnClickListener payButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The confirmation dialog opens only if validateInput passes; the actual submission
            // happens in getConfirmClickListener.
            if (validateInput()) {
                showDialogById(1001);
            }
        }
    };

    /**
     * An empty or null payeeId leaves the filter without ids. Otherwise the filter holds a
     * one-element list built from selectedPayee's id.
     */
    public final BillQuery buildBillQuery(String payeeId) {
        BillQuery query = new BillQuery();
        BillQuery.Filter filter = new BillQuery.Filter();
        if(!TextUtils.isEmpty(payeeId)) {
            List<BillQuery.Filter.Id> ids = new ArrayList<>();
            ids.add(new BillQuery.Filter.Id(selectedPayee.getPayeeId()));
            filter.setPayeeIds(ids);
        }

        query.setFilter(filter);
        return query;
    }

    /**
     * Standard delivery goes through the parent's submitStandardPayment. Expedited and overnight
     * parse sendOnDate with the pattern "MMM dd, yyyy" and send a scheduled payment. UNKNOWN sends
     * nothing.
     */
    public final void submitPaymentRequest() {
        String amount = amountInput.getText().toString();

        PaymentDeliveryMethod deliveryMethod = parseDeliveryMethod(deliveryMethodType);
        switch (deliveryMethod) {
            case STANDARD_ELECTRONIC:
                submitStandardPayment();
                break;
            case EXPEDITED_ELECTRONIC:
            case OVERNIGHT_CHECK:
                Date sendDate = DateFormatUtils.parseDate(sendOnDate, "MMM dd, yyyy");

                submitScheduledPayment(toAccount.getToAccountId(), fromAccount.getFromAccountId(), amount, sendDate,
                        memoInput.getText().toString(), deliveryMethod);
                break;
            default:
                break;
        }
    }

    public final void submitScheduledPayment(String toAcctID, String fromAcctID, String amount, Date date,
                                        String comment, PaymentDeliveryMethod deliveryMethod) {
        // An empty memo is sent as null, not as an empty string.
        String internalComment = TextUtils.isEmpty(comment) ? null : comment;
        SchedulePaymentInfoObj reqObj = new SchedulePaymentInfoObj(toAcctID, fromAcctID, amount,
                DateFormatUtils.formatDate(date), internalComment, null);

        if(deliveryMethod != null) {
            // The request carries the enum name, not the display label held in deliveryMethodType.
            reqObj.setDeliveryMethod(deliveryMethod.name());
        }

        if (PaymentDeliveryMethod.OVERNIGHT_CHECK == deliveryMethod) {
            // Add the check address and phone number to the request
            ExpeditedCheckPaymentAddress address = BillPayCache.getCheckPaymentAddress(selectedPayee.getPayeeId());
            if (address != null) {
                reqObj.setAddress(address.getAddress());
                SchedulePaymentInfoObj.PhoneNumber phoneNumber = new SchedulePaymentInfoObj.PhoneNumber();
                phoneNumber.setNumber(address.getPhoneNumber());
                reqObj.setPhoneNumber(phoneNumber);
            }
        }

        sendRequest(reqObj);
    }

    @Override
    public void schedulePayment(String toAcctID, String fromAcctID, String amount, Date date,
                                String comment, String additionalInfo) {
        // Empty comment and additionalInfo values are sent as null.
        SchedulePaymentInfoObj reqObj = new SchedulePaymentInfoObj(toAcctID, fromAcctID, amount,
                DateFormatUtils.formatDate(date), !TextUtils.isEmpty(comment) ? comment : null,
                !TextUtils.isEmpty(additionalInfo) ? additionalInfo : null);
        sendRequest(reqObj);
    }

    /**
     * The date label is always set. Standard shows paymentDate. Expedited and overnight add the
     * address (overnight only) and the fee row. Under DELIVER_BY the date value shows
     * deliverByDate; under SEND_ON it shows sendOnDate, with deliverByDate on its own line. The
     * type row and alert come last.
     */
    public void populateDialog(View view) {
        PaymentDeliveryMethod deliveryMethod = parseDeliveryMethod(deliveryMethodType);
        setDialogText(view, R.id.bill_pay_dialog_date_label, getDateLabel());
        switch (deliveryMethod) {
            case STANDARD_ELECTRONIC:
                setDialogText(view, R.id.bill_pay_dialog_date_value, paymentDate.getDisplayText());
                break;
            case EXPEDITED_ELECTRONIC:
            case OVERNIGHT_CHECK:
                showCheckAddress(view, deliveryMethod);
                showFeesRow(view, feeAmount);
                if (BillPayConfiguration.BillPayPaymentModel.DELIVER_BY == BillPayUtils.getPaymentModel()) {
                    if (!TextUtils.isEmpty(deliverByDate)) {
                        setDialogText(view, R.id.bill_pay_dialog_date_value, deliverByDate);
                    }
                } else if (BillPayConfiguration.BillPayPaymentModel.SEND_ON == BillPayUtils.getPaymentModel()) {
                    if (!TextUtils.isEmpty(sendOnDate)) {
                        setDialogText(view, R.id.bill_pay_dialog_date_value, sendOnDate);
                    }

                    if (!TextUtils.isEmpty(deliverByDate)) {
                        showDeliverByDate(view, deliverByDate);
                    }
                }

                showDeliveryType(view,
                        deliveryMethod, deliveryMethodType);
                showDeliveryAlert(view, deliveryMethod);
                break;
            default:
                break;
        }
    }

    public final void showCheckAddress(View view,
                                  PaymentDeliveryMethod deliveryMethodType) {

        // Only overnight checks show the address section. A missing cached address shows empty
        // text, and the same text is used as the content description.
        if (PaymentDeliveryMethod.OVERNIGHT_CHECK
                == deliveryMethodType) {

            LinearLayout addressSection = view.findViewById(R.id.bill_pay_dialog_payee_check_address);
            TextView addressLabel = addressSection.findViewById(R.id.bill_pay_payee_formatted_check_address);
            addressSection.setVisibility(View.VISIBLE);
            ExpeditedCheckPaymentAddress checkAddress = BillPayCache.getCheckPaymentAddress(selectedPayee.getPayeeId());
            String payeeAddress = checkAddress != null ? checkAddress.getFormattedAddress() : "";
            addressLabel.setText(payeeAddress);
            addressLabel.setContentDescription(payeeAddress);
        }
    }

    public final void showDeliveryType(View view,
                                  PaymentDeliveryMethod deliveryMethodType, String type) {
        String unknownType = Utils.getString(PaymentDeliveryMethod.UNKNOWN.getStringResId());

        // The type row appears only for a non-empty label that is not the UNKNOWN label. It shows
        // the enum's resource string, not the raw stored label.
        if (!TextUtils.isEmpty(type) && !unknownType.equalsIgnoreCase(type)) {
            LinearLayout feesView = view.findViewById(R.id.bill_pay_dialog_payment_method_type_row);
            feesView.setVisibility(View.VISIBLE);
            setDialogText(view, R.id.bill_pay_dialog_type_value, Utils.getString(deliveryMethodType.getStringResId()));
        }
    }

    public final void showDeliveryAlert(View view,
                                   PaymentDeliveryMethod deliveryMethodType) {
        // The alert icon is tinted from the themed context before being attached to the message.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_alert_transfer_fee, null);

        FrameLayout alertSection = view.findViewById(R.id.bill_pay_dialog_payment_alert_message_row);
        TextView messageView = view.findViewById(R.id.bill_pay_dialog_payment_alert_message_text);

        icon.setColorFilter(ContextCompat.getColor(ThemeUtils.getThemedContext(getActivity()), R.color.transfer_alert_icon)
                , PorterDuff.Mode.SRC_ATOP);

        messageView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // The message is set only for expedited and overnight, but the section is made visible in
        // every case.
        if (PaymentDeliveryMethod.EXPEDITED_ELECTRONIC == deliveryMethodType) {
            messageView.setText(R.string.bill_pay_payment_details_delivery_method_expedited_electronic_alert_message);
        } else if (PaymentDeliveryMethod.OVERNIGHT_CHECK == deliveryMethodType) {
            messageView.setText(R.string.bill_pay_payment_details_delivery_method_overnight_check_alert_message);
        }
        alertSection.setVisibility(View.VISIBLE);
    }

    public final void showFeesRow(View view, String feeAmount) {
        // An empty fee leaves the fee row hidden.
        if (!TextUtils.isEmpty(feeAmount)) {
            LinearLayout feesView = view.findViewById(R.id.bill_pay_dialog_payment_method_fees_row);
            feesView.setVisibility(View.VISIBLE);
            setDialogText(view, R.id.bill_pay_dialog_fees_value, feeAmount);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are built before restoring or loading, because both paths update them. A saved
        // state is restored instead of reloading the data.
        initViews(rootView);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            loadInitialData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks whether the unpaid bills banner needs refreshing.
        refreshOnResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Listeners are registered only when the host is a BillPayActivity, so payee and dialog
        // callbacks reach this fragment.
        if (activity instanceof BillPayActivity) {
            ((BillPayActivity) activity).setPayeeListener(this);
            ((BillPayActivity) activity).setDialogListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listeners are removed on detach so the activity stops calling a detached fragment.
        if (getActivity() instanceof BillPayActivity) {
            ((BillPayActivity) getActivity()).removePayeeListener();
            ((BillPayActivity) getActivity()).removeDialogListener();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the address editor started with code 1 and a RESULT_OK result; a cancel
        // leaves the delivery details unchanged.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data.hasExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS")) {
                ExpeditedCheckPaymentAddress address = data.getParcelableExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS");
                String payeeId = selectedPayee.getPayeeId();

                // The address is cached per payee, so submitScheduledPayment, populateDialog and
                // openConfirmation all read the same value.
                BillPayCache.putCheckPaymentAddress(payeeId, address);
                String deliveryMethod = Utils.getString(PaymentDeliveryMethod.OVERNIGHT_CHECK.getStringResId());

                String date = getSelectedDeliveryDate();
                if (!TextUtils.isEmpty(date)) {
                    // Uses the feeAmount stored by feeSelectionCallback before the editor opened,
                    // and marks the method as overnight check.
                    setDeliveryDetails(date, feeAmount, deliveryMethod);
                }
            }
        }
    }

    /**
     * Kept as display strings; sendOnDate must match "MMM dd, yyyy" to be parsed at submission.
     */
    public String sendOnDate, deliverByDate;
    public String feeAmount;
    /**
     * Holds a delivery label, not an enum value; every decision runs it through
     * parseDeliveryMethod.
     */
    public String deliveryMethodType;

    public final void openConfirmation() {
        Intent intent = new Intent(activityContext, BillPayConfirmationActivity.class);

        // All extras are read from the current fields before clearForm runs below, so the
        // confirmation shows the values that were just paid.
        intent.putExtra("from Account", selectedAccount.getNickName());
        intent.putExtra("to Account", selectedPayee.getPayeeName());
        intent.putExtra("displayToAccNumber", selectedPayee.getPayeeAccNumber());
        intent.putExtra("displayFromAccNumber", selectedAccount.getProviderAccountNumber());
        intent.putExtra("bill amount", amountInput.getText().toString());
        intent.putExtra("bill fee amount", feeAmount);

        PaymentDeliveryMethod deliveryMethod = parseDeliveryMethod(deliveryMethodType);
        // The check address is added only for overnight payments.
        if (PaymentDeliveryMethod.OVERNIGHT_CHECK == deliveryMethod) {
            intent.putExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS",
                    BillPayCache.getCheckPaymentAddress(selectedPayee.getPayeeId()));
        }

        // Started from the activity with code 102, so the result goes to the host activity.
        requireActivity().startActivityForResult(intent, 102);

        clearForm();
    }

    public void setDeliveryDetails(String date, String fee, String deliveryMethod) {
        deliveryDateText.setText(date);
        // feeText is hidden first and shown again only for a non-empty fee. An empty fee keeps the
        // previous feeAmount and leaves the fee label and icon as they were.
        feeText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(fee)) {
            feeAmount = fee;
            feeText.setText(fee);
            feesLabel.setVisibility(View.VISIBLE);
            feeText.setVisibility(View.VISIBLE);
            currencyOption.setVisibility(View.VISIBLE);
        }

        updateViews();
        // Choosing a delivery option ends eBill mode, so a later 1019 response is treated as a
        // regular payment.
        isEBillPayment = false;
        // Save delivery method selected
        deliveryMethodType = deliveryMethod;
    }

    public final void openAddressEditor() {
        // Prefills the editor with the payee's cached address if there is one. It is started from
        // the fragment with code 1, so onActivityResult here receives the result.
        Intent intent = new Intent(getApplicationContext(), BillPayExpeditedCheckPaymentAddressActivity.class);
        ExpeditedCheckPaymentAddress address = BillPayCache.getCheckPaymentAddress(selectedPayee.getPayeeId());
        if (address != null) {
            intent.putExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS", address);
        }
        startActivityForResult(intent, 1);
    }

    public final void refreshBanner() {
        // postProcess runs on the cached unpaid bills, and the banner message is updated only if
        // the banner is already visible; visibility itself is left unchanged.
        if (BillPayCache.getUnpaidBills() != null) {
            BillPayCache.getUnpaidBills().postProcess();
            // Update the banner message if the banner is visible
            if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
                bannerLayout.setBannerMessage(unpaidBillsState.getBannerMessage());
            }
        }
    }

    public final void refreshOnResume() {
        // Runs only when eBills are enabled. Stale state hides the banner and requests fresh
        // bills, and updateBannerVisibility then runs on the 1085 response; otherwise the current
        // state decides visibility.
        if(BillPayCache.isEBillEnabled()) {
            if(unpaidBillsState.needsUpdate()) {
                hideBanner();
                requestUnpaidBills();
            } else {
                updateBannerVisibility();
            }
        }
    }

    public final void updateBannerVisibility() {
        // Visibility and message both come from unpaidBillsState.
        if(unpaidBillsState.shouldShowBanner()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setBannerMessage(unpaidBillsState.getBannerMessage());
        } else {
            hideBanner();
        }
    }

    public final void hideBanner() {
        bannerLayout.setVisibility(View.GONE);
    }

    public final void requestExpeditedOptions(String payeeId) {
        // An empty payee id sends nothing. The cached options are cleared before the 1090 request,
        // and the date click listener checks the cache to choose between the fee sheet and the
        // parent's behavior.
        if (!TextUtils.isEmpty(payeeId)) {
            BillPayCache.clearExpeditedOptions();
            BillPayBaseInfoObj obj = new BillPayExpeditedOptionsInfoObj(1090, payeeId);
            obj.setPriority(1);
            sendRequest(obj);
        }
    }
}
