/*
 * Displays the account and amount of a pending withdrawal and lets the user request a QR scan or
 * toggle a receipt. onCreateView reads the account and amount from an active WithdrawalSession
 * first and falls back to the saved instance state. It copies them into the accountId and
 * withdrawalAmount fields only when it displays them, so that onSaveInstanceState can write them
 * back. A tap on either scan control locks both controls and posts a ScanRequestEvent on the
 * shared event bus, and onResume unlocks them again through resetScanState. Each tap on the
 * receipt switch posts a ReceiptToggleEvent carrying the switch's checked state.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.WithdrawalSession;

import base.BankingFragment;

import events.ReceiptToggleEvent;
import events.ScanRequestEvent;

/**
 * Fragment that shows the withdrawal account and amount and lets the user start a QR scan.
 *
 */

public class MCWQRSetupFragment extends BankingFragment {

    /**
     * Set in onCreateView only when the session finds a matching account; otherwise it stays null
     * and is saved as null.
     */
    public String accountId;
    /**
     * Stays 0 unless onCreateView displayed a positive amount.
     */
    public float  withdrawalAmount;
    public WithdrawalSession withdrawalSession = new WithdrawalSession();

    /**
     * Makes the scan controls clickable and unselected again.
     */
    public final void resetScanState () {
        // Undoes what ScanClickListener.onClick did so another scan can be started, including
        // clearing the background's selected state.
        View v = findViewById (R.id.scan_qr_foreground);
        v.setClickable (true);

        v = findViewById (R.id.scan_qr_background);
        v.setSelected (false);
        v.setClickable (true);
    }

    public class ScanClickListener implements View.OnClickListener {
        @Override
        public void onClick (View v) {
            // Lock the scan controls until the fragment resumes
            findViewById (R.id.scan_qr_foreground).setClickable (false);

            // Selected marks the background as active while the scan request is pending.
            View background = findViewById (R.id.scan_qr_background);
            background.setSelected (true);
            background.setClickable (false);
            // Both controls are made unclickable before posting, so further taps post no more
            // requests until onResume re-enables them.
            Utils.getEventBus ().post (new ScanRequestEvent ());
        }
    }

    public class ReceiptSwitchListener implements View.OnClickListener {
        @Override
        public void onClick (View v) {
            // The listener is attached only to the receipt switch, so the cast holds, and
            // isChecked reports the state after the tap.
            Switch thisSwitch = (Switch) v;
            Utils.getEventBus ().post (new ReceiptToggleEvent (thisSwitch.isChecked ()));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate (R.layout.mcw_qr_setup_layout, container, false);

        // If there is neither an active session nor saved state, accountId stays null and amount
        // stays 0, and both labels are hidden below.
        String accountId = null;
        float amount = 0;

        if (withdrawalSession.isActive()) {
            accountId = withdrawalSession.getAccountId();
            amount = withdrawalSession.getWithdrawalAmount();
        } else if (savedInstanceState != null) {
            accountId = savedInstanceState.getString("KEY_ACCOUNT_ID");
            amount = savedInstanceState.getFloat("KEY_WITHDRAWAL_AMOUNT");
        }

        // Both values must be usable: for example, an amount of 0 or an empty id hides the account
        // and amount labels alike.
        if (!TextUtils.isEmpty (accountId) && (0 < amount)) {
            Account account = withdrawalSession.findAccount (accountId);

            TextView tv = (TextView) findViewById (R.id.account_name);
            // When the account is not found, only the account label is hidden and this.accountId
            // is left as it was, while the amount is still shown and remembered.
            if (account != null) {
                String text = Utils.formatString (R.string.mcw_withdraw_account_title, account.getNickName (), account.getDisplayAccNumber ());
                tv.setText (text);
                this.accountId = accountId;
            } else
                tv.setVisibility (View.INVISIBLE);

            tv = (TextView) findViewById (R.id.amount_text);
            String text = Utils.formatString (R.string.mcw_withdraw_amount, withdrawalSession.formatAmount (amount));
            tv.setText(text);
            this.withdrawalAmount = amount;
        } else {
            findViewById (R.id.account_name).setVisibility (View.INVISIBLE);
            findViewById (R.id.amount_text).setVisibility (View.INVISIBLE);
        }

        View  blue = findViewById (R.id.scan_qr_background);
        // The same listener instance serves both the blue background and the QR icon.
        final View.OnClickListener scanClickListener = new ScanClickListener ();
        blue.setOnClickListener (scanClickListener);

        ImageView qr = (ImageView) findViewById (R.id.scan_qr_foreground);
        if (null != qr) {
            qr.setColorFilter (ThemeColors.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
            qr.setOnClickListener (scanClickListener);
        }

        Switch theSwitch = (Switch) findViewById (R.id.receipt_switch);
        if (null != theSwitch) {
            // The switch starts out mirroring the session's receipt flag.
            theSwitch.setChecked (withdrawalSession.isReceiptRequested());
            theSwitch.setOnClickListener(new ReceiptSwitchListener());
        }

        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume();
        resetScanState ();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreateView reads back when no session is active.
        outState.putString("KEY_ACCOUNT_ID", accountId);
        outState.putFloat("KEY_WITHDRAWAL_AMOUNT", withdrawalAmount);
    }


}
