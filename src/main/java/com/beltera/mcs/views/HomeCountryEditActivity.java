/*
 * Lets the user change the home country stored for one card, identified by an intent extra.
 * onCreate reads the card id and starts loader 0, whose rows set the saved country id.
 * buildUserInterface sets up an auto-complete field of country names. Submitting maps the typed
 * name to an id through the category asset list and sends a request through the controller, whose
 * reply reaches onData and then handleResponse. Leaving while the chosen id differs from the saved
 * one opens a save-or-discard dialog first.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.OnLocationMenuSelectedListener;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.travelplan.TravelPlanCountry;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;
import com.beltera.mcs.widgets.CountrynameFilterAdapter;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Activity that allows the user to edit the home country.
 *
 */
public class HomeCountryEditActivity extends BaseActivity implements View.OnClickListener, OnLocationMenuSelectedListener{

    /**
     * Card identifier from the launching intent; it is bound into the loader query and parsed with
     * new BigInteger on submit, so it must be a decimal number string there.
     */
    private String cardId;

    /**
     * Field in which the user enters the country name.
     */
    private AppCompatAutoCompleteTextView countryNameField;
    ImageButton clearTextButton;

    /**
     * Filter adapter for country names
     */
    private CountrynameFilterAdapter countryListAdapter = null;
    /**
     * Key under which each country asset map holds its display name; used both to build the
     * suggestion list and to match typed text in getCountryId.
     */
    private String countryNameKey = StringDecoder.decode("", 30);
    TextInputLayout countryInputLayout;
    /**
     * Saved country id from the card row; stays -1 until onLoadFinished reads a non-empty value,
     * and stateHasChanged compares against it.
     */
    private int homeCountryId = -1;

    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        String string = StringDecoder.substring(13, "");
        LayoutInflater inflater = (LayoutInflater)getSystemService(string);
        View view = inflater.inflate(R.layout.layout_home_country_edit, null);
        setMainContent(view);
        
        setTitleBar(true, true, true, getString(R.string.app_cards_editHomeCountryTitle_text));
        isHomeButtonValidationNeeded = true;
        
        countryInputLayout = (TextInputLayout) findViewById(R.id.text_input1);

        countryNameField = (AppCompatAutoCompleteTextView) findViewById(R.id.country_name);
        // The country list is built once here, with whatever homeCountryId holds at this moment.
        List<TravelPlanCountry> countryList = TravelPlanUtility.getCountryList(this, countryNameKey, homeCountryId);

        countryListAdapter = new CountrynameFilterAdapter(this, R.layout.app_dropdown_text, R.id.text1, countryList, false);
        // A threshold of 1 makes suggestions appear after the first typed character.
        countryNameField.setThreshold(1);
        countryNameField.setAdapter(getCountryListAdapter());
        
        // The watcher shows the clear button only while there is text and drops any error once
        // text is present; it reads clearTextButton at callback time, which is assigned a few
        // lines below.
        countryNameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVisibility(s.length()>0, clearTextButton);
                if(s.length()>0)
                    countryInputLayout.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearTextButton = (ImageButton) findViewById(R.id.clear_text);

        clearTextButton.setOnClickListener(v -> clearCountryName(v));

        int titlebar_icon_left=R.id.titlebar_icon_left;
        mIconLeft=(ImageView)findViewById(titlebar_icon_left);
        mIconLeft.setOnClickListener(this);
        
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        // The right title-bar icon is hidden and also removed from accessibility traversal.
        mIconRight.setVisibility(View.GONE);
        
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        
        Button submit_button = (Button)findViewById(R.id.button_submit);
        submit_button.setOnClickListener(this);
        
        // The same local is reused so both the submit and the cancel buttons route to onClick.
        submit_button = (Button)findViewById(R.id.button_cancel);
        submit_button.setOnClickListener(this);
        
