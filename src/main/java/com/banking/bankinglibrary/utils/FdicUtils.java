package com.banking.bankinglibrary.utils;

import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;

/** The deposit-insurance (FDIC) notice on the pages the FI turns it on for. */
public final class FdicUtils {

    private FdicUtils() {
    }

    public static boolean isPageEnabled(String page) {
        return Utils.isModuleEnabled("Fdic" + page);
    }

    private static boolean isDeposit(String accountType) {
        return "CHECKING".equalsIgnoreCase(accountType) || "SAVINGS".equalsIgnoreCase(accountType);
    }

    /** The notice of a transfer between two accounts. */
    public static FdicUI getFdicUi(com.banking.bankinglibrary.model.datacontainer.common.Account toAccount,
                                   com.banking.bankinglibrary.model.datacontainer.common.Account fromAccount) {
        boolean fromInsured = fromAccount != null && isDeposit(fromAccount.getAccountType());
        boolean toInsured = toAccount != null && isDeposit(toAccount.getAccountType());
        return new FdicUI(fromInsured || toInsured, fromInsured && !toInsured);
    }

    public static void showFdicUi(View root, FdicPages page, FdicUI fdicUi) {
        TextView label = root != null ? root.findViewById(R.id.fdic_label) : null;
        if (label != null) {
            label.setVisibility(fdicUi.isVisible() && isPageEnabled(page.toString()) ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the notice in the page's label view for deposit accounts; loans and others get none. */
    public static void showFdicLabel(View root, FdicPages page, String accountType) {
        TextView label = root != null ? root.findViewById(R.id.fdic_label) : null;
        if (label == null) {
            return;
        }
        boolean deposit = "CHECKING".equalsIgnoreCase(accountType) || "SAVINGS".equalsIgnoreCase(accountType);
        label.setVisibility(deposit && isPageEnabled(page.toString()) ? View.VISIBLE : View.GONE);
    }
}
