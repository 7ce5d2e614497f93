/*
 * Builds a funding bank-account form inside a workflow screen and sends the entered values back
 * into the workflow. onCreate creates the controllers, binds the fixed container layouts and
 * buttons, then turns each parameter of the current state model into a widget. Before a widget is
 * built, its parameter is relabelled, and some are turned into spinners with their options filled
 * in. The widget is then placed in the container that matches its parameter key. Submit validates
 * the form, copies the values into the state model and asks the controller to continue; cancel
 * ends the flow. In update mode, text watchers and row clicks keep the account fields consistent,
 * and the fields are cleared whenever the activity stops.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffViewController;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Workflow screen that acts as its own view delegate, button click listener and row click
 * listener. The fields below are bound once in bindViews and filled by buildForm and
 * addViewToLayout.
 */
public class PaymentManageFundingAccountActivity  extends BaseWorkFlowActivity  implements ViewInterfaceDelegate, View.OnClickListener, RowClickListener {

    /**
     * Group headings, each hidden as soon as the first widget of its group is placed.
     */
    private TextView bankDetailsTitle, personalInfoTitle, addressTitle;
    /**
     * Fixed containers from the inflated layout; each one receives at most the widget whose
     * parameter key maps to it in addViewToLayout.
     */
    private LinearLayout bankNameLayout, nameOnAccountLayout, paymentTypeLayout, bankAccountNumberLayout, bankAccountConfirmationLayout, routingNumberLayout, nickNameLayout,
            firstNameLayout, lastNameLayout, emailLayout, addressLine1Layout, addressLine2Layout, cityLayout, stateLayout, postalCodeLayout, countryLayout, infoLabelLayout,
            accountMetadataTypeLayout, accountTypeLayout;

    private Button submitButton;
    /**
     * Holds every widget built from the state model, including ones that had no container;
     * validation, conversion back to the state model and clearing in onStop all go through it.
     */
    private Form form;

    /**
     * The three fields below are captured as DynamicEditTextLayout when placed, so the watchers
     * and row clicks can clear or fill them; they stay null if the state model has no such
     * parameter.
     */
    private DynamicEditTextLayout accountNumberField;
    private DynamicEditTextLayout accountConfirmationField;
    private DynamicEditTextLayout routingNumberField;

    /**
     * True only when the state token matches one of the two tokens checked in buildForm. It gates
     * attaching the text watchers and the clearing done on later non-item clicks.
     */
    private boolean uiReady;

    /**
     * Map key under which each asset entry holds its display text; used both for sorting and for
     * the spinner labels.
     */
    private String displayLabelKey = StringDecoder.replace("", 103);

    /**
     * Map key under which each asset entry holds its value; it becomes the spinner item key and is
     * matched against the stored parameter value.
     */
    private String valueKey = StringDecoder.replace("", 1189);

    /**
     * Raw comparator that hands both list items to compareItems; used to sort the country asset
     * list.
     */
    Comparator assetComparator = (obj1, obj2) -> compareItems(obj1, obj2);

    /**
     * Lets onItemClicked ignore exactly one click that carries no ValueItem before it starts
     * clearing fields.
     */
    boolean initialClickSkipped = false;

    /**
     * Static accessors read by the anonymous watchers, which reach the activity through
     * PaymentManageFundingAccountActivity.this.
     */
    public static DynamicEditTextLayout getAccountNumberField(PaymentManageFundingAccountActivity paymentActivity) { return paymentActivity.accountNumberField; }
     public static DynamicEditTextLayout getConfirmationField(PaymentManageFundingAccountActivity paymentActivity) { return paymentActivity.accountConfirmationField; }

