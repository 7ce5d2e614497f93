package com.beltera.mcs.views;

import com.beltera.mcs.R;

/** The result page of the expired-password reset workflow that sign-in starts. */
public class ResetPassStatusActivity extends WorkFlowStatusActivity {

    @Override
    protected int getDefaultTitle() {
        return R.string.mz_reset_password_title;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.mz_reset_password_message;
    }
}
