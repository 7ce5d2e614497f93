/*
 * Introduces location services with two buttons: one opens a settings help dialog that cannot be
 * cancelled, and the other leaves the screen. Leaving either brings the landing page back with
 * CLEAR_TOP or returns result 101, depending on a boolean extra read in buildUserInterface. Each
 * onStart checks permissions. If neither of two permissions is granted, the screen stays open. If
 * a further permission is granted, it logs a debug message and finishes.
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

public class LocationServiceIntroductionHelp extends BaseActivity{

    /**
     * Starts false and changes only when the starting intent carries extras.
     */
    private boolean returnToLanding = false;

    @Override
    public void requestData() {

    }

    @Override
    public void buildUserInterface() {
        int serviceKey = StringDecoder.replace();
        View view = ((LayoutInflater) getSystemService(StringDecoder.replace(serviceKey * 2 % serviceKey == 0 ? "" : StringDecoder.substring(1, ""), 62))).inflate(R.layout.layout_location_service_help_initial, null);
        setMainContent(view);

        if(this.getIntent() != null && this.getIntent().getExtras() != null){
            BaseBundle extras = this.getIntent().getExtras();
            int extraKey = StringDecoder.replace();
            // The extra's key comes from StringDecoder; if the bundle lacks that key, getBoolean
            // yields false.
            returnToLanding = extras.getBoolean(StringDecoder.replace(extraKey * 5 % extraKey != 0 ? StringDecoder.substring(54, "") : "", 37));
        }

                                                                                                  Button option1 = (Button)this.findViewById(R.id.button_option_1);
                                                                                                  option1.setOnClickListener(view1 -> showLocationSettingsHelp(view1));
                                                                                                  Button option2 = (Button)this.findViewById(R.id.button_option_2);
                                                                                                  option2.setOnClickListener(view1 -> proceedToLanding(view1));
    }

    private void proceedToLanding(View v){
        // CLEAR_TOP finishes activities above an existing landing page in the task instead of
        // starting a new task. Without the extra, or when the app was launched from the
        // background, the caller gets result 101 instead.
        if(returnToLanding && !LocationHelper.isApplicationLaunchesFromBackground(this)){
                                                                                                  Intent intent = new Intent(this, LandingPageActivity.class);
                                                                                                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                  startActivity(intent);
        }else{
                                                                                                  setResult(101);
        }
        finish();
    }

    private void showLocationSettingsHelp(View v){
        // The dialog is created once per activity and reused; back presses and outside touches do
        // not dismiss it.
        if(locationServiceSettingHelp == null){
            locationServiceSettingHelp = new LocationServiceSettingHelp(this, true);
            locationServiceSettingHelp.setCancelable(false);
            locationServiceSettingHelp.setCanceledOnTouchOutside(false);
        }
        locationServiceSettingHelp.show();
    }

    @Override
    public void onStart() {
        // A RuntimeException from super.onStart or any permission check ends onStart quietly,
        // leaving the screen open.
        try{
            super.onStart();

            int key = StringDecoder.substring();
            checkPermissionGranted(StringDecoder.substring(711 / 198, key * 4 % key != 0 ? StringDecoder.replace("", 106) : ""));

            // at least one of these two permissions is needed to go on
            int firstKey = StringDecoder.substring();
            // The second permission is tried only if the first is missing. onStart returns early,
            // keeping the screen, only when both are missing.
            if(!checkPermissionGranted(StringDecoder.substring(69, firstKey * 3 % firstKey != 0 ? StringDecoder.substring(15, "") : ""))){
                int secondKey = StringDecoder.substring();
                if(!checkPermissionGranted(StringDecoder.substring(70, secondKey * 5 % secondKey == 0 ? "" : StringDecoder.replace("", 93)))){
                    return;
                }
            }

            int thirdKey = StringDecoder.substring();
            // The isFinishing test keeps finish from being requested again while the activity is
            // already closing.
            if(checkPermissionGranted(StringDecoder.substring(31, thirdKey * 2 % thirdKey != 0 ? StringDecoder.substring(86, "") : ""))
                    && !isFinishing()){
                int tagKey = StringDecoder.substring();
                String tag = StringDecoder.substring(81, tagKey * 5 % tagKey == 0 ? "" : StringDecoder.substring(43, ""));
                int messageKey = StringDecoder.substring();
                logger.debug(tag, StringDecoder.substring(4, messageKey * 3 % messageKey == 0 ? "" : StringDecoder.substring(121, "")));
                this.finish();
            }
        }catch(RuntimeException e){
        }
    }

}
