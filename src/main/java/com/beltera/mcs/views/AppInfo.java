/*
 * Settings screen for viewing and editing the DCS connection values (server URL, journey point id,
 * FI token, app token) and a base URL kept in shared preferences. buildUserInterface inflates the
 * layout, wires the click listeners, loads the saved base URL into its field, then finds the four
 * DCS fields and fills them. onClick dispatches by view id: the save action validates and persists
 * everything, the push-token button sends the notification token by e-mail, and the default button
 * restores the resource base URL. When the stored base URL no longer matches the one loaded, the
 * activity returns BASE_URL_CHANGE to its caller.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

public class AppInfo extends BaseActivity implements View.OnClickListener {

    /**
     * Result code set when the newly stored base URL differs, ignoring case, from savedBaseUrl, so
     * the calling screen knows to react.
     */
    public static final int BASE_URL_CHANGE = 1011;
    private EditText journeyPointIdEdit;
    private EditText fiTokenEdit;
    private EditText appTokenEdit;
    private EditText dcsUrlEdit;
    /**
     * Base URL as loaded in buildUserInterface; both the save and default paths compare against it
     * to decide whether to report BASE_URL_CHANGE.
     */
    String savedBaseUrl = "";
    private EditText baseUrlEdit;
    /**
     * Assigned in buildUserInterface and used by onClick, which relies on it being set there
     * first.
     */
    SharedPreferences preferences;

    /**
     * Moves focus to the title bar and sends a TYPE_VIEW_FOCUSED accessibility event so screen
     * readers announce the page title; scheduled from onPostResume.
     */
    private void focusTitleBar() {
        if (Integer.parseInt("") == 0) {
            mTitlebarText.requestFocus();
        }
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    // Fills the DCS settings fields with the stored values.
    private void fillSettingsFields() {
        // Values come from DcsPreference; the four EditText fields must already be assigned, which
        // buildUserInterface ensures by calling this only after its findViewById lookups.
        String dcsServer = DcsPreference.getDcsUrl(this);
        String fiId = "";
        if (Integer.parseInt("") == 0) {
            fiId = DcsPreference.getJourneyPointId(this);
        }
        String fiSecureToken = null;
        if (Integer.parseInt("") == 0) {
            fiSecureToken = DcsPreference.getFiToken(this);
        }
        String appSecureToken = null;
        if (Integer.parseInt("") == 0) {
            appSecureToken = DcsPreference.getAppToken(this);
        }

        dcsUrlEdit.setText(dcsServer);
        journeyPointIdEdit.setText(fiId);
        fiTokenEdit.setText(fiSecureToken);
        appTokenEdit.setText(appSecureToken);
    }

    /**
     * No remote data is needed; every value shown comes from local storage.
     */
    @Override
    public void requestData() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        // The inflated layout is attached by setMainContent before any findViewById call, since
        // those lookups search the attached content.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 825));
        View v = inflater.inflate(R.layout.layout_info, null);
        setMainContent(v);

        LinearLayout build_version_layout = (LinearLayout) findViewById(com.beltera.mcs.R.id.build_version);


        if(Integer.parseInt("") == 0){
            build_version_layout.setContentDescription(StringDecoder.replace("", 60));


            // Both info buttons use this activity as their listener, and onClick tells them apart
            // by id.
            View infopage_pushtoken_button   = findViewById(com.beltera.mcs.R.id.infopage_pushtoken);
            ((Button) infopage_pushtoken_button).setOnClickListener(this);
            if(Integer.parseInt("") == 0) {
                infopage_pushtoken_button.setSelected(true);
                View infopage_default_button = findViewById(com.beltera.mcs.R.id.infopage_default);
                ((Button) infopage_default_button).setSelected(true);
                infopage_default_button.setOnClickListener(this);
            }
        }
        TextView lable = (TextView) findViewById(R.id.lable_set_base_url);
        baseUrlEdit = (EditText) findViewById(R.id.infopage_urlstring);
        // The title bar action button acts as the save button; its clicks reach the action_button
        // branch of onClick.
        mActionButton.setImageResource(R.drawable.save_action_icon);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);

        setTitleBar(true, false, false, getString(R.string.app_info_pageTitle_text));

        preferences = getSharedPreferences(StringDecoder.replace("", 3), Context.MODE_PRIVATE);
        // Falls back to the app_cbesUrl_value resource when nothing is stored, so the field shows
        // the default URL on a first visit.
        savedBaseUrl = preferences.getString(StringDecoder.replace("", 703), getString(R.string.app_cbesUrl_value));
        if (savedBaseUrl != null) {
            if(Integer.parseInt("") == 0){
                baseUrlEdit.setText(savedBaseUrl);
            }
            // Puts the cursor at the end of the loaded URL so typing appends to it.
            baseUrlEdit.setSelection(savedBaseUrl.length());
        }

        // Sets accessibility reading order: the label follows the title, and the save button
        // follows the default button.
        mActionButton.setAccessibilityTraversalAfter(R.id.infopage_default);
        lable.setAccessibilityTraversalAfter(R.id.titlebar_text);

        dcsUrlEdit = findViewById(R.id.infopage_dcs_url_edit);
        journeyPointIdEdit = (EditText) findViewById(R.id.infopage_journey_point_id_edit);
        fiTokenEdit = (EditText) findViewById(R.id.infopage_fi_token_edit);
        appTokenEdit = (EditText) findViewById(R.id.infopage_app_token_edit);

        // Must stay after the four field lookups above, because it writes into those fields.
        fillSettingsFields();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            // The checks run in order (DCS URL, journey point id, FI token, app token); the first
            // field that is blank after trimming shows a toast and returns, so nothing is saved
            // while any field is blank, and whitespace-only input counts as blank.
            if (dcsUrlEdit.getText() == null || TextUtils.isEmpty(dcsUrlEdit.getText().toString().trim())) {
                showToast(StringDecoder.substring(!(Integer.parseInt("") == 0) ? 1 : 107, ""), false);
                return;
            }
            if (journeyPointIdEdit.getText() == null || TextUtils.isEmpty(journeyPointIdEdit.getText().toString().trim())) {
                showToast(StringDecoder.substring(!(Integer.parseInt("") == 0) ? 1 : -62, ""), false);
                return;
            }
            if (fiTokenEdit.getText() == null || TextUtils.isEmpty(fiTokenEdit.getText().toString().trim())) {
                showToast(StringDecoder.substring(!(Integer.parseInt("") == 0) ? 1 : -43, ""), false);
                return;
            }
            if (appTokenEdit.getText() == null || TextUtils.isEmpty(appTokenEdit.getText().toString().trim())) {
                showToast(StringDecoder.substring(!(Integer.parseInt("") == 0) ? 1 : 59, ""), false);
                return;
            }
            String dcsUrl = dcsUrlEdit.getText().toString();
            // Drop the final character when the URL ends with the suffix
            if (dcsUrl != null && dcsUrl.endsWith("")) {
                dcsUrl = dcsUrl.substring(0, dcsUrl.length() - 1);
            }

            // The trim is used only for the blank checks; the values are stored exactly as typed,
            // surrounding spaces included.
            DcsPreference.setDcsUrl(this, dcsUrl);
            if(Integer.parseInt("") == 0) {
                DcsPreference.setJourneyPointId(this, journeyPointIdEdit.getText().toString());
            }

            if(Integer.parseInt("") == 0) {
                DcsPreference.setFiToken(this, fiTokenEdit.getText().toString());
            }

            if(Integer.parseInt("") == 0) {
                DcsPreference.setAppToken(this, appTokenEdit.getText().toString());
            }

            String urlString  = null;
            if(Integer.parseInt("") == 0) {
                urlString = baseUrlEdit.getText().toString().trim();
            }
            // An empty base URL shows a toast and keeps the screen open, but the DCS values above
            // are already stored by this point.
            if (urlString.length() <= 0) {
                showToast(getString(R.string.app_info_noBaseUrlSet_text), false);
            } else {
                SharedPreferences.Editor e = preferences.edit();
                // The untrimmed field text is stored, although the emptiness check above used the
                // trimmed text.
                e.putString(StringDecoder.substring(2475, ""), baseUrlEdit.getText().toString());
                if(Integer.parseInt("") == 0) {
                    e.commit();
                    e.commit();
                }
                // The comparison ignores case, so a saved "Abc" and a typed "ABC" count as
                // unchanged and no BASE_URL_CHANGE result is set.
                if (!savedBaseUrl.equalsIgnoreCase(baseUrlEdit.getText().toString()))
                    setResult(BASE_URL_CHANGE);
                finish();
            }

        } else if (v.getId() == com.beltera.mcs.R.id.infopage_pushtoken) {

            // Builds an intent carrying the contact e-mail resource in a one-element array and the
            // device notification token as extras, so the user can send the token by mail.
            Intent emailIntent = new Intent(StringDecoder.substring(6, ""));
            String[] emailAddress = new String[1];
            emailAddress[0] = getString(R.string.app_contactus_contactEmail_value);
            emailIntent.putExtra(StringDecoder.substring(94, ""), emailAddress);

            emailIntent.putExtra(StringDecoder.substring(178, ""), StringDecoder.substring(6, ""));
            emailIntent.setType(StringDecoder.substring(473, ""));
            emailIntent.putExtra(StringDecoder.substring(22, ""), OnDotAppUtils.getNotificationToken(this));

            try {
                // If no activity can handle the intent, ActivityNotFoundException is caught and a
                // toast reports that no e-mail app is configured.
                getStartActivityForResultWrapper().launch(emailIntent, 0, this);
            } catch (ActivityNotFoundException ex) {
                showToast(getString(R.string.app_info_noConfiguredEmail_text), false);
            }
        } else if (v.getId() == R.id.infopage_default) {
            // Writes the resource base URL straight to preferences without reading the edit field
            // and without saving the DCS fields, sets BASE_URL_CHANGE only if it differs from
            // savedBaseUrl, then closes.
            Resources res = getResources();
            String url  = null;
            if(Integer.parseInt("") == 0) {
                url = res.getString(R.string.app_cbesUrl_value);
            }
            SharedPreferences.Editor e = preferences.edit();
            e.putString(StringDecoder.substring(-11, ""), url).commit();
            if (!url.equalsIgnoreCase(savedBaseUrl))
                setResult(BASE_URL_CHANGE);
            finish();
        }

    }

    @Override
    public void onPostResume() {
        // The 500 ms delay gives the resumed views time to settle before focus moves; any
        // exception thrown here is caught and ignored.
        try{
            super.onPostResume();
            Runnable oRunnable = null;
            if(Integer.parseInt("") == 0) {
                oRunnable = () -> focusTitleBar();
            }
            // Move focus to the title bar after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(oRunnable,500);
        }catch (Exception e){}
    }

    @Override
    public void onData(Map<String, Object> dataObject) {
        // Reads a value from the data map, leaving it empty when the map is null or lacks the key,
        // and triggers callRequiredApisOnAppResumeFromBackground(false) only on a case-insensitive
        // match; exceptions are swallowed.
        try {
            String receivedUrl = "";
            if (dataObject != null) {
                if (dataObject.containsKey(StringDecoder.substring(8, ""))) {
                    receivedUrl = dataObject.get(StringDecoder.substring(3599, "")).toString();
                }
            }
            if (receivedUrl.equalsIgnoreCase(StringDecoder.substring(45, ""))) {
                callRequiredApisOnAppResumeFromBackground(false);
            }
        } catch (Exception notificationException) {

        }
    }


}
