/*
 * Loads, shows and saves the extra alert settings of one card. buildUserInterface reads the card
 * id from the launching intent and registers a data manager. The manager's result receiver fills
 * alertCategories and alertTypes, keeps a JSON snapshot of the categories and hands alertTypes to
 * the adapter. Row actions reach the private methods through the static accessors at the end of
 * the class. Saving first runs validateInputs, which copies each type's state from alertTypes into
 * the categories' own type lists, and then submitAlerts sends the mapped categories. Back
 * navigation compares the current categories with the snapshot to decide whether to ask about
 * unsaved changes.
 */
package com.beltera.mcs.views.additionalalerts;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Screen for one card's additional alerts; it is both the click listener of the title-bar action
 * button and the data manager's callback.
 */
public class AdditionalAlertsActivity extends BaseActivity
                                      implements View.OnClickListener,
                                                 AdditionalAlertDataManager.DataCallback {

    /**
     * Comes from the launching intent and is parsed with new BigInteger in requestCardDetails, so
     * it must be a decimal digit string there.
     */
    private String cardId;
    /**
     * Gson snapshot of the categories exactly as received, taken before any auto-expansion;
     * hasChanges uses it as the baseline. It stays null until the first RESULT_OK result arrives.
     */
    private String alertsJson;
    private AdditionalAlertsAdapter adapter;
    /**
     * Same category objects that came in the result bundle; validateInputs changes them in place
     * and submitAlerts sends them.
     */
    private final List<AlertCategory> alertCategories = new ArrayList<>();
    /**
     * The list given to the adapter; toggles and picker results change its items in place and then
     * submit this same instance again.
     */
    private final List<AlertType> alertTypes = new ArrayList<>();

    /**
     * Button 1 (yes) saves and button 2 (no) leaves; button 2 reads isFromHome, which
     * validateControlsChanged sets before it shows this dialog.
     */
    DialogClickListener dialogClickListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            try {
                saveIfValid();
            }catch (Exception e){}
        }
        @Override
        public void onButton2Click() {
            try {
                navigateForHomeOrBack(isFromHome);
            }catch (Exception e){}
        }
    };

    //region Lifecycle
    @Override
    public void buildUserInterface() {
        try {
            // The inflater is fetched through getSystemService with a service name produced by
            // StringDecoder.
            LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecoder.replace("", 119));

            // Inflated with no parent because setMainContent receives and places the root view.
            setMainContent(inflater.inflate(R.layout.activity_additional_alerts, null));


            setTitleBar(true, true, false, getString(com.beltera.mcs.R.string.app_cards_additional_alerts_text));
            setupTitleAccessibility();
            setupActionButton();
            Intent intent = getIntent();
            // Must be read before the manager is registered, since the manager receives the card
            // id.
            cardId = intent.getStringExtra(StringDecoder.replace("", -55));

            AdditionalAlertDataManager manager = new AdditionalAlertDataManager();
            // The receiver's handler uses the main looper, so onReceiveResult runs on the UI
            // thread, where it can touch the adapter; the activity itself is also passed as the
            // DataCallback.
            manager.registerLoaderManager(this, cardId,
                    new AdditionalAlertResultReceiver(new Handler(Looper.getMainLooper())), this);
            // The adapter is created here. A ResultReceiver built with a handler posts its
            // results, so onReceiveResult cannot run until this method has returned.
            setupRecyclerView();
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        try {
            // An open drawer is closed first, and that press ends there without any change check.
            if(drawer.isDrawerOpen(Gravity.START)){
                closeDrawer();
                return;
            }
            // false marks this as back navigation rather than navigation to home.
            validateControlsChanged(false);
        }catch (Exception e){}
    }
    //endregion

    //region Setup UI
    private void setupActionButton() {
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
    }

    /**
     * Focuses the title and sends a focus event, so accessibility services start on the screen
     * title.
     */
    private void setupTitleAccessibility() {
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private void setupRecyclerView() {
        RecyclerView rv = findViewById(R.id.recyclerViewAdditionalAlerts);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_separator_line_background)));
        rv.addItemDecoration(decoration);

        // Row events go to an AlertItemListener that holds this activity.
        adapter = new AdditionalAlertsAdapter(new AlertItemListener(this));
        rv.setAdapter(adapter);
    }
    //endregion

    //region Data Loading
    @Override
    public void requestData(){
        // Creates the controller lazily and then asks for the card details.
        if(controller == null) {
            controller = new CardsViewController(this, this);
        }
        requestCardDetails();
    }

    public void requestCardDetails() {
        if(controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> data = new HashMap<>();
        // The request map's keys come from StringDecoder; one value is the field bitmap that
        // ApiBitmapUtils builds for a card-details call.
        data.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(357, ""), ApiBitmapUtils.getGetCardDetailsBitmap(this));

        List<BigInteger> cardList = new ArrayList<>();
        // A one-item list with this card's id as a BigInteger. A null cardId fails with
        // NullPointerException, and non-digit text fails with NumberFormatException.
        cardList.add(new BigInteger(cardId));
        data.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1887, ""), cardList);
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2379, ""), data);
    }
    //endregion

    //region AdditionalAlertResultReceiver
    public class AdditionalAlertResultReceiver extends ResultReceiver {

        public AdditionalAlertResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Any other result code is ignored, and the lists and snapshot stay as they were.
            if (resultCode == Activity.RESULT_OK) {
                // Update the card summary when present
                CardSummary cardSummary = (CardSummary) resultData.getSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, ""));
                if (cardSummary != null) {
                    updateCardSummary(cardSummary);
                }

                List<AlertCategory> alertCats = (List<AlertCategory>) resultData.getSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(385, ""));
                // Taken before the expansion loop below, so the snapshot holds the flags as they
                // arrived. A null list serializes to "null", which parses back to null in
                // hasChanges, so no change is ever reported.
                alertsJson = new Gson().toJson(alertCats);
                alertCategories.clear();
                if (alertCats != null) {
                    for (AlertCategory cat : alertCats) {
                        // Enabled categories that contain a type with a dynamic attribute open
                        // already expanded.
                        if (cat.isEnabled() && cat.hasAlertTypeWithDynamicAttribute()) {
                            cat.setExpanded(true);
                        }
                    }
                    alertCategories.addAll(alertCats);
                }

                // Types arrive as a separate bundle entry from the categories.
                List<AlertType> alertTypeList = (List<AlertType>) resultData.getSerializable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""));
                alertTypes.clear();
                if (alertTypeList != null) {
                    for (AlertType type : alertTypeList) {
                        // Enabled types open expanded, in the same way as the categories above.
                        if (type.isEnabled()) {
                            type.setExpanded(true);
                        }
                    }
                    alertTypes.addAll(alertTypeList);
                }
                // Only the type list feeds the adapter; the categories are used for validation,
                // change detection and the request.
                adapter.submitList(alertTypes);
            }
        }
    }
    //endregion

    //region UI Updates
    private void updateCardSummary(CardSummary cardSummary) {
        // Strips spaces and then keeps the last four characters when more than five remain. For
        // example "1234 5678 9012 3456" becomes "1234567890123456" and then "3456", while a
        // five-character value "12345" is kept whole.
        String cardNumber = cardSummary.getCrdNoMask();
        if (cardNumber != null) {
            cardNumber = cardNumber.replace(" ", "");
            if (cardNumber.length() > 5) {
                cardNumber = cardNumber.substring(cardNumber.length() - 4);
            }
            TextView txtCardNum = findViewById(R.id.txtCardNumber);
            txtCardNum.setText(AssetsSingleton.getCardType(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId()) +
                    getString(R.string.app_card_number_prefix_text) + cardNumber);
            // The spoken text is built apart from the visible text and uses a comma-separated form
            // of the digits.
            txtCardNum.setContentDescription(AssetsSingleton.getCardType(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId())
                    + getString(R.string.app_global_placeholderEndingIn_text) + AtmCardEndingNumber.getCommaSeparatedString(cardNumber));
            mTitlebarText.requestFocus();
        }
        // The holder name is animated even when the masked number is null.
        OnDotAppUtils.animateCardHolderName(this, cardSummary.getCardHolderName(), (ViewFlipper) findViewById(R.id.vfUserNames), null, true);
    }

    @Override
    public void onCardSummaryUpdated(CardSummary cardSummary) {
        if (cardSummary != null) {
            updateCardSummary(cardSummary);
        }
    }
    //endregion

    //region Click Handling
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_button) {
            saveIfValid();
        }
    }
    //endregion

    //region Change Detection
    private boolean hasChanges() {
        // Compares the snapshot with the current list position by position over the snapshot's
        // length and stops at the first pair that AlertCategory.equals finds different. It returns
        // false when there is no snapshot, when the snapshot parses to null or when the current
        // list is empty.
        if (alertsJson != null) {
            List<AlertCategory> oldList = new Gson().fromJson(alertsJson, new TypeToken<List<AlertCategory>>(){}.getType());
            if (oldList != null) {
                if (!alertCategories.isEmpty()) {
                    for (int i = 0; i < oldList.size(); i++) {
                        AlertCategory oldCat = oldList.get(i);
                        AlertCategory newCat = alertCategories.get(i);
                        if (!oldCat.equals(newCat)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    //endregion

    //region Validation & Save
    private void saveIfValid() {
        // Submits only when validation passes; validateInputs itself shows any blocking message.
        if (validateInputs()) {
            submitAlerts();
        }
    }

    /**
     * For each category that has a dynamic-attribute type, each of its types is matched against
     * every entry of alertTypes. While scanning, an enabled entry whose dynamic attribute has no
     * selected value stops the save with a message and returns false. An exception also returns
     * false, but without a message.
     */
    private boolean validateInputs() {
        try {
            for (AlertCategory cat : alertCategories) {
                if (cat.hasAlertTypeWithDynamicAttribute()) {
                    for (AlertType newType : cat.getAlertTypeList()) {
                        for (AlertType oldType : alertTypes) {
                            // A match needs the type's category bitmap to equal the category's bit
                            // position and the codes to match ignoring case; for example bitmap 4
                            // with bit position 4 and codes "ab" and "AB" match.
                            if ((oldType.getCategoryBitmap() == cat.getBitPosition()) &&
                                    (oldType.getAlertTypeCode().equalsIgnoreCase(newType.getAlertTypeCode()))) {
                                // Copies the screen state into the category's type so that
                                // AlertCategoryMapper later sends what the user set.
                                newType.setDynamicAttribute(oldType.getDynamicAttribute());
                                newType.setEnabled(oldType.isEnabled());
                                // A matching enabled type turns its category on; nothing here
                                // turns a category off.
                                if (oldType.isEnabled())
                                    cat.setEnabled(true);
                            }
                            if ((oldType.isEnabled()) && (oldType.getDynamicAttribute() != null)) {
                                if (TextUtils.isEmpty(oldType.getDynamicAttribute().getSelectedValue())) {
                                    showBlockingMessage(null, getString(com.beltera.mcs.R.string.app_appName_value), getString(com.beltera.mcs.R.string.additional_alerts_enter_info), getString(com.beltera.mcs.R.string.app_global_ok_text), null, null);
                                    return false;
                                }
                            } else if (!oldType.isEnabled() && (oldType.getDynamicAttribute() != null) && (oldType.getDynamicAttribute().getValue() == null)) {
                                // A disabled type whose attribute never got a value has the
                                // attribute removed from the alertTypes entry.
                                oldType.setDynamicAttribute(null);
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void submitAlerts() {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
        // params holds the request list built by AlertCategoryMapper from the categories.
        Map<String, Object> params = new HashMap<>();
        List<AlertCategoryRequest> alertCategoriesRequest = AlertCategoryMapper.map(alertCategories);
        params.put(StringDecoder.replace("", 5), alertCategoriesRequest);
        Map<String, Object> filters = new HashMap<>();
        // Filters carry a bitmap made from 0x0010, the card id and params converted to a Map
        // through its JSON form with JsonUtils.
        filters.put(StringDecoder.replace("", 4), OnDotApiUtils.getBitmapValue(0x0010));
        filters.put(StringDecoder.replace("", -30), cardId);
        filters.put(StringDecoder.replace("", 91), JsonUtils.toMap(JsonUtils.serialize(params)));
        controller.requestData(StringDecoder.replace("", 41), filters);
    }
    //endregion

    //region DialogCallbacks
    @Override
    public void validateControlsChanged(boolean isNavigatingFromHome) {
        // Stored before the dialog is shown because dialogClickListener reads it when the no
        // button is pressed.
        this.isFromHome = isNavigatingFromHome;
        if (hasChanges()) {
            // With unsaved changes the user chooses between saving (yes) and leaving without
            // saving (no).
            showBlockingMessage(dialogClickListener, getString(com.beltera.mcs.R.string.app_appName_value),
                    getString(com.beltera.mcs.R.string.confirm_changes_save), getString(com.beltera.mcs.R.string.app_global_yes_text),
                    getString(com.beltera.mcs.R.string.app_global_no_text), null);
        } else {
            navigateForHomeOrBack(isNavigatingFromHome);
        }
    }
    //endregion

    //region Alert Items
    public static Intent getLaunchIntent(Context context, String cardId) {
        Intent intent = new Intent(context, AdditionalAlertsActivity.class);
        intent.putExtra(StringDecoder.replace("", 4), cardId);
        return intent;
    }

    /**
     * position indexes alertTypes. Turning a type on also expands it and turning it off collapses
     * it, and then the list is submitted again.
     */
    private void toggleEnabled(int position) {
        AlertType item = alertTypes.get(position);
        item.setEnabled(!item.isEnabled());
        item.setExpanded(item.isEnabled());  // <-- metodo auto-expand
        alertTypes.set(position, item);
        adapter.submitList(alertTypes);
    }

    /**
     * Only the expanded flag changes; the enabled state stays as it is.
     */
    private void toggleExpanded(int position) {
        AlertType item = alertTypes.get(position);
        item.setExpanded(!item.isExpanded());
        alertTypes.set(position, item);
        adapter.submitList(alertTypes);
    }

    /**
     * Returns 100 unless the type has a dynamic attribute whose category code matches a decoded
     * code. In that case one decoded type code takes the attribute's own maximum and every other
     * type takes 5; for example an attribute maximum of 30 gives 30 for that code and 5 for the
     * rest.
     */
    private int getMaxValue2(int catIndex, int typeIndex) {
        int maxValue = 100;
        AlertCategory alertCategory = alertCategories.get(catIndex);
        List<AlertType> alertTypeList = alertCategory.getAlertTypeList();
        AlertType alertType = alertTypeList.get(typeIndex);
        if (alertType.getDynamicAttribute() != null) {
            if (StringDecoder.replace("", 1891).equalsIgnoreCase(alertType.getDynamicAttribute().getCategoryCode())) {
                if (alertType.getAlertTypeCode().equalsIgnoreCase(StringDecoder.replace("", 31))) {
                    maxValue = alertType.getDynamicAttribute().getMaxValue();
                } else {
                    maxValue = 5;
                }
            }
        }
        return maxValue;
    }

    /**
     * typeIndex is also used as a position in alertTypes, both for the dialog's type and for the
     * value callback, so it must be valid in that list too.
     */
    private void showDaysPicker(int catIndex, int typeIndex, int minValue, int maxValue, int currentValue) {
        // Binds typeIndex now, so the value the picker reports is later stored on that same entry.
        NumberPicker.OnValueChangeListener picker = (v, oldVal, newVal) -> onDaysPicked(typeIndex, v, oldVal, newVal);
        NumberPickerDialog.DaysRange daysRange = new NumberPickerDialog.DaysRange(minValue, maxValue, currentValue);
        NumberPickerDialog dialog = NumberPickerDialog.create(this, picker, daysRange, alertTypes.get(typeIndex));
        dialog.show(getSupportFragmentManager(), StringDecoder.replace("", 42));
    }

    /**
     * Stores the number as text in both value and selectedValue; validateInputs checks
     * selectedValue, so choosing 7 stores "7" and makes that type pass validation.
     */
    private void onDaysPicked(int position, NumberPicker picker, int oldVal, int newVal) {
        AlertType item = alertTypes.get(position);
        if (item.getDynamicAttribute() != null) {
            item.getDynamicAttribute().setValue(String.valueOf(newVal));
            item.getDynamicAttribute().setSelectedValue(String.valueOf(newVal));
            adapter.submitList(alertTypes);
        }
        StringDecoder.replace("", 55);
        StringBuilder debug = new StringBuilder();
        debug.append(StringDecoder.replace("", 45)).append(newVal);
        debug.toString();
    }

    /**
     * Returns 0 when there is no attribute, no value, a value equal to a decoded marker string, or
     * a value of another type. A Double is rounded with Math.round, so 2.5 gives 3, and a String
     * is parsed, which throws NumberFormatException on non-digit text.
     */
    private int getDynamicValue(int catIndex, int typeIndex) {
        int value = 0;
        AlertCategory alertCategory = alertCategories.get(catIndex);
        List<AlertType> alertTypeList = alertCategory.getAlertTypeList();
        AlertType alertType = alertTypeList.get(typeIndex);
        if (alertType.getDynamicAttribute() != null) {
            Object objValue = alertType.getDynamicAttribute().getValue();
            if (objValue != null) {
                String val = objValue.toString();
                if (!val.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, ""))) {
                    if (objValue instanceof Integer) {
                        value = (int) objValue;
                    } else if (objValue instanceof Double) {
                        value = (int) Math.round((Double) objValue);
                    } else if (objValue instanceof String) {
                        value = Integer.parseInt((String) objValue);
                    }
                }
            }
        }
        return value;
    }

    /**
     * Dialog with a number picker for a day count; it keeps its inputs in fields passed to the
     * constructor.
     */
    public static class NumberPickerDialog extends DialogFragment {
        private final Context context;
        private final NumberPicker.OnValueChangeListener listener;
        private final DaysRange range;
        private final AlertType alertType;

        public NumberPickerDialog(Context context, NumberPicker.OnValueChangeListener listener, DaysRange range, AlertType type) {
            this.context = context;
            this.listener = listener;
            this.range = range;
            this.alertType = type;
        }

        /**
         * Wraps the constructor and returns null if building the dialog throws.
         */
        public static NumberPickerDialog create(Context context, NumberPicker.OnValueChangeListener listener, DaysRange range, AlertType alertType) {
            try {
                return new NumberPickerDialog(context, listener, range, alertType);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_number_picker, null);

            NumberPicker numberPicker = dialogView.findViewById(R.id.id_number_picker);
            View lineTop = dialogView.findViewById(R.id.id_line_up);
            View lineBottom = dialogView.findViewById(R.id.id_line_down);

            lineTop.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));
            lineBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));

            // The range is set before the value because NumberPicker clamps setValue to the
            // current minimum and maximum.
            numberPicker.setMinValue(range.minValue);
            numberPicker.setMaxValue(range.maxValue);
            numberPicker.setValue(range.value);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The lowercase category code is placed into the title format; it stays null when the
            // type has no attribute.
            String categoryName = null;
            if (alertType != null && alertType.getDynamicAttribute() != null) {
                categoryName = alertType.getDynamicAttribute().getCategoryCode();

                if (categoryName != null) {
                    categoryName = categoryName.toLowerCase();
                }
            }

            builder.setTitle(String.format(context.getResources().getString(R.string.additional_alerts_select_days), categoryName))
                   .setMessage("")
                   .setNegativeButton(context.getResources().getString(R.string.app_global_cancel_text), null)
                   .setPositiveButton(getString(R.string.additional_alerts_save_button),
                   (dialog, which) -> onPickerSaved(numberPicker, dialog, which))
                   .setView(dialogView);

            // Copies the window's attributes and then widens them to MATCH_PARENT in both
            // directions.
            AlertDialog dialog = builder.create();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            // Buttons are colored on show because AlertDialog.getButton returns null until the
            // dialog has been shown.
            dialog.setOnShowListener((d) -> styleDialogButtons(dialog, d));
            return dialog;
        }

        private void onPickerSaved(NumberPicker picker, DialogInterface dialog, int position) {
            try {
                // Sends the picker's value as both old and new value; onDaysPicked only uses the
                // new one.
                listener.onValueChange(picker, picker.getValue(), picker.getValue());
            } catch (Exception e){}
        }

        private void styleDialogButtons(AlertDialog dialog, DialogInterface d) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
        }

        /**
         * Minimum, maximum and starting value that onCreateDialog gives to the NumberPicker.
         */
        public static class DaysRange {
            private final int minValue, maxValue, value;

            public DaysRange(int minValue, int maxValue, int value) {
                this.minValue = minValue;
                this.maxValue = maxValue;
                this.value = value;
            }
        }
    }
    //endregion

    //region Accessors
    public static AdditionalAlertsAdapter getAdapter(AdditionalAlertsActivity activity) {
        // These static accessors give other classes that hold the activity access to its private
        // state and methods.
        return activity.adapter;
    }
    public static List<AlertType> getAlertTypes(AdditionalAlertsActivity activity) {
        return activity.alertTypes;
    }
    public static List<AlertCategory> getAlertCategories(AdditionalAlertsActivity activity) {
        return activity.alertCategories;
    }
    public static boolean isFromHome(AdditionalAlertsActivity activity) {
        return activity.isFromHome;
    }
    public static int getMaxValueFor(AdditionalAlertsActivity activity, int i, int j) {
        // Index i selects the category and j selects the type inside that category's own list.
        return activity.getMaxValue2(i, j);
    }
    public static void showDaysPickerFor(AdditionalAlertsActivity activity, int i, int j, int minValue, int maxValue, int currentValue) {
        activity.showDaysPicker(i, j, minValue, maxValue, currentValue);
    }
    public static int getDynamicValueFor(AdditionalAlertsActivity activity, int i, int j) {
        return activity.getDynamicValue(i, j);
    }
    public static void toggleEnabledFor(AdditionalAlertsActivity activity, int position) {
        activity.toggleEnabled(position);
    }
    public static void toggleExpandedFor(AdditionalAlertsActivity activity, int position) {
        activity.toggleExpanded(position);
    }
    public static void updateCardSummaryFor(AdditionalAlertsActivity activity, CardSummary cardSummary) {
        activity.updateCardSummary(cardSummary);
    }
    public static void setAlertsJson(AdditionalAlertsActivity activity, String json) {
        // Replaces the baseline that hasChanges compares against, for example after a save so that
        // leaving does not prompt again.
        activity.alertsJson = json;
    }
    public static void saveAlerts(AdditionalAlertsActivity activity) {
        // Runs the same validate-then-submit path as the action button.
        activity.saveIfValid();
    }
    //endregion

}
