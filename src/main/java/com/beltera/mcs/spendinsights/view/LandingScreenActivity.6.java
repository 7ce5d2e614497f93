package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdaptor;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.GraphAnimationUpdate;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate, MySpendDatabaseCallback,LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener, CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener{

    private TextView dateText;
    private TextView totalSpendText;
    private MySpendActivity.CardSelectionCallBack cardSelectionCallback;
    private MySpendActivity.CardSelectionCallBack cardSelectionCallback2;
    private GraphAnimationUpdate graphAnimationUpdate;
    ArrayList summaryItems;
    ArrayList accountItems;
    ListAdapter cardSummaryAdapter;
    ListAdapter accountAdapter;
    private List perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private ArrayList transactions;
    private TransactionListAdapter transactionAdapter;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private ListView cardListView;
    private ListView trendListView;
    private ListView transactionListView;
    private List cardList;
    private ListView digitalWalletListView;
    private TextView transactionTitle;
    private TextView cardTitle;
    private TextView accountTitle;
    private ArrayList transactionIds;
    private CardView accountSection;
    private boolean graphAnimationPending;
    private CardView cardSection;
    private boolean dataRequestPending;
    private ShimmerFrameLayout shimmerLayout;
    private MySpendViewPager spendViewPager;
    private TabLayout tabLayout;
    private RelativeLayout spendInsightLayout;
    private View bottomDividerSpendLink;
    private View bottomDividerCarousel;
    private TextView monthSpendText;
    private long lastUpdateTime = 0L;
    private boolean isRefreshing2 = false;
    private boolean hasCachedData = false;
    private boolean isDigitalWalletVisible = false;
    private boolean isCategoryVisible = false;
    private boolean isShimmerVisible = true;
    private int retryCount = 0;
    protected boolean isFirstTimeAfterLoginForShimmer = false;

    /***
     * To Init the views for the My Spend Tile Landing Screen
     */
    private void initViews2() {

        spendInsightLayout = findViewById(R.id.spend_insight_what_when);
        bottomDividerSpendLink = spendInsightLayout.findViewById(R.id.bottom_divider_spend_link);
        bottomDividerCarousel = findViewById(R.id.bottom_divider_carousel);

        monthSpendText = spendInsightLayout.findViewById(R.id.txt_spend_on_cards);
        spendViewPager = spendInsightLayout.findViewById(R.id.myspend_viewpager);

        tabLayout = spendInsightLayout.findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
        tabLayout.setClickable(true);
        dateText = spendInsightLayout.findViewById(R.id.txt_date);
        totalSpendText = spendInsightLayout.findViewById(R.id.total_spend_lb);

        LinearLayout allCardsLayout = spendInsightLayout.findViewById(R.id.ll_allcards_container);
        allCardsLayout.setOnClickListener(this::onDetailsClick);

        updateMonthlyHeader(null);
        updateSpendLinkVisibility(false);
    }

    private boolean isSpendFeatureEnabled() {
        SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
        // the feature key is decoded at runtime
        int key = StringDecoder.substring();
        return config.isFeatureEnable(StringDecoder.substring(45 * 61,
                key * 2 % key != 0 ? StringDecoder.substring(62, "") : ""));
    }

    private boolean isCardFeatureEnabled() {
        SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
        // the feature key is decoded at runtime
        int key = StringDecoder.substring();
        return config.isFeatureEnable(StringDecoder.substring(108 + 108,
                key * 3 % key == 0 ? "" : StringDecoder.substring(64, "")));
    }

    private void refreshDataOnUnlock() {
        if (getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value) != 0) {
            requestData();
            dataRequestPending = true;
        }
    }

    private void showTransactions() {
        for (Object item : transactions) {
            OndotTransaction transaction = (OndotTransaction) item;
            processTransaction(transaction);
            transactionIds.add(transaction.getTransactionId());
        }
        transactionAdapter.updateListItem(transactions);
        transactionListView.setOnItemClickListener(this);
        updateListView(transactionListView, transactionTitle);
    }

    private void focusTitleForAccessibility() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, 8);
        }
    }

    private void showCardSummary() {
        cardSection.setVisibility(View.VISIBLE);
        ((SummaryListAdaptor) cardSummaryAdapter).setData(summaryItems);
        ((SummaryListAdaptor) cardSummaryAdapter).notifyDataSetChanged();
        updateListView(cardListView, cardTitle);
    }

    private void showAccountSummary() {
        accountSection.setVisibility(View.VISIBLE);
        ((SummaryListAdaptor) accountAdapter).setData(accountItems);
        ((SummaryListAdaptor) accountAdapter).notifyDataSetChanged();
        updateListView(trendListView, accountTitle);
    }

    private void resetRequestState() {
        if (retryCount >= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)) {
            isCategoryVisible = false;
        }
        hasCachedData = false;
        isRefreshing2 = false;
        if (summaryItems.isEmpty()) {
            requestData();
        }
    }

    private void updateCardSelection() {
        if (graphAnimationPending && dataRequestPending) {
            graphAnimationPending = false;
            dataRequestPending = false;
            if (graphAnimationUpdate != null) {
                graphAnimationUpdate.animateGraph(false);
            }
        } else {
            if (graphAnimationUpdate != null) {
                graphAnimationUpdate.animateGraph(isFirstTimeAfterLoginForShimmer);
            }
        }
        if (perCardInsights != null && !perCardInsights.isEmpty() && perCardInsights.size() <= 1) {
            // a single card: select it directly
            PerCardInsight insight = (PerCardInsight) perCardInsights.get(0);
            OndotCard card = findCardByReferenceId(insight.getCardReferenceId());
            if (card == null) {
                card = new OndotCard();
                card.setcardId(String.valueOf(insight.getCardReferenceId()));
            }
            if (cardSelectionCallback2 != null) {
                cardSelectionCallback2.onCardSelected(false, card, cardList, perCardInsights, aggregatedInsights);
            }
            if (cardSelectionCallback != null) {
                cardSelectionCallback.onCardSelected(false, card, cardList, perCardInsights, aggregatedInsights);
            }
        } else {
            if (cardSelectionCallback2 != null) {
                cardSelectionCallback2.onCardSelected(true, null, cardList, perCardInsights, aggregatedInsights);
            }
            if (cardSelectionCallback != null) {
                cardSelectionCallback.onCardSelected(true, null, cardList, perCardInsights, aggregatedInsights);
            }
        }
        shimmerLayout.f();
        shimmerLayout.setVisibility(View.GONE);
        isFirstTimeAfterLoginForShimmer = false;
        isShimmerVisible = false;
    }

    private void openUnmanagedCardsInfo() {
        isDigitalWalletVisible = false;
        startActivity(UnmanagedCardsInfoActivity.getLaunchIntent(this));
        finish();
    }

    private void requestAccounts() {
        if (this.controller == null) {
            this.controller = new AccountsViewController(this, this);
        }
        // the request key is decoded at runtime
        int key = StringDecoder.replace();
        this.controller.requestData(StringDecoder.replace(key * 3 % key == 0 ? ""
                : StringDecoder.substring(22, ""), 3), null);
    }
}
