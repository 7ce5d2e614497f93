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
