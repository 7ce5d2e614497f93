/*
 * Draws the P2P payments into a LinearLayout, one row per payment. When the activity is created,
 * the fragment selects tab 0 and then either binds payments already available from getPaymentsData
 * or asks the P2P activity to reload. When a PAYMENTS request later succeeds, onRequestSuccess
 * binds the fresh data. A tapped row passes the payment's id in a Bundle to showFragment, which
 * opens the detail fragment under the activities tab tag.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.p2p.P2PRequest;
import com.banking.bankinglibrary.utils.Utils;

/**
 * The activities tab of P2PActivity: the payments the user sent and received, newest first; a
 * payment opens its details (P2PPaymentDetailFragment).
 */
public class P2PActivitiesFragment extends P2PBaseFragment {

    public LinearLayout paymentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_activities_layout, container, false);
        // bindPayments writes into this field, so it can only run after onCreateView has set it.
        paymentList = rootView.findViewById(R.id.p2p_payment_list);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectTab(0);
        // Null means no payments have been loaded yet; the reload's answer comes back through
        // onRequestSuccess, which then binds them.
        if (getPaymentsData() == null) {
            getP2PActivity().reload();
        } else {
            bindPayments(getPaymentsData());
        }
    }

    @Override
    public void onRequestSuccess(int requestId, Bundle args, boolean hasTokenViolation) {
        super.onRequestSuccess(requestId, args, hasTokenViolation);
        // Only PAYMENTS answers that left data behind trigger a rebind; the superclass call
        // handles everything else.
        if (requestId == P2PRequest.PAYMENTS && getPaymentsData() != null) {
            bindPayments(getPaymentsData());
        }
    }

    public void bindPayments(P2PPaymentsDataContainer payments) {
        // Existing rows are cleared first, so binding again after a reload replaces the rows
        // instead of adding duplicates.
        paymentList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final P2PPaymentDataContainer payment : payments.getPayments()) {
            View row = inflater.inflate(R.layout.p2p_payment_row, paymentList, false);
            // Only the SENDER type counts as sent and shows the recipient; every other type is
            // shown as received, with the sender's name.
            boolean sent = payment.getPaymentType() == P2PPaymentTypeEnum.SENDER;
            ((TextView) row.findViewById(R.id.p2p_payment_row_name)).setText(sent
                    ? Utils.getFormattedString(R.string.p2p_payment_row_to, payment.getSentToContact())
                    : Utils.getFormattedString(R.string.p2p_payment_row_from, payment.getSenderName()));
            ((TextView) row.findViewById(R.id.p2p_payment_row_amount)).setText(
                    Utils.formatAmount(payment.getAmount().getAmount().toString()));
            ((TextView) row.findViewById(R.id.p2p_payment_row_status)).setText(payment.getStatus().description);
            // Each listener captures its own final payment, so a row opens the payment it shows.
            row.setOnClickListener(v -> openPayment(payment));
            paymentList.addView(row);
        }
        // The empty-state view is visible exactly when there are no payments and hidden otherwise,
        // so a reload that brings payments hides it again.
        findViewById(R.id.p2p_no_payments).setVisibility(payments.getPayments().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openPayment(P2PPaymentDataContainer payment) {
        Bundle args = new Bundle();
        // The detail fragment receives only the payment's id, under P2P_PAYMENT_ID.
        args.putString("P2P_PAYMENT_ID", payment.getId());
        getP2PActivity().showFragment(Utils.getString(R.string.p2p_activities_tab_tag), P2PPaymentDetailFragment.class, args);
    }
}
