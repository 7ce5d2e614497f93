/*
 * Shows the detail screen for one peer-to-peer payment, or a summary of pending to-do items,
 * inside the host P2PActivity. The fragment arguments supply a payment id. onActivityCreated reads
 * it and then either fills the to-do section or finds the matching payment in the session payments
 * list and fills its rows and buttons. Cancel, resolve and out-of-band notifications send numbered
 * requests through the activity. Their results return to onRequestSuccess or onRequestError under
 * the same tag and lead home, to a reload, or to a result, pending or error screen. isReloading
 * survives recreation and stops a missing payment from forcing the user home, and
 * pendingErrorBundle holds an error screen until onResume.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PCommonObj;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PMitigationChannelEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentStatusEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PTransferSpeedEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PUserDataContainer;
import com.banking.bankinglibrary.p2p.P2POOBErrorNotificationEnum;
import com.banking.bankinglibrary.p2p.P2POOBNotificationEnum;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.math.BigDecimal;


import com.banking.bankinglibrary.p2p.P2PHelper;
import com.banking.bankinglibrary.p2p.P2PToDoList;

import tracking.Analytics2;

public class P2PPaymentDetailFragment extends P2PBaseFragment {
    /**
     * Set only by bindPaymentById when a list entry's id matches. Cancel, out-of-band payment and
     * request-result handling dereference it, so they assume a payment has already been bound.
     */
    public P2PPaymentDataContainer payment = null;
    /**
     * Assigned by casting getActivity() in readArguments. Every callback that uses it therefore
     * needs onActivityCreated to have run first.
     */
    public P2PActivity activity;
    /**
     * True once this fragment has asked the activity to reload. While true, bindPaymentById does
     * not send the user home when the payment is missing from the list. It is saved and restored
     * under "p2p_is_reloading_key".
     */
    public boolean isReloading;
    public String paymentId;
    /**
     * Read from the arguments only when the payment id is the to-do marker. Otherwise it stays 0,
     * which selects the plain to-do text in bindToDoDetails.
     */
    public int onHoldCount;
    /**
     * Holds an error-screen bundle received from an out-of-band error notification until onResume
     * can navigate with it.
     */
    public Bundle pendingErrorBundle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Defaults to false when the key is absent. Because this runs after onCreateView, the
            // restored value overrides the reset done there.
            this.isReloading = savedInstanceState.getBoolean("p2p_is_reloading_key");
        }

        readArguments();
        loadPaymentDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the flag for a fresh view. On recreation, onActivityCreated later replaces it
        // with the saved value.
        this.isReloading = false;

        // Stores the inflated layout in the inherited rootView field and returns that same view.
        return rootView = getThemedInflater(inflater).inflate(R.layout.p2p_activities_detail_layout, container, false);
    }

    @Override
    public void onRequestError(int tag, Bundle response, int errorCode) {
        super.onRequestError(tag, response, errorCode);

        // Tag 1041 is the one requestCancelPayment sends. The error shown is the one the session
        // holds under that tag, and nothing is shown when the session holds none.
        if (1041 == tag) {
            activity.removeRequestBundle(tag);

            ErrorDataContainer error = AppSession.getInstance().getError(tag);
            if (error != null) {
                activity.showError(error);
            }
        } else if (1053 == tag) {
            // Tag 1053 is sent by makePaymentAfterOob for a continued payment. Its failure closes
            // the progress view and opens the error screen with OOB_SERVICE_ERROR.
            activity.removeRequestBundle(tag);

            // close the ProgressFrame
            activity.closeProgressFrame();

            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_ERROR_AFTER_CONTINUE);

            Bundle error_navigateBundle = new Bundle();
            error_navigateBundle.putSerializable("p2p_error_type_key",
                    P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR);

            activity.navigateTo(Utils.getString(R.string.p2p_activities_tab_tag),
                    P2PErrorFragment.class, error_navigateBundle, false);
        } else if (1054 == tag) {
            // Tag 1054 is sent by makePaymentAfterOob for a failed payment. Its error path matches
            // tag 1053 and differs only in the tracked analytics event.
            activity.removeRequestBundle(tag);

            // close the ProgressFrame
            activity.closeProgressFrame();

            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_ERROR_AFTER_FAIL);

            Bundle error_navigateBundle = new Bundle();
            error_navigateBundle.putSerializable("p2p_error_type_key",
                    P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR);

            activity.navigateTo(Utils.getString(R.string.p2p_activities_tab_tag),
                    P2PErrorFragment.class, error_navigateBundle, false);
        }
    }

    @Override
    public void onRequestSuccess(int tag, Bundle response, boolean hasTokenViolation) {
        super.onRequestSuccess(tag, response, hasTokenViolation);

        if (1041 == tag) {
            // Remove bundle for request_type
            activity.removeRequestBundle(tag);

            // Checks the status of the payment bound before the cancel. A payment that is not on
            // hold is dropped from the cached payments list so the home screen no longer lists it.
            // An on-hold payment triggers a reload instead.
            if (P2PPaymentStatusEnum.ON_HOLD != payment.getStatus()) {
                // Successful cancel
                // Remove payment from the payments list
                getPaymentsData().removePayment(payment.getId());

                // Return to Home Screen
                activity.goHome();
            } else {
                // Payment is on hold: reload
                isReloading = true;
                activity.reload();
            }

        } else if (1053 == tag) {
            activity.removeRequestBundle(tag);
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_CONTINUED_SUCCEEDED);
            // openPaymentConfirmation reads the payment the session now stores, not the bound
            // payment field.
            openPaymentConfirmation();
        } else if (1054 == tag) {
            activity.removeRequestBundle(tag);

            // close the ProgressFrame
            activity.closeProgressFrame();

            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_FAILED);

            Bundle error_navigateBundle = new Bundle();
            // A successful tag 1054 request still ends on the error screen, but with
            // OOB_ERROR_NONE as its type.
            error_navigateBundle.putSerializable("p2p_error_type_key",
                    P2POOBErrorNotificationEnum.OOB_ERROR_NONE);

            activity.navigateTo(Utils.getString(R.string.p2p_activities_tab_tag),
                    P2PErrorFragment.class, error_navigateBundle, false);


        }

    }

    /**
     * Reads the payment id to display from the fragment arguments
     */
    private void readArguments() {
        // Casts the host directly, so this fragment must be hosted by a P2PActivity.
        this.activity = (P2PActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.paymentId = bundle.getString("P2P_PAYMENT_ID");
            // A payment id equal, ignoring case, to the P2PToDoList class name marks the to-do
            // summary rather than a real payment. Only then is the on-hold count read.
            // loadPaymentDetails uses the same test.
            if (P2PToDoList.class.getName().equalsIgnoreCase(paymentId)) {
                onHoldCount = bundle.getInt("P2P_WEB_ON_HOLD_COUNT");
            }
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOOBNotification(P2POOBNotificationEnum notificationType, Intent caller) {
        String trnxId = caller.getStringExtra("trnxid_key");
        String paymentId = caller.getStringExtra("oob_payment_id_key");
        String stateHandle = caller.getStringExtra("state_handle_key");

        Utils.logDebug("P2P OOB handling notification", trnxId);

        // Returns true only when the notification type led to a request being sent.
        return makePaymentAfterOob(notificationType, paymentId, trnxId, stateHandle);
    }

    @Override
    public boolean onOOBErrorNotification(P2POOBErrorNotificationEnum errorType, Intent caller) {
        Utils.logDebug("onOOBErrorNotification", "is called");
        pendingErrorBundle = new Bundle();
        pendingErrorBundle.putSerializable("p2p_error_type_key",
            caller.getSerializableExtra("oob_error_type_key"));
        return true;
    }

    @Override
    public void onOOBCancelled() {
        // Clears the flag so a later missing payment sends the user home again, then leaves this
        // screen.
        isReloading = false;
        activity.goHome();

    }

    /**
     * Rebuilds the payment request from the bound payment plus the out-of-band ids.
     * CONTINUE_PAYMENT sends tag 1053 and FAIL_PAYMENT sends tag 1054, both returning true. Any
     * other type sends nothing and returns false.
     */
    private boolean makePaymentAfterOob(P2POOBNotificationEnum notificationType, String paymentId, String trnxId, String stateHandle) {
        Utils.logDebug("makePaymentCallAfterOOB", notificationType.toString());

        //choose contact token type
        P2PContactTokenTypeEnum contactTokenType = null;

        // Picks the token type by priority: phone, then email, then account. A payment with both a
        // phone and an email token gets PHONE_TOKEN. With no token at all, the bundle carries a
        // null type.
        if (!TextUtils.isEmpty(payment.getSentToPhoneToken())) {
            contactTokenType = P2PContactTokenTypeEnum.PHONE_TOKEN;
        } else if (!TextUtils.isEmpty(payment.getSentToEmailToken())) {
            contactTokenType = P2PContactTokenTypeEnum.EMAIL_TOKEN;
        } else if (!TextUtils.isEmpty(payment.getSentToAccountToken())) {
            contactTokenType = P2PContactTokenTypeEnum.ACCOUNT_TOKEN;
        }

        Bundle navigateBundle = new Bundle();

        navigateBundle.putString("p2p_key_payment_fromaccountid", payment.getFromAccount().getId());
        // The amount goes in as BigDecimal.toString, which keeps the scale, so 25.00 travels as
        // "25.00".
        navigateBundle.putString("p2p_key_payment_amount", payment.getAmount().getAmount().toString());
        navigateBundle.putString("p2p_key_payment_message", payment.getMessageText());
        navigateBundle.putSerializable("p2p_key_payment_tokentype", contactTokenType);
        // findContactTokenId uses the same phone, email, account priority through getSentToToken,
        // so the token id agrees with the chosen type. It is null when no contact matches.
        navigateBundle.putString("p2p_key_payment_tokenid", findContactTokenId(payment));
        navigateBundle.putSerializable("p2p_key_payment_transferspeed", payment.getTransferSpeed());
        navigateBundle.putString("p2p_key_payment_secondfactortoken", payment.getSecondFactorToken());

        navigateBundle.putString("p2p_key_oob_trnx_id", trnxId);
        navigateBundle.putString("p2p_key_oob_handle_id", stateHandle);
        navigateBundle.putString("p2p_key_oob_payment_id", paymentId);

        if (P2POOBNotificationEnum.CONTINUE_PAYMENT == notificationType) {
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_RESEND_PAYMENT_INIT);
            activity.sendRequest(1053, navigateBundle, true);
            return true;
        } else if (P2POOBNotificationEnum.FAIL_PAYMENT == notificationType) {
            activity.sendRequest(1054, navigateBundle, true);
            return true;
        }
        return false;
    }

    /**
     * Shows either the to-do details or the payment provided through paymentId
     */
    private void loadPaymentDetails() {
        // The detail view is prepared before binding. A null or empty id binds nothing after that.
        activity.prepareDetailView();

        if (!TextUtils.isEmpty(paymentId)) {
            if (paymentId.equalsIgnoreCase(P2PToDoList.class.getName())) {
                bindToDoDetails();
            } else {
                bindPaymentById(paymentId);
            }
        }
    }

    /**
     * Binds the Payment To Do details to the view
     */
    public final void bindToDoDetails() {
        ((LinearLayout) findViewById(R.id.todoDetails)).setVisibility(View.VISIBLE);
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        String header = Utils.getQuantityString(R.plurals.p2p_todo_detail_subheader, getToDoCount(), getToDoCount());
        ((TextView) findViewById(R.id.p2p_payment_subheader)).setText(header);
        findViewById(R.id.required_attention_row).setVisibility(View.VISIBLE);

        TextView todoInfo = (TextView) findViewById(R.id.ts_todo_info);
        TextView todoDetail = (TextView) findViewById(R.id.ts_todo_detail);

        // A count of 0 or less shows the generic text. A count of 2, for example, selects the
        // on-hold plural with 2 filled in.
        if (onHoldCount <= 0) {
            todoInfo.setText(Utils.getString(R.string.p2p_todo_detail_1));
        } else {
            // OnHold
            todoInfo.setText(Utils.getQuantityString(R.plurals.p2p_todo_onhold_detail_body, onHoldCount, onHoldCount));
        }

        todoDetail.setText(P2PHelper.getToDoDetailText());
    }

    /**
     * Binds the Payment details to the view
     * as items on the list
     *
     * @param paymentId identifier to search for on the List
     */
    public final void bindPaymentById(String paymentId) {
        // Linear search with exact, case-sensitive id equality, unlike the case-insensitive to-do
        // marker test. Stops at the first match.
        P2PPaymentsDataContainer payments = getPaymentsData();

        // Find the payment from List
        if (payments != null) {
            for (P2PPaymentDataContainer list_payment : payments.getPayments()) {
                if (list_payment.getId().equals(paymentId)) {
                    payment = list_payment;
                    break;
                }
            }
        }

        if (payment == null) {
            // Payment was not found on the list
            if (!isReloading) {
                activity.goHome();
            }
        } else {
            // Update Each view from the list item
            switch (payment.getPaymentType()) {
                case RECEIVER:
                    bindReceiverDetails(payment);
                    break;
                case SENDER:
                    bindSenderDetails(payment);
                    // The mitigation options (resolve or call) are offered only for sent payments
                    // that are on hold.
                    if (payment.getStatus() == P2PPaymentStatusEnum.ON_HOLD) {
                        bindMitigationChannel(payment.getMitigationChannel());
                    }
                    break;

                default:
                    return;
            }
            bindPaymentStatus(payment);
        }
    }

    /**
     * Fills the sender-name and amount rows. Each row is made visible only when its value is
     * non-empty. Otherwise its visibility stays as the layout sets it.
     */
    public final void bindReceiverDetails(P2PPaymentDataContainer selected) {
        // From
        String senderName = selected.getSenderName();
        if (!TextUtils.isEmpty(senderName)) {
            TextView view = (TextView) findViewById(R.id.ts_from_account);
            view.setText(senderName);

            View rowView = findViewById(R.id.ts_from_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Amount
        String amount = selected.getAmount().getAmount().toString();
        // BigDecimal.toString never yields an empty string, so the amount row appears whenever the
        // payment has an amount.
        if (!TextUtils.isEmpty(amount)) {
            TextView view = (TextView) findViewById(R.id.ts_amount);
            view.setText(Utils.formatAmount(amount));

            View rowView = findViewById(R.id.ts_amount_row);
            rowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the recipient, amount, source account, delivery speed and token rows, then offers
     * cancel when allowed. Each row is shown only when its value is present.
     */
    public final void bindSenderDetails(P2PPaymentDataContainer selected) {
        // Recipient
        String receiverNickname = selected.getSentToContact();
        if (!TextUtils.isEmpty(receiverNickname)) {
            TextView view = (TextView) findViewById(R.id.ts_to_account);
            view.setText(receiverNickname);

            View rowView = findViewById(R.id.ts_to_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Amount
        String amount = selected.getAmount().getAmount().toString();
        if (!TextUtils.isEmpty(amount)) {
            TextView view = (TextView) findViewById(R.id.ts_amount);
            view.setText(Utils.formatAmount(amount));

            View rowView = findViewById(R.id.ts_amount_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // From
        String accountNameMask = formatAccountLabel(selected.getFromAccount().getNickname(), selected.getFromAccount().getDisplayAccountNumber());
        if (!TextUtils.isEmpty(accountNameMask)) {
            TextView view = (TextView) findViewById(R.id.ts_from_account);
            view.setText(accountNameMask);

            View rowView = findViewById(R.id.ts_from_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Delivery Speed
        P2PTransferSpeedEnum transferSpeedEnum = selected.getTransferSpeed();
        if (transferSpeedEnum != null) {
            String transferSpeed = transferSpeedEnum.transferSpeed;

            BigDecimal fee = selected.getPaymentFee().getAmount();

            BigDecimal freeFee = BigDecimal.ZERO;
            // The fee is appended only when it is strictly above zero. compareTo ignores scale, so
            // 0.00 counts as free. A fee of 1.50 turns the speed text S into "S ($1.50)".
            if (freeFee.compareTo(fee) < 0) {
                transferSpeed = String.format("%s ($%s)", transferSpeed, fee.toString());
            }
            TextView view = (TextView) findViewById(R.id.ts_deliver_by);
            view.setText(transferSpeed);

            View rowView = findViewById(R.id.ts_deliver_by_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Token
        int tokenTextId = 0;
        String sentToToken = "";
        // Here the priority is email, then phone, then account, and only the phone token is
        // reformatted for display.
        if (!TextUtils.isEmpty(selected.getSentToEmailToken())) {
            sentToToken = selected.getSentToEmailToken();
            tokenTextId = R.string.p2p_token_name_email;
        } else if (!TextUtils.isEmpty(selected.getSentToPhoneToken())) {
            sentToToken = P2PHelper.formatToken(selected.getSentToPhoneToken(), P2PContactTokenTypeEnum.PHONE_TOKEN);
            tokenTextId = R.string.p2p_token_name_phone;
        } else if (!TextUtils.isEmpty(selected.getSentToAccountToken())) {
            sentToToken = selected.getSentToAccountToken();
            tokenTextId = R.string.p2p_token_name_account;
        }
        // tokenTextId stays 0 when no token is set, which keeps the token row hidden.
        if (tokenTextId > 0 && !TextUtils.isEmpty(sentToToken)) {
            TextView text = (TextView) findViewById(R.id.ts_token_text);
            text.setText(tokenTextId);

            TextView view = (TextView) findViewById(R.id.ts_token);
            view.setText(sentToToken);

            View rowView = findViewById(R.id.ts_token_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Cancel Payment
        if (selected.isCancelable()) {
            Button cancelPaymentButton = (Button) findViewById(R.id.Btn_CancelPayment);
            cancelPaymentButton.setVisibility(View.VISIBLE);
            cancelPaymentButton.setOnClickListener(createCancelPaymentListener());
        }
    }

    /**
     * Fills the status, reference number (taken from the provider id) and message. For the
     * message, the text view itself is shown, not a row.
     */
    public final void bindPaymentStatus(P2PPaymentDataContainer selected) {
        // Status
        String paymentStatus = selected.getStatus().description;
        if (!TextUtils.isEmpty(paymentStatus)) {
            TextView view = (TextView) findViewById(R.id.ts_payment_status);
            view.setText(paymentStatus);

            View rowView = findViewById(R.id.ts_status_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Reference #
        String confirmationNumber = selected.getProviderId();
        if (!TextUtils.isEmpty(confirmationNumber)) {
            TextView view = (TextView) findViewById(R.id.ts_confirmation_number);
            view.setText(confirmationNumber);

            View rowView = findViewById(R.id.ts_confirmation_number_row);
            rowView.setVisibility(View.VISIBLE);
        }

        // Additional Information
        String paymentMessage = selected.getMessageText();
        if (!TextUtils.isEmpty(paymentMessage)) {
            TextView view = (TextView) findViewById(R.id.ts_additional_info);
            view.setText(paymentMessage);

            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the Payment MitigationChannel to the view
     *
     * @param channel to implement
     */
    public final void bindMitigationChannel(P2PMitigationChannelEnum channel) {
        // The additional-info view is made visible here even when the payment has no message text.
        findViewById(R.id.ts_additional_info).setVisibility(View.VISIBLE);

        boolean resolveEnabled = Utils.isResolveEnabled();
        P2PUserDataContainer user = (P2PUserDataContainer) AppSession.getInstance().getData(P2PUserDataContainer.class.getName());

        // The resolve action is offered only when resolving is enabled, the channel is MOBILE and
        // the session user can resolve on mobile. The user may be null when the session has no
        // user data. In every other case the same button is relabeled as a call-support action.
        if (resolveEnabled && P2PMitigationChannelEnum.MOBILE == channel && P2PHelper.canResolveOnMobile(user)) {
            // Look for Contact's payment's phone token and go to resolve
            findViewById(R.id.Btn_resolve).setVisibility(View.VISIBLE);
            findViewById(R.id.Btn_resolve).setOnClickListener(createResolveListener());

            // Call Support as fallback to resolve
            P2PFIDataContainer fi = getFIData();
            // When the institution data has a phone number, a contact row is also shown as a
            // fallback. Tapping it calls support.
            if (fi != null) {
                String phoneNumber = fi.getPhoneNumber();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    findViewById(R.id.ts_contact_us_row).setVisibility(View.VISIBLE);
                    TextView view = (TextView) findViewById(R.id.ts_contact_us);
                    view.setText(phoneNumber);
                    view.setOnClickListener(createCallSupportListener());
                }
            }
        } else {
            TextView view = (TextView) findViewById(R.id.Btn_resolve);
            view.setVisibility(View.VISIBLE);
            view.setText(R.string.p2p_payment_detail_button_call);
            view.setOnClickListener(createCallSupportListener());
        }
    }

    /**
     * Each call returns a new listener bound to this fragment instance.
     */
    public final View.OnClickListener createCancelPaymentListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P2PPaymentDetailFragment.this.requestCancelPayment();
            }
        };
    }

    private View.OnClickListener createCallSupportListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSupport();
            }
        };
    }

    /**
     * Does nothing when there is no institution data, the phone number is empty, or the theme
     * disables call support. Under runtime permissions it may request CALL_PHONE with request code
     * 5. In that case the dial happens later in onRequestPermissionsResult.
     */
    private void callSupport() {
        try {
            Utils.logDebug("P2PFragment", "Call Support");
            P2PFIDataContainer fi = getFIData();
            if (fi != null) {
                String phoneNumber = fi.getPhoneNumber();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (ThemeUtils.isCallSupportEnabled()) {
                        if (!PermissionUtils.isLegacyPermissionModel()) {
                            if (PermissionUtils.shouldRequestPermission(this.getContext(), Manifest.permission.CALL_PHONE)) {
                                // The request code 5 used here is the one
                                // onRequestPermissionsResult checks.
                                PermissionUtils.requestPermission(P2PPaymentDetailFragment.this, Manifest.permission.CALL_PHONE, 5);

                            } else {
                                // Permission has already been granted, call anyway.
                                Utils.dialPhoneNumber(phoneNumber);
                            }
                        } else {
                            // No runtime permission needed, make the call anyway
                            Utils.dialPhoneNumber(phoneNumber);
                        }
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // A missing dialer app is only logged, and the user sees no message.
            Utils.logDebug("debug", "Call failed" + e.getMessage());
        }
    }

    public final View.OnClickListener createResolveListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while no payment is bound. The out-of-band transaction id
                // defaults to the payment id and is replaced by the user's id when user data is in
                // the session.
                if (payment != null) {
                    // Get
                    String sentTo = payment.getSentToContact();
                    P2PContactTokenTypeEnum tokenType = null;
                    String sentToToken = null;
                    String paymentId = payment.getId();
                    String oobTrnxId = paymentId;

                    P2PUserDataContainer user = (P2PUserDataContainer) AppSession.getInstance().getData(P2PUserDataContainer.class.getName());
                    if (user != null) {
                        oobTrnxId = user.getOOBTrnxId();
                    }

                    // Same phone, email, account priority as getSentToToken. With no token set,
                    // sentToToken stays null and no resolve starts.
                    if (!TextUtils.isEmpty(payment.getSentToPhoneToken())) {
                        sentToToken = payment.getSentToPhoneToken();
                        tokenType = P2PContactTokenTypeEnum.PHONE_TOKEN;
                    } else if (!TextUtils.isEmpty(payment.getSentToEmailToken())) {
                        sentToToken = payment.getSentToEmailToken();
                        tokenType = P2PContactTokenTypeEnum.EMAIL_TOKEN;
                    } else if (!TextUtils.isEmpty(payment.getSentToAccountToken())) {
                        sentToToken = payment.getSentToAccountToken();
                        tokenType = P2PContactTokenTypeEnum.ACCOUNT_TOKEN;
                    }

                    if (sentToToken != null) {
                        Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_RESOLVE_PAYMENT_INIT);

                        activity.resolvePayment(sentTo, sentToToken, tokenType, payment.getAmount(), paymentId, oobTrnxId);
                    }
                }
            }
        };
    }

    /**
     * Sends the payment id under "p2p_key_contact_id" as tag 1041. The outcome is handled in
     * onRequestSuccess or onRequestError.
     */
    private void requestCancelPayment() {
        Bundle confirmationBundle = new Bundle();
        confirmationBundle.putString("p2p_key_contact_id", payment.getId());
        activity.sendRequest(1041, confirmationBundle, true);
    }

    public final void openPaymentConfirmation() {
        // Uses the payment the session stores under the container's class name, not the bound
        // payment field. When none is stored, nothing happens.
        P2PPaymentDataContainer paymentDataContainer = (P2PPaymentDataContainer) AppSession.getInstance().getData(P2PPaymentDataContainer.class.getName());

        if (paymentDataContainer == null) {
            return;
        }

        String guid = paymentDataContainer.getId();
        P2PPaymentStatusEnum status = paymentDataContainer.getStatus();
        String confirmation = paymentDataContainer.getProviderId();
        String lastName = "";
        String firstName = "";

        // The recipient's names come from the contact holding the payment's token. With no match,
        // both names stay empty strings.
        P2PContactDataContainer to = findContactForPayment(paymentDataContainer);
        if (to != null) {
            firstName = to.getFirstName();
            lastName = to.getLastName();
        }

        String from = paymentDataContainer.getFromAccount().getNickname();
        String deliverySpeed = paymentDataContainer.getTransferSpeed().transferSpeed;
        String sendmoneyAmount = paymentDataContainer.getAmount().getAmount().toString();
        String displayAccountNumber = paymentDataContainer.getFromAccount().getDisplayAccountNumber();
        String sentToToken = getSentToToken(paymentDataContainer);

        // Starts a reload with the flag set, so rebinding does not send the user home, before
        // navigating away.
        isReloading = true;
        activity.reload();

        Bundle bundle = new Bundle();
        bundle.putString("P2P_PAYMENT_ID", guid);
        bundle.putString("P2P_TO_LASTNAME", lastName);
        bundle.putString("P2P_TO_FIRSTNAME", firstName);
        bundle.putString("P2P_CONFIRMATION", confirmation);
        bundle.putSerializable("P2P_PAYMENT_STATUS", status);
        bundle.putString("P2P_FROM_ACCOUNT", from);
        bundle.putString("P2P_DELIVERY_SPEED", deliverySpeed);
        bundle.putString("P2P_SENDMONEY_AMOUNT", sendmoneyAmount);
        bundle.putString("P2P_DISPLAY_ACCOUNT_NUMBER", displayAccountNumber);
        bundle.putString("P2P_SENT_TO_TOKEN", sentToToken);

        // An on-hold payment opens the pending screen on the pay tab. Every other status opens the
        // result screen on the activities tab.
        if (status == P2PPaymentStatusEnum.ON_HOLD) {
            Utils.logDebug("P2P Continue Payment status", status.value());

            activity.navigateTo(Utils.getString(R.string.p2p_pay_tab_tag),
                    P2PPaymentPendingFragment.class, bundle, false);
        } else {
            // The shared-secret flag is added only when a second-factor token exists. An empty
            // string still counts as present.
            if(paymentDataContainer.getSecondFactorToken() != null) {
                bundle.putBoolean("P2P_PAYMENT_IS_SHARED_SECRET", true);
            }

            activity.navigateTo(Utils.getString(R.string.p2p_activities_tab_tag),
                    P2PResultFragment.class, bundle, false);
        }
    }

    /**
     * Returns the first contact whose contact info holds the payment's token. Returns null when
     * the session has no contacts or none match.
     */
    public final P2PContactDataContainer findContactForPayment(P2PPaymentDataContainer payment) {
        P2PContactsDataContainer contacts = (P2PContactsDataContainer) AppSession.getInstance().getData(P2PContactsDataContainer.class.getName());

        if (contacts != null) {
            String sentToToken = getSentToToken(payment);

            for (P2PContactDataContainer contact : contacts.getContacts()) {
                // Find the contact associated with the same token used in the current payment
                if (contact.getContactTokenFromContactInfo(sentToToken) != null) {
                    return contact;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findContactForPayment, but returns the matching token's id instead of the
     * contact. Returns null when nothing matches.
     */
    public final String findContactTokenId(P2PPaymentDataContainer payment) {
        String id = null;
        P2PContactsDataContainer contacts = (P2PContactsDataContainer) AppSession.getInstance().getData(P2PContactsDataContainer.class.getName());

        if (contacts != null) {
            String sentToToken = getSentToToken(payment);

            for (P2PContactDataContainer contact : contacts.getContacts()) {
                // Find the contact associated with the same token used in the current payment
                P2PCommonObj token = contact.getContactTokenFromContactInfo(sentToToken);
                if (token != null) {
                    id = token.getId();
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Priority is phone, then email, then account token. Returns null when all three are empty.
     */
    public final String getSentToToken(P2PPaymentDataContainer payment) {
        String sentToToken;

        // sentTo token
        if (!TextUtils.isEmpty(payment.getSentToPhoneToken())) {
            sentToToken = payment.getSentToPhoneToken();
        } else if (!TextUtils.isEmpty(payment.getSentToEmailToken())) {
            sentToToken = payment.getSentToEmailToken();
        } else if (!TextUtils.isEmpty(payment.getSentToAccountToken())) {
            sentToToken = payment.getSentToAccountToken();
        } else {
            sentToToken = null;
        }
        return sentToToken;
    }

    /**
     * Returns the mask alone when the name is null or empty. Otherwise it joins name and mask with
     * one space.
     */
    public final String formatAccountLabel(String accountName, String accountMask) {
        String output = accountMask;
        if (!TextUtils.isEmpty(accountName)) {
            output = String.format("%s %s", accountName, accountMask);
        }

        return output;
    }

    /**
     * Pass current data to recreate the object
     *
     * @param outState Bundle to save the data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onActivityCreated, so a recreated fragment keeps suppressing the go-home
        // during a reload.
        outState.putBoolean("p2p_is_reloading_key", isReloading);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Opens the error screen saved by onOOBErrorNotification, then clears the bundle so it is
        // shown only once.
        if (pendingErrorBundle != null) {
            activity.navigateTo(Utils.getString(R.string.p2p_activities_tab_tag),
                    P2PErrorFragment.class, pendingErrorBundle, false);
            pendingErrorBundle = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Only request code 5, from callSupport, is handled. The in-progress flag is cleared
        // either way. A grant dials the institution number fetched fresh, and a denial shows an
        // explanation dialog.
        if (requestCode == 5) {
            // Request for phone call permission.
            PermissionUtils.setRequestInProgress(false);
            if (PermissionUtils.isGranted(grantResults)) {

                // Permission has been granted
                P2PFIDataContainer fi = getFIData();
                if (fi != null) {
                    Utils.dialPhoneNumber(fi.getPhoneNumber());
                }
            } else {

                // permission was not granted, display error dialog.
                PermissionUtils.showPermissionDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
            }
        }

    }
}
