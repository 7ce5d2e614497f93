/*
 * Builds a one-time payment form from the workflow state model. Each state parameter is given a
 * widget type, a label and options, turned into a dynamic view by the UI build engine, and placed
 * into a fixed layout section chosen by its parameter key. The views are collected into a Form; on
 * submit the form is validated and its values are copied back into the state model before the
 * workflow continues. Funding account options come from the shared FundingAccountModel singleton
 * when the form is built, and are replaced when onData delivers a funding account response,
 * through the spinner view saved during layout. Payment amount options come from the
 * PaymentProfileModel singleton and its balances.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.NavigationRowField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.handlers.NavigationViewActionHandler;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.paymentpayoff.support.PayoffConstants;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view delegate and click listener for the screen. Of the listener callbacks, only
 * onClick does anything; the row click and navigation callbacks are empty.
 */
public class PaymentOneTimeActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate,
        View.OnClickListener, RowClickListener {
    private LinearLayout paymentAccountLayout;
    private LinearLayout fundingAccountTypeLayout;
    private LinearLayout paymentDateLayout;
    private LinearLayout manageAccountsLayout;
    private LinearLayout paymentOptionsLayout;
    private LinearLayout paymentNotesLayout;
    private LinearLayout infoLabelLayout;
    private LinearLayout hybridLayout;

    /**
     * Holds every built view in parameter order. buildForm always replaces it, so after onCreate
     * it is never null, though it may have no components.
     */
    private Form form;
    /**
     * Read once from the payment profile in initViews. When true, funding accounts that do not
     * support one-time payment are left out of the spinner options.
     */
    private boolean fundingAccountSpecific;
    private TextView paymentAccountHeading;
    /**
     * Set in addViewToLayout when a funding account parameter is placed. setSpinnerOptions casts
     * it to CustomSpinnerView, so a funding account response that arrives before such a view is
     * placed cannot be shown.
     */
    private View fundingAccountSpinnerView;

    private Button submitButton;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        initViewController(this);
        initViews();
        buildForm(stateModel);
    }

    /**
     * For each parameter in list order, prepareParameter rewrites it in place, the engine builds a
     * view, and addViewToLayout places it. Every view goes into the component list, including ones
     * no section shows, so the form still validates and converts them. A RuntimeException anywhere
     * stops the loop before setComponents, which leaves the form with no components.
     */
    private void buildForm(StateModel stateModel) {
        try {
            // The form is created before the null check, so a missing state model still leaves an
            // empty form for submitForm4 and onStop.
            form = new Form();
            if (stateModel == null) {
                return;
            }
            List<StateParameterModel> stateParameters = stateModel.getStateParameterList();
            List<BaseDynamicView> componentArrayList = new ArrayList<>();
            if (stateParameters != null) {
                for (StateParameterModel parameter : stateParameters) {
                    parameter = prepareParameter(parameter);
                    BaseDynamicView baseDynamicView = workFlowUiBuildEngine.getView(parameter);
                    addViewToLayout(baseDynamicView, parameter);
                    componentArrayList.add(baseDynamicView);
                }
            }
            form.setComponents(componentArrayList);
            // Runs after the whole list is built, so the last text field is known.
            setImeOptionDoneForLastTextField(componentArrayList);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Mutates and returns the same parameter object. A key with no StateParameterName is returned
     * untouched. A known key gets a widget type and a label, and some keys also get a freshly
     * built option list. Keys without a case here keep the type and label they arrived with.
     */
    private StateParameterModel prepareParameter(StateParameterModel stateParameterModel) {
        StateParameterName stateParameterName = StateParameterName.get(stateParameterModel.getStateParamKey());
        List<ValueItem> possibleValues = new ArrayList<>();
        if (stateParameterName == null) {
            return stateParameterModel;
        }
        switch (stateParameterName) {
            // Gets a spinner type and label but no options here; options arrive later through
            // setSpinnerOptions, because addViewToLayout saves this view as the funding account
            // spinner.
            case ALL_FUNDING_ACC_TYPE_META_DATA:
                stateParameterModel.setParamType(StateParameterType.SPINNER.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_name));
                break;
            case FUNDING_ACCOUNT_ID:
                stateParameterModel.setParamType(StateParameterType.SPINNER.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_name));
                // A null list still sets an empty option list. Example: with three accounts, one
                // of them without one-time payment support and fundingAccountSpecific true, the
                // spinner gets two options.
                List<FundingAccountModel> fundingAccountList = FundingAccountModel.getInstance().getFundingAccountList();
                if (fundingAccountList != null) {
                    for (FundingAccountModel fundingAccount : fundingAccountList) {
                        ValueItem item = new ValueItem();
                        item.setKey(fundingAccount.getFundingAccountId());
                        item.setDisplayLabel(fundingAccount.getAccountNickName());
                        if (getFundingAccountItem(fundingAccount, item) != null) {
                            possibleValues.add(getFundingAccountItem(fundingAccount, item));
                        }
                    }
                }
                stateParameterModel.setValidPossibleValues(possibleValues);
                break;
            case FUNDING_ACCOUNT_TYPE_ID:
                stateParameterModel.setParamType(StateParameterType.SPINNER.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));
                String[] tempFundingAccountType = getResources().getStringArray(R.array.array_funding_account_type);
                String[] tempFundingAccountTypePos = getResources().getStringArray(R.array.array_funding_account_type_pos);
                // Two parallel resource arrays are used: the pos array supplies keys and the other
                // supplies labels at the same index. The loop runs over the pos array's length, so
                // the label array must be at least that long. If the parameter's current value
                // equals the i-th key, ignoring case, that item is marked selected.
                for (int i = 0; i < tempFundingAccountTypePos.length; i++) {
                    ValueItem item = new ValueItem();
                    if (stateParameterModel.getValue() != null) {
                        if (tempFundingAccountTypePos[i].equalsIgnoreCase(stateParameterModel.getValue().toString())) {
                            item.setSelected(true);
                        }
                    }
                    // Concatenating with an empty string makes the key a String.
                    item.setKey("" + tempFundingAccountTypePos[i]);
                    item.setDisplayLabel(tempFundingAccountType[i]);
                    possibleValues.add(item);
                }
                stateParameterModel.setValidPossibleValues(possibleValues);
                break;
            case MANAGE_PAYMENT_ACCOUNT_LINK:
                stateParameterModel.setParamType(StateParameterType.HYBRID_LINK.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.app_text_manage_payment_option_des));
                break;
            case DATE_OF_MAKE_PAYMENT:
                stateParameterModel.setParamType(StateParameterType.TEXT.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.app_text_payment_date));
                // One item carries the date both as its display label and as its minimum value.
                ValueItem item = new ValueItem();

                // An existing value is reformatted from one pattern into another. On a
                // ParseException the item keeps no label or minimum but is still added as the only
                // option. Without a value, the current date is used.
                if (stateParameterModel.getValue() != null) {
                    try {
                        String tempDate = stateParameterModel.getValue().toString();
                        String checkLimit = DateUtils.format(tempDate, StringDecoder.replace("", 371),
                                StringDecoder.replace("", 5));
                        item.setDisplayLabel(checkLimit);
                        item.setMinValue(checkLimit);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                } else {
                    Date date = new Date();
                    item.setDisplayLabel(DateUtils.toDate(date, StringDecoder.replace("", 65)));
                    item.setMinValue(DateUtils.toDate(new Date(), StringDecoder.replace("", 1443)));
                }
                possibleValues.add(item);
                stateParameterModel.setValidPossibleValues(possibleValues);
                break;
            // Possible values are set only when the one-time payment configuration and its amount
            // type list exist; otherwise the parameter keeps whatever values it arrived with.
            case OTPIONAL_AMOUNT:
                stateParameterModel.setParamType(StateParameterType.OPTION_LIST.getType());
                stateParameterModel.setDisplayLabel(getString(R.string.amount_group_one_time_payment));
                List<String> paymentAmountTypes = null;
                if (PaymentProfileModel.getInstance().getOneTimePaymentConfiguration() != null)
                    paymentAmountTypes = PaymentProfileModel.getInstance().getOneTimePaymentConfiguration().getPaymentAmountTypes();
                if (paymentAmountTypes != null) {
                    // The iteration follows PayoffConstants' fixed order, not the configuration's,
                    // so options always appear in that order. Types missing from the configuration
                    // are skipped.
                    for (String paymentType : PayoffConstants.getOneTimePaymentOrder()) {
                        item = new ValueItem();
                        item.setKey(paymentType);
                        item.setSymbol(getCurrencySymbol());
                        if (paymentAmountTypes.contains(paymentType))
                            possibleValues.add(populateOption(item));
                    }
                    stateParameterModel.setValidPossibleValues(possibleValues);
                }
                break;
            default:
                break;
        }
        return stateParameterModel;
    }

    /**
     * Returns null to drop an account only when fundingAccountSpecific is set and the account does
     * not support one-time payment. Otherwise it returns the item it was given. Both callers call
     * it twice per account, and both calls give the same result.
     */
    private ValueItem getFundingAccountItem(FundingAccountModel fundingAccount, ValueItem item) {
        try {
            if (fundingAccountSpecific && !fundingAccount.isOneTimePaymentSupported()) {
                return null;
            }
            if (item != null) {
                return item;
            }
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * Fills in the label, value and subtitle according to the option's key, and returns null for a
     * key that matches no branch. A balance string that is not numeric makes Double.parseDouble
     * throw, and nothing in this method catches it.
     */
    private ValueItem populateOption(ValueItem item) {
        String type = item.getKey();
        PaymentProfileModel model = PaymentProfileModel.getInstance();
        item.setKey(item.getKey());

        // Each option key is matched by its hash code and its encoded value
        if (type.hashCode() == 738732963
                && type.equals(StringDecoder.substring(225, ""))) {
            // Only the fixed amount option accepts typed input, so only it gets an input type.
            item.setUserInputAllowed(true);

            item.setDisplayLabel(getString(R.string.app_text_payoff_type_fixed_amount));
            item.setInputType(StringDecoder.substring(2709, ""));
        } else if (type.hashCode() == 965509590
                && type.equals(StringDecoder.substring(4, ""))) {
            item.setDisplayLabel(getString(R.string.app_text_payoff_type_current_balance));
            if (model.getPaymentBalances() != null && !TextUtils.isEmpty(model.getPaymentBalances().getCurrentBalance())) {
                double amount = Double.parseDouble(model.getPaymentBalances().getCurrentBalance());
                // A negative balance is shown with its absolute value inside the negative balance
                // string. Example: a current balance of "-25.5" gives -25.5, which is multiplied
                // by -1 and formatted as 25.5 inside neg_balance_amount.
                if (amount < 0.0)
                    item.setValue(getApplicationContext().getString(R.string.neg_balance_amount, OnDotAppUtils.getAmount(this, amount * -1.0, model.getCurrencySymbol())));
                else
                    item.setValue(OnDotAppUtils.getAmount(this, amount, model.getCurrencySymbol()));
            }
        } else if (type.hashCode() == -1132483069
                && type.equals(StringDecoder.substring(4, ""))) {
            item.setDisplayLabel(getString(R.string.app_text_payoff_type_min_due));
            if (model.getPaymentBalances() != null) {
                if (!TextUtils.isEmpty(model.getPaymentBalances().getMinDueAmount())) {
                    item.setValue(OnDotAppUtils.getAmount(this, Double.parseDouble(model.getPaymentBalances().getMinDueAmount()), model.getCurrencySymbol()));
                }
                if (!TextUtils.isEmpty(model.getPaymentBalances().getMinDueDate())) {
                    // The due date is stored as a string of epoch milliseconds, parsed to a long
                    // and formatted after the "due by" prefix.
                    item.setSubTitle(getString(R.string.app_text_due_by_prefix) + " " + OndotDateUtils.getDateStringByTimeZone(Long.parseLong(model.getPaymentBalances().getMinDueDate()), StringDecoder.substring(1023, ""), ""));
                    try {
                        // Both calendars are cut to the day. If lastDayDate falls after the due
                        // date and on a different day, the due-by subtitle is replaced by the
                        // missed label. A RuntimeException here keeps the due-by subtitle.
                        Calendar minDueDate = OndotDateUtils.setDateWithoutTime(Calendar.getInstance(), Long.parseLong(model.getPaymentBalances().getMinDueDate()));
                        Calendar lastDayDate = OndotDateUtils.setDateWithoutTime(Calendar.getInstance(), 0L);
                        if (lastDayDate.compareTo(minDueDate) > 0 && !OndotDateUtils.isSameDay(lastDayDate, minDueDate)) {
                            item.setSubTitle(getString(R.string.app_text_payment_missed_label));
                        }
                    } catch (RuntimeException e) {
                    }
                }
            }
        } else if (type.hashCode() == -1949819956
                && type.equals(StringDecoder.substring(-12, ""))) {
            item.setDisplayLabel(getString(R.string.app_text_payoff_type_statement_balance));
            if (model.getPaymentBalances() != null) {
                if (!TextUtils.isEmpty(model.getPaymentBalances().getStatementBalance())) {
                    double amount = Double.parseDouble(model.getPaymentBalances().getStatementBalance());
                    if (amount < 0.0)
                        item.setValue(getApplicationContext().getString(R.string.neg_balance_amount, OnDotAppUtils.getAmount(this, amount * -1.0, model.getCurrencySymbol())));
                    else
                        item.setValue(OnDotAppUtils.getAmount(this, amount, model.getCurrencySymbol()));

                }
                if (!TextUtils.isEmpty(model.getPaymentBalances().getLastStatementDate())) {
                    // The last statement date, also epoch milliseconds, becomes an "as of"
                    // subtitle under the statement balance.
                    item.setSubTitle(getString(R.string.app_text_asof_prefix) + " " + OndotDateUtils.getDateStringByTimeZone(Long.parseLong(model.getPaymentBalances().getLastStatementDate()), StringDecoder.substring(50, ""), ""));
                }
            }
        } else {
            return null;
        }
        return item;
    }

    /**
     * Rebuilds the spinner options from a fresh account list, using the same filter as
     * prepareParameter. The parameter model is read back from the spinner view's tag, its possible
     * values are replaced, and setValue redraws the spinner with them.
     */
    private void setSpinnerOptions(ArrayList<FundingAccountModel> list) {
        CustomSpinnerView spinner = (CustomSpinnerView) fundingAccountSpinnerView;
        ArrayList<ValueItem> fundingAccounts = new ArrayList<>();
        for (FundingAccountModel fundingAccount : list) {
            ValueItem item = new ValueItem();
            item.setKey(fundingAccount.getFundingAccountId());
            item.setDisplayLabel(fundingAccount.getAccountNickName());
            if (getFundingAccountItem(fundingAccount, item) != null) {
                fundingAccounts.add(getFundingAccountItem(fundingAccount, item));
            }
        }
        StateParameterModel spinnerObject = (StateParameterModel) spinner.getSpinnerView().getTag();
        spinnerObject.setValidPossibleValues(fundingAccounts);
        spinner.setValue(spinnerObject);
    }

    @Override
    public void onData(Map<String, Object> parameters) {
        super.onData(parameters);
        Map<String, Object> responseData;
        if (parameters.get(StringDecoder.substring(3, "")) instanceof Map) {
            responseData = (Map<String, Object>) parameters.get(StringDecoder.substring(3, ""));
        } else {
            responseData = null;
        }
        String serviceTag = "";
        if (parameters.containsKey(StringDecoder.substring(6, ""))
                && parameters.get(StringDecoder.substring(1225, "")) != null) {
            serviceTag = parameters.get(StringDecoder.substring(4, "")).toString();
        }
        if (serviceTag.equalsIgnoreCase(StringDecoder.substring(65, ""))) {
            callRequiredApisOnAppResumeFromBackground(false);
        } else if (serviceTag.equalsIgnoreCase(StringDecoder.substring(1363, ""))
                || serviceTag.equalsIgnoreCase(StringDecoder.substring(130, ""))) {
            // Nothing to do for these tags
        } else {
            // -1 stands for a missing response or a missing code, so neither can pass the zero
            // check. A code that is not numeric makes Integer.parseInt throw.
            int errorCode = -1;
            if (responseData != null) {
                if (responseData.containsKey(StringDecoder.substring(575, ""))) {
                    errorCode = Integer.parseInt(responseData.get(StringDecoder.substring(15, "")).toString());
                }
            }
            if (errorCode == 0) {
                if (serviceTag.equalsIgnoreCase(StringDecoder.substring(-23, ""))) {
                    loadFundingAccounts(parameters);
                }
            }
        }
    }

    /**
     * The response is a list of maps. Each map with a non-null entry contributes its nested list
     * of account maps, and each account map is converted by processFundingAccounts. The combined
     * list replaces the singleton's list, so later form builds see it too, and then refreshes the
     * spinner.
     */
    private void loadFundingAccounts(Map<String, Object> parameters) {
        ArrayList<FundingAccountModel> fundingAccountList = new ArrayList<>();
        ArrayList<HashMap<String, Object>> fundingAccountsObject = (ArrayList<HashMap<String, Object>>) parameters.get(StringDecoder.replace("", 5));
        FundingAccountModel fundingAccountModel = FundingAccountModel.getInstance();
        for (HashMap<String, Object> tempFundingAccount : fundingAccountsObject) {
            if (tempFundingAccount.get(StringDecoder.replace("", 3355)) != null) {
                List<Map<String, Object>> tempFundingAccounts = (List<Map<String, Object>>) tempFundingAccount.get(StringDecoder.replace("", 7));
                for (Map<String, Object> singleFundingAccount : tempFundingAccounts) {
                    fundingAccountList.add(fundingAccountModel.processFundingAccounts(singleFundingAccount));
                }
            }
        }
        fundingAccountModel.setFundingAccountList(fundingAccountList);
        setSpinnerOptions(fundingAccountList);
    }

    /**
     * This screen requests nothing itself; data comes only through onData.
     */
    @Override
    public void requestData() {
    }

    @Override
    public void onClick(final View v) {
        // Submit is matched by reference to the saved button, and cancel by view id.
        if (v == submitButton) {
            submitForm4();
        } else if (v.getId() == R.id.buttonCancel) {
            cancelFlow4();
        }
    }

    @Override
    public void onItemClicked(Object itemClicked, Object dataObject) {
    }

    @Override
    public void navigateToOtherView(Object destinationClass) {

    }

    @Override
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(-47, ""));
        if (inflater != null) {
            View mView = inflater.inflate(R.layout.layout_one_time_payment_initial, null);
            setMainContent(mView);
            setTitleBar(true, false, true, getString(R.string.app_text_one_time_payment_only));
            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mIconRight.setOnClickListener(null);
        }
    }

    /**
     * Method to process given form and validates it. if valid then update the given
     * state model which can be sent to backed for the further processing
     */
    private void submitForm4() {
        // Fields are validated before validity is read, so areFieldsValid reflects the current
        // input. Only a valid form hides the keyboard, copies the values into stateModel and
        // continues the workflow. An invalid form does nothing more here.
        if (form != null) {
            form.validateFields();
            if (form.areFieldsValid()) {
                hideKeyBoard();
                FormToStateModelConverter.assignValuesToStateModel(form, stateModel);
                paymentPayoffController.continueWorkFlow(stateModel);
            }
        }
    }

    /**
     * Method to Initialise the views
     */
    private void initViews() {
        // The profile flag is read here, before buildForm filters accounts with it.
        PaymentProfileModel model = PaymentProfileModel.getInstance();
        fundingAccountSpecific = model.isFundingAccountSpecificToPaymentType();
        paymentAccountLayout = (LinearLayout) findViewById(R.id.layout_payment_account);
        fundingAccountTypeLayout = (LinearLayout) findViewById(R.id.layout_funding_account_type_id);
        manageAccountsLayout = (LinearLayout) findViewById(R.id.layout_manage_payment_accounts);
        paymentDateLayout = (LinearLayout) findViewById(R.id.layout_payment_date);
        paymentOptionsLayout = (LinearLayout) findViewById(R.id.payment_payoff_options);
        paymentNotesLayout = (LinearLayout) findViewById(R.id.payment_notes);
        infoLabelLayout = (LinearLayout) findViewById(R.id.layout_info_label);
        hybridLayout = (LinearLayout) findViewById(R.id.layout_hybrid_layout);

        // addViewToLayout makes this heading visible when a funding account spinner or the manage
        // accounts link is placed.
        paymentAccountHeading=(TextView) findViewById(R.id.layout_payment_account_heading);

        initButtons();
    }

    /**
     * Method to initialize buttons for Review Payment
     */
    private void initButtons() {
        // Both buttons route to this activity's onClick, which tells them apart.
        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setAllCaps(false);
        submitButton.setText(R.string.app_text_review_button_name);
        submitButton.setOnClickListener(this);
        Button mCancelButton = (Button) findViewById(R.id.buttonCancel);
        mCancelButton.setText(R.string.app_global_cancel_text);
        mCancelButton.setAllCaps(false);
        mCancelButton.setOnClickListener(this);
        handleCardSummery();
    }

    private void cancelFlow4() {
        // Cancelling hands off entirely to the base flow's cancel handling.
        onFlowCanceled();
    }

    @Override
    public void showBlockingLoadingDialog() {
        try {
            // A RuntimeException while showing the dialog is ignored, so the screen carries on
            // without it.
            showLoadingDialog(this);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * Returns the inherited currencySymbol field; prepareParameter puts it on every payment amount
     * option.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            // Clears the form's fields each time the screen stops. A RuntimeException here, or
            // from super.onStop, is swallowed.
            WorkFlowUiBuildEngine.clearFormFields(form);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // Focus returns to the title bar on every resume, not only on first display.
            super.requestTitleBarFocus(1500L);
        } catch (RuntimeException ex) {
        }
    }

    /**
     * A parameter with an unknown key, or a null view, is not placed anywhere, though buildForm
     * still adds the view to the form.
     */
    private void addViewToLayout(BaseDynamicView dynamicView, StateParameterModel parameter) {
        StateParameterName type = StateParameterName.get(parameter.getStateParamKey());
        if (type == null) {
            return;
        }
        if (dynamicView != null) {
            switch (type) {
                case ALL_FUNDING_ACC_TYPE_META_DATA:
                case FUNDING_ACCOUNT_ID:
                    // Both funding account keys share one section, and whichever is placed last
                    // becomes the spinner that setSpinnerOptions updates.
                    fundingAccountSpinnerView = dynamicView.getView();
                    paymentAccountLayout.addView(dynamicView.getView());
                    paymentAccountHeading.setVisibility(View.VISIBLE);
                    break;
                case FUNDING_ACCOUNT_TYPE_ID:
                    fundingAccountTypeLayout.addView(dynamicView.getView());
                    break;
                case MANAGE_PAYMENT_ACCOUNT_LINK:
                    manageAccountsLayout.addView(dynamicView.getView());
                    if (dynamicView.getView() instanceof NavigationRowField) {
                        ((NavigationRowField) dynamicView.getView()).setItemClickListener(new NavigationViewActionHandler(this, stateModel));
                    }
                    paymentAccountHeading.setVisibility(View.VISIBLE);
                    break;
                case DATE_OF_MAKE_PAYMENT:
                    paymentDateLayout.addView(dynamicView.getView());
                    break;
                case OTPIONAL_AMOUNT:
                    paymentOptionsLayout.addView(dynamicView.getView());
                    break;
                case HYBRID_PAYMENT_CONTACT_US:
                    hybridLayout.addView(dynamicView.getView());
                    break;
                case PAYMENT_SCHEDULE_INFO_LABEL:
                    infoLabelLayout.addView(dynamicView.getView());
                    break;
                case PAYMENT_MEMO:
                    paymentNotesLayout.addView(dynamicView.getView());
                    break;
                default:
                    break;
            }
        }
    }
}
