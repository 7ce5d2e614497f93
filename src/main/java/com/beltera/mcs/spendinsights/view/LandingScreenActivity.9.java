package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Landing activity of spend insights.
 */

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate,
        WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {
    ArrayList cards;
    private boolean hasBundleFlag = false, isTransactionsVisible = false,
            isDigitalWalletVisible = false, isCategoryVisible = false,
            isTrendVisible = false, alertEnabled = true, hasCardIds = false,
            hasDigitalWallet = false;
    private FrameLayout loadingFrame;
    private ListView cardListView;
    /*used in case of shimmer*/
    private ShimmerFrameLayout shimmerLayout;
    protected boolean isFirstTimeAfterLoginForShimmer = false;
    private boolean isRefreshing = false;
    private CardView cardSection, categoryCard;

    @Override
    public void buildUserInterface() {
        // set the layout for the activity
        if (0 == Integer.parseInt("")) {
            setMainContent(((LayoutInflater) this.getSystemService(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 116) : "", 2585))).inflate(R.layout.activity_landing_screen, null));
        }
        if (getIntent() != null && getIntent().getExtras() != null)
            hasBundleFlag = getIntent().getExtras().getBoolean(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(83, ""), 165), false);
        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.substring(45, "") : "", 13), false)) {
            openDrawer();
        }
        loadingFrame = findViewById(R.id.landing_screen_nested_scroll);
        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(56, ""), 285), false)) {
            isTransactionsVisible = true;
            isDigitalWalletVisible = true;
        }


        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 66) : "", 245), false)) {
            isCategoryVisible = true;
            String prefName = StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(117, "") : "";
            SharedPreferences pref = getSharedPreferences(0 == Integer.parseInt("") ? StringDecoder.replace(prefName, -120) : prefName, Context.MODE_PRIVATE);
            int spendOpenedCount = pref.getInt(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 115), 315) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(),  0);
            pref.edit().putInt(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(114, ""), 3) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), (spendOpenedCount + 1)).apply();
        }


        if(getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 106) : "", 1125), false)){
            isTrendVisible = true;
        }
        loadingFrame.setOnTouchListener((view, motionEvent) -> LandingScreenActivity.this.canHandleTouch(view, motionEvent));
        shimmerLayout = findViewById(R.id.spend_insight_shimmer_container);
        setTitleBar(true, true, true, getString(R.string.app_appName_value));
        if(0 == Integer.parseInt("")){
            hasDigitalWallet = isSpendFeatureEnabled();
        }
        initViews();
        if(isCategoryVisible) {
            isFirstTimeAfterLoginForShimmer = true;
            isRefreshing = true;
            scrollToTop();
        }
        initViews2();

        if(!hasCardIds)
            shimmerLayout.findViewById(R.id.spend_graph_shimmer_container).setVisibility(View.GONE);
    }

    public void checkAndShowPrimaryDeviceAlert(String accountId) {
        if (isFinishing())
            return;

        if (cards != null && !cards.isEmpty()) {
            boolean isPrimaryDevice = false;

            if(0 == Integer.parseInt("")){
                alertEnabled = isPrimaryDevice;
            }
            String masterKey = StringDecoder.replace() * 5 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 11);
            SharedPreferences spendSharedPreferences = getSharedPreferences(0 == Integer.parseInt("") ? StringDecoder.replace(masterKey, 83) : masterKey, Context.MODE_PRIVATE);

            String importantPopUpAccount = spendSharedPreferences.getString(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.substring(49, "") : "", 1) + spendSharedPreferences.getString(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(106, "") : "", 4), ""), "");
            if (!isCurrentDevice(accountId) && !importantPopUpAccount.equalsIgnoreCase(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.substring(91, "") : "", 225))) {
                showPrimaryDeviceDialog();
            } else {
                if (controller != null) {
                    controller.requestData(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(4, ""), 279), null);
                }
                requestFraudAlert();
            }
        }
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    public void logout(boolean launchNewInstance, boolean clearCreditScoreCache, String action, String boost) {
        /*
         * Create the controller if needed. The request is only sent when
         * an auth cookie is present.
         */
        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }
        if (!OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("") && clearCreditScoreCache == true) {
            controller.requestData(StringDecoder.substring(87, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.substring(102, "") : ""), null);
        }

        // Clear all user related data!!
        MCSUserModel model = MCSUserModel.getSharedInstance(this);
        if(0 == Integer.parseInt("")) {
            model.resetValues();
            loadCreditScore();
        }

        // Create intent for the landing page activity
        Intent i = new Intent(this, LandingPageActivity.class);
        // Pass whether the companion app is enabled
        i.putExtra(StringDecoder.substring(123, StringDecoder.substring() * 3 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 92) : ""), BaseActivity.appIsCompanionAppEnabled);
        i.putExtra(StringDecoder.substring(158, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 57) : ""), 404);
        i.putExtra(StringDecoder.substring(12, StringDecoder.substring() * 4 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 10) : ""), launchNewInstance);
        if (action != null)
            i.putExtra(StringDecoder.substring(22, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.substring(80, "") : ""), action);

        if (boost != null)
            i.putExtra(StringDecoder.substring(115, StringDecoder.substring() * 5 % StringDecoder.substring() != 0 ? StringDecoder.replace("", 35) : ""), boost);
        // Launch the landing page activity
        startActivity(i);
        // Finish this activity as we dont need it anymore
        finish();
    }

    @Override
    public void navigateToViewCreditScore(CreditScoreStatus creditScoreStatus) {
        try {
            startActivity(ViewCreditScoreActivity.getLaunchIntent(this, creditScoreStatus));
        } catch (LandingScreenActivity$ArrayOutOfBoundsException exception) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MCSApplicationInstance.setAppRunning(false);
        if (OnDotAppUtils.isSDKMode()) {
            validateHomeButtonClicked();
        }
    }

    @Override
    public void onCategoryGraphMonthValueSelected(final boolean canRequestTransaction, final MonthlyInsight monthlyInsight) {
        updateMonthlyHeader(monthlyInsight);
        if (canRequestTransaction)
            fetchInsightTransactions(monthlyInsight);
    }

    @Override
    public void onCategoryGraphValueSelected(MerchantTypeInsight merchantTypeInsight) {
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.image_main_top_bar_right_button) {
            isActivityRestart = false;
            requestAccountsData();
        } else if (view.getId() == R.id.dcs_journey_layout) {
            startDcsJourney();
        }

    }

    @Override
    public void onClusterDataRequested(boolean refresh, List<CentroidRequest> centroidRequests, int viewId) {
    }

}