    /**
     * Requires submitButton and workFlowUiBuildEngine to exist already, which onCreate ensures by
     * running initControllers and bindViews first. A null model leaves an empty Form with no
     * components.
     */
    private void buildForm(StateModel model) {
        form = new Form();
        if(model != null) {

            // A matching token switches the screen into update mode: button text and title change,
            // and uiReady is set before the loop so that addViewToLayout attaches the watchers as
            // the fields are placed.
            if( (model.getStateToken() != null && model.getStateToken().equalsIgnoreCase(StringDecoder.replace("", 3591)))
                    || (model.getStateToken() != null && model.getStateToken().equalsIgnoreCase(StringDecoder.replace("", 75))) ) {
                submitButton.setText(R.string.app_text_update_option);

                setTitleBar(true, false, true, getString(R.string.app_text_manage_bank_account_title));
                uiReady = true;
            }
            List<StateParameterModel> stateParameterList = model.getStateParameterList();
            List<BaseDynamicView> widgetList = new ArrayList<BaseDynamicView>();
            if (stateParameterList != null) {
                for (StateParameterModel stateParameterModel : stateParameterList) {
                    // Relabelling happens before getView, so the engine builds the widget with the
                    // spinner type and option list set here rather than those in the incoming
                    // parameter.
                    stateParameterModel = configureParameterLabel(stateParameterModel);
                    BaseDynamicView widget = workFlowUiBuildEngine.getView(stateParameterModel);
                    addViewToLayout(widget, stateParameterModel);
                    widgetList.add(widget);
                }
            }
            // Components are set in parameter order; setImeOptionDoneForLastTextField runs after
            // this so it sees the complete list.
            form.setComponents(widgetList);
            setImeOptionDoneForLastTextField(widgetList);
        }
    }

