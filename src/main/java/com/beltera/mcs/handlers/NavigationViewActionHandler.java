package com.beltera.mcs.handlers;

import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * Hears a tap on a workflow's navigation row (the row carries its parameter as its tag) and opens
 * the screen the row leads to: the payment accounts for the "manage payment accounts" row.
 */
public class NavigationViewActionHandler implements View.OnClickListener {

    private final BaseWorkFlowActivity workFlowActivity;
    private final StateModel stateModel;

    public NavigationViewActionHandler(BaseWorkFlowActivity workFlowActivity, StateModel stateModel) {
        this.workFlowActivity = workFlowActivity;
        this.stateModel = stateModel;
    }

    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof StateParameterModel)) {
            return;
        }
        StateParameterName name = StateParameterName.get(((StateParameterModel) view.getTag()).getStateParamKey());
        if (name == StateParameterName.MANAGE_PAYMENT_ACCOUNT_LINK) {
            new HybridLinkActionHandler(workFlowActivity, stateModel).onLinkClick(view, LinkType.MANAGE_PAYMENT_ACCOUNT, null);
        }
    }
}
