package com.beltera.mcs.views.reportloststolen.lostcardstatus;

import com.beltera.mcs.R;
import com.beltera.mcs.views.WorkFlowStatusActivity;

/** The status of a card reported lost or stolen: the result page of the report workflow, and the page the card menu opens for a card already reported. */
public class LostCardStatusActivity extends WorkFlowStatusActivity {

    @Override
    protected int getDefaultTitle() {
        return R.string.mz_lost_card_title;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.mz_lost_card_message;
    }
}
