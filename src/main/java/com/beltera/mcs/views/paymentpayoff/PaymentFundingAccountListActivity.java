/*
 * Shows a card's funding accounts in a list, optionally split into a one-time-payment tab and an
 * autopay tab, and starts workflows to add an account or continue with the first listed account.
 * buildUserInterface reads the card reference and any initial account list from the launching
 * intent, builds the list and tabs, then fills the adapter through updateOneTimeAccounts or
 * updateAutoPayAccounts. requestData asks a PaymentPayoffController for the accounts, and
 * handleFundingAccountsResponse parses the reply into fundingAccounts before filtering again. Both
 * update methods share fundingAccounts, filterByPaymentType, selectedFundingAccountId and the done
 * button's tag, and read limits and navigation state from the PaymentProfileModel singleton, so
 * buildUserInterface must run before either of them.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.adapters.FundingAccountsAdapter;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance is handed to the adapter, the controller and the workflow interactor as their
 * listener, so row clicks, view clicks, API replies and workflow updates all arrive here.
 */
public class PaymentFundingAccountListActivity extends BaseActivity implements View.OnClickListener, WorkFlowUpdateListener, RowClickListener {

    /**
     * Comes from an intent extra first, and from the workflow state model only when that extra is
     * empty; it is sent with every account request and workflow launch.
     */
    private String cardReferenceId;

    /**
     * Raw list filled either from a serializable intent extra or from parsed responses; the update
     * methods cast each element to FundingAccountModel, and a null list makes them return without
     * touching the adapter.
     */
    private List fundingAccounts = new ArrayList();
    private FundingAccountsAdapter fundingAccountsAdapter;
    private LinearLayout addAccountLayout;
    /**
     * Holds at most one max-accounts label, because each addition first checks that it has no
     * children.
     */
    private LinearLayout infoPlaceholder;

    private Button doneButton;
    /**
     * Set to the id of the first account in whichever filtered list was shown last, and passed to
     * the result workflow when the done button is pressed.
     */
    private String selectedFundingAccountId;

    /**
     * True only when the singleton says accounts are payment-type specific and tabs are supported;
     * it decides both whether tabs are built and whether the update methods filter at all.
     */
    private boolean filterByPaymentType;
    private TabLayout tabLayout;
    /**
     * First child of the TabLayout, whose children are the tab views at index 0 (one-time) and 1
     * (autopay); it is assigned only when tabs are built and stays null otherwise.
     */
    private ViewGroup tabContainer;
    /**
     * Read once from isNavigateToPaymentPay; a match against either of two values locks the screen
     * to one tab.
     */
    private String navigationTarget;

    /**
     * Read once at build time; the tab listener writes later choices to the singleton, not here,
     * so the response handler still sees the value from when the screen was built.
     */
    private String currentSelectedTab;

    /**
     * Used only as a fallback source for the card reference.
     */
    protected StateModel stateModel;

    private String getCardReferenceId() {
        return cardReferenceId;
    }

    @Override
    public void requestData() {
        getFundingAccounts();
    }

