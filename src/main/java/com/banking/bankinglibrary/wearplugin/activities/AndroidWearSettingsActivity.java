package com.banking.bankinglibrary.wearplugin.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The watch's balances on or off (quick access opens it when a watch is paired). The program
 * carries no watch plug-in: the choice is kept ("wear_enabled") for quick access to show.
 */
public class AndroidWearSettingsActivity extends IFSActivityController {

    public MaterialSwitch wearSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.android_wear_title));
        LinearLayout content = new LinearLayout(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        wearSwitch = new MaterialSwitch(this);
        wearSwitch.setText(R.string.android_wear_switch_label);
        wearSwitch.setChecked(PreferenceUtils.getBoolean("wear_enabled"));
        wearSwitch.setOnCheckedChangeListener((button, checked) -> PreferenceUtils.putBoolean("wear_enabled", checked));
        content.addView(wearSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dynamicContent.addView(content);
    }
}
