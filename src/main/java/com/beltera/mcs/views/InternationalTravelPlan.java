/*
 * Lets a user add or edit one card's international travel plan. The user picks a destination
 * country from an autocomplete list. When the dates feature is on, the user also sets a departure
 * date, a return date and optionally a contact phone. onCreate reads the card id and starts loader
 * 0, and onLoadFinished turns that loader's cursor over SubscriberCountryProvider into
 * travelPlans. buildUserInterface reads feature flags and intent extras, wires the views, then
 * calls populateFields to preload an existing plan and setupFocusOrder to chain focus. On submit,
 * onClick and sendApiRequest validate the input, and sendApiRequest sends a nested request map
 * through LocationAlertController; onData and handleApiResult handle the reply, while back and
 * cancel go through validateControlsChanged, which may ask whether to save first.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.DatePickerFactory;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.TravelPlanCountry;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;
import com.beltera.mcs.widgets.CountrynameFilterAdapter;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Most fields are filled in buildUserInterface and populateFields and read later by the click,
 * validation and request methods, so those methods assume the UI has been built first.
 */
public class InternationalTravelPlan extends BaseActivity implements View.OnClickListener {

    /**
     * Five column names handed to the CursorLoader in onCreateLoader as its projection; any name
     * that onLoadFinished reads but this projection lacks makes getColumnIndex return -1 for it.
     */
    static final String[] PROJECTION;

    /**
     * Three strings computed once when the class loads, in the same way as PROJECTION.
     */
    static final String[] KEYS;

