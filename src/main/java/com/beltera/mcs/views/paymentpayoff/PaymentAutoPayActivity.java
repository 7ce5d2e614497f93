/*
 * Builds and drives an autopay setup screen from a workflow state model. onCreate binds the layout
 * containers and buttons, then buildForm runs each state parameter through configureParameter to
 * set its type, label and choice list; the build engine makes a view, and addViewToLayout places
 * it in its container and keeps a reference. User picks return through onItemClicked: ValueItem
 * picks fill the bank and routing fields, and other keys switch which day selector shows and
 * reload the frequency choices. onData may refresh the funding account spinner from a response.
 * Submit validates the Form and copies its values into the state model to continue the workflow.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.paymentpayoff.support.PayoffConstants;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentAutoPayActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate, RowClickListener {

    /**
     * Holds every view built by buildForm. onSubmit validates it and copies its values out, and
     * onStop clears its fields.
     */
    private Form form;

    /**
     * Assigned in setupButtons, so bindViews must run before buildForm, because addViewToLayout
     * changes this button's text. onClick recognises submit by comparing the reference, not the
     * id.
     */
    private Button submitButton;

    /**
     * Records whether the last schedule choice showed the days-of-month selector. Option 6 in
     * updateVisibilityForKey sets it true and options 3 to 5 set it false, so option 0 can later
     * restore either the month or the before-due selector.
     */
    private boolean isDaysOfMonthMode = false;
    /**
     * Starts false and becomes true once a bank account number or routing number parameter arrives
     * with a value; nothing sets it back. While true, the text watchers are attached when those
     * fields are built and re-attached after onItemValueChanged fills them.
     */
    private boolean textListenersEnabled;

    /**
     * Lets onItemValueChanged drop only its first call; every later ValueItem pick fills the bank
     * fields.
     */
    boolean initialChangeIgnored=false;

    //Views
    private LinearLayout layoutPaymentAccount,layoutFundingAccountType,layoutAccountMetadataType,layoutPayoptions,layoutPaymentFrequency,
            layoutPaymentBeforeDue, layoutPaymentDaysOfMonth,layoutPaymentDaysOfWeek,
            layoutPaymentStartDate, layoutPaymentType,layoutBankAccountNumber,layoutBankAccountConfirmation,layoutRoutingNumber,layoutDisclaimer;
    /**
     * Each reference stays null until its parameter's view is built. They are kept so that choice
     * lists and visibility can be changed after the form exists, which is why every later use
     * checks for null.
     */
    private View amountTypeView,fundingAccountView,daysBeforeDueView, frequencyView,daysOfMonthView,daysOfWeekView;

    private TextView groupBankDetails;
    /**
     * Set in addViewToLayout. The watchers and onItemValueChanged use them to clear or fill the
     * bank fields, and the static getters expose them to the anonymous watchers.
     */
    private DynamicEditTextLayout bankAccountNumberLayout, bankAccountConfirmationLayout,routingNumberLayout;

    /**
     * Read from PaymentProfileModel in bindViews, before the form is built. When true,
     * filterFundingAccountItem keeps only accounts that report autopay support.
     */
    private boolean fundingAccountSpecificToPaymentType;


    /**
     * Each call makes a fresh Form. When stateModel is null the form keeps no components, so
     * onSubmit still finds a non-null form.
     */
    private void buildForm(StateModel stateModel) {

        form = new Form();
        if (stateModel != null) {

            List<StateParameterModel> paramList = stateModel.getStateParameterList();
            List allParams = new ArrayList<BaseDynamicView>();

            if (paramList != null) {

                // Parameters are handled in list order, and that order matters. FIXED_AMOUNT only
                // copies its value into the amount options if PAYMENT_AMOUNT_TYPE came earlier and
                // set amountTypeView. A bank or routing parameter with a value enables the
                // watchers for fields built after it.
                for (StateParameterModel param : paramList) {

                    //configure parameter before building view
                    param = configureParameter(param);


                    assert param != null;
                    // The engine builds the widget from the paramType and choice list that
                    // configureParameter just set, so that configuration must come first.
                    BaseDynamicView view = workFlowUiBuildEngine.getView(param);
                    if (view != null) {
                        addViewToLayout(view, param);
                    }
                    // The view is added even when it is null, so allParams has exactly one entry
                    // for each parameter in paramList.
                    allParams.add(view);
                }

            }
            // this helps in accumalating all the param views
            form.setComponents(allParams);
            // this is done so that if there there is no next parameter
            // the ime option is set to done
            setImeOptionDoneForLastTextField(allParams);
        }


    }

    /**
     * Changes the parameter in place and returns it. The key is looked up as a StateParameterName;
     * keys with no match come back unchanged. Each case sets the widget type, the display label
     * and, where needed, the list of ValueItems. A ValueItem is marked selected when its key
     * equals the parameter's current value, ignoring case, so saved values show as preselected.
     */
    private StateParameterModel configureParameter(StateParameterModel param) {


        StateParameterName stateParameterName = StateParameterName.get(param.getStateParamKey());
        if (stateParameterName == null)
            return param;
        List<ValueItem> validValues;
        switch (stateParameterName) {

            case FUNDING_ACCOUNT_TYPE_ID:

                param.setParamType(StateParameterType.SPINNER.getType());

                param.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));



                // Two string arrays read in step: one holds the labels, the other the keys. The
                // loop runs over the keys array, so the label array must be at least as long.
                String[] arrayAccType = getResources().getStringArray(R.array.array_funding_account_type);
                String[] posFundingAccountType = getResources().getStringArray(R.array.array_funding_account_type_pos);
                validValues = new ArrayList<>();
                for (int i = 0; i < posFundingAccountType.length; i++) {
                    ValueItem item = new ValueItem();
                    if (param.getValue() != null && posFundingAccountType[i].equalsIgnoreCase(param.getValue().toString())) {
                        item.setSelected(true);
                    }
                    item.setKey(posFundingAccountType[i] + "");
                    item.setDisplayLabel(arrayAccType[i]);
                    validValues.add(item);
                }
                param.setValidPossibleValues(validValues);
                break;


            case DAYS_OF_WEEK:

                param.setParamType(StateParameterType.SPINNER.getType());

                param.setDisplayLabel(getString(R.string.app_text_select_day_of_week));

                //get list of days
                String[] arrayDays = getResources().getStringArray(R.array.array_payments_days_of_week);
                validValues = new ArrayList<>();

                for (int i = 0; i < arrayDays.length; i++) {
                    ValueItem item = new ValueItem();

                    // Each key is the index plus one, and the first entry gets one more. Indices
                    // 0, 1 and 2 give keys 2, 2 and 3.
                    int dayInt = i + 1;
                    if (i == 0)
                        dayInt += 1;
                    item.setKey(dayInt + "");
                    item.setDisplayLabel(arrayDays[i]);

                    if (param.getValue() != null) {
                        String paramVal = param.getValue().toString();
                        // The key is compared as a string against the value's toString, so a
                        // numeric value such as 3 still matches key "3".
                        if ((String.valueOf(dayInt)).equalsIgnoreCase(paramVal)) {
                            item.setSelected(true);
                        }
                    }
                    validValues.add(item);
                }
                param.setValidPossibleValues(validValues);
                break;

            // Uses the same helper as DAYS_FROM_DUE_DATE; the false flag gives bare numbers as
            // labels.
            case DAYS_OF_MONTH:

                param.setDisplayLabel(getString(R.string.app_text_select_day_of_month));
                configureDaysOptions(param, false);
                break;

            case DAYS_FROM_DUE_DATE:

                param.setDisplayLabel(getString(R.string.app_text_select_days_before_due));
                configureDaysOptions(param, true);
                break;

            case PAYMENT_FREQUENCY:
                configureFrequencyOptions(param);
                break;


            case FUNDING_PAYMENT_TYPE:
                param.setParamType(StateParameterType.SPINNER.getType());
                param.setDisplayLabel(getString(R.string.app_text_payment_type_label));
                break;

            // The start date becomes a text parameter with one ValueItem. Its label is the date to
            // show and its min value is today's date.
            case AUTO_PAY_START_DATE:
                param.setParamType(StateParameterType.TEXT.getType());
                ValueItem selectedItem = new ValueItem();

                param.setDisplayLabel(getString(R.string.app_text_start_autopay_on_review_label));

                if (param.getValue() != null) {
                    try {
                        String dateStr = param.getValue().toString();

                        // The stored value is re-formatted from one pattern to another by
                        // DateUtils. Both patterns are produced at run time by StringDecoder.
                        int fromSeed = StringDecoder.substring();
                        String fromPattern = StringDecoder.substring(4, fromSeed * 5 % fromSeed == 0 ? ""
                                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 108));

                        int toSeed = StringDecoder.substring();
                        String toPattern = StringDecoder.substring(689, toSeed * 2 % toSeed == 0 ? ""
                                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 33));



                        String formatedDate = DateUtils.format(dateStr, fromPattern, toPattern);
                        selectedItem.setDisplayLabel(formatedDate);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                } else {
                    // No value yet: show the current date
                    Date date = new Date();
                    int patternSeed = StringDecoder.substring();
                    selectedItem.setDisplayLabel(DateUtils.toDate(date, StringDecoder.substring(-2, patternSeed * 4 % patternSeed == 0 ? ""
                            : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 123))));
                }



                // Set Constraint
                Date date = new Date();

                int minSeed = StringDecoder.substring();
                selectedItem.setMinValue(DateUtils.toDate(date, StringDecoder.substring(2145, minSeed * 3 % minSeed == 0 ? ""
                        : StringDecoder.substring(104, ""))));

                validValues = new ArrayList<>();
                validValues.add(selectedItem);
                param.setValidPossibleValues(validValues);
                break;


            // Builds the amount-type option list. The target is the parameter whose id is one
            // above this one, and assignValueToTarget is switched on for it.
            case PAYMENT_AMOUNT_TYPE:
                param.setParamType(StateParameterType.OPTION_LIST.getType());

                param.setDisplayLabel(getString(R.string.amount_group_one_time_payment));

                param.setTargetParamId(param.getStateParamId() + 1);
                param.setAssignValueToTarget(true);
                validValues = new ArrayList<>();
                List<String> paymentAmountTypes = null;


                // The allowed amount types come from the PaymentProfileModel singleton's autopay
                // configuration.
                if (PaymentProfileModel.getInstance().getAutoPayConfiguration() != null)
                    paymentAmountTypes = PaymentProfileModel.getInstance()
                            .getAutoPayConfiguration().getPaymentAmountTypes();

                // With no configuration, or no amount types in it, the parameter comes back with
                // no choice list set here.
                if (paymentAmountTypes == null)
                    return param;

                // Options follow the fixed order from PayoffConstants.getAutoPayOrder, and only
                // keys that the configuration also lists are kept. For example, if the order holds
                // four keys and the configuration lists two of them, two options result, in the
                // order's sequence.
                for (int i = 0; i < PayoffConstants.getAutoPayOrder().length; i++) {
                    ValueItem item = new ValueItem();
                    if (param.getValue() != null &&
                            PayoffConstants.getAutoPayOrder()[i].equalsIgnoreCase(param.getValue().toString())) {
                        item.setSelected(true);
                    }
                    item.setKey(PayoffConstants.getAutoPayOrder()[i]);

                    // Each option carries the inherited currency symbol, set through
                    // getCurrencySymbol.
                    item.setSymbol(getCurrencySymbol());



                    if (paymentAmountTypes.contains(PayoffConstants.getAutoPayOrder()[i]))
                        validValues.add(configurePayoffOption(item));

                }
                param.setValidPossibleValues(validValues);
                break;

            // When the amount type view already exists, the fixed amount is copied into its
            // matching option. The field itself stays an optional text input.
            case FIXED_AMOUNT:
                if (amountTypeView != null)
                    applyFixedAmount(param);
                param.setParamType(StateParameterType.TEXT.getType());
                param.setOptionalField(true);
                break;


            // The choices come from the funding account list held by the FundingAccountModel
            // singleton. Accounts with a null id are skipped, and the rest pass through
            // filterFundingAccountItem. An account that fails the filter is left out.
            case FUNDING_ACCOUNT_ID:

                param.setParamType(StateParameterType.SPINNER.getType());
                param.setDisplayLabel(getString(R.string.app_text_payment_account_name));
                validValues = new ArrayList<>();
                List<FundingAccountModel> fundingAccountList = FundingAccountModel.getInstance().getFundingAccountList();

                if (fundingAccountList != null) {
                    for (FundingAccountModel fundingAccountModel : fundingAccountList) {
                        if (fundingAccountModel.getFundingAccountId() == null) continue;
                        ValueItem accountItem = new ValueItem();
                        if (param.getValue() != null && fundingAccountModel.getFundingAccountId().equalsIgnoreCase(param.getValue().toString()))
                            accountItem.setSelected(true);

                        accountItem.setKey(fundingAccountModel.getFundingAccountId());
                        accountItem.setDisplayLabel(fundingAccountModel.getAccountNickName());

                        ValueItem filteredItem = filterFundingAccountItem(fundingAccountModel, accountItem);
                        if (filteredItem != null)
                            validValues.add(filterFundingAccountItem(fundingAccountModel, accountItem));
                    }
                }
                param.setValidPossibleValues(validValues);
                break;
            // Uses the same account-name label as FUNDING_ACCOUNT_ID but keeps whatever choice
            // list the parameter already has.
            case ALL_FUNDING_ACC_TYPE_META_DATA:

                param.setParamType(StateParameterType.SPINNER.getType());
                param.setDisplayLabel(getString(R.string.app_text_payment_account_name));
                break;
            case ADD_BANK_ROUTING_NUMBER:

                param.setDisplayLabel(getString(R.string.app_text_adding_bank_routing_number));
                break;
            case BANK_ACCOUNT_NUMBER:
                param.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number));
                break;
            case BANK_ACCOUNT_CONFIRMATION:
                param.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number_confirm));
                break;
            // Shown as an info label, so the disclosure is display-only.
            case AUTO_PAY_DISCLOSURE:
                param.setParamType(StateParameterType.INFO_LABEL.getType());
                break;

            default:
                break;
        }
        return param;
    }

    /**
     * Reads the amount-type model stored as the recycler view's tag. The option whose key matches
     * that model's current value is marked selected and gets this parameter's value as its
     * optional value; other options keep their state. The updated model is then pushed back into
     * the view so it redraws.
     */
    private void applyFixedAmount(StateParameterModel param) {
        UserInputRecyclerView userInputRV = (UserInputRecyclerView) amountTypeView;
        StateParameterModel amountType = (StateParameterModel) userInputRV.getTag();
        List<ValueItem> items = amountType.getValidPossibleValues();
        for (int i = 0; i < items.size(); i++) {
            ValueItem valueItem = items.get(i);
            if (amountType.getValue() != null && valueItem.getKey().equalsIgnoreCase(amountType.getValue().toString())) {
                valueItem.setSelected(true);
                if (param.getValue() != null)
                    valueItem.setOptionalValue(param.getValue().toString());
            }
            items.set(i, valueItem);
        }

        amountType.setValidPossibleValues(items);
        userInputRV.setValue(amountType);
    }


    /**
     * Puts each built view into its matching container and keeps references to the views that
     * later code changes. Parameters with an unknown key or no view are ignored.
     */
    private void addViewToLayout(BaseDynamicView view, StateParameterModel param) {

        StateParameterName stateParameterName = StateParameterName.get(param.getStateParamKey());
        if (stateParameterName == null)
            return;
        if (view == null)
            return;
        switch (stateParameterName) {
            case FUNDING_ACCOUNT_ID:
                fundingAccountView = view.getView();
                layoutPaymentAccount.addView(fundingAccountView);
                break;

            case FUNDING_ACCOUNT_TYPE_ID:
                layoutFundingAccountType.addView(view.getView());
                break;

            // Metadata parameters replace the funding-account-type container: it is emptied and
            // hidden, the metadata view goes into its own container, the bank details header
            // appears and the submit button switches to the schedule label.
            case PAYMENT_ACC_TYPE_METADATA:
            case ALL_FUNDING_ACC_TYPE_META_DATA:
                layoutFundingAccountType.removeAllViews();
                layoutFundingAccountType.setVisibility(View.GONE);
                layoutAccountMetadataType.addView(view.getView());

                groupBankDetails.setVisibility(View.VISIBLE);
                submitButton.setText(getString(R.string.app_text_button_schedule));
                break;


            case PAYMENT_AMOUNT_TYPE:
                amountTypeView = view.getView();
                layoutPayoptions.addView(amountTypeView);
                break;

            case DAYS_OF_MONTH:
                daysOfMonthView = view.getView();
                layoutPaymentDaysOfMonth.addView(daysOfMonthView);
                break;

            case DAYS_FROM_DUE_DATE:
                daysBeforeDueView = view.getView();
                layoutPaymentBeforeDue.addView(daysBeforeDueView);
                break;

            case DAYS_OF_WEEK:
                daysOfWeekView = view.getView();
                layoutPaymentDaysOfWeek.addView(daysOfWeekView);
                break;

            case PAYMENT_FREQUENCY:
                frequencyView = view.getView();
                layoutPaymentFrequency.addView(frequencyView);
                break;

            case FUNDING_PAYMENT_TYPE:
                layoutPaymentType.addView(view.getView());
                break;

            case AUTO_PAY_START_DATE:
                layoutPaymentStartDate.addView(view.getView());
                break;

            // A bank account number field also switches the submit label and shows the bank
            // details header. Its watcher is attached if this or any earlier bank or routing
            // parameter had a value. For example, a routing number with a value built first
            // enables the watcher here even when this field is empty.
            case BANK_ACCOUNT_NUMBER:
                submitButton.setText(getString(R.string.app_text_button_schedule));

                if (param.getValue() != null)
                    textListenersEnabled = true;
                bankAccountNumberLayout = (DynamicEditTextLayout) view.getView();
                if (textListenersEnabled)
                    bankAccountNumberLayout.addTextChangeListener(bankNumberWatcher);
                layoutBankAccountNumber.addView(bankAccountNumberLayout);
                groupBankDetails.setVisibility(View.VISIBLE);
                break;

            // The confirmation field gets no watcher; it is only cleared by the other two
            // watchers.
            case BANK_ACCOUNT_CONFIRMATION:
                bankAccountConfirmationLayout = (DynamicEditTextLayout) view.getView();
                layoutBankAccountConfirmation.addView(bankAccountConfirmationLayout);
                break;

            // When attached, the routing watcher clears both account number fields whenever the
            // routing number changes.
            case ADD_BANK_ROUTING_NUMBER:
                if (param.getValue() != null)
                    textListenersEnabled = true;
                routingNumberLayout = (DynamicEditTextLayout) view.getView();
                if (textListenersEnabled)
                    routingNumberLayout.addTextChangeListener(routingNumberWatcher);
                layoutRoutingNumber.addView(routingNumberLayout);
                break;

            case AUTO_PAY_DISCLOSURE:
                layoutDisclaimer.addView(view.getView());
                break;

            default:
                break;
        }
    }

    /**
     * Turns the parameter into a spinner with keys "1" up to the days_before_due integer resource.
     * For the before-due list the labels carry a singular or plural day word. For example, with a
     * maximum of 3 the labels are "1" plus the singular word, then "2" and "3" with the plural
     * word; for the days-of-month list they are just "1", "2", "3".
     */
    private StateParameterModel configureDaysOptions(StateParameterModel param, boolean isDaysBeforeDue) {
        try {


            param.setParamType(StateParameterType.SPINNER.getType());
            final int maxDays = getResources().getInteger(R.integer.days_before_due);
            List<ValueItem> validValues = new ArrayList<>();

            // If the resource is 0 or less, the loop never runs and the parameter gets an empty
            // choice list.
            for (int i = 1; i <= maxDays; i++) {
                ValueItem item = new ValueItem();
                if (param.getValue() != null
                        && String.valueOf(i).equalsIgnoreCase(param.getValue().toString())) {
                    item.setSelected(true);
                }

                item.setKey(i + "");
                if (i == 1) {
                    if (isDaysBeforeDue) {

                        item.setDisplayLabel((i + " ") + getString(R.string.app_text_day));
                    } else
                        item.setDisplayLabel(String.valueOf(i));
                } else {
                    if (isDaysBeforeDue) {

                        item.setDisplayLabel((i + " ") + getString(R.string.app_text_days));
                    } else
                        item.setDisplayLabel(i + "");
                }

                validValues.add(item);
            }

            param.setValidPossibleValues(validValues);
            return param;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Maps an amount-type key to its label. The hash code picks a candidate branch, equals against
     * a key from StringDecoder confirms it, and the resulting option from 0 to 3 picks the label.
     * Any key that matches no branch returns null.
     */
    private ValueItem configurePayoffOption(ValueItem item) {
        item.setKey(item.getKey());
        String amountKey = item.getKey();

        // match the key against the encoded amount type keys
        int option = -1;
        // Two different strings can share a hash code, so each branch still checks equals before
        // setting the option.
        switch (amountKey.hashCode()) {
            case -1949819956: {
                int seed = StringDecoder.substring();
                if (amountKey.equals(StringDecoder.substring(5, seed * 2 % seed == 0 ? ""
                        : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 42))))
                    option = 0;
                break;
            }
            case 965509590: {
                int seed = StringDecoder.substring();
                if (amountKey.equals(StringDecoder.substring(5, seed * 2 % seed != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 35) : "")))
                    option = 1;
                break;
            }
            case -1132483069: {
                int seed = StringDecoder.substring();
                if (amountKey.equals(StringDecoder.substring(-2, seed * 4 % seed != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 104) : "")))
                    option = 2;
                break;
            }
            case 738732963: {
                int seed = StringDecoder.substring();
                if (amountKey.equals(StringDecoder.substring(-29, seed * 2 % seed == 0 ? ""
                        : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 44))))
                    option = 3;
                break;
            }
            default:
                break;
        }

        switch (option) {
            case 0:
                item.setDisplayLabel(getString(R.string.app_text_payoff_type_statement_balance));
                break;
            case 1:
                item.setDisplayLabel(getString(R.string.app_text_payoff_type_current_balance));
                break;
            case 2:
                item.setDisplayLabel(getString(R.string.app_text_payoff_type_min_due));
                break;
            // Only the fixed-amount option lets the user type an amount, with an input type that
            // comes from StringDecoder.
            case 3: {
                item.setUserInputAllowed(true);
                item.setDisplayLabel(getString(R.string.app_text_payoff_type_fixed_amount));
                int inputSeed = StringDecoder.substring();
                item.setInputType(StringDecoder.substring(5, inputSeed * 5 % inputSeed != 0
                        ? StringDecoder.substring(120, "") : ""));
                break;
            }
            default:
                return null;
        }
        return item;
    }

    /**
     * Reacts to a non-ValueItem pick by deciding which day selector is visible. A non-string or
     * null key is ignored. The key is matched by hash code and then by equals against a value from
     * StringDecoder, giving an option from 0 to 6; the second switch shows or hides views from
     * that option.
     */
    private void updateVisibilityForKey(Object key) {
        try {
            String val = null;
            if (key instanceof String)
                val = (String) key;

            if (val == null) {
                return;
            }

            // match the key against the encoded selection keys
            int option = -1;
            // The hash only chooses a branch; equals decides. A string with a colliding hash that
            // fails equals leaves the option at -1, so nothing changes.
            switch (val.hashCode()) {
                case -1949819956: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 3 % seed == 0
                            ? "" : StringDecoder.substring(36, ""), 68)))
                        option = 3;
                    break;
                }
                case -1738378111: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 5 % seed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 29) : "", 731)))
                        option = 2;
                    break;
                }
                case -1132483069: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 5 % seed == 0
                            ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 99), 91)))
                        option = 5;
                    break;
                }
                case 313318265: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 3 % seed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 84) : "", 6)))
                        option = 1;
                    break;
                }
                case 738732963: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 2 % seed == 0
                            ? "" : StringDecoder.substring(34, ""), 102)))
                        option = 6;
                    break;
                }
                case 965509590: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 5 % seed == 0
                            ? "" : StringDecoder.substring(105, ""), 9)))
                        option = 4;
                    break;
                }
                case 1954618349: {
                    int seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (val.equals(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(seed * 4 % seed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 37) : "", 3)))
                        option = 0;
                    break;
                }
                default:
                    break;
            }

            switch (option) {
                // Show only the days of month selector
                case 6:
                    isDaysOfMonthMode = true;
                    if (daysBeforeDueView != null)
                        daysBeforeDueView.setVisibility(View.GONE);
                    if (daysOfWeekView != null)
                        daysOfWeekView.setVisibility(View.GONE);
                    if (daysOfMonthView != null) {
                        daysOfMonthView.setVisibility(View.VISIBLE);
                    }
                    loadFrequencyOptions(false);
                    break;

                // Show only the days of week selector
                case 1:
                case 2:
                    if (daysOfMonthView != null)
                        daysOfMonthView.setVisibility(View.GONE);
                    if (daysBeforeDueView != null)
                        daysBeforeDueView.setVisibility(View.GONE);
                    if (daysOfWeekView != null)
                        daysOfWeekView.setVisibility(View.VISIBLE);
                    break;

                // Show only the days before due selector
                case 3:
                case 4:
                case 5:
                    isDaysOfMonthMode = false;
                    if (daysOfMonthView != null)
                        daysOfMonthView.setVisibility(View.GONE);
                    if (daysOfWeekView != null)
                        daysOfWeekView.setVisibility(View.GONE);
                    if (daysBeforeDueView != null)
                        daysBeforeDueView.setVisibility(View.VISIBLE);
                    loadFrequencyOptions(true);
                    break;
                // Hide days of week and restore the last month / before due choice
                case 0:
                    if (daysOfWeekView != null && daysOfMonthView != null) {
                        daysOfWeekView.setVisibility(View.GONE);
                        if (isDaysOfMonthMode) {
                            daysOfMonthView.setVisibility(View.VISIBLE);
                            if (daysBeforeDueView != null)
                                daysBeforeDueView.setVisibility(View.GONE);
                        } else {
                            daysOfMonthView.setVisibility(View.GONE);
                            if (daysBeforeDueView != null)
                                daysBeforeDueView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Rebuilds the frequency spinner's choices. By default it uses the autopay configuration's
     * frequency list; with the flag set, it uses the monthly resource array instead. The current
     * selection is kept by matching keys, ignoring case.
     */
    private void loadFrequencyOptions(boolean useMonthlyOptions) {
        List<String> frequency = PaymentProfileModel.getInstance().getAutoPayConfiguration().getFrequencyList();

        if (useMonthlyOptions) {
            String[] freesOptionsArr = getResources().getStringArray(R.array.array_payment_frequency_values_monthly);
            frequency = Arrays.asList(freesOptionsArr);
        }

        CustomSpinnerView freqView = (CustomSpinnerView) frequencyView;
        if (freqView != null) {
            View spinnerView = freqView.getSpinnerView();
            // The spinner view's tag holds the parameter model, which is changed and then passed
            // back through setValue so the spinner shows the new items.
            StateParameterModel freqParam = (StateParameterModel) spinnerView.getTag();
            List<ValueItem> items = new ArrayList<>();
            for (String frequencyKey : frequency) {
                ValueItem item = new ValueItem();
                if (freqParam.getValue() != null && frequencyKey.equalsIgnoreCase(freqParam.getValue().toString()))
                    item.setSelected(true);
                item.setKey(frequencyKey);
                // A label is set only when PayoffViewSupport gives a displayable value for the
                // key; otherwise the item has a key but no label.
                if (PayoffViewSupport.getDisplayableFrequency(this, frequencyKey) != null)
                    item.setDisplayLabel(PayoffViewSupport.getDisplayableFrequency(this, frequencyKey).toString());
                items.add(item);
            }
            freqParam.setValidPossibleValues(items);
            freqView.setValue(freqParam);
        }
    }

    /**
     * Parses the funding accounts from a response and pushes them into the account spinner;
     * runtime failures are swallowed.
     */
    private void loadAutoPayData(Map data) {

        try {
            updateFundingAccountSpinner(parseFundingAccounts(data));
        } catch (RuntimeException e) {
        }
    }

    /**
     * Reads a list of maps from the response under a key from StringDecoder. For each map that has
     * a value under a second key, it reads the list under a third key and converts each entry with
     * processFundingAccounts. The new list replaces the singleton's list only after every entry
     * parses. Any runtime failure, such as a bad cast, returns null and leaves the singleton
     * unchanged.
     */
    public static ArrayList parseFundingAccounts(Map data) {
        try {
            ArrayList<FundingAccountModel> fundingAccounts = new ArrayList<>();
            int listSeed = StringDecoder.substring();
            ArrayList mapData = (ArrayList) data.get(StringDecoder.substring(6, listSeed * 4 % listSeed != 0
                    ? StringDecoder.substring(112, "") : ""));
            FundingAccountModel fundingAccountModel = FundingAccountModel.getInstance();

            // A null list under the first key throws here and ends in the null return.
            for (Object fundingAccount : mapData) {
                HashMap bankItem = (HashMap) fundingAccount;

                int itemSeed = StringDecoder.substring();
                if (bankItem.get(StringDecoder.substring(47, itemSeed * 5 % itemSeed != 0
                        ? StringDecoder.substring(20, "") : "")) != null) {
                    int bankSeed = StringDecoder.substring();
                    List bankList = (List) bankItem.get(StringDecoder.substring(1521, bankSeed * 3 % bankSeed != 0
                            ? StringDecoder.substring(19, "") : ""));
                    for (Object bank : bankList) {

                        fundingAccounts.add(fundingAccountModel.processFundingAccounts(bank));
                    }
                }

            }
            fundingAccountModel.setFundingAccountList(fundingAccounts);
            return fundingAccounts;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Rebuilds the funding account spinner's choices from the parsed accounts, the same way
     * configureParameter does for FUNDING_ACCOUNT_ID but on the live spinner. It keeps the
     * selected id and applies the autopay filter. If the account view was never built, it does
     * nothing.
     */
    private void updateFundingAccountSpinner(ArrayList fundingAccounts) {
        try {
            if (fundingAccountView == null)
                return;


            // freqView here holds the funding account spinner, whose tag holds the account
            // parameter model.
            CustomSpinnerView freqView = (CustomSpinnerView) fundingAccountView;
            View spinnerView = freqView.getSpinnerView();
            StateParameterModel freqParam = (StateParameterModel) spinnerView.getTag();
            List<ValueItem> validValues = new ArrayList<>();



            for (Object fundingAccount : fundingAccounts){
                FundingAccountModel fundingAccountModel = (FundingAccountModel) fundingAccount;
                if (fundingAccountModel.getFundingAccountId() == null) continue;
                ValueItem accountItem = new ValueItem();

                accountItem.setKey(fundingAccountModel.getFundingAccountId());
                if (freqParam.getValue() != null &&
                        fundingAccountModel.getFundingAccountId().equalsIgnoreCase(freqParam.getValue().toString())) {
                    accountItem.setSelected(true);
                }

                accountItem.setDisplayLabel(fundingAccountModel.getAccountNickName());


                ValueItem filteredItem = filterFundingAccountItem(fundingAccountModel, accountItem);
                if (filteredItem != null)
                    validValues.add(filterFundingAccountItem(fundingAccountModel, accountItem));

            }
            freqParam.setValidPossibleValues(validValues);
            freqView.setValue(freqParam);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Copies a picked account's stored bank details into the form. The first call is skipped, and
     * each later one fills or blanks the fields. Watchers are removed around each setValue because
     * filling the routing number would otherwise trigger its watcher and wipe both account number
     * fields just set. For the same reason, filling the account number would clear its
     * confirmation.
     */
    private void onItemValueChanged(Object value) {
        try {
            if (!initialChangeIgnored) {
                initialChangeIgnored = true;
                return;
            }
            ValueItem selectedItem = (ValueItem) value;

            // strField8 supplies both the account number and its confirmation, so the two always
            // match after a pick; a null value blanks both.
            if (selectedItem.getStrField8() != null) {

                bankAccountNumberLayout.removeTextChangeListener(bankNumberWatcher);
                bankAccountNumberLayout.setValue(selectedItem.getStrField8());
                bankAccountConfirmationLayout.setValue(selectedItem.getStrField8());
                if (textListenersEnabled)
                    bankAccountNumberLayout.addTextChangeListener(bankNumberWatcher);
            } else {

                bankAccountNumberLayout.removeTextChangeListener(bankNumberWatcher);
                bankAccountNumberLayout.setValue(null);
                bankAccountConfirmationLayout.setValue(null);
                if (textListenersEnabled)
                    bankAccountNumberLayout.addTextChangeListener(bankNumberWatcher);
            }

            // strField3 supplies the routing number; a null value blanks the field.
            if (selectedItem.getStrField3() != null) {

                routingNumberLayout.removeTextChangeListener(routingNumberWatcher);
                routingNumberLayout.setValue(selectedItem.getStrField3());
                if (textListenersEnabled)
                    routingNumberLayout.addTextChangeListener(routingNumberWatcher);
            } else {

                routingNumberLayout.removeTextChangeListener(routingNumberWatcher);
                routingNumberLayout.setValue(null);
                if (textListenersEnabled)
                    routingNumberLayout.addTextChangeListener(routingNumberWatcher);
            }
        } catch (RuntimeException e) {

        }

    }

    /**
     * Decides whether an account may appear as a choice. When the flag is false every account
     * stays. When the flag is true, an account stays only if it supports autopay; otherwise this
     * returns null and the caller drops it.
     */
    private ValueItem filterFundingAccountItem(FundingAccountModel fundingAccountModel, ValueItem accountItem) {
        try {
            if (fundingAccountSpecificToPaymentType && fundingAccountModel.isAutoPaySupported())
                return accountItem;
            else if (!fundingAccountSpecificToPaymentType)
                return  accountItem;
            else
                return null;
        } catch (RuntimeException e) {

        }
        return null;
    }

    /**
     * Always fills the first frequency choices from the monthly resource array, whatever the
     * configuration holds; loadFrequencyOptions later swaps the list when the schedule choice
     * changes.
     */
    private StateParameterModel configureFrequencyOptions(StateParameterModel param) {
        param.setParamType(StateParameterType.SPINNER.getType());

        param.setDisplayLabel(getString(R.string.app_text_select_frequency));
        List<ValueItem> validValues = new ArrayList<>();
        String[] freesOptions = getResources().getStringArray(R.array.array_payment_frequency_values_monthly);
        List<String> freesOptionsArr = Arrays.asList(freesOptions);



        for (String freqType : freesOptionsArr) {
            ValueItem item = new ValueItem();
            if (param.getValue() != null && freqType.equalsIgnoreCase(param.getValue().toString()))
                item.setSelected(true);
            item.setKey(freqType);
            if (PayoffViewSupport.getDisplayableFrequency(this, freqType) != null)
                item.setDisplayLabel(PayoffViewSupport.getDisplayableFrequency(this, freqType).toString());
            validValues.add(item);
        }
        param.setValidPossibleValues(validValues);
        return param;
    }


    /**
     * Attached to the account number field only when textListenersEnabled is set. Any edit to the
     * number clears the confirmation, so the user has to type it again.
     */
    TextWatcher bankNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i3, int i4) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i3, int i4) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // remove account number confirmation
            DynamicEditTextLayout bankAccountNumbetConfLayout = getBankAccountConfirmationLayout(PaymentAutoPayActivity.this);
            if (bankAccountNumbetConfLayout != null)
                bankAccountNumbetConfLayout.setText("");
        }
    };


    /**
     * Attached to the routing number field only when textListenersEnabled is set. Any routing edit
     * clears both the account number and its confirmation.
     */
    TextWatcher routingNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i3, int i4) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i3, int i4) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // remove account number
            DynamicEditTextLayout bankAccountNumbetLayout = getBankAccountNumberLayout(PaymentAutoPayActivity.this);
            if (bankAccountNumbetLayout != null)
                bankAccountNumbetLayout.setText("");

            // remove account number confirmation
            DynamicEditTextLayout bankAccountNumbetConfLayout = getBankAccountConfirmationLayout(PaymentAutoPayActivity.this);
            if (bankAccountNumbetConfLayout != null)
                bankAccountNumbetConfLayout.setText("");
        }
    };

    /**
     * Returns null until a BANK_ACCOUNT_NUMBER view is built.
     */
    public static DynamicEditTextLayout getBankAccountNumberLayout(PaymentAutoPayActivity paymentAutoPayActivity) {
        return paymentAutoPayActivity.bankAccountNumberLayout;
    }

    /**
     * Returns null until a BANK_ACCOUNT_CONFIRMATION view is built.
     */
    public static DynamicEditTextLayout getBankAccountConfirmationLayout(PaymentAutoPayActivity paymentAutoPayActivity) {
        return paymentAutoPayActivity.bankAccountConfirmationLayout;
    }

    /*----------------------------------------------------------------------------------------------
                                       SetUp Buttons
      ---------------------------------------------------------------------------------------------*/

    private void setupButtons() {

        ((LinearLayout) findViewById(R.id.buttonContainer)).setBackgroundColor(ContextCompat.getColor(this, R.color.Transparent));


        // The submit button starts with the review label; addViewToLayout switches it to schedule
        // when bank fields or metadata appear. Both buttons report to this activity's onClick.
        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setAllCaps(false);
        submitButton.setText(R.string.app_text_review_button_name);
        submitButton.setOnClickListener(PaymentAutoPayActivity.this);

        Button cancelButton = (Button) findViewById(R.id.buttonCancel);
        cancelButton.setText(R.string.app_global_cancel_text);
        cancelButton.setAllCaps(false);
        cancelButton.setOnClickListener(PaymentAutoPayActivity.this);

        handleCardSummery();


    }

    /**
     * Must run before buildForm. It reads the funding account filter flag and finds every
     * container that addViewToLayout fills. setupButtons, called last, assigns submitButton.
     */
    private void bindViews() {

        // Read here, once, so that both configureParameter and updateFundingAccountSpinner filter
        // accounts with the same setting.
        fundingAccountSpecificToPaymentType = PaymentProfileModel.getInstance().isFundingAccountSpecificToPaymentType();
        layoutPaymentAccount = (LinearLayout) findViewById(R.id.layout_payment_account);

        layoutFundingAccountType = (LinearLayout) findViewById(R.id.layout_funding_account_type_id);

        layoutAccountMetadataType = (LinearLayout) findViewById(R.id.layout_account_metadata_type);

        layoutPayoptions = (LinearLayout) findViewById(R.id.payment_payoff_options);

        layoutPaymentFrequency = (LinearLayout) findViewById(R.id.layout_payment_frequency);

        layoutPaymentBeforeDue = (LinearLayout) findViewById(R.id.layout_payment_before_due);

        layoutPaymentDaysOfMonth = (LinearLayout) findViewById(R.id.layout_payment_days_of_month);

        layoutPaymentDaysOfWeek = (LinearLayout) findViewById(R.id.layout_payment_days_of_week);

        layoutPaymentStartDate = (LinearLayout) findViewById(R.id.layout_payment_date_of_start);

        layoutPaymentType = (LinearLayout) findViewById(R.id.layout_payment_type);

        layoutBankAccountNumber = (LinearLayout) findViewById(R.id.bank_account_number);

        layoutBankAccountConfirmation = (LinearLayout) findViewById(R.id.bank_account_number_confirmation);

        layoutRoutingNumber = (LinearLayout) findViewById(R.id.routing_number);

        layoutDisclaimer = (LinearLayout) findViewById(R.id.textViewDisclaimer);

        groupBankDetails = (TextView) findViewById(R.id.group_bank_details);

        setupButtons();

    }


    /**
     * Cancelling is left to the base class's onFlowCanceled.
     */
    private void onCancel() {

        onFlowCanceled();
    }

    @Override
    public void onClick(View v) {


        // Cancel is matched by view id, and submit by comparing against the stored button
        // reference.
        int id = v.getId();

        if (id == R.id.buttonCancel) {
            onCancel();

        } else if (v == submitButton) {
            onSubmit();
        }


    }

    /**
     * Runs validation over every field. Only when all fields pass does it hide the keyboard, copy
     * the form values into the shared stateModel and ask the controller to continue the workflow.
     * When any field fails, nothing more happens here.
     */
    private void onSubmit() {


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
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: controllers are set up first, then the containers and buttons are
        // bound, then the form is built, because addViewToLayout writes into those containers and
        // changes submitButton.
        super.onCreate(savedInstanceState);

        //Initialised Controllers
        initViewController(this);

        //Binding Views
        bindViews();
        //Building views
        buildForm(stateModel);

    }


    /*****************************************************************************************************
     * On Data Response
     *****************************************************************************************************/

    @Override
    public void onData(Map<String, Object> data) {

        // The base class handles the response first. This method then reads an error map and a
        // method type, both under keys from StringDecoder. The method type stays an empty string
        // unless its key is present with a non-null value.
        super.onData(data);
        Map errorData = null;
        int errorSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        Object mapData = data.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(errorSeed * 3 % errorSeed != 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 72) : "", 3));

        if (mapData instanceof  Map){
            errorData = (Map) mapData;}
        String methodType = "";
        int containsSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        if (data.containsKey(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(containsSeed * 2 % containsSeed != 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 14) : "", 28))) {
            int valueSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            if (data.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(valueSeed * 3 % valueSeed != 0
                    ? StringDecoder.substring(76, "") : "", 39)) != null) {
                int methodSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                methodType = data.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(methodSeed * 4 % methodSeed != 0
                        ? StringDecoder.substring(74, "") : "", -122)).toString();
            }
        }

        int firstSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        // Two method types end processing at once. A third reloads the needed data through
        // callRequiredApisOnAppResumeFromBackground and returns.
        if (!methodType.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(firstSeed * 4 % firstSeed != 0
                ? StringDecoder.substring(106, "") : "", 4))) {
            int secondSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            if (!methodType.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(secondSeed * 5 % secondSeed != 0
                    ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 26) : "", 70))) {
                int resumeSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                if (methodType.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(resumeSeed * 2 % resumeSeed == 0
                        ? "" : StringDecoder.substring(52, ""), 105))) {
                    callRequiredApisOnAppResumeFromBackground(false);
                    return;
                }

                // The result code starts at -1 and is only replaced when the error map holds the
                // code key. For example, a response with no error map keeps -1 and never loads
                // accounts.
                int resultNumber = -1;
                if (errorData != null) {
                    int resultSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (errorData.containsKey(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(resultSeed * 2 % resultSeed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 43) : "", 225))) {
                        int codeSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                        resultNumber = Integer.parseInt(errorData.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(codeSeed * 3 % codeSeed != 0
                                ? StringDecoder.substring(4, "") : "", 5)).toString());
                    }
                }

                // Funding accounts are reloaded only for a result code of 0 together with one
                // specific method type.
                if (resultNumber == 0) {

                    int hashNo = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    if (methodType.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(hashNo * 4 % hashNo == 0
                            ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 107), 837)))
                        loadAutoPayData(data);
                }
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onItemClicked(Object value, Object key) {

        // A click with a null value or key is ignored.
        if (value == null || key == null) {
            return;
        }

        try {
            // A ValueItem value means a picked account whose bank details should fill the form.
            // Any other value means the key decides which day selector is visible.
            if (value instanceof ValueItem) {
                onItemValueChanged(value);
            } else {
                updateVisibilityForKey(key);
            }
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void buildUserInterface() {

        // The inflater is looked up by a service name from StringDecoder. If the lookup returns
        // null, no content or title bar is set.
        int serviceSeed = StringDecoder.substring();
        LayoutInflater layoutInflater =
                (LayoutInflater) PaymentAutoPayActivity.this.getSystemService(StringDecoder.substring(6, serviceSeed * 3 % serviceSeed != 0
                        ? StringDecoder.substring(76, "") : ""));
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.layout_auto_payment_initial, null);
            setMainContent(view);
            setTitleBar(true, false, true, getString(R.string.app_text_autopay_title));
            // The title text is made focusable and given focus, and is marked important for
            // accessibility before the event is sent.
            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            // The right title-bar icon's click listener is removed.
            mIconRight.setOnClickListener(null);
            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            OnDotAppUtils.sendAccessibilityEvent( mTitlebarText, 8);
        }
    }

    @Override
    public void showBlockingLoadingDialog() {
        try {
            // Any runtime failure while showing the dialog is swallowed, so a response can still
            // be handled without the dialog.
            showLoadingDialog(this);
        } catch (RuntimeException e) {
            
        }
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void navigateToOtherView(Object subFlowDataModel) {

    }
    @Override
    public void onStop() {
        try {
            super.onStop();
            // The form's fields are cleared every time the screen stops, after the base class's
            // onStop; runtime failures are swallowed.
            WorkFlowUiBuildEngine.clearFormFields(form);
        } catch (RuntimeException e) {
        }
    }


    /**
     * Returns the inherited currencySymbol, which configureParameter attaches to each amount-type
     * option.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // After the base class resumes, it asks for the title bar to be refocused, passing
            // 1500L; failures are swallowed.
            super.requestTitleBarFocus(1500L);
        } catch (RuntimeException e) {
        }
    }
}
