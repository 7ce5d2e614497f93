package com.banking.bankinglibrary.utils;

import android.view.View;

import com.banking.bankinglibrary.R;

/** Shows the deposit-insurance notice on the pages the FI chose. */
public final class FdicHelper {

    private FdicHelper() {
    }

    public static void applyFdicPage(View root, FdicPages page) {
        if (root == null) {
            return;
        }
        View notice = root.findViewById(R.id.fdic_text_view);
        if (notice != null) {
            notice.setVisibility(PreferenceUtils.getBoolean("fdic_hidden_" + page.name()) ? View.GONE : View.VISIBLE);
        }
    }
}
