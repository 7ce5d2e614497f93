package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The settings screen (SettingsFragment), opened by the home's "Settings" navigation item. The
 * alert settings it opens come back through pushLauncher, and the settings rows are drawn again.
 */
public class SettingsActivity extends IFSActivityController {

    public ActivityResultLauncher<Intent> pushLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.settings_title));
        inflateWithFragmentIds(R.layout.settings_activity, new int[] { R.id.fragment_settings });
    }
}
