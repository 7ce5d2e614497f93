package com.beltera.mcs.views.activatecard;

import com.beltera.mcs.R;
import com.beltera.mcs.views.WorkFlowStatusActivity;

/** The result page of the card activation workflow that the card menu starts. */
public class ActivateCardStatusActivity extends WorkFlowStatusActivity {

    @Override
    protected int getDefaultTitle() {
        return R.string.mz_activate_card_title;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.mz_activate_card_message;
    }
}
