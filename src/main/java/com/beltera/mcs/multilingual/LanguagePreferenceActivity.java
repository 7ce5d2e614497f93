/*
 * Shows the languages as a radio list, remembers the user's pick, and on save switches the app
 * language and starts the server update. buildUserInterface inflates the layout, sets the title
 * bar, wires the save button and builds the adapter from LanguageHelper. Row taps arrive through
 * onClick, which only records the code and refreshes the list. Saving calls LanguageHelper, and
 * LanguageHelper calls back into onGetAssetsUpdateCompleted once the assets are fetched. That
 * callback restarts the app at its landing page.
 */
package com.beltera.mcs.multilingual;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

public class LanguagePreferenceActivity extends BaseActivity implements LanguageRadioButtonClickListener {


    private RecyclerView languageListView;
    private LanguagePreferencesAdapter adapter;
    /**
     * Stays empty until a row is tapped, and onSaveClick does nothing while it is empty, so saving
     * without a pick is a no-op.
     */
    private String selectedLanguage = "";

    @Override
    public void buildUserInterface() {
        //Initialize View
        int serviceSeed = StringDecoder.replace();
        String serviceName;
        if (serviceSeed * 5 % serviceSeed == 0) {
            serviceName = "";
        } else {
            serviceName = StringDecoder.substring(123, "");
        }
        String listCheck = "";
        int serviceCheck = Integer.parseInt("");
        int listStep = 11;
        String titleCheck = "";
        String stepCheck;
        int inflaterStep;
        if (serviceCheck != 0) {
            stepCheck = "";
            inflaterStep = 11;
        } else {
            serviceName = StringDecoder.replace(serviceName, -79);
            inflaterStep = 2;
            stepCheck = "";
        }
        View saveButton = null;
        LayoutInflater inflater;
        if (inflaterStep != 0) {
            inflater = (LayoutInflater) getSystemService(serviceName);
            stepCheck = "";
        } else {
            inflater = null;
        }
        int contentStep;
        View view;
        if (Integer.parseInt(stepCheck) != 0) {
            contentStep = 4;
            view = null;
        } else {
            // The layout is inflated with a null parent and then passed to setMainContent, which
            // puts it inside the base activity's frame.
            view = inflater.inflate(R.layout.layout_language_preferences, null);
            stepCheck = "";
            contentStep = 14;
        }
        if (contentStep != 0) {
            setMainContent(view);
            stepCheck = "";
        } else {
            view = null;
        }
        //Initialize title bar
        int titleStep;
        LanguagePreferenceActivity activity;
        boolean titleBarFlag;
        if (Integer.parseInt(stepCheck) != 0) {
            titleStep = 11;
            activity = null;
            titleBarFlag = false;
        } else {
            titleStep = 3;
            activity = this;
            stepCheck = "";
            titleBarFlag = true;
        }
        int titleRes;
        Context titleContext;
        if (titleStep != 0) {
            titleRes = R.string.menu_change_language;
            titleContext = this;
            stepCheck = "";
        } else {
            titleContext = null;
            titleRes = 1;
            titleBarFlag = true;
        }
        if (Integer.parseInt(stepCheck) != 0) {
            titleCheck = stepCheck;
        } else {
            activity.setTitleBar(true, titleBarFlag, false, titleContext.getString(titleRes));
            listStep = 9;
            activity = this;
        }
        View listView;
        if (listStep != 0) {
            listView = view.findViewById(R.id.language_list_view);
        } else {
            listCheck = titleCheck;
            listView = null;
        }
        if (Integer.parseInt(listCheck) == 0) {
            activity.languageListView = (RecyclerView) listView;
            // The list and button lookups both depend on view, so they must run after the layout
            // has been inflated above.
            saveButton = view.findViewById(R.id.button_save);
        }
        LanguagePreferenceActivity screen = this;
        ((Button) saveButton).setOnClickListener(clickedView -> screen.onSaveClick(clickedView));
        //Initialize RecyclerView
        setupRecyclerView();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onClick(String languageCode) {
        this.selectedLanguage = languageCode ;
        View listView;
        LanguagePreferenceActivity activity;
        if (Integer.parseInt("") != 0) {
            listView = null;
            activity = null;
        } else {
            listView = languageListView;
            activity = this;
        }
        LanguagePreferenceActivity target = activity;
        // The refresh is posted to the list's message queue instead of being run at once, so the
        // adapter is not notified while the tap is still being handled inside the RecyclerView.
        listView.post(()->target.refreshAdapter());

    }

    /**
     * Needs languageListView to be set already, which is why buildUserInterface calls this last.
     * The adapter gets the entry list and the saved language's index; the entry list can be null,
     * and the index can be -1 when no saved code matches.
     */
    private void setupRecyclerView(){
        RecyclerView listView = languageListView;
        int layoutCheck = Integer.parseInt("");
        RecyclerView adapterTarget = null;
        listView.setLayoutManager(layoutCheck != 0 ? null : new LinearLayoutManager(this));
        LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
        int adapterStep;
        LanguagePreferencesAdapter newAdapter;
        LanguagePreferenceActivity activity;
        if (Integer.parseInt("") != 0) {
            adapterStep = 12;
            newAdapter = null;
            activity = null;
        } else {
            newAdapter = new LanguagePreferencesAdapter(languageHelper.getLanguageArrayList(this), this, languageHelper.getLanguageIndex(this));
            adapterStep = 9;
            activity = this;
        }
        if (adapterStep != 0) {
            activity.adapter = newAdapter;
            adapterTarget = languageListView;
        }
        adapterTarget.setAdapter(adapter);
    }

    private void refreshAdapter(){
        try {
            // Any exception from the notification is swallowed, so a failed refresh leaves the old
            // radio state on screen.
            adapter.notifyDataSetChanged();
        }catch (Exception ex){
        }
    }

    /**
     * The locale is switched and saved first, so setLanguageToAPI reads the new code from
     * preferences. The loading dialog stays up until onGetAssetsUpdateCompleted dismisses it.
     */
    private void onSaveClick(View view){
        try{
            if(TextUtils.isEmpty(selectedLanguage)){
                return;
            }

            // change app language
            LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
            if(Integer.parseInt("") == 0) languageHelper.changeAppLanguage(this, selectedLanguage);
            languageHelper.setLanguageToAPI(this, false);
            showLoadingDialog(this);
        }catch (Exception ex){
        }
    }

    /**
     * Runs after the assets have been fetched. It logs, reinitialises DynamicLinkManager and then
     * closes the loading dialog. The landing page intent carries a boolean extra set to true.
     * finishAffinity closes this activity and the ones below it in the task, so the app restarts
     * cleanly in the new language.
     */
    public void onGetAssetsUpdateCompleted() {
        int logSeed = StringDecoder.replace();
        String logMessage;
        if (logSeed * 3 % logSeed == 0) {
            logMessage = "";
        } else {
            logMessage = StringDecoder.substring(32, "");
        }
        int logStep;
        if (Integer.parseInt("") != 0) {
            logStep = 5;
        } else {
            logMessage = StringDecoder.replace(logMessage, -13);
            logStep = 9;
        }
        if (logStep != 0) {
            DynamicLinkLogger.printDynamicLinkLogs(logMessage);
            DynamicLinkManager.getInstance().initialize();
        }
        dismissLoadingDialog();
        Intent intent =  OnDotAppUtils.getLandingPageIntent(this);
        int extraSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(extraSeed * 2 % extraSeed == 0 ? "" : StringDecoder.substring(37, ""), 1517), true);
        startActivity(intent);
        finishAffinity();
    }

}
