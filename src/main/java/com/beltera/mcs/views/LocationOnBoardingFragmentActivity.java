/*
 * Hosts the location onboarding fragment in a screen whose title bar has no click, info or menu
 * actions and an empty title. requestData creates a CardsViewController only if none exists yet.
 * On resume the screen passes 1000L to requestTitleBarFocus.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.fragment.LocationOnBoardingFragment;

public class LocationOnBoardingFragmentActivity extends BaseActivity {

    @Override
    public void requestData() {
        if(this.controller == null){
            this.controller = new CardsViewController(this, this);
        }
    }

    @Override
    public void buildUserInterface() {
        int serviceKey = StringDecoder.replace();
        View view = ((LayoutInflater) getSystemService(StringDecoder.replace(serviceKey * 5 % serviceKey != 0 ? StringDecoder.replace("", 125) : "", 82))).inflate(R.layout.layout_location_onboarding_screen, null);
        setMainContent(view);

        // show/hide title bar
        boolean clickable  = false;
        boolean infoButton = false;
        boolean menuButton = false;
        setTitleBar(clickable, infoButton, menuButton, "");

        // Replaces whatever fragment sits in frame_layout with a new onboarding fragment; commit
        // schedules the change rather than applying it immediately.
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.frame_layout,
                        LocationOnBoardingFragment.newInstance())
                .commit();
    }

    @Override
    public void onPostResume() {
        // An ArrayIndexOutOfBoundsException from either call is caught and ignored, leaving the
        // screen open.
        try{
            super.onPostResume();
            super.requestTitleBarFocus(1000L);
        }catch(ArrayIndexOutOfBoundsException arrayOutOfBoundsException){
            //no-op
        }
    }
}