    /**
     * Places one widget into its fixed container. A key that StateParameterName does not
     * recognise, or one with no case here, leaves the widget in the form but not shown on screen.
     */
    private void addViewToLayout(BaseDynamicView widget, StateParameterModel model) {

        try {
            StateParameterName paramName = StateParameterName.get(model.getStateParamKey());

            if(paramName == null) {
                return;
            }

            if(widget != null) {
                switch (paramName) {
                    case BANK_NAME: {
                        bankNameLayout.addView(widget.getView());
                        break;
                    }
                    case NAME_ON_ACCOUNT: {
                        nameOnAccountLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_TYPE_ID: {
                        accountTypeLayout.addView(widget.getView());
                        break;
                    }
                    // The metadata spinner takes the place of the plain account-type one. Removing
                    // any earlier type widget and hiding its container leaves that container
                    // hidden whichever of the two parameters arrives first, because a type widget
                    // added later goes into a container that is already GONE.
                    case PAYMENT_ACC_TYPE_METADATA: {
                        accountTypeLayout.removeAllViews();
                        accountTypeLayout.setVisibility(View.GONE);
                        accountMetadataTypeLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_PAYMENT_TYPE: {
                        paymentTypeLayout.addView(widget.getView());
                        break;
                    }
                    case BANK_ACCOUNT_NUMBER: {
                        // The engine's view for this key is expected to be a
                        // DynamicEditTextLayout; the reference is kept so the watchers and row
                        // clicks can reach it.
                        accountNumberField = (DynamicEditTextLayout)widget.getView();

                        // The watcher is attached only in update mode, so on the add screen
                        // editing the account number never clears the confirmation.
                        if(uiReady) {
                            accountNumberField.addTextChangeListener(accountNumberWatcher);
                        }

                        bankAccountNumberLayout.addView(accountNumberField);
                        bankDetailsTitle.setVisibility(View.GONE);
                        break;
                    }
                    case BANK_ACCOUNT_CONFIRMATION: {
                        accountConfirmationField =  (DynamicEditTextLayout)widget.getView();
                        bankAccountConfirmationLayout.addView(accountConfirmationField);
                        break;
                    }
                    case ADD_BANK_ROUTING_NUMBER: {
                        routingNumberField = (DynamicEditTextLayout)widget.getView();

                        if(uiReady) {
                            routingNumberField.addTextChangeListener(routingNumberWatcher);
                        }

                        routingNumberLayout.addView(routingNumberField);
                        break;
                    }
                    case ACCOUNT_NICK_NAME: {
                        nickNameLayout.addView(widget.getView());
                        break;
                    }
                    // The funding-account and plain variants of first and last name share one
                    // container, so a model that carries both would stack two widgets in it.
                    case FUNDING_ACCOUNT_FIRST_NAME:
                    case FIRST_NAME: {
                        firstNameLayout.addView(widget.getView());
                        personalInfoTitle.setVisibility(View.GONE);
                        break;
                    }
                    case FUNDING_ACCOUNT_LAST_NAME:
                    case LAST_NAME: {
                        lastNameLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_EMAIL: {
                        emailLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_ADDRESS_LINE1: {
                        addressLine1Layout.addView(widget.getView());
                        addressTitle.setVisibility(View.GONE);
                        break;
                    }
                    case FUNDING_ACCOUNT_ADDRESS_LINE2: {
                        addressLine2Layout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_CITY: {
                        cityLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_STATE: {
                        stateLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_POSTAL_CODE: {
                        postalCodeLayout.addView(widget.getView());
                        break;
                    }
                    case FUNDING_ACCOUNT_COUNTRY: {
                        countryLayout.addView(widget.getView());
                        break;
                    }
                    case ACCOUNT_DISCLOSURE_INFO_LABEL: {
                        infoLabelLayout.addView(widget.getView());
                        break;
                    }
                }
            }

        } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException){}

    }

    /**
     * Mutates and returns the same model, giving each known key its screen label. For the
     * account-type and country keys it also makes the field a spinner and builds its options; an
     * unknown key comes back unchanged.
     */
    private StateParameterModel configureParameterLabel(StateParameterModel parameterModel) {

        try {
            StateParameterName paramName = StateParameterName.get(parameterModel.getStateParamKey());

            if (paramName == null) {
                return parameterModel;
            }

            // Shared option list, filled only by the account-type and country cases.
            List<ValueItem> possibleValuesList = new ArrayList<ValueItem>();

            switch (paramName) {
                case BANK_NAME: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_account_fi_name_label));
                    break;
                }
                case NAME_ON_ACCOUNT: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_funding_account_name));
                    break;
                }
                case FUNDING_ACCOUNT_TYPE_ID: {
                    parameterModel.setParamType(StateParameterType.SPINNER.getType());
                    parameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));

                    // Two parallel resource arrays: one holds the display texts and the other the
                    // keys at the same index. The loop runs over the key array, so the label array
                    // must be at least as long.
                    String[] accountTypes = this.getResources().getStringArray(R.array.array_funding_account_type);
                    String[] accountTypesTagIds = this.getResources().getStringArray(R.array.array_funding_account_type_pos);

                    for (int i = 0; i < accountTypesTagIds.length; i++) {
                        ValueItem model = new ValueItem();
                        // Case-insensitive match against the stored value marks the preselected
                        // option. For example, a stored value "b" with keys {"a","B"} selects the
                        // second item.
                        if (parameterModel.getValue() != null && accountTypesTagIds[i].equalsIgnoreCase(parameterModel.getValue().toString())) {
                            model.setSelected(true);
                        }

                        model.setKey(accountTypesTagIds[i] + "");
                        model.setDisplayLabel(accountTypes[i]);
                        possibleValuesList.add(model);

                    }

                    parameterModel.setValidPossibleValues(possibleValuesList);

                    break;
                }
                // Metadata and payment type become spinners with new labels, but their option
                // lists are left as they arrived in the model.
                case PAYMENT_ACC_TYPE_METADATA: {
                    parameterModel.setParamType(StateParameterType.SPINNER.getType());
                    parameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));

