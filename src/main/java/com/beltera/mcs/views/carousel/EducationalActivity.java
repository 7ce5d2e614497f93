/*
 * Shows an educational screen whose continue button writes false to a boolean in shared
 * preferences, and lets incoming data trigger the app's resume-time API calls. buildUserInterface
 * inflates the layout, keeps the continue button in actionBuView and registers the activity as its
 * click listener, so onClick reacts only to that button's id. onData reads a status value from the
 * extra map and compares it with a string from StringDecoder. Preference file names, keys and the
 * system service name are all produced at run time by StringDecoder instead of being written as
 * literals.
 */
package com.beltera.mcs.views.carousel;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.BaseActivity;

import java.util.Map;

public class EducationalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the continue button once buildUserInterface has run, and is null before that.
     */
    protected View actionBuView;

    @Override
    public void onPostResume() {

        // A NullPointerException from the base resume logic or from the title bar focus request,
        // which receives 500L, is caught here so it does not end the resume.
        try {
            super.onPostResume();
            super.requestTitleBarFocus(500L);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void buildUserInterface() {

        int replace = StringDecoder.replace();
        String serviceName = "";
        if (replace * 5 % replace != 0) {
            serviceName = StringDecoder.substring(91, serviceName);
        }
        // The inflater comes from getSystemService, using a service name that StringDecoder builds
        // from an empty seed.
        LayoutInflater localInflater = (LayoutInflater) getSystemService(Integer.parseInt("") != 0 ? serviceName : StringDecoder.replace(serviceName, 84));
        View localView = (Integer.parseInt("") != 0) ? null : localInflater.inflate(R.layout.layout_educational, null);
        // The button is looked up in the inflated view, not in the activity, because the layout is
        // handed to setMainContent only afterwards.
        View localView1 = localView.findViewById(R.id.button_educational_continue);
        if (Integer.parseInt("") == 0) {
            actionBuView = localView1;
        }
        (Integer.parseInt("") != 0 ? null : actionBuView).setOnClickListener(this);
        if (Integer.parseInt("") == 0) {
            setMainContent(localView);
        }

        setTitleBar(true, true, false, getString(R.string.app_global_link_your_card_text));
    }

    @Override
    public void onClick(View v) {
        // Only the continue button causes a write, and clicks from other views routed here are
        // ignored.
        if (v.getId() == R.id.button_educational_continue) {

            int replace = StringDecoder.replace();
            String preferences = "";
            if (replace * 5 % replace != 0) {
                preferences = StringDecoder.substring(105, preferences);
            }
            // Mode 0 is Context.MODE_PRIVATE, and the file name is produced by StringDecoder from
            // an empty seed.
            SharedPreferences.Editor editor = getSharedPreferences(Integer.parseInt("") != 0 ? preferences : StringDecoder.replace(preferences, 62), 0).edit();

            int replace1 = StringDecoder.replace();
            String flagKey = "";
            if (replace1 * 3 % replace1 != 0) {
                flagKey = StringDecoder.replace(flagKey, 108);
            }
            // Stores false under a key from StringDecoder. apply updates the in-memory value at
            // once and writes to disk asynchronously.
            editor.putBoolean(StringDecoder.replace(flagKey, 68), false);
            editor.apply();
        }
    }


    @Override
    public void requestData() {

    }

    @Override
    public void onData(Map<String, Object> extra) {

        // status stays empty when extra is null or lacks the checked key, and that empty value is
        // what gets compared below.
        String status = "";
        if (extra != null) {

            int replace = StringDecoder.replace();
            String statusKey = "";
            if (replace * 5 % replace != 0) {
                statusKey = StringDecoder.substring(52, statusKey);
            }
            // Presence is tested with one StringDecoder key and the value is read with another,
            // each built from its own seed and number.
            if (extra.containsKey(StringDecoder.replace(statusKey, 799))) {
                int replace1 = StringDecoder.replace();
                String valueKey = "";
                if (replace1 * 3 % replace1 != 0) {
                    valueKey = StringDecoder.replace(valueKey, 14);
                }
                // toString turns whatever object is stored into text for the case-insensitive
                // comparison below.
                status = extra.get(StringDecoder.replace(valueKey, 4)).toString();
            }
        }

        int replace = StringDecoder.replace();
        String expected = "";
        if (replace * 2 % replace != 0) {
            expected = StringDecoder.substring(26, expected);
        }
        // On a case-insensitive match with the StringDecoder string, the base class's resume APIs
        // are called with false.
        if (status.equalsIgnoreCase(StringDecoder.replace(expected, -88))) {
            callRequiredApisOnAppResumeFromBackground(false);
        }
    }
}
