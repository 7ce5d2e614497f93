package com.beltera.mcs.views;

import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.SystemConfig;

import java.util.List;

/**
 * Implement once the user clicks on one of the System Message popup buttons
 * Once the button is clicked the message is removed from the List of System Messages
 * and the remaining list is stored in the SystemConfig
 */
class SystemMessageClickListener extends DialogClickListener{

    final LandingPageActivity landingPage;
    final List messages;
    final int position;

    public SystemMessageClickListener(LandingPageActivity landingPage, List messages, int position) {
        this.landingPage = landingPage;
        this.messages = messages;
        this.position = position;
    }

    @Override
    public void onButton1Click() {
        messages.remove(position);
        SystemConfig.getSharedInstance(landingPage.getApplicationContext()).setSystemMessages(messages);

        if (position == 0){
            landingPage.loginVsRetryViewHandler(false);
            MCSUserModel.getSharedInstance(landingPage).systemMessageAlreadyDisplayed(true);
        }
    }
}
