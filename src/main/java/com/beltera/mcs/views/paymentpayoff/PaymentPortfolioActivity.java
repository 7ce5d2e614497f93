/*
 * Shows a payment card's balances, payment options, auto-pay summary and payment history, and
 * starts the one-time payment, auto-pay and funding-account flows. On creation, two cursor loaders
 * read cached portfolio and history JSON for the card, and buildUserInterface builds the section
 * layout and binds any balances already held by the shared PaymentProfileModel. Network data
 * arrives through the PaymentPayoffController callbacks: onResponse sends each response map to
 * handleResponseMap, which dispatches on its location screen to profile, history, funding-account
 * and auto-pay-detail handlers. Profile data is parsed into the PaymentProfileModel singleton and
 * then bound to the views through bindBalances and updatePaymentOptions. The controller field is
 * created lazily by whichever request method runs first.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.PaymentHistoryAdapter;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.database.PaymentHistoryProvider;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.AutoPayConfiguration;
import com.beltera.mcs.model.paymentpayoff.AutoPayDetailsModel;
import com.beltera.mcs.model.paymentpayoff.PaymentHistoryModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkUiHandler;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
/**
 * Implements the workflow listener so payment workflows report back here, and the click and row
 * listeners so the option rows and history rows route taps to onClick and onItemClicked.
 */
