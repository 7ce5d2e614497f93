/*
 * Shows the landing page's companion layout whenever a broadcast arrives, reading every view
 * through the landing page passed in at construction.
 */
package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltera.mcs.R;

class CompanionAppReceiver extends BroadcastReceiver {

    final LandingPageActivity landingPage;

    public CompanionAppReceiver(LandingPageActivity landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        View companionLayout = landingPage.getCompanionLayout();
        // When the landing page has no companion layout, the broadcast changes nothing.
        if(companionLayout != null){
            companionLayout.setVisibility(View.VISIBLE);
            // The received-request label is hidden and the get-started label is shown with its
            // text only when the companion app is enabled.
            if(landingPage.appIsCompanionAppEnabled){
                landingPage.getLabelReceivedRequest().setVisibility(View.GONE);
                landingPage.getLabelGetStarted().setVisibility(View.VISIBLE);
                landingPage.getLabelGetStarted().setText(landingPage.getString(R.string.app_companion_get_started));
            }
        }
    }
}
