/*
 * Fills the payment result screen from its arguments. Each detail row shows only when its value is
 * not empty, and the header and note come from two methods that subclasses override. Both Done and
 * back call the activity's goHome. onCreateView inflates the layout, and onActivityCreated then
 * fills it.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentStatusEnum;
import com.banking.bankinglibrary.utils.Utils;

/**
 * The end of sending money: what was sent, to whom, from which account, at which speed, and
 * the reference number, as the send money (or payment details) screen passes them. Done goes back
 * to the payments.
 */
public class P2PResultFragment extends P2PBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_payment_result_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) findViewById(R.id.p2p_result_header)).setText(getHeaderText(args));
        // Missing names default to empty strings and trim drops the joining space, so with only
        // "Ann" the row reads "Ann", and with neither name it is empty and the row hides.
        String name = ((args.getString("P2P_TO_FIRSTNAME", "") + " " + args.getString("P2P_TO_LASTNAME", "")).trim());
        bindRow(R.id.p2p_result_to, name);
        bindRow(R.id.p2p_result_token, args.getString("P2P_SENT_TO_TOKEN"));
        String amount = args.getString("P2P_SENDMONEY_AMOUNT");
        // The amount is formatted only when present; a null goes through to bindRow, which hides
        // the row.
        bindRow(R.id.p2p_result_amount, amount != null ? Utils.formatAmount(amount) : null);
        String from = args.getString("P2P_FROM_ACCOUNT");
        String number = args.getString("P2P_DISPLAY_ACCOUNT_NUMBER");
        // With no account name the number alone is shown, and a null number hides the row; with a
        // name, the number follows it after a space, e.g. "Checking 1234".
        bindRow(R.id.p2p_result_from, TextUtils.isEmpty(from) ? number : from + " " + (number != null ? number : ""));
        bindRow(R.id.p2p_result_deliver_by, args.getString("P2P_DELIVERY_SPEED"));
        bindRow(R.id.p2p_result_confirmation, args.getString("P2P_CONFIRMATION"));
        P2PPaymentStatusEnum status = (P2PPaymentStatusEnum) args.getSerializable("P2P_PAYMENT_STATUS");
        // With no status in the arguments the status row hides.
        bindRow(R.id.p2p_result_status, status != null ? status.description : null);
        TextView note = (TextView) findViewById(R.id.p2p_result_note);
        String noteText = getNoteText(args);
        note.setText(noteText);
        // The note hides when getNoteText gives null or empty, which the base method does unless
        // the payment used a shared secret.
        note.setVisibility(TextUtils.isEmpty(noteText) ? View.GONE : View.VISIBLE);
        findViewById(R.id.p2p_result_done).setOnClickListener(v -> getP2PActivity().goHome());
    }

    /** The line at the top: sent, or not. */
    public String getHeaderText(Bundle args) {
        // Any status other than FAILED, including none at all, gives the sent header.
        return getString(args.getSerializable("P2P_PAYMENT_STATUS") == P2PPaymentStatusEnum.FAILED
                ? R.string.p2p_result_failed : R.string.p2p_result_sent);
    }

    /** What the user still has to do, or null. */
    public String getNoteText(Bundle args) {
        return args.getBoolean("P2P_PAYMENT_IS_SHARED_SECRET") ? getString(R.string.p2p_result_shared_secret) : null;
    }

    /**
     * Hides the value's parent, not the value alone, so the row's label goes with it; the parent
     * must be a View for the cast.
     */
    private void bindRow(int valueId, String value) {
        TextView view = (TextView) findViewById(valueId);
        view.setText(value);
        ((View) view.getParent()).setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        getP2PActivity().goHome();
        // True tells handleBackPressed that this screen dealt with back itself.
        return true;
    }
}