        countryNameField.setNextFocusForwardId(R.id.submit_button);
        int kk=ContextCompat.getColor(this, R.color.color_edittext_box);
        countryNameField.setSupportBackgroundTintList(ColorStateList.valueOf(kk));
        OnDotAppUtils.setCursorColor(countryNameField, ContextCompat.getColor(this, R.color.color_edittext_box));

    }
    
    /**
     * Empties the field, hides the clear button and moves both input focus and accessibility focus
     * back to the field so screen-reader users land on it.
     */
    private void clearCountryName(View v) {

        countryNameField.setText("");
        clearTextButton.setVisibility(View.GONE);

        countryNameField.requestFocus();
        countryNameField.setFocusable(true);
        countryNameField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        OnDotAppUtils.sendAccessibilityEvent(countryNameField,
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

    }

    @Override
    public void onData(Map<String, Object> result) {

        // A null result is ignored. One operation id triggers the resume-from-background refresh,
        // three others are deliberately ignored, and every other reply is unpacked into a status
        // code and message for handleResponse.
        if(result!=null){
        	String opId=getOpId(result);
            Map<String, Object> response=null;

            if(opId.equalsIgnoreCase(StringDecoder.decode("", 20)))
            {callRequiredApisOnAppResumeFromBackground(false);
            }

            else if(opId.equals(StringDecoder.decode("", 275)) || opId.equalsIgnoreCase(StringDecoder.decode("", 76)) || opId.equalsIgnoreCase(StringDecoder.decode("", 539)))
            {
                // responses to these operations need no handling here
            }else{
            	response=getResponseData(result);
            	
            	// Without response data there is no status to act on, so nothing happens.
            	if(response==null)return;

                int statusCode=getStatusCode(response);
                String message=getMessage(response);


                handleResponse(statusCode, message);

            }
        }
    }

    /**
     * getMessageContent may throw NullPointerException on an incomplete map; that case yields a
     * null message, which handleResponse treats as nothing to show.
     */
    private String getMessage(Map map) {
        try {
            return getMessageContent(map, null);
        }
        catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Status -1 or 2 keeps the screen open and shows the message only if it is non-empty. Status 0
     * navigates home when isFromHome is set, otherwise it falls through. For example, status 0
     * with isFromHome false, or any status like 5, ends in finish().
     */
    private void handleResponse(int statusCode, String message){
        switch (statusCode) {
            case -1:
            case 2:
                if(!TextUtils.isEmpty(message))
                    showToast(message, false);
                break;
            case 0:
                if(isFromHome){
                    navigateForHomeOrBack(isFromHome);
                    break;
                }
                // falls through to finish()
            default:
                finish();
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 0 is supported: it queries the card provider for rows whose column
        // matches cardId through a single ? placeholder.
        switch (id) {
            case 0:
                try {
                    String where = StringDecoder.substring(3, "") + "?";
                    return new CursorLoader(this, CardsProvider.CONTENT_URI, PROJECTION, where, new String[] { cardId }, null);
                }
                catch(NullPointerException e){
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The base class handles the cursor first; a null cursor ends processing here.
        super.onLoadFinished(loader, cursor);
        if (cursor == null) {
            return;
        }
        switch (loader.getId()) {
            case 0:
                // Every row with a non-empty value overwrites homeCountryId, so the last such row
                // wins; the value is parsed as a decimal integer.
                while (cursor.moveToNext()) {
                    String txt = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, "")));
                    if(!TextUtils.isEmpty(txt)) {
                        homeCountryId = Integer.valueOf(txt);
                        countryNameField.dismissDropDown();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPopUp(int drawerOption) {
        try
        {
            // The int is boxed here, and showSaveChangesDialog checks it against -1.
            showSaveChangesDialog(Integer.valueOf(drawerOption));
        }
        catch(NullPointerException e){

        }
    }

    /**
     * Asks whether the changes should be saved; a drawer option of -1 means none is opened afterwards.
     */
    private void showSaveChangesDialog(final Integer drawerOption) {
        // onButton2Click leaves without saving and opens the chosen drawer option when it is not
        // -1; onButton1Click submits the country and then opens the drawer option.
        DialogClickListener dialogClickListener = new DialogClickListener() {
            
            @Override
            public void onButton2Click() {
                navigateForHomeOrBack(isFromHome);
                if(drawerOption.intValue()!=-1){
                    openDrawerOption(drawerOption);
                }
            }
            
            @Override
            public void onButton1Click() {
                HomeCountryEditActivity.submitHomeCountryFor(HomeCountryEditActivity.this);
                openDrawerOption(drawerOption);
            }
        };
        String neutralText=null;
        showBlockingMessage(dialogClickListener, 
                getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text),
                getString(R.string.app_global_no_text), neutralText);
    }
    
    @Override
    public void validateControlsChanged(boolean isFromHome) {        
        this.isFromHome=isFromHome;
        if(stateHasChanged()){
            showSaveChangesDialog(Integer.valueOf(-1));
        }else{
            navigateForHomeOrBack(isFromHome);
        }
    }

    private void submitHomeCountry() {
        // The field text is first reduced to the country name by TravelPlanUtility; an empty
        // result marks the field with the error style and sends nothing.
        String sub_text = TravelPlanUtility.getCountryTextFromField(countryNameField.getText().toString());

        /*controls are empty*/
        if(TextUtils.isEmpty(sub_text)){
            OnDotAppUtils.setErrorStyleForInput(this,countryNameField, true);
            return;
        }

        int countryId=getCountryId(sub_text);

        // A name that matches no country asset yields -1 and only a toast.
        if(countryId==-1){
            showToast(getString(R.string.invalid_country), false);
            return;
        }

        // The controller is created lazily here as in requestData, so a submit works even if
        // requestData never ran.
        if(controller==null){
            controller=new CardsViewController(this,this);
        }
        // The request map carries the card id and a bitmap value, plus a nested form map with a
        // second bitmap value and the resolved country id.
        Map<String, Object> m_paramsReject=new HashMap<String, Object>();
        m_paramsReject.put(StringDecoder.decode("", 6), new BigInteger(cardId));
        m_paramsReject.put(StringDecoder.decode("", 165), OnDotApiUtils.getBitmapValue(0));
        Map<String, Object> mform=new HashMap<String, Object>();
        mform.put(StringDecoder.decode("", 2183), OnDotApiUtils.getBitmapValue(0));
        mform.put(StringDecoder.decode("", 5), countryId);
        m_paramsReject.put(StringDecoder.decode("", 6), mform);
        
        controller.requestData(StringDecoder.decode("", 14), m_paramsReject);
    }

    /**
     * Static entry point that the dialog listener uses to run the private submit on the given
     * activity.
     */
    public static void submitHomeCountryFor(HomeCountryEditActivity activity) {
        activity.submitHomeCountry();
    }

    /**
     * Scans the category asset list and returns the id of the first map whose name equals
     * countryName ignoring case, parsed as an int; entries that are not HashMaps are skipped and
     * -1 means no match.
     */
    private int getCountryId(String countryName) {
        Map<String, Object> response;
        Object countryNameItem;
        Context context=getApplicationContext();
        String id=context.getString(R.string.app_default_group_id);
        AssetsSingleton assetsSingleton=AssetsSingleton.getSharedInstance();
        Context assetContext=getApplicationContext();
        List assets=assetsSingleton.getAssetsListForCategory(assetContext, StringDecoder.decode("", 3),
                StringDecoder.decode("", -93), id);

        /*look for a country with the same name and return its id*/
        for(Object assetItem:assets){
            if(!(assetItem instanceof HashMap))continue;
            response=(Map<String, Object>) assetItem;
            countryNameItem=response.get(countryNameKey);
            if(countryNameItem.toString().equalsIgnoreCase(countryName)){
                return Integer.parseInt(response.get(StringDecoder.decode("", 3087)).toString());
            }
        }

        return -1;
    }
    
    /**
     * Columns requested from the card provider by loader 0; onLoadFinished reads one of them by
     * name.
     */
    static final String[] PROJECTION=new String[] { StringDecoder.decode("", 2773), StringDecoder.decode("", 6),
            StringDecoder.decode("", 161), StringDecoder.decode("", 6), StringDecoder.decode("", 2457)};

    /**
     * An empty field counts as unchanged. Otherwise the typed name is resolved to an id: with
     * homeCountryId 5, typing the name of country 7 or an unknown name (-1) reports a change,
     * while an unknown name with homeCountryId still -1 reports none.
     */
    @Override
    public boolean stateHasChanged() {

        boolean hasChanged;
        int newCountryId;

        /*if current field is empty */
        if(countryNameField.getText().length()==0){
            return false;
        }
        newCountryId=getCountryId(countryNameField.getText().toString());

        if(homeCountryId!=newCountryId){
            hasChanged = true;
        }else{
            hasChanged = false;
        }

        return hasChanged;
    }

    /**
     * Returns the adapter set on the AutoCompleteTextView by buildUserInterface.
     * This provides a publicly accessible way to check if the adapter is empty.
     */
    public CountrynameFilterAdapter getCountryListAdapter()
    {
        return countryListAdapter;
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();

            // Moves focus to the title bar once the screen resumes, passing 700 to
            // requestTitleBarFocus.
            requestTitleBarFocus(700L);
        }catch(NullPointerException e){

        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An open drawer is closed first; otherwise back goes through the unsaved-changes
            // check with isFromHome false. A NullPointerException anywhere in this path is
            // swallowed.
            if (drawer.isDrawerOpen(Gravity.START)) {
                closeDrawer();
            } else {
                validateControlsChanged(false);
            }
        }catch(NullPointerException e){

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_submit) {
            submitHomeCountry();
        } else if (view.getId() == R.id.button_cancel) {
            // Cancel finishes directly, without the unsaved-changes check used by back.
            finish();
        } else if (view.getId() == R.id.titlebar_icon_left) {
            // The keyboard helper is called with true before the drawer opens.
            BaseActivity.hideOrShowKeyBoard(countryNameField, true);
            openDrawer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The menu key is consumed to close the drawer instead of reaching the default
            // handling.
            if(keyCode == KeyEvent.KEYCODE_MENU){
                closeDrawer();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }catch(NullPointerException e){
            return false;
        }
    }
    
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        
    }

    @Override
    public void requestData() {
        // Only ensures a controller exists; no request is sent here.
        if(controller==null){
            controller=new CardsViewController(this, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the listener for location menu selections.
        menuOpenedFromRegion=this;
        Intent mintent = getIntent();
        cardId = mintent.getStringExtra(StringDecoder.decode("", -38));
        // Starts loader 0, which supplies the saved home country id through onCreateLoader and
        // onLoadFinished.
        initLoader(new int[]{0});
    }
}
