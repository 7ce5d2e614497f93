/*
 * Drives the landing screen: it lays out card, account, transaction, digital wallet, credit
 * wellness and spend-insight sections, fills them from local loaders and server replies, and
 * routes taps to detail screens. onCreate registers the loaders and a broadcast receiver, and
 * buildUserInterface finds the views, running initViews before initViews2 because later steps read
 * the spend views and the feature flags that initViews2 sets. Loader results arrive in
 * onCursorDataCollected and onDatabaseDataCollected, while server calls go through the lazily
 * created controller field and come back to onData and onResponse, which dispatch on the operation
 * id. onUpdateComplete reacts to the end of a refresh and picks the next loader or insight reload,
 * and the shimmer flags hold the screen in a loading state until finishLoadingUi, onError or
 * onUpdateComplete releases it.
 */
package com.beltera.mcs.spendinsights.view;
import android.os.SystemClock;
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
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Adapter;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SummaryListHeader;
import com.beltera.mcs.spendinsights.adapter.SummaryListItem;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;
import java.util.Collections;
import java.util.Comparator;
import android.widget.LinearLayout;
import androidx.core.widget.TextViewCompat;
import com.beltera.mcs.spendinsights.database.SpendInsightRetrieveOperation;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdaptor;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.transaction.TransactionUtils;
import android.content.SharedPreferences;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.views.TransactionActivity;
import android.view.LayoutInflater;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import android.content.IntentFilter;
import android.os.Bundle;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.PaymentPayoffHelper;
import java.io.IOException;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import android.app.Activity;
import android.os.BaseBundle;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.DeepLinkNavigationHelper;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.deeplink.DeepLinkHandler;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.utils.ApiBitmapUtils;

/**
 * The Class LandingScreenActivity, the landing screen of the SpendInsights flow.
 * Landing screen of the app, with links to its features.
 * Landing activity of spend insights.
 * My spend screen
 */
