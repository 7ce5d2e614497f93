package com.beltera.mcs.views.reissuance;

import com.beltera.mcs.R;
import com.beltera.mcs.views.WorkFlowStatusActivity;

/** The result page of the card reissue workflow that the card menu starts. */
public class CardReIssuanceStatusActivity extends WorkFlowStatusActivity {

    @Override
    protected int getDefaultTitle() {
        return R.string.mz_reissue_card_title;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.mz_reissue_card_message;
    }
}
