package com.banking.bankinglibrary.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the text rows of an account on the business transfer form (100 the from account, 101 the
 * to account): a row without text is hidden.
 */
public final class AccountRowBinder {

    private AccountRowBinder() {
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public static void clear(TextView view) {
        setText(view, "");
    }

    /** The from account's available balance; for the to account its balance (a loan's is what is owed). */
    public static String getBalanceText(Account account, int role) {
        String balance = role == 100 || account.getCurrentBalance() == null
                ? account.getAvailableBalance() : account.getCurrentBalance();
        if (balance == null) {
            return "";
        }
        return Utils.getFormattedString(role == 100 ? R.string.business_transfer_available_balance
                : R.string.business_transfer_balance, Utils.formatCurrency(balance));
    }

    /** Whose account a linked (cross-user) account is. */
    public static String getOwnershipText(Account account) {
        return Utils.getString(R.string.business_transfer_linked_account);
    }

    /** The to account's payment due when it is a loan; else its number. */
    public static String getExtraText(Account account, int role) {
        if (role == 101 && TransferUtils.isLoanAccount(account) && !TextUtils.isEmpty(account.getTotalPaymentDue())) {
            return Utils.getFormattedString(R.string.business_transfer_payment_due, Utils.formatCurrency(account.getTotalPaymentDue()));
        }
        return AccountDetailsFormatter.getAccountDetails(account);
    }

    /** The rows' texts, for a screen reader: those shown, joined with commas. */
    public static String joinText(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(view.getText())) {
                texts.add(view.getText().toString());
            }
        }
        return TextUtils.join(", ", texts);
    }
}