                    break;
                }
                case FUNDING_PAYMENT_TYPE: {
                    parameterModel.setParamType(StateParameterType.SPINNER.getType());
                    parameterModel.setDisplayLabel(getString(R.string.app_text_payment_type_label));

                    break;
                }
                case BANK_ACCOUNT_NUMBER: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number));

                    break;
                }
                case BANK_ACCOUNT_CONFIRMATION: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number_confirm));

                    break;
                }
                case ADD_BANK_ROUTING_NUMBER: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_routing_number));

                    break;
                }
                case ACCOUNT_NICK_NAME: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_nick_name));

                    break;
                }
                case FUNDING_ACCOUNT_FIRST_NAME: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_first_name));

                    break;
                }
                case FUNDING_ACCOUNT_LAST_NAME: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_last_name));

                    break;
                }
                case FUNDING_ACCOUNT_EMAIL: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_email));

                    break;
                }
                case FUNDING_ACCOUNT_ADDRESS_LINE1: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_address_1));

                    break;
                }
                case FUNDING_ACCOUNT_ADDRESS_LINE2: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_address_2));

                    break;
                }
                case FUNDING_ACCOUNT_CITY: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_city));

                    break;
                }
                case FUNDING_ACCOUNT_STATE: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_state));

                    break;
                }
                case FUNDING_ACCOUNT_POSTAL_CODE: {
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_zip));

                    break;
                }
                // Country options come from the shared asset store for the app's default group id
                // and are sorted by display label before being turned into ValueItems.
                case FUNDING_ACCOUNT_COUNTRY: {
                    parameterModel.setParamType(StateParameterType.SPINNER.getType());
                    parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_country));

                    AssetsSingleton assetsSingleton = null;
                    String groupId = getApplicationContext().getString(R.string.app_default_group_id);
                    assetsSingleton = AssetsSingleton.getSharedInstance();

                    List itemList = assetsSingleton.getAssetsListForCategory(getApplicationContext(), StringDecoder.replace("", 3213), StringDecoder.replace("", 1007), groupId);

                    if (itemList != null && !itemList.isEmpty()) {
                        // The sort runs over the whole list before the instanceof filter below, so
                        // every item must be a HashMap whose label is a String, or compareItems
                        // throws.
                        Collections.sort(itemList, assetComparator);
                        for (Object obj:itemList) {
                            if (obj instanceof HashMap) {
                                HashMap<String,Object>mapItem = (HashMap) obj;

                                ValueItem valueItem = new ValueItem();

                                // Each map must hold non-null entries under both valueKey and
                                // displayLabelKey, since toString is called on them directly. The
                                // entry whose value equals the stored value, ignoring case, starts
                                // selected.
                                if (parameterModel.getValue() != null && mapItem.get(valueKey).toString().equalsIgnoreCase(parameterModel.getValue().toString())) {
                                    valueItem.setSelected(true);
                                }

                                valueItem.setKey(mapItem.get(valueKey).toString());
                                valueItem.setDisplayLabel(mapItem.get(displayLabelKey).toString());
                                possibleValuesList.add(valueItem);
                            }
                        }
                    }

                    parameterModel.setValidPossibleValues(possibleValuesList);

                    break;
                }
            }

            return parameterModel;
        } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException){}

        return null;
    }

    /**
     * Orders two asset maps by their display label using String.compareTo, which is
     * case-sensitive: "Zambia" sorts before "albania" because uppercase letters come first.
     */
    private int compareItems(Object obj1, Object obj2) {
        HashMap<String,Object>map1 = (HashMap<String,Object>) obj1;
        HashMap<String,Object>map2 = (HashMap<String,Object>)obj2;

        return ((String)map1.get(displayLabelKey)).compareTo((String)map2.get(displayLabelKey));
    }

    /**
     * In update mode, any edit to the account number empties the confirmation field, so the user
     * has to type the confirmation again to match.
     */
    TextWatcher accountNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {

            if (getConfirmationField(PaymentManageFundingAccountActivity.this) != null) {
                getConfirmationField(PaymentManageFundingAccountActivity.this).setText("");
            }
        }
    };

    /**
     * Editing the routing number empties both account fields. Clearing the account number also
     * fires accountNumberWatcher, which clears the confirmation a second time.
     */
    TextWatcher routingNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {

            if (getAccountNumberField(PaymentManageFundingAccountActivity.this) != null) {
                getAccountNumberField(PaymentManageFundingAccountActivity.this).setText("");
            }

            if (getConfirmationField(PaymentManageFundingAccountActivity.this) != null) {
                getConfirmationField(PaymentManageFundingAccountActivity.this).setText("");
            }
        }
    };

    /**
     * Runs from bindViews before buildForm, so the submit button exists when update mode later
     * replaces this "add" text. Both buttons send their clicks to onClick.
     */
    private void setupButtons() {
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.buttonContainer);
        buttonContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.Transparent));

        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setAllCaps(false);
        submitButton.setText(R.string.app_text_add_funding_button_name);
        submitButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.buttonCancel);
        cancelButton.setText(R.string.app_global_cancel_text);
        cancelButton.setAllCaps(false);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Creates each controller only when it is still null, so instances that already exist are
     * kept.
     */
    private void initControllers() {
        if(paymentPayoffController == null) {
            paymentPayoffController = new PaymentPayoffViewController(this, this);
        }

        if(workFlowUiBuildEngine == null) {
            workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        }
    }

    /**
     * Looks up containers in the layout already set as main content; a missing id would leave a
     * field null and make the later addView calls fail.
     */
    private void bindViews() {

        bankNameLayout = (LinearLayout) findViewById(R.id.layout_fi_name);
        nameOnAccountLayout = (LinearLayout) findViewById(R.id.layout_name_on_account);
        accountMetadataTypeLayout = (LinearLayout) findViewById(R.id.layout_account_metadata_type);
        accountTypeLayout = (LinearLayout) findViewById(R.id.layout_account_type);
        paymentTypeLayout = (LinearLayout) findViewById(R.id.layout_payment_type);
        bankAccountNumberLayout = (LinearLayout) findViewById(R.id.bank_account_number);
        bankAccountConfirmationLayout = (LinearLayout) findViewById(R.id.bank_account_number_confirmation);
        routingNumberLayout = (LinearLayout) findViewById(R.id.routing_number);
        nickNameLayout = (LinearLayout) findViewById(R.id.account_nick_name);
        firstNameLayout = (LinearLayout) findViewById(R.id.account_first_name);
        lastNameLayout = (LinearLayout) findViewById(R.id.account_last_name);
        emailLayout = (LinearLayout) findViewById(R.id.account_email);
        addressLine1Layout = (LinearLayout) findViewById(R.id.account_address_street1);
        addressLine2Layout = (LinearLayout) findViewById(R.id.account_address_street2);
        cityLayout = (LinearLayout) findViewById(R.id.account_address_city);
        stateLayout = (LinearLayout) findViewById(R.id.account_address_state);
        postalCodeLayout = (LinearLayout) findViewById(R.id.account_address_zip);
        countryLayout = (LinearLayout) findViewById(R.id.account_address_country);
        bankDetailsTitle = (TextView) findViewById(R.id.group_bank_details);
        personalInfoTitle = (TextView) findViewById(R.id.group_personal_info);
        addressTitle = (TextView) findViewById(R.id.group_address);
        infoLabelLayout = (LinearLayout) findViewById(R.id.layout_info_label);

        // Buttons are set up last, after all containers are bound.
        setupButtons();
    }

    private void cancelFlow() {
        onFlowCanceled();
    }

    /**
     * Nothing happens when the form is null or any field is invalid. Values are written into the
     * inherited stateModel first, and that same object is then handed to the controller.
     */
    private void submitForm() {
        if (form != null) {
            form.validateFields();
            if (form.areFieldsValid()) {
                hideKeyBoard();
                FormToStateModelConverter.assignValuesToStateModel(form, stateModel);
                paymentPayoffController.continueWorkFlow(stateModel);
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onData(Map<String, Object> map) {
        // The base class processes the payload first; this override only looks for a nested data
        // map and an endpoint value.
        super.onData(map);

        Map<String, Object> data = null;
        // The endpoint stays empty unless the key check below passes, so the comparisons that
        // follow run on "" in that case.
        String endpoint = "";

        Object dumb = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, ""));

        if (dumb instanceof Map) {
            data = (Map) dumb;
        }

        if (map.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, "")) && map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, "")) != null) {
            endpoint = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(160, "")).toString();
        }

        // Two endpoint values are skipped entirely. A third triggers the resume-from-background
        // API calls with false; any other value only inspects the nested data map.
        if (!endpoint.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(451, ""))
                && !endpoint.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, ""))) {

            if (endpoint.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84, ""))) {
                callRequiredApisOnAppResumeFromBackground(false);
            } else {
                if (data != null && data.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(208, ""))) {
                    Integer.parseInt(data.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(609, "")).toString());
                }
            }
        }
    }

    @Override
    public void onItemClicked(Object item, Object source) {
        try {
            if (item != null && source != null && item instanceof ValueItem) {
                ValueItem valueItem = (ValueItem) item;

                // The account number and its confirmation get the same value so that they match,
                // and are touched only when both fields exist.
                if (valueItem.getStrField8() != null && accountNumberField != null && accountConfirmationField != null) {
                    accountNumberField.setValue(valueItem.getStrField8());
                    accountConfirmationField.setValue(valueItem.getStrField8());
                } else if (accountNumberField != null && accountConfirmationField != null) {
                    accountNumberField.setValue(null);
                    accountConfirmationField.setValue(null);
                }

                if (valueItem.getStrField3() != null && routingNumberField != null) {
                    routingNumberField.setValue(valueItem.getStrField3());
                } else if (routingNumberField != null) {
                    routingNumberField.setValue(null);
                }

                // The rest of the fields are reached as the first child of their container, cast
                // to DynamicEditTextLayout. An empty container returns null here, so no cast
                // happens and that field is skipped.
                if (valueItem.getStrField4() != null && firstNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) firstNameLayout.getChildAt(0)).setValue(valueItem.getStrField4());
                } else if (firstNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) firstNameLayout.getChildAt(0)).setValue(null);
                }

                if (valueItem.getStrField5() != null && lastNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) lastNameLayout.getChildAt(0)).setValue(valueItem.getStrField5());
                } else if (lastNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) lastNameLayout.getChildAt(0)).setValue(null);
                }

                if (valueItem.getStrField1() != null && bankNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) bankNameLayout.getChildAt(0)).setValue(valueItem.getStrField1());
                } else if (bankNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) bankNameLayout.getChildAt(0)).setValue(null);
                }

                if (valueItem.getStrField6() != null && nickNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) nickNameLayout.getChildAt(0)).setValue(valueItem.getStrField6());
                } else if (nickNameLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) nickNameLayout.getChildAt(0)).setValue(null);
                }

                if (valueItem.getStrField7() != null && nameOnAccountLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) nameOnAccountLayout.getChildAt(0)).setValue(valueItem.getStrField7());
                } else if (nameOnAccountLayout.getChildAt(0) != null) {
                    ((DynamicEditTextLayout) nameOnAccountLayout.getChildAt(0)).setValue(null);
                }
            } else {
                // The first click without a selected item is ignored
                if (!initialClickSkipped) {
                    initialClickSkipped = true;
                    return;
                }

                if (accountNumberField != null && uiReady) {
                    accountNumberField.setText("");
                }

                if (accountConfirmationField != null && uiReady) {
                    accountConfirmationField.setText("");
                }
            }
        } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException){}
    }

    @Override
    public void onStop() {
        try {
            super.onStop();

            WorkFlowUiBuildEngine.clearFormFields(form);
        } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException){}
    }

    @Override
    public void navigateToOtherView(Object successObject) {

    }

    @Override
    public void showBlockingLoadingDialog() {
        try {
        showLoadingDialog(PaymentManageFundingAccountActivity.this);
        } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException){}
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.buttonCancel) {
            cancelFlow();
        } else if (v.getId() == R.id.buttonSubmit) {
            submitForm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControllers();
        bindViews();
        buildForm(stateModel);
    }

    @Override
    public void buildUserInterface() {

        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(StringDecoder.replace("", 3));
        View v = null;
        if (mInflater != null) {
            v = mInflater.inflate(R.layout.layout_funding_account_initial, null);
            setMainContent(v);
            setTitleBar(true, false, true, getString(R.string.app_text_add_bank_account_title));
            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            mIconRight.setOnClickListener(null);

        }
    }
}
