package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * A payment that is not through yet: held for review (ON_HOLD), or one whose answer never came
 * (P2P_PAYMENT_TIMEOUT_ERROR), with the same details as the result screen.
 */
public class P2PPaymentPendingFragment extends P2PResultFragment {

    @Override
    public String getHeaderText(Bundle args) {
        return getString(R.string.p2p_result_pending);
    }

    @Override
    public String getNoteText(Bundle args) {
        return args.getBoolean("P2P_PAYMENT_TIMEOUT_ERROR") ? getString(R.string.p2p_result_timeout)
                : getString(R.string.p2p_error_hold);
    }
}
