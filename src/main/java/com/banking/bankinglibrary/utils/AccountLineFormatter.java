/*
 * Fills the text lines under a chosen account and joins the visible lines into one spoken
 * sentence. populate writes only the middle and bottom lines and may hide the payoff line; the top
 * line keeps whatever the caller set. getAnnouncement then reads the lines as populate left them.
 */
package com.banking.bankinglibrary.utils;

import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

/**
 * The lines under a chosen account on the transfer screen: its number, its available balance,
 * and for a loan its payoff line.
 */
public final class AccountLineFormatter {

    private AccountLineFormatter() {
    }

    public static void populate(Account account, int accountType, TextView topLine, TextView middleLine,
                                TextView bottomLine, TextView payoffLine) {
        // With no account, every line keeps its earlier text and visibility.
        if (account == null) {
            return;
        }
        middleLine.setText(account.getDisplayAccNumber());
        middleLine.setVisibility(View.VISIBLE);
        // Falls back to the current balance: if available is null and current is "250.00", the
        // current balance is shown. If both are null, the bottom line is left untouched, not
        // hidden.
        String balance = account.getAvailableBalance() != null ? account.getAvailableBalance() : account.getCurrentBalance();
        if (balance != null) {
            bottomLine.setText(Utils.getAppContext().getString(R.string.transfer_available_balance, Utils.formatAmount(balance)));
            bottomLine.setVisibility(View.VISIBLE);
        }
        // Only type 101 hides the payoff line; for other types its visibility is left unchanged.
        if (payoffLine != null && accountType == 101) {
            payoffLine.setVisibility(View.GONE);
        }
    }

    /** The lines as one sentence, for the screen reader. */
    public static String getAnnouncement(TextView topLine, TextView middleLine, TextView bottomLine, TextView payoffLine) {
        StringBuilder text = new StringBuilder();
        // Lines are read top to bottom; null, hidden or empty lines are skipped.
        for (TextView line : new TextView[]{topLine, middleLine, bottomLine, payoffLine}) {
            if (line != null && line.getVisibility() == View.VISIBLE && line.getText().length() > 0) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                // Commas are removed: "Checking", "****1234" and "$1,234.50" read as "Checking,
                // ****1234, $1234.50".
                text.append(AccessibilityUtils.formatForSpeech(line.getText().toString()));
            }
        }
        return text.toString();
    }
}
