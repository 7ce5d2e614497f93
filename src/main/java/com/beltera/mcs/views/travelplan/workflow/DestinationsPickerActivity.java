package com.beltera.mcs.views.travelplan.workflow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringHelper;

/**
 * Allows the user to pick destinations (countries and US states).
 * The user can search for a destination by name and add it to the selected destinations section when they click on it.
 * The user can also see a list of their selected destinations and remove one by clicking on its "Delete" button.
 */
public class DestinationsPickerActivity extends BaseActivity implements View.OnClickListener {
    private TextView selectedCountText;

    private ListView destinationList;

    DestinationsFilterAdaptor filterAdapter;

    private AppCompatAutoCompleteTextView countryNameField;
    private ImageButton clearTextButton;
    private LinearLayout destinationsContainer;
    private RelativeLayout rootLayout;

    private int maxDestinations = 15;

    private List countryNames = new ArrayList<>();
    private List allDestinations = new ArrayList<>();
    private List selectedDestinations = new ArrayList<>();
    private String countryNameKey = StringDecoder.substring(95, "");
    private String countryIdKey = StringDecoder.substring(91, "");
    Map savedDestinationsMap;

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        // Layout initialization
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", -41));
        setMainContent(inflater.inflate(R.layout.layout_destination_picker_activity, null));

        setTitleBar(true, true, false, getString(R.string.dtp_destinations_picker_screen_title));
        mTitleBarRightLink = findViewById(R.id.titlebar_right_link);
        mTitleBarRightLink.setVisibility(View.GONE);
        mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        rootLayout = findViewById(R.id.destination_picker_root_layout);

        // Widgets initialization
        destinationList = findViewById(R.id.destination_list);
        registerLayoutListener();

        countryNameField = findViewById(R.id.country_name);
        clearTextButton = findViewById(R.id.clear_text);
        clearTextButton.setContentDescription(getString(R.string.app_global_clear_text));
        clearTextButton.setOnClickListener(view -> onClearTextClicked(view));

        selectedCountText = findViewById(R.id.text_selected_destination_count);
        destinationsContainer = findViewById(R.id.destinations_item_container);

        Button saveButton = findViewById(R.id.button_submit);
        saveButton.setText(getString(R.string.app_global_save_text));
        saveButton.setOnClickListener(this);

