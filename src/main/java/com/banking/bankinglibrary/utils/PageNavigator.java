package com.banking.bankinglibrary.utils;

import android.view.View;

/** The deposit-insurance sign of a page (FdicUtils' label), shown when the FI turns it on for the page. */
public final class PageNavigator {

    private PageNavigator() {
    }

    public static void showFdicSign(View root, FdicPages page) {
        android.widget.TextView label = root != null ? root.findViewById(com.banking.bankinglibrary.R.id.fdic_label) : null;
        if (label != null) {
            label.setVisibility(FdicUtils.isPageEnabled(page.toString()) ? View.VISIBLE : View.GONE);
        }
    }
}