public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate,
        MySpendDatabaseCallback, LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {


    public final static String TAG_VALUE = "";
    public final static String SUMMARY_ACTIVITY_LAUNCH_MODE = "";
    public final static int SUMMARY_ACTIVITY_LAUNCH_LOGOUT = 1;
    /**
     * Equals the literal request code that onItemClick passes when it starts
     * CardDetailFragmentActivity for a tapped card row, so a result for that launch carries this
     * value.
     */
    public static final int CARD_DETAILS_ACTIVITY_OPENED = 1001;

    /**
     * Elapsed-realtime milliseconds of the last tab selection that TabSelectionListener accepted.
     * The listener reads and writes it only through getLastUpdateTime and setLastUpdateTime. A
     * selection less than 1000 ms after this value counts as a repeat tap and refreshes the wallet
     * section instead of changing pages, and such a repeat leaves the value unchanged.
     */
    private long lastUpdateTime = 0;
    /**
     * One-shot guard for launchMySpendActivity. resetTabSelection sets it right after every
     * launch, so the next launchMySpendActivity call only clears it and returns without opening
     * anything; the call after that launches again.
     */
    private boolean skipNextLaunch = false;
    /**
     * Raw list delivered by the loader under identifier 3 in onCursorDataCollected;
     * setLoadingState hands it to every SummaryListItem it builds, for card rows and account rows
     * alike.
     */
    ArrayList listItems;
    /**
     * Rows shown in the card section. initViews creates it and gives it to cardSummaryAdapter;
     * setLoadingState clears and refills it from cards. Its emptiness decides both whether
     * setLoadingState schedules a delayed retry and whether resetLoadingState sends a new data
     * request.
     */
    List summaryItems;
    /**
     * Rows of the account section: an optional header followed by one SummaryListItem per account.
     * initViews creates it for accountAdapter and setLoadingState rebuilds it when the account
     * loader delivers.
     */
    ArrayList accountItems;
    /**
     * Empty list created in onCreate and sent as an extra each time a transaction row opens
     * TransactionDetailActivity.
     */
    ArrayList pendingItems;
    ListAdapter cardSummaryAdapter;
    ListAdapter accountAdapter;
    /**
     * Card list (OndotCard entries) from the loader under identifier 1. It feeds the card rows,
     * the carousel, the wallet models, the spend-insight card ids and the earliest-due card, and a
     * null value means the card loader has not delivered yet.
     */
    ArrayList cards;
    /**
     * Set by setLoadingState whenever it rebuilds accounts or cards and cleared by
     * resetLoadingState; the delayed retry in setLoadingState only fires while it is true.
     */
    private boolean isRefreshing2 = false;
    /**
     * One of the conditions for the delayed retry in setLoadingState; resetLoadingState clears it
     * before it asks for data again.
     */
    private boolean hasCachedData = false;
    /**
     * Read from the launching intent's extras in buildUserInterface. While true, the next
     * requestData sends only the accounts request and then clears it, so later calls take the full
     * card, account and transaction path.
     */
    private boolean hasBundleFlag = false;
    /**
     * Set together with isDigitalWalletVisible by a launch extra. requestData consumes it once:
     * while it is set, that call chooses between the system message request and the profile bitmap
     * request, then clears it.
     */
    private boolean isTransactionsVisible = false;

    /**
     * When true and the card loader has delivered an empty list while CardsProvider still holds
     * rows, refreshAfterCardDelete opens the unmanaged cards screen. openUnmanagedCardsInfo resets
     * it.
     */
    private boolean isDigitalWalletVisible = false;

    /**
     * Set by a launch extra in buildUserInterface, which then also starts first-time shimmer mode
     * and increments a stored per-subscriber count. It gates the retry loop in setLoadingState and
     * the push broadcast in onCreate, and resetLoadingState clears it once retryCount reaches the
     * configured limit.
     */
    private boolean isCategoryVisible = false;

    /**
     * Set by a launch extra; together with isCategoryVisible it decides whether onCreate forwards
     * an in-progress push navigation as a broadcast.
     */
    private boolean isTrendVisible = false;
    /**
     * Starts true and is what canHandleTouch returns, so touches on loadingFrame are consumed
     * until finishLoadingUi, onError or onUpdateComplete hides the shimmer and clears it;
     * scrollToTop sets it again.
     */
    private boolean isShimmerVisible = true;

    /**
     * Created on first use by loadTransactionData, which returns before creating it when there is
     * no auth cookie.
     */
    TransactionViewController transactionController;
    /**
     * Created in initViews with this activity passed as both constructor arguments;
     * onCreditScoreClick asks it to call the credit score API.
     */
    CreditWellnessViewController creditWellnessController;
    /**
     * Created in initViews before any caller needs it. It lists wallet tokens for
     * loadWalletTokens, asks for a default card in updateWalletCards, and has its data-changed
     * listener attached in onResume and detached in onPause.
     */
    private PushProvisioningHelper pushProvisioningHelper;
    private MySpendActivity.CardSelectionCallBack cardSelectionCallBack;
    private MySpendActivity.CardSelectionCallBack mySpendCardSelectionCallBack;
    /**
     * Number of delayed retries setLoadingState has scheduled. Both setLoadingState and
     * resetLoadingState compare it with the R.integer.app_global_retryCounterOnProvisionFail_value
     * resource.
     */
    private int retryCount = 0;
    /**
     * Starts true so a card load that already has a cardFilterKey may run
     * checkAndShowPrimaryDeviceAlert. Once that method runs with cards present it sets this false,
     * so later card loads in onCursorDataCollected skip the check.
     */
    private boolean alertEnabled = true;
    private String selectedCardId = "";
    /**
     * Group id of the card handed to GooglePayActivity. onReceiveActivityResult uses it to resolve
     * the card type label, and onPaymentProfileUpdated forwards it to PaymentPortfolioActivity.
     */
    private String cardGroupId;
    /**
     * Value taken from a card-list reply's merchant details in onData and also written to
     * preferences. An empty string means no value has arrived, and onCursorDataCollected then
     * skips the primary device check.
     */
    private String cardFilterKey = "";
    /**
     * Holds the card type that startInAppProvisioning takes from the wallet model;
     * onReceiveActivityResult passes it to AssetsSingleton.getCardType together with cardGroupId
     * to name the card in its message.
     */
    private String cardIdFilter;
    /**
     * Per-card insight list from the first response data list of the spend insight retrieval.
     * finishLoadingUi treats exactly one entry as a single-card selection and any other count as
     * all cards.
     */
    private List perCardInsights;
    /**
     * Aggregate insights from the same first response entry, passed unchanged to both card
     * selection callbacks in finishLoadingUi.
     */
    private AggregatedInsights aggregatedInsights;
    /**
     * Copy of cards rebuilt in the same order on every card load in onCursorDataCollected.
     * getCurrencySymbol reads its first entry and both card selection callbacks receive it.
     */
    private List cardList;
    /**
     * Result of isCardFeatureEnabled, refreshed in updateSpendLinkVisibility and onUpdateComplete.
     * When false the spend-insight section is hidden, the graph shimmer is removed in
     * buildUserInterface and onUpdateComplete stops the shimmer.
     */
    private boolean hasCardIds = false;
    /**
     * Result of isSpendFeatureEnabled, read in buildUserInterface and again in onUpdateComplete.
     * It gates the wallet section in showDigitalWalletIfEligible and the token listener and token
     * reload in onResume.
     */
    private boolean hasDigitalWallet = false;
    /**
     * Becomes true after the first refreshAfterCardDelete that does not return early, so a later
     * empty card list does not reopen the unmanaged cards screen through the last check there.
     */
    private boolean isDataLoaded = false;
    /**
     * Set together with first-time shimmer mode in buildUserInterface and cleared in onPause.
     * launchMySpendActivity sends it as an extra and onUpdateComplete passes it to the category
     * fragment.
     */
    private boolean isRefreshing = false;
    /**
     * Set true when onUpdateComplete handles the third update name; launchMySpendActivity sends it
     * as an extra.
     */
    private boolean isFromSummary = false;
    /**
     * Passed to animateGraph by finishLoadingUi and cleared there, in onError, onPause and
     * onUpdateComplete, so only a graph drawn before one of those runs gets the first-time
     * animation flag.
     */
    protected boolean isFirstTimeAfterLoginForShimmer = false;
    /**
     * Set when the status reply in onData carries code 0. Together with dataRequestPending it
     * makes finishLoadingUi animate the graph with false and clear both flags.
     */
    private boolean graphAnimationPending = false;
    /**
     * Created by setupTabs; onUpdateComplete asks it for the fragment registered at position 0.
     */
    private MySpendInsightsPagerAdapter pagerAdapter;
    /**
     * Set by retryRequestIfNeeded after it sends a new request; it pairs with
     * graphAnimationPending in finishLoadingUi.
     */
    private boolean dataRequestPending = false;
    /**
     * Transactions from database result 102. initViews first gives the adapter an empty list, and
     * onDatabaseDataCollected replaces it with each delivered list.
     */
    private ArrayList transactions;

    /**
     * Shared CarouselManager instance. This activity initialises it in initViews and then updates
     * its selected card, items and tiles as cards and wallet tokens load.
     */
    private final CarouselManager carouselManager = CarouselManager.getInstance();

    private TextView headerTitleText;
    private TextView totalSpendText;
    private TextView subtitleText;
    /**
     * Registered once in onCreate and unregistered in onDestroy; every broadcast it receives
     * triggers requestAccountsData.
     */
    private BroadcastReceiver dataChangeReceiver;
    private ArrayList mainCardsList;
    private TransactionListAdapter transactionAdapter;
    private DigitalWalletListAdapter digitalWalletAdapter;
    /**
     * Created in onCreate unless the launching intent's int extra equals 1. onUpdateComplete
     * restarts its loaders and clearRefreshState destroys its loader.
     */
    private CardListManager cardListManager;
    /**
     * Read only by onResume and clearRefreshState, both of which check it for null before use.
     */
    private InsightManager insightManager;
    private ListView summaryListView;
    private ListView accountListView;
    private ListView transactionListView;
    private ListView digitalWalletListView;
    private TextView seeAllButton;
    private TextView monthSpendText;
    /**
     * No-data label of the card section; refreshCardSummary passes it to fitListToContent with the
     * card list.
     */
    private TextView amountText;
    /**
     * No-data label of the digital wallet section, given the no-cards-to-add text in initViews and
     * passed to fitListToContent with the wallet list.
     */
    private TextView dateText2;
    /**
     * Month and year label of the spend header, written by updateMonthlyHeader.
     */
    private TextView dateText;
    private CardView transactionsCard;
    private CardView digitalWalletCard;
    /**
     * The section found under R.id.landing_fico_score_section. Tapping it calls the credit score
     * API, and updateCreditWellnessVisibility shows or hides it by feature flag.
     */
    private CardView categoryCard;
    private CardView trendCard;
    /*used in case of shimmer*/
    private ShimmerFrameLayout shimmerLayout;
    private MySpendViewPager spendViewPager;
    private TabLayout tabLayout;
    /**
     * Set through setGraphAnimationUpdateCallback; finishLoadingUi calls animateGraph on it only
     * when it is not null.
     */
    private GraphAnimationUpdate graphAnimationUpdate;
    /**
     * The scroll container found in buildUserInterface. Its touch listener is canHandleTouch, and
     * scrollToTop scrolls it back to (0, 0).
     */
    private FrameLayout loadingFrame;
    /**
     * Root of the spend-insight section found in initViews2. updateSpendLinkVisibility,
     * setSpendLinkAlpha and the tab setup look up their views inside it, so initViews2 must run
     * before them.
     */
    private RelativeLayout spendInsightLayout;
    private View bottomDividerSpendLink;
    private View bottomDividerCarousel;
    /**
     * Set true when onUpdateComplete restarts loader 1 for the second update name and false for
     * the third. With hasCardIds it makes the next card load call requestInsightData instead of
     * loadSpendInsights.
     */
    private boolean cardLoading = false;
    /**
     * Issuer token id returned by GooglePayActivity for request code 200. updateWalletCards sends
     * a default-card request for the matching token and then clears this field, so one result
     * leads to at most one such request.
     */
    private String pendingDefaultTokenId;

    /**
     * These static accessors let the anonymous dialog listener and the nested listener classes
     * reach private state. The six controller getters all return the same controller field, and
     * the trigger methods forward to requestFraudAlert, requestAccountsData or loadSpendInsights.
     */
    public static BaseViewController getActivityController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getSessionController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static void triggerFraudAlert(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    public static BaseViewController getOwnerController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getLinkedController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static void triggerFraudAlertCheck(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    public static BaseViewController getParentController(LandingScreenActivity activity) {
        return activity.controller;
    }

    public static BaseViewController getBaseViewController(LandingScreenActivity activity) {
        return activity.controller;
    }

    /**
     * Called from dataChangeReceiver's onReceive.
     */
    public static void triggerAccountsRequest(LandingScreenActivity activity) {
        activity.requestAccountsData();
    }

    /**
     * Called by the first button of the primary device dialog to reload spend insights.
     */
    public static void triggerSpendInsightsUpdate(LandingScreenActivity activity) {
        activity.loadSpendInsights();
    }

    /**
     * Thin wrapper used by the summary and transaction refreshes; the measuring and visibility
     * work happens in fitListToContent.
     */
    private void updateListView(ListView listView, TextView emptyText) {
        fitListToContent(listView, emptyText);
    }

    public static void triggerFraudAlertRequest(LandingScreenActivity activity) {
        activity.requestFraudAlert();
    }

    /**
     * After the superclass handles the failure, the shimmer is stopped and hidden so the
     * placeholder no longer covers the section and canHandleTouch stops consuming touches;
     * first-time shimmer mode ends as well.
     */
    @Override
    public void onError() {
        super.onError();
        if (Integer.parseInt("") == 0) {
            shimmerLayout.stopShimmer();
            if (Integer.parseInt("") == 0) {
                shimmerLayout.setVisibility(View.GONE);
                isShimmerVisible = false;
            }
        }
        isFirstTimeAfterLoginForShimmer = false;
    }

    /**
     * Sets the opacity of the spend link view inside spendInsightLayout. updateMonthlyHeader
     * passes 1 when the month has spending and 0.3 otherwise; an ArrayIndexOutOfBoundsException
     * raised by the lookup is ignored.
     */
    private void setSpendLinkAlpha(float alpha) {
        try {
            spendInsightLayout
                            .findViewById(R.id.my_spend_link)
                    .setAlpha(alpha);
        } catch (ArrayIndexOutOfBoundsException ignore) {
            // ignored
        }


    }


    // Consumes touches while the shimmer placeholder is showing.
    private boolean canHandleTouch(View anchor, MotionEvent event) {

        // Returning true from an OnTouchListener marks the event as consumed, so the scroll
        // container ignores gestures for as long as isShimmerVisible is true.
        return isShimmerVisible;
    }


    // Opens the card details screen, forwarding a flag from the launching intent.
    private void launchCardDetailActivity(boolean flag) {
        // Sends the given flag under two keys and copies a boolean from this activity's own
        // launching intent, default false, under a third key. finish() then removes this screen so
        // back navigation from the card details does not return here. refreshAfterCardDelete calls
        // it with false.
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


    /**
     * Called with false from initViews2 and with true from refreshInsights. It first refreshes
     * hasCardIds from the feature flag: with the flag off the section is hidden, with true it is
     * shown, and with false the spend link is wired and the tabs are built and styled. Only the
     * false path adds tabs, and initViews2 is the only caller in this class that passes false.
     */
    private void updateSpendLinkVisibility(boolean hasCards) {
        View spendLink = null;
        if (Integer.parseInt("") == 0) {
            spendLink = spendInsightLayout
                    .findViewById(R.id.clickable_spend_link);
        }


        hasCardIds = isCardFeatureEnabled();

        // While the carousel is showing, the divider under the spend link is hidden and the one
        // under the carousel is shown.
        if (carouselManager.isVisible()) {
bottomDividerSpendLink.setVisibility(View.GONE);
            bottomDividerCarousel.setVisibility(View.VISIBLE);
        }


        if (hasCardIds) {
            if (hasCards) {
                spendInsightLayout.setVisibility(View.VISIBLE);
            } else {
                // The link opens MySpendActivity through onCardClick. applyMediumBoldTextStyle has
                // to follow setupTabs because it reads the first tab's view.
                spendLink.setOnClickListener(this::onCardClick);
                setupTabs();
                applyMediumBoldTextStyle();
            }
        } else {
            spendInsightLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Linear search of cards for the entry whose id string equals the decimal form of cardId,
     * ignoring case; 1234 matches a card whose id is "1234". It returns null when cards is null or
     * nothing matches, and finishLoadingUi then builds a card holding only that id.
     */
    private OndotCard findCardByReferenceId(int cardId) {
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
        // An ArrayIndexOutOfBoundsException from the device id lookup is treated as a different
        // device.
        try {
            return deviceId.equals(OnDotApiUtils.getDeviceUniqueId(this));
        } catch (ArrayIndexOutOfBoundsException ignore) {
            return false;
        }
    }

    /**
     * Click target of the transaction section's view-all label, wired in initViews.
     */
    private void onCardTapped(View v) {
        openTransactions();
    }


    /**
     * The controller was created with this activity as its delegate, so the outcome of the call
     * comes back through the delegate methods this class implements; an
     * ArrayIndexOutOfBoundsException is ignored.
     */
    private void onCreditScoreClick(View v) {
        try {
            creditWellnessController.invokeCreditScoreApi();
        } catch (ArrayIndexOutOfBoundsException ignore) {
            // ignored
        }
    }

    /**
     * Click target of the all-cards container in the spend section, wired in initViews2; it opens
     * the same transaction list as onCardTapped.
     */
    private void onDetailsClick(View v) {
        openTransactions();
    }


    /**
     * Registered as the carousel click listener in initViews. The tile name is compared, ignoring
     * case, with two names from StringDecoder: the first calls startDcsJourney, the second
     * requests account data for the carousel's selected card id, and any other tile does nothing.
     */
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


/**
 * Fills the spend header for a month. With data, the total spend is formatted with
 * getCurrencySymbol, the link is dimmed unless the total is above zero, and the label shows the
 * month and year from the data. With null, which initViews2 passes, the label shows the current
 * month and year and the link is dimmed.
 */
private void updateMonthlyHeader(MonthlyInsight data) {
        if (data != null) {
            if (data.getInsights() != null) {
                Insights insights = null;
                if (Integer.parseInt("") == 0) {
                    insights = data.getInsights();
                }
                // getTotalSpend is widened to double and boxed before OnDotAppUtils.getAmount
                // formats it with the currency symbol.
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

                // A total of exactly zero also dims the link, because only a total above 0
                // restores full opacity.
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
            // Calendar.MONTH is zero-based, so adding 1 gives the 1-to-12 number
            // getMonthNameFromMonthNum takes; in March the field is 2 and the name looked up is
            // for 3.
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

/**
 * Creates the AccountsViewController on first need, sends one request whose only parameter is the
 * given card id, and shows the loading dialog. onData and the two onError overloads below dismiss
 * that dialog when the reply or the failure arrives.
 */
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
    /**
     * Dismisses the dialog shown by requestAccountData or showBlockingLoadingDialog when the API
     * reports an error response.
     */
    @Override
    public void onError(McsApiResponse<?> errorResponse) {
        this.dismissLoadingDialog();
    }

    /**
     * Same dismissal for errors reported as a status code and message.
     */
    @Override
    public void onError(int statusCode, String message) {
        this.dismissLoadingDialog();
    }


    /**
     * Opens MySpendActivity with the mode, isFromSummary and isRefreshing as extras, unless
     * skipNextLaunch is set, in which case the flag is cleared and nothing opens. onCardClick
     * passes mode 0.
     */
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
        // Resetting after the launch returns the tabs to the first one and arms skipNextLaunch, so
        // the next launch request is swallowed.
        resetTabSelection();
    }
 /**
  * Starts push provisioning for one wallet card. It first keeps the card type in cardIdFilter, the
  * group id in cardGroupId and the full number in cardNumber, because onReceiveActivityResult
  * needs them after GooglePayActivity returns. The intent carries the in-app provision
  * registration state plus the card id, number, type, user name, group id and pno, and is launched
  * with request code 200.
  */
 private void startInAppProvisioning(DigitalWalletModel digitalWalletModel) {
    String value = digitalWalletModel.getcardType();
    String zeroText = "";
    int flag = Integer.parseInt("");
    int step = 9;
    int branch;
    if (flag != 0) {
        branch = 9;
    } else {
        cardIdFilter = value;
        value = digitalWalletModel.getCardGroupId();
        branch = 4;
    }
    if (branch != 0) {
        cardGroupId = value;
        value = digitalWalletModel.getCrdNo();
    }
    cardNumber = value;

    // GooglePayActivity receives every value it needs as an extra, so it does not read this
    // activity's fields.
    Intent intent = new Intent(this, GooglePayActivity.class);

    int seed = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed * 2 % seed != 0
            ? StringDecoder.substring(87, "")
            : "", 5),
            UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);

    int seed1 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed1 * 5 % seed1 != 0
            ? StringDecoder.substring(100, "")
            : "", 4),
            digitalWalletModel.getcardId());

    int seed2 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed2 * 2 % seed2 != 0
            ? StringDecoder.replace("", 98) : "", 43),
            cardNumber);

    int seed3 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed3 * 2 % seed3 == 0 ? ""
            : StringDecoder.substring(29, ""), 5),
            cardIdFilter);

    int seed4 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed4 * 2 % seed4 == 0 ? ""
            : StringDecoder.replace("", 26), 4),
            digitalWalletModel.getcardUserName());

    int seed5 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed5 * 4 % seed5 == 0 ? ""
            : StringDecoder.replace("", 79), 4),
            cardGroupId);

    int seed6 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed6 * 2 % seed6 == 0 ? ""
            : StringDecoder.substring(41, ""), 3),
            digitalWalletModel.getPno());

    int launchFlag = Integer.parseInt("");
    StringBuilder builder = null;
    String emptyText = "";
    String launchText;
    StartActivityForResultWrapper wrapper;
    int launchStep;
    if (launchFlag != 0) {
        launchText = "";
        wrapper = null;
        launchStep = 12;
    } else {
        wrapper = getStartActivityForResultWrapper();
        launchStep = 8;
        launchText = "";
    }
    if (launchStep != 0) {
        // Launching through the result wrapper with code 200 is what routes the result to
        // onReceiveActivityResult, which reads the new token id from it.
        wrapper.launch(intent, 200, this);
        launchText = "";
    }

    // Logs the card details that were handed to the provisioning screen
    int logFlag = Integer.parseInt(launchText);
    int factor = 1;
    int logSeed;
    MCSLogger logger;
    if (logFlag != 0) {
        logSeed = 1;
        logger = null;
    } else {
        logger = this.logger;
        logSeed = StringDecoder.replace();
    }
    String tag;
    if (logSeed * 4 % logSeed != 0) {
        tag = StringDecoder.replace("", 40);
    } else {
        tag = "";
    }
    String builderText;
    int tagStep;
    if (Integer.parseInt("") != 0) {
        builderText = "";
        tagStep = 4;
    } else {
        tag = StringDecoder.replace(tag, 23);
        tagStep = 5;
        builderText = "";
    }
    if (tagStep != 0) {
        // The debug line built here holds a StringDecoder prefix, the card id, the number returned
        // by maskCardNumber, the card type and the group id, separated by spaces, so only the last
        // four characters of the card number reach the log.
        builder = new StringBuilder();
        builderText = "";
    }
    int multiplier;
    int divisor;
    if (Integer.parseInt(builderText) != 0) {
        multiplier = 1;
        divisor = 1;
    } else {
        factor = StringDecoder.replace();
        divisor = factor;
        multiplier = 3;
    }
    String part;
    if (factor * multiplier % divisor == 0) {
        part = "";
    } else {
        part = StringDecoder.replace("", 26);
    }
    String partText;
    if (Integer.parseInt("") != 0) {
        partText = "";
    } else {
        part = StringDecoder.replace(part, -16);
        partText = "";
        step = 2;
    }
    int tailStep = 0;
    int idStep;
    if (step != 0) {
        builder.append(part);
        part = digitalWalletModel.getcardId();
        partText = "";
        idStep = 0;
    } else {
        idStep = step + 12;
    }
    int idFlag = Integer.parseInt(partText);
    String separator = " ";
    int numberStep;
    if (idFlag != 0) {
        numberStep = idStep + 12;
    } else {
        builder.append(part);
        numberStep = idStep + 5;
        partText = "";
        part = " ";
    }
    int typeStep;
    if (numberStep != 0) {
        builder.append(part);
        part = maskCardNumber(digitalWalletModel.getCrdNo());
        partText = "";
        typeStep = 0;
    } else {
        typeStep = numberStep + 4;
    }
    int typeSeparatorStep;
    if (Integer.parseInt(partText) != 0) {
        typeSeparatorStep = typeStep + 12;
    } else {
        builder.append(part);
        typeSeparatorStep = typeStep + 3;
        partText = "";
        part = " ";
    }
    int nameStep;
    if (typeSeparatorStep != 0) {
        builder.append(part);
        part = digitalWalletModel.getcardType();
        partText = "";
        nameStep = 0;
    } else {
        nameStep = typeSeparatorStep + 5;
    }
    if (Integer.parseInt(partText) != 0) {
        nameStep += 14;
        emptyText = partText;
    } else {
        builder.append(part);
        nameStep += 2;
        part = " ";
    }
    if (nameStep != 0) {
        builder.append(part);
        part = "";
    } else {
        tailStep = nameStep + 11;
        zeroText = emptyText;
    }
    if (Integer.parseInt(zeroText) != 0) {
        tailStep += 4;
        separator = part;
    } else {
        builder.append(part);
        tailStep += 15;
    }
    if (tailStep != 0) {
        builder.append(separator);
        separator = digitalWalletModel.getCardGroupId();
    }
    logger.debug(tag, builder.append(separator).toString());
}
  /**
   * Returns the input unchanged when it is null or at most four characters long, otherwise four
   * asterisks followed by the last four characters: "1234567890123456" becomes "****3456" and
   * "1234" stays "1234".
   */
  private static String maskCardNumber(String number) {
    if (number == null || number.length() <= 4) {
        return number;
    }
    return "****" + number.substring(number.length() - 4);
}
  /**
   * Asks pushProvisioningHelper for the wallet tokens of the given models and hands the reply to
   * handleTokenResult. It stops when the activity is finishing or destroyed, since the reply
   * updates views, and a null list becomes an empty one so an empty request is still sent.
   */
  private void loadWalletTokens(List digitalWalletModels) {

    if(isDestroyed() || isFinishing())
        return;

    if (digitalWalletModels == null) {
        digitalWalletModels = new ArrayList();
    }

    ArrayList cardRequests = new ArrayList();
    for (int i = 0; i < digitalWalletModels.size(); i++) {
        DigitalWalletModel model = (DigitalWalletModel) digitalWalletModels.get(i);
        // Each request entry is a two-element array of card number and pno, in the same order as
        // the models.
        cardRequests.add(new String[]{model.getCrdNo(), model.getPno()});
    }
    // The lambda keeps this list so the reply is matched against exactly the models that were
    // requested, even if the adapter's list changes meanwhile.
    final List modelsSnapshot = digitalWalletModels;
    pushProvisioningHelper.listTokens(cardRequests,
            (success, error, walletTokens) -> handleTokenResult(modelsSnapshot, success, error, walletTokens));
}
  /**
   * Callback for listTokens; it forwards to updateWalletCards and ignores an
   * ArrayIndexOutOfBoundsException raised while updating.
   */
  private void handleTokenResult(List digitalWalletModels, boolean success, Exception error, List walletTokens) {
    try {
        updateWalletCards(success, error, walletTokens, digitalWalletModels);
    } catch (ArrayIndexOutOfBoundsException arrayOutOfBoundsException) {
    }
}
  /**
   * Marks each wallet model as addable or not, then sizes the wallet section. On a successful
   * reply each model's card number is turned into a payment key and the matching token is looked
   * up; a model stays addable when it has no token or its token state is 1. The carousel gets the
   * same flag for that card number, and the adapter then receives the updated models.
   */
  private void updateWalletCards(boolean success, Exception error, List walletTokens, List digitalWalletModels) {
    LandingScreenActivity owner = null;
    if (success && walletTokens != null && digitalWalletModels != null) {
        for (int i = 0; i < digitalWalletModels.size(); i++) {
            Object item = digitalWalletModels.get(i);
            int step;
            String zeroText;
            DigitalWalletModel digitalWalletModel;
            String key;
            if (Integer.parseInt("") != 0) {
                step = 14;
                zeroText = "";
                digitalWalletModel = null;
                key = null;
            } else {
                digitalWalletModel = (DigitalWalletModel) item;
                key = digitalWalletModel.getCrdNo();
                zeroText = "";
                step = 9;
            }
            String cardNumber;
            if (step != 0) {
                String paymentKey = PushProvisioningHelper.getPaymentKey(key);
                zeroText = "";
                cardNumber = key;
                key = paymentKey;
            } else {
                cardNumber = null;
            }
            WalletToken token;
            if (Integer.parseInt(zeroText) != 0) {
                token = null;
            } else {
                token = PushProvisioningHelper.findWalletToken(walletTokens, key);
            }
            boolean canAdd = true;
            // A token not in state 1 that is not yet default but whose issuer id equals
            // pendingDefaultTokenId is the card just provisioned. The helper is asked to make it
            // default, and clearing the pending id keeps the request from repeating on the next
            // token reload.
            if (token != null) {
                canAdd = token.getTokenState() == 1;
                if (!canAdd && !token.isDefaultToken()
                        && TextUtils.equals(pendingDefaultTokenId, token.getIssuerTokenId())) {
                    PushProvisioningHelper helper = pushProvisioningHelper;
                    int serviceProvider;
                    String tokenId;
                    if (Integer.parseInt("") != 0) {
                        serviceProvider = 1;
                        tokenId = null;
                    } else {
                        tokenId = pendingDefaultTokenId;
                        serviceProvider = token.getTokenServiceProvider();
                    }
                    helper.requestDefaultCard(tokenId, serviceProvider, this);
                    pendingDefaultTokenId = null;
                }
            }
            digitalWalletModel.setCardCanAddToPush(canAdd);
            CarouselManager.getInstance().updateItems(canAdd, cardNumber);
        }
        digitalWalletAdapter.setDigitalWalletModels(digitalWalletModels);
    }
    // When the section is already visible and the adapter's stored visible count equals the number
    // of models, only the rows are redrawn. Otherwise the section is shown, the list is fitted to
    // its rows and the count is stored; for 3 models with a stored count of 3, only
    // notifyDataSetChanged runs.
    if (digitalWalletModels != null
            && digitalWalletCard.getVisibility() == View.VISIBLE
            && digitalWalletAdapter.getVisibleItemsCount() == digitalWalletModels.size()) {
        digitalWalletAdapter.notifyDataSetChanged();
        return;
    }

    View walletCard = digitalWalletCard;
    int step;
    LandingScreenActivity target;
    if (Integer.parseInt("") != 0) {
        step = 15;
        target = null;
    } else {
        walletCard.setVisibility(View.VISIBLE);
        step = 7;
        target = this;
    }
    ListView walletListView;
    if (step != 0) {
        walletListView = digitalWalletListView;
        owner = this;
    } else {
        walletListView = null;
    }
    // dateText2 is the wallet section's no-data label, so fitListToContent hides it whenever it
    // fits this list.
    target.fitListToContent(walletListView, owner.dateText2);

    if (digitalWalletModels != null) {
        digitalWalletAdapter.setVisibleItemsCount(digitalWalletModels.size());
    }
}
    /**
     * Full card number stored by startInAppProvisioning; onReceiveActivityResult shows its last
     * four characters after request 102.
     */
    private String cardNumber = "";

    /**
     * Collects the transaction ids of every merchant type insight in the month, skipping null
     * entries and entries without insights, and passes them with the month to
     * requestTransactionDetail. Nothing is requested when the month or its insights is null, while
     * a month with no merchant insights sends an empty id list.
     */
    private void fetchInsightTransactions(MonthlyInsight mMonthlyInsight) {
        if(mMonthlyInsight == null || mMonthlyInsight.getInsights() == null)
            return;

        ArrayList<Long> mTransactionIds = new ArrayList<>();

        if (mMonthlyInsight.getMerchantTypeInsights() != null && !mMonthlyInsight.getMerchantTypeInsights().isEmpty())
        for (MerchantTypeInsight merchantTypeInsight : mMonthlyInsight.getMerchantTypeInsights()) {
            if (merchantTypeInsight == null || merchantTypeInsight.getInsights() == null)
                continue;

            mTransactionIds.addAll(merchantTypeInsight.getInsights().getTransactionIds());
        }

        requestTransactionDetail(mMonthlyInsight, mTransactionIds);
    }

    /**
     * Receives the spend insight retrieval started by loadSpendInsights, which uses request code
     * 100; any other code is ignored. Only the first response data list is read. finishLoadingUi
     * runs even when the response is null, leaving the earlier insights in place, unless the
     * activity is already destroyed.
     */
    private void onSpendInsightRetrieved(int requestCode, Object data, int responseCode, String message) {
        if (100 == requestCode) {
            SpendInsightResponse spendInsightsResponse = (SpendInsightResponse) data;
            if (spendInsightsResponse != null) {
                List<SpendInsightsResponseDataList> responseDataLists = spendInsightsResponse.getResponseDataList();

                if (responseDataLists != null && !responseDataLists.isEmpty()) {
                    Object responseItem = responseDataLists.get(0);
                    if (Integer.parseInt("") == 0) {
                        perCardInsights = ((SpendInsightsResponseDataList) responseItem).getPerCardInsights();
                    }
                    aggregatedInsights = responseDataLists.get(0).getAggregatedInsights();
                }
            }
            if(!isDestroyed())
                finishLoadingUi();
        }
    }

    /**
     * Parses one payment profile map into the shared PaymentProfileModel and then opens the
     * payment portfolio screen; onData calls this once for each non-null profile in the reply
     * list.
     */
    private void handlePaymentProfile(Object data) {
        HashMap responseMap = (HashMap) data;
        PaymentProfileModel paymentProfileModel;
        if (Integer.parseInt("") != 0) {
            responseMap = null;
            paymentProfileModel = null;
        } else {
            paymentProfileModel = PaymentProfileModel.getInstance();
        }
        paymentProfileModel.parseResponseDataList(responseMap);
        onPaymentProfileUpdated();
    }

    // Expands the list to the full height of its items, or shows the empty message instead
    private void fitListToContent(final ListView listView, final TextView textItemNorecords) {
        // Each list is given the summed height of its rows so every row shows at once. Without an
        // adapter nothing changes. The no-records label is hidden first; with no rows the list is
        // hidden, and only the transaction list then shows the label, with text from
        // AssetsSingleton unless that text is empty or equals the generic something-went-wrong
        // text, in which case the label keeps its current text.
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        textItemNorecords.setVisibility(View.GONE);

        ViewGroup.LayoutParams newParams = null;
        if (listAdapter.getCount() == 0) {
            listView.setVisibility(View.GONE);

            if (listView.equals(transactionListView)) {
                AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                Context context = MCSApplicationInstance.getInstance();
                int dividend;
                int divisor;
                int step;
                if (Integer.parseInt("") != 0) {
                    dividend = 256;
                    divisor = 0;
                    step = 5;
                } else {
                    context = context.getApplicationContext();
                    dividend = 153;
                    divisor = 43;
                    step = 14;
                }
                int messageIndex;
                int seed;
                if (step != 0) {
                    messageIndex = dividend / divisor;
                    seed = StringDecoder.substring();
                } else {
                    messageIndex = 1;
                    seed = 1;
                }
                String mDisplayableMessage = sharedInstance.getDisaplaybleMessage(context,
                        StringDecoder.substring(messageIndex,
                                seed * 5 % seed != 0
                                        ? StringDecoder.replace("", 89) : ""),
                        null);
                if (!TextUtils.isEmpty(mDisplayableMessage)
                        && !getString(com.beltera.mcs.R.string.app_global_something_went_wrong_text)
                        .equalsIgnoreCase(mDisplayableMessage)) {
                    textItemNorecords.setText(OnDotApiUtils.getHtmlText(mDisplayableMessage));
                }
                textItemNorecords.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        int width = listView.getWidth();
        if (Integer.parseInt("") == 0) {
            // An AT_MOST spec caps each row at the list's current width while letting it be
            // narrower.
            width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        }
        View listItem = null;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so an adapter that recycles
            // views can reuse it. Layout params are attached to the first view returned so its
            // measurement has a width to work with.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        width, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                listItem.setLayoutParams(layoutParams);
            }
            // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height.
            listItem.measure(width, 0);
            int itemHeight;
            if (Integer.parseInt("") != 0) {
                totalHeight = 1;
                itemHeight = 1;
            } else {
                itemHeight = listItem.getMeasuredHeight();
            }
            totalHeight += itemHeight;
        }

        ViewGroup.LayoutParams currentParams = listView.getLayoutParams();
        if (Integer.parseInt("") == 0) {
            // The height is the rows plus one divider between each pair: three rows of 100 px with
            // a 2 px divider give 300 + 2 × 2 = 304 px.
            currentParams.height = totalHeight +
                    (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            newParams = currentParams;
        }
        listView.setLayoutParams(newParams);
        listView.requestLayout();
    }
	/**
	 * Card section container found in initViews; setLoadingState hides it when no cards are loaded
	 * and refreshCardSummary shows it.
	 */
	private CardView cardSection;
	/**
	 * Account section container; setLoadingState hides it when there are no accounts or the
	 * account feature is off, and refreshOtherSummary shows it.
	 */
	private CardView accountSection;
	/**
	 * Holds the OndotAccount list from the loader under identifier 0; setLoadingState builds
	 * account rows from it and collectAccountIds reads their reference ids.
	 */
	ArrayList cardsList;


    /**
     * Orders cards by payment due date, earliest first. When either card has no due date the pair
     * compares as equal; getSelectedCard sorts with it and takes the first card.
     */
    public class DueDateSorter implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            try {
                // The casts select the OndotCard overload below rather than calling this method
                // again; an ArrayIndexOutOfBoundsException makes the pair equal.
                return this.compare((OndotCard) o1, (OndotCard) o2);
            } catch (ArrayIndexOutOfBoundsException ex) {
                return 0;
            }

        }

        public int compare(OndotCard o1, OndotCard o2) {
            int result = 0;
            try {
                if (o1.getPaymentDueDate() != null && o2.getPaymentDueDate() != null)
                    result = o1.getPaymentDueDate().compareTo(o2.getPaymentDueDate());
            } catch (ArrayIndexOutOfBoundsException ex) {

            }
            return result;
        }
    }

	/**
	 * Rebuilds the card rows, the account rows or both, then may schedule a retry, and does
	 * nothing once the activity has stopped. Card rows come from cards and account rows from
	 * cardsList, with a header first when the account feature is on; a null or empty list hides
	 * its section. Adapter updates are posted to the main looper, so they run after the current
	 * loader callback returns.
	 */
	private void setLoadingState(boolean updateAccounts, boolean updateCards) {
		if (isStopped) {
			return;
		}
		if (updateAccounts || updateCards) {
			isRefreshing2 = true;
		}
		if (updateCards) {
			if (summaryItems == null) {
				// add items in summary list
				summaryItems = new ArrayList<SummaryListItem>();
			}
			summaryItems.clear();
			// The rows are built from the card list as it stands now; a later card load calls this
			// again to rebuild them.
			ArrayList ondotCardList = cards;
			if (ondotCardList != null && !ondotCardList.isEmpty()) {

				ArrayList<String> cardsAppearing = new ArrayList<String>();
				for (Object object : ondotCardList) {
					OndotCard card = (OndotCard) object;
					cardsAppearing.add(card.getcardId());
					// Each row gets this activity as context and listener plus listItems from
					// loader 3; true marks it as a card row, which onItemClick uses to open card
					// details.
					SummaryListItem summaryListItem = new SummaryListItem(LandingScreenActivity.this, true, listItems, this);
					summaryListItem.setCard(card);
					summaryItems.add(summaryListItem);
				}
				new Handler(LandingScreenActivity.this.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						refreshCardSummary();
					}
				});
			}else {
				cardSection.setVisibility(View.GONE);
			}
		}

		if (updateAccounts) {
			if (accountItems == null) {
				// add items in summary list
				accountItems = new ArrayList<SummaryListItem>();
			}
			accountItems.clear();
			if (cardsList != null && !cardsList.isEmpty()) {
				// The account header and rows appear only while this StringDecoder feature key is
				// enabled in SystemConfig.
				SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
				// feature keys are decoded at runtime
				int seed = StringDecoder.replace();
				String featureKey = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(88, ""), 6);
				if (systemConfig.isFeatureEnable(featureKey)) {
					accountItems.add(new SummaryListHeader(getString(R.string.app_global_accountsTitle_text), this));
					for (Object object : cardsList) {
						OndotAccount account = (OndotAccount) object;
						// false marks this row as an account row, which onItemClick uses to open
						// AccountDetailActivity.
						SummaryListItem summaryListItem = new SummaryListItem(LandingScreenActivity.this, false, listItems, this);
						summaryListItem.setAccount(account);
						accountItems.add(summaryListItem);
					}
					new Handler(LandingScreenActivity.this.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							refreshOtherSummary();
						}
					});
				}else {
					accountSection.setVisibility(View.GONE);
				}
			}else {
				accountSection.setVisibility(View.GONE);
			}
		}

		// While card rows are still empty and the other retry conditions hold, resetLoadingState
		// is scheduled after the configured delay and retryCount grows by one. By the counter
		// alone, with a limit of 3 the check passes at counts 0, 1 and 2; the reset after the
		// third retry sees 3 and clears isCategoryVisible, which ends further retries.
		if (summaryItems.isEmpty() && isCategoryVisible
				&& retryCount <= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)
				&& hasCachedData && isRefreshing2
				&& getResources().getBoolean(R.bool.app_portfolio_handleSlowProvisioning_enabled)) {
			retryCount++;
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					resetLoadingState();
				}
			}, getResources().getInteger(R.integer.app_global_requestDelayOnProvisionFail_value));
		}
	}

	/**
	 * Sets the label a transaction row shows: the card type name, a number prefix resource and the
	 * last four characters of the masked card number. The card is looked up in CardsProvider by
	 * appending its reference id to the content URI and two columns are read; the last row read
	 * wins. With no rows the group id stays at the default resource and the type code at null. The
	 * masked number needs at least four characters.
	 */
	private void processTransaction(OndotTransaction transaction){
		String cardReferenceIdToFetch = transaction.getCardReferenceId();
		StringBuilder path = new StringBuilder();
		path.append(
				CardsProvider.CONTENT_URI.toString()
		)
				.append(
						""
				)
				.append(
						cardReferenceIdToFetch
				);
		Uri uri = Uri.parse(path.toString());
		int seed = StringDecoder.replace();
		String firstColumn = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 55) : "", 15);
		int seed1 = StringDecoder.replace();
		String secondColumn = StringDecoder.replace(seed1 * 2 % seed1 != 0 ? StringDecoder.substring(91, "") : "", 1519);
		String[] projection = new String[]{
				firstColumn,
				secondColumn
		};

		// The two columns named by StringDecoder are requested; getColumnIndex below uses keys
		// from StringDecoder to find them in the cursor.
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		String cardTypeCode = null;
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int seed2 = StringDecoder.replace();
				cardTypeCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed2 * 3 % seed2 != 0
						? StringDecoder.replace("", 73) : "", 129)));
				int seed3 = StringDecoder.replace();
				groupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed3 * 4 % seed3 == 0
						? "" : StringDecoder.substring(4, ""), 2419)));
			}
			// The cursor is closed once both values are read, releasing the provider query.
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		// For a masked number ending in 1234 the label becomes the card type name, the prefix text
		// and "1234".
		String cardNumber = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length() - 4, transaction.getCrdNoMask().length());
		transaction.setCardTypeLabel(AssetsSingleton.getCardType(this.getApplicationContext(), cardTypeCode, groupId) + getString(R.string.app_card_number_prefix_text) + cardNumber);
	}

	/**
	 * Runs 500 ms after onUpdateComplete restarts the card loader for the second update name. If
	 * the wallet flag is set and the loaded card list is empty while CardsProvider still has rows,
	 * the unmanaged cards screen opens and the method returns. Otherwise, when the first feature
	 * is off and the second on, the card details screen replaces this one; else, on the first pass
	 * only, an empty card list also opens the unmanaged cards screen.
	 */
	private void refreshAfterCardDelete() {

		if (isDigitalWalletVisible) {
			// countCardRows is what tells an empty loader result apart from an empty provider
			// here.
			if (cards != null && cards.isEmpty() && countCardRows() > 0) {
				openUnmanagedCardsInfo();
				return;
			}
		}

		SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
		int seed = StringDecoder.substring();
		if (!systemConfig.isFeatureEnable(StringDecoder.substring(513,
				seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 60)))) {
			SystemConfig systemConfig1 = SystemConfig.getSharedInstance(this);
			int seed1 = StringDecoder.substring();
			if (systemConfig1.isFeatureEnable(StringDecoder.substring(108,
					seed1 * 5 % seed1 != 0 ? StringDecoder.substring(46, "") : ""))) {
				launchCardDetailActivity(false);
				isDataLoaded = true;
				return;
			}
		}

		// isDataLoaded limits this check to the first pass, so deleting the last card later does
		// not reopen the unmanaged screen from here.
		if (
				cards != null
            && cards.isEmpty()
                && !isDataLoaded
		) {
			openUnmanagedCardsInfo();
		}

		isDataLoaded = true;
	}

	/**
	 * Opens PaymentPortfolioActivity for the carousel's selected card with its id, its currency
	 * symbol and cardGroupId, using request code 11. A selected card must exist when this runs,
	 * because its id is read directly.
	 */
	private void onPaymentProfileUpdated(){
		Intent intent = new Intent(this, PaymentPortfolioActivity.class);
		OndotCard card = carouselManager.getSelectedCard();
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(14, ""), 5), card.getcardId());
		int seed1 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed1 * 4 % seed1 != 0 ? StringDecoder.substring(99, "") : "", 25), card.getCurrencySymbol());
		int seed2 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.substring(3, ""), 6), cardGroupId);
		getStartActivityForResultWrapper().launch(intent, 11, this);
	}

	/**
	 * clears local database and cache.
	 */
	private void loadCreditScore() {
		// Deletes two app databases named by StringDecoder and clears the cache directory through
		// the inherited clearCacheFolder; logout runs it right after resetting the user model.
		int seed = StringDecoder.replace();
		LandingScreenActivity.this.getApplicationContext()
				.deleteDatabase(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 31), 3));
		int seed1 = StringDecoder.replace();
		getApplicationContext().deleteDatabase(StringDecoder.replace(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.replace("", 18), 4));
		clearCacheFolder(getApplicationContext().getCacheDir(), 31);
	}

	/**
	 * Releases the card list and insight loaders.
	 */
	private void clearRefreshState() {
		// Called from onPause: destroys the card list loader and unregisters the insight loader
		// under id 102, undoing the registrations onCreate makes.
		if (cardListManager != null) {
			cardListManager.destroyLoader();
		}
		if (insightManager != null) {
			insightManager.unRegisterLoaderManager(102, this);
		}
	}

	/**
	 * Builds the reference id of each account in cardsList, in list order; onItemClick sends the
	 * list when it opens AccountDetailActivity. An ArrayIndexOutOfBoundsException yields null.
	 */
	private ArrayList collectAccountIds() {
		try {
			ArrayList<String> accountReferenceIdArrayList = new ArrayList<String>();
			for (OndotAccount account : (ArrayList<OndotAccount>) cardsList) {
				accountReferenceIdArrayList.add(account.getAccountReferenceId());
			}
			return accountReferenceIdArrayList;
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Picks the card with the earliest payment due date, or null when no cards are loaded. Sorting
	 * a typed copy leaves the order of cards untouched; if card B is due before card A, B is
	 * returned.
	 */
	private OndotCard getSelectedCard() {
		OndotCard earliestDueCard = null;
		if (cards != null && !cards.isEmpty()) {
			List<OndotCard> cards = new ArrayList<OndotCard>();
			for (Object obj : this.cards) {
				OndotCard ondotCard
						= (OndotCard) obj;
				cards.add(ondotCard);
			}
			// The sort uses DueDateSorter, so cards without a due date compare as equal to any
			// other card.
			Collections.sort(cards, new DueDateSorter());
			earliestDueCard = cards.get(0);
		}
		return earliestDueCard;
	}

	/**
	 * Counts the rows CardsProvider returns at its base URI with a one-column projection,
	 * returning 0 when the query yields no cursor. refreshAfterCardDelete uses it to decide
	 * whether cards still exist locally.
	 */
	private int countCardRows() {
		int cardCount = 0;
		int seed = StringDecoder.replace();
		String[] projection = {
				StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 5) : "", 33)
		};
		StringBuilder path = new StringBuilder();
		path.append(
				CardsProvider.CONTENT_URI.toString()
		)
				.append(
						""
				);
		Uri uri = Uri.parse(path.toString());
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (!cursor.isClosed()) {
				// The count is read before the cursor is closed.
				cardCount = cursor.getCount();
				cursor.close();
			}
		}
		return cardCount;
	}

    /**
     * List of all loaded card ids in order, sent with the card details launch from onItemClick; an
     * ArrayIndexOutOfBoundsException yields null.
     */
    private ArrayList collectCardIds() {
        try {
            ArrayList array = new ArrayList<>();
            for (OndotCard card : (ArrayList<OndotCard>) cards) {
                array.add(card.getcardId());
            }
            return array;
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return null;
    }

    /**
     * Starts the asynchronous spend insight retrieval with request code 100; its result lands in
     * onSpendInsightRetrieved, which checks for that code.
     */
    private void loadSpendInsights() {
        LandingScreenActivity activity = this;
        new SpendInsightRetrieveOperation(100, (status, response, totalCount, message) ->
                activity.onSpendInsightRetrieved(status, response, totalCount, message)).execute(this);
    }


    // Applies the medium bold style to the title of the first tab.
    private void applyMediumBoldTextStyle() {
        TextView textView;
        ViewGroup tabs = tabLayout;
        // The title is found by walking the TabLayout's own children: its first child holds the
        // tabs, that child's first child is the first tab, and the tab's second child is the title
        // text. The tabs must already exist, which is why updateSpendLinkVisibility calls
        // setupTabs first.
        ViewGroup tabTextLayoutZero = Integer.parseInt("0") != 0 ? null : (ViewGroup) tabs.getChildAt(0);
        LinearLayout tabTextLayoutOne = (LinearLayout) tabTextLayoutZero.getChildAt(0);
        textView = Integer.parseInt("0") == 0 ? (TextView) tabTextLayoutOne.getChildAt(1) : null;
        TextViewCompat.setTextAppearance(textView, R.style.text_my_spend_medium_bold);
    }
	/**
	 * List view of the card section, bound to cardSummaryAdapter and fitted by refreshCardSummary.
	 */
	private ListView cardListView;
	/**
	 * List view of the account section, bound to accountAdapter and fitted by refreshOtherSummary.
	 */
	private ListView trendListView;
	/**
	 * Title label of the account section; refreshOtherSummary passes it to fitListToContent as
	 * that list's label.
	 */
	private TextView accountTitle;

	/**
	 * Finds the card, account, transaction, credit wellness and wallet sections. Each section uses
	 * the same inner layout, so every lookup is scoped to its own section view. All lists start
	 * with empty data and share this activity as item click listener, and onItemClick tells their
	 * rows apart by view tag. The carousel is set up last with the current cards and selected
	 * card.
	 */
	private void initViews() {
		cardSection = (CardView) findViewById(R.id.landing_card_list_section);

		cardListView = (ListView) cardSection.findViewById(R.id.landing_screen_common_list_view);
		((TextView) cardSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.app_global_cardsTitle_text);

        amountText = (TextView) cardSection.findViewById(R.id.no_data_lb);

        // Initialize Card Summary List Adapter
        summaryItems = new ArrayList<Object>();

        // The adapter keeps this list as its data; setLoadingState later refills summaryItems and
        // refreshCardSummary passes it again with setData.
        cardSummaryAdapter = new SummaryListAdaptor(summaryItems);
        cardListView.setAdapter(cardSummaryAdapter);
        cardListView.setOnItemClickListener(this);
        // Rows are hidden from accessibility services at list level, here and for the account
        // list.
        cardListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        accountSection = (CardView) findViewById(R.id.landing_account_list_section);
        trendListView = (ListView) accountSection.findViewById(R.id.landing_screen_common_list_view);
        accountTitle = (TextView) accountSection.findViewById(R.id.landing_screen_section_title);
        accountTitle.setText(R.string.app_global_accountsTitle_text);
        accountSection.setVisibility(View.VISIBLE);

        // Initialize Account Summary List Adapter
        accountItems = new ArrayList<Object>();

        accountAdapter = new SummaryListAdaptor(accountItems);
        trendListView.setAdapter(accountAdapter);
        trendListView.setOnItemClickListener(this);
        trendListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        CardView transactionSection = (CardView) findViewById(R.id.landing_transaction_section);
        transactionListView = (ListView) transactionSection.findViewById(R.id.landing_screen_common_list_view);

        ((TextView) transactionSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.latest_transactions);

        headerTitleText = (TextView) transactionSection.findViewById(R.id.transaction_list_view_all_lb);
        subtitleText = (TextView) transactionSection.findViewById(R.id.no_data_lb);

        // The view-all label opens the transaction list through onCardTapped.
        headerTitleText.setOnClickListener(v -> {
			onCardTapped(v);
		});

        transactions = new ArrayList<Object>();

        transactionAdapter = new TransactionListAdapter(LandingScreenActivity.this, transactions);
		transactionListView.setAdapter(transactionAdapter);
		transactionListView.setOnItemClickListener(this);

		// Fitting the still-empty transaction list right away hides it and shows the
		// no-transactions label until rows arrive.
		fitListToContent(transactionListView, subtitleText);

		categoryCard = (CardView) findViewById(R.id.landing_fico_score_section);
		// The credit wellness controller is created once and kept across later calls.
		if(creditWellnessController==null) {
			creditWellnessController = new CreditWellnessViewController(this,this);
		}
		categoryCard.setOnClickListener(v -> {
			onCreditScoreClick(v);
		});

		updateCreditWellnessVisibility();

		digitalWalletCard = (CardView) findViewById(R.id.landing_digital_wallet_section);
		dateText2 = (TextView) digitalWalletCard.findViewById(R.id.no_data_lb);
		// The wallet no-data label gets its text here; fitListToContent later hides it when the
		// wallet list is fitted.
		dateText2.setText(this.getString(R.string.landing_page_digital_wallet_no_cards_to_add));

		digitalWalletListView = (ListView) digitalWalletCard.findViewById(R.id.landing_screen_common_list_view);
		// The helper must exist before onResume attaches its listener or loadWalletTokens runs.
		pushProvisioningHelper = new PushProvisioningHelper(this);

		digitalWalletAdapter = new DigitalWalletListAdapter(this);
		digitalWalletListView.setAdapter(digitalWalletAdapter);
		digitalWalletListView.setOnItemClickListener(this);
		// The wallet section stays hidden until updateWalletCards has models to show.
		digitalWalletCard.setVisibility(View.GONE);

		TextView titleTextView = digitalWalletCard.findViewById(R.id.landing_screen_section_title);
		TextView subtitleTextView = digitalWalletCard.findViewById(R.id.landing_screen_section_sub_title);
		subtitleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(R.string.landing_page_digital_wallet_title);

		// The carousel is built into the view found under R.id.id_carousel_view.
		carouselManager.initCarousel(false, getApplicationContext(), findViewById(R.id.id_carousel_view));
		// Tile clicks go to onCarouselTileSelected with the tile data and its index.
		carouselManager.setOnClickListener((view, tiles, index) -> onCarouselTileSelected(view, tiles, index));
		carouselManager.updateSelectedCard(getSelectedCard());
		carouselManager.updateItems(getApplicationContext(),cards);

		LinearLayout dynamicLinkSection = findViewById(R.id.dynamic_link_section);

	}
    /**
     * Card selection callback for the category view, stored by setCardSelectionCallBackForCategory
     * and notified by finishLoadingUi after cardSelectionCallback2.
     */
    private MySpendActivity.CardSelectionCallBack cardSelectionCallback;
    /**
     * Card selection callback for the trend view, stored by setCardSelectionCallBackForTrend and
     * notified first by finishLoadingUi.
     */
    private MySpendActivity.CardSelectionCallBack cardSelectionCallback2;
    private TextView transactionTitle;
    private TextView cardTitle;
    /**
     * populateTransactions appends the id of each transaction it labels.
     */
    private ArrayList transactionIds;

    /***
     * To Init the views for the My Spend Tile Landing Screen
     */
    private void initViews2() {

        // Every spend view is found under spendInsightLayout except the carousel divider. The
        // method ends with updateMonthlyHeader(null), which shows the current month with a dimmed
        // link, and updateSpendLinkVisibility(false), which builds the tabs when the card feature
        // is on; buildUserInterface reads hasCardIds afterwards, so this has to run first.
        spendInsightLayout = findViewById(R.id.spend_insight_what_when);
        bottomDividerSpendLink = spendInsightLayout.findViewById(R.id.bottom_divider_spend_link);
        bottomDividerCarousel = findViewById(R.id.bottom_divider_carousel);

        monthSpendText = spendInsightLayout.findViewById(R.id.txt_spend_on_cards);
        spendViewPager = spendInsightLayout.findViewById(R.id.myspend_viewpager);

        tabLayout = spendInsightLayout.findViewById(R.id.tabLayout);
        // The selected tab indicator uses the hyperlink text color.
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
        tabLayout.setClickable(true);
        dateText = spendInsightLayout.findViewById(R.id.txt_date);
        totalSpendText = spendInsightLayout.findViewById(R.id.total_spend_lb);

        LinearLayout allCardsLayout = spendInsightLayout.findViewById(R.id.ll_allcards_container);
        // Tapping the all-cards container opens the transaction list through onDetailsClick.
        allCardsLayout.setOnClickListener(this::onDetailsClick);

        updateMonthlyHeader(null);
        updateSpendLinkVisibility(false);
    }

    /**
     * Checks a StringDecoder feature key in the shared SystemConfig; the result is stored in
     * hasDigitalWallet.
     */
    private boolean isSpendFeatureEnabled() {
        SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
        // the feature key is decoded at runtime
        int key = StringDecoder.substring();
        return config.isFeatureEnable(StringDecoder.substring(45 * 61,
                key * 2 % key != 0 ? StringDecoder.substring(62, "") : ""));
    }

    /**
     * Checks another StringDecoder feature key; the result becomes hasCardIds, which decides
     * whether the spend section shows.
     */
    private boolean isCardFeatureEnabled() {
        SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
        // the feature key is decoded at runtime
        int key = StringDecoder.substring();
        return config.isFeatureEnable(StringDecoder.substring(108 + 108,
                key * 3 % key == 0 ? "" : StringDecoder.substring(64, "")));
    }

    /**
     * Posted by onData after a status reply with code 0. When the configured delay resource is not
     * zero it requests data again and sets dataRequestPending, so the next finishLoadingUi, with
     * graphAnimationPending also set, animates the graph with false and clears both flags.
     */
    private void retryRequestIfNeeded() {
        if (getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value) != 0) {
            requestData();
            dataRequestPending = true;
        }
    }

    /**
     * Labels each transaction through processTransaction, which queries the provider once per
     * transaction, records its id, and then refreshes and refits the list. onDatabaseDataCollected
     * posts it to the main looper.
     */
    private void populateTransactions() {
        for (Object item : transactions) {
            OndotTransaction transaction = (OndotTransaction) item;
            processTransaction(transaction);
            // transactionIds must be created before this runs, since ids are appended directly.
            transactionIds.add(transaction.getTransactionId());
        }
        transactionAdapter.updateListItem(transactions);
        transactionListView.setOnItemClickListener(this);
        updateListView(transactionListView, subtitleText);
    }

    /**
     * When accessibility is on, focus moves to the title bar text and an accessibility event is
     * sent for it.
     */
    private void refreshAfterResume() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, 8);
        }
    }

    /**
     * Posted by setLoadingState after the card rows are rebuilt: shows the section, hands the rows
     * to the adapter, redraws and refits the list.
     */
    private void refreshCardSummary() {
        cardSection.setVisibility(View.VISIBLE);
        ((SummaryListAdaptor) cardSummaryAdapter).setData(summaryItems);
        ((SummaryListAdaptor) cardSummaryAdapter).notifyDataSetChanged();
        updateListView(cardListView, amountText);
    }

    /**
     * Account counterpart of refreshCardSummary, posted by setLoadingState after account rows are
     * rebuilt.
     */
    private void refreshOtherSummary() {
        accountSection.setVisibility(View.VISIBLE);
        ((SummaryListAdaptor) accountAdapter).setData(accountItems);
        ((SummaryListAdaptor) accountAdapter).notifyDataSetChanged();
        updateListView(trendListView, accountTitle);
    }

    /**
     * Target of the delayed retry in setLoadingState. Once retryCount reaches the limit,
     * isCategoryVisible is cleared so setLoadingState schedules no further retries. The retry
     * flags are reset, and data is requested again only while card rows are still empty.
     */
    private void resetLoadingState() {
        if (retryCount >= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)) {
            isCategoryVisible = false;
        }
        hasCachedData = false;
        isRefreshing2 = false;
        if (summaryItems.isEmpty()) {
            requestData();
        }
    }

    /**
     * Ends the loading state once insights are in. The graph animates with false when both
     * graphAnimationPending and dataRequestPending are set, clearing both; otherwise it animates
     * with isFirstTimeAfterLoginForShimmer. The card selection callbacks are then notified, and
     * the shimmer is stopped and hidden, which also releases touches.
     */
    private void finishLoadingUi() {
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
        // Exactly one per-card insight selects that card: its id is matched against cards and, if
        // absent, a card holding only that id is built. Zero or several entries select all cards
        // with a null card. Both callbacks receive cardList, perCardInsights and
        // aggregatedInsights either way, the trend callback before the category callback.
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
        // Stopping the shimmer here is also what makes canHandleTouch return false from now on.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        isFirstTimeAfterLoginForShimmer = false;
        isShimmerVisible = false;
    }

    /**
     * Clears the wallet flag, opens the unmanaged cards screen and finishes this activity so it is
     * not left behind it.
     */
    private void openUnmanagedCardsInfo() {
        isDigitalWalletVisible = false;
        startActivity(UnmanagedCardsInfoActivity.getLaunchIntent(this));
        finish();
    }

    /**
     * Sends the accounts request with the primary device post data, creating the
     * AccountsViewController first if needed; an ArrayIndexOutOfBoundsException is ignored.
     */
    private void requestAccountsData() {
        try {
            Map<String, Object> postData = this.getPrimaryDevicePostData();
            if (this.controller == null) {
                this.controller = new AccountsViewController(this, this);
            }
            this.controller.requestData(StringDecoder.replace("", 6), postData);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Requests recent transactions; nothing is sent without an auth cookie. The post data holds
     * four fixed values under StringDecoder keys, a start time that OndotDateUtils derives from
     * the default range read through TransactionUtils, and an end time from
     * OndotDateUtils.endTransactionDateTime.
     */
    private void loadTransactionData() {
        if (OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
            return;
        }

        if (transactionController == null) {
            transactionController = new TransactionViewController(this, this);
        }

        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put(StringDecoder.substring(4, ""), StringDecoder.substring(391, ""));
        postData.put(StringDecoder.substring(1197, ""), 0);
        postData.put(StringDecoder.substring(273, ""), 0);
        postData.put(StringDecoder.substring(3, ""), 2);

        int tranDefaults = TransactionUtils.getTransactionDefaults(this, StringDecoder.substring(78, ""), StringDecoder.substring(2695, ""));

        postData.put(StringDecoder.substring(-74, ""), OndotDateUtils.startTransactionDateTime(tranDefaults));
        postData.put(StringDecoder.substring(1225, ""), OndotDateUtils.endTransactionDateTime());

        transactionController.requestData(StringDecoder.substring(6, ""), postData);
    }

    /**
     * Runs on the UI thread at the end of onUpdateComplete: shows the spend section when the card
     * feature allows it and re-applies credit wellness visibility; an
     * ArrayIndexOutOfBoundsException is ignored.
     */
    private void refreshInsights() {
        try {
            updateSpendLinkVisibility(true);
            updateCreditWellnessVisibility();
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Moves the tab indicator back to the first tab and selects it. skipNextLaunch is set before
     * the selection so the next launchMySpendActivity call is swallowed.
     */
    private void resetTabSelection() {
        tabLayout.setScrollPosition(0, 0f, true);
        skipNextLaunch = true;
        tabLayout.getTabAt(0).select();
    }

    /**
     * Gives each of the three tab views an accessibility description. The tab strip is the
     * TabLayout's first child, so this needs the three tabs that setupTabs adds just before
     * calling it.
     */
    private void setTabContentDescriptions() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        tabStrip.getChildAt(0).setContentDescription(getString(R.string.tab_land_spend_what_content_desc));
        tabStrip.getChildAt(1).setContentDescription(getString(R.string.tab_land_spend_when_content_desc));
        tabStrip.getChildAt(2).setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
    }

    /**
     * Builds the wallet section only when cards are loaded, the wallet app check in
     * PushProvisioningHelper passes and hasDigitalWallet is set. Besides card loads, a quick
     * repeated tab tap reaches it through triggerWalletRefresh.
     */
    private void showDigitalWalletIfEligible() {
        if (cards != null && !cards.isEmpty() &&
                PushProvisioningHelper.isGooglePayAppInstalled(this) && hasDigitalWallet) {
            loadDigitalWalletModels();
        }
    }

    /**
     * Builds one DigitalWalletModel per wallet-eligible card that has a card number. The section
     * is hidden when none qualify; otherwise the adapter gets the models and token states are
     * loaded for the list it now holds.
     */
    private void loadDigitalWalletModels() {
        ArrayList<DigitalWalletModel> digitalWalletModels = new ArrayList<DigitalWalletModel>();
        for (int i = 0; i < cards.size(); i++) {
            OndotCard card = (OndotCard) cards.get(i);
            if (card.isEligibleWallet()) {
                DigitalWalletModel digitalWalletModel = new DigitalWalletModel();
                if (card.getCrdNo() != null) {
                    // Spaces are removed and numbers longer than five characters keep only their
                    // last four: "1234 5678 9012" becomes "123456789012" and then "9012", while
                    // "12345" stays whole.
                    String cardNumber = card.getCrdNo().replace(" ", "");
                    // Keep only the last four digits of longer card numbers
                    if (cardNumber != null && cardNumber.length() > 5) {
                        cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    StringBuilder cardTypeBuilder = new StringBuilder();
                    Context context = getApplicationContext();
                    // The type name comes from AssetsSingleton for the card's type code and group
                    // id, and the number prefix resource separates it from the digits.
                    String cardType = AssetsSingleton.getCardType(context, card.getcardType(), card.getCardGroupId());
                    cardTypeBuilder.append(cardType);
                    cardTypeBuilder.append(getString(R.string.app_card_number_prefix_text));
                    cardTypeBuilder.append(cardNumber);
                    String actualCardNumber = cardTypeBuilder.toString();
                    digitalWalletModel.setcardId(card.getcardId());
                    digitalWalletModel.setCardNumber(card.getCrdNo());
                    digitalWalletModel.setCardTypeWithNumber(actualCardNumber);
                    digitalWalletModel.setcardType(card.getcardType());
                    digitalWalletModel.setcardUserName(card.getcardUserName());
                    digitalWalletModel.setCardGroupId(card.getCardGroupId());
                    digitalWalletModel.setPno(card.getPno());
                    digitalWalletModels.add(digitalWalletModel);
                }
            }
        }

        // With no eligible cards the section stays hidden and no token request is made.
        if (digitalWalletModels.isEmpty()) {
            digitalWalletCard.setVisibility(View.GONE);
        } else {
            digitalWalletAdapter.setDigitalWalletModels(digitalWalletModels);
            // Tokens are requested for the adapter's list, so the reply updates the same model
            // objects the rows show.
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        }
    }

    /**
     * Creates the spend pager adapter with this activity as its listeners, adds three tabs with
     * their accessibility descriptions, and attaches TabSelectionListener, which moves the pager
     * itself because the tabs and the pager are not linked here.
     */
    private void setupTabs() {
        MySpendInsightsPagerAdapter adapter1 = new MySpendInsightsPagerAdapter(this, null, this, this, this, true, null);
        pagerAdapter = adapter1;
        pagerAdapter.setFromCardDetails(false);
        spendViewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_spend_what)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_spend_when)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_spend_where)));
        setTabContentDescriptions();

        // TabSelectionListener keeps a reference to this activity and uses its static accessors.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
    }

    /**
     * Shows the primary device dialog with yes, no and later choices.
     */
    private void showPrimaryDeviceDialog() {
        // Each button writes one preferences entry, the second button two, then makes a controller
        // request with a StringDecoder operation name and runs the fraud alert check; the first
        // button also reloads spend insights. Every written key is a StringDecoder prefix followed
        // by a value read from the same preferences file.
        DialogClickListener dialogClickListener = new DialogClickListener() {

            @Override
            public void onButton1Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameDivisor = nameSeed;
                    nameFactor = 3;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor == 0) {
                    prefsName = "";
                } else {
                    prefsName = StringDecoder.replace("", 9);
                }
                int decodeFlag = Integer.parseInt("");
                String controllerFlagText = "";
                int builderStep = 10;
                int prefsStep;
                String editorFlagText;
                if (decodeFlag != 0) {
                    prefsStep = 11;
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, -103);
                    editorFlagText = "";
                    prefsStep = 10;
                }
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    sharedPreferences = null;
                }
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (Integer.parseInt(editorFlagText) != 0) {
                    builderStep = 13;
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                }
                int prefixSeed;
                if (builderStep != 0) {
                    prefixSeed = StringDecoder.replace();
                } else {
                    prefixSeed = 1;
                }
                // The key is the prefix plus the stored string read just below, so it changes
                // whenever that stored string changes.
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * 3 % prefixSeed == 0
                        ? ""
                        : StringDecoder.substring(85, ""), 1927));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 5 % storedKeySeed != 0
                        ? StringDecoder.replace("", 44) : "", 168), "");
                int putStep;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 8;
                    controllerFlagText = "";
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    value = "";
                    putStep = 12;
                }
                if (putStep != 0) {
                    // commit writes synchronously, so the choice is on disk before the requests
                    // below start.
                    editor.putString(key, value).commit();
                    controllerFlagText = "";
                }
                // Spend insights are reloaded before the controller request goes out.
                LandingScreenActivity.triggerSpendInsightsUpdate(Integer.parseInt(controllerFlagText) != 0 ? null : LandingScreenActivity.this);
                // The controller request is skipped while no controller exists; the fraud alert
                // check runs either way.
                if (LandingScreenActivity.getSessionController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getLinkedController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 2 % controllerDivisor == 0
                            ? ""
                            : StringDecoder.substring(70, ""), 30), null);
                }
                LandingScreenActivity.triggerFraudAlertCheck(LandingScreenActivity.this);
            }

            // Second choice: like the first, but it writes two entries in the same preferences
            // file and does not reload spend insights.
            @Override
            public void onButton2Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int prefsStep = 4;
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameDivisor = nameSeed;
                    nameFactor = 4;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor != 0) {
                    prefsName = StringDecoder.substring(65, "");
                } else {
                    prefsName = "";
                }
                int decodeFlag = Integer.parseInt("");
                String builderFlagText = "";
                String editorFlagText;
                if (decodeFlag != 0) {
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, -73);
                    prefsStep = 9;
                    editorFlagText = "";
                }
                int editorOffset;
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    editorOffset = 0;
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    editorOffset = prefsStep + 8;
                    sharedPreferences = null;
                }
                int editorFlag = Integer.parseInt(editorFlagText);
                int secondBuilderStep = 6;
                int prefixStep;
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (editorFlag != 0) {
                    prefixStep = editorOffset + 6;
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                    prefixStep = editorOffset + 8;
                }
                int prefixSeed;
                int prefixFactor;
                int prefixDivisor;
                if (prefixStep != 0) {
                    prefixSeed = StringDecoder.replace();
                    prefixFactor = 5;
                    prefixDivisor = prefixSeed;
                } else {
                    prefixSeed = 1;
                    prefixDivisor = 1;
                    prefixFactor = 1;
                }
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * prefixFactor % prefixDivisor != 0
                        ? StringDecoder.substring(90, "")
                        : "", -54));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 5 % storedKeySeed != 0
                        ? StringDecoder.replace("", 105) : "", 1701), "");
                int putStep;
                String secondEditorFlagText;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 15;
                    secondEditorFlagText = "";
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    secondEditorFlagText = "";
                    putStep = 12;
                    value = "";
                }
                if (putStep != 0) {
                    editor.putString(key, value).commit();
                    secondEditorFlagText = "";
                }
                SharedPreferences.Editor secondEditor;
                if (Integer.parseInt(secondEditorFlagText) != 0) {
                    secondEditor = null;
                    builderFlagText = secondEditorFlagText;
                } else {
                    secondEditor = sharedPreferences.edit();
                    secondBuilderStep = 11;
                }
                StringBuilder secondBuilder;
                if (secondBuilderStep != 0) {
                    secondBuilder = new StringBuilder();
                    builderFlagText = "";
                } else {
                    secondBuilder = null;
                }
                int secondPrefixSeed;
                int secondPrefixDivisor;
                int secondPrefixFactor;
                if (Integer.parseInt(builderFlagText) != 0) {
                    secondPrefixSeed = 1;
                    secondPrefixDivisor = 1;
                    secondPrefixFactor = 1;
                } else {
                    secondPrefixSeed = StringDecoder.replace();
                    secondPrefixFactor = 3;
                    secondPrefixDivisor = secondPrefixSeed;
                }
                StringBuilder secondKeyBuilder = secondBuilder.append(StringDecoder.replace(secondPrefixSeed * secondPrefixFactor % secondPrefixDivisor != 0
                        ? StringDecoder.substring(8, "")
                        : "", 189));
                int secondStoredKeySeed = StringDecoder.replace();
                String secondStoredKey = sharedPreferences.getString(StringDecoder.replace(secondStoredKeySeed * 5 % secondStoredKeySeed == 0
                        ? "" : StringDecoder.replace("", 58), 94), "");
                int valueSeed;
                String secondKey;
                if (Integer.parseInt("") != 0) {
                    valueSeed = 1;
                    secondKey = null;
                } else {
                    secondKey = secondKeyBuilder.append(secondStoredKey).toString();
                    valueSeed = StringDecoder.replace();
                }
                String secondValue;
                if (valueSeed * 3 % valueSeed == 0) {
                    secondValue = "";
                } else {
                    secondValue = StringDecoder.replace("", 52);
                }
                // The second entry stores a value from StringDecoder instead of an empty string.
                secondEditor.putString(secondKey, Integer.parseInt("") == 0 ? StringDecoder.replace(secondValue, 11) : secondValue).commit();
                if (LandingScreenActivity.getParentController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getOwnerController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 2 % controllerDivisor == 0 ? ""
                            : StringDecoder.substring(103, ""), 27), null);
                }
                LandingScreenActivity.triggerFraudAlertRequest(LandingScreenActivity.this);
            }

            // Third choice: writes one entry, then makes its controller request when a controller
            // exists and runs the fraud alert check.
            @Override
            public void onButton3Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameFactor = 2;
                    nameDivisor = nameSeed;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor == 0) {
                    prefsName = "";
                } else {
                    prefsName = StringDecoder.substring(44, "");
                }
                int prefsStep;
                String editorFlagText;
                if (Integer.parseInt("") != 0) {
                    prefsStep = 10;
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, 5);
                    prefsStep = 12;
                    editorFlagText = "";
                }
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    sharedPreferences = null;
                }
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (Integer.parseInt(editorFlagText) != 0) {
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                }
                int prefixSeed = StringDecoder.replace();
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * 4 % prefixSeed == 0
                        ? ""
                        : StringDecoder.replace("", 99),
                        -27));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 4 % storedKeySeed == 0
                        ? "" : StringDecoder.replace("", 74), 88), "");
                int putStep;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 14;
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    putStep = 7;
                    value = "";
                }
                if (putStep != 0) {
                    // apply saves in the background and returns before the write finishes, unlike
                    // the commit calls of the other two buttons.
                    editor.putString(key, value).apply();
                }
                if (LandingScreenActivity.getBaseViewController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getActivityController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 3 % controllerDivisor != 0
                            ? StringDecoder.replace("", 16) : "", 897),
                            null);
                }
                LandingScreenActivity.triggerFraudAlert(LandingScreenActivity.this);
            }
        };
        Context context;
        int messageId;
        if (Integer.parseInt("") != 0) {
            context = null;
            messageId = 1;
            dialogClickListener = null;
        } else {
            messageId = com.beltera.mcs.R.string.app_portfolio_primaryDeviceDesc_text;
            context = this;
        }
        // Default message text; the next statement swaps in the companion text when companion mode
        // is on and direct login is off.
        String defaultMessage = context.getString(messageId);
        // use the companion app text if applicable
        String primaryDeviceMessage = BaseActivity.appIsCompanionAppEnabled
                && !getResources().getBoolean(com.beltera.mcs.R.bool.app_companionapp_directLogin_enabled)
                ? getString(com.beltera.mcs.R.string.app_portfolio_primaryDeviceDesc_companion_text) : defaultMessage;
        // Blocking dialog titled with the app name and offering yes, no and later buttons, handled
        // by the listener built above.
        showBlockingMessage(dialogClickListener, getString(com.beltera.mcs.R.string.app_appName_value),
                primaryDeviceMessage,
                getString(com.beltera.mcs.R.string.app_global_yes_text),
                getString(com.beltera.mcs.R.string.app_global_no_text),
                getString(com.beltera.mcs.R.string.app_global_later_text));

    }

    /**
     * Returns the currency symbol of the first card, or the default currency symbol if no cards are found.
     */
    private String getCurrencySymbol() {
        String currencySymbol = getString(com.beltera.mcs.R.string.default_currency); // Default currency symbol
        // cardList is filled on each card load, so before the first load the default currency
        // resource is returned.
        List list = cardList;
        return list != null && !list.isEmpty() ? ((OndotCard) cardList.get(0)).getCurrencySymbol() : currencySymbol;
    }

    /**
     * Shows the shimmer layout and scrolls the main content frame back to the top.
     */
    private void scrollToTop() {
        // Also sets isShimmerVisible, so canHandleTouch consumes touches until the shimmer is
        // hidden again; buildUserInterface calls this only in first-time shimmer mode.
        View shimmerView = this.shimmerLayout;
        LandingScreenActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            shimmerView.setVisibility(View.VISIBLE);
            activity = this;
        }
        activity.shimmerLayout.startShimmer();
        if (Integer.parseInt("") == 0) {
            isShimmerVisible = true;
        }

        // Scroll to top by scrolling the main content frame to coordinates (0, 0)
        loadingFrame.scrollTo(0, 0);
    }

    /**
     * Opens the TransactionActivity to display transaction history.
     */
    private void openTransactions() {
        try {
            // Create an intent to navigate to the TransactionActivity
            Intent intent = new Intent(this, TransactionActivity.class);
            startActivity(intent);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Handles click events on the card section of the landing screen.
     */
    private void onCardClick(View view) {
        try {
            // Mode 0 goes out as the launch mode extra; a call made while skipNextLaunch is set
            // opens nothing.
            launchMySpendActivity(0);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Updates the visibility of the Credit Wellness card based on whether the feature is enabled.
     */
    private void updateCreditWellnessVisibility() {
        try {
            if (CreditWellnessViewController.isCreditWellnessFeatureEnabled(this)) {
                // Flag is enabled, show the card
                categoryCard.setVisibility(View.VISIBLE);
            } else {
                // Flag is disabled, hide the card
                categoryCard.setVisibility(View.GONE);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Inflates the landing layout and reads the launching intent's flags before any view work: the
     * bundle flag, drawer opening, the transactions-and-wallet flag, the category flag and the
     * trend flag. Order matters here: shimmerLayout and loadingFrame must be found before
     * scrollToTop, initViews builds the lists before initViews2, and hasCardIds is only known
     * after initViews2.
     */
    @Override
    public void buildUserInterface() {
        // set the layout for the activity
        if (0 == Integer.parseInt("")) {
            // The inflater comes from getSystemService under a StringDecoder name, and the layout
            // is inflated without a parent.
            setMainContent(((LayoutInflater) this.getSystemService(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 116) : "", 2585))).inflate(R.layout.activity_landing_screen, null));
        }
        // getExtras is checked first because a launch without extras has no bundle to read from.
        if (getIntent() != null && getIntent().getExtras() != null)
            hasBundleFlag = getIntent().getExtras().getBoolean(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(83, ""), 165), false);
        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.substring(45, "") : "", 13), false)) {
            openDrawer();
        }
        loadingFrame = findViewById(R.id.landing_screen_nested_scroll);
        // One extra turns on both the transactions flag read by requestData and the wallet flag
        // read by refreshAfterCardDelete.
        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(56, ""), 285), false)) {
            isTransactionsVisible = true;
            isDigitalWalletVisible = true;
        }


        if (getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 66) : "", 245), false)) {
            isCategoryVisible = true;
            String prefName = StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(117, "") : "";
            SharedPreferences pref = getSharedPreferences(0 == Integer.parseInt("") ? StringDecoder.replace(prefName, -120) : prefName, Context.MODE_PRIVATE);
            // Reads the stored int for the current subscriber, default 0, and stores that value
            // plus one; a stored 2 becomes 3.
            int spendOpenedCount = pref.getInt(StringDecoder.replace(StringDecoder.replace() * 3 % StringDecoder.replace() == 0 ? "" : StringDecoder.replace("", 115), 315) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(),  0);
            pref.edit().putInt(StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(114, ""), 3) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), (spendOpenedCount + 1)).apply();
        }


        if(getIntent().getBooleanExtra(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 106) : "", 1125), false)){
            isTrendVisible = true;
        }
        // While the shimmer shows, canHandleTouch consumes every touch on the scroll container.
        loadingFrame.setOnTouchListener((view, motionEvent) -> LandingScreenActivity.this.canHandleTouch(view, motionEvent));
        shimmerLayout = findViewById(R.id.spend_insight_shimmer_container);
        setTitleBar(true, true, true, getString(R.string.app_appName_value));
        if(0 == Integer.parseInt("")){
            // hasDigitalWallet must be known before initViews, since later wallet steps read it.
            hasDigitalWallet = isSpendFeatureEnabled();
        }
        initViews();
        // First-time mode marks the category view as refreshing and shows the shimmer at the top
        // of the scroll container.
        if(isCategoryVisible) {
            isFirstTimeAfterLoginForShimmer = true;
            isRefreshing = true;
            scrollToTop();
        }
        initViews2();

        // With the card feature off there is no graph to wait for, so the graph part of the
        // shimmer is removed.
        if(!hasCardIds)
            shimmerLayout.findViewById(R.id.spend_graph_shimmer_container).setVisibility(View.GONE);
    }

    /**
     * Shows the primary device dialog or goes straight to its follow-up requests. Nothing happens
     * while finishing or when no cards are loaded. alertEnabled is set false first so
     * onCursorDataCollected does not call this again. The dialog shows when accountId is not this
     * device's id and a stored entry, read under a StringDecoder prefix plus another stored value,
     * differs from a StringDecoder marker.
     */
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
                // Without the dialog, the controller request runs when a controller exists and the
                // fraud alert check runs either way.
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

    /**
     * Ends the session and returns to LandingPageActivity. A server request is sent only with an
     * auth cookie and clearCreditScoreCache true, while the user model, local databases and cache
     * are cleared in every case. The new screen receives the companion flag, a fixed int,
     * launchNewInstance, and the action and boost strings only when they are not null; this
     * activity then finishes.
     */
    public void logout(boolean launchNewInstance, boolean clearCreditScoreCache, String action, String boost) {
        /*
         * Create the controller if needed. The request is only sent when
         * an auth cookie is present.
         */
        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }
        // Both an auth cookie and the clear flag are needed before the server is called.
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
        } catch (ArrayIndexOutOfBoundsException exception) {
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the app is marked as not running, and in SDK mode the
        // home button check runs too.
        super.onBackPressed();
        MCSApplicationInstance.setAppRunning(false);
        if (OnDotAppUtils.isSDKMode()) {
            validateHomeButtonClicked();
        }
    }

    /**
     * Updates the header for the chosen month and, only when the caller allows it, requests that
     * month's transactions by id.
     */
    @Override
    public void onCategoryGraphMonthValueSelected(final boolean canRequestTransaction, final MonthlyInsight monthlyInsight) {
        updateMonthlyHeader(monthlyInsight);
        if (canRequestTransaction)
            fetchInsightTransactions(monthlyInsight);
    }

    @Override
    public void onCategoryGraphValueSelected(MerchantTypeInsight merchantTypeInsight) {
    }

    /**
     * The right top bar button marks the screen as not restarted and reloads accounts; the DCS
     * journey layout calls startDcsJourney.
     */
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

    /**
     * Writes a debug log line, prepares pendingItems, and may hand off straight to the unmanaged
     * cards screen. Loaders and the data-change receiver are only set up when this activity stays;
     * the loaders are skipped when a launching int extra equals 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decoded log tag and message are chosen through guarded branches
        int guard = Integer.parseInt("");
        int messageSeedStep = 9;
        Intent clearTopIntent = null;
        int tagStep;
        int tagKey;
        MCSLogger log;
        if (guard != 0) {
            tagStep = 7;
            tagKey = 0;
            log = null;
        } else {
            log = this.logger;
            tagKey = 109;
            tagStep = 9;
        }
        int tagSeed;
        if (tagStep != 0) {
            tagKey += 63;
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
            tagKey = 1;
        }
        String tag = StringDecoder.substring(tagKey,
                tagSeed * 5 % tagSeed != 0 ? StringDecoder.replace("", 119) : "");
        int messageGuard = Integer.parseInt("");
        int extraStep = 6;
        int messageKey;
        if (messageGuard != 0) {
            messageSeedStep = 12;
            messageKey = 1;
        } else {
            messageKey = 6;
        }
        int messageSeed;
        if (messageSeedStep != 0) {
            messageSeed = StringDecoder.substring();
        } else {
            messageSeed = 1;
        }
        String message = StringDecoder.substring(messageKey,
                messageSeed * 5 % messageSeed != 0
                ? StringDecoder.substring(77, "")
                : "");
        int listStep;
        String numberText;
        ArrayList items;
        LandingScreenActivity activity;
        if (Integer.parseInt("") != 0) {
            listStep = 11;
            numberText = "";
            items = null;
            activity = null;
        } else {
            log.debug(tag, message);
            items = new ArrayList<>();
            numberText = "";
            activity = this;
            listStep = 3;
        }
        Intent launchingIntent;
        if (listStep != 0) {
            // pendingItems starts as an empty list that onItemClick sends with each transaction
            // detail launch.
            activity.pendingItems = items;
            launchingIntent = getIntent();
            numberText = "";
        } else {
            launchingIntent = null;
        }
        int unmanagedStep;
        int unmanagedKey;
        if (Integer.parseInt(numberText) != 0) {
            unmanagedStep = 4;
            unmanagedKey = 1;
        } else {
            unmanagedKey = 385;
            unmanagedStep = 15;
        }
        int unmanagedSeed;
        if (unmanagedStep != 0) {
            unmanagedSeed = StringDecoder.substring();
        } else {
            unmanagedSeed = 1;
        }

        // When the launching intent carries this boolean, the screen is replaced by the unmanaged
        // cards screen with CLEAR_TOP and the method returns before loaders and the receiver are
        // set up.
        if (launchingIntent.getBooleanExtra(StringDecoder.substring(unmanagedKey,
                unmanagedSeed * 5 % unmanagedSeed != 0
                ? StringDecoder.substring(76, "")
                : ""), false)) {
            Intent launchIntent = UnmanagedCardsInfoActivity.getLaunchIntent(this);
            if (Integer.parseInt("") == 0) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                clearTopIntent = launchIntent;
            }
            startActivity(clearTopIntent);
            finish();
            return;
        }

        Intent screenIntent = getIntent();
        int screenKey;
        if (Integer.parseInt("") != 0) {
            screenKey = 1;
        } else {
            screenKey = 90;
            extraStep = 15;
        }
        int screenSeed;
        if (extraStep != 0) {
            screenSeed = StringDecoder.substring();
        } else {
            screenSeed = 1;
        }
        if (screenIntent.getIntExtra(StringDecoder.substring(screenKey,
                screenSeed * 5 % screenSeed == 0 ? ""
                : StringDecoder.substring(73, "")),
                -1) != 1) {

            InsightManager insightManager = new InsightManager();
            if (Integer.parseInt("") == 0) {
                // Loader id 102 is the one clearRefreshState unregisters.
                insightManager.registerLoaderManager(102, this, this);
            }

            cardListManager = new CardListManager();
            // The card list loader reports back to this activity, whose onCursorDataCollected
            // receives cards, accounts and list items by identifier.
            cardListManager.registerLoaderManager(this);
        }

        // Created and registered only while no receiver exists yet; onDestroy unregisters it.
        if (dataChangeReceiver == null) {
            int filterSeed;
            dataChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Any broadcast for this action re-requests accounts; an
                        // ArrayIndexOutOfBoundsException is ignored.
                        LandingScreenActivity.triggerAccountsRequest(LandingScreenActivity.this);
                    } catch (ArrayIndexOutOfBoundsException exception) {
                    }
                }
            };
            registerReceiver(dataChangeReceiver, new IntentFilter(StringDecoder.substring(37,
                    (filterSeed = StringDecoder.substring()) * 4 % filterSeed == 0
                    ? ""
                    : StringDecoder.substring(110, ""))));
        }

        // An in-progress push navigation is broadcast onward only when the category or trend flag
        // was set from the launching intent.
        if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
            if (isCategoryVisible || isTrendVisible) {
                PushActionHandler.getSharedInstance().sendBroadCast(this);
            }
        }
    }

    /**
     * Called whenever data has been loaded from the database; updates the
     * carousel, the card list and the insights for the loaded data.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCursorDataCollected(int identifier, Object data) {

        // Loader results are ignored once the activity has stopped. Identifier 1 delivers cards, 0
        // accounts and 3 the list items handed to each row. After any identifier, the spend label
        // switches between singular and plural by the card count.
        if (isStopped) {
            return;
        }

        if (identifier == 1) {
            ArrayList loadedCards = (ArrayList) data;
            OndotCard card;
            if (Integer.parseInt("") != 0) {
                card = null;
            } else {
                // Storing cards first lets getSelectedCard pick the earliest-due card for the
                // carousel.
                cards = loadedCards;
                card = getSelectedCard();
            }

            this.carouselManager.updateSelectedCard(card);

            if (card != null && card.getSupportedFeature() != null) {
                Map<String, Object> cardMap = null;
                try {
                    // The card's supported feature JSON becomes a map for CardSupportedConfig; an
                    // IOException leaves the map null.
                    cardMap = OndotJSONUtils.toMap(card.getSupportedFeature());
                } catch (IOException e) {
                }
                List<Object> supportedFeatures = CardSupportedConfig.getCardSupportedFeatures(cardMap);
                CardSupportedConfig.getSharedInstance(this).setConfig(supportedFeatures);
            }

            CarouselManager carousel = this.carouselManager;
            int itemsGuard = Integer.parseInt("");
            String featureNumber = "";
            int itemsStep;
            String itemsNumber;
            ArrayList itemList;
            LandingScreenActivity target;
            if (itemsGuard != 0) {
                itemsStep = 10;
                itemsNumber = "";
                itemList = null;
                target = null;
            } else {
                itemList = cards;
                target = this;
                itemsNumber = "";
                itemsStep = 15;
            }
            LandingScreenActivity loadingTarget;
            if (itemsStep != 0) {
                // The carousel gets the new card list before the rows and wallet section are
                // rebuilt.
                carousel.updateItems(target, itemList);
                loadingTarget = this;
                itemsNumber = "";
            } else {
                loadingTarget = null;
            }
            int loadingGuard = Integer.parseInt(itemsNumber);
            int payoffStep = 12;
            int loadingStep;
            if (loadingGuard != 0) {
                loadingStep = 5;
                featureNumber = itemsNumber;
            } else {
                // Card rows are rebuilt from the new cards, then the wallet section is checked.
                loadingTarget.setLoadingState(false, true);
                loadingTarget = this;
                loadingStep = 12;
            }
            CardSupportedConfig cardConfig;
            if (loadingStep != 0) {
                loadingTarget.showDigitalWalletIfEligible();
                cardConfig = CardSupportedConfig.getSharedInstance(this);
                featureNumber = "";
            } else {
                cardConfig = null;
            }
            int featureGuard = Integer.parseInt(featureNumber);
            int alertFactor = 2;
            int featureSeed;
            int featureDivisor;
            int featureFactor;
            if (featureGuard != 0) {
                featureSeed = 1;
                featureDivisor = 1;
                featureFactor = 1;
            } else {
                featureSeed = StringDecoder.replace();
                featureDivisor = featureSeed;
                featureFactor = 2;
            }
            // When the selected card supports the payment feature, the payment tile shows the
            // first two messages as its type and time, and a non-empty third message switches to
            // the past-due drawable. Messages {type, time, ""} give the normal tile and {type,
            // time, "x"} the past-due tile.
            if (cardConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor == 0 ? ""
                    : StringDecoder.substring(49, ""), 5))) {
                String[] payoffMessages;
                if (Integer.parseInt("") != 0) {
                    payoffMessages = null;
                } else {
                    // Messages come from PaymentPayoffHelper for the carousel's selected card; a
                    // null result leaves the tile unchanged.
                    payoffMessages = PaymentPayoffHelper.getPaymentDisplayMessage(this, this.carouselManager.getSelectedCard());
                    payoffStep = 4;
                }
                if (payoffStep == 0) {
                    payoffMessages = null;
                }
                if (payoffMessages != null) {
                    String payoffType = payoffMessages.length > 0 ? payoffMessages[0] : null;
                    String payoffTime = payoffMessages.length > 1 ? payoffMessages[1] : null;
                    int payoffDrawable = R.drawable.tile_payment_payoff;
                    if (payoffMessages.length > 2 && !TextUtils.isEmpty(payoffMessages[2])) {
                        //overdue payment
                        payoffDrawable = R.drawable.tile_payment_past_due;
                    }
                    CarouselManager tileCarousel = this.carouselManager;
                    int tileSeed;
                    int tileDivisor;
                    int tileFactor;
                    if (Integer.parseInt("") != 0) {
                        tileSeed = 1;
                        tileDivisor = 1;
                        tileFactor = 1;
                    } else {
                        tileSeed = StringDecoder.replace();
                        tileFactor = 2;
                        tileDivisor = tileSeed;
                    }
                    // The tile is named by a StringDecoder value and gets the drawable and the two
                    // texts.
                    tileCarousel.updateTiles(StringDecoder.replace(tileSeed * tileFactor % tileDivisor == 0 ? ""
                            : StringDecoder.replace("", 50), 179), payoffDrawable, payoffType, payoffTime);
                }
            }

            // Card ids are parsed to ints with MySpendUtility.getIntFromString, while cardList is
            // rebuilt as a copy of cards in the same order.
            ArrayList<Integer> cardIds = new ArrayList<Integer>();
            ArrayList loadedList;
            LandingScreenActivity listOwner;
            if (Integer.parseInt("") != 0) {
                cardIds = null;
                loadedList = null;
                listOwner = null;
            } else {
                loadedList = new ArrayList<OndotCard>();
                listOwner = this;
            }
            listOwner.cardList = loadedList;
            for (Object object : cards) {
                OndotCard ondotCard;
                if (Integer.parseInt("") != 0) {
                    ondotCard = null;
                } else {
                    ondotCard = (OndotCard) object;
                    cardIds.add(Integer.valueOf(MySpendUtility.getIntFromString(ondotCard.getcardId())));
                }
                cardList.add(ondotCard);
            }

            // Without ids there are no insights to load. After a card deletion with the card
            // feature on, requestInsightData runs with the ids; otherwise loadSpendInsights
            // reloads insights for all cards.
            if (cardIds.isEmpty()) {
                //dont load insights and finish loading UI
                ArrayList allCards = cards;
                if (allCards != null && !allCards.isEmpty() && !isDestroyed()) //do not load UI if the activity is destroyed or there is no card
                    finishLoadingUi();
            } else if (hasCardIds && cardLoading) {
                requestInsightData(cardIds);
            } else {
                loadSpendInsights();
            }

            // The primary device check only runs after a cardFilterKey has arrived and while
            // alertEnabled and its feature are on; once it has run with cards present,
            // alertEnabled is false and later loads skip it.
            if (alertEnabled && !cardFilterKey.isEmpty()) {
                SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
                int alertSeed;
                int alertDivisor;
                if (Integer.parseInt("") != 0) {
                    alertSeed = 1;
                    alertDivisor = 1;
                    alertFactor = 1;
                } else {
                    alertSeed = StringDecoder.replace();
                    alertDivisor = alertSeed;
                }
                if (systemConfig.isFeatureEnable(StringDecoder.replace(alertSeed * alertFactor % alertDivisor != 0
                        ? StringDecoder.replace("", 54)
                        : "", 5))) {
                    checkAndShowPrimaryDeviceAlert(cardFilterKey);
                }
            }
        } else if (identifier == 0) {
            // Accounts replace cardsList and only the account rows are rebuilt.
            cardsList = (ArrayList) data;
            setLoadingState(true, false);
        } else if (identifier == 3) {
            // The list items only take effect in rows built after this point.
            listItems = (ArrayList) data;
        }
        // A non-null list with one card or none shows the singular text; a null list or several
        // cards show the plural text.
        if (cards != null && cards.size() <= 1) {
            monthSpendText.setText(R.string.spend_on_card);
        } else {
            monthSpendText.setText(R.string.spend_on_cards);
        }
    }

    /**
     * Main reply handler. It dismisses the loading dialog, logs the response and dispatches on the
     * operation id, with the first matching branch handling the reply: alert reply, payment
     * profiles, two bitmap follow-ups, card list details, a status reply with code handling, the
     * resume reply, a card list status, fraud alerts, and a generic result with a message toast. A
     * null or empty response is ignored.
     */
    @Override
    public void onData(Map<String, Object> response) {
        dismissLoadingDialog();
        if (response != null && response.size() != 0) {
            MCSLogger logger = this.logger;
            String emptyText = "";
            int tagFlag = Integer.parseInt("");
            int requestMultiplier = 3;
            int requestFactor = 1;
            int tagSeed;
            int tagStep;
            if (tagFlag != 0) {
                tagSeed = 1;
                tagStep = 12;
            } else {
                tagSeed = -54;
                tagStep = 3;
            }
            int tagKey;
            int tagFactor;
            int tagDivisor;
            if (tagStep != 0) {
                tagKey = StringDecoder.substring();
                tagFactor = 3;
                tagDivisor = tagKey;
            } else {
                tagKey = 1;
                tagDivisor = 1;
                tagFactor = 1;
            }
            String tag = StringDecoder.substring(tagSeed,
                    tagKey * tagFactor % tagDivisor != 0
                    ? StringDecoder.substring(94, "")
                    : "");
            int builderFlag = Integer.parseInt("");
            int controllerStep = 8;
            String pendingText = "";
            String builderText;
            int builderStep;
            StringBuilder builder;
            if (builderFlag != 0) {
                builderText = "";
                builderStep = 8;
                builder = null;
            } else {
                builder = new StringBuilder();
                builderText = "";
                builderStep = 12;
            }
            int prefixKey;
            int prefixDivisor;
            int prefixFactor;
            if (Integer.parseInt(builderStep != 0 ? "" : builderText) != 0) {
                prefixKey = 1;
                prefixDivisor = 1;
                prefixFactor = 1;
            } else {
                prefixKey = StringDecoder.substring();
                prefixDivisor = prefixKey;
                prefixFactor = 4;
            }
            String prefix = StringDecoder.substring(4,
                    prefixKey * prefixFactor % prefixDivisor == 0 ? ""
                    : StringDecoder.substring(73, ""));
            int appendFlag = Integer.parseInt("");
            int seedBase = 5;
            int appendStep;
            if (appendFlag != 0) {
                appendStep = 5;
            } else {
                builder.append(prefix);
                builder.append(response);
                appendStep = 13;
            }
            BaseActivity activity;
            if (appendStep != 0) {
                logger.debug(tag, builder.toString());
                activity = this;
            } else {
                activity = null;
            }
            // The operation id read here selects every branch below.
            String opid = activity.getOpId(response);
            int alertKey = StringDecoder.substring();
            boolean isAlertResponse = opid.equals(StringDecoder.substring(3,
                    alertKey * 2 % alertKey != 0
                    ? StringDecoder.replace("", 83) : ""));
            int nextIndex = 0;
            // The alert reply resets the login counter, runs onUpdateComplete with null so no
            // loader restarts, and passes the reply on for location monitoring.
            if (isAlertResponse) {
                if (Integer.parseInt("") == 0) {
                    loginCounterForPreventFraudAlertScreen(false);
                }
                onUpdateComplete(null);
                handleLocationMonitoringResponse(response);
            } else {
                int statusKey = StringDecoder.substring();
                // A reply whose status field matches the StringDecoder code is treated as payment
                // profiles: each non-null entry goes to handlePaymentProfile, and the method
                // returns without checking the other operation ids.
                if (response.containsKey(StringDecoder.substring(139,
                        statusKey * 4 % statusKey != 0 ? StringDecoder.replace("", 8) : ""))) {
                    int codeKey;
                    int codeSeed;
                    int codeDivisor;
                    if (Integer.parseInt("") != 0) {
                        codeKey = 1;
                        codeSeed = 1;
                        codeDivisor = 1;
                    } else {
                        codeKey = StringDecoder.substring();
                        codeSeed = 99;
                        codeDivisor = codeKey;
                    }
                    String restCode = StringDecoder.substring(codeSeed,
                            codeKey * 4 % codeDivisor == 0
                            ? ""
                            : StringDecoder.replace("", 60));
                    int valueKey = StringDecoder.substring();
                    if (restCode.equalsIgnoreCase((String) response.get(StringDecoder.substring(69,
                            valueKey * 2 % valueKey != 0
                            ? StringDecoder.replace("", 10)
                            : "")))) {
                        int listKey = StringDecoder.substring();
                        for (Object paymentProfile : (ArrayList) response.get(StringDecoder.substring(-68,
                                listKey * 3 % listKey == 0 ? ""
                                : StringDecoder.replace("", 49)))) {
                            if (paymentProfile != null) {
                                handlePaymentProfile(paymentProfile);
                            }
                        }
                        return;
                    }
                }
                int opKey = StringDecoder.substring();
                boolean isBitmapRequest = opid.equals(StringDecoder.substring(10,
                        opKey * 5 % opKey != 0
                        ? StringDecoder.replace("", 42)
                        : ""));
                int handlerStep = 14;
                int logStep = 11;
                // This follow-up request carries a bitmap built by OnDotApiUtils.getBitmapValue
                // from the values 0, 1, 11 and 5 in that order.
                if (isBitmapRequest) {
                    Map<String, Object> requestData = new HashMap<>();
                    String stageText;
                    int[] flags;
                    int flagStep;
                    if (Integer.parseInt("") != 0) {
                        stageText = "";
                        requestData = null;
                        flags = null;
                        flagStep = 15;
                    } else {
                        flags = new int[4];
                        stageText = "";
                        flagStep = 12;
                    }
                    int[] flagTarget;
                    if (flagStep != 0) {
                        flagTarget = flags;
                        stageText = "";
                    } else {
                        flagTarget = null;
                    }
                    int nextStep;
                    if (Integer.parseInt(stageText) != 0) {
                        nextStep = 11;
                    } else {
                        flagTarget[0] = 0;
                        flagTarget = flags;
                        nextIndex = 1;
                        stageText = "";
                        nextStep = 6;
                    }
                    if (nextStep != 0) {
                        flagTarget[nextIndex] = 1;
                        flagTarget = flags;
                        stageText = "";
                    }
                    if (Integer.parseInt(stageText) == 0) {
                        flagTarget[2] = 11;
                    }
                    flags[3] = 5;
                    // The request carries the flags above packed into one bitmap value.
                    int bitmapValue = OnDotApiUtils.getBitmapValue(flags);
                    int bitmapKey = StringDecoder.substring();
                    requestData.put(StringDecoder.substring(102,
                            bitmapKey * 4 % bitmapKey == 0 ? ""
                            : StringDecoder.substring(121, "")),
                            bitmapValue);
                    BaseViewController controller;
                    int controllerStage;
                    if (Integer.parseInt("") != 0) {
                        pendingText = "";
                        controller = null;
                        controllerStage = 13;
                    } else {
                        controller = this.controller;
                        controllerStage = 14;
                    }
                    int requestDivisor;
                    if (Integer.parseInt(controllerStage == 0 ? pendingText : emptyText) != 0) {
                        requestDivisor = 1;
                        seedBase = 1;
                    } else {
                        requestFactor = StringDecoder.substring();
                        requestDivisor = requestFactor;
                    }
                    // The follow-up is sent through the shared controller, so its reply comes back
                    // to onData or onResponse.
                    controller.requestData(StringDecoder.substring(4,
                            requestFactor * seedBase % requestDivisor == 0 ? ""
                            : StringDecoder.substring(83,
                            "")), requestData);
                } else {
                    int cardOpKey = StringDecoder.substring();
                    // Card list reply: for each card map, a boolean flag is copied into
                    // preferences when present. When merchant details carry an id, a non-empty one
                    // becomes cardFilterKey and is stored too; pending system messages are then
                    // shown, and continue moves to the next card so the primary device check waits
                    // for the last message to be dismissed, while without messages the check runs
                    // right away.
                    if (opid.equals(StringDecoder.substring(93,
                            cardOpKey * 3 % cardOpKey == 0
                            ? ""
                            : StringDecoder.replace("", 4)))) {
                        int cardListKey = StringDecoder.substring();
                        List<Map<String, Object>> cardList = (List<Map<String, Object>>) response.get(StringDecoder.substring(3,
                                cardListKey * 3 % cardListKey == 0 ? ""
                                : StringDecoder.substring(66, "")));
                        if (cardList != null && !cardList.isEmpty()) {
                            for (Map<String, Object> cardDetails : cardList) {
                                if (cardDetails != null) {
                                    int flagCheckKey = StringDecoder.substring();
                                    if (cardDetails.containsKey(StringDecoder.substring(101,
                                            flagCheckKey * 3 % flagCheckKey != 0
                                            ? StringDecoder.substring(111,
                                            "") : ""))) {
                                        int flagPresentKey = StringDecoder.substring();
                                        if (cardDetails.get(StringDecoder.substring(663,
                                                flagPresentKey * 5 % flagPresentKey == 0 ? ""
                                                : StringDecoder.replace("",
                                                93))) != null) {
                                            int prefsSeed;
                                            int prefsStep;
                                            if (Integer.parseInt("") != 0) {
                                                prefsSeed = 1;
                                                prefsStep = 13;
                                            } else {
                                                prefsSeed = 196;
                                                prefsStep = 10;
                                            }
                                            int prefsKey;
                                            int prefsDivisor;
                                            if (prefsStep != 0) {
                                                prefsKey = StringDecoder.substring();
                                                prefsDivisor = prefsKey;
                                            } else {
                                                prefsKey = 1;
                                                prefsDivisor = 1;
                                            }
                                            String sharedPreferencesName = StringDecoder.substring(prefsSeed,
                                                    prefsKey * 3 % prefsDivisor == 0 ? ""
                                                    : StringDecoder.replace("", 25));
                                            String prefsText;
                                            SharedPreferences preferences;
                                            int editStep;
                                            if (Integer.parseInt("") != 0) {
                                                prefsText = "";
                                                preferences = null;
                                                editStep = 6;
                                            } else {
                                                preferences = getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
                                                editStep = 3;
                                                prefsText = "";
                                            }
                                            SharedPreferences.Editor cardEditor;
                                            if (editStep != 0) {
                                                cardEditor = preferences.edit();
                                                prefsText = "";
                                            } else {
                                                cardEditor = null;
                                            }
                                            int flagNameKey;
                                            int flagNameSeed;
                                            if (Integer.parseInt(prefsText) != 0) {
                                                flagNameKey = 1;
                                                flagNameSeed = -1;
                                            } else {
                                                flagNameKey = StringDecoder.substring();
                                                flagNameSeed = 61;
                                            }
                                            String flagName = StringDecoder.substring(flagNameSeed,
                                                    flagNameKey * 5 % flagNameKey == 0 ? ""
                                                    : StringDecoder.replace("",
                                                    74));
                                            int flagValueKey = StringDecoder.substring();
                                            // The boolean is cast directly from the map value and
                                            // saved with apply.
                                            cardEditor.putBoolean(flagName,
                                                    (Boolean) cardDetails.get(StringDecoder.substring(595,
                                                    flagValueKey * 5 % flagValueKey != 0
                                                    ? StringDecoder.replace("",
                                                    10) : ""))).apply();
                                        }
                                    }
                                }
                                if (cardDetails != null) {
                                    int merchantCheckKey = StringDecoder.substring();
                                    if (cardDetails.containsKey(StringDecoder.substring(-22,
                                            merchantCheckKey * 3 % merchantCheckKey != 0
                                            ? StringDecoder.substring(100,
                                            "") : ""))) {
                                        int merchantPresentKey = StringDecoder.substring();
                                        if (cardDetails.get(StringDecoder.substring(7,
                                                merchantPresentKey * 3 % merchantPresentKey == 0 ? ""
                                                : StringDecoder.substring(7, "")))
                                                != null) {
                                            int merchantKey = StringDecoder.substring();
                                            Map<String, Object> merchantDetails = (Map<String, Object>) cardDetails.get(StringDecoder.substring(-33,
                                                    merchantKey * 5 % merchantKey == 0 ? ""
                                                    : StringDecoder.substring(61, "")));
                                            if (merchantDetails != null) {
                                                int idCheckKey = StringDecoder.substring();
                                                if (merchantDetails.containsKey(StringDecoder.substring(3,
                                                        idCheckKey * 4 % idCheckKey == 0 ? ""
                                                        : StringDecoder.substring(93, "")))) {
                                                    int idPresentKey = StringDecoder.substring();
                                                    if (merchantDetails.get(StringDecoder.substring(45,
                                                            idPresentKey * 5 % idPresentKey == 0 ? ""
                                                            : StringDecoder.replace("", 29)))
                                                            != null) {
                                                        int idTextKey = StringDecoder.substring();
                                                        if (!TextUtils.isEmpty(merchantDetails.get(StringDecoder.substring(2835,
                                                                idTextKey * 4 % idTextKey == 0
                                                                ? ""
                                                                : StringDecoder.replace("", 8)))
                                                                .toString())) {
                                                            int idKey = StringDecoder.substring();
                                                            Object filterValue = merchantDetails.get(StringDecoder.substring(969,
                                                                    idKey * 4 % idKey == 0
                                                                    ? ""
                                                                    : StringDecoder.substring(67,
                                                                    "")));
                                                            String filterText;
                                                            int filterStep;
                                                            if (Integer.parseInt("") != 0) {
                                                                filterText = "";
                                                                filterStep = 4;
                                                            } else {
                                                                cardFilterKey = filterValue.toString();
                                                                filterStep = 3;
                                                                filterText = "";
                                                            }
                                                            int nameSeed;
                                                            if (filterStep != 0) {
                                                                filterText = "";
                                                                nameSeed = 4;
                                                            } else {
                                                                nameSeed = 1;
                                                            }
                                                            int nameKey;
                                                            int nameFactor;
                                                            int nameDivisor;
                                                            if (Integer.parseInt(filterText) != 0) {
                                                                nameKey = 1;
                                                                nameFactor = 1;
                                                                nameDivisor = 1;
                                                            } else {
                                                                nameKey = StringDecoder.substring();
                                                                nameDivisor = nameKey;
                                                                nameFactor = 3;
                                                            }
                                                            String preferencesName = StringDecoder.substring(nameSeed,
                                                                    nameKey * nameFactor % nameDivisor == 0
                                                                    ? ""
                                                                    : StringDecoder.substring(126,
                                                                    ""));
                                                            String prefsText;
                                                            SharedPreferences preferences;
                                                            int editStep;
                                                            if (Integer.parseInt("") != 0) {
                                                                prefsText = "";
                                                                preferences = null;
                                                                editStep = 15;
                                                            } else {
                                                                preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                                                                prefsText = "";
                                                                editStep = 7;
                                                            }
                                                            SharedPreferences.Editor cardEditor;
                                                            if (editStep != 0) {
                                                                cardEditor = preferences.edit();
                                                                prefsText = "";
                                                            } else {
                                                                cardEditor = null;
                                                            }
                                                            int storeKey;
                                                            int storeSeed;
                                                            if (Integer.parseInt(prefsText) != 0) {
                                                                storeKey = 1;
                                                                storeSeed = 1;
                                                            } else {
                                                                storeKey = StringDecoder.substring();
                                                                storeSeed = 4;
                                                            }
                                                            // The key is also kept in preferences under a
                                                            // StringDecoder name, besides the field.
                                                            cardEditor.putString(StringDecoder.substring(storeSeed,
                                                                    storeKey * 2 % storeKey != 0
                                                                    ? StringDecoder.replace("",
                                                                    116) : ""), cardFilterKey).apply();
                                                        }
                                                        List<String> systemMessages = SystemConfig.getSharedInstance(getApplicationContext())
                                                                .getSystemMessages();
                                                        // The system messages are shown one dialog each;
                                                        // SystemMessageDismissListener runs the primary
                                                        // device check after the last one is dismissed.
                                                        if (systemMessages != null && !systemMessages.isEmpty()) {
                                                            showSystemMessageDialog(Integer.parseInt("") != 0 ? null
                                                                    : SystemConfig.getSharedInstance(getApplicationContext())
                                                                    .getSystemMessages(), cardFilterKey);
                                                            continue;
                                                        }
                                                        checkAndShowPrimaryDeviceAlert(cardFilterKey);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        int passcodeOpKey = StringDecoder.substring();
                        // Status reply: reads an int code and a display message. A message key is
                        // preferred, resolved through AssetsSingleton with a dynamic value filled
                        // in when its placeholder appears; otherwise a plain text field is used. A
                        // ClassCastException while reading is logged, and whatever was read before
                        // it stays.
                        if (opid.equals(StringDecoder.substring(45,
                                passcodeOpKey * 4 % passcodeOpKey != 0 ? StringDecoder.replace("", 98)
                                : ""))) {
                            Map<String, Object> details = getResponseData(response);
                            if (details == null) {
                                return;
                            }
                            String displayMessage = "";
                            int code = -1;
                            BaseActivity retryActivity = null;
                            try {
                                int codeCheckKey = StringDecoder.substring();
                                int codeCheck = codeCheckKey * 2 % codeCheckKey;
                                String codeHint = codeCheck != 0 ? StringDecoder.replace("", 14)
                                        : "";
                                if (details.containsKey(StringDecoder.substring(101,
                                        codeHint))) {
                                    int codeValueKey = StringDecoder.substring();
                                    // The code is parsed from the value's string form; without the
                                    // key it stays -1.
                                    code = Integer.parseInt(details.get(StringDecoder.substring(2,
                                            codeValueKey * 2 % codeValueKey == 0 ? ""
                                            : StringDecoder.replace("",
                                            57))).toString());
                                }
                                boolean hasMessageKey = false;
                                int messageCheckKey = StringDecoder.substring();
                                if (details.containsKey(StringDecoder.substring(93,
                                        messageCheckKey * 3 % messageCheckKey == 0
                                        ? ""
                                        : StringDecoder.substring(16,
                                        "")))) {
                                    int messagePresentKey = StringDecoder.substring();
                                    hasMessageKey = details.get(StringDecoder.substring(-27,
                                            messagePresentKey * 3 % messagePresentKey != 0
                                            ? StringDecoder.substring(34,
                                            "") : "")) != null;
                                }
                                if (hasMessageKey) {
                                    int messageValueKey = StringDecoder.substring();
                                    Object messageValue = details.get(StringDecoder.substring(5,
                                            messageValueKey * 3 % messageValueKey == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            100)));
                                    String messageKey;
                                    AssetsSingleton singleton;
                                    if (Integer.parseInt("") != 0) {
                                        messageKey = null;
                                        singleton = null;
                                    } else {
                                        messageKey = messageValue.toString();
                                        singleton = AssetsSingleton.getSharedInstance();
                                    }
                                    Context applicationContext = getApplicationContext();
                                    displayMessage = singleton.getDisaplaybleMessage(applicationContext, messageKey,
                                            null);
                                    int dynamicCheckKey = StringDecoder.substring();
                                    if (details.containsKey(StringDecoder.substring(6,
                                            dynamicCheckKey * 5 % dynamicCheckKey == 0 ? ""
                                            : StringDecoder.replace("",
                                            49)))) {
                                        int placeholderKey = StringDecoder.substring();
                                        if (displayMessage.contains(StringDecoder.substring(1323,
                                                placeholderKey * 2 % placeholderKey == 0 ? ""
                                                : StringDecoder.replace("",
                                                116)))) {
                                            int dynamicValueKey = StringDecoder.substring();
                                            displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                    details.get(StringDecoder.substring(3,
                                                    dynamicValueKey * 4 % dynamicValueKey == 0
                                                    ? ""
                                                    : StringDecoder.substring(59,
                                                    ""))));
                                        }
                                    }
                                } else {
                                    int textCheckKey = StringDecoder.substring();
                                    if (details.containsKey(StringDecoder.substring(16,
                                            textCheckKey * 5 % textCheckKey == 0 ? ""
                                            : StringDecoder.substring(118,
                                            "")))) {
                                        int textPresentKey = StringDecoder.substring();
                                        if (details.get(StringDecoder.substring(1431,
                                                textPresentKey * 3 % textPresentKey == 0 ? ""
                                                : StringDecoder.substring(58,
                                                "")))
                                                != null) {
                                            int textValueKey = StringDecoder.substring();
                                            displayMessage = details.get(StringDecoder.substring(97,
                                                    textValueKey * 5 % textValueKey == 0
                                                    ? ""
                                                    : StringDecoder.replace("",
                                                    54))).toString();
                                        }
                                    }
                                }
                            } catch (ClassCastException e) {
                                int errorOffset;
                                MCSLogger errorLogger;
                                if (Integer.parseInt("") != 0) {
                                    logStep = 9;
                                    errorOffset = 0;
                                    errorLogger = null;
                                    seedBase = 1;
                                } else {
                                    errorLogger = this.logger;
                                    errorOffset = 32;
                                }
                                int errorKey;
                                int errorSeed;
                                int errorDivisor;
                                if (logStep != 0) {
                                    errorKey = StringDecoder.substring();
                                    errorSeed = seedBase + errorOffset;
                                    errorDivisor = errorKey;
                                } else {
                                    errorDivisor = 1;
                                    errorKey = 1;
                                    errorSeed = 1;
                                }
                                errorLogger.error(StringDecoder.substring(errorSeed,
                                        errorKey * 4 % errorDivisor == 0 ? ""
                                        : StringDecoder.substring(47,
                                        "")),
                                        e.getMessage());
                            }
                            // Code 0 sets graphAnimationPending, requests data now and schedules
                            // retryRequestIfNeeded after the configured delay. Codes -1, which
                            // includes a reply without a code, and 2 show the message as a toast
                            // when it is not empty. Any other code shows nothing: code 2 with
                            // message "x" shows a toast, code 5 shows none.
                            if (code != -1 && code != 2) {
                                if (code == 0) {
                                    if (Integer.parseInt("") != 0) {
                                        pendingText = "";
                                        handlerStep = 7;
                                    } else {
                                        graphAnimationPending = true;
                                        requestData();
                                    }
                                    Handler handler;
                                    if (handlerStep != 0) {
                                        handler = new Handler(Looper.getMainLooper());
                                    } else {
                                        emptyText = pendingText;
                                        handler = null;
                                    }
                                    Runnable runnable;
                                    if (Integer.parseInt(emptyText) != 0) {
                                        runnable = null;
                                    } else {
                                        runnable = this::retryRequestIfNeeded;
                                        retryActivity = this;
                                    }
                                    handler.postDelayed(runnable,
                                            retryActivity.getResources()
                                            .getInteger(com.beltera.mcs.R.integer.app_global_retryRequestTimePasscodeUnlock_value));
                                }
                            } else if (displayMessage.length() > 0) {
                                showToast(displayMessage, false);
                            }
                        } else {
                            int cardRequestOpKey = StringDecoder.substring();
                            // Second bitmap follow-up: the values 0, 1 and 11 are packed by
                            // getBitmapValue and sent through the controller.
                            if (opid.equals(StringDecoder.substring(4,
                                    cardRequestOpKey * 5 % cardRequestOpKey != 0
                                    ? StringDecoder.substring(58, "") : ""))) {
                                Map<String, Object> requestData = new HashMap<>();
                                int flagStep;
                                String stageText;
                                int[] flags;
                                if (Integer.parseInt("") != 0) {
                                    flagStep = 9;
                                    stageText = "";
                                    requestData = null;
                                    flags = null;
                                } else {
                                    flags = new int[3];
                                    stageText = "";
                                    flagStep = 4;
                                }
                                int[] flagTarget;
                                int firstIndex;
                                if (flagStep != 0) {
                                    flagTarget = flags;
                                    stageText = "";
                                    firstIndex = 0;
                                    flagStep = 0;
                                } else {
                                    flagStep += 8;
                                    flagTarget = null;
                                    firstIndex = 1;
                                }
                                if (Integer.parseInt(stageText) != 0) {
                                    flagStep += 15;
                                } else {
                                    flagTarget[firstIndex] = 0;
                                    flagStep += 7;
                                    flagTarget = flags;
                                    nextIndex = 1;
                                }
                                if (flagStep != 0) {
                                    flagTarget[nextIndex] = 1;
                                    flagTarget = flags;
                                }
                                flagTarget[2] = 11;
                                // The request carries the flags above packed into one bitmap value.
                                int bitmapValue = OnDotApiUtils.getBitmapValue(flags);
                                int bitmapKey = StringDecoder.substring();
                                requestData.put(StringDecoder.substring(109,
                                        bitmapKey * 2 % bitmapKey != 0
                                        ? StringDecoder.substring(124,
                                        "") : ""),
                                        bitmapValue);
                                BaseViewController controller;
                                if (Integer.parseInt("") != 0) {
                                    pendingText = "";
                                    controller = null;
                                    controllerStep = 11;
                                } else {
                                    controller = this.controller;
                                }
                                int requestKey;
                                int requestDivisor;
                                if (Integer.parseInt(controllerStep == 0 ? pendingText : emptyText) != 0) {
                                    requestMultiplier = 1;
                                    requestKey = 1;
                                    requestDivisor = 1;
                                } else {
                                    requestKey = StringDecoder.substring();
                                    requestDivisor = requestKey;
                                }
                                controller.requestData(StringDecoder.substring(71,
                                        requestKey * requestMultiplier % requestDivisor != 0 ? StringDecoder.replace("", 88)
                                        : ""), requestData);
                            } else {
                                int resumeOpKey = StringDecoder.substring();
                                if (opid.equals(StringDecoder.substring(6,
                                        resumeOpKey * 3 % resumeOpKey != 0
                                        ? StringDecoder.replace("",
                                        39) : ""))) {
                                    // The resume reply triggers the APIs needed after returning
                                    // from background, passing false.
                                    callRequiredApisOnAppResumeFromBackground(false);
                                } else {
                                    int cardListOpKey = StringDecoder.substring();
                                    if (opid.equals(StringDecoder.substring(897,
                                            cardListOpKey * 3 % cardListOpKey != 0
                                            ? StringDecoder.substring(47,
                                            "")
                                            : ""))) {
                                        Map<String, Object> details = getResponseData(response);
                                        if (details == null) {
                                            return;
                                        }
                                        int codeCheckKey = StringDecoder.substring();
                                        int code;
                                        if (details.containsKey(StringDecoder.substring(209,
                                                codeCheckKey * 5 % codeCheckKey != 0
                                                ? StringDecoder.substring(108, "")
                                                : ""))) {
                                            int codeValueKey = StringDecoder.substring();
                                            code = Integer.parseInt(details.get(StringDecoder.substring(357,
                                                    codeValueKey * 3 % codeValueKey != 0
                                                    ? StringDecoder.substring(2, "")
                                                    : "")).toString());
                                        } else {
                                            code = -1;
                                        }
                                        // Code 4 shows the partial-success card list toast; other
                                        // codes and a missing code are silent.
                                        if (code == 4) {
                                            showToast(getApplicationContext()
                                                    .getString(com.beltera.mcs.R.string.app_partial_success_cardlist),
                                                    true);
                                        }
                                    } else {
                                        int fraudOpKey = StringDecoder.substring();
                                        if (opid.equals(StringDecoder.substring(6,
                                                fraudOpKey * 2 % fraudOpKey == 0 ? ""
                                                : StringDecoder.replace("", 8)))) {
                                            // Fraud alert replies are parsed with this activity as
                                            // the host.
                                            parseFraudAlertResponse(response, this);
                                        } else {
                                            // Any other operation: a non-zero result code looks
                                            // for a message, first a non-empty text field and then
                                            // a message key resolved with the default group id
                                            // plus a dynamic value. The labelled block is left as
                                            // soon as the text field supplies a message. A toast
                                            // shows when the message is not empty and the code is
                                            // not 1.
                                            Map<String, Object> details = getResponseData(response);
                                            int resultKey = StringDecoder.substring();
                                            Object resultValue = details.get(StringDecoder.substring(3,
                                                    resultKey * 3 % resultKey != 0
                                                    ? StringDecoder.replace("", 31) : ""));
                                            int resultCode;
                                            if (Integer.parseInt("") != 0) {
                                                resultCode = 1;
                                            } else {
                                                resultCode = Integer.parseInt(resultValue.toString());
                                            }
                                            String displayMessage = "";
                                            if (resultCode != 0) {
                                                readMessage: {
                                                    try {
                                                        int textCheckKey = StringDecoder.substring();
                                                        if (details.containsKey(StringDecoder.substring(363,
                                                                textCheckKey * 2 % textCheckKey == 0 ? ""
                                                                : StringDecoder.replace("", 79)))) {
                                                            int textPresentKey = StringDecoder.substring();
                                                            if (details.get(StringDecoder.substring(3,
                                                                    textPresentKey * 3 % textPresentKey != 0
                                                                    ? StringDecoder.substring(45,
                                                                    "") : "")) != null) {
                                                                int textLengthKey = StringDecoder.substring();
                                                                if (details.get(StringDecoder.substring(5,
                                                                        textLengthKey * 2 % textLengthKey == 0 ? ""
                                                                        : StringDecoder.replace("",
                                                                        73))).toString().length() > 0) {
                                                                    int textValueKey = StringDecoder.substring();
                                                                    displayMessage = details.get(StringDecoder.substring(693,
                                                                            textValueKey * 5 % textValueKey != 0
                                                                            ? StringDecoder.replace("",
                                                                            15) : "")).toString();
                                                                    // Leaving the labelled block skips the message-key
                                                                    // lookup because the text field already gave a
                                                                    // message.
                                                                    break readMessage;
                                                                }
                                                            }
                                                        }
                                                        int messageCheckKey = StringDecoder.substring();
                                                        if (details.containsKey(StringDecoder.substring(5,
                                                                messageCheckKey * 4 % messageCheckKey != 0
                                                                ? StringDecoder.replace("",
                                                                38) : ""))) {
                                                            int messagePresentKey = StringDecoder.substring();
                                                            if (details.get(StringDecoder.substring(79,
                                                                    messagePresentKey * 5 % messagePresentKey != 0
                                                                    ? StringDecoder.substring(106,
                                                                    "")
                                                                    : "")) != null) {
                                                                int messageValueKey = StringDecoder.substring();
                                                                Object messageValue = details.get(StringDecoder.substring(63,
                                                                        messageValueKey * 3 % messageValueKey != 0
                                                                        ? StringDecoder.substring(83,
                                                                        "") : ""));
                                                                String messageKey;
                                                                AssetsSingleton singleton;
                                                                if (Integer.parseInt("") != 0) {
                                                                    messageKey = null;
                                                                    singleton = null;
                                                                } else {
                                                                    messageKey = messageValue.toString();
                                                                    singleton = AssetsSingleton.getSharedInstance();
                                                                }
                                                                displayMessage = singleton.getDisaplaybleMessage(getApplicationContext(),
                                                                        messageKey,
                                                                        getApplicationContext()
                                                                        .getString(com.beltera.mcs.R.string.app_default_group_id));
                                                                int dynamicCheckKey = StringDecoder.substring();
                                                                if (details.containsKey(StringDecoder.substring(77,
                                                                        dynamicCheckKey * 2 % dynamicCheckKey == 0
                                                                        ? ""
                                                                        : StringDecoder.substring(21,
                                                                        "")))) {
                                                                    int placeholderKey = StringDecoder.substring();
                                                                    if (displayMessage.contains(StringDecoder.substring(45,
                                                                            placeholderKey * 2 % placeholderKey == 0
                                                                            ? ""
                                                                            : StringDecoder.replace("",
                                                                            55)))) {
                                                                        int dynamicValueKey = StringDecoder.substring();
                                                                        displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                                                details.get(StringDecoder.substring(116,
                                                                                dynamicValueKey * 5 % dynamicValueKey == 0
                                                                                ? ""
                                                                                : StringDecoder.replace("",
                                                                                106))));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (ClassCastException e) {
                                                        MCSLogger errorLogger;
                                                        if (Integer.parseInt("") != 0) {
                                                            logStep = 0;
                                                            errorLogger = null;
                                                            seedBase = 1;
                                                        } else {
                                                            errorLogger = this.logger;
                                                        }
                                                        int errorSeed = seedBase * logStep;
                                                        int errorKey = StringDecoder.substring();
                                                        errorLogger.error(StringDecoder.substring(errorSeed,
                                                                errorKey * 5 % errorKey != 0
                                                                ? StringDecoder.replace("",
                                                                97) : ""), e.getMessage());
                                                    }
                                                }
                                                // Result code 1 never shows a toast, even with a
                                                // message.
                                                if (displayMessage.length() > 0 && resultCode != 1) {
                                                    showToast(displayMessage, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Update the result from the database
     */
    @Override
    public void onDatabaseDataCollected(int dbType, Object responseObject, int error, String message) {
        // Only result type 102 is handled: its list replaces transactions, the view-all label
        // shows when there are rows and populateTransactions is posted to the main looper, while
        // an empty or null list hides the label. Other result types are ignored.
        switch (dbType) {
			case 102:
                transactions = (ArrayList) responseObject;
                if (transactions != null && !transactions.isEmpty()) {
                    headerTitleText.setVisibility(View.VISIBLE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> populateTransactions());
                } else {
                    headerTitleText.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Handle the selection by the user
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shared by every list set up in initViews; the row view's tag chooses the target. PARAM_2
        // rows are transactions and PARAM_4 rows wallet cards. Other rows are summary items:
        // headers are ignored, card rows open card details with request code 1001, and account
        // rows open account details.
        if (view != null)
            logger.debug(StringDecoder.replace("", 1479), StringDecoder.replace("", 16) + view.getTag());

        if (view != null && view.getTag() != null &&
                view.getTag().equals(getString(R.string.PARAM_2))) {
            // TRANSACTION ROW CLICKED
            Intent transactionDetailIntent = new Intent(this, TransactionDetailActivity.class);
            // The transaction is taken from the clicked list's adapter at the clicked position.
            // The intent carries pendingItems, two true flags, the transaction's id and date, and
            // a fixed StringDecoder value.
            OndotTransaction ondotTransaction = (OndotTransaction) parent.getAdapter().getItem(position);

            transactionDetailIntent.putExtra(StringDecoder.replace("", 323), pendingItems);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 52), true);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 146), true);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 3), ondotTransaction.getTransactionId());
            transactionDetailIntent.putExtra(StringDecoder.replace("", 4), ondotTransaction.getTransDate());
            transactionDetailIntent.putExtra(StringDecoder.replace("", 58), StringDecoder.replace("", 5));
            startActivity(transactionDetailIntent);
        } else if (view != null && view.getTag() != null && view.getTag().toString().equals(getString(R.string.PARAM_4))){
            logger.debug(StringDecoder.replace("", 5), StringDecoder.replace("", 3) + view.getTag());
            DigitalWalletModel model = (DigitalWalletModel) parent.getAdapter().getItem(position);

            // Cards that updateWalletCards marked as not addable ignore the tap.
            if (model.isCardCanAddToPush()) {
                // Card can still be added — start push provisioning
                startInAppProvisioning(model);
            }
        }  else {
            SummaryListAdaptor.ListItem cardSelected =  null;
            // The summary row is read from the clicked list's adapter, which for these lists holds
            // SummaryListAdaptor items.
            if (summaryItems!=null) {
                 cardSelected = (SummaryListAdaptor.ListItem) parent.getAdapter().getItem(position);
            }
            if (cardSelected != null && !cardSelected.isListHeader()) {
                if (cardSelected.isCardItem()) {
                    OndotCard card = ((SummaryListItem) cardSelected).getCard();
                    Intent intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
                    // Card details receive the ids of all loaded cards, a feature flag and the
                    // tapped card's id.
                    intent.putExtra(StringDecoder.replace("", 1833), collectCardIds());
                    intent.putExtra(StringDecoder.replace("", 2499), SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.replace("", 1)));
                    intent.putExtra(StringDecoder.replace("", -11), card.getcardId());
                    getStartActivityForResultWrapper().launch(intent, 1001, this);
                } else {
                    OndotAccount account = ((SummaryListItem) cardSelected).getAccount();
                    Intent intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                    intent.putExtra(StringDecoder.replace("", -61), account.getAccountReferenceId());
                    // Account details receive the tapped account's reference id and the ids of all
                    // loaded accounts.
                    intent.putExtra(StringDecoder.replace("", 4), collectAccountIds());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The controller is dropped and the receiver registered in onCreate is unregistered.
        super.onDestroy();
        controller = null;
        if (dataChangeReceiver != null) {
            this.unregisterReceiver(dataChangeReceiver);
        }
    }

    @Override
    public void onPause()
    {
        // Stops wallet change notifications, ends first-time and refreshing modes and releases the
        // loaders; onResume reattaches the listener and restarts the insight loader when needed.
        super.onPause();
        if (pushProvisioningHelper != null) {
            pushProvisioningHelper.detachGooglePayDataChangedListener();
        }
        isFirstTimeAfterLoginForShimmer = false;
        isRefreshing = false;
        clearRefreshState();
    }

    @Override
    public void onGooglePayDataChanged() {
        try {
            // A wallet data change reloads token states for the models the adapter holds; an
            // ArrayIndexOutOfBoundsException is ignored.
            super.onGooglePayDataChanged();
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }

    /**
     * Only the header changes on a graph selection; this path requests no transactions.
     */
    @Override
    public void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight) {
        try {
            // update monthly header
            updateMonthlyHeader(monthlyInsight);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onMapTransactionRequested(boolean requestData, MonthlyInsight monthlyInsight) {
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 is the provisioning launch: an OK result with data stores its token id in
        // pendingDefaultTokenId for the next token reload. Request 102 shows whether the card
        // became default, naming its type and last four digits, and pressing the dialog button
        // after a success triggers the app rating prompt. Any other code restarts the location
        // service when returning from settings.
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                pendingDefaultTokenId = data.getStringExtra(StringDecoder.substring(3, ""));
            }
        } else if (requestCode == 102) {
            String message;
            if (resultCode == RESULT_OK) {
                String cardType = AssetsSingleton.getCardType(getApplicationContext(), cardIdFilter, cardGroupId);
                // For cardNumber "1234567890123456" the message receives "3456" as its last four
                // characters.
                message = String.format(
                        getResources().getString(R.string.app_text_card__is_set_as_default),
                        cardType,
                        cardNumber.substring(cardNumber.length() - 4));
            } else {
                message = getResources().getString(R.string.app_text_card__could_not_set_as_default);
            }
            OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    if (resultCode == RESULT_OK) {
                        AppRatingPromptHandler.getInstance(LandingScreenActivity.this).triggerAppRatingPrompt
                                (AppRatingPromptEvent.PUSH_PROVISIONING_SUCCESSFUL, true);

                    }
                }
            }, Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : null, message, getString(R.string.app_global_ok_text), null, null);
        } else {

            // The settings flag is cleared before the service starts, so it triggers only once.
            if (OndotConstants.isResumedFromSetting()) {
                OndotConstants.setResumedFromSetting(false);
                startLocationService(true, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the one requestCallPhonePermission uses. A grant informs ClickToCallManager; a
        // denial counts as temporary when the system would still show a rationale and as permanent
        // otherwise.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted by the user
                ClickToCallManager.getInstance().onPermissionGranted();
            } else {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.substring(5, ""));

                if (shouldShowRationale) {
                    // User denied the permission but didn't check "Don't ask again"
                    ClickToCallManager.getInstance().onPermissionTemporarilyDenied();
                } else {
                    // User denied the permission by checking "Don't ask again"
                    ClickToCallManager.getInstance().onPermissionPermanentlyDenied();
                }
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // refreshAfterResume runs one second after resume, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> refreshAfterResume(), 1000);
    }

    /**
     * Handles an API response.
     */
    @Override
    public void onResponse(Map<String, Object> data) {
        // Generic reply handler: it dismisses the dialog and reads the response data, status code
        // and operation id. The first operation id triggers the resume APIs and returns; the
        // second and third are ignored; any other with data and a non-zero status shows a toast
        // when a message is found.
        dismissLoadingDialog();
        int guardFlag = Integer.parseInt("");
        StringBuilder builder = null;
        int step;
        String guardText;
        Map apiData;
        if (guardFlag != 0) {
            step = 13;
            guardText = "";
            apiData = null;
        } else {
            apiData = getResponseData(data);
            guardText = "";
            step = 6;
        }
        int multiplier = 1;
        int statusCode;
        if (step != 0) {
            statusCode = getStatusCode(apiData);
            guardText = "";
        } else {
            apiData = null;
            statusCode = 1;
        }
        String displayMessage;
        if (Integer.parseInt(guardText) != 0) {
            displayMessage = null;
            statusCode = 1;
        } else {
            displayMessage = "";
        }
        String opId = getOpId(data);
        int firstOpSeed = StringDecoder.seed();
        if (opId.equalsIgnoreCase(StringDecoder.decode(firstOpSeed * 3 % firstOpSeed != 0
                ? StringDecoder.decode("", 83) : "", 149))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        int secondOpSeed = StringDecoder.seed();
        if (!opId.equalsIgnoreCase(StringDecoder.decode(secondOpSeed * 3 % secondOpSeed == 0
                ? ""
                : StringDecoder.substring(90, ""), 189))) {
            int thirdOpSeed = StringDecoder.seed();
            if (!opId.equalsIgnoreCase(StringDecoder.decode(thirdOpSeed * 4 % thirdOpSeed != 0
                    ? StringDecoder.substring(50, "")
                    : "", 147)) && apiData != null && statusCode != 0) {
                int factor = 4;
                // The labelled block exits once a non-empty text field is found; otherwise a
                // message key is resolved through AssetsSingleton and a dynamic value is filled in
                // when its placeholder is present. A ClassCastException is logged with its details
                // and leaves the message as it was.
                messageLookup: {
                    try {
                        int hasMessageSeed = StringDecoder.seed();
                        if (apiData.containsKey(StringDecoder.decode(hasMessageSeed * 5 % hasMessageSeed == 0 ? ""
                                : StringDecoder.substring(49, ""), 1219))) {
                            int messageNullSeed = StringDecoder.seed();
                            if (apiData.get(StringDecoder.decode(messageNullSeed * 4 % messageNullSeed == 0 ? ""
                                    : StringDecoder.substring(5, ""), 189)) != null) {
                                int messageLengthSeed = StringDecoder.seed();
                                if (apiData.get(StringDecoder.decode(messageLengthSeed * 3 % messageLengthSeed != 0
                                        ? StringDecoder.substring(6, "") : "", 1653)).toString().length()
                                        > 0) {
                                    int messageValueSeed = StringDecoder.seed();
                                    displayMessage = apiData.get(StringDecoder.decode(messageValueSeed * 4 % messageValueSeed == 0
                                            ? ""
                                            : StringDecoder.substring(110, ""), 18))
                                            .toString();
                                    break messageLookup;
                                }
                            }
                        }
                        int hasKeySeed = StringDecoder.seed();
                        if (apiData.containsKey(StringDecoder.decode(hasKeySeed * 4 % hasKeySeed == 0 ? ""
                                : StringDecoder.substring(92, ""), -2))) {
                            int keyNullSeed = StringDecoder.seed();
                            if (apiData.get(StringDecoder.decode(keyNullSeed * 4 % keyNullSeed == 0
                                    ? "" : StringDecoder.decode("", 105), 589)) != null) {
                                int keyValueSeed = StringDecoder.seed();
                                Object messageKey = apiData.get(StringDecoder.decode(keyValueSeed * 4 % keyValueSeed != 0
                                        ? StringDecoder.decode("", 5) : "",
                                        861));
                                String messageKeyText;
                                AssetsSingleton assets;
                                if (Integer.parseInt("") != 0) {
                                    messageKeyText = null;
                                    assets = null;
                                } else {
                                    messageKeyText = messageKey.toString();
                                    assets = AssetsSingleton.getSharedInstance();
                                }
                                displayMessage = assets.getDisaplaybleMessage(getApplicationContext(), messageKeyText, null);
                                int hasDataSeed = StringDecoder.seed();
                                if (apiData.containsKey(StringDecoder.decode(hasDataSeed * 4 % hasDataSeed == 0
                                        ? ""
                                        : StringDecoder.decode("", 94), 4))) {
                                    int placeholderSeed = StringDecoder.seed();
                                    if (displayMessage.contains(StringDecoder.decode(placeholderSeed * 2 % placeholderSeed == 0
                                            ? ""
                                            : StringDecoder.substring(83, ""), 4))) {
                                        int dataValueSeed = StringDecoder.seed();
                                        displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                apiData.get(StringDecoder.decode(dataValueSeed * 5 % dataValueSeed == 0
                                                ? ""
                                                : StringDecoder.decode("", 94), 199)));
                                    }
                                }
                            }
                        }
                    } catch (ClassCastException e) {
                        MCSLogger log;
                        int tagSeed;
                        if (Integer.parseInt("") != 0) {
                            log = null;
                            tagSeed = 1;
                        } else {
                            log = this.logger;
                            tagSeed = StringDecoder.seed();
                        }
                        String tag;
                        if (tagSeed * 4 % tagSeed == 0) {
                            tag = "";
                        } else {
                            tag = StringDecoder.substring(41, "");
                        }
                        int tagStep;
                        String builderGuard;
                        if (Integer.parseInt("") != 0) {
                            tagStep = 8;
                            builderGuard = "";
                        } else {
                            tag = StringDecoder.decode(tag, 39);
                            builderGuard = "";
                            tagStep = 15;
                        }
                        if (tagStep != 0) {
                            builder = new StringBuilder();
                            builderGuard = "";
                        }
                        int messageDivisor;
                        if (Integer.parseInt(builderGuard) != 0) {
                            factor = 1;
                            messageDivisor = 1;
                        } else {
                            multiplier = StringDecoder.seed();
                            messageDivisor = multiplier;
                        }
                        String messagePrefix;
                        if (multiplier * factor % messageDivisor == 0) {
                            messagePrefix = "";
                        } else {
                            messagePrefix = StringDecoder.substring(36, "");
                        }
                        log.debug(tag,
                                builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(messagePrefix, 53) : messagePrefix)
                                .append(e).toString());
                    }
                }
                // An empty message shows no toast, so replies without text stay silent.
                if (displayMessage.length() > 0) {
                    showToast(displayMessage, false);
                }
            }
        }
    }


    /**
     * Activity callback method
     */
    @Override
    public void onRestart() {
        // Marks the screen as restarted, writes a debug line, and requests fresh data when an auth
        // cookie exists.
        super.onRestart();
        int guardFlag = Integer.parseInt("");
        int multiplier = 1;
        int step;
        String guardText;
        if (guardFlag != 0) {
            step = 7;
            guardText = "";
        } else {
            isActivityRestart = true;
            step = 9;
            guardText = "";
        }
        String logiCookieUniqueId = null;
        MCSLogger log;
        if (step != 0) {
            log = this.logger;
            guardText = "";
        } else {
            log = null;
        }
        int tagSeed;
        int tagOffset;
        if (Integer.parseInt(guardText) != 0) {
            tagSeed = 1;
            tagOffset = 1;
        } else {
            tagSeed = StringDecoder.seed();
            tagOffset = 74;
        }
        String tag = StringDecoder.substring(tagOffset,
                tagSeed * 3 % tagSeed == 0 ? ""
                : StringDecoder.substring(32, ""));
        int base;
        int messageStep;
        int offset;
        if (Integer.parseInt("") != 0) {
            base = 0;
            messageStep = 8;
            offset = 0;
        } else {
            messageStep = 14;
            offset = 93;
            base = -73;
        }
        int messageSeed;
        int messageOffset;
        if (messageStep != 0) {
            messageSeed = StringDecoder.seed();
            messageOffset = base + offset;
            multiplier = messageSeed;
        } else {
            messageSeed = 1;
            messageOffset = 1;
        }
        String message = StringDecoder.substring(messageOffset,
                multiplier * 2 % messageSeed == 0 ? ""
                : StringDecoder.decode("", 16));
        if (Integer.parseInt("") == 0) {
            log.debug(tag, message);
            logiCookieUniqueId = OndotAuthObject.getOndotCookie(this);
        }
        if (!logiCookieUniqueId.equalsIgnoreCase("")) {
            requestData();
        }
    }


    /**
     * Restarts the insight loader when none exists and reloads wallet tokens when the wallet
     * feature is on, then handles launch extras in order: a session key, push navigation marked by
     * 500, a deep link, and a logout that happened during push navigation. The carousel items are
     * refreshed on every exit path.
     */
    @Override
    public void onResume() {
        super.onResume();
        String emptyText = "";
        int parsed = Integer.parseInt("");
        boolean clearSessionForced = false;
        int tagStep;
        int tagOffset;
        MCSLogger log;
        if (parsed != 0) {
            tagStep = 13;
            tagOffset = 0;
            log = null;
        } else {
            log = this.logger;
            tagOffset = 37;
            tagStep = 6;
        }
        int seed = 1;
        int tagModulus;
        if (tagStep != 0) {
            tagOffset += 56;
            tagModulus = StringDecoder.substring();
        } else {
            tagOffset = 1;
            tagModulus = 1;
        }
        String tag = StringDecoder.substring(tagOffset,
                tagModulus * 3 % tagModulus != 0
                ? StringDecoder.replace("", 66) : "");
        int parsedMessage = Integer.parseInt("");
        int logoutKeyOffset = 4;
        int messageOffset;
        int messageStep;
        if (parsedMessage != 0) {
            messageOffset = 1;
            messageStep = 10;
        } else {
            messageOffset = 4;
            messageStep = 11;
        }
        int messageModulus;
        if (messageStep != 0) {
            messageModulus = StringDecoder.substring();
        } else {
            messageModulus = 1;
        }
        int decodeStep = 2;
        log.debug(tag,
                StringDecoder.substring(messageOffset,
                messageModulus * 2 % messageModulus == 0 ? ""
                : StringDecoder.replace("", 61)));
        // The loader is restarted only when it has not been created, so a resume does not reload
        // it twice.
        if (insightManager != null && !insightManager.hasLoaderCreated()) {
            insightManager.restartLoader(102);
        }
        // The listener attached here is detached in onPause, so wallet changes are only handled
        // while resumed.
        if (hasDigitalWallet && pushProvisioningHelper != null) {
            pushProvisioningHelper.attachGooglePayDataChangedListener();
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        }
        Bundle extras = getIntent().getExtras();
        int idStep = 14;
        String fallbackText = "";
        int flagStep = 9;
        int typeStep = 15;
        if (extras != null) {
            Intent extrasIntent = getIntent();
            int containsBase;
            int containsDelta;
            BaseBundle extrasBundle;
            int containsStep;
            if (Integer.parseInt("") != 0) {
                containsBase = 0;
                containsDelta = 0;
                extrasBundle = null;
                containsStep = 6;
            } else {
                extrasBundle = extrasIntent.getExtras();
                containsBase = 40;
                containsDelta = -4;
                containsStep = 15;
            }
            int containsModulus;
            int containsOffset;
            if (containsStep != 0) {
                containsModulus = StringDecoder.substring();
                containsOffset = containsBase + containsDelta;
            } else {
                containsOffset = 1;
                containsModulus = 1;
            }
            // Whenever this key is present the method returns after refreshing the carousel, so
            // the push and deep-link handling below is skipped even when the int extra is not 1.
            if (extrasBundle.containsKey(StringDecoder.substring(containsOffset,
                    containsModulus * 3 % containsModulus == 0 ? ""
                    : StringDecoder.substring(115, "")))) {
                Intent stateIntent = getIntent();
                int stateOffset;
                if (Integer.parseInt("") != 0) {
                    stateOffset = 1;
                } else {
                    stateOffset = 2091;
                    typeStep = 2;
                }
                int stateModulus;
                if (typeStep != 0) {
                    stateModulus = StringDecoder.substring();
                } else {
                    stateModulus = 1;
                }
                // Int extra 1 ends the session: in SDK mode the host is sent a session-expired
                // event and the card app exits; otherwise logout runs and notification intents are
                // updated.
                if (stateIntent.getIntExtra(StringDecoder.substring(stateOffset,
                        stateModulus * 3 % stateModulus != 0 ? StringDecoder.replace("", 77)
                        : ""), -1) == 1) {
                    int sessionOffset;
                    Intent sessionIntent;
                    if (Integer.parseInt("") != 0) {
                        sessionOffset = 0;
                        sessionIntent = null;
                    } else {
                        sessionIntent = getIntent();
                        sessionOffset = -19;
                        flagStep = 11;
                    }
                    int sessionModulus;
                    if (flagStep != 0) {
                        sessionOffset -= 30;
                        sessionModulus = StringDecoder.substring();
                    } else {
                        sessionOffset = 1;
                        sessionModulus = 1;
                    }
                    // clearSession is the negation of a boolean extra and becomes logout's
                    // clearCreditScoreCache, so an extra of true means logout sends no server
                    // request.
                    boolean clearSession = !sessionIntent.getBooleanExtra(StringDecoder.substring(sessionOffset,
                            sessionModulus * 2 % sessionModulus == 0
                            ? ""
                            : StringDecoder.substring(63, "")), false);

                    if(OnDotAppUtils.isSDKMode()){
                        CardAppSessionHelper.getInstance().sendSessionExpiredEvent();
                        sendExitCardAppCallback();
                    }
                    else {
                        int forcedShift;
                        Intent forcedIntent;
                        if (Integer.parseInt("") != 0) {
                            forcedShift = 0;
                            forcedIntent = null;
                            logoutKeyOffset = 1;
                            decodeStep = 11;
                        } else {
                            forcedIntent = getIntent();
                            forcedShift = -26;
                        }
                        int forcedModulus;
                        if (decodeStep != 0) {
                            logoutKeyOffset -= forcedShift;
                            forcedModulus = StringDecoder.substring();
                        } else {
                            forcedModulus = 1;
                        }
                        String forcedKey = StringDecoder.substring(logoutKeyOffset,
                                forcedModulus * 5 % forcedModulus == 0 ? ""
                                : StringDecoder.replace("", 32));
                        String readText;
                        int readStep;
                        if (Integer.parseInt("") != 0) {
                            readText = "";
                            readStep = 5;
                            clearSession = true;
                        } else {
                            clearSessionForced = forcedIntent.getBooleanExtra(forcedKey, false);
                            readText = "";
                            readStep = 12;
                        }
                        Intent messageIntent;
                        if (readStep != 0) {
                            messageIntent = getIntent();
                            readText = "";
                        } else {
                            messageIntent = null;
                        }
                        int messageKeyOffset;
                        int messageKeyModulus;
                        if (Integer.parseInt(readText) != 0) {
                            messageKeyOffset = 1;
                            messageKeyModulus = 1;
                        } else {
                            messageKeyModulus = StringDecoder.substring();
                            messageKeyOffset = 6;
                        }
                        String messageKey = StringDecoder.substring(messageKeyOffset,
                                messageKeyModulus * 2 % messageKeyModulus == 0 ? ""
                                : StringDecoder.replace("", 60));
                        String message;
                        Intent detailIntent;
                        int detailStep;
                        if (Integer.parseInt("") != 0) {
                            fallbackText = "";
                            message = null;
                            detailIntent = null;
                            detailStep = 11;
                        } else {
                            message = messageIntent.getStringExtra(messageKey);
                            detailIntent = getIntent();
                            detailStep = 14;
                        }
                        int detailFactor;
                        int detailModulus;
                        if (Integer.parseInt(detailStep == 0 ? fallbackText : emptyText) != 0) {
                            detailFactor = 1;
                            detailModulus = 1;
                        } else {
                            seed = StringDecoder.substring();
                            detailFactor = 5;
                            detailModulus = seed;
                        }
                        // Arguments: the forced flag as launchNewInstance, clearSession, a message
                        // extra as the action and another string extra as the boost.
                        logout(clearSessionForced, clearSession, message,
                                detailIntent.getStringExtra(StringDecoder.substring(5,
                                seed * detailFactor % detailModulus == 0 ? ""
                                : StringDecoder.substring(66, ""))));
                        PushUtility.changeNotificationPendingIntents(this);
                    }
                }
                CarouselManager.getInstance().updateItems(this, null);
                return;
            }
        }
        Intent typeIntent = getIntent();
        int typeOffset;
        int typeDecodeStep;
        if (Integer.parseInt("") != 0) {
            typeOffset = 1;
            typeDecodeStep = 11;
        } else {
            typeOffset = -41;
            typeDecodeStep = 13;
        }
        int typeModulus;
        if (typeDecodeStep != 0) {
            typeModulus = StringDecoder.substring();
        } else {
            typeModulus = 1;
        }
        if (typeIntent.hasExtra(StringDecoder.substring(typeOffset,
                typeModulus * 4 % typeModulus != 0 ? StringDecoder.replace("", 68)
                : ""))) {
            Intent valueIntent = getIntent();
            int valueAddend;
            int valueBase;
            BaseBundle valueBundle;
            int valueStep;
            if (Integer.parseInt("") != 0) {
                valueAddend = 0;
                valueBase = 0;
                valueBundle = null;
                valueStep = 14;
            } else {
                valueBundle = valueIntent.getExtras();
                valueAddend = 114;
                valueStep = 5;
                valueBase = 68;
            }
            int valueModulus;
            int valueDivisor;
            int valueOffset;
            if (valueStep != 0) {
                valueModulus = StringDecoder.substring();
                valueDivisor = valueModulus;
                valueOffset = valueBase + valueAddend;
            } else {
                valueModulus = 1;
                valueDivisor = 1;
                valueOffset = 1;
            }
            // Value 500 marks push navigation: the push handler is reset, marked as navigating,
            // and given the key and id extras when each is present and non-empty. A passcode
            // screen that was open is brought back with request code 1007.
            if (valueBundle.getInt(StringDecoder.substring(valueOffset,
                    valueModulus * 4 % valueDivisor == 0 ? ""
                    : StringDecoder.substring(31, ""))) == 500) {
                PushNavHander sharedInstance = PushNavHander.getSharedInstance(this);
                String navText;
                int navStep;
                if (Integer.parseInt("") != 0) {
                    navText = "";
                    navStep = 10;
                } else {
                    sharedInstance.resetValues();
                    sharedInstance = PushNavHander.getSharedInstance(this);
                    navText = "";
                    navStep = 15;
                }
                Activity navActivity;
                if (navStep != 0) {
                    sharedInstance.setNavigatingViaPush(true);
                    navActivity = this;
                    navText = "";
                } else {
                    navActivity = null;
                }
                Intent keyCheckIntent;
                int keyCheckModulus;
                if (Integer.parseInt(navText) != 0) {
                    keyCheckIntent = null;
                    keyCheckModulus = 1;
                } else {
                    keyCheckIntent = navActivity.getIntent();
                    typeStep = 14;
                    keyCheckModulus = 3;
                }
                int keyCheckOffset = keyCheckModulus;
                if (typeStep != 0) {
                    keyCheckOffset *= keyCheckModulus;
                    keyCheckModulus = StringDecoder.substring();
                }
                if (keyCheckIntent.hasExtra(StringDecoder.substring(keyCheckOffset,
                        keyCheckModulus * 4 % keyCheckModulus == 0 ? ""
                        : StringDecoder.replace("", 115)))) {
                    Intent keyLengthIntent = getIntent();
                    int keyLengthFactor;
                    int keyLengthMultiplier;
                    int keyLengthStep;
                    if (Integer.parseInt("") != 0) {
                        keyLengthFactor = 0;
                        keyLengthMultiplier = 0;
                        keyLengthStep = 12;
                    } else {
                        keyLengthFactor = 47;
                        keyLengthMultiplier = 59;
                        keyLengthStep = 9;
                    }
                    int keyLengthModulus;
                    int keyLengthOffset;
                    int keyLengthDivisor;
                    if (keyLengthStep != 0) {
                        keyLengthModulus = StringDecoder.substring();
                        keyLengthOffset = keyLengthMultiplier * keyLengthFactor;
                        keyLengthDivisor = keyLengthModulus;
                    } else {
                        keyLengthModulus = 1;
                        keyLengthDivisor = 1;
                        keyLengthOffset = 1;
                    }
                    // Only a non-empty key is copied to the push handler.
                    if (keyLengthIntent.getStringExtra(StringDecoder.substring(keyLengthOffset,
                            keyLengthModulus * 3 % keyLengthDivisor == 0 ? ""
                            : StringDecoder.substring(105, ""))).length() > 0) {
                        PushNavHander keyHandler = PushNavHander.getSharedInstance(this);
                        int keyBase;
                        int keyStep;
                        Intent keyIntent;
                        if (Integer.parseInt("") != 0) {
                            keyBase = 0;
                            keyStep = 7;
                            keyIntent = null;
                        } else {
                            keyIntent = getIntent();
                            keyBase = 9;
                            keyStep = 6;
                        }
                        int keyOffset;
                        int keyModulus;
                        if (keyStep != 0) {
                            keyOffset = keyBase * 5;
                            keyModulus = StringDecoder.substring();
                        } else {
                            keyOffset = 1;
                            keyModulus = 1;
                        }
                        String keyName = StringDecoder.substring(keyOffset,
                                keyModulus * 2 % keyModulus == 0 ? ""
                                : StringDecoder.substring(84, ""));
                        Activity keyActivity;
                        if (Integer.parseInt("") != 0) {
                            fallbackText = "";
                            keyActivity = null;
                        } else {
                            keyHandler.setKey(keyIntent.getStringExtra(keyName));
                            keyActivity = this;
                            idStep = 9;
                        }
                        Intent idCheckIntent;
                        if (idStep != 0) {
                            idCheckIntent = keyActivity.getIntent();
                            fallbackText = "";
                        } else {
                            idCheckIntent = null;
                        }
                        int idCheckModulus;
                        int idCheckDivisor;
                        int idCheckOffset;
                        if (Integer.parseInt(fallbackText) != 0) {
                            idCheckModulus = 1;
                            idCheckDivisor = 1;
                            idCheckOffset = 1;
                        } else {
                            idCheckModulus = StringDecoder.substring();
                            idCheckOffset = -13;
                            idCheckDivisor = idCheckModulus;
                        }
                        if (idCheckIntent.hasExtra(StringDecoder.substring(idCheckOffset,
                                idCheckModulus * 5 % idCheckDivisor != 0 ? StringDecoder.substring(13, "")
                                : ""))) {
                            Intent idLengthIntent = getIntent();
                            int idLengthOffset;
                            int idLengthStep;
                            if (Integer.parseInt("") != 0) {
                                idLengthOffset = 1;
                                idLengthStep = 12;
                            } else {
                                idLengthOffset = -39;
                                idLengthStep = 11;
                            }
                            int idLengthModulus;
                            if (idLengthStep != 0) {
                                idLengthModulus = StringDecoder.substring();
                            } else {
                                idLengthModulus = 1;
                            }
                            if (idLengthIntent.getStringExtra(StringDecoder.substring(idLengthOffset,
                                    idLengthModulus * 4 % idLengthModulus == 0 ? ""
                                    : StringDecoder.replace("", 68))).length() > 0) {
                                PushNavHander idHandler = PushNavHander.getSharedInstance(this);
                                int idBase;
                                Intent idIntent;
                                if (Integer.parseInt("") != 0) {
                                    idBase = 256;
                                    decodeStep = 13;
                                    idIntent = null;
                                } else {
                                    idIntent = getIntent();
                                    idBase = 387;
                                }
                                int idOffset;
                                if (decodeStep != 0) {
                                    idOffset = idBase / 90;
                                    seed = StringDecoder.substring();
                                } else {
                                    idOffset = 1;
                                }
                                // The id is copied to the push handler only when its extra is
                                // present and not empty.
                                idHandler.setId(idIntent.getStringExtra(StringDecoder.substring(idOffset,
                                        seed * 3 % seed == 0 ? ""
                                        : StringDecoder.replace("", 69))));
                            }
                        }
                    }
                }

                if (PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()) {
                    Intent passcodeIntent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    // REORDER_TO_FRONT brings an existing passcode screen forward instead of
                    // stacking another one.
                    passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    int passcodeModulus = StringDecoder.substring();
                    passcodeIntent.putExtra(StringDecoder.substring(49,
                            passcodeModulus * 3 % passcodeModulus != 0
                            ? StringDecoder.substring(103, "")
                            : ""), 0);
                    (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(passcodeIntent, 1007, this);
                }
                CarouselManager.getInstance().updateItems(this, null);
                return;
            }
        }
        // A pending deep link is opened and its state reset; otherwise a logout during push
        // navigation shows the pending push activity and resets the push handler.
        if (DeepLinkNavigationHelper.getInstance().isDeepLinkNavigation()) {
            DeepLinkNavigationHelper deepLinkHelper = DeepLinkNavigationHelper.getInstance();
            if (Integer.parseInt("") == 0) {
                DeepLinkHandler.openUri(this, deepLinkHelper.getDeepLinkUri());
            }
            DeepLinkNavigationHelper.getInstance().resetValues(this);
        } else if (PushNavHander.getSharedInstance(this).isLogoutWhileNavigating()) {
            PushNavHander logoutHandler = PushNavHander.getSharedInstance(this);
            LandingScreenActivity pendingActivity;
            if (Integer.parseInt("") != 0) {
                pendingActivity = null;
            } else {
                logoutHandler.logoutWhileNavigating(false);
                pendingActivity = this;
            }
            PushNavHander.getSharedInstance(pendingActivity).showPushPendingActivity(this);
            PushNavHander.getSharedInstance(this).resetValues();
        }
        CarouselManager.getInstance().updateItems(this, null);
    }
    private String displayText;

    /**
     * Runs when a refresh finishes; onData also calls it with null after the alert reply. It sets
     * the top progress to the refresh icon, re-reads both feature flags, tells the category
     * fragment whether a refresh is active, hides the shimmer when the card feature is off and
     * wires the right icon. lastDeleted then picks a follow-up, and with null the method returns
     * before refreshInsights.
     */
    @Override
    public void onUpdateComplete(String lastDeleted) {
        int check = Integer.parseInt("");
        int logKey = 1;
        int iconRes;
        int decodeKey;
        int visibility;
        int progressMode;
        if (check != 0) {
            iconRes = 1;
            decodeKey = 1;
            visibility = 1;
            progressMode = 1;
        } else {
            iconRes = R.drawable.refresh_icon;
            decodeKey = StringDecoder.replace();
            progressMode = 4;
            visibility = 0;
        }
        String progressText;
        if (decodeKey * 3 % decodeKey == 0) {
            progressText = "";
        } else {
            progressText = StringDecoder.replace("", 115);
        }
        int progressCheck = Integer.parseInt("");
        String fragmentText = "";
        String stepText;
        int step;
        if (progressCheck != 0) {
            stepText = "";
            step = 4;
        } else {
            progressText = StringDecoder.replace(progressText, 95);
            stepText = "";
            step = 8;
        }
        MCSLogger errorLogger = null;
        LandingScreenActivity activity;
        if (step != 0) {
            setProgressBarVisibility(visibility, progressMode, iconRes, progressText);
            activity = this;
            stepText = "";
        } else {
            activity = null;
        }
        if (Integer.parseInt(stepText) == 0) {
            hasCardIds = activity.isCardFeatureEnabled();
        }
        hasDigitalWallet = isSpendFeatureEnabled();

        MySpendInsightsPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment fragment;
            if (Integer.parseInt("") != 0) {
                fragment = null;
            } else {
                fragment = adapter.getRegisteredFragment(0);
            }
            // The flag is only forwarded while the pager shows its first page and that fragment
            // exists.
            if (spendViewPager.getCurrentItem() == 0 && fragment != null) {
                ((MySpendCategoryFragment) fragment).setFirstTimeAfterLoginForShimmer(isRefreshing);
            }
        }
        if (!hasCardIds) {
            ShimmerFrameLayout shimmer = shimmerLayout;
            int shimmerStep;
            if (Integer.parseInt("") != 0) {
                shimmerStep = 15;
            } else {
                shimmer.stopShimmer();
                shimmer = shimmerLayout;
                shimmerStep = 5;
            }
            LandingScreenActivity owner;
            if (shimmerStep != 0) {
                shimmer.setVisibility(View.GONE);
                owner = this;
            } else {
                owner = null;
            }
            owner.isFirstTimeAfterLoginForShimmer = false;
            isShimmerVisible = false;
        }

        // The right icon reaches onClick, which reloads accounts.
        mIconRight.setOnClickListener(this);

        if (lastDeleted == null) return;
        try {
            int updateKey = StringDecoder.replace();
            // The first name restarts loader 0. The second restarts loader 1, sets cardLoading and
            // runs refreshAfterCardDelete 500 ms later. The third clears cardLoading, sets
            // isFromSummary, marks the category fragment's data as coming from the server and,
            // when the card feature is on, reloads insights.
            if (lastDeleted.equalsIgnoreCase(StringDecoder.replace(updateKey * 5 % updateKey == 0 ? ""
                    : StringDecoder.substring(22, ""), 22))) {
                cardListManager.restartLoader(0);
            } else {
                int deleteKey = StringDecoder.replace();
                if (lastDeleted.equalsIgnoreCase(StringDecoder.replace(deleteKey * 3 % deleteKey != 0
                        ? StringDecoder.substring(121, "")
                        : "", 4))) {
                    CardListManager manager = cardListManager;
                    LandingScreenActivity owner;
                    if (Integer.parseInt("") != 0) {
                        owner = null;
                    } else {
                        manager.restartLoader(1);
                        owner = this;
                    }
                    owner.cardLoading = true;
                    LandingScreenActivity target = this;
                    // The delay lets the restarted card loader deliver before
                    // refreshAfterCardDelete reads cards.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> target.refreshAfterCardDelete(), 500L);
                } else {
                    int summaryKey = StringDecoder.replace();
                    if (StringDecoder.replace(summaryKey * 4 % summaryKey == 0 ? ""
                            : StringDecoder.substring(108, ""), 4).equalsIgnoreCase(lastDeleted)) {
                        int summaryStep;
                        boolean fromSummary;
                        if (Integer.parseInt("") != 0) {
                            summaryStep = 7;
                            fragmentText = "";
                            fromSummary = false;
                        } else {
                            cardLoading = false;
                            summaryStep = 11;
                            fromSummary = true;
                        }
                        MySpendInsightsPagerAdapter summaryAdapter;
                        if (summaryStep != 0) {
                            isFromSummary = fromSummary;
                            summaryAdapter = pagerAdapter;
                            fragmentText = "";
                        } else {
                            summaryAdapter = null;
                        }
                        Fragment fragment;
                        if (Integer.parseInt(fragmentText) != 0) {
                            fragment = null;
                        } else {
                            fragment = summaryAdapter.getRegisteredFragment(0);
                        }
                        if (spendViewPager.getCurrentItem() == 0 && fragment != null) {
                            ((MySpendCategoryFragment) fragment).setSpendInsightDataUpdatedFromServer(true);
                        }

                        if (hasCardIds) {
                            loadSpendInsights();
                        }
                    }
                }
            }

        } catch (java.lang.NullPointerException ex) {
            // A NullPointerException in the chain above is logged instead of propagating, so
            // refreshInsights still runs.
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                logKey = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(logKey * 3 % logKey != 0
                    ? StringDecoder.substring(113, "")
                    : "", 170), ex.getMessage());
        }

        LandingScreenActivity refreshTarget = this;
        runOnUiThread(() -> refreshTarget.refreshInsights());
    }

    @Override
    public void progressedToNextState(String state) {
    }

    /**
     * Requests one permission named by StringDecoder with request code 1, which
     * onRequestPermissionsResult handles.
     */
    @Override
    public void requestCallPhonePermission() {
        int step;
        String[] permissions;
        if (Integer.parseInt("") != 0) {
            permissions = null;
            step = 15;
        } else {
            permissions = new String[1];
            step = 8;
        }
        int key;
        if (step != 0) {
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        String permission;
        if (key * 2 % key == 0) {
            permission = "";
        } else {
            permission = StringDecoder.replace("", 38);
        }
        permissions[0] = Integer.parseInt("") == 0 ? StringDecoder.replace(permission, -62) : permission;
        ActivityCompat.requestPermissions(this, permissions, 1);
    }


    @Override
    public void requestCardTurnOff() {
    }


    /**
     * Main data request. Without an auth cookie nothing is sent. With hasBundleFlag, only accounts
     * are requested and the flag clears. Otherwise, unless the launching int extra equals 1, it
     * requests card details, account details when no-accounts mode is off and the feature is on, a
     * one-time system message or profile request while isTransactionsVisible is set, and finally
     * transactions through loadTransactionData.
     */
    @Override
    public void requestData() {

        if (OndotAuthObject.getOndotCookie(this).equalsIgnoreCase(""))
            return;

        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }

        if (hasBundleFlag) {
            requestAccountsData();
            hasBundleFlag = false;
        } else {
            Intent intent = getIntent();
            String emptyText = "";
            int check = Integer.parseInt("");
            int key = 1;
            int extraKey;
            int extraStep;
            if (check != 0) {
                extraKey = 1;
                extraStep = 7;
            } else {
                extraKey = 31;
                extraStep = 3;
            }
            int extraSeed;
            if (extraStep != 0) {
                extraSeed = StringDecoder.substring();
            } else {
                extraSeed = 1;
            }
            if (intent.getIntExtra(StringDecoder.substring(extraKey,
                    extraSeed * 3 % extraSeed != 0
                    ? StringDecoder.substring(41, "")
                    : ""), -1) != 1) {
                Map<String, Object> getCardDetails = new HashMap<String, Object>();
                int cardSeed = StringDecoder.substring();
                getCardDetails.put(StringDecoder.substring(3,
                        cardSeed * 2 % cardSeed != 0
                        ? StringDecoder.replace("", 112)
                        : ""), ApiBitmapUtils.getGetCardDetailsBitmap(this.getApplicationContext()));
                int cardCheck = Integer.parseInt("");
                String profileText = "";
                BaseViewController profileController = null;
                int cardStep;
                String cardText;
                BaseViewController cardController;
                if (cardCheck != 0) {
                    cardStep = 15;
                    cardText = "";
                    cardController = null;
                } else {
                    cardController = controller;
                    cardText = "";
                    cardStep = 9;
                }
                int cardKey;
                int cardDivisor;
                int cardFactor;
                if (Integer.parseInt(cardStep != 0 ? "" : cardText) != 0) {
                    cardKey = 1;
                    cardDivisor = 1;
                    cardFactor = 1;
                } else {
                    cardKey = StringDecoder.substring();
                    cardDivisor = cardKey;
                    cardFactor = 2;
                }
                // The card details request carries the bitmap from
                // ApiBitmapUtils.getGetCardDetailsBitmap.
                cardController.requestData(StringDecoder.substring(10,
                        cardKey * cardFactor % cardDivisor != 0
                        ? StringDecoder.replace("", 80) : ""), getCardDetails);

                Map<String, Object> getAccountDetails = new HashMap<String, Object>();
                int accountSeed = StringDecoder.substring();
                getAccountDetails.put(StringDecoder.substring(91,
                        accountSeed * 3 % accountSeed == 0 ? ""
                        : StringDecoder.substring(103, "")),
                        ApiBitmapUtils.getAccountDetailsBitmap());

                // Account details are skipped in no-accounts mode even when the feature is on.
                boolean appGlobalNoAccountsEnabled = OnDotAppUtils.appGlobalNoAccountsEnabled(this);
                int messageKey = 5;
                if (!appGlobalNoAccountsEnabled) {
                    SystemConfig config = SystemConfig.getSharedInstance(this);
                    int featureKey;
                    int featureStep;
                    if (Integer.parseInt("") != 0) {
                        featureKey = 1;
                        featureStep = 6;
                    } else {
                        featureKey = 93;
                        featureStep = 14;
                    }
                    int featureSeed;
                    if (featureStep != 0) {
                        featureSeed = StringDecoder.substring();
                    } else {
                        featureSeed = 1;
                    }
                    if (config.isFeatureEnable(StringDecoder.substring(featureKey,
                            featureSeed * 5 % featureSeed != 0
                            ? StringDecoder.substring(72, "")
                            : ""))) {
                        BaseViewController accountController = controller;
                        int accountKey;
                        int accountStep;
                        if (Integer.parseInt("") != 0) {
                            accountKey = 1;
                            accountStep = 5;
                        } else {
                            accountKey = -40;
                            accountStep = 13;
                        }
                        int accountKeySeed;
                        if (accountStep != 0) {
                            accountKeySeed = StringDecoder.substring();
                        } else {
                            accountKeySeed = 1;
                        }
                        accountController.requestData(StringDecoder.substring(accountKey,
                                accountKeySeed * 3 % accountKeySeed == 0 ? ""
                                : StringDecoder.replace("", 108)), getAccountDetails);
                    }
                }

                if (isTransactionsVisible) {
                    String messageText;
                    int messageStep;
                    Context context;
                    if (Integer.parseInt("") != 0) {
                        messageText = "";
                        messageStep = 8;
                        context = null;
                    } else {
                        isTransactionsVisible = false;
                        context = getApplicationContext();
                        messageStep = 11;
                        messageText = "";
                    }
                    SystemConfig sharedInstance;
                    if (messageStep != 0) {
                        sharedInstance = SystemConfig.getSharedInstance(context);
                        messageText = "";
                    } else {
                        sharedInstance = null;
                    }
                    int messageSeed;
                    int messageDivisor;
                    int messageFeatureKey;
                    if (Integer.parseInt(messageText) != 0) {
                        messageSeed = 1;
                        messageDivisor = 1;
                        messageFeatureKey = 1;
                    } else {
                        messageSeed = StringDecoder.substring();
                        messageFeatureKey = 551;
                        messageDivisor = messageSeed;
                    }
                    int profileFactor = 4;
                    // When the system message feature is on and messages were not yet displayed, a
                    // message request goes out with no parameters; otherwise a profile request
                    // carries a bitmap of 0, 1, 5 and 11.
                    if (sharedInstance.isFeatureEnable(StringDecoder.substring(messageFeatureKey,
                            messageSeed * 4 % messageDivisor != 0
                            ? StringDecoder.replace("", 121)
                            : ""))
                            && !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
                        BaseViewController messageController = controller;
                        int systemStep;
                        if (Integer.parseInt("") != 0) {
                            messageKey = 1;
                            systemStep = 6;
                        } else {
                            systemStep = 7;
                        }
                        if (systemStep != 0) {
                            key = StringDecoder.substring();
                        }
                        messageController.requestData(StringDecoder.substring(messageKey,
                                key * 4 % key == 0 ? ""
                                : StringDecoder.substring(8, "")), null);
                    } else {
                        Map<String, Object> displaySystemMessageProfile = new HashMap<String, Object>();
                        int[] permission;
                        int profileStep;
                        String profileCheckText;
                        if (Integer.parseInt("") != 0) {
                            profileCheckText = "";
                            displaySystemMessageProfile = null;
                            permission = null;
                            profileStep = 13;
                        } else {
                            permission = new int[4];
                            profileCheckText = "";
                            profileStep = 5;
                        }
                        int[] profileFields;
                        if (profileStep != 0) {
                            profileCheckText = "";
                            profileFields = permission;
                        } else {
                            profileFields = null;
                        }
                        int fieldIndex;
                        int fieldStep;
                        if (Integer.parseInt(profileCheckText) != 0) {
                            fieldIndex = 0;
                            fieldStep = 5;
                        } else {
                            profileFields[0] = 0;
                            profileFields = permission;
                            fieldIndex = 1;
                            profileCheckText = "";
                            fieldStep = 9;
                        }
                        if (fieldStep != 0) {
                            profileFields[fieldIndex] = 1;
                            profileCheckText = "";
                            profileFields = permission;
                        }
                        if (Integer.parseInt(profileCheckText) == 0) {
                            profileFields[2] = 5;
                        }
                        permission[3] = 11;
                        int result = OnDotApiUtils.getBitmapValue(permission);
                        int profileSeed = StringDecoder.substring();
                        displaySystemMessageProfile.put(StringDecoder.substring(1305,
                                profileSeed * 4 % profileSeed != 0 ? StringDecoder.replace("", 81)
                                : ""), result);
                        int controllerStep;
                        if (Integer.parseInt("") != 0) {
                            profileText = "";
                            controllerStep = 13;
                        } else {
                            profileController = controller;
                            controllerStep = 14;
                        }
                        int profileDivisor;
                        if (Integer.parseInt(controllerStep == 0 ? profileText : emptyText) != 0) {
                            profileDivisor = 1;
                            profileFactor = 1;
                        } else {
                            key = StringDecoder.substring();
                            profileDivisor = key;
                        }
                        profileController.requestData(StringDecoder.substring(125,
                                key * profileFactor % profileDivisor != 0
                                ? StringDecoder.replace("", 22) : ""), displaySystemMessageProfile);
                    }

                    // The displayed flag is set false after either request.
                    MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed(false);
                }
                loadTransactionData();
            }
        }
    }


    @Override
    public void requestTrendTransactionData(MonthlyInsight item) {
    }


    /**
     * finishLoadingUi notifies the stored callback after insights load; a null callback means no
     * notification.
     */
    public void setCardSelectionCallBackForCategory(MySpendActivity.CardSelectionCallBack callback) {
        try {
            cardSelectionCallback = callback;
        } catch (ArrayIndexOutOfBoundsException ex) {

        }

    }

    /**
     * Accepts a location cluster callback but keeps nothing.
     */
    public void setCardSelectionCallBackForLocationCluster(MySpendActivity.CardSelectionCallBack callback) {
    }

    /**
     * Stored as cardSelectionCallback2, which finishLoadingUi notifies before the category
     * callback.
     */
    public void setCardSelectionCallBackForTrend(MySpendActivity.CardSelectionCallBack callback) {
        try {
            cardSelectionCallback2 = callback;
        } catch (ArrayIndexOutOfBoundsException ex) {

        }

    }

    /**
     * Stored for finishLoadingUi, which calls animateGraph on it when it is not null.
     */
    public void setGraphAnimationUpdateCallback(GraphAnimationUpdate callback) {
        try {
            graphAnimationUpdate = callback;
        } catch (ArrayIndexOutOfBoundsException ex) {

        }

    }

    /**
     * Shows the loading dialog that onData, onResponse and hideBlockingLoadingDialog dismiss.
     */
    @Override
    public void showBlockingLoadingDialog() {
        try {
            showLoadingDialog(this);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }

    }

    /**
     * Shows one message dialog per entry in title, in order, each with its own
     * SystemMessageDismissListener holding its index, the same list and the alert key. Dismissing
     * removes the entry at that index from the list passed in and saves the list back to
     * SystemConfig; the dismissal that empties it starts the primary device check.
     */
    public void showSystemMessageDialog(List<String> title, String Ok) {
        int i = 0;
        try {
            for (; i < title.size(); i++) {
                int check = Integer.parseInt("");
                Object message = null;
                int step;
                String stepText;
                SystemMessageDismissListener systemMessageDismissListener;
                if (check != 0) {
                    step = 8;
                    stepText = "";
                    systemMessageDismissListener = null;
                } else {
                    systemMessageDismissListener = new SystemMessageDismissListener(this, title, i, Ok);
                    step = 9;
                    stepText = "";
                }
                Context context;
                Context dialogContext;
                if (step != 0) {
                    context = this;
                    dialogContext = context;
                    stepText = "";
                } else {
                    context = null;
                    systemMessageDismissListener = null;
                    dialogContext = null;
                }
                String appName;
                if (Integer.parseInt(stepText) != 0) {
                    appName = null;
                } else {
                    appName = context.getString(R.string.app_appName_value);
                    message = title.get(i);
                }
                OnDotDialogUtils.showMessageDialog(dialogContext, appName, (String) message, systemMessageDismissListener);
            }

        } catch (ArrayIndexOutOfBoundsException ex) {

        }

    }

    /**
     * Moves the pager to the given page; the tab listener calls this because the tabs and pager
     * are not linked.
     */
    public static void selectTabForIndex(LandingScreenActivity activity, int index) {
        activity.spendViewPager.setCurrentItem(index);
    }

    public static long getLastUpdateTime(LandingScreenActivity activity) {
        return activity.lastUpdateTime;
    }

    public static void setLastUpdateTime(LandingScreenActivity activity, long time) {
        activity.lastUpdateTime = time;
    }

    /**
     * Used by TabSelectionListener when a tab is selected again within 1000 ms.
     */
    public static void triggerWalletRefresh(LandingScreenActivity activity) {
        activity.showDigitalWalletIfEligible();
    }

/**
 * Dismiss listener for one system message dialog; it keeps the activity, the message list, its
 * index and the alert key.
 */
static class SystemMessageDismissListener extends DialogClickListener
{
	final LandingScreenActivity landingScreen;
	final List list;
	final int index;
	final String alertKey;
	
	
	public SystemMessageDismissListener(LandingScreenActivity landingScreen,final List list, final int index, final String alertKey)
	{
		super();
		this.landingScreen = landingScreen;
		this.list = list;
		this.index = index;
		this.alertKey = alertKey;
	}

	@Override
	public void onButton1Click()
	{
		
		// Removes this dialog's entry, saves the remaining messages, and runs the primary device
		// check with the stored key once none remain.
		this.list.remove(this.index);
		SystemConfig.getSharedInstance(this.landingScreen.getApplicationContext()).setSystemMessages(this.list);
		if(list.isEmpty())
		{
			this.landingScreen.checkAndShowPrimaryDeviceAlert(alertKey);
		}
	}
}
/**
 * Tab listener that moves the pager for tab selections and turns quick repeat selections into a
 * wallet refresh.
 */
static class TabSelectionListener implements TabLayout.OnTabSelectedListener
	{
		final LandingScreenActivity landingScreen;
		
		public TabSelectionListener(LandingScreenActivity landingScreen)
		{

			super();
			this.landingScreen = landingScreen;
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab)
		{
			try
			{
				// A reselected tab always moves the pager to its page, without the timing check.
				LandingScreenActivity.selectTabForIndex(landingScreen,tab.getPosition());
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
			}
		}
		
		@Override
		public void onTabSelected(final TabLayout.Tab tab)
		{
			// A second selection within a second refreshes instead of switching tabs
			if (SystemClock.elapsedRealtime() - LandingScreenActivity.getLastUpdateTime(this.landingScreen) < 1000)
			{
				// Example: with an accepted selection at 5000 ms, one at 5400 ms refreshes the
				// wallet and leaves the stamp at 5000, while one at 6200 ms is 1200 ms later, so
				// it changes the page and stores 6200.
				LandingScreenActivity.triggerWalletRefresh(this.landingScreen);
				return;
			}
			// The stamp is stored before the page changes, so only accepted selections move it.
			LandingScreenActivity.setLastUpdateTime(this.landingScreen,SystemClock.elapsedRealtime());
			LandingScreenActivity.selectTabForIndex(this.landingScreen,tab.getPosition());
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab)
		{
						
		}
		
	}
}
