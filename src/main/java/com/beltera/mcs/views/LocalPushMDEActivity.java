/*
 * Shows two buttons: the first opens a location settings help dialog, and the second leaves the
 * screen. Leaving either restarts the landing page as a fresh task or returns result code 101 to
 * the caller. Which of the two happens depends on a boolean intent extra read in
 * buildUserInterface.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.LocationHelper;

public class LocalPushMDEActivity extends BaseActivity{

    /**
     * Set from the intent extra, and left false when the activity is started without extras.
     */
    boolean returnToLanding = false;

    @Override
    public void requestData() {

    }

    @Override
    public void buildUserInterface() {
        int serviceKey = StringDecoder.replace();
        // The layout is inflated with the LayoutInflater returned for the service name that
        // StringDecoder produces, and installed as main content before the buttons are looked up.
        View view = ((LayoutInflater) getSystemService(StringDecoder.replace(serviceKey * 3 % serviceKey != 0 ? StringDecoder.substring(81, "") : "", 67))).inflate(R.layout.layout_local_push_mde, null);
        setMainContent(view);

        if(this.getIntent() != null && this.getIntent().getExtras() != null){
            BaseBundle extras = this.getIntent().getExtras();
            int extraKey = StringDecoder.replace();
            returnToLanding = extras.getBoolean(StringDecoder.replace(extraKey * 4 % extraKey == 0 ? "" : StringDecoder.substring(109, ""), 1147));
        }

                                                                                                  Button buttonLocalPushNowOnOK = (Button)this.findViewById(R.id.button_option_1);
                                                                                                  Button buttonLocalPushNowOnCANCEL = (Button)this.findViewById(R.id.button_option_2);

                                                                                                  buttonLocalPushNowOnOK.setOnClickListener(view1 -> showLocationSettingsHelp(view1));
                                                                                                  buttonLocalPushNowOnCANCEL.setOnClickListener(view1 -> proceedToLanding(view1));
    }

    private void showLocationSettingsHelp(View v){
        // The dialog is built once and reused on later clicks; back presses and outside touches do
        // not dismiss it.
        if(locationServiceSettingHelp == null){
            locationServiceSettingHelp = new LocationServiceSettingHelp(this, true);
            locationServiceSettingHelp.setCancelable(false);
            locationServiceSettingHelp.setCanceledOnTouchOutside(false);
        }
        locationServiceSettingHelp.show();
    }

    private void proceedToLanding(View v){
        // The landing page is restarted only when the extra asked for it and the app was not
        // launched from the background. CLEAR_TASK with NEW_TASK drops the current task, so the
        // landing page becomes its root. In both branches this activity then finishes.
        if(returnToLanding && !LocationHelper.isApplicationLaunchesFromBackground(this)){
                                                                                                  Intent intent = new Intent(this, LandingPageActivity.class);
                                                                                                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                  startActivity(intent);
        }else{
                                                                                                  setResult(101);
        }
        finish();
    }

}
