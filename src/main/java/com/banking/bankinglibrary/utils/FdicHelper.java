/*
 * Toggles the deposit-insurance notice in a page's view tree. It uses a per-page hidden flag kept
 * in preferences or, for transfers, FdicUtils, whose FdicUI result showFdicBanner then applies.
 */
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
            // The key joins "fdic_hidden_" with the enum name, so FdicPages.TRANSFER reads
            // fdic_hidden_TRANSFER; a true flag sets GONE, which also frees the notice's space.
            notice.setVisibility(PreferenceUtils.getBoolean("fdic_hidden_" + page.name()) ? View.GONE : View.VISIBLE);
        }
    }

    /** The business transfer form's names of FdicUtils' transfer notice. */
    public static FdicUI getFdicUI(com.banking.bankinglibrary.model.datacontainer.common.Account toAccount,
                                   com.banking.bankinglibrary.model.datacontainer.common.Account fromAccount) {
        return FdicUtils.getFdicUi(toAccount, fromAccount);
    }

    public static void showFdicBanner(View root, FdicPages page, FdicUI fdicUi) {
        FdicUtils.showFdicUi(root, page, fdicUi);
    }
}