public class PaymentPortfolioActivity extends BaseActivity implements WorkFlowUpdateListener,
        View.OnClickListener, RowClickListener {

    public static final String INTENT_EXTRA_CARD_REF_ID = "";
    static final String paymentPortfolioProjection[];
    static final String paymentHistoryProjection[];
    public static final String INTENT_GROUP_ID = "";
    /**
     * Request code checked in onReceiveActivityResult; a returning result with this code triggers
     * callCardDetailsApi.
     */
    public static final int REQUEST_ADDITIONAL_ALERTS = 301;
    /**
     * Card reference read from the launching intent in buildUserInterface; used as the loader
     * selection value, in every request's params and in the extras passed to child screens.
     */
    private String cardRefId;
    private String groupId;
    /**
     * Raw currency symbol; read it through getCurrencySymbol, which falls back to the
     * default_currency resource when this is null or empty.
     */
    private String currencySymbol;
    private PaymentHistoryAdapter historyAdapter;
    private RecyclerView paymentHistoryList;
    private LinearLayout manageFundingLayout;
    private TextView noHistoryLabel;
    private LinearLayout oneTimePaymentLayout;
    private LinearLayout autoPayLayout;
    private TextView cardBalanceValue;
    private TextView cardBalanceTitle;
    private TextView payoffValue;
    private TextView attributeBalanceValue1;
    private TextView attributeBalanceValue2;
    private TextView attributeBalanceValue3;
    private TextView attributeBalanceValue4;
    private TextView payoffTitle;
    /**
     * Set by onClick to a key for the tapped payment option and cleared at the start of every tap;
     * openFundingAccounts hands it to PaymentProfileModel when no funding accounts exist yet.
     */
    private String pendingNavigation;
    /**
     * Line under the balances that shows the auto-pay amount and date; bindBalances shows it only
     * when both values are non-empty and otherwise hides it.
     */
    private InfoLabelField payoffInfo;
    private LinearLayout iconLayout1;
    private LinearLayout iconLayout2;
    private ImageView onetimeIcon;
    private ImageView autopayIcon;
    /**
     * Container holding the ordered sections; renderDynamicLinkGroups empties and refills it
     * whenever it has groups to lay out.
     */
    private ViewGroup dynamicSectionsContainer;
    /**
     * Groups delivered by the dynamic-link callback or read from cache; a null or empty list means
     * the default section order stays in place.
     */
    private List dynamicLinkGroups = null;

    /**
     * Prebuilt static section views, filled by PaymentPortfolioUiHelper.buildDefaultUiWithOrder
     * and keyed by the name of a PAYMENT_PAYOFF_STATIC_SECTIONS constant, so
     * renderDynamicLinkGroups can re-add a section by its group key.
     */
    private HashMap sectionViews = new HashMap();

    // Cursor projections for the portfolio and history loaders
    static {
        // Each projection holds a single column name from StringDecoder; onLoadFinished reads that
        // column back from the cursor.
        int key = StringDecoder.replace();
        paymentPortfolioProjection = new String[]{StringDecoder.replace(key * 4 % key == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, ""), 6)};
        key = StringDecoder.replace();
        paymentHistoryProjection = new String[]{StringDecoder.replace(key * 2 % key != 0
                ? StringDecoder.replace("", 123) : "", 483)};
    }

    /**
     * Accepts the groups only when the reported screen matches this page's key (ignoring case),
     * then redraws the sections; isForCache is not consulted here.
     */
    private void handleDynamicLinkResult(String locationScreen, List groups, boolean isForCache) {
        int key = StringDecoder.replace();
        if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 4 % key == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27, ""), 6))) {
            dynamicLinkGroups = groups;
            renderDynamicLinkGroups();
        }
    }

    /**
     * Layout manager for the history list; canScrollVertically returning false stops the
     * RecyclerView from taking vertical scroll gestures itself.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts loaders 0 and 1, which onCreateLoader maps to the cached portfolio and the cached
        // payment history for this card.
        initLoader(new int[]{0, 1});
    }

    @Override
    public void buildUserInterface() {

        // Inflates the balance view, resolves the card, group and currency from the intent, sets
        // up the title bar, builds the sections and binds cached balances. Order matters: the
        // container is bound before the helper fills it, and bindViews must run before
        // bindBalances because bindBalances writes into the views bindViews looks up.
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1947,
                        key * 3 % key != 0 ? StringDecoder.replace("", 39) : ""));
        View v = inflater.inflate(R.layout.layout_payment_payoff_balanceview, null);
        // Currency starts at the default resource; a non-null intent extra then replaces it, and
        // processCardSummary can replace it again, so the card summary's symbol wins when all
        // three are present.
        currencySymbol = getString(R.string.default_currency);
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardRefId = getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.
                StringDecoder.substring(107, key * 5 % key == 0 ? "" : StringDecoder.replace("", 63)));
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        setGroupId(getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.
                StringDecoder.substring(10, key * 5 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(64, ""))));

        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.
                StringDecoder.substring(741, key * 3 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            setCurrencySymbol(getIntent().getStringExtra(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(210, key * 2 % key == 0 ? "" : StringDecoder.replace("", 117))));
        }

        // Copies the resolved symbol into the shared model so other screens reading
        // PaymentProfileModel format amounts the same way.
        if (getCurrencySymbol() != null)
            PaymentProfileModel.getInstance().setCurrencySymbol(getCurrencySymbol());
        setMainContent(v);
        setTitleBar(true, true, true, getString(R.string.app_text_payment_payoff_title));
        // Moves focus to the title and announces it so a screen reader starts at the screen title;
        // onPostResume repeats this later.
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Removes any click handler on the right title-bar icon set up by the base class.
        mIconRight.setOnClickListener(null);

        // Sets screen-reader order to title, then left icon, then right icon.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);

        // Runs before bindDynamicSectionsContainer and bindViews; it only touches the card-number
        // and name views and the currency symbol.
        processCardSummary();
        bindDynamicSectionsContainer();
        PaymentPortfolioUiHelper.getInstance().buildDefaultUiWithOrder(this,
                dynamicSectionsContainer, sectionViews);
        bindViews();

        // Cached balances are bound with isNewWorkFlow false, so updatePaymentOptions never shows
        // the no-funding-accounts blocking message for them.
        if (PaymentProfileModel.getInstance().getPaymentBalances() != null) {
            bindBalances(PaymentProfileModel.getInstance(), false);
        }

        // Requested last so the default sections already exist; if link groups arrive,
        // renderDynamicLinkGroups rebuilds the container from them.
        loadDynamicLinks();
    }

    /**
     * Asks the base class for this page's dynamic-link groups for the card; results come back
     * through handleDynamicLinkResult.
     */
    private void loadDynamicLinks() {
        int key = StringDecoder.replace();
        final String pageKey = StringDecoder.replace(key * 3 % key == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, ""), 11);
        populateDynamicLinks(this, pageKey, cardRefId,
                (locationScreen, groups, isForCache) -> PaymentPortfolioActivity.this.handleDynamicLinkResult(
                        locationScreen, groups, isForCache));
    }

    /**
     * Rebuilds the section container in the order of the link groups. When nothing was delivered,
     * it reads the groups from cache. When the cache is also empty it returns and leaves the
     * default layout untouched.
     */
    private void renderDynamicLinkGroups() {
        if (dynamicLinkGroups == null || dynamicLinkGroups.isEmpty()) {
            int key = StringDecoder.replace();
            final String pageKey = StringDecoder.replace(key * 4 % key == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, ""), 131);
            key = StringDecoder.replace();
            dynamicLinkGroups = getDynamicLinksFromCache(pageKey,
                    StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 50), 14),
                    cardRefId);
        }

        if (dynamicLinkGroups == null || dynamicLinkGroups.isEmpty()) {
            return;
        }

        // Clearing first also detaches the prebuilt static section views, which is what lets them
        // be added back below; a view that still has a parent cannot be added again.
        dynamicSectionsContainer.removeAllViews();

        for (Object in : dynamicLinkGroups) {
            DynamicLinkPageGroup group = (DynamicLinkPageGroup) in;
            if (group == null) {
                continue;
            }
            if (group.isDynamic()) {
                DynamicLinkUiHandler.getInstance().addDynamicGroupViewToViewPosition(this,
                        group.getGroupOrder(), false, false, (LinearLayout) dynamicSectionsContainer, group,
                        dynamicLinkListener);
                // The dynamic handler appends its view, so the last child is taken to be the group
                // just added; its link icon is then resized to 25 by 25 with a 16 end margin, both
                // converted through ViewUtils.getValue.
                View lastView = dynamicSectionsContainer.getChildAt(dynamicSectionsContainer.getChildCount() - 1);
                if (lastView != null) {
                    View iconView = lastView.findViewById(R.id.icon_link);
                    if (iconView != null) {
                        int size = (int) ViewUtils.getValue(25f, getResources());
                        int margin = (int) ViewUtils.getValue(16f, getResources());
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                        params.height = size;
                        params.width = size;
                        params.setMargins(0, 0, margin, 0);
                        iconView.requestLayout();
                    }
                }
            } else {
                // Static groups map their key to a PAYMENT_PAYOFF_STATIC_SECTIONS constant, whose
                // name selects the prebuilt view from sectionViews; the view is re-added at this
                // group's place in the list.
                String label = PaymentPortfolioUiHelper.PAYMENT_PAYOFF_STATIC_SECTIONS.
                        fromKey(group.getGroupKey()).name();
                View view = (View) sectionViews.get(label);
                dynamicSectionsContainer.addView(view);
            }
        }
    }

    /**
     * Writes current balance, statement balance, minimum due amount and due date into the four
     * attribute fields, skipping any value that is null or empty. It then builds the auto-pay
     * summary line and finishes with updatePaymentOptions. isNewWorkFlow only passes through to
     * updatePaymentOptions.
     */
    private void bindBalances(PaymentProfileModel paymentProfileModel, boolean isNewWorkFlow) {
        if (paymentProfileModel.getPaymentBalances() != null) {
            if (paymentProfileModel.getPaymentBalances().getCurrentBalance() != null &&
                    !paymentProfileModel.getPaymentBalances().getCurrentBalance().isEmpty()) {
                // Negative balances are shown as their absolute value inside the
                // neg_balance_amount template. For example, "-25.50" becomes 25.5, is formatted
                // with the currency symbol, and is then wrapped by the template. Values that are
                // zero or above are formatted directly.
                if (Double.parseDouble(paymentProfileModel.getPaymentBalances().getCurrentBalance()) < 0.0) {
                    Double negAmount = (Double.parseDouble(paymentProfileModel.getPaymentBalances().
                            getCurrentBalance()) * -1);
                    attributeBalanceValue1.setText(getApplicationContext().getString(R.string.neg_balance_amount,
                            OnDotAppUtils.getAmount(this, negAmount, getCurrencySymbol())));
                } else {
                    attributeBalanceValue1.setText(OnDotAppUtils.getAmount(this,
                            Double.parseDouble(paymentProfileModel.getPaymentBalances().
                                    getCurrentBalance()), getCurrencySymbol()));
                }

            }
            if (paymentProfileModel.getPaymentBalances().getStatementBalance() != null &&
                    !paymentProfileModel.getPaymentBalances().getStatementBalance().isEmpty()) {
                if (Double.parseDouble(paymentProfileModel.getPaymentBalances().
                        getStatementBalance()) < 0.0) {
                    Double negAmount = (Double.parseDouble(paymentProfileModel.getPaymentBalances().
                            getStatementBalance()) * -1);
                    attributeBalanceValue2.setText(getApplicationContext().getString(R.string.neg_balance_amount,
                            OnDotAppUtils.getAmount(this, negAmount, getCurrencySymbol())));
                } else {
                    attributeBalanceValue2.setText(OnDotAppUtils.getAmount(this,
                            Double.parseDouble(paymentProfileModel.getPaymentBalances().
                                    getStatementBalance()), getCurrencySymbol()));
                }
            }
            if (paymentProfileModel.getPaymentBalances().getMinDueAmount() != null &&
                    !paymentProfileModel.getPaymentBalances().getMinDueAmount().isEmpty()) {
                // The minimum due amount gets no sign handling, unlike the two balances above.
                attributeBalanceValue3.setText(OnDotAppUtils.getAmount(this,
                        Double.valueOf(paymentProfileModel.getPaymentBalances().
                                getMinDueAmount()), getCurrencySymbol()));

            }
            if (paymentProfileModel.getPaymentBalances().getMinDueDate() != null &&
                    !paymentProfileModel.getPaymentBalances().getMinDueDate().isEmpty()) {
                int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The due date string is parsed as a long and formatted by OndotDateUtils with a
                // pattern from StringDecoder; a non-numeric string makes Long.parseLong throw
                // NumberFormatException.
                attributeBalanceValue4.setText(OndotDateUtils.getDateStringByTimeZone(Long.parseLong
                                (paymentProfileModel.getPaymentBalances().getMinDueDate()),
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                                key * 2 % key != 0
                                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(88, "")
                                        : ""),
                        ""));
            }
        }

        // The summary line appears only when auto-pay exists, is switched on and has payment
        // details; every other case hides payoffInfo.
        if (paymentProfileModel.getAutoPayConfiguration() != null && paymentProfileModel.
                getAutoPayConfiguration().isAutoPayOn() && paymentProfileModel.getAutoPayConfiguration().
                getAutoPayPaymentDetails() != null) {
            String autoPayAmount = paymentProfileModel.getAutoPayConfiguration().getAutoPayPaymentDetails().
                    getPaymentAmount();
            // A numeric amount is formatted with the currency symbol; an empty amount stays empty,
            // which later hides the line.
            if (!TextUtils.isEmpty(autoPayAmount))
                autoPayAmount = OnDotAppUtils.getAmount(this, Double.valueOf(autoPayAmount), getCurrencySymbol());
            String autoPayDate = paymentProfileModel.getAutoPayConfiguration().getAutoPayPaymentDetails().
                    getPaymentScheduledDate();
            if (paymentProfileModel.getAutoPayConfiguration() != null) {
                String payoffType = paymentProfileModel.getAutoPayConfiguration().getCurrentPaymentAmountType();
                if (payoffType != null) {
                    int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    // For one specific payment amount type the number is replaced by that type's
                    // display label, so the line reads as the payment type rather than a fixed
                    // figure.
                    if (payoffType.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.
                            StringDecoder.substring(-5, key * 3 % key != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, "")
                                    : ""))) {
                        autoPayAmount = PayoffViewSupport.getDisplayablePayoffType(this, payoffType);
                    }
                }
            }
            if (paymentProfileModel.getAutoPayConfiguration().getAutoPayPaymentDetails().
                    getPaymentScheduledDate() != null) {
                int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                autoPayDate = OndotDateUtils.getDateStringByTimeZone(Long.parseLong(autoPayDate),
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-84,
                                key * 4 % key != 0
                                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(122, "")
                                        : ""),
                        "");
            }
            // Both parts must be present; for example an amount with no scheduled date leaves
            // autoPayDate null and the line hidden.
            if (!TextUtils.isEmpty(autoPayAmount) && !TextUtils.isEmpty(autoPayDate)) {
                String amountSTR = String.format(getString(R.string.app_text_payment_profile_additional_message),
                        autoPayAmount, autoPayDate);
                payoffInfo.setVisibility(View.VISIBLE);
                payoffInfo.setValue(amountSTR);
            } else {
                payoffInfo.setVisibility(View.GONE);
            }
        } else {
            payoffInfo.setVisibility(View.GONE);
        }

        updatePaymentOptions(paymentProfileModel, isNewWorkFlow);
    }

    /**
     * Chooses which payment rows and labels to show from the two capability flags. Both flags on
     * shows both rows; only one flag on shows that row with its icon; both flags off leaves both
     * rows hidden by the reset at the top.
     */
    private void updatePaymentOptions(PaymentProfileModel paymentProfileModel, boolean isNewWorkFlow) {
        oneTimePaymentLayout.setVisibility(View.GONE);
        autoPayLayout.setVisibility(View.GONE);

        // Resets the one-time row text each time, because the one-time-only branch replaces it
        // with a different string.
        cardBalanceValue.setText(getString(R.string.app_text_one_time_payment_option));
        boolean isAutoPayOn = (paymentProfileModel.getAutoPayConfiguration() != null &&
                paymentProfileModel.getAutoPayConfiguration().isAutoPayOn());
        // Both capabilities: payoffTitle is hidden first, and updateAutoPayLabels may show it
        // again with the auto-pay details.
        if (paymentProfileModel.isOneTimePaymentCapabilityEnabled() && paymentProfileModel.isAutoPayCapabilityEnabled()) {
            oneTimePaymentLayout.setVisibility(View.VISIBLE);
            autoPayLayout.setVisibility(View.VISIBLE);
            cardBalanceTitle.setVisibility(View.VISIBLE);
            cardBalanceTitle.setText(getString(R.string.app_paynow_subtitle_text));
            payoffTitle.setVisibility(View.GONE);
            updateAutoPayLabels(paymentProfileModel, isAutoPayOn);
        } else if (paymentProfileModel.isOneTimePaymentCapabilityEnabled()
                && !paymentProfileModel.isAutoPayCapabilityEnabled()) {
            oneTimePaymentLayout.setVisibility(View.VISIBLE);
            cardBalanceTitle.setVisibility(View.VISIBLE);
            cardBalanceTitle.setText(getString(R.string.app_paynow_subtitle_text));
            iconLayout1.setVisibility(View.VISIBLE);
            onetimeIcon.setVisibility(View.VISIBLE);
            onetimeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.payment_payoff_onetime_icon));
            cardBalanceValue.setText(R.string.app_text_one_time_payment_only);
            cardBalanceValue.setTypeface(null, Typeface.NORMAL);
        } else if (!paymentProfileModel.isOneTimePaymentCapabilityEnabled()
                && paymentProfileModel.isAutoPayCapabilityEnabled()) {
            autoPayLayout.setVisibility(View.VISIBLE);
            oneTimePaymentLayout.setVisibility(View.GONE);
            iconLayout2.setVisibility(View.VISIBLE);
            autopayIcon.setVisibility(View.VISIBLE);
            autopayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.payment_payoff_autopay_icon));
            payoffValue.setTypeface(null, Typeface.NORMAL);
            payoffTitle.setVisibility(View.GONE);
            updateAutoPayLabels(paymentProfileModel, isAutoPayOn);
        }

        // Funding-account management shows only when navigation to it is enabled and external
        // account verification is disabled; otherwise it stays hidden.
        manageFundingLayout.setVisibility(View.GONE);
        if (paymentProfileModel.isDisplayManageFundingAcctsNavigation() && !
                paymentProfileModel.isExternalFundingAccountVerificationEnabled()) {
            manageFundingLayout.setVisibility(View.VISIBLE);
        }

        // The blocking dialog needs fresh network data (isNewWorkFlow), plus non-empty no-funding
        // messages on both configurations. It then shows the auto-pay message.
        if (PaymentProfileModel.getInstance().getAutoPayConfiguration() != null &&
                !TextUtils.isEmpty(PaymentProfileModel.getInstance().getAutoPayConfiguration().
                        getNoFundingAccountsMessage()) &&
                PaymentProfileModel.getInstance().getOneTimePaymentConfiguration() != null &&
                !TextUtils.isEmpty(PaymentProfileModel.getInstance().getOneTimePaymentConfiguration().
                        getNoFundingAccountsMessage()) && isNewWorkFlow) {
            showBlockingMessage(null, getString(R.string.app_appName_value),
                    PaymentProfileModel.getInstance().getAutoPayConfiguration().getNoFundingAccountsMessage(),
                    getString(R.string.app_global_ok_text), null, null);
        }
    }

    /**
     * When auto-pay is on, the title shows the payment amount type label, and only if a type is
     * set. When it is off, the row prompts the user to pay on a schedule.
     */
    private void updateAutoPayLabels(PaymentProfileModel paymentProfileModel, boolean isAutoPayOn) {
        if (isAutoPayOn) {
            payoffValue.setText(getString(R.string.app_text_autopay_option_on));
            if (!TextUtils.isEmpty(paymentProfileModel.getAutoPayConfiguration().getCurrentPaymentAmountType())) {
                payoffTitle.setText(getPayoffTypeLabel(paymentProfileModel.
                        getAutoPayConfiguration().getCurrentPaymentAmountType()));
                payoffTitle.setVisibility(View.VISIBLE);
            }
        } else {
            payoffValue.setText(getString(R.string.app_text_autopay_option));
            payoffTitle.setVisibility(View.VISIBLE);
            payoffTitle.setText(getString(R.string.app_text_pay_on_a_sechedule));
        }
    }

    /**
     * Returns null if the label lookup throws NullPointerException; setText(null) then leaves
     * payoffTitle with no text.
     */
    private String getPayoffTypeLabel(String payoffType) {
        try {
            return PayoffViewSupport.getDisplayablePayoffType(this, payoffType);
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Looks up and wires every view the balance and option logic writes to. It must run before
     * bindBalances or updatePaymentOptions, because both dereference these fields.
     */
    private void bindViews() {

        paymentHistoryList = (RecyclerView) findViewById(R.id.payment_history_list);
        paymentHistoryList.setLayoutManager(new CustomLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Starts with an empty adapter; showPaymentHistory replaces it with a new adapter each
        // time history arrives.
        historyAdapter = new PaymentHistoryAdapter(this);
        paymentHistoryList.setAdapter(historyAdapter);
        noHistoryLabel = (TextView) findViewById(R.id.no_history_label);
        manageFundingLayout = (LinearLayout) findViewById(R.id.layout_manage_funding_account);
        oneTimePaymentLayout = (LinearLayout) findViewById(R.id.layout_one_time_payment);
        // Both option rows start hidden until updatePaymentOptions decides which capabilities
        // apply.
        oneTimePaymentLayout.setVisibility(View.GONE);
        autoPayLayout = (LinearLayout) findViewById(R.id.layout_auto_pay);
        autoPayLayout.setVisibility(View.GONE);
        cardBalanceValue = (TextView) findViewById(R.id.card_front_balance_value);
        cardBalanceTitle = (TextView) findViewById(R.id.card_front_balance_title);
        payoffValue = (TextView) findViewById(R.id.card_front_payoff_value);
        payoffTitle = (TextView) findViewById(R.id.card_front_payoff_title);
        // All three rows share this activity as their listener; onClick tells them apart by
        // comparing view references.
        oneTimePaymentLayout.setOnClickListener(this);
        autoPayLayout.setOnClickListener(this);
        manageFundingLayout.setOnClickListener(this);
        attributeBalanceValue1 = (TextView) findViewById(R.id.card_attribute_bal_value1);
        attributeBalanceValue2 = (TextView) findViewById(R.id.card_attribute_bal_value2);
        attributeBalanceValue3 = (TextView) findViewById(R.id.card_attribute_bal_value3);
        attributeBalanceValue4 = (TextView) findViewById(R.id.card_attribute_bal_value4);
        payoffInfo = (InfoLabelField) findViewById(R.id.payment_payoff_info);
        iconLayout1 = (LinearLayout) findViewById(R.id.layout_icon_1);
        iconLayout2 = (LinearLayout) findViewById(R.id.layout_icon_2);
        onetimeIcon = (ImageView) findViewById(R.id.onetime_payment_icon);
        autopayIcon = (ImageView) findViewById(R.id.autopay_payment_icon);
    }

    private void bindDynamicSectionsContainer() {
        try {
            dynamicSectionsContainer = (ViewGroup) findViewById(R.id.dynamic_sections);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Turns a funding-account response into a list through
     * PaymentAutoPayActivity.parseFundingAccounts and opens the account list screen; a
     * NullPointerException along the way is swallowed and nothing opens.
     */
    private void handleAutoPayResponse(Map responseData) {
        try {
            openFundingAccounts(PaymentAutoPayActivity.parseFundingAccounts(responseData));
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag before reloading so the refresh runs once per request from another
        // screen, not on every resume.
        if (PaymentProfileModel.getInstance().shouldReloadHistory()) {
            PaymentProfileModel.getInstance().shouldReloadHistory(false);
            loadPaymentProfile();
            reloadPaymentHistory();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Runnable runnable = () -> focusTitleBar();
        // Posts focusTitleBar to the main thread 1.5 seconds after each resume, after the layout
        // has settled, so accessibility focus lands on the title.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 1500L);
    }

    @Override
    public void onClick(View v) {
        // Clears any previous navigation intent in this activity and in the shared model before
        // handling the new tap.
        pendingNavigation = null;
        PaymentProfileModel.getInstance().isNavigateToPaymentPay(null);
        PaymentProfileModel.getInstance().setCurrentSelectedTab(null);
        if (v == oneTimePaymentLayout) {
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            pendingNavigation = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(551,
                    key * 5 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "")
                            : "");
            // A non-empty no-funding message blocks the flow: the user sees the message and the
            // workflow is not started.
            if (PaymentProfileModel.getInstance().getOneTimePaymentConfiguration() != null &&
                    !TextUtils.isEmpty(PaymentProfileModel.getInstance().getOneTimePaymentConfiguration().
                            getNoFundingAccountsMessage())) {
                showBlockingMessage(null, getString(R.string.app_appName_value),
                        PaymentProfileModel.getInstance().getOneTimePaymentConfiguration().getNoFundingAccountsMessage(),
                        getString(R.string.app_global_ok_text), null, null);
            } else {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                startPaymentWorkFlow(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2193,
                        key * 3 % key != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "")
                                : ""));
            }
        } else if (v == autoPayLayout) {
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // Auto-pay records its own navigation key, then either shows the auto-pay no-funding
            // message or goes on to onAutoPayTapped.
            pendingNavigation = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(55,
                    key * 5 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(40, ""));
            if (PaymentProfileModel.getInstance().getAutoPayConfiguration() != null &&
                    !TextUtils.isEmpty(PaymentProfileModel.getInstance().getAutoPayConfiguration().
                            getNoFundingAccountsMessage())) {
                showBlockingMessage(null, getString(R.string.app_appName_value),
                        PaymentProfileModel.getInstance().getAutoPayConfiguration().getNoFundingAccountsMessage(),
                        getString(R.string.app_global_ok_text), null, null);
            } else {
                onAutoPayTapped();
            }
        } else if (v == manageFundingLayout) {
            // Manage funding leaves pendingNavigation null, so openFundingAccounts passes null to
            // the model when there are no accounts.
            getFundingAccounts();
        }
    }

    /**
     * When auto-pay is on and a setup id exists, fetches its details so handleResponseMap can open
     * the details screen. Otherwise it starts the auto-pay setup workflow. A setup id that is
     * present but empty does neither: no request is sent and no workflow starts.
     */
    private void onAutoPayTapped() {
        AutoPayConfiguration autoPayConfiguration = PaymentProfileModel.
                getInstance().getAutoPayConfiguration();
        if (autoPayConfiguration != null && autoPayConfiguration.isAutoPayOn() &&
                autoPayConfiguration.getAutoPaySetupId() != null) {
            if (!TextUtils.isEmpty(autoPayConfiguration.getAutoPaySetupId())) {
                showLoadingDialog(this);
                getAutoPayDetails(autoPayConfiguration.getAutoPaySetupId());
            }
        } else {
            int key = StringDecoder.replace();
            startPaymentWorkFlow(StringDecoder.replace(key * 5 % key != 0
                    ? StringDecoder.replace("", 47) : "", 513));
        }
    }

    /**
     * Starts a dynamic workflow whose module and operation ids are both the given option. The
     * group id comes from the app_default_group_id resource rather than this activity's groupId.
     * The result page is PaymentPayoffResultActivity.
     */
    private void startPaymentWorkFlow(String option) {
        // Clears a workflow that is already running first, so the new config replaces it.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        HashMap<String, Object> additionalParams = new HashMap<>();
        WorkFlowConfig workFlowConfig = WorkFlowConfig.builder(this)
                .moduleId(option)
                .opId(option)
                .groupId(getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(PaymentPayoffResultActivity.class)
                .cardReferenceId(getCardReferenceId())
                .reportCardStolen(false)
                .additionalParam(additionalParams)
                .build();
        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(getApplication(),
                this, workFlowConfig, new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
                new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);
        // Requests the first workflow state and shows a loading dialog; progressedToNextState or
        // an onError callback dismisses it.
        workFlowInteractor.getNextState(null);
        showLoadingDialog(this);
    }

    /**
     * Only refocuses when accessibility services are on, so sighted users see no focus jump.
     */
    private void focusTitleBar() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onError(McsApiResponse<?> error) {
        // Routes workflow API errors to the no-argument onError, which calls the base handler and
        // then dismisses the dialog.
        onError();
    }

    @Override
    public void onError(int i, String s) {
        // Dismisses the dialog before the base error handling, the reverse of the order in
        // onError().
        try {
            dismissLoadingDialog();
            super.onError();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Receives the cached rows for the card. Loader 0 carries portfolio JSON, which is bound as
     * profile data. Loader 1 carries history JSON, which is parsed into the list. A null cursor is
     * ignored.
     */
    @Override
    @SuppressLint("Range")
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        super.onLoadFinished(loader, c);
        String assetsJsonString = null;
        if (c == null) {
            return;
        }
        int key;
        switch (loader.getId()) {
            case 0: {
                // Each row overwrites assetsJsonString, so with several rows only the last row's
                // JSON is used.
                while (c.moveToNext()) {
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    assetsJsonString = c.getString(c.getColumnIndex(com.beltera.mcs.views.
                            creditwellness.program.StringDecoder.substring(218, key * 4 % key != 0
                                    ? StringDecoder.replace("", 25) : "")));
                }
                // No cached portfolio means nothing is bound; the balances keep whatever
                // buildUserInterface drew.
                if (assetsJsonString == null) {
                    return;
                }
                Map assetsMap = null;
                try {
                    assetsMap = OndotJSONUtils.toMap(assetsJsonString);
                } catch (IOException e) {
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(146,
                            key * 5 % key == 0 ? "" : StringDecoder.replace("", 32));
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    logger.error(tag, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(159,
                            key * 4 % key != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, "")
                                    : "") + e.getMessage());
                }
                // A JSON parse failure is logged and leaves assetsMap null, and
                // handleProfileResponse returns at once on null. isList false keeps the no-funding
                // dialog from showing for cached data.
                handleProfileResponse(assetsMap, false);
                break;
            }
            case 1: {
                while (c.moveToNext()) {
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    assetsJsonString = c.getString(c.getColumnIndex(com.beltera.mcs.views.
                            creditwellness.program.StringDecoder.substring(89, key * 3 % key != 0
                                    ? StringDecoder.replace("", 38) : "")));
                }
                // Unlike loader 0, missing or bad history JSON still reaches parseHistoryList with
                // null, which shows an empty list and the no-history label.
                Map assetsMap = null;
                if (assetsJsonString != null) {
                    try {
                        assetsMap = OndotJSONUtils.toMap(assetsJsonString);
                    } catch (IOException e) {
                        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(172,
                                key * 4 % key == 0 ? "" : StringDecoder.replace("", 36));
                        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        logger.error(tag, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-82,
                                key * 2 % key != 0
                                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84, "")
                                        : "") + e.getMessage());
                    }
                }
                parseHistoryList(assetsMap);
                break;
            }
        }

    }

    @Override
    public void onError() {
        try {
            super.onError();
            dismissLoadingDialog();
        } catch (NullPointerException e) {
        }

    }

    /**
     * Sends a card-details request with the card-details bitmap from ApiBitmapUtils and a
     * one-element list holding the card reference as a BigInteger. It runs when the
     * additional-alerts screen returns.
     */
    private void callCardDetailsApi() {
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }

        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(150,
                key * 5 % key == 0 ? "" : StringDecoder.replace("", 42)), ApiBitmapUtils.getGetCardDetailsBitmap(this));
        List crdArray = new ArrayList();
        // cardRefId must be a decimal integer string; for example "1024" becomes BigInteger 1024,
        // while a non-numeric value throws NumberFormatException.
        crdArray.add(new BigInteger(cardRefId));
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-28,
                key * 3 % key != 0 ? StringDecoder.replace("", 30) : ""), crdArray);
        mIconRight.setOnClickListener(null);

        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                key * 4 % key == 0 ? "" : StringDecoder.replace("", 108)), params);
    }

    /**
     * Opens the auto-pay details screen with the card reference, setup id, parsed model and group
     * id. It uses request code 4002, which onReceiveActivityResult matches to reload the profile.
     */
    private void openAutoPayDetails(AutoPayDetailsModel model) {
        Intent intent = new Intent(this, PaymentAutoPayoffDetailsActivity.class);
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12,
                key * 3 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, "")),
                getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                key * 5 % key == 0 ? "" : StringDecoder.replace("", 78)), model.getAutoPaySetupId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104,
                key * 5 % key == 0 ? "" : StringDecoder.replace("", 59)), model);
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                key * 4 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, "")
                        : ""),
                getGroupId());
        getStartActivityForResultWrapper().launch(intent, 4002, this);
    }

    /**
     * Copies each auto-pay field from the response map into a new model as a string, only when its
     * key holds a non-null value; absent keys leave that field at the model's default. The
     * argument must be a HashMap or the cast throws ClassCastException.
     */
    private AutoPayDetailsModel parseAutoPayDetails(Object object) {

        HashMap map = (HashMap) object;
        AutoPayDetailsModel autoPayDetailsModel = new AutoPayDetailsModel();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85,
                key * 4 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setPaymentAmount(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(19, key * 3 % key == 0 ? ""
                            : StringDecoder.replace("", 47))).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                key * 4 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(16, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setFundingAccountNickName(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(83, key * 2 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(74, "")))
                    .toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93,
                key * 4 % key != 0 ? StringDecoder.replace("", 8) : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setFundingAccountFiName(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(-37, key * 5 % key != 0
                            ? StringDecoder.replace("", 96) : "")).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                key * 5 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setFundingAccountLast4(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(196, key * 2 % key == 0 ? ""
                            : StringDecoder.replace("", 46))).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-62,
                key * 3 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setFrequency(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(3, key * 5 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, "")))
                    .toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(160,
                key * 3 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setDayOfWeek(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(10, key * 2 % key != 0
                            ? StringDecoder.replace("", 111) : "")).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(131,
                key * 3 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setDayOfMonth(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(120, key * 3 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, "")))
                    .toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(80,
                key * 5 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setDaysBeforeDueDate(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(1845, key * 2 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112, "")
                            : "")).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(50,
                key * 2 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setPlanStartDate(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(3, key * 5 % key != 0
                            ? StringDecoder.replace("", 121) : "")).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                key * 4 % key != 0 ? StringDecoder.replace("", 90) : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setPlanEndDate(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(3, key * 2 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "")
                            : "")).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                key * 4 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, "")
                        : "")) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setStatus(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(-19, key * 2 % key == 0 ? ""
                            : StringDecoder.replace("", 54))).toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2205,
                key * 5 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(67, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setPaymentAmountTypes(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(-40, key * 5 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, "")))
                    .toString());
        }
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                key * 4 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, ""))) != null) {
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            autoPayDetailsModel.setAutoPaySetupId(map.get(com.beltera.mcs.views.creditwellness.program.
                    StringDecoder.substring(152, key * 2 % key != 0
                            ? StringDecoder.replace("", 41) : "")).toString());
        }

        return autoPayDetailsModel;
    }

    /**
     * Shows a loading dialog and sends a cancel request carrying the card reference, payment id
     * and confirmation number. The response returns through onResponse, which dismisses the
     * dialog.
     */
    private void requestCancelPayment(PaymentHistoryModel model) {
        showLoadingDialog(this);
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }
        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(611,
                key * 3 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "")
                        : ""), getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59,
                key * 5 % key == 0 ? "" : StringDecoder.replace("", 23)), model.getPaymentId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-5,
                key * 2 % key == 0 ? "" : StringDecoder.replace("", 15)), model.getConfirmationNumber());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96,
                key * 4 % key == 0 ? "" : StringDecoder.replace("", 59)), params);
    }

    /**
     * Builds a new adapter for each list instead of updating the old one; a null or empty list
     * shows the no-history label.
     */
    private void showPaymentHistory(List<PaymentHistoryModel> historyList) {

        historyAdapter = new PaymentHistoryAdapter(this);
        historyAdapter.setAccountData(historyList);
        paymentHistoryList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        if (historyList == null || historyList.isEmpty()) {
            noHistoryLabel.setVisibility(View.VISIBLE);
        } else {
            noHistoryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that lets the dialog listener in onItemClicked reach the private cancel
     * request.
     */
    public static void confirmCancelPayment(PaymentPortfolioActivity activity,
                                            PaymentHistoryModel model) {
        activity.requestCancelPayment(model);
    }

    /**
     * A row tap with a payment model asks for confirmation. Only onButton1Click is overridden
     * here, and it sends the cancel request. A null object does nothing.
     */
    @Override
    public void onItemClicked(Object item, Object object) {
        if (object != null) {
            DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    try {
                        PaymentPortfolioActivity.confirmCancelPayment(PaymentPortfolioActivity.this,
                                (PaymentHistoryModel) object);
                    } catch (NullPointerException e) {
                    }
                }

            };
            showBlockingMessage(dialogClickListener, getString(R.string.app_appName_value),
                    getString(R.string.app_text_cancel_payment_dialog_desc),
                    getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        }

    }

    /**
     * Requests payment history for the card. A controller created here also gets onResume, which
     * loadPaymentProfile does not do for a controller it creates.
     */
    private void reloadPaymentHistory() {
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
            controller.onResume();
        }

        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(87,
                key * 2 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70, "")),
                getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(74,
                key * 2 % key != 0 ? StringDecoder.replace("", 65) : ""), params);
    }

    private String getCardReferenceId() {
        return cardRefId;
    }

    private void loadPaymentProfile() {
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }

        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                key * 2 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27, "")),
                getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1785,
                key * 4 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, "")), params);
    }


    /**
     * Feeds each list item to parseHistoryList; each call builds and shows its own list, so with
     * two items the second item's history is what stays on screen.
     */
    private void handleHistoryResponse(Map responseData) {
        int key = StringDecoder.replace();
        ArrayList assetsList = (ArrayList) responseData.get(StringDecoder.replace(key * 2 % key != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, "") : "", 3));
        for (Object item : assetsList) {
            parseHistoryList((HashMap) item);
        }
    }

    /**
     * Builds the history list from one map's payment array. Anything that is not a Map, including
     * null, or a map without that array, produces an empty list. The result is always shown, even
     * when empty.
     */
    private void parseHistoryList(Object object) {
        ArrayList<PaymentHistoryModel> historyList = new ArrayList<>();
        if (object instanceof Map) {
            HashMap assetsMap = (HashMap) object;
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (assetsMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                    key * 5 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(25, ""))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                List assetsList = (List) assetsMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(3, key * 5 % key == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "")));
                // Each payment is parsed on its own; a null return from parsePaymentHistory is
                // added to the list as it is.
                for (Object item : assetsList) {
                    historyList.add(parsePaymentHistory(item));
                }
            }
        }
        showPaymentHistory(historyList);
    }

    /**
     * Copies each present, non-null history field into a new model as a string, then attaches the
     * current currency symbol. A null input returns an empty model. A NullPointerException returns
     * null.
     */
    private PaymentHistoryModel parsePaymentHistory(Object historyObject) {
        try {
            PaymentHistoryModel model = new PaymentHistoryModel();
            if (historyObject == null) {
                return model;
            }
            HashMap historyMap = (HashMap) historyObject;
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70,
                    key * 2 % key != 0 ? StringDecoder.replace("", 20) : "")) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentId(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(-16, key * 2 % key != 0
                                ? StringDecoder.replace("", 118) : "")).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                    key * 5 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, "")
                            : "")) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentPostedDate(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(84, key * 2 % key == 0 ? ""
                                : StringDecoder.replace("", 73))).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    key * 3 % key == 0 ? "" : StringDecoder.replace("", 36))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentScheduledDate(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(158, key * 5 % key == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(40, "")))
                        .toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2709,
                    key * 5 % key == 0 ? "" : StringDecoder.replace("", 108))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentCancelDate(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(82, key * 2 % key == 0 ? ""
                                : StringDecoder.replace("", 119))).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    key * 5 % key == 0 ? "" : StringDecoder.replace("", 55))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentAmount(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(171, key * 2 % key == 0 ? ""
                                : StringDecoder.replace("", 18))).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95,
                    key * 3 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, ""))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentStatus(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(134, key * 4 % key == 0 ? ""
                                : StringDecoder.replace("", 61))).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-1,
                    key * 5 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "")
                            : "")) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentTransactionType(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(1599, key * 2 % key != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "")
                                : "")).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48,
                    key * 3 % key == 0 ? "" : StringDecoder.replace("", 31))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The cancel flag goes through Boolean.parseBoolean on the string form, so "true"
                // in any letter case allows cancelling and any other value does not.
                model.setCancelPaymentAllowed(Boolean.parseBoolean(historyMap.get(com.beltera.mcs.views.
                        creditwellness.program.StringDecoder.substring(-76, key * 2 % key == 0 ? ""
                                : StringDecoder.replace("", 41))).toString()));
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(855,
                    key * 4 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, ""))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setFundingAccountNickName(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(56, key * 5 % key != 0
                                ? StringDecoder.replace("", 28) : "")).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2475,
                    key * 4 % key == 0 ? "" : StringDecoder.replace("", 28))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setConfirmationNumber(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(48, key * 2 % key != 0
                                ? StringDecoder.replace("", 36) : "")).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(357,
                    key * 5 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, ""))) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setPaymentMemo(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(72, key * 5 % key != 0
                                ? StringDecoder.replace("", 97) : "")).toString());
            }
            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (historyMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    key * 5 % key != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "")
                            : "")) != null) {
                key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                model.setFiName(historyMap.get(com.beltera.mcs.views.creditwellness.program.
                        StringDecoder.substring(-44, key * 5 % key == 0 ? ""
                                : StringDecoder.replace("", 41))).toString());
            }
            model.setCurrencySymbol(getCurrencySymbol());
            return model;
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Handles a profile list response by binding every non-null item with isList true; each item
     * overwrites the shared model, so with several items the last one's values remain.
     */
    private void handleProfileList(Map responseData) {
        int key = StringDecoder.replace();
        ArrayList assetsList = (ArrayList) responseData.get(StringDecoder.replace(key * 3 % key == 0 ? ""
                : StringDecoder.replace("", 78), 6));
        for (Object item : assetsList) {
            if (item != null) {
                handleProfileResponse(item, true);
            }
        }
    }

    /**
     * Merges the map into the PaymentProfileModel singleton, stamps it with this screen's group
     * and currency, then redraws balances and options; a null object is ignored.
     */
    private void handleProfileResponse(Object object, boolean isList) {
        if (object == null) {
            return;
        }
        HashMap assetsMap = (HashMap) object;
        PaymentProfileModel paymentProfileModel = PaymentProfileModel.getInstance();
        paymentProfileModel.parseResponseDataList(assetsMap);
        paymentProfileModel.setGroupId(getGroupId());
        paymentProfileModel.setCurrencySymbol(getCurrencySymbol());
        bindBalances(paymentProfileModel, isList);
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Routes a controller response by its location screen. One screen re-runs the
     * resume-from-background calls and returns. Two other screens are ignored entirely. All others
     * depend on the status code in the additional params: 0 dispatches to a handler, anything else
     * shows the server message. A NullPointerException anywhere here is swallowed.
     */
    private void handleResponseMap(Map responseData) {
        if (responseData == null) {
            return;
        }
        try {
            Map additionalParamsMap = null;
            // Defaults to an empty screen so the comparisons below work when the response has no
            // screen value.
            String locationScreen = "";
            // Stays -1 when the additional params or their status entry are missing, which sends
            // the flow to the error-message branch.
            int additionalParamsStatusCode = -1;
            int key = StringDecoder.replace();
            Object additionalParams = responseData.get(StringDecoder.replace(key * 4 % key == 0 ? ""
                    : StringDecoder.replace("", 61), 4));
            if (additionalParams instanceof Map) {
                additionalParamsMap = (Map) additionalParams;
            }
            key = StringDecoder.replace();
            if (responseData.containsKey(StringDecoder.replace(key * 5 % key == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(94, ""), 111))) {
                key = StringDecoder.replace();
                if (responseData.get(StringDecoder.replace(key * 2 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(50, "")
                        : "", 14)) != null) {
                    key = StringDecoder.replace();
                    locationScreen = responseData.get(StringDecoder.replace(key * 3 % key == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, ""), 6))
                            .toString();
                }
            }
            key = StringDecoder.replace();
            if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 2 % key != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "") : "", 3))) {
                callRequiredApisOnAppResumeFromBackground(false);
                return;
            }
            key = StringDecoder.replace();
            if (!locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 5 % key != 0
                    ? StringDecoder.replace("", 77) : "", 5))) {
                key = StringDecoder.replace();
                if (!locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 4 % key != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, "")
                        : "", 72))) {
                    if (additionalParamsMap != null) {
                        key = StringDecoder.replace();
                        if (additionalParamsMap.containsKey(StringDecoder.replace(key * 5 % key == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, ""),
                                1107))) {
                            key = StringDecoder.replace();
                            // Integer.parseInt on the status value throws NumberFormatException
                            // for non-numeric text, which the NullPointerException catch below
                            // does not handle.
                            additionalParamsStatusCode = Integer.parseInt(additionalParamsMap.get(
                                    StringDecoder.replace(key * 2 % key != 0
                                            ? StringDecoder.replace("", 95) : "", 38)).toString());
                        }
                    }
                    // Status 0: profile lists, funding-account responses, history lists and one
                    // reload trigger each go to their handler in this chain.
                    if (additionalParamsStatusCode == 0) {
                        key = StringDecoder.replace();
                        if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 3 % key == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, ""),
                                1037))) {
                            handleProfileList(responseData);
                        } else {
                            key = StringDecoder.replace();
                            if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 3 % key != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "")
                                    : "", 861))) {
                                handleAutoPayResponse(responseData);
                            } else {
                                key = StringDecoder.replace();
                                if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 5 % key != 0
                                        ? StringDecoder.replace("", 6) : "", 20))) {
                                    handleHistoryResponse(responseData);
                                } else {
                                    key = StringDecoder.replace();
                                    if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 3 % key == 0
                                            ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder
                                            .substring(123, ""), -14))) {
                                        reloadPaymentHistory();
                                    }
                                }
                            }
                        }
                        key = StringDecoder.replace();
                        // Checked separately after the chain: the auto-pay details screen parses
                        // every list item but keeps only the last model. An empty list leaves the
                        // model null and shows the server-unreachable toast instead of opening
                        // details.
                        if (locationScreen.equalsIgnoreCase(StringDecoder.replace(key * 4 % key == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, ""),
                                -33))) {
                            key = StringDecoder.replace();
                            Iterator iterator = ((ArrayList) responseData.get(StringDecoder.replace(key * 2 % key != 0
                                    ? StringDecoder.replace("", 111) : "", 3))).iterator();
                            AutoPayDetailsModel autoPayDetailsModel = null;
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                autoPayDetailsModel = parseAutoPayDetails((HashMap) item);
                            }
                            if (autoPayDetailsModel != null) {
                                openAutoPayDetails(autoPayDetailsModel);
                            } else {
                                showToast(getString(R.string.app_global_serverUnreachable_text), false);
                            }
                        }
                    } else {
                        // On any non-zero status, a user-facing message from the additional params
                        // is shown when AssetsSingleton returns one.
                        String source = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this,
                                additionalParamsMap);
                        if (!TextUtils.isEmpty(source))
                            showToast(source, false);
                    }
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both loaders share one selection, a fixed prefix from StringDecoder followed directly by
        // the card reference, with no selection arguments. Loader 0 reads the portfolio provider
        // and loader 1 the history provider. Any other id returns null.
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String cardRefCondition = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8,
                key * 2 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, ""))
                + getCardReferenceId();
        switch (id) {
            case 0:
                return new CursorLoader(this, PaymentPortfolioProvider.CONTENT_URI, paymentPortfolioProjection,
                        cardRefCondition, null, null);
            case 1:
                return new CursorLoader(this, PaymentHistoryProvider.CONTENT_URI, paymentHistoryProjection,
                        cardRefCondition, null, null);
        }
        return null;
    }

    @Override
    public void onData(Map<String, Object> response) {
        try {
            // Controller data takes the same path as onResponse.
            onResponse(response);
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Always returns RESULT_OK to the caller when the user backs out.
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Called back to refresh the screen; it reloads both the profile and the history.
     */
    @Override
    public void requestData() {
        try {
            loadPaymentProfile();
            reloadPaymentHistory();
        } catch (NullPointerException e) {
        }

    }

    /**
     * Shows a loading dialog and requests the card's funding accounts; the response goes through
     * handleResponseMap.
     */
    public void getFundingAccounts() {
        showLoadingDialog(this);
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
            controller.onResume();
        }

        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110,
                key * 3 % key == 0 ? "" : StringDecoder.replace("", 16)), getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                key * 2 % key == 0 ? "" : StringDecoder.replace("", 44)), params);
    }

    /**
     * Opens the funding account list for this card. With no accounts on record, it stores the
     * pending payment navigation in the shared model instead of passing a list. Otherwise it
     * passes the accounts as an extra.
     */
    private void openFundingAccounts(ArrayList fundingAccounts) {
        Intent intent = new Intent(this, PaymentFundingAccountListActivity.class);
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 3 % key == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, ""), -45),
                getCardReferenceId());
        if (!PaymentProfileModel.getInstance().isFundingAccountsExists()) {
            PaymentProfileModel.getInstance().isNavigateToPaymentPay(pendingNavigation);
        } else {
            key = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(key * 2 % key != 0
                    ? StringDecoder.replace("", 19) : "", 40), fundingAccounts);
        }
        startActivity(intent);
    }

    /**
     * Requests the details of one auto-pay setup for the card; handleResponseMap parses the reply
     * and opens the details screen.
     */
    public void getAutoPayDetails(String autoPaySetupId) {
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
            controller.onResume();
        }

        Map params = new HashMap();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(132,
                key * 4 % key == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "")),
                getCardReferenceId());
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        params.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                key * 2 % key == 0 ? "" : StringDecoder.replace("", 63)), autoPaySetupId);
        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(837,
                key * 4 % key != 0 ? StringDecoder.replace("", 120) : ""), params);
    }

    public String getCurrencySymbol() {
        // Never returns empty: null or "" falls back to the default_currency resource.
        return TextUtils.isEmpty(currencySymbol) ? getString(R.string.default_currency) : currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        try {
            this.currencySymbol = currencySymbol;
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        // Result code 100 from the auto-pay details screen (request 4002) reloads the profile;
        // other results from that screen change nothing here.
        if (requestCode == 4002 && resultCode == 100) {
            loadPaymentProfile();
        } else if (requestCode == REQUEST_ADDITIONAL_ALERTS) {
            callCardDetailsApi();
        }
    }

    @Override
    public void progressedToNextState(String s) {
        dismissLoadingDialog();
    }

    public void setGroupId(String groupId) {
        try {
            this.groupId = groupId;
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            // Dismisses the dialog first so it closes even when the response is null or its
            // handling returns early.
            dismissLoadingDialog();
            handleResponseMap(response);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Fills the card number and animated holder name from the stored card summary for this card
     * and group, and adopts the summary's currency symbol when it has one. Without a summary
     * nothing changes.
     */
    public void processCardSummary() {
        CardSummaryModel crdSummary = (CardSummaryModel) new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()).
                getCrdSummary(cardRefId, getGroupId());
        if (crdSummary == null) {
            return;
        }
        String cardUserName = crdSummary.getUsername();

        ViewFlipper vfUserNames = (ViewFlipper) findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, cardUserName, vfUserNames, null, true);

        ((TextView) findViewById(R.id.txtCardNumber)).setText(crdSummary.getCrdTypeWithNo1());
        if (crdSummary.getCurrencySymbol() != null) {
            setCurrencySymbol(crdSummary.getCurrencySymbol());
        }
        // getCurrencySymbol never returns null, so the shared model always gets a symbol here once
        // a summary exists.
        if (getCurrencySymbol() != null) {
            PaymentProfileModel.getInstance().setCurrencySymbol(getCurrencySymbol());
        }
    }
}