    /**
     * Fills both arrays at class load; every entry comes from StringDecoder.substring given a
     * number and a second argument picked by testing a freshly drawn seed, so seed is read again
     * before each entry.
     */
    static
    {
        PROJECTION = new String[5];
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        PROJECTION[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-93, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, "") : "");
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        PROJECTION[1] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1045, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, "") : "");
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        PROJECTION[2] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, seed * 4 % seed != 0 ? StringDecoder.replace("", 59) : "");
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        PROJECTION[3] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1683, seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, "") : "");
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        PROJECTION[4] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, "") : "");

        KEYS = new String[3];
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        KEYS[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(429, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 71));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        KEYS[1] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(32, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30, "") : "");
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        KEYS[2] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(178, seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, "") : "");
    }

    /**
     * Card this plan belongs to; set in onCreate for the loader's selection and again in
     * buildUserInterface, then sent as the card field of every request.
     */
    private String cardId;

    /**
     * Departure day as loaded or picked; created in buildUserInterface, set by populateFields or
     * execSetDate, and passed with endCalendar to DatePickerFactory.
     */
    private Calendar startCalendar;

    /**
     * Return day, the counterpart of startCalendar.
     */
    private Calendar endCalendar;

    /**
     * Shows the time-zone notice filled at the end of populateFields; hidden when the dates
     * feature is off.
     */
    private TextView travelInfoText;

    /**
     * Shown departure date; its text is both displayed and parsed back by getEpoch in
     * sendApiRequest, so it must hold either text in dateFormatPattern or the placeholder label.
     */
    private TextView startDateText;

    /**
     * Shown return date, kept under the same rule as startDateText.
     */
    private TextView endDateText;

    /**
     * Title above the departure date, made visible once a date is set; its text names the field in
     * the past-date and date-order toasts.
     */
    private TextView startDateTitle;

    private TextView endDateTitle;

    /**
     * Clickable row that opens the departure picker; its content description carries the chosen
     * date for screen readers, and it takes focus when validation finds the date missing.
     */
    private LinearLayout startDateLayout;

    private LinearLayout endDateLayout;

    /**
     * Contact phone input, formatted as typed; compared in hasUnsavedChanges and sent only when
     * featureEnabled is true.
     */
    private CustomEditText contactPhoneInput;

    /**
     * Read from the intent extras, 0 when absent; its bitmap value is sent, and the value 5
     * switches sendApiRequest to a second set of map keys.
     */
    private int travelPlanType;

    /**
     * Plan being edited, taken from the intent in populateFields; stays null when the intent
     * carries none, which is the add case.
     */
    private OndotSubscriberTravelPlan travelPlan;

    /**
     * Pattern for every date shown and parsed on this screen, set in the constructor; displayed
     * text and parsed text must share it or getEpoch throws.
     */
    private String dateFormatPattern;

    /**
     * Taken from the intent in buildUserInterface and passed to the country lookups in
     * OnDotAppUtils; populateFields declares a local of the same name, so there this field is
     * reached as this.countryCode.
     */
    private String countryCode;

    /**
     * Strings from the intent, present only when that extra exists; otherwise null, which
     * isCountryAlreadyAdded treats as an empty list.
     */
    private ArrayList addedCountries;

    /**
     * Entries behind the country dropdown; replaced in buildUserInterface and indexed by position
     * in onCountrySelected.
     */
    private List countryList = new ArrayList<TravelPlanCountry>();

    /**
     * Autocomplete field holding the flag and the country text; sendApiRequest, hasCountryChanged
     * and the accessibility delegate read its country part through
     * TravelPlanUtility.getCountryTextFromField.
     */
    private AppCompatAutoCompleteTextView countryInput;

    private TextInputLayout countryInputLayout;

    /**
     * Country name of the plan being edited, set in populateFields; null in add mode, which
     * hasCountryChanged treats as the empty string and hasUnsavedChanges treats as nothing to
     * compare.
     */
    private String countryName = null;

    /**
     * Map key under which each asset entry holds the country name; getCountryId matches on it and
     * TravelPlanUtility.getCountryList receives it.
     */
    private String countryIdKey;

    /**
     * Id of the plan being edited; a non-empty value is added to the request, and it decides
     * whether validateControlsChanged checks for unsaved changes.
     */
    private String travelPlanId = null;

    /**
     * Name of the country given by the exclude id extra; onClick refuses it as a destination.
     */
    private String excludedCountryName = null;

    /**
     * Zone in which dates are formatted and parsed; taken from the excluded country's preferred
     * zone or a fixed fallback, and left null when no positive exclude id is given.
     */
    private String timeZoneId = null;

    /**
     * Readable zone name for the info text; populateFields falls back to a default label when this
     * is empty.
     */
    private String timeZoneLabel = null;

    /**
     * True when the system config enables the dates feature; controls whether the date and phone
     * section is shown, validated and sent.
     */
    boolean featureEnabled = false;

    /**
     * True only when TravelPlanHelper allows a phone number and a second config feature is on;
     * when false, the phone layout is hidden and its focus chain is skipped.
     */
    boolean phoneFeatureEnabled = false;

    private ImageButton clearButton;

    /**
     * Passed unchanged to TravelPlanHelper.fillTravelPlanDestination for each loaded row.
     */
    boolean fillDestinations = false;

    private LinearLayout phoneLayout;

    /**
     * Set from the intent in populateFields; picks the title, requires a departure that is not in
     * the past, is handed to the date picker, and makes a successful save raise the stored plan
     * count.
     */
    private boolean addMode = false;

    /**
     * Plans loaded for cardId by the loader; rebuilt on every onLoadFinished.
     */
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<OndotSubscriberTravelPlan>();

    /**
     * Sets the date pattern and the country name key before any view is built, because
     * buildUserInterface and populateFields read both.
     */
    public InternationalTravelPlan() {
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        dateFormatPattern = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        countryIdKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, ""));
    }

    // Static accessors for the views of a given screen instance
    public static AppCompatAutoCompleteTextView getCountryInput(InternationalTravelPlan plan) {
        return plan.countryInput;
    }

    /**
     * Like getCountryInput, this returns null until buildUserInterface has looked the view up.
     */
    public static TextInputLayout getCountryInputLayout(InternationalTravelPlan plan) {
        return plan.countryInputLayout;
    }

    public static ImageButton getClearButton(InternationalTravelPlan plan) {
        return plan.clearButton;
    }

    /**
     * Registered on countryInput in buildUserInterface; forwards a dropdown choice to
     * onCountrySelected.
     */
    AdapterView.OnItemClickListener itemClickListener = (adapterView, view, i, l) -> onCountrySelected(adapterView, view, i, l);

    /**
     * Takes position i in countryList and puts that country's flag and a separator in front of the
     * text already in the field. AutoCompleteTextView writes the chosen entry into the field
     * before calling this listener, so the result reads flag, separator, entry.
     */
    private void onCountrySelected(AdapterView<?> adapterView, View view, int i, long l) {
        int seed = StringDecoder.replace();
        countryInput.setText(new StringBuilder().append(((TravelPlanCountry) (countryList.get(i))).getCountryFlag()).append(StringDecoder.replace(seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, "") : "", -33)).append(countryInput.getText().toString()).toString());
    }

    /**
     * Reads the message from a response map; a NullPointerException from getMessageContent yields
     * an empty string, which handleApiResult treats as nothing to show.
     */
    private String getMessage(Map<String, Object> s) {
        try {
            return getMessageContent(s, null);
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        super.onLoadFinished(loader, cursor);

        // Guards against a null list, then clears it so each load replaces the previous result
        // instead of appending to it.
        if (travelPlans == null) {
            travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
        }

        travelPlans.clear();

        // A null cursor leaves travelPlans empty. The loader manages the cursor's lifetime, so it
        // is not closed here.
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                OndotSubscriberTravelPlan travelPlan = new OndotSubscriberTravelPlan();

                int seed = StringDecoder.replace();
                // Each setter reads one column by a name from StringDecoder.replace; getString on
                // a name missing from PROJECTION would get index -1.
                travelPlan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, "") : "", -31))));
                seed = StringDecoder.replace();
                travelPlan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 46), -89))));
                seed = StringDecoder.replace();
                travelPlan.setPreferenceType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, ""), -100))));
                seed = StringDecoder.replace();
                travelPlan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), 1595))));
                seed = StringDecoder.replace();
                travelPlan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, ""), 94))));

                // TravelPlanHelper attaches destination details to the plan before it is stored in
                // the list.
                TravelPlanHelper.fillTravelPlanDestination(this, travelPlan, fillDestinations);

                travelPlans.add(travelPlan);
            }
        }
    }

    /**
     * Date picker callback: forwards the picked day to execSetDate, and drops a
     * NullPointerException so the picker closes without an update.
     */
    private void onDateSet(boolean isStart, DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        try {
            execSetDate(isStart, selectedYear, selectedMonth, selectedDay);
        } catch (NullPointerException e) {
        }
    }


    /**
     * Acts on the status code: -1 and 2 show the message, 0 means success, and any other code is
     * ignored. On success when opened from home it leaves through navigateForHomeOrBack. Otherwise
     * it returns result 100 to the caller, updates the stored plan count and finishes.
     */
    private void handleApiResult(int code, String message) {
        switch (code) {
            case -1:
            case 2:
                // An empty message, which getMessage returns on failure, shows no toast.
                if (message.length() > 0) {
                    showToast(message, false);
                }
                break;
            case 0:
                if (isFromHome) {
                    navigateForHomeOrBack(isFromHome);
                }
                else {

                    setResult(100);

                    // Reads the stored count of travel plans, passing the size of addedCountries
                    // to the helper.
                    int totalCountries = TravelPlanHelper.getNumberOfTravelPlan(this, addedCountries.size());

                    // Only a newly added plan raises the count, and editing leaves it as read.
                    // Example: a stored count of 2 in add mode is written back as 3.
                    if(addMode) {
                        TravelPlanHelper.setNumberOfTravelPlan(this, totalCountries + 1);
                    }

                    finish();
                }
                break;
        }
    }


    /**
     * Gives screen readers the country text taken from the field by
     * TravelPlanUtility.getCountryTextFromField. With an empty field it announces the prompt
     * string instead, run through the same helper.
     */
    View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo accessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
            if (countryInput.getText().length() > 0)
                accessibilityNodeInfo.setText(TravelPlanUtility.getCountryTextFromField(countryInput.getText().toString()));
            else
                accessibilityNodeInfo.setText(TravelPlanUtility.getCountryTextFromField(getString(R.string.enter_country_name)));
        }
    };

    /**
     * Builds the screen in a fixed order. Feature flags and intent extras come first, because
     * populateFields, setupFocusOrder and the title choice all read them. Views and listeners come
     * next, then populateFields, which also sets addMode before the title is picked from it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {

        // Inflate our UI from its XML layout description.
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // Gets the layout inflater service by name and inflates the travel-plan layout without a
        // parent; setMainContent places it, after which findViewById can reach its views.
        LayoutInflater inflaterInfo = (LayoutInflater) getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1617, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "") : ""));
        View mTravelPlanView = inflaterInfo.inflate(R.layout.layout_travel_plan, null);
        setMainContent(mTravelPlanView);

        View contactPhoneView = findViewById(R.id.contact_phone_text);
        TextInputLayout contactPhoneText = (TextInputLayout) contactPhoneView;
        SystemConfig systemConfig = SystemConfig.getSharedInstance(getApplicationContext());
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // One config feature turns on the whole dates-and-phone section; featureEnabled stays
        // false otherwise.
        if (systemConfig.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, seed * 2 % seed != 0 ? StringDecoder.replace("", 40) : ""))) {
            featureEnabled = true;
        }

        // The phone field needs both TravelPlanHelper's permission and a second config feature.
        if (TravelPlanHelper.canShowPhoneNumber(this)) {
            Context lContext = getApplicationContext();
            SystemConfig phoneConfig = SystemConfig.getSharedInstance(lContext);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            phoneFeatureEnabled = phoneConfig.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, seed * 2 % seed != 0 ? StringDecoder.replace("", 56) : ""));
        }
        else {
            phoneFeatureEnabled = false;
        }

        Intent lIntent = getIntent();

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardId = lIntent.getStringExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.replace("", 104) : ""));

        lIntent = getIntent();

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // countryCode is taken only when the extra exists and is non-null; otherwise it keeps its
        // previous value, which is null on a fresh instance.
        if (lIntent.hasExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1953, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 81)))) {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, ""))) != null) {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                countryCode = getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "") : ""));
            }
        }

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // Bundle.getInt returns 0 when the key is absent, so a missing type is treated as type 0.
        travelPlanType = lIntent.getExtras().getInt(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "")));

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        int excludeCountryId = getIntent().getExtras().getInt(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, seed * 3 % seed != 0 ? StringDecoder.replace("", 89) : ""));
        // A zero or negative exclude id leaves excludedCountryName, timeZoneId and timeZoneLabel
        // null; a positive id looks up the country name and its preferred time zone.
        if (excludeCountryId > 0) {
            excludedCountryName = OnDotAppUtils.getCountryNameById(this, String.valueOf(excludeCountryId), countryCode);
            Map timeZoneMap = OnDotAppUtils.getPreferTimeZoneByCountryId(this, String.valueOf(excludeCountryId), countryCode);
            // Both zone values are read from the looked-up map; when the map is null, fixed
            // fallback values are used instead.
            if (timeZoneMap != null) {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                timeZoneId = timeZoneMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(180, seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : "")).toString();
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                timeZoneLabel = timeZoneMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(171, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, ""))).toString();
            }
            else {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                timeZoneId = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, seed * 4 % seed != 0 ? StringDecoder.replace("", 32) : "");
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                timeZoneLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, seed * 4 % seed != 0 ? StringDecoder.replace("", 40) : "");
            }
        }

        // Both calendars start at the current time until a date is loaded or picked.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        TextView countryText = (TextView) findViewById(R.id.text_heading_traveling_to);
        countryInput = (AppCompatAutoCompleteTextView) findViewById(R.id.country_name);
        countryInputLayout = (TextInputLayout) findViewById(R.id.text_input1);
        clearButton = (ImageButton) findViewById(R.id.clear_text);
        clearButton.setContentDescription(this.getString(R.string.app_global_clear_text));
        // The clear button empties the country field through clearCountryInput.
        clearButton.setOnClickListener(view -> clearCountryInput(view));

        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone_number);
        contactPhoneInput = (CustomEditText) findViewById(R.id.contact_phone);

        startDateText = (TextView) findViewById(R.id.value_start_time);
        startDateLayout = (LinearLayout) findViewById(R.id.layout_start_date);
        startDateLayout.setContentDescription(getString(R.string.app_travelevent_titleDateOfDeparture_text_desc));
        startDateLayout.setOnClickListener(this);

        endDateText = (TextView) findViewById(R.id.value_end_time);
        endDateLayout = (LinearLayout) findViewById(R.id.layout_end_date);

        startDateTitle = (TextView) findViewById(R.id.travelevent_titletext_startdate);
        endDateTitle = (TextView) findViewById(R.id.travelevent_titletext_enddate);

        endDateLayout.setOnClickListener(this);
        endDateLayout.setContentDescription(getString(R.string.app_travelevent_titleDateOfReturn_text_desc));

        Button submit = (Button) findViewById(R.id.button_submit);
        submit.setOnClickListener(this);

        Button cancel = (Button) findViewById(R.id.button_cancel);
        cancel.setOnClickListener(this);

        //TravelPlanEditInfo subheading
        travelInfoText = (TextView) findViewById(R.id.travel_plan_edit_info);

        // The dropdown list leaves out the excluded country id; countryList must hold the same
        // list the adapter shows, since onCountrySelected indexes into it.
        List<TravelPlanCountry> countries = TravelPlanUtility.getCountryList(this, countryIdKey, excludeCountryId);
        countryList = countries;
        CountrynameFilterAdapter countryAdapter = new CountrynameFilterAdapter(this, R.layout.app_dropdown_text, R.id.text1, countryList, true);
        // Suggestions appear after the first typed character.
        countryInput.setThreshold(1);
        countryInput.setAdapter(countryAdapter);
        countryInput.addTextChangedListener(new InternationalTravelPlanTextWatcher(this));
        countryInput.setOnItemClickListener(itemClickListener);
        countryInput.setAccessibilityDelegate(accessibilityDelegate);

        // The clear button is made visible only when the field already holds text at this point;
        // otherwise its visibility stays as the layout sets it.
        if (countryInput.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }

        // Formats the phone number as it is typed; sendApiRequest strips characters from it with a
        // pattern before sending.
        contactPhoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        Bundle extras = lIntent.getExtras();
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // addedCountries is replaced by the intent's list only when that key exists; otherwise it
        // stays null.
        if (extras.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1025, seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(64, ""))))
        {
            addedCountries = new ArrayList<String>();
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            addedCountries = lIntent.getStringArrayListExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2, seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "")));
        }

        // Any exception while preloading is logged and the screen still opens. Fields not reached
        // keep their defaults, so addMode stays false and the edit title is used.
        try {
            populateFields();
        } catch (Exception e) {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "") : ""), e.getMessage(),e);
        }

        // The focus chain depends on featureEnabled and phoneFeatureEnabled, both of which are
        // already set above.
        setupFocusOrder();

        // With the feature on, the title is the add or edit title of the travel-plan screen. With
        // it off, it is the travel-event variant, and the country heading text and description are
        // also set.
        if (featureEnabled) {
            if (addMode) {
                setTitleBar(true, true, false, getString(R.string.tap_to_add_travel_plan));
            } else {
                setTitleBar(true, true, false, getString(R.string.app_travelplan_edit_screen_title));
            }
        }
        else {
            countryText.setText(getString(R.string.app_travelplan_country));
            countryText.setContentDescription(getString(R.string.app_country_heading_content_desc));

            if (addMode) {
                setTitleBar(true, true, false, getString(R.string.title_travel_plane));
            } else {
                setTitleBar(true, true, false, getString(R.string.app_travelevent_edit_screen_title));
            }

            // Without the dates feature, the phone input layout is removed from accessibility and
            // keyboard focus, and forward focus from the country layout goes to the action button.
            contactPhoneText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            startDateText.setFocusable(true);
            endDateText.setFocusable(true);
            contactPhoneText.setFocusable(false);

            // Country field
            View subLayout = findViewById(R.id.country_layout);
            subLayout.setNextFocusForwardId(R.id.action_button);
        }

        // Tints the country field and its cursor with the edit-box color.
        countryInput.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_edittext_box)));
        OnDotAppUtils.setCursorColor(countryInput, ContextCompat.getColor(this, R.color.color_edittext_box));

        // Hide the phone number field when the phone feature is off
        if (!phoneFeatureEnabled) {
            phoneLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Stores a picked day in the start or end calendar at 00:00:00 and formats it with
     * dateFormatPattern in timeZoneId. It then shows the day in black, which replaces a red
     * placeholder left by validation, reveals the title and updates the layout's content
     * description. The month is zero-based as in Calendar, so a picker month of 0 means January.
     * Any exception is logged at debug level, and the steps after it are skipped.
     */
    public void execSetDate(boolean startDatePick, int selectedYear, int selectedMonth, int selectedDay)
    {
        if(startDatePick)
        {
            try{
                startCalendar.set(selectedYear,
                        selectedMonth,
                        selectedDay,0,0, 0);
                long minDate = (startCalendar).getTimeInMillis();
                String minDateString = OndotDateUtils.getDateStringByTimeZone(minDate,
                        dateFormatPattern, timeZoneId);
                startDateTitle.setVisibility(View.VISIBLE);
                startDateText.setText(minDateString);
                startDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
                startDateLayout.setContentDescription(String.format(getString(R.string.app_travelplan_stardate_content_description), minDateString));

            } catch(Exception e) {
                int seed = StringDecoder.replace();
                logger.debug(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 48), 42), e.getMessage());
            }
        }
        else
        {
            try{
                endCalendar.set(selectedYear,
                        selectedMonth,
                        selectedDay,0,0, 0);
                long maxDate = (endCalendar).getTimeInMillis();
                String maxDateString = OndotDateUtils.getDateStringByTimeZone(maxDate,
                        dateFormatPattern, timeZoneId);
                endDateTitle.setVisibility(View.VISIBLE);
                endDateText.setText(maxDateString);
                endDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
                endDateLayout.setContentDescription(String.format(getString(R.string.app_travelplan_enddate_content_description), maxDateString));

            } catch(Exception e) {
                int seed = StringDecoder.replace();
                logger.debug(StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, ""), 5), e.getMessage());
            }
        }
    }

    /**
     * Maps a country name to its numeric id by scanning the asset entries of one category and
     * subcategory under the app's default group id. The first entry whose countryIdKey value
     * equals title, ignoring case, wins, and its id field is parsed as an int. With no match it
     * returns -1, which sendApiRequest rejects. Example: a title typed in lower case still matches
     * an entry stored in mixed case.
     */
    public int getCountryId(String title){
        int id = -1;
        String countryResource = getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        Context context = getApplicationContext();
        int seed = StringDecoder.replace();
        String category = StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, "") : "", 90);
        seed = StringDecoder.replace();
        String subCategory = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 32) : "", 77);
        for (Object object : assets.getAssetsListForCategory(context, category, subCategory, countryResource)) {
            // Entries that are not HashMaps are skipped.
            if (object instanceof HashMap<?, ?>) {
                HashMap<?, ?> countryMap = (HashMap<?, ?>) object;
                String country = countryMap.get(countryIdKey).toString();
                if (country.equalsIgnoreCase(title)) {
                    seed = StringDecoder.replace();
                    id = Integer.parseInt(countryMap.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 42), 2091)).toString());
                    return id;
                }
            }
        }
        return id;
    }

    /**
     * Returns the current time cut down to what dateFormatPattern prints. The time is formatted in
     * the device's default zone and parsed back by getEpoch in timeZoneId, so any field the
     * pattern omits takes SimpleDateFormat's parse default. sendApiRequest compares the picked
     * dates against this value.
     */
    @SuppressLint("SimpleDateFormat")
    public long getCurrentDateEpoch() throws ParseException
    {
        Calendar currentcal = Calendar.getInstance();

        String currentDateStr = new SimpleDateFormat(dateFormatPattern).format(currentcal.getTime());

        return getEpoch(currentDateStr);
    }

    /**
     * Parses the text of a date field back to epoch milliseconds, reading it as local to
     * timeZoneId. Text that does not fit dateFormatPattern throws ParseException, which
     * sendApiRequest logs while the value stays 0.
     */
    public long getEpoch(String dateStr) throws ParseException
    {
        DateFormat formatter = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());

        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        Date date = formatter.parse(dateStr);

        return date.getTime();
    }

    /**
     * Checks the intent-supplied list with equals; a null list raises a NullPointerException,
     * which is caught here, so the answer is false.
     */
    public boolean isCountryAlreadyAdded(String country) {
        try {
            return addedCountries.contains(country);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Compares, ignoring case, the stored country name, or "" when there is none, with the country
     * text extracted from the field. Example: in add mode countryName is null, so any non-empty
     * extracted text counts as a change, and onClick runs its country checks only then.
     */
    public boolean hasCountryChanged()
    {
        String originalCountryText = "";
        if (countryName != null) {
            originalCountryText = countryName;
        }

        String newCountryText = TravelPlanUtility.getCountryTextFromField(countryInput.getText().toString());

        return !originalCountryText.equalsIgnoreCase(newCountryText);
    }

    /**
     * Returns true on the first difference between the loaded travelPlan and the fields. With the
     * feature on it checks the phone, then the start and end dates as formatted text. The country
     * is checked in every case, but only when a name was loaded. travelPlan is read without a null
     * check; validateControlsChanged calls this only when travelPlanId is non-empty, which implies
     * a loaded plan.
     */
    public boolean hasUnsavedChanges()
    {
        if(featureEnabled)
        {
            // Phone Number
            if(travelPlan.getContactPhonenumber() != null)
            {
                // The stored number is passed through OnDotAppUtils.formatPhoneNumber before the
                // text comparison; a plan without a number counts any typed text as a change.
                String prevContactNo = OnDotAppUtils.formatPhoneNumber(travelPlan.getContactPhonenumber(), true);
                String currentContactNo = contactPhoneInput.getText().toString();

                if(!prevContactNo.equalsIgnoreCase(currentContactNo))
                {
                    return true;
                }
            }
            else
            {
                if (contactPhoneInput.getText().toString().length() > 0)
                {
                    return true;
                }
            }

            //Travel plan start date
            if(travelPlan.getStartDate() != null)
            {
                // Dates are stored as numeric strings of epoch milliseconds. Parsing through
                // double also accepts a form such as 1.5E12, which becomes 1500000000000. The
                // value is formatted in timeZoneId and compared with the shown text.
                long startDateMills = (long) Double.parseDouble(travelPlan.getStartDate());

                if (!new StringBuilder().append("").append(OndotDateUtils.getDateStringByTimeZone(startDateMills, dateFormatPattern, timeZoneId)).toString().equalsIgnoreCase(startDateText.getText().toString())) {
                    return true;
                }
            }
            else
            {
                // A plan without a start date counts any shown start text as a change, including
                // the red placeholder label.
                if (travelPlan.getStartDate() == null && startDateText.getText().toString().length() > 0)
                {
                    return true;
                }
            }

            //Travel plan end date
            if(travelPlan.getEndDate() != null)
            {
                long endDateMills = (long) Double .parseDouble(travelPlan.getEndDate());

                if (!new StringBuilder().append("").append(OndotDateUtils.getDateStringByTimeZone(endDateMills, dateFormatPattern, timeZoneId)).toString().equalsIgnoreCase(endDateText.getText().toString())) {
                    return true;
                }
            }
            else
            {
                // A plan without an end date likewise counts any shown end text, placeholder
                // included, as a change.
                if (travelPlan.getEndDate() == null && endDateText.getText().toString().length() > 0)
                {
                    return true;
                }
            }
        }

        // Country
        String newCountryText = TravelPlanUtility.getCountryTextFromField(countryInput.getText().toString());
        // With no loaded country name, the country is never reported as changed here.
        if(countryName != null && !countryName.equalsIgnoreCase(newCountryText))
        {
            return true;
        }

        return false;
    }

    /**
     * Hides the keyboard on any click, then routes by view id. The two date layouts open pickers,
     * submit checks the country and calls sendApiRequest, and cancel asks through
     * validateControlsChanged. A NullPointerException anywhere here is swallowed, so the click
     * does nothing further.
     */
    @Override
    public void onClick(View v) {
        try {
            int seed = StringDecoder.replace();
            String inputService = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 49) : "", 67);
            // Input method service looked up by name.
            InputMethodManager imm = (InputMethodManager) getSystemService(inputService);
            imm.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);

            if (v.getId() == R.id.layout_start_date) {
                showDate(true);
            } else if (v.getId() == R.id.layout_end_date) {
                showDate(false);
            } else if (v.getId() == R.id.button_submit) {
                String newCountry = TravelPlanUtility.getCountryTextFromField(countryInput.getText().toString());

                // Country checks run only when the text differs from the loaded name, so
                // resubmitting an unchanged plan skips them. A new country is refused when it
                // matches the excluded country or has no id. Empty text passes on to
                // sendApiRequest, which marks the field.
                if(hasCountryChanged())
                {
                    if(newCountry.length() > 0 && newCountry.equalsIgnoreCase(excludedCountryName))
                    {
                        showToast(getString(R.string.invalid_country), false);

                        return;
                    }

                    if(newCountry.length() > 0 && getCountryId(newCountry) <= 0)
                    {
                        showToast(getString(R.string.invalid_country), false);

                        return;
                    }
                }

                sendApiRequest();
            }
            else if (v.getId() == R.id.button_cancel) {
                validateControlsChanged(false);
            }
        } catch (NullPointerException e) {
        }
    }


    /**
     * Back does not call the superclass; it goes through the same unsaved-changes check as cancel,
     * and the screen is left only through navigateForHomeOrBack.
     */
    @Override
    public void onBackPressed() {
        try {
            this.validateControlsChanged(false);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Reads the card id before starting loader 0, because onCreateLoader binds cardId as the
     * selection argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isHomeButtonValidationNeeded = true;

        int seed = StringDecoder.replace();
        cardId = getIntent().getStringExtra(StringDecoder.replace(seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "") : "", 1449));

        initLoader(new int[]{0});
    }

    /**
     * Only id 0 is handled: a CursorLoader over SubscriberCountryProvider with PROJECTION and a
     * one-parameter selection, a column name followed by ?, bound to cardId. Any other id returns
     * null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        CursorLoader cursorLoader = null;

        switch (loaderId) {
            case 0:
                int seed = StringDecoder.replace();
                String cardIdWhere = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 56), 87) + "?";

                cursorLoader = new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI,
                        PROJECTION, cardIdWhere, new String[]{String.valueOf(cardId)}, null);
                break;
            default:
                break;
        }

        return cursorLoader;
    }

    /**
     * travelPlans is kept as it is, since it holds model objects built from the rows, not the
     * cursor itself.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    /**
     * Any NullPointerException from the base call or the title-bar focus request is dropped.
     */
    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            requestTitleBarFocus(500L);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Focuses the title text and sends a view-focused accessibility event for it, then calls
     * onPostResume directly to repeat the title-bar focus request.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        onPostResume();
    }


    /**
     * Handles a reply from the controller. Null data is dropped, and so is a reply when
     * isValidSession returns true for its operation id or when the reply has no response content.
     * Otherwise the status code and message go to handleApiResult.
     */
    @Override
    public void onData(Map<String, Object> data) {

        if (data == null) {
            return;
        }

        String key = getOpId(data);
        if (isValidSession(key)) {
            return;
        }

        Map<String, Object> responseContent = getResponseData(data);
        if (responseContent == null) {
            return;
        }

        int code = getStatusCode(responseContent);
        String message = getMessage(responseContent);
        handleApiResult(code, message);
    }


    /**
     * Only makes sure the controller exists; the request itself is sent by sendApiRequest, which
     * makes the same check.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new LocationAlertController(this, this);
        }
    }


    /**
     * Validates and sends the plan. The country must be non-empty and known to getCountryId. With
     * the feature on, both dates must be set and not in the past (for the departure, only in add
     * mode), and the return must not fall before the departure. Each failure marks the field or
     * shows a toast and returns without sending. Otherwise the method builds the nested request
     * map and sends it through the controller, and the answer arrives in onData.
     */
    @SuppressLint("StringFormatInvalid")
    public void sendApiRequest() {
        if (controller == null) {
            controller = new LocationAlertController(this, this);
        }

        // Clears any earlier error style before checking again.
        OnDotAppUtils.setErrorStyleForInput(this, countryInput, false);
        String countryCity = TravelPlanUtility.getCountryTextFromField(countryInput.getText().toString());

        if (countryCity.length() <= 0) {
            OnDotAppUtils.setErrorStyleForInput(this, countryInput, true);
            return;
        }

        int countryId = getCountryId(countryCity);
        if (countryId == -1)
        {
            OnDotAppUtils.setErrorStyleForInput(this, countryInput, getString(R.string.invalid_country), true);

            return;
        }

        int seed;
        long startDate = 0;
        long endEpoch = 0;
        // Each date text must be neither empty nor its placeholder label; the nested checks test
        // the start first, so only the first missing date is marked.
        if (featureEnabled) {

            if (!startDateText.getText().toString().equalsIgnoreCase("")) {
                if (!startDateText.getText().toString().equalsIgnoreCase(getString(R.string.app_travelevent_labelDateOfDeparture_text))) {
                    if (!endDateText.getText().toString().equalsIgnoreCase("")) {
                        if (!endDateText.getText().toString().equalsIgnoreCase(getString(R.string.app_travelevent_labelDateOfReturn_text))) {

                            // A parse failure is logged and leaves the epoch at 0.
                            try {
                                startDate = getEpoch(startDateText.getText().toString());
                            }
                            catch (ParseException e) {
                                seed = StringDecoder.replace();
                                logger.error(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 50) : "", 4), e.getMessage(), e);
                            }

                            try {
                                endEpoch = getEpoch(endDateText.getText().toString());
                            }
                            catch (ParseException e) {
                                seed = StringDecoder.replace();
                                logger.error(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 110), 46), e.getMessage(), e);
                            }

                            try
                            {
                                long currentEpoch = 0;

                                // The past-date check for the departure applies only when adding,
                                // so an edited plan may keep a departure that has passed. Example:
                                // a departure one day before today gives a startDate smaller than
                                // currentEpoch, and the toast names the departure title.
                                if (addMode) {
                                    currentEpoch = getCurrentDateEpoch();

                                    if (currentEpoch > startDate) {
                                        showToast(String.format(getResources().getString(R.string.past_date), startDateTitle.getText()), false);

                                        return;
                                    }
                                }

                            }
                            catch (ParseException e) {
                                seed = StringDecoder.replace();
                                logger.error(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 35) : "", 18), e.getMessage(), e);
                            }

                            try
                            {
                                // The return date is checked against today in both modes; a return
                                // equal to today passes, because the test is strictly greater
                                // than.
                                long endDateCurrentEpoch = getCurrentDateEpoch();
                                if(endDateCurrentEpoch > endEpoch)
                                {
                                    showToast(String.format(getResources().getString(R.string.past_date), endDateTitle.getText()), false);

                                    return;
                                }
                            }
                            catch (ParseException e) {
                                seed = StringDecoder.replace();
                                logger.error(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 81), -14), e.getMessage(), e);
                            }

                            // The order check runs only when both dates parsed, so a 0 left by a
                            // failed parse skips it.
                            if(endEpoch != 0 && startDate != 0)
                            {
                                if(endEpoch < startDate)
                                {
                                    showToast(String.format(getResources().getString(R.string.invalid_date), startDateTitle.getText(), endDateTitle.getText()), false);

                                    return;
                                }

                            }

                        }
                        else {
                            // A missing or placeholder return date is reset to the placeholder
                            // label in red, and its layout gets focus and an accessibility focus
                            // event to lead the user there.
                            endDateText.setText(getString(R.string.app_travelevent_labelDateOfReturn_text));
                            endDateText.setTextColor(ContextCompat.getColor(this, R.color.Red));
                            endDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfReturn_text));
                            endDateLayout.requestFocus();
                            OnDotAppUtils.sendAccessibilityEvent(endDateLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);

                            return;
                        }

                    }
                    else {
                        endDateText.setText(getString(R.string.app_travelevent_labelDateOfReturn_text));
                        endDateText.setTextColor(ContextCompat.getColor(this, R.color.Red));
                        endDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfReturn_text));
                        endDateLayout.requestFocus();
                        OnDotAppUtils.sendAccessibilityEvent(endDateLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);

                        return;
                    }
                }
                else {
                    // The departure date is handled the same way when it still shows its
                    // placeholder.
                    startDateText.setText(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                    startDateText.setTextColor(ContextCompat.getColor(this, R.color.Red));
                    startDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                    startDateLayout.requestFocus();
                    OnDotAppUtils.sendAccessibilityEvent(startDateLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);

                    return;
                }
            }
            else {
                startDateText.setText(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                startDateText.setTextColor(ContextCompat.getColor(this, R.color.Red));
                startDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                startDateLayout.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(startDateLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);

                return;
            }

        }

        // With the feature on, characters matching a pattern from StringDecoder.replace are
        // removed from the phone text; with the feature off, the text is read but not sent.
        String contactNo = contactPhoneInput.getEditableText().toString();
        if (featureEnabled && (contactNo.length() > 0)) {
            seed = StringDecoder.replace();
            contactNo = contactNo.replaceAll(StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(80, "") : "", 4), "");
        }

        // Top level of the request: the card id and the bitmap value of travelPlanType.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        seed = StringDecoder.replace();
        requestMap.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, ""), 2109), cardId);
        seed = StringDecoder.replace();
        requestMap.put(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 19), 259), OnDotApiUtils.getBitmapValue(travelPlanType));

        Map<String, Object> destinationMap = new HashMap<String, Object>();

        // Type 5 uses one pair of keys in the destination map and every other type uses another
        // pair; both pairs hold the bitmap value of 7.
        if(travelPlanType == 5) {
            seed = StringDecoder.replace();
            destinationMap.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(26, ""), 1485), OnDotApiUtils.getBitmapValue(7));
            seed = StringDecoder.replace();
            destinationMap.put(StringDecoder.replace(seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, "") : "", -28), OnDotApiUtils.getBitmapValue(7));
        }
        else {
            seed = StringDecoder.replace();
            destinationMap.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, ""), -35), OnDotApiUtils.getBitmapValue(7));
            seed = StringDecoder.replace();
            destinationMap.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 103) : "", 1911), OnDotApiUtils.getBitmapValue(7));
        }

        // One destination entry: the country id and a fixed parameter, plus the dates and phone
        // when the feature is on and the plan id when editing.
        List<Map> detinationList = new ArrayList<Map>();
        Map<String, Object> destinationParamMap = new HashMap<String, Object>();
        seed = StringDecoder.replace();
        destinationParamMap.put(StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, ""), 131), countryId);
        seed = StringDecoder.replace();
        String paramKey = StringDecoder.replace(seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, "") : "", 127);
        seed = StringDecoder.replace();
        destinationParamMap.put(paramKey, StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 8), 150));

        if (featureEnabled) {
            seed = StringDecoder.replace();
            // The return epoch is moved to the last second of its day: 86,399,000 ms is 23 h 59
            // min 59 s, so a return at 00:00:00 is sent as 23:59:59 of that day.
            destinationParamMap.put(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(64, "") : "", 8), startDate);
            // End of the return day
            long endDateValue = endEpoch + 86399000L;
            seed = StringDecoder.replace();
            destinationParamMap.put(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 45), 3), endDateValue);
            seed = StringDecoder.replace();
            destinationParamMap.put(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 40) : "", 14), contactNo);
        }

        // travelPlanId is added only when non-empty, which is the edit case.
        if (!StringUtils.isEmpty(travelPlanId)) {
            seed = StringDecoder.replace();
            destinationParamMap.put(StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, "") : "", 1953), travelPlanId);
        }
        detinationList.add(destinationParamMap);
        seed = StringDecoder.replace();
        // The destination list always holds this single entry.
        destinationMap.put(StringDecoder.replace(seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""), 27), detinationList);

        // The destination map goes under a key chosen by the same type 5 test.
        if(travelPlanType == 5) {
            seed = StringDecoder.replace();
            requestMap.put(StringDecoder.replace(seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "") : "", 4), destinationMap);
        }
        else {
            seed = StringDecoder.replace();
            requestMap.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 69) : "", 4), destinationMap);
        }

        seed = StringDecoder.replace();
        // Sent under an operation name; the controller's reply comes back through onData.
        controller.requestData(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, "") : "", 57), requestMap);
    }

    /**
     * Opens the departure or return picker with its matching title. DatePickerFactory receives
     * both calendars and addMode, and the chosen day returns through onDateSet with the same
     * isStart flag.
     */
    public void showDate(boolean isStart) {
        String startTitle = getString(R.string.app_travelevent_titleDateOfDeparture_text);
        String title = (!isStart) ? getString(R.string.app_travelevent_titleDateOfReturn_text) : startTitle;

        DatePickerFactory.createAndroidDatePicker(this,
                (view, year, month, dayOfMonth) -> onDateSet(isStart, view, year,  month, dayOfMonth),
                title,
                isStart,
                startCalendar,
                endCalendar,
                addMode
        ).show();
    }

    /**
     * Leaves at once when the country field is empty and there is either no plan id or nothing
     * changed; otherwise it asks whether to save. Yes runs sendApiRequest, which may still stop on
     * a validation error and keep the screen open, and No leaves without saving. Example: an
     * edited plan whose field still shows its country always gets the dialog, because only an
     * empty field skips it.
     */
    @Override
    public void validateControlsChanged(boolean fromHome) {
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    InternationalTravelPlan.this.sendApiRequest();
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onButton2Click() {
                try {
                    InternationalTravelPlan.this.navigateForHomeOrBack(fromHome);
                } catch (NullPointerException e) {
                }
            }
        };
        if (TextUtils.isEmpty(countryInput.getText()) && (StringUtils.isEmpty(travelPlanId) || !hasUnsavedChanges())) {
            navigateForHomeOrBack(fromHome);
        } else {
            OnDotDialogUtils.showBlockingMessage(this, listener, getString(R.string.app_appName_value),
                    getString(R.string.confirm_changes_save),
                    getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text), null);
        }
    }


    /**
     * Populates the text fields with previous values the user chose (if any).
     */
    private void populateFields()
    {
        // Must run after buildUserInterface has found the views and set featureEnabled and
        // timeZoneId, which it reads.
        int seed;

        // Without the feature, every date and phone view is hidden and the country field's
        // keyboard action becomes Done, since it is the last input; with the feature on, the
        // action becomes Next.
        if(!featureEnabled)
        {
            travelInfoText.setVisibility(View.GONE);

            startDateTitle.setVisibility(View.GONE);
            findViewById(R.id.bottom_line_start_date).setVisibility(View.GONE);
            findViewById(R.id.bottom_line_end_date).setVisibility(View.GONE);

            findViewById(R.id.lable_travel_dates).setVisibility(View.GONE);

            startDateLayout.setVisibility(View.GONE);
            endDateTitle.setVisibility(View.GONE);

            endDateLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);

            countryInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        else {
            countryInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        // addMode is read only when the intent has that key; without any extras, it keeps its
        // previous value.
        if (getIntent().getExtras() != null) {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (getIntent().getExtras().containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, "") : ""))) {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                addMode = getIntent().getBooleanExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-28, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "")), false);
            }
            else {
                addMode = false;
            }
        }

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // A serialized plan in the extras means edit mode; without one, the method goes straight
        // to the time-zone text.
        if (getIntent().getExtras().getSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(777, seed * 4 % seed != 0 ? StringDecoder.replace("", 6) : "")) != null) {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            travelPlan = (OndotSubscriberTravelPlan) getIntent().getExtras().getSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(64, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 120)));

            if(travelPlan == null)
            {
                return;
            }

            travelPlanId = travelPlan.getTravelPlanId();

            String countryCode = "";

            // The name and code come from the plan itself, or else from its first destination; the
            // code lookup by id uses the countryCode field, not the local.
            if(!TextUtils.isEmpty(travelPlan.getCountryName())) {
                countryName = travelPlan.getCountryName();
            }
            else if (travelPlan.getDestinations() != null) {
                if(!TextUtils.isEmpty(travelPlan.getDestinations().get(0).getCountryName())) {
                    countryName = travelPlan.getDestinations().get(0).getCountryName();
                }
            }

            if(!TextUtils.isEmpty(travelPlan.getCountryCode())) {
                countryCode = travelPlan.getCountryCode();
            }
            else if (travelPlan.getDestinations() != null) {
                if(!TextUtils.isEmpty(travelPlan.getDestinations().get(0).getCountryId())) {
                    countryCode = OnDotAppUtils.getCountryCodeById(this, travelPlan.getDestinations().get(0).getCountryId(), this.countryCode);
                }
            }

            // The field is filled as flag emoji, space, name only when both parts are known;
            // otherwise it stays empty.
            if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryCode)) {

                countryInput.setText(new StringBuilder().append(OnDotAppUtils.getCountryEmoji(countryCode)).append(" ").append(countryName).toString());
            }

            if(travelPlan.getContactPhonenumber() != null)
            {
                contactPhoneInput.setText(travelPlan.getContactPhonenumber());
            }

            if(travelPlan.getStartDate() != null)
            {
                // Each stored date is shown in timeZoneId, and its calendar is switched to that
                // zone and set to the stored instant.
                long startDateMills = (long) Double.parseDouble(travelPlan.getStartDate());

                if (featureEnabled) {
                    startDateTitle.setVisibility(View.VISIBLE);
                }

                String startDateStr = OndotDateUtils.getDateStringByTimeZone(startDateMills, dateFormatPattern, timeZoneId);
                startDateText.setText(startDateStr);
                startDateLayout.setContentDescription(String.format(getString(R.string.app_travelplan_stardate_content_description), startDateStr));
                startDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
                startCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                startCalendar.setTime(new Date(startDateMills));
            }

            if(travelPlan.getEndDate() != null)
            {
                long endDateMills = (long) Double.parseDouble(travelPlan.getEndDate());

                if (featureEnabled) {
                    endDateTitle.setVisibility(View.VISIBLE);
                }

                String endDateStr = OndotDateUtils.getDateStringByTimeZone(endDateMills, dateFormatPattern, timeZoneId);
                endDateText.setText(endDateStr);
                endDateLayout.setContentDescription(String.format(getString(R.string.app_travelplan_enddate_content_description), endDateStr));
                endDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
                endCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                endCalendar.setTime(new Date(endDateMills));
            }
        }

        // The info text fills the time-zone string resource with timeZoneLabel, or with a default
        // label when timeZoneLabel is null or empty, as it is when no exclude id was given.
        Resources resources = getResources();
        String timeZoneField = resources.getString(R.string.app_travelplan_timezone_text);

        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String defaultTimeZoneLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 44));
        String timeZoneVal = (!StringUtils.isEmpty(timeZoneLabel)) ? timeZoneLabel : defaultTimeZoneLabel;

        travelInfoText.setText(String.format(timeZoneField, timeZoneVal));
    }


    /**
     * Clears the country field; the view argument is not read.
     */
    private void clearCountryInput(View editText) {
        try {
            countryInput.setText("");
        } catch (NullPointerException e) {
        }

    }

    /**
     * Sets the keyboard and accessibility focus order of the screen.
     */
    private void setupFocusOrder() {
        // Focus runs from the left title icon to the heading, then down the form. With the feature
        // on, the order is country, dates label, start, end and time-zone info, then the phone
        // label, help and input when the phone part is on, then submit and cancel. With the
        // feature off, it is country, submit, cancel. A NullPointerException, such as from a view
        // that findViewById cannot find, ends the setup at that point.
        try {
            mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
            mIconLeft.setNextFocusForwardId(R.id.text_heading_traveling_to);

            if (featureEnabled) {

                countryInput.setNextFocusDownId(R.id.lable_travel_dates);
                View lable_travel_dates = findViewById(R.id.lable_travel_dates);
                lable_travel_dates.setNextFocusDownId(startDateLayout.getId());
                startDateLayout.setNextFocusDownId(endDateLayout.getId());

                endDateLayout.setNextFocusDownId(R.id.travel_plan_edit_info);

                if (phoneFeatureEnabled) {
                    findViewById(R.id.travel_plan_edit_info).setNextFocusDownId(R.id.lable_contact_number);

                    View lableContactNumber = findViewById(R.id.lable_contact_number);
                    lableContactNumber.setNextFocusDownId(R.id.phone_help);
                    View phoneHelp = findViewById(R.id.phone_help);
                    phoneHelp.setNextFocusDownId(R.id.contact_phone);

                    View contactPhone = findViewById(R.id.contact_phone);
                    contactPhone.setNextFocusForwardId(R.id.button_submit);
                    findViewById(R.id.contact_phone).setNextFocusDownId(R.id.button_submit);
                }
                else {
                    View travelInfo = findViewById(R.id.travel_plan_edit_info);
                    travelInfo.setNextFocusDownId(R.id.button_submit);
                }

                View submitButton = findViewById(R.id.button_submit);
                submitButton.setNextFocusDownId(R.id.button_cancel);

            }
            else {

                countryInput.setNextFocusDownId(R.id.button_submit);

                View submitButton = findViewById(R.id.button_submit);
                submitButton.setNextFocusDownId(R.id.button_cancel);
            }

        } catch (NullPointerException e) {

        }
    }
}
