package com.beltera.mcs.spendinsights.view;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.controller.CardListManager;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.GraphAnimationUpdate;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate,
        MySpendDatabaseCallback, LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {


    public final static String TAG_VALUE = "";
    public final static String SUMMARY_ACTIVITY_LAUNCH_MODE = "";
    public final static int SUMMARY_ACTIVITY_LAUNCH_LOGOUT = 1;
    public static final int CARD_DETAILS_ACTIVITY_OPENED = 1001;

    private long lastUpdateTime = 0;
    private boolean skipNextLaunch = false;
    ArrayList listItems;
    List summaryItems;
    ArrayList accountItems;
    ArrayList pendingItems;
    ListAdapter cardSummaryAdapter;
    ListAdapter accountAdapter;
    ArrayList cards;
    private boolean isRefreshing2 = false;
    private boolean hasCachedData = false;
    private boolean hasBundleFlag = false;
    private boolean isTransactionsVisible = false;

    private boolean isDigitalWalletVisible = false;

    private boolean isCategoryVisible = false;

    private boolean isTrendVisible = false;
    private boolean isShimmerVisible = true;

    TransactionViewController transactionController;
    CreditWellnessViewController creditWellnessController;
    private PushProvisioningHelper pushProvisioningHelper;
    private MySpendActivity.CardSelectionCallBack cardSelectionCallBack;
    private MySpendActivity.CardSelectionCallBack mySpendCardSelectionCallBack;
    private int retryCount = 0;
    private boolean alertEnabled = true;
    private String selectedCardId = "";
    private String cardGroupId;
    private String cardFilterKey = "";
    private String cardIdFilter;
    private List perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private List cardList;
    private boolean hasCardIds = false;
    private boolean hasDigitalWallet = false;
    private boolean isDataLoaded = false;
    private boolean isRefreshing = false;
    private boolean isFromSummary = false;
    protected boolean isFirstTimeAfterLoginForShimmer = false;
    private boolean graphAnimationPending = false;
    private MySpendInsightsPagerAdapter pagerAdapter;
    private boolean dataRequestPending = false;
    private ArrayList transactions;

    private final CarouselManager carouselManager = CarouselManager.getInstance();

    private TextView headerTitleText;
    private TextView totalSpendText;
    private TextView subtitleText;
    private BroadcastReceiver dataChangeReceiver;
    private ArrayList mainCardsList;
    private TransactionListAdapter transactionAdapter;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private CardListManager cardListManager;
    private InsightManager insightManager;
    private ListView summaryListView;
    private ListView accountListView;
    private ListView transactionListView;
    private ListView digitalWalletListView;
    private TextView seeAllButton;
    private TextView monthSpendText;
    private TextView amountText;
    private TextView dateText2;
    private TextView dateText;
    private CardView transactionsCard;
    private CardView digitalWalletCard;
    private CardView categoryCard;
    private CardView trendCard;
    private ShimmerFrameLayout shimmerLayout;
    private MySpendViewPager spendViewPager;
    private TabLayout tabLayout;
    private GraphAnimationUpdate graphAnimationUpdate;
    private FrameLayout loadingFrame;
    private RelativeLayout spendInsightLayout;
    private View bottomDividerSpendLink;
    private View bottomDividerCarousel;
    private boolean cardLoading = false;
    private String pendingDefaultTokenId;

    public static BaseViewController getActivityController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getBaseController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static void triggerFraudAlert(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    public static BaseViewController getOwnerController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getViewController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static void requestFraudAlertFor(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    public static BaseViewController getScreenController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getCurrentController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static void startFraudAlertRequest(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    @Override
    public void onError() {
        super.onError();
        if (Integer.parseInt("") == 0) {
            shimmerLayout.f();
            if (Integer.parseInt("") == 0) {
                shimmerLayout.setVisibility(View.GONE);
                isShimmerVisible = false;
            }
        }
        isFirstTimeAfterLoginForShimmer = false;
    }

    private void setSpendLinkAlpha(float alpha) {
        try {
            spendInsightLayout
                            .findViewById(R.id.my_spend_link)
                    .setAlpha(alpha);
        } catch (ArrayOutOfBoundsException ignore) {
            // ignored
        }


    }


    // Consumes touches while the shimmer placeholder is showing.
    private boolean canHandleTouch(View anchor, MotionEvent event) {

        return isShimmerVisible;
    }


    // Opens the card details screen, forwarding a flag from the launching intent.
    private void launchCardDetails(boolean flag) {
        Intent cardDetailsIntent = new Intent(this, CardDetailFragmentActivity.class);
        int key = StringDecoder.substring();
        cardDetailsIntent.putExtra(StringDecoder.substring(3,
                key * 3 % key == 0 ? "" : StringDecoder.replace("", 105)), flag);
        int key1 = StringDecoder.substring();
        cardDetailsIntent.putExtra(StringDecoder.substring(2065,
                key1 * 4 % key1 != 0 ? StringDecoder.substring(126, "") : ""), flag);
        int key2 = StringDecoder.substring();
        String extraName = StringDecoder.substring(2419,
                key2 * 4 % key2 == 0 ? "" : StringDecoder.substring(93, ""));
        Intent currentIntent = getIntent();
        int key3 = StringDecoder.substring();
        cardDetailsIntent.putExtra(extraName,
                currentIntent.getBooleanExtra(StringDecoder.substring(693,
                        key3 * 3 % key3 != 0 ? StringDecoder.substring(14, "") : ""), false));
        startActivity(cardDetailsIntent);
        finish();
    }


    private void updateSpendLinkVisibility(boolean hasCards) {
        View spendLink = null;
        if (Integer.parseInt("") == 0) {
            spendLink = spendInsightLayout
                    .findViewById(R.id.clickable_spend_link);
        }


        hasCardIds = isCardFeatureEnabled();

        if (carouselManager.isVisible()) {
bottomDividerSpendLink.setVisibility(View.GONE);
            bottomDividerCarousel.setVisibility(View.VISIBLE);
        }


        if (hasCardIds) {
            if (hasCards) {
                spendInsightLayout.setVisibility(View.VISIBLE);
            } else {
                spendLink.setOnClickListener(this::onCardClick);
                setupTabs();
                applyMediumBoldTextStyle();
            }
        } else {
            spendInsightLayout.setVisibility(View.GONE);
        }

    }


    private OndotCard findCardById(int cardId) {
        if (cards != null) {
            for (Object obj : cards) {
                OndotCard card = null;
                String cardIdStr = null;
                if (Integer.parseInt("") == 0) {
                    card = (OndotCard) obj;
                    cardIdStr = card.getcardId();
                }
                if (cardIdStr.equalsIgnoreCase(String.valueOf(cardId))) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Check if the given deviceId is the unique ID of the current device.
     *
     * @param deviceId the deviceId to check.
     * @return true if the deviceId is the device unique ID.
     */
    private boolean isCurrentDevice(String deviceId) {
        if (deviceId == null) return false;
        try {
            return deviceId.equals(OnDotApiUtils.getDeviceUniqueId(this));
        } catch (ArrayOutOfBoundsException ignore) {
            return false;
        }
    }

    private void onCardTapped(View v) {
        openTransactions();
    }


    private void onCreditScoreClick(View v) {
        try {
            creditWellnessController.invokeCreditScoreApi();
        } catch (ArrayOutOfBoundsException ignore) {
            // ignored
        }
    }

    private void onDetailsClick(View v) {
        openTransactions();
    }


    private void onCarouselTileSelected(View v, CarouselTiles tileData, int position) {
        String tileName = tileData.getName();
        int offset = Integer.parseInt("") != 0 ? 0 : 56;
        int key = StringDecoder.substring();
        if (tileName.equalsIgnoreCase(StringDecoder.substring(offset,
                key * 3 % key != 0 ? StringDecoder.replace("", 27) : ""))) {
            startDcsJourney();
        } else {
            String otherTileName = tileData.getName();
            int otherOffset = Integer.parseInt("") != 0 ? 1 : 5;
            int otherKey = StringDecoder.substring();
            if (otherTileName.equalsIgnoreCase(StringDecoder.substring(otherOffset,
                    otherKey * 3 % otherKey == 0 ? "" : StringDecoder.substring(105, "")))) {
                requestAccountData(carouselManager.getSelectedCard().getcardId());
            }
        }
    }


private void updateMonthlyHeader(MonthlyInsight data) {
        if (data != null) {
            if (data.getInsights() != null) {
                Insights insights = null;
                if (Integer.parseInt("") == 0) {
                    insights = data.getInsights();
                }
                Double totalSpend = (double) insights.getTotalSpend();
                String amount = null;
                if (Integer.parseInt("") == 0) {
                    amount = OnDotAppUtils.getAmount(
                            this,
                            totalSpend,
                            getCurrencySymbol()
                    );
                }
                totalSpendText.setText(MySpendUtility.getFormattedSpendString(amount));

                if (Integer.parseInt("") == 0
                        && data.getInsights()
                        .getTotalSpend() >
                        0) {
                    setSpendLinkAlpha(1f);
                } else {
                    setSpendLinkAlpha(0.3f);
                }
            }

            StringBuilder str = null;
            if (Integer.parseInt("") == 0) {
                str = new StringBuilder();
            }
            str.append(data.getMonth());
            if (Integer.parseInt("") == 0) {
                str.append(" ");
            }
            str.append(data.getYear());

            dateText.setText(str.toString());
        } else {
            Calendar calendar = Calendar.getInstance();
            int monthNum = 1;
            if (Integer.parseInt("") == 0) {
                monthNum = calendar.get(Calendar.MONTH) + 1;
            }
            String month = MySpendUtility.getMonthNameFromMonthNum(monthNum);

            StringBuilder str = null;
            if (Integer.parseInt("") == 0) {
                str = new StringBuilder();
            }
            str.append(month);
            if (Integer.parseInt("") == 0) {
                str.append(" ");
            }
            str.append(Calendar.getInstance()
                    .get(Calendar.YEAR));
            dateText.setText(str.toString());


            // Disable spend link when no data
            setSpendLinkAlpha(0.3f);

        }

    }

private void requestAccountData(String id) {
        if (this.controller == null) {
            this.controller = new AccountsViewController(
                    this, this
            );
        }
        Map<String, Object> param = new HashMap<>();
        int key = StringDecoder.replace();
        param.put(StringDecoder.replace(key * 2 % key == 0 ? ""
                : StringDecoder.replace("", 112), -72), id);
        BaseViewController accountsController = null;
        if (Integer.parseInt("") == 0) {
            accountsController = this.controller;
        }
        int key1 = StringDecoder.replace();
        String requestName = key1 * 4 % key1 != 0 ? StringDecoder.replace("", 15) : "";
        accountsController.requestData(Integer.parseInt("") == 0
                ? StringDecoder.replace(requestName, 3) : requestName, param);
        showLoadingDialog(this);
    }
    @Override
    public void onError(McsApiResponse<?> errorResponse) {
        this.dismissLoadingDialog();
    }

    @Override
    public void onError(int statusCode, String message) {
        this.dismissLoadingDialog();
    }


    private void launchMySpendActivity(int mode) {
        if (skipNextLaunch) {
            skipNextLaunch = false;
            return;
        }
        Intent mySpendLaunchIntent = new Intent(this, MySpendActivity.class);
        int key = StringDecoder.substring();
        mySpendLaunchIntent.putExtra(StringDecoder.substring(7,
                key * 3 % key == 0 ? "" : StringDecoder.replace("", 42)), mode);
        int key1 = StringDecoder.substring();
        mySpendLaunchIntent.putExtra(StringDecoder.substring(171,
                key1 * 4 % key1 != 0 ? StringDecoder.replace("", 25) : ""), isFromSummary);
        int key2 = StringDecoder.substring();
        mySpendLaunchIntent.putExtra(StringDecoder.substring(39,
                key2 * 2 % key2 == 0 ? "" : StringDecoder.substring(112, "")), isRefreshing);
startActivity(mySpendLaunchIntent);
        resetTabSelection();
    }
}