        Button cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);

        // Loads maximum destinations count from configuration
        maxDestinations = TravelPlanHelper.getTravelPlansDefaults(this, StringDecoder.replace("", 29));

        // Loads previously selected destinations from the intent extras
        Bundle bundle = getIntent().getExtras();
        if (bundle.getSerializable(StringDecoder.replace("", 5)) != null) {
            bundle = getIntent().getExtras();
            selectedDestinations = (ArrayList)bundle.getSerializable(StringDecoder.replace("", 663));
        }

        if (getIntent().hasExtra(StringDecoder.replace("", -50))) {
            String savedDestinationsMapJSON = getIntent().getStringExtra(StringDecoder.replace("", 3));

            if (!StringHelper.isEmpty(savedDestinationsMapJSON)) {
                try {
                    savedDestinationsMap = OndotJSONUtils.toMap(savedDestinationsMapJSON);
                } catch (Exception e) {
                    // Ignore errors
                }
            }
        }

        setupAdapter();

        destinationList.setOnItemClickListener(itemClickListener);

        // Adds the search textbox listener
        countryNameField.addTextChangedListener(new SearchTextWatcher(this));
        if (countryNameField.getText().toString().length() > 0) {
            clearTextButton.setVisibility(View.VISIBLE);
        }

        // Renders existing selections
        renderSelectedDestinations();

        // Sets the text field background tint
        countryNameField.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_edittext_box)));

        // Sets the color of the cursor
        OnDotAppUtils.setCursorColor(countryNameField, (ContextCompat.getColor(this, R.color.color_edittext_box)));
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onData(Map<String, Object> data) {

    }

    /**
     * Builds and returns a destination view item for the selected destinations section
     *
     * @param dest Destination represented by this view
     * @return View for the given destination
     */
    public View getDestinationItem(TravelPlanDestination dest) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 6));
        View view = inflater.inflate(R.layout.item_destination_picker_list, null);

        TextView countryName = view.findViewById(R.id.txtDestination);
        ImageView delete = view.findViewById(R.id.delete);

        String formattedCountryName = getDestinationName(dest);

        if (!TextUtils.isEmpty(formattedCountryName)) {
            countryName.setText(formattedCountryName);
        }

        delete.setTag(dest);
        delete.setContentDescription(getString(R.string.app_global_delete_text) + " " + countryName.getText());
        delete.setOnClickListener(itemDeleteListener);

        return view;
    }

    /**
     * Returns a string representing the given destination
     *
     * @param dest Destination data
     * @return A human-readable string that represents this destination
     */
    private String getDestinationName(TravelPlanDestination dest) {
        String formattedCountryName = "";

        if (!dest.isUSState()) {
            formattedCountryName = dest.getCountryName();
        } else if (!TextUtils.isEmpty(dest.getStateName())) {
            formattedCountryName = dest.getStateName();
            if (!formattedCountryName.contains(StringDecoder.substring(57, ""))) {
                formattedCountryName += StringDecoder.substring(-31, "");
            }
        }
        return formattedCountryName;
    }

    /**
     * Goes through selected destinations and renders them in the selected destinations section
     */
    private void renderSelectedDestinations() {
        if (selectedDestinations != null) {
            if (!selectedDestinations.isEmpty()) {
                for (Object selectedDestination : selectedDestinations) {
                    TravelPlanDestination dest = (TravelPlanDestination)selectedDestination;

                    destinationsContainer.addView(getDestinationItem(dest));
                    filterAdapter.updateGlobalDestinationList(getDestinationName(dest), false);
                }
            }
        }

        updateSelectedCount();
    }

    /**
     * Handles a click on the "Remove" button next to a selected destination
     *
     * @param v Remove button
     */
    private void onDestinationRemoveClicked(View v) {
        if (v.getTag() instanceof TravelPlanDestination) {
            TravelPlanDestination removedDestination = (TravelPlanDestination)v.getTag();
            selectedDestinations.remove(removedDestination);

            destinationsContainer.removeAllViews();
            setupAdapter();
            renderSelectedDestinations();

            hasChanges = true;

            String removedDestinationName = getDestinationName(removedDestination);

            filterAdapter.updateGlobalDestinationList(removedDestinationName, true);
        }
    }

    /**
     * Clears the country name search text when the user clicks on the close icon
     *
     * @param v Close icon
     */
    private void onClearTextClicked(View v) {
        countryNameField.setText("");
    }

    /**
     * Hides the bottom buttons while the keyboard is visible and shows them otherwise
     */
    private void updateBottomButtonsVisibility() {
        // r will be populated with the coordinates of the area of the view that is still visible.
        Rect r = new Rect();
        View bottomButtons = findViewById(R.id.layout_bottom_buttons);

        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootLayout.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        int keypadHeight = screenHeight - r.bottom;
        keypadHeight = keypadHeight + r.top;

        if (keypadHeight > dpToPx(DestinationsPickerActivity.this, 200)) {
            // Keyboard is shown
            rootLayout.scrollTo(0, 0);
            bottomButtons.setVisibility(View.GONE);
        } else {
            // Keyboard is hidden
            rootLayout.scrollTo(0, 0);
            bottomButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a listener to the root layout to be used in updating the bottom buttons based on whether the keyboard is visible or not
     */
    private void registerLayoutListener() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateBottomButtonsVisibility();
        });
    }

    /**
     * Loads all the countries / states that are available and not yet selected or added previously
     *
     * @return Sorted names of the destinations that can be selected from
     */
    @SuppressWarnings("unchecked")
    private List loadCountryNames() {
        List selectedHashIdList = new ArrayList<>();
        List selectedStateHashIdList = new ArrayList<>();

        if (savedDestinationsMap != null) {
            if (savedDestinationsMap.containsKey(StringDecoder.substring(3, ""))) {
                selectedHashIdList = (ArrayList)savedDestinationsMap.get(StringDecoder.substring(6, ""));
            }

            if (savedDestinationsMap.containsKey(StringDecoder.substring(3, ""))) {
                selectedStateHashIdList = (ArrayList)savedDestinationsMap.get(StringDecoder.substring(204, ""));
            }
        }

        String appDefaultGroup = getApplicationContext().getString(R.string.app_default_group_id);

        allDestinations.clear();
        countryNames.clear();

        final AssetsSingleton singleton = AssetsSingleton.getSharedInstance();
        HashMap currentMap;

        List carrierDestinationsList = singleton.getAssetsListForCategory(getApplicationContext(), StringDecoder.substring(51, ""), StringDecoder.substring(665, ""), appDefaultGroup);

        for (Object obj : carrierDestinationsList) {
            if (obj instanceof HashMap) {
                currentMap = (HashMap)obj;

                int currentCountryId = Integer.parseInt(currentMap.get(countryIdKey).toString());

                // Checks if current destination has already been selected
                boolean isExisting = true;
                for (TravelPlanDestination dest : (List<TravelPlanDestination>) selectedDestinations) {
                    if (!dest.isUSState()) {
                        if (currentMap.get(countryIdKey).toString().equalsIgnoreCase(dest.getCountryId())) {
                            isExisting = false;
                        }
                    }
                }

                // Skips the USA (840), which is offered by state, and countries added previously
                if (currentCountryId == 840 || selectedHashIdList.contains(currentMap.get(countryIdKey).toString())) {
                    isExisting = false;
                }

                if (isExisting) {
                    countryNames.add(currentMap.get(countryNameKey).toString());
                    TravelPlanDestination newDest = new TravelPlanDestination();
                    newDest.setCountryId(currentMap.get(countryIdKey).toString());
                    newDest.setCountryName(currentMap.get(countryNameKey).toString());
                    allDestinations.add(newDest);
                }
            }
        }

        for (Object obj : TravelPlanHelper.getUsaStateList(this)) {
            if (obj instanceof HashMap) {
                currentMap = (HashMap)obj;

                TravelPlanDestination newDest = new TravelPlanDestination();
                boolean isExisting = true;
                for (TravelPlanDestination dest : (List<TravelPlanDestination>) selectedDestinations) {
                    if (dest.isUSState()) {
                        if (currentMap.get(StringDecoder.substring(160, "")).toString().equalsIgnoreCase(dest.getStateId())) {
                            isExisting = false;
                        }
                    }
                }

                if (currentMap.containsKey(StringDecoder.substring(12, ""))) {
                    if (!StringHelper.isEmpty(currentMap.get(StringDecoder.substring(123, "")).toString())) {
                        // State is available, add it to the proper lists
                        if (!selectedStateHashIdList.contains((currentMap.get(StringDecoder.substring(67, "")).toString()))
                            && isExisting) {

                            String sName = currentMap.get(StringDecoder.substring(137, "")).toString();
                            if (!StringHelper.isEmpty(sName)) {
                                sName += StringDecoder.substring(134, "");
                            }
                            countryNames.add(sName);

                            newDest.setStateId(currentMap.get(StringDecoder.substring(5, "")).toString());
                            newDest.setStateName(sName);

                            allDestinations.add(newDest);
                        }
                    }
                }
            }
        }

        Collections.sort(countryNames, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCountryNames((String) o1, (String) o2);
            }
            public int compareCountryNames(String obj1, String obj2) {
                return obj1.compareToIgnoreCase(obj2);
            }
        });

        return countryNames;
    }

    /**
     * Sets up the adapter for the selection source dropdown list
     */
    private void setupAdapter() {
        DestinationsFilterAdaptor adapter = new DestinationsFilterAdaptor(this, loadCountryNames());
        this.filterAdapter = adapter;
        this.destinationList.setAdapter(this.filterAdapter);
    }

    /**
     * Updates the count of selected destinations display
     */
    private void updateSelectedCount() {
        selectedCountText.setText(String.format(getString(R.string.decoupled_travel_plan_destination_picker_count),
                new Object[] { selectedDestinations.size(), maxDestinations }));
    }

    /**
     * Returns the selected destinations to the caller and closes the screen
     */
    private void submitResult() {
        ArrayList resultList = new ArrayList();

        if (selectedDestinations != null) {
            if (!selectedDestinations.isEmpty()) {
                for (Object obj : selectedDestinations) {
                    HashMap selectedDestMap;

                    TravelPlanDestination selectedDestination = (TravelPlanDestination) obj;

                    selectedDestMap = new HashMap();
                    if (selectedDestination.isUSState()) {
                        selectedDestMap.put(StringDecoder.substring(325, ""), selectedDestination.getStateId());
                    } else {
                        selectedDestMap.put(StringDecoder.substring(167, ""), selectedDestination.getCountryId());
                    }

                    resultList.add(selectedDestMap);
                }
            }
        }

        Intent data = new Intent();
        data.putExtra(StringDecoder.substring(441, ""), resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    // Listeners ////////////////////////////////////////////////////////////////////////

    View.OnClickListener itemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onDestinationRemoveClicked(view);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onDestinationItemClick(parent, view, position, id);
        }
    };

    /**
     * Handles click on a destination item by adding the selected option to the selected destinations section if it is valid
     *
     * @param parent Destinations dropdown list
     * @param view Currently selected item
     * @param position Item index
     * @param id Item ID
     */
    private void onDestinationItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyBoard();

        countryNameField.setText("");
        destinationList.setVisibility(View.GONE);
        destinationsContainer.setVisibility(View.VISIBLE);

        if (selectedDestinations.size() >= maxDestinations) {
            showMaxDestinationsDialog();
            return;
        }

        if (view.getTag() != null) {
            String destName = view.getTag().toString();
            TravelPlanDestination dest = findDestinationByName(destName);

            if (dest != null) {
                // Adds the destination if it does not exist in the selections
                if (!isAlreadySelected(dest)) {
                    hasChanges = true;
                    selectedDestinations.add(dest);
                    destinationsContainer.addView(getDestinationItem(dest));
                    updateSelectedCount();
                    filterAdapter.updateGlobalDestinationList(destName, false);
                }
            }
        }
    }

    /**
     * Determines whether the given destination has already been added
     *
     * @param destination Destination to check
     * @return True if the destination is already selected; otherwise false
     */
    private boolean isAlreadySelected(TravelPlanDestination destination) {
        if (selectedDestinations != null) {
            if (!selectedDestinations.isEmpty()) {
                for (Object obj : selectedDestinations) {
                    TravelPlanDestination dest = (TravelPlanDestination)obj;

                    if (destination.isUSState() && dest.isUSState()) {
                        if (destination.getStateId().equalsIgnoreCase(dest.getStateId())) {
                            return true;
                        }
                    } else if (!destination.isUSState() && !dest.isUSState()) {
                        if (destination.getCountryId().equalsIgnoreCase(dest.getCountryId())) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Finds a destination based on its name
     *
     * @param name Name of the destination
     * @return Destination with the given name
     */
    private TravelPlanDestination findDestinationByName(String name) {
        if (allDestinations != null) {
            if (!allDestinations.isEmpty()) {
                for (Object obj : allDestinations) {
                    TravelPlanDestination currentDest = (TravelPlanDestination)obj;

                    if (currentDest.getCountryName() != null) {
                        if (currentDest.getCountryName().equalsIgnoreCase(name)) {
                            return currentDest;
                        }
                    }

                    if (currentDest.getStateName() != null) {
                        if (currentDest.getStateName().equalsIgnoreCase(name)) {
                            return currentDest;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(StringDecoder.substring(21, ""));
        imm.hideSoftInputFromWindow(countryNameField.getWindowToken(), 0);

        if (view.getId() == R.id.button_submit) {
            submitResult();
        } else if (view.getId() == R.id.button_cancel) {
            if (hasChanges)
                confirmDiscardChanges();
        }
    }

    boolean hasChanges = true;

    /**
     * Asks whether the changes should be saved before leaving
     */
    private void confirmDiscardChanges() {
        OnDotDialogUtils.showBlockingMessage(DestinationsPickerActivity.this, new DialogClickListener() {

            @Override
            public void onButton3Click() {
            }

            @Override
            public void onButton2Click() {
                finish();
            }

            @Override
            public void onButton1Click() {
                submitFromDialog(DestinationsPickerActivity.this);
            }
        }, null, getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    /**
     * Submits the result when the user chooses to save from the dialog
     *
     * @param activity Activity whose selections are submitted
     */
    public static void submitFromDialog(DestinationsPickerActivity activity) {
        activity.submitResult();
    }

    /**
     * Returns the destinations dropdown list of the given activity
     */
    public static ListView getDestinationList(DestinationsPickerActivity activity) {
        return activity.destinationList;
    }

    /**
     * Returns the search field of the given activity
     */
    public static AppCompatAutoCompleteTextView getCountryNameField(DestinationsPickerActivity activity) {
        return activity.countryNameField;
    }

    /**
     * Returns the clear text button of the given activity
     */
    public static ImageButton getClearTextButton(DestinationsPickerActivity activity) {
        return activity.clearTextButton;
    }

    /**
     * Returns the selected destinations container of the given activity
     */
    public static LinearLayout getDestinationsContainer(DestinationsPickerActivity activity) {
        return activity.destinationsContainer;
    }

    /**
     * Shows a dialog that informs the user that they hit the maximum limit for destinations
     */
    private void showMaxDestinationsDialog() {
        OnDotDialogUtils.showBlockingMessage(this, null, getString(R.string.dtp_max_destination_popup_title), String.format(getString(R.string.dtp_max_destination_popup_text), new Object[] { maxDestinations }), getString(R.string.app_global_ok_text), null, null);
    }

}