    private String getSelectedFundingAccountId() {
        return selectedFundingAccountId;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        // The layout is inflated with no parent and then attached by setMainContent, which must
        // happen before any findViewById below.
        View mainView = ((LayoutInflater) this.getSystemService(StringDecoder.substring(56, "")))
                .inflate(R.layout.layout_funding_accounts_list, null);
        this.setMainContent(mainView);

        setTitleBar(true, true, false
                , getString(R.string.app_text_bank_account_title));

        cardReferenceId = getIntent().getStringExtra(StringDecoder.substring(26, ""));

        // The extra may be absent, leaving fundingAccounts null so nothing is listed until a
        // response fills it.
        fundingAccounts = (ArrayList) getIntent().getSerializableExtra(StringDecoder.substring(4, ""));

        stateModel = WorkFlowIntent.getStateFromIntent(getIntent());

        if (TextUtils.isEmpty(cardReferenceId) && stateModel != null) {
            cardReferenceId = stateModel.getCardReferenceId();
        }

        RecyclerView fundingAccountRecyclerView = findViewById(R.id.funding_account_list);
        fundingAccountsAdapter = new FundingAccountsAdapter(this, this);
        fundingAccountRecyclerView.setLayoutManager(
                new LinearLayoutManager(getApplicationContext()));
        fundingAccountRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; the update methods called later in this method give it its
        // first data.
        fundingAccountsAdapter.setAccountData(null);
        fundingAccountRecyclerView.setAdapter(fundingAccountsAdapter);

        addAccountLayout = findViewById(R.id.add_account_layout);
        infoPlaceholder = findViewById(R.id.info_placeholder);

        TextView textView = findViewById(R.id.title);
        textView.setText(R.string.app_text_add_funding_account_option);
        addAccountLayout.setOnClickListener(this);

        doneButton = findViewById(R.id.button_done);
        doneButton.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabs);
        // Hidden by default and shown only when filtering by payment type.
        tabLayout.setVisibility(View.GONE);

        currentSelectedTab = PaymentProfileModel.getInstance().getCurrentSelectedTab();
        navigationTarget = PaymentProfileModel.getInstance().isNavigateToPaymentPay();
        filterByPaymentType = PaymentProfileModel.getInstance().isFundingAccountSpecificToPaymentType() && PaymentProfileModel.getInstance().isAccountTypeTabSupported();
        // Tabs are added in a fixed order, one-time at index 0 and autopay at index 1, and every
        // index used below and in the listener relies on that order.
        if (filterByPaymentType) {
            tabLayout.setVisibility(View.VISIBLE);
            TabLayout.Tab tab = tabLayout.newTab().setText(getString(R.string.app_text_one_time_payment_option));
            tabLayout.addTab(tab);
            tab = tabLayout.newTab()
                    .setText(getString(R.string.app_text_autopay_option));
            tabLayout.addTab(tab);
            tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));

            this.tabContainer = (ViewGroup) tabLayout.getChildAt(0);

            TabLayout.Tab tabToSelect;
            ViewGroup tabListContainer;
            // Selection priority: a matching navigation target picks its tab and disables the
            // other tab's view, then the saved tab value can pick one-time, and anything else
            // falls to autopay; for example an empty target and a non-matching saved tab select
            // index 1 and list autopay accounts.
            if (!TextUtils.isEmpty(navigationTarget)
                    && navigationTarget.equalsIgnoreCase(StringDecoder.substring(333, ""))) {
                tabToSelect = tabLayout.getTabAt(1);
                tabListContainer = (ViewGroup) tabContainer.getChildAt(1);
                tabContainer.getChildAt(0).setEnabled(false);
                updateAutoPayAccounts();
            } else if (!TextUtils.isEmpty(navigationTarget)
                    && navigationTarget.equalsIgnoreCase(StringDecoder.substring(-17, ""))) {
                tabToSelect = tabLayout.getTabAt(0);
                tabListContainer = (ViewGroup) tabContainer.getChildAt(0);
                tabContainer.getChildAt(1).setEnabled(false);
                updateOneTimeAccounts();
            } else if (!TextUtils.isEmpty(currentSelectedTab)
                    && currentSelectedTab.equalsIgnoreCase(StringDecoder.substring(54, ""))) {
                tabToSelect = tabLayout.getTabAt(0);
                tabListContainer = (ViewGroup) tabContainer.getChildAt(0);
                updateOneTimeAccounts();
            } else {
                tabToSelect = tabLayout.getTabAt(1);
                tabListContainer = (ViewGroup) tabContainer.getChildAt(1);
                updateAutoPayAccounts();
            }

            // The tab is selected before the listener is attached, so this first selection never
            // reaches onTabSelected; that is why the bold styling is applied by hand further down.
            tabToSelect.select();
            View childView;
            StringBuilder actionText;
            // Each tab gets a spoken description made of a prefix, the tab label, a separator and
            // "page N of 2", with N fixed at 1 for one-time and 2 for autopay.
            childView = tabContainer.getChildAt(0);
            actionText = new StringBuilder();
            actionText.append(StringDecoder.substring(25, ""));
            actionText.append(getString(R.string.app_text_one_time_payment_option));
            actionText.append(StringDecoder.substring(42, ""));
            actionText.append(1);//first page always
            actionText.append(getString(R.string.of_for_page_indicator));
            actionText.append(2);//total two pages
            childView.setContentDescription(actionText.toString());

            childView = tabContainer.getChildAt(1);
            actionText = new StringBuilder();
            actionText.append(StringDecoder.substring(4, ""));
            actionText.append(getString(R.string.app_text_autopay_option));
            actionText.append(StringDecoder.substring(111, ""));
            actionText.append(2);//second page
            actionText.append(getString(R.string.of_for_page_indicator));
            actionText.append(2);//total two pages
            childView.setContentDescription(actionText.toString());

            // Bolds every TextView inside the selected tab's view, which is what onTabSelected
            // would have done.
            int childCount = tabListContainer.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View tabListChild = tabListContainer.getChildAt(j);
                if (tabListChild instanceof TextView) {
                    ((TextView) tabListChild).setTypeface(null, Typeface.BOLD);
                }
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Reaches the tab views through the static accessor, bolds the selected tab's
                    // text, lists the matching accounts and records the chosen tab in
                    // PaymentProfileModel.
                    ViewGroup tabListContainer = (ViewGroup) getTabContainer(PaymentFundingAccountListActivity.this).getChildAt(tab.getPosition());
                    int childCount = tabListContainer.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View tabListChild = tabListContainer.getChildAt(j);
                        if (tabListChild instanceof TextView) {
                            ((TextView) tabListChild).setTypeface(null, Typeface.BOLD);
                        }
                    }

                    // With only two tabs, positions 0 and 1 are the only ones that can arrive
                    // here.
                    if (tab.getPosition() == 0) {
                        refreshOneTimeAccounts(PaymentFundingAccountListActivity.this);
                        PaymentProfileModel.getInstance().setCurrentSelectedTab(StringDecoder.replace("", 4));
                    } else if (tab.getPosition() == 1) {
                        refreshAutoPayAccounts(PaymentFundingAccountListActivity.this);
                        PaymentProfileModel.getInstance().setCurrentSelectedTab(StringDecoder.replace("", 67));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Child 0 of the TabLayout is the same container held in tabContainer; the
                    // unselected tab's text goes back to normal weight.
                    ViewGroup tabListContainer = (ViewGroup) getTabLayout(PaymentFundingAccountListActivity.this).getChildAt(0);
                    tabListContainer = (ViewGroup) tabListContainer.getChildAt(tab.getPosition());

                    int childCount = tabListContainer.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View tabListChild = tabListContainer.getChildAt(j);
                        if (tabListChild instanceof TextView) {
                            ((TextView) tabListChild).setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } else {
            // Without tabs the filter flag is false, so updateOneTimeAccounts lists every account.
            updateOneTimeAccounts();
        }
    }

    /**
     * Builds an info-label view through the workflow UI engine, formatting the one-time
     * configuration's maximum account count into the string resource.
     */
    private View buildMaxAccountsLabel() {
        WorkFlowUiBuildEngine workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        StateParameterModel model = new StateParameterModel();
        model.setParamType(StateParameterType.INFO_LABEL.getType());
        model.setValue(String.format(getString(R.string.app_text_max_allowed_account), "" + PaymentProfileModel.getInstance().getOneTimePaymentConfiguration().getMaximumNumberOfAccountsAllowed()));
        return workFlowUiBuildEngine.getView(model).getView();
    }

    /**
     * Creates the controller on first use only, then sends the card reference as the single
     * request parameter.
     */
    public void getFundingAccounts() {

        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }

        // Request parameters
        Map<String, Object> params = new HashMap<String, Object>();

        params.put(StringDecoder.replace("", 95), getCardReferenceId());

        // Call API
        controller.requestData(StringDecoder.replace("", 5), params);
    }

    /**
     * The done button's tag holds the navigation value set by an update method; each of two
     * matching values launches its own result workflow, and any other tag does nothing. The only
     * other view registered here is the add-account row, which launches the details workflow with
     * no account.
     */
    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            if (doneButton.getTag() != null
                    && doneButton.getTag().toString().equalsIgnoreCase(StringDecoder.substring(177, ""))) {
                launchWorkFlow(StringDecoder.substring(1947, ""), PaymentPayoffResultActivity.class, getSelectedFundingAccountId());
                return;
            }

            if (doneButton.getTag() != null
                    && doneButton.getTag().toString().equalsIgnoreCase(StringDecoder.substring(4, ""))) {
                launchWorkFlow(StringDecoder.substring(-54, ""), PaymentPayoffResultActivity.class, getSelectedFundingAccountId());
            }
        } else {
            launchWorkFlow(StringDecoder.substring(76, ""), PaymentFundingAccountDetailsActivity.class, null);
        }
    }

    /**
     * Tears down any running workflow first so the new config takes effect, builds a config from
     * the deployment tokens and this card, starts it with getNextState(null), and shows a loading
     * dialog that progressedToNextState later dismisses.
     */
    private void launchWorkFlow(String operationId, Class<?> className, String selectedFundingAccountId) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        // Only one operation id asks the workflow to return to this page afterwards.
        boolean shouldBringBack = operationId.equalsIgnoreCase(StringDecoder.replace("", 629));

        HashMap<String, Object> queryMap = new HashMap<>();
        WorkFlowConfig config = WorkFlowConfig.builder(this)
                .moduleId(StringDecoder.replace("", 73))
                .opId(operationId)
                .groupId(getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration()
                        .getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration()
                        .getFiToken())
                .resultPage(className)
                .cardReferenceId(getCardReferenceId())
                .additionalParam(queryMap)
                .reportCardStolen(false)
                .bringBackToPage(shouldBringBack)
                .build();

        WorkFlowInteractor interactor = WorkFlowInteractor.init(getApplication(), this, config
                , new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance())
                , new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance())
                , this);
        interactor.getNextState(null);

        showLoadingDialog(this);
    }

    /**
     * Each field is set only when its map entry is non-null, so absent entries keep the model's
     * defaults; the two flags go through Boolean.parseBoolean, so any text but "true" in any case,
     * such as "yes", gives false.
     */
    private FundingAccountModel parseFundingAccount(Object jsonObjectObject) {
        HashMap<String, Object> accountListObjectMap = (HashMap<String, Object>) jsonObjectObject;
        FundingAccountModel accountModel = new FundingAccountModel();
        if (accountListObjectMap.get(StringDecoder.substring(1927, "")) != null)
            accountModel.setFundingAccountId(accountListObjectMap.get(StringDecoder.substring(495, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(5, "")) != null)
            accountModel.setAccountNickName(accountListObjectMap.get(StringDecoder.substring(3465, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(97, "")) != null)
            accountModel.setAcctLast4(accountListObjectMap.get(StringDecoder.substring(3, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(5, "")) != null)
            accountModel.setAccountFIName(accountListObjectMap.get(StringDecoder.substring(67, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(95, "")) != null)
            accountModel.setFundingAccountType(accountListObjectMap.get(StringDecoder.substring(3, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(989, "")) != null)
            accountModel.setBalancePayOffType(accountListObjectMap.get(StringDecoder.substring(59, "")).toString());
        if (accountListObjectMap.get(StringDecoder.substring(6, "")) != null)
            accountModel.setOneTimePaymentSupported(Boolean.parseBoolean(accountListObjectMap.get(StringDecoder.substring(3, "")).toString()));
        if (accountListObjectMap.get(StringDecoder.substring(2907, "")) != null)
            accountModel.setAutoPaySupported(Boolean.parseBoolean(accountListObjectMap.get(StringDecoder.substring(6, "")).toString()));

        if (accountListObjectMap.get(StringDecoder.substring(96, "")) != null)
            accountModel.setPlatformIdentifier(accountListObjectMap.get(StringDecoder.substring(6, "")).toString());

        return accountModel;
    }

    /**
     * Static entry point the tab listener calls to refill the list with autopay accounts.
     */
    public static void refreshAutoPayAccounts(PaymentFundingAccountListActivity activity) {
        activity.updateAutoPayAccounts();
    }

    /**
     * With filtering on, only autopay-capable accounts are kept; for example flags true, false,
     * true give two rows, while with filtering off all three are shown.
     */
    private void updateAutoPayAccounts() {

        if (fundingAccounts == null)
            return;

        List<FundingAccountModel> autoPayAccounts = new ArrayList<FundingAccountModel>();
        for (Object oneTimeAccount : fundingAccounts) {
            FundingAccountModel accountModel = (FundingAccountModel) oneTimeAccount;
            if ((filterByPaymentType && accountModel.isAutoPaySupported()) || !filterByPaymentType)
                autoPayAccounts.add(accountModel);
        }

        fundingAccountsAdapter.setAccountData(autoPayAccounts);
        fundingAccountsAdapter.notifyDataSetChanged();

        // The done button is shown and the first row preselected only when a navigation value
        // exists and the list is non-empty; otherwise the button's visibility, tag and selection
        // keep whatever they were before.
        if (PaymentProfileModel.getInstance().isNavigateToPaymentPay() != null && !autoPayAccounts.isEmpty()) {
            doneButton.setVisibility(View.VISIBLE);
            selectedFundingAccountId = autoPayAccounts.get(0).getFundingAccountId();
            doneButton.setTag(PaymentProfileModel.getInstance().isNavigateToPaymentPay());
        }

        // -1 means no limit; the autopay maximum applies when tabs are supported and an autopay
        // configuration exists, otherwise the one-time maximum if that configuration exists.
        int allowedAccountsCount = -1;
        if (PaymentProfileModel.getInstance().isAccountTypeTabSupported()
                && PaymentProfileModel.getInstance().getAutoPayConfiguration() != null)
            allowedAccountsCount = PaymentProfileModel.getInstance().getAutoPayConfiguration()
                    .getMaximumNumberOfAccountsAllowed();
        else if (PaymentProfileModel.getInstance().getOneTimePaymentConfiguration() != null)
            allowedAccountsCount = PaymentProfileModel.getInstance().getOneTimePaymentConfiguration()
                    .getMaximumNumberOfAccountsAllowed();

        addAccountLayout.setVisibility(View.VISIBLE);

        // A limit of 2 with 2 listed accounts hides the add row and shows the label once; a limit
        // of 0 hides the add row even for an empty list.
        if (allowedAccountsCount >= 0 && allowedAccountsCount <= autoPayAccounts.size()) {
            addAccountLayout.setVisibility(View.GONE);
            if (infoPlaceholder.getChildCount() <= 0)
                infoPlaceholder.addView(buildMaxAccountsLabel());
        }
    }

    /**
     * Static entry point the tab listener calls to refill the list with one-time accounts.
     */
    public static void refreshOneTimeAccounts(PaymentFundingAccountListActivity activity) {
        activity.updateOneTimeAccounts();
    }

    /**
     * Same flow as updateAutoPayAccounts, but filtering keeps accounts that support one-time
     * payment and the limit comes only from the one-time configuration.
     */
    private void updateOneTimeAccounts() {

        if (fundingAccounts == null)
            return;

        List<FundingAccountModel> oneTimeAccounts = new ArrayList<FundingAccountModel>();
        for (Object oneTimeAccount : fundingAccounts) {
            FundingAccountModel accountModel = (FundingAccountModel) oneTimeAccount;
            if ((filterByPaymentType && accountModel.isOneTimePaymentSupported()) || !filterByPaymentType)
                oneTimeAccounts.add(accountModel);
        }

        fundingAccountsAdapter.setAccountData(oneTimeAccounts);
        fundingAccountsAdapter.notifyDataSetChanged();

        if (PaymentProfileModel.getInstance().isNavigateToPaymentPay() != null && !oneTimeAccounts.isEmpty()) {
            doneButton.setVisibility(View.VISIBLE);
            selectedFundingAccountId = oneTimeAccounts.get(0).getFundingAccountId();
            doneButton.setTag(PaymentProfileModel.getInstance().isNavigateToPaymentPay());
        }

        addAccountLayout.setVisibility(View.VISIBLE);
        int allowedAccountsCount = -1;
        if (PaymentProfileModel.getInstance().getOneTimePaymentConfiguration() != null)
            allowedAccountsCount = PaymentProfileModel.getInstance().getOneTimePaymentConfiguration()
                    .getMaximumNumberOfAccountsAllowed();
        // The add row was just made visible, so it is hidden again only when the limit is set and
        // reached, for example a limit of 3 with 3 or more accounts.
        if (allowedAccountsCount >= 0 && allowedAccountsCount <= oneTimeAccounts.size()) {
            addAccountLayout.setVisibility(View.GONE);
            if (infoPlaceholder.getChildCount() <= 0)
                infoPlaceholder.addView(buildMaxAccountsLabel());
        }
    }

    /**
     * Static accessor used by the anonymous tab listener.
     */
    public static TabLayout getTabLayout(PaymentFundingAccountListActivity paymentFundingAccountListActivity) {
        return paymentFundingAccountListActivity.tabLayout;
    }

    /**
     * Opens the details screen directly, without a workflow, passing the card reference and the
     * clicked row's second argument as a serializable extra.
     */
    @Override
    public void onItemClicked(Object o, Object o1) {
        Intent intent = new Intent(this, PaymentFundingAccountDetailsActivity.class);
        intent.putExtra(StringDecoder.replace("", 1071), getCardReferenceId());
        intent.putExtra(StringDecoder.replace("", 122), (Serializable) o1);
        startActivity(intent);
    }

    /**
     * Static accessor used by the anonymous tab listener; null when tabs were not built.
     */
    public static ViewGroup getTabContainer(PaymentFundingAccountListActivity paymentFundingAccountListActivity) {
        return paymentFundingAccountListActivity.tabContainer;
    }

    /**
     * The loading dialog and progress bar are cleared first so they disappear even when the reply
     * is null or an early return is taken.
     */
    private void handleFundingAccountsResponse(Map jsonMap) {

        dismissLoadingDialog();

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);

        if (jsonMap == null) {
            return;
        }

        Object metaObject = jsonMap.get(StringDecoder.substring(-111, ""));
        Map metaObjectMap = null;
        if (metaObject instanceof Map) {
            metaObjectMap = (Map) metaObject;
        }

        // Defaults to an empty string when the status entry is missing or null, so the comparisons
        // below cannot throw.
        String status = "";
        if (jsonMap.containsKey(StringDecoder.substring(234, "")) && jsonMap.get(StringDecoder.substring(3, "")) != null)
            status = jsonMap.get(StringDecoder.substring(6, "")).toString();

        // One status value triggers the resume-from-background API calls and stops all further
        // handling.
        if (status.equalsIgnoreCase(StringDecoder.substring(4, ""))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }


        // Two other status values end handling silently.
        if (status.equalsIgnoreCase(StringDecoder.substring(52, ""))
                || status.equalsIgnoreCase(StringDecoder.substring(99, ""))) {
            return;
        }

        // Stays -1 when the meta map or its code entry is missing, which sends the reply to the
        // error branch; a code that is not an integer makes parseInt throw.
        int faultCode = -1;
        if (metaObjectMap != null && metaObjectMap.containsKey(StringDecoder.substring(5, "")))
            faultCode = Integer.parseInt(metaObjectMap.get(StringDecoder.substring(1271, "")).toString());
        if (faultCode == 0) {
            if (status.equalsIgnoreCase(StringDecoder.substring(-89, ""))) {
                List<Map<String, Object>> fundingAccountList;//list of bank accounts card to parse
                ArrayList<HashMap<String, Object>> bankAccountsList = (ArrayList<HashMap<String, Object>>) jsonMap.get(StringDecoder.substring(84, ""));
                // Each list entry that has the inner key replaces fundingAccounts, because the
                // list is cleared first, so when several entries match only the last one's
                // accounts remain.
                for (HashMap<String, Object> bankAccountsMap : bankAccountsList) {
                    if (bankAccountsMap.get(StringDecoder.substring(216, "")) != null) {
                        fundingAccountList = (List) bankAccountsMap.get(StringDecoder.substring(3, ""));
                        if (fundingAccounts == null)
                            fundingAccounts = new ArrayList();
                        fundingAccounts.clear();
                        for (Object accountListObject : fundingAccountList) {
                            fundingAccounts.add(parseFundingAccount(accountListObject));
                        }
                    }
                }

                // Unlike buildUserInterface, only one navigation value and the saved tab value
                // choose the one-time list; every other case lists autopay accounts.
                if (!TextUtils.isEmpty(navigationTarget)
                        && navigationTarget.equalsIgnoreCase(StringDecoder.substring(567, ""))) {
                    updateOneTimeAccounts();
                } else if (!TextUtils.isEmpty(currentSelectedTab)
                        && currentSelectedTab.equalsIgnoreCase(StringDecoder.substring(84, ""))) {
                    updateOneTimeAccounts();
                } else {
                    updateAutoPayAccounts();
                }

                // Tells the singleton whether any account exists, counting every parsed account
                // rather than only the filtered ones.
                PaymentProfileModel.getInstance().isFundingAccountsExists(!fundingAccounts.isEmpty());
            } else if (!status.equalsIgnoreCase(StringDecoder.substring(16, ""))) {
                finish();
            }
        } else {
            // A non-zero code shows the message taken from the meta map as a toast, and nothing is
            // shown when that message is empty.
            String errorMessage = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, metaObjectMap);
            if (!TextUtils.isEmpty(errorMessage)) {
                showToast(errorMessage, false);
            }
        }
    }

    /**
     * Every response goes to handleFundingAccountsResponse.
     */
    @Override
    public void onResponse(Map<String, Object> jsonMap) {
        handleFundingAccountsResponse(jsonMap);
    }

    /**
     * Forwards to onResponse, so both callbacks share one handler.
     */
    @Override
    public void onData(Map<String, Object> response) {
        onResponse(response);
    }

    /**
     * The response details are ignored; this falls back to the parameterless onError.
     */
    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        onError();
    }

    /**
     * The status code and message are ignored; this falls back to the parameterless onError.
     */
    @Override
    public void onError(int statusCode, String errorMessage) {
        onError();
    }

    /**
     * The screen closes for any state name except one, and in every case the loading dialog from
     * launchWorkFlow is dismissed.
     */
    @Override
    public void progressedToNextState(String s) {
        if (!StringDecoder.replace("", 3).equalsIgnoreCase(s)) {
            finish();
        }

        dismissLoadingDialog();
    }

    /**
     * Waits one second on the main thread after resuming before moving accessibility focus to the
     * title bar.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        new Handler(Looper.getMainLooper()).postDelayed(this::focusTitleBar,
                1000L);
    }

    /**
     * Does nothing unless accessibility is on; otherwise it focuses the title and sends a
     * view-focused event so a screen reader announces it.
     */
    private void focusTitleBar() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
