/*
 * Runs a three-page spend insights screen (category, trend and location cluster pages in a tabbed
 * ViewPager) and brokers all data between those pages and the data layer. The load starts when the
 * category page registers its card selection callback: loadCards reads cards from CardsProvider,
 * builds the card selector and starts an async insight retrieval whose result, in
 * onSpendInsightsRetrieved, is pushed to the page callbacks through notifyCardSelected. Graph
 * selections come back through the callback interfaces and become transaction or cluster requests.
 * Their results return through onDatabaseDataCollected, which routes them by loader id to the
 * matching page, mostly only while that page's tab is current. selectedTab, selectedCard, cards
 * and the two insight fields are shared by nearly every method, so they must be set before the
 * callbacks that read them fire.
 */
package com.beltera.mcs.spendinsights.view;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.CardListAdapter;
import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.controller.ClusterDataManager;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.controller.MySpendController;
import com.beltera.mcs.spendinsights.database.LocationClusterOperation;
import com.beltera.mcs.spendinsights.database.SpendInsightRetrieveOperation;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.CentroidLoaderCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TransactionDetailLoaderCallback;
import com.beltera.mcs.spendinsights.interfaces.TransactionDetailRequestCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.CentroidRequestRoot;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.MySpendConstants;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

/**
 * Acts as the single listener for tabs, pager pages, the card list, graph callbacks, database
 * loaders and tab touches, so most entry points first check selectedTab to decide whether an event
 * belongs to the page currently shown.
 */
public class MySpendActivity extends BaseActivity implements View.OnClickListener,
        CardListAdapter.CardListClickListener, TabLayout.OnTabSelectedListener, CategoryGraphValueSelectionCallback,
        ClusterListener, MySpendDatabaseCallback, TrendGraphValueSelectionCallback,
        ViewPager.OnPageChangeListener, View.OnTouchListener {
    private MySpendViewPager viewPager;
    private MySpendInsightsPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private TextView dateText,totalSpendText,allCardsText;
    private RecyclerView cardsRecyclerView;
    private LinearLayout spentOnCardLayout,outerClickLayout;
    /**
     * cards holds OndotCard entries read from the provider and is replaced only when a read
     * returns at least one card; perCardInsights holds PerCardInsight entries and is handed
     * unchanged to the page callbacks.
     */
    private List cards = new ArrayList(),perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private TrendGraphData trendGraphData;
    /**
     * Card id of the synthetic all-cards entry; also the starting tag of the selector text, and
     * the value compared against card ids to tell the aggregate from a real card.
     */
    private String allCardsReferenceId = StringDecoder.substring(3, "");
    private CardListAdapter cardListAdapter;
    private CardSelectionCallBack categoryCardSelectionCallBack;
    private CardSelectionCallBack trendCardSelectionCallBack;
    private CardSelectionCallBack locationClusterCardSelectionCallBack;
    private CentroidLoaderCallback centroidLoaderCallback;
    private InsightManager insightManager;
    private TransactionDetailLoaderCallback categoryTransactionLoaderCallback;
    private TransactionDetailLoaderCallback trendTransactionLoaderCallback;
    private TransactionDetailLoaderCallback locationClusterTransactionLoaderCallback;
    private TransactionDetailRequestCallback transactionDetailRequestCallback;
    private ShimmerFrameLayout shimmerViewContainer;
    private ScrollView shimmerScroll;
    /**
     * Index of the page in front: 0 category, 1 trend, 2 location cluster; it gates loader results
     * and picks which empty-state check isCardContentEmpty runs.
     */
    private int selectedTab = 0;
    /**
     * Page requested by the intent; only 1 and 2 change behaviour, applied in selectInitialPage
     * once insights have arrived.
     */
    private int initialTab = 0;
    private OndotCard selectedCard;
    /**
     * Holds transaction lists keyed by spend type followed by month text; it is recreated empty
     * each time the interface is built.
     */
    private Map transactionCache;
    /**
     * Kept so that only one empty-state dialog is on screen at a time.
     */
    private AlertDialog emptyStateDialog;
    /**
     * When true, loadCards still reads cards and fetches stored insights but does not call
     * requestInsightData.
     */
    private boolean skipInitialInsightRequest=false;
    /**
     * When true the shimmer placeholder is shown from buildUserInterface until hideShimmer runs on
     * an insight result or an error.
     */
    protected boolean isFirstTimeAfterLoginForShimmer=false;
    /**
     * When true, the card whose id equals spendCardReferenceId is preselected and the selector is
     * locked to it.
     */
    private boolean fromCardDetails=false;
    protected String spendCardReferenceId;

    /**
     * Registers this activity with the insight manager for loader ids 101 and 104 before any UI
     * exists, then reads the start page, the skip flag and the shimmer flag from the intent
     * extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        insightManager = new InsightManager();
        insightManager.registerLoaderManager(101, MySpendActivity.this,MySpendActivity.this);
        insightManager.registerLoaderManager(104, MySpendActivity.this,MySpendActivity.this);
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            initialTab = getIntent().getExtras().getInt(StringDecoder.substring(6, ""));
            skipInitialInsightRequest = getIntent().getExtras().getBoolean(StringDecoder.substring(14, ""));
            isFirstTimeAfterLoginForShimmer = getIntent().getExtras().getBoolean(StringDecoder.substring(91, ""));
        }
    }

    /**
     * Builds the view tree, then wires the pager, tabs, card selector and shimmer. The card list
     * adapter must exist before loadCards runs, because updateCardSummary hands it the card list.
     */
    @Override
    public void buildUserInterface() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(28, ""));
        Objects.requireNonNull(inflater);
        View view = inflater.inflate(R.layout.activity_myspend, null);
        setMainContent(view);

        setupTitleBar();

        // Starts each UI build with an empty transaction cache.
        transactionCache = new HashMap();

        if (getIntent() != null && getIntent().getExtras() != null) {
            fromCardDetails = getIntent().getExtras().getBoolean(StringDecoder.substring(6, ""));
            spendCardReferenceId = getIntent().getExtras().getString(StringDecoder.substring(20, ""));
        }
        viewPager = findViewById(R.id.myspend_viewpager);
        pagerAdapter = new MySpendInsightsPagerAdapter(this, trendGraphData,this,this,this, false, getIntent().getStringExtra(StringDecoder.substring(6, "")));
        pagerAdapter.setFromCardDetails(fromCardDetails);
        // The adapter creates the three pages, which later register their callbacks through the
        // public setters; the category setter is what starts the data load.
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.setSelectedTabIndicatorColor(this.getColor(R.color.color_hyperlinks_text));

        cardsRecyclerView = findViewById(R.id.recyclerview_cards);
        spentOnCardLayout = findViewById(R.id.ll_spent_on_card);
        outerClickLayout = findViewById(R.id.ll_outer_click);
        outerClickLayout.setOnClickListener(this);
        allCardsText = findViewById(R.id.txt_all_cards);
        // The tag carries the id of the card shown in the selector; onCardListItemClick compares
        // against it to skip reselecting the same card.
        allCardsText.setTag(allCardsReferenceId);
        allCardsText.setOnClickListener(this);
        dateText = findViewById(R.id.txt_date);
        totalSpendText = findViewById(R.id.total_spend_lb);
        shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        shimmerScroll = findViewById(R.id.shimmer_scroll);
        // The shimmer placeholder starts hidden and is shown only when the shimmer flag read just
        // below is set.
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerScroll.setVisibility(View.GONE);

        // Reads the shimmer flag again with a different key from the one used in onCreate; this
        // value replaces the earlier one.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFirstTimeAfterLoginForShimmer = getIntent().getExtras().getBoolean(StringDecoder.substring(3, ""));
        }

        if (isFirstTimeAfterLoginForShimmer) {
            showShimmer();
        }

        // With no insight yet, the header shows the current month name and year.
        bindMonthlyInsight(null);

        setupTabs();
        setupCardList();

        // The tab listener is attached only after the tabs and the card list are set up, because
        // its handler uses both the card list view and the pages.
        tabLayout.addOnTabSelectedListener(this);

        // Reports the spend insight view to the app rating prompt handler on each interface build.
        AppRatingPromptHandler.getInstance(this).triggerAppRatingPrompt(AppRatingPromptEvent.VIEW_SPEND_INSIGHT, true);
    }

    /**
     * Sets the title bar text and moves focus and accessibility focus to it, so screen readers
     * start at the screen title.
     */
    private void setupTitleBar() {
        String spendInsights = getString(R.string.spend_insights_title);
        setTitleBar(true, true, false, spendInsights);
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,  AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Gives each tab a custom text view with the first tab in bold, then binds the tabs to the
     * pager. It attaches tags and touch listeners to the second and third tab views so onTouch can
     * block switching to a page that would be empty. The first tab gets no touch listener, so
     * switching to it is never blocked; any NullPointerException ends the setup silently.
     */
    private void setupTabs() {
        try{
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    TextView tabTextView = new TextView(this);
                    tab.setCustomView(tabTextView);
                    tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    tabTextView.setText(tab.getText());
                    if (i == 0) {
                        tabTextView.setTypeface(null, Typeface.BOLD);
                    }
                }
            }

            // setupWithViewPager fills the tabs from the pager adapter and keeps tab and page
            // selection in step from here on.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(this);
            // Child 0 of a TabLayout is the strip that holds the tab views, in page order.
            ViewGroup tabGroup = (ViewGroup) tabLayout.getChildAt(0);
            tabGroup.getChildAt(0).setContentDescription(getString(R.string.tab_spend_what_content_desc));
            ViewGroup spendTabLayout = (ViewGroup) tabLayout.getChildAt(0);
            View spendAllTabs = (View) spendTabLayout.getChildAt(1);
            // The tag is the page index that onTouch reads from the touched tab view.
            spendAllTabs.setTag(1);
            spendAllTabs.setContentDescription(getString(R.string.tab_spend_when_content_desc));
            spendAllTabs.setOnTouchListener(this);
            setupWhereTabAccessibility();
            // Keeping as many offscreen pages as the adapter has pages keeps every page alive, so
            // all three callbacks stay registered and onPageSelected can read each page's current
            // insight.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }catch (NullPointerException e){}
    }
    /**
     * Gives the third tab view its page tag 2, its content description and the touch listener used
     * to block an empty location page.
     */
    private void setupWhereTabAccessibility() {
        ViewGroup tabGroup = (ViewGroup) tabLayout.getChildAt(0);
        View whereAllTabs = (View)tabGroup.getChildAt(2);
        whereAllTabs.setTag(2);
        whereAllTabs.setContentDescription(getString(R.string.tab_spend_where_content_desc));
        whereAllTabs.setOnTouchListener(this);
    }

    /**
     * Shows the card choices as a vertical list whose item clicks come back to
     * onCardListItemClick.
     */
    private void setupCardList() {
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(getApplicationContext());
        myLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cardsRecyclerView.setLayoutManager(myLayoutManager);
        cardListAdapter = new CardListAdapter(getApplicationContext(), this);
        cardsRecyclerView.setAdapter(cardListAdapter);
    }

    /**
     * Reads the cards from the content provider, fills the selector, starts the stored-insight
     * fetch and, unless skipped, asks for fresh insight data for every card. The fetch starts even
     * when no cards were read, so the shimmer is still cleared when its result arrives.
     */
    private void loadCards() {
        ContentResolver cr = getContentResolver();

        StringBuilder query = new StringBuilder();
        query.append(CardsProvider.CONTENT_URI);
        query.append(StringDecoder.replace("", 3));
        query.append(4);

        Uri uri = Uri.parse(query.toString());
        String[] projection = MySpendConstants.getCardsProjection();
        // readCards closes the cursor once it has read every row.
        Cursor cursor = cr.query(uri, projection, null, null, null);

        if (cursor != null) {
            // This local list shadows the field; the field is replaced only when the read returned
            // at least one card, so an empty read keeps the earlier list.
            List cards = readCards(this, cursor);

            if (cards != null && !cards.isEmpty()) {
                MySpendActivity.this.cards = cards;
                updateCardSummary(MySpendActivity.this.cards);
            }
        }

        fetchSpendInsights();

        // Request insight data for every card
        if (!skipInitialInsightRequest) {
            // Card ids are text in OndotCard and are turned into integers through
            // MySpendUtility.getIntFromString before the request.
            ArrayList<Integer> cardIds = new ArrayList<>();
            if (cards != null && !cards.isEmpty()) {
                for (Object object : cards) {
                    OndotCard ondotCard = (OndotCard) object;
                    cardIds.add(MySpendUtility.getIntFromString(ondotCard.getcardId()));
                }
                requestInsightData(cardIds);
            }
        }
    }
    /**
     * Retrieves the stored insights off the main thread on the shared thread pool; the result
     * arrives in onSpendInsightsRetrieved with request id 100, which is the only id that method
     * acts on.
     */
    private void fetchSpendInsights() {
        new SpendInsightRetrieveOperation(100, (requestId, response, statusCode, msg) ->
                onSpendInsightsRetrieved(requestId, response, statusCode, msg))
                .executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, MySpendActivity.this);
    }

    /**
     * Applies a start page of 1 or 2 after insights have arrived. The caller sets selectedTab to
     * initialTab first, so isCardContentEmpty checks the requested page. When that page would be
     * empty for the selected card it shows the empty dialog and falls back to the category page.
     */
    private void selectInitialPage() {
        try{
            if ((initialTab == 1)) {
                if(!isCardContentEmpty(selectedCard)){
                    if (Integer.parseInt("") == 0) {
                        setTabTextAppearance(1, R.style.text_my_spend_medium_bold);
                    }
                    // Moving the pager also selects the matching tab through the binding made in
                    // setupTabs.
                    viewPager.setCurrentItem(1);
                    selectedTab = 1;
                }else{
                    selectedTab = 0;
                    notifyCardSelected(0);
                    setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
                }
            } else if (initialTab == 2) {
                if(!isCardContentEmpty(selectedCard)) {
                    if (Integer.parseInt("") == 0) {
                        setTabTextAppearance(2, R.style.text_my_spend_medium_bold);
                    }
                    viewPager.setCurrentItem(2);
                    selectedTab = 2;
                }else{
                    if (Integer.parseInt("") == 0) {
                        notifyCardSelected(0);
                    }
                    setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
                    selectedTab = 0;

                }
            }
        }catch (NullPointerException e){}
    }

    /**
     * Finds the card whose id equals spendCardReferenceId, ignoring case; selectedCard stays
     * unchanged when no card matches.
     */
    private void selectCardFromReference() {
        try{
            if (fromCardDetails && spendCardReferenceId != null) {
                OndotCard cardRef = null;
                for (Object object : cards) {
                    OndotCard ondotCard = (OndotCard) object;
                    if (ondotCard.getcardId().equalsIgnoreCase(spendCardReferenceId)) {
                        cardRef = ondotCard;
                        break;
                    }
                }
                if (cardRef != null)
                    selectedCard = cardRef;
            }
        }catch (NullPointerException e){}
    }
    /**
     * Asks the server for location clusters for the given centroid requests. The list is wrapped
     * in a CentroidRequestRoot, turned to JSON with Gson and read back as a generic map, so one of
     * its entries can be copied into the request map under the controller's key. When there is
     * nothing to send, the cached cluster is delivered at once as a loader 106 result.
     */
    private void requestLocationClusters(int currentMonthNumber, List achievementRequestList) {
        String cardId = selectedCard == null ? null : selectedCard.getcardId();
        if (Integer.parseInt("") == 0) {
            ClusterDataManager.getInstance().setRequest(currentMonthNumber, cardId, achievementRequestList);
        }

        MySpendController mySpendController = new MySpendController(MySpendActivity.this, MySpendActivity.this);
        Map locationClusterRequest = new HashMap();
        if (achievementRequestList != null && !achievementRequestList.isEmpty()) {
            Gson requestCentroid = new Gson();
            CentroidRequestRoot centroidRequestRoot = buildCentroidRoot(achievementRequestList);
            String centroidRequest = requestCentroid.toJson(centroidRequestRoot, CentroidRequestRoot.class);

            Map centroidMap = (Map<String, Object>) new Gson().fromJson(centroidRequest, new TypeToken<HashMap<String, Object>>() {
            }.getType());

            if (centroidMap != null && !centroidMap.isEmpty()) {
                locationClusterRequest.put(StringDecoder.substring(19, ""),
                        centroidMap.get(StringDecoder.substring(85, "")));
                // The reply arrives later in onData and is turned into a LocationCluster by a
                // LocationClusterOperation.
                mySpendController.requestClusterData(locationClusterRequest);
            } else {
                // An empty map means the JSON gave no fields, so the cluster cached in
                // ClusterDataManager is delivered instead, possibly null.
                LocationCluster locationCluster = ClusterDataManager.getInstance().getLocationCluster();
                onDatabaseDataCollected(106, locationCluster, currentMonthNumber, cardId);
            }

        } else {
            LocationCluster locationCluster = ClusterDataManager.getInstance().getLocationCluster();
            onDatabaseDataCollected(106, locationCluster, currentMonthNumber, cardId);
        }
    }

    /**
     * Returns the month as 1 to 12; for example, Calendar.MONTH gives 2 in March, so the method
     * returns 3, the same numbering as MonthlyInsight.getMonthNumber.
     */
    private int getCurrentMonth() {
        try{
            Calendar cal = Calendar.getInstance();
                return cal.get(Calendar.MONTH) + 1; // 0 based value
        }catch (NullPointerException e){}
        return 0;
    }

    private void showShimmer(){
        shimmerViewContainer.startShimmer();
        shimmerScroll.setVisibility(View.VISIBLE);
        shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the shimmer flag as well as hiding the views.
     */
    private void hideShimmer(){
        isFirstTimeAfterLoginForShimmer=false;
        shimmerViewContainer.stopShimmer();
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerScroll.setVisibility(View.GONE);
    }
    /**
     * Caches the parsed cluster in the ClusterDataManager singleton and delivers it to the
     * location page as a loader 106 result, using the month and card id held in that singleton.
     */
    private void handleLocationCluster(LocationCluster locationCluster) {
        ClusterDataManager.getInstance().setLocationCluster(locationCluster);

            if (Integer.parseInt("") == 0) {
                locationCluster.setCentroidRequestList(ClusterDataManager.getInstance().getCentroidRequestList());
            }

        onDatabaseDataCollected(106, locationCluster, ClusterDataManager.getInstance().getSelectedMonth(), ClusterDataManager.getInstance().getSelectedCardId());
    }
    /**
     * Handles server replies. A null map or a map without response data is dropped without
     * reaching the base class; otherwise the reply's operation id decides the extra handling
     * before super.onData runs.
     */
    @Override
    public void onData(Map<String, Object> responseMap) {
        if (responseMap == null) {
            return;
        }
        Map<String, Object> responseDataMap = getResponseData(responseMap);
        if (responseDataMap == null) {
            return;
        }
        int statusCode = getStatusCode(responseDataMap);
        String opId = getOpId(responseMap);

        if (StringDecoder.substring(6, "").equals(opId)) {
            // Cluster parsing runs in an operation together with the centroid requests, and its
            // result comes back through handleLocationCluster.
            new LocationClusterOperation(ClusterDataManager.getInstance().getCentroidRequestList(), responseMap, locationCluster -> handleLocationCluster(locationCluster)).execute();
        } else if (StringDecoder.substring(-16, "").equals(opId)) {
            // A non-zero status on the transaction-detail operation tells the registered page that
            // its detail request failed; a zero status needs no extra handling here.
            if (statusCode != 0) {
                if (transactionDetailRequestCallback != null) {
                    transactionDetailRequestCallback.onTransactionDetailRequestFailed();
                }
            }

        }
        super.onData(responseMap);
    }

    /**
     * Clears the shimmer after the base error handling, so the placeholder does not stay on screen
     * after a failed call.
     */
    @Override
    public void onError() {
        try{
            super.onError();
            hideShimmer();
        }catch (NullPointerException e){}
    }

    /**
     * On the location page a selected month loads that month's transactions through loader 105;
     * any other case only refreshes the header.
     */
    @Override
    public void onMapTransactionRequested(boolean selected, MonthlyInsight monthlyInsight) {
        try{
            if (selected && selectedTab == 2) {
                //request transaction data for monthly insight
                loadMonthTransactions(105, true, monthlyInsight);
            } else {
                bindMonthlyInsight(monthlyInsight);
            }
        }catch (NullPointerException e){}
    }

    /**
     * Cluster requests are sent only when a value is selected and the location page is in front;
     * other calls are ignored.
     */
    @Override
    public void onClusterDataRequested(boolean selected, List<CentroidRequest> achievementRequestList, int currentMonth) {
        try{
            if (selected && selectedTab == 2) {
                requestLocationClusters(currentMonth, achievementRequestList);
            }
        }catch (NullPointerException e){}
    }

    /**
     * Stores the first response data entry's insights, then either applies the card selection on
     * the current page or, for a start page of 1 or 2, moves to that page. When the response is
     * null or its list is empty, the insights stored earlier are kept and the selection still
     * runs. The shimmer is hidden in every request-100 case.
     */
    private void onSpendInsightsRetrieved(int requestId, Object response, int statusCode, String msg) {
        if (100 == requestId) {
            SpendInsightResponse spendInsightResponse = (SpendInsightResponse) response;
            if (spendInsightResponse != null) {
                List<SpendInsightsResponseDataList> responseDataListlist = spendInsightResponse.getResponseDataList();
                if (responseDataListlist != null && !responseDataListlist.isEmpty()) {
                    if (Integer.parseInt("") == 0) {
                        perCardInsights = responseDataListlist.get(0).getPerCardInsights();
                    }
                    aggregatedInsights = responseDataListlist.get(0).getAggregatedInsights();
                }
            }
            if(initialTab!=1 && initialTab!=2) {
                if (Integer.parseInt("") == 0) {
                    setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
                }
                // The card from card details must be chosen before the callbacks are notified, so
                // the page draws that card instead of the default.
                selectCardFromReference();
                notifyCardSelected(selectedTab);
                showSelectedCard();
            }
            else {
                // Must be set before selectInitialPage, whose empty check reads selectedTab.
                selectedTab = initialTab;
                selectInitialPage();
            }
            hideShimmer();

        }
    }

    /**
     * Changes the style of one tab's label. It relies on each tab view being a LinearLayout whose
     * second child is the label, and does nothing when the index is past the last tab.
     */
    private void setTabTextAppearance(int index, int textAppearanceId) {
        if(tabLayout!=null && tabLayout.getChildCount()>0) {
            if(tabLayout.getChildAt(0)!=null && ((ViewGroup) tabLayout.getChildAt(0)).getChildCount()>index ) {
                ViewGroup tabGroup = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabGroup.getChildAt(index);
                TextView tabTextView = (TextView) tabView.getChildAt(1);
                TextViewCompat.setTextAppearance(tabTextView, textAppearanceId);
            }
        }
    }

    /**
     * Sends the card selection and the current insights to one page callback: selection 0, 1 or 2
     * picks the category, trend or location page, and -1 notifies all three. Unregistered
     * callbacks are skipped. showAll is true when no card is selected, or when the selected card's
     * number matches the all-cards text.
     */
    private void notifyCardSelected(Integer selection) {

        boolean showAll = true;
        if (selectedCard != null) {
            String allCards = StringDecoder.replace("", -12);
            showAll = allCards.equalsIgnoreCase(selectedCard.getCrdNo());
        }

        if (categoryCardSelectionCallBack != null && (selection.equals(0) || selection.equals(-1))) {
            categoryCardSelectionCallBack.onCardSelected(showAll, selectedCard, cards, perCardInsights,aggregatedInsights);
        }

        if (trendCardSelectionCallBack != null && (selection.equals(1) || selection.equals(-1))) {
            trendCardSelectionCallBack.onCardSelected(showAll, selectedCard, cards, perCardInsights,aggregatedInsights);
        }

        if (locationClusterCardSelectionCallBack != null && (selection.equals(2) || selection.equals(-1))) {
            locationClusterCardSelectionCallBack.onCardSelected(showAll, selectedCard, cards, perCardInsights,aggregatedInsights);
        }
    }


    /**
     * Fills the header with a month's total spend and date. The spent-on-card row is hidden first
     * and shown again only when the insight's month number equals the current month; for example,
     * in March a month-3 insight shows it and a month-2 insight does not.
     */
    private void bindMonthlyInsight(MonthlyInsight monthlyInsight) {
        spentOnCardLayout.setVisibility(View.GONE);

        int currentMonth = getCurrentMonth();
        if (monthlyInsight != null) {
            if (monthlyInsight.getInsights() != null) {
                // The amount uses the selected card's currency, or the all-cards currency,
                // resolved in getCurrencySymbol.
                totalSpendText.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(this, (double) monthlyInsight.getInsights().getTotalSpend(), getCurrencySymbol())));
                MySpendUtility.setTotalSpendColorWithPositive(totalSpendText, monthlyInsight.getInsights().getTotalSpend(), R.color.color_app_text);
            }
            dateText.setText(getString(R.string.selected_date, monthlyInsight.getMonth(), monthlyInsight.getYear()));
            if (monthlyInsight.getMonthNumber() == currentMonth) {
                spentOnCardLayout.setVisibility(View.VISIBLE);
            }
        } else {
            String month = MySpendUtility.getMonthNameFromMonthNum(currentMonth);
            dateText.setText(getString(R.string.selected_date, month, Calendar.getInstance().get(Calendar.YEAR)));
        }
    }

    /**
     * Gathers the transaction ids of every merchant type in the month and records them with the
     * insight manager for the given loader. Details are requested only when there is at least one
     * id, so an empty month makes no server call.
     */
    private void loadSelectedTransactions(MonthlyInsight monthlyInsight, Integer selection){
        try{
            if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
                List<Long> transactionIds = new ArrayList<>();

                // This unbraced condition governs the whole for loop, so a month without merchant
                // type insights adds no ids.
                if (monthlyInsight.getMerchantTypeInsights() != null && !monthlyInsight.getMerchantTypeInsights().isEmpty())

                    for (MerchantTypeInsight insight : monthlyInsight.getMerchantTypeInsights()) {
                        if (insight != null && insight.getInsights() != null) {
                            transactionIds.addAll(insight.getInsights().getTransactionIds());
                        }
                    }

                String selectedCardReferenceId = selectedCard == null ? null : selectedCard.getcardId();

                if (transactionIds.isEmpty()) {
                    insightManager.setSelectedTransactionIds(selection, transactionIds, monthlyInsight.getMonthNumber(), selectedCardReferenceId, MySpendActivity.this);
                } else {
                    insightManager.setSelectedTransactionIds(selection, transactionIds, monthlyInsight.getMonthNumber(), selectedCardReferenceId, MySpendActivity.this);
                    requestTransactionDetail(monthlyInsight, transactionIds);
                }
            }
        }catch (NullPointerException e){}
    }

    /**
     * Refreshes the header, then either starts a transaction fetch or, without fetching, delivers
     * an empty result at once. In that case the page gets an empty list, with an empty card id
     * when no card is selected.
     */
    private void loadMonthTransactions(int selection, boolean fectch, MonthlyInsight monthlyInsight) {
        bindMonthlyInsight(monthlyInsight);
        if (fectch) {
            loadSelectedTransactions(monthlyInsight, selection);
        } else {
            onDatabaseDataCollected(selection, null, monthlyInsight.getMonthNumber(), selectedCard == null ? "" : selectedCard.getcardId());
        }
    }

    @Override
    public void onCategoryGraphValueSelected(MerchantTypeInsight merchantTypeInsight) {
    }

    /**
     * Month selections on the category graph load transactions through loader 101 only while the
     * category page is in front; otherwise only the header changes.
     */
    @Override
    public void onCategoryGraphMonthValueSelected(boolean fetch, MonthlyInsight monthlyInsight) {
        if (selectedTab == 0) {
            loadMonthTransactions(101, fetch, monthlyInsight);
        } else {
            bindMonthlyInsight(monthlyInsight);
        }
    }

    /**
     * The header always follows the selected trend month, but transactions are requested only for
     * a selection made while the trend page is in front.
     */
    @Override
    public void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight) {
        bindMonthlyInsight(monthlyInsight);
        if (selected && selectedTab == 1) {
            requestTrendTransactionData(monthlyInsight);
        }
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Records the new page, closes the card dropdown, bolds the tab label and pushes the current
     * card and insights to that page's callback.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        selectedTab = tab.getPosition();
        cardsRecyclerView.setVisibility(View.GONE);
        setTabTextAppearance(tab.getPosition(), R.style.text_my_spend_medium_bold);
        notifyCardSelected(tab.getPosition());

    }

    /**
     * Returns the label of the tab being left to the normal style.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try{
            setTabTextAppearance(tab.getPosition(), R.style.text_my_spend_medium);
        }catch (NullPointerException e){}
    }

    /**
     * Records the month's transaction ids under loader 104 in every case, and asks for details
     * only when the id list exists and the month has at least one transaction.
     */
    @Override
    public void requestTrendTransactionData(MonthlyInsight monthlyInsight) {
        if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
            String selectedCardId = selectedCard == null ? null : selectedCard.getcardId();

            if (monthlyInsight.getInsights().getTransactionIds() != null &&
                    monthlyInsight.getInsights().getNumberOfTransactions() != 0) {
                insightManager.setSelectedTransactionIds(104, monthlyInsight.getInsights().getTransactionIds(), monthlyInsight.getMonthNumber(), selectedCardId, MySpendActivity.this);
                requestTransactionDetail(monthlyInsight, monthlyInsight.getInsights().getTransactionIds());
            } else {
                insightManager.setSelectedTransactionIds(104, monthlyInsight.getInsights().getTransactionIds(), monthlyInsight.getMonthNumber(), selectedCardId, MySpendActivity.this);
            }
        }
    }

    /**
     * Builds one OndotCard per remaining cursor row and closes the cursor. It returns an empty
     * list for a null or closed cursor, and null only when a NullPointerException is caught.
     */
    private List readCards(Context mContext, Cursor cursor) {
        try{
            if (cursor == null || cursor.isClosed()) {
                return Collections.emptyList();
            }
            List cardsList = new ArrayList();
            while (!cursor.isClosed() && cursor.moveToNext()) {
                OndotCard ondotCard = getOndotCard(cursor, mContext);
                cardsList.add(ondotCard);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            return cardsList;
        }catch (NullPointerException e){}
        return null;
    }

    /**
     * Wraps the list in the root object that Gson serialises for the cluster request.
     */
    private CentroidRequestRoot buildCentroidRoot(List achievementRequestList) {
        try{
            CentroidRequestRoot centroidRequestRoot = new CentroidRequestRoot();
            centroidRequestRoot.setCentroidRequest(achievementRequestList);
            return centroidRequestRoot;
        }catch (NullPointerException e){}
        return null;
    }

    /**
     * The selector text toggles the card dropdown and the full-screen outer layout together; a tap
     * on that outer layout closes both, which dismisses the dropdown when the user taps outside
     * it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_all_cards) {
            if (cardsRecyclerView.getVisibility() == View.VISIBLE) {
                cardsRecyclerView.setVisibility(View.GONE);
                outerClickLayout.setVisibility(View.GONE);

            } else {
                // When the list opens, focus and selection events are sent and accessibility focus
                // is moved to it, so screen readers announce the card choices.
                cardsRecyclerView.setVisibility(View.VISIBLE);
                cardsRecyclerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                OnDotAppUtils.requestAccessibilityFocus(MySpendActivity.this, cardsRecyclerView);
                cardsRecyclerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                outerClickLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_outer_click){
            cardsRecyclerView.setVisibility(View.GONE);
            outerClickLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Applies a card chosen in the dropdown. A null card is ignored, and a card that would be
     * empty on the current page shows the empty dialog and keeps the old selection. A card whose
     * id equals the selector tag, meaning it is already shown, updates selectedCard but notifies
     * no page.
     */
    @Override
    public void onCardListItemClick(OndotCard card) {

        if(card==null){
            return;
        }
        if (Integer.parseInt("") == 0) {
            selectedTab = tabLayout.getSelectedTabPosition();
        }

        if (isCardContentEmpty(card)) {
            return;
        } else {
            cardsRecyclerView.setVisibility(View.GONE);
            outerClickLayout.setVisibility(View.GONE);
        }

        selectedCard = card;

        // The selector shows only the last five characters of the card number, with spaces
        // removed.
        String selectedCardName = MySpendUtility.getString(card.getCrdNo());
        selectedCardName = MySpendUtility.getCrdNoLastFive(selectedCardName).replace("", "");
        if(selectedCardName.contains("")){
            selectedCardName =  selectedCardName.replace(" ", "");
        }

        if (allCardsText.getTag().toString().equalsIgnoreCase(card.getcardId())){
            return;
        }

        if (Integer.parseInt("") == 0) {
            notifyCardSelected(selectedTab);
        }

        allCardsText.setText(selectedCardName);
        if (selectedCardName.equalsIgnoreCase(StringDecoder.replace("", 1617)))
            allCardsText.setContentDescription(StringDecoder.replace("", 6));
        else
            allCardsText.setContentDescription(StringDecoder.replace("", 495) + getString(R.string.card_number_masked_accessibility)
                    + StringDecoder.replace("", 67) + AtmCardEndingNumber.getCommaSeparatedString(selectedCardName).replace("", "")
                    + StringDecoder.replace("", 92));

        // Storing the id makes the next click on the same card return early.
        allCardsText.setTag(card.getcardId());

    }

    /**
     * Any configuration change handled by the activity restarts it, so the layout and the data
     * load start over.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try{
            super.onConfigurationChanged(newConfig);
            restartActivity();
        }catch (NullPointerException e){}
    }

    /**
     * Reads one OndotCard from the cursor's current row without moving the cursor, so callers must
     * position it first. The on/off column is turned into a description, and the display currency
     * is looked up from the card's currency symbol and card group id.
     */
    public static OndotCard getOndotCard(Cursor cursor, Context mContext) {
        String cardNo = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 102)));
        String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 6)));
        String nameOnCard = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 174)));
        String crdType = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -68)));
        String isCardOn = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 6)));
        String isCardOnDesc = isCardOn.equalsIgnoreCase("") ?
                StringDecoder.replace("", 78) : StringDecoder.replace("", -47);
        String cardGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 315)));
        String cardCurrencySymbol = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -6)));
        double cardMonthlySpend = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace("", 4)));
        double cardMontlyRecurring = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace("", 1075)));
        double cardMonthlyDeposit = cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace("", 4)));
        String displayCurrency = OnDotAppUtils.getDisplayCurrencyFromAsset(mContext, cardCurrencySymbol, cardGroupId);
        String homeCountryId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -32)));
        int operationalStatus = cursor.getInt(cursor.getColumnIndex(StringDecoder.replace("", 1539)));

        OndotCard ondotCard = new OndotCard();

        ondotCard.init();

        ondotCard.setcardId(cardNo);
        ondotCard.setCardNumber(cardNumber);
        ondotCard.setcardType(crdType);
        ondotCard.setcardUserName(nameOnCard);
        ondotCard.setIsCardOn(isCardOnDesc);
        ondotCard.setOperationalStatus(operationalStatus);
        ondotCard.setCurrencySymbol(displayCurrency);
        ondotCard.setCardGroupId(cardGroupId);
        ondotCard.setMonthlySpend(cardMonthlySpend);
        ondotCard.setMonthlyRecurring(cardMontlyRecurring);
        ondotCard.setMonthlyDeposit(cardMonthlyDeposit);
        ondotCard.setHomeCountryId(homeCountryId);



        return ondotCard;
    }

    /**
     * Shapes the selector from the card list. An empty list hides it. One card disables the
     * dropdown, shows that card's last five digits and selects it. Several cards enable the
     * dropdown and select a new aggregate card whose monthly spend, recurring and deposit totals
     * sum every card's values; for example, spends of 120.0 and 80.5 give 200.5. The aggregate
     * takes the first card's currency.
     */
    private void updateCardSummary(List cardList) {
        String currencySymbol;
        if (allCardsText == null) {
            return;
        }
        if (cardList == null || cardList.isEmpty()) {
            allCardsText.setVisibility(View.GONE);
        } else {

            if (cardList.size() == 1) {
                allCardsText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                String cardNumber = MySpendUtility.getCrdNoLastFive(((OndotCard) cardList.get(0)).getCrdNo()).replace("", "");
                cardNumber = cardNumber.replace(" ", "");
                allCardsText.setText(cardNumber);

                allCardsText.setTag(((OndotCard) cardList.get(0)).getcardId());
                allCardsText.setEnabled(false);
                selectedCard = (OndotCard) cardList.get(0);
            } else {
                OndotCard allCard;
                double monthlySpendSum = 0.0;
                double monthlyRecurringSum = 0.0;
                double monthlyIncomeSum = 0.0;
                OndotCard firstCard = (OndotCard) cardList.get(0);
                currencySymbol = firstCard.getCurrencySymbol();
                allCardsText.setEnabled(true);
                allCard = new OndotCard();
                allCard.setCardNumber(StringDecoder.replace("", 5));
                if (Integer.parseInt("") == 0)
                    allCard.setCurrencySymbol(currencySymbol);

                for (Object object : cardList) {
                    OndotCard card = (OndotCard) object;
                    monthlySpendSum += card.getMonthlySpend();
                    monthlyRecurringSum += card.getMonthlyRecurring();
                    monthlyIncomeSum += card.getMonthlyDeposit();
                }

                allCard.setMonthlySpend(monthlySpendSum);
                allCard.setMonthlyRecurring(monthlyRecurringSum);
                allCard.setMonthlyDeposit(monthlyIncomeSum);

                if (Integer.parseInt("") == 0)
                    cardList.add(0, allCard);

                // The aggregate gets allCardsReferenceId as its id; the empty checks and
                // getCurrencySymbol use that id to tell it from a real card.
                allCard.setcardId(allCardsReferenceId);
                cardListAdapter.setCommonList(cardList);
                selectedCard = allCard;
            }
            // The selector's content description is rebuilt from the text just set.
            StringBuilder contentDescription = new StringBuilder();
            contentDescription.append(StringDecoder.replace("", 37));
            contentDescription.append(allCardsText.getText().toString().replace("",
                    getString(R.string.card_number_masked_accessibility) + StringDecoder.replace("", 86)));
            allCardsText.setContentDescription(contentDescription.toString());
        }
    }

    /**
     * Shows the empty-state dialog with the icon and message for the page: 2 for location, 1 for
     * trend, and any other value hides only the location icon. When a dialog is already showing,
     * nothing new is shown. The dialog can only be closed with its OK button, and it is not shown
     * while the activity is finishing.
     */
    private void showEmptyDialog( int showSign) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_spendactivity, null);
        TextView detailText;

        detailText = (TextView)dialogView.findViewById(R.id.trend_dialog_detail);

        if( showSign==2){
            dialogView.findViewById(R.id.empty_popup_logo_when).setVisibility(View.GONE);
            dialogView.findViewById(R.id.empty_popup_logo_where).setVisibility(View.VISIBLE);
            detailText.setText(getString(R.string.no_transaction_for_any_month_location_cluster));

        }else if( showSign==1){
            dialogView.findViewById(R.id.empty_popup_logo_where).setVisibility(View.GONE);
            dialogView.findViewById(R.id.empty_popup_logo_when).setVisibility(View.VISIBLE);
            detailText.setText(getString(R.string.no_transaction_for_any_month_when_cluster));

        }else{
            dialogView.findViewById(R.id.empty_popup_logo_where).setVisibility(View.GONE);
        }

        dialogBuilder.setView(dialogView);
        dialogView.setTag(showSign);

        if (emptyStateDialog != null && emptyStateDialog.isShowing()){
            return;
        }

        emptyStateDialog = dialogBuilder.create();
        TextView okButton = (TextView)dialogView.findViewById(R.id.trend_dialog_ok);
        // The OK button carries its own dialog in its tag, so the static dismissDialog can close
        // it without a reference to the activity.
        okButton.setTag(emptyStateDialog);
        okButton.setOnClickListener(view -> {
            dismissDialog(view);
        });
        emptyStateDialog.setCanceledOnTouchOutside(false);

        if (!isFinishing()) {
            emptyStateDialog.show();
        }
    }

    private static void dismissDialog(View view) {
        try{
            AlertDialog alertDialog  = (AlertDialog) view.getTag();
            alertDialog.dismiss();
        }catch (NullPointerException e){}
    }

    /**
     * @param spendType   First part of the cache key.
     * @param monthNumber Second part of the cache key.
     * @return The cached transaction list for the given key, or null if none is stored.
     */
    public List<OndotTransaction> getCacheTransactionList(int spendType, String monthNumber) {
        List<OndotTransaction> result = null;

        if (transactionCache != null) {
            // For example, spend type 101 with month "3" gives the key "1013";
            // setCacheTransactionList builds keys the same way.
            StringBuilder transactionCacheKey = new StringBuilder();
            transactionCacheKey.append(spendType);
            transactionCacheKey.append(monthNumber);
            result = (List<OndotTransaction>) transactionCache.get(transactionCacheKey.toString());
        }

        return result;
    }

    /**
     * Stores a transaction list under the key built from the spend type and month.
     *
     * @param spendType
     * @param monthNumber
     * @param transactionList Transaction List to be stored
     */
    public void setCacheTransactionList(int spendType, String monthNumber, List<OndotTransaction> transactionList) {
        // The map is created on first use, so storing works even before the interface is built; an
        // existing entry for the same key is replaced.
        if (transactionCache == null) {
            transactionCache = new HashMap();
        }

        StringBuilder transactionCacheKey = new StringBuilder();
        transactionCacheKey.append(spendType);
        transactionCacheKey.append(monthNumber);
        transactionCache.put(transactionCacheKey.toString(), transactionList);
    }

    /**
     * Picks the currency for amounts. The aggregate card uses the first card's symbol, and a real
     * card uses its own. With no selection, the first card's symbol is used, or the dollar
     * resource when there are no cards. The default currency resource is used only for an
     * aggregate with no cards, and null only when a NullPointerException is caught.
     */
    private String getCurrencySymbol() {
        try{
            String currencySymbol = getString(R.string.default_currency);
            if (selectedCard != null) {
                if (allCardsReferenceId.equalsIgnoreCase(selectedCard.getcardId())) {
                    if (cards != null && !cards.isEmpty())
                        currencySymbol = ((OndotCard) cards.get(0)).getCurrencySymbol();
                } else
                    currencySymbol = selectedCard.getCurrencySymbol();
            } else {
                if (cards != null && !cards.isEmpty()) {
                    currencySymbol = ((OndotCard) cards.get(0)).getCurrencySymbol();
                } else {
                    currencySymbol = getString(R.string.dollar);
                }
            }
            return currencySymbol;
        }catch (NullPointerException e){}
        return null;
    }

    /**
     * When opened from card details with a matched card, it locks the selector and runs the normal
     * click path so the pages switch to that card. The selector is made visible in every case.
     */
    private void showSelectedCard() {
        if (fromCardDetails) {
            if (selectedCard != null) {
                allCardsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                allCardsText.setEnabled(false);
                onCardListItemClick(selectedCard);
            }
        }
        allCardsText.setVisibility(View.VISIBLE);
    }

    /**
     * Decides whether the card would show nothing on the current page. When it would, it shows the
     * empty dialog and closes the dropdown before returning true. On the trend page the aggregate
     * is empty when its trend data is the default, when it has no months, or when its only month
     * is not the current one; for example, in May a single April insight counts as empty. On the
     * category page a non-null card is never empty, and a null card is always empty.
     */
    private boolean isCardContentEmpty(OndotCard card) {
        try{
            if (card != null) {
                if (selectedTab == 1) {
                    boolean emptyCard= false;
                    if (card.getcardId().equals(allCardsReferenceId)) {
                        emptyCard = MySpendUtility.createTrendGraphData(aggregatedInsights).isDefaultValue();
                        if (aggregatedInsights == null ||aggregatedInsights.getMonthlyInsights() == null ||
                                aggregatedInsights.getMonthlyInsights().isEmpty() ||
                                (aggregatedInsights.getMonthlyInsights().size() == 1 &&
                                ((MonthlyInsight) aggregatedInsights.getMonthlyInsights().get(0)).getMonthNumber() != Calendar.getInstance().get(Calendar.MONTH) + 1))
                            emptyCard = true;
                    } else if (perCardInsights == null || perCardInsights.isEmpty()) {
                        emptyCard = true;
                    } else {//check if insights from specified card is empty , show empty state if that is true
                        // A specific card is empty when its trend data is the default, or when any
                        // insight entry with its reference id has no monthly insights.
                        emptyCard = MySpendUtility.createTrendGraphData(Integer.parseInt(card.getcardId()),perCardInsights).isDefaultValue();
                        for (Object object : perCardInsights) {
                            PerCardInsight insight = (PerCardInsight) object;
                            if (insight.getCardReferenceId() == Integer.parseInt(card.getcardId())) {
                                if (insight.getMonthlyInsights() == null || insight.getMonthlyInsights().isEmpty()) {
                                    emptyCard = true;
                                }
                            }
                        }
                    }
                    if (emptyCard) {
                        showEmptyDialog(1);
                        cardsRecyclerView.setVisibility(View.GONE);
                        outerClickLayout.setVisibility(View.GONE);
                        return true;
                    }

                } else if (selectedTab == 2) {
                    boolean emptyCard= false;
                    // On the location page the aggregate needs only at least one monthly insight.
                    if(card.getcardId().equals(allCardsReferenceId)){
                        if (aggregatedInsights == null || aggregatedInsights.getMonthlyInsights() == null || aggregatedInsights.getMonthlyInsights().isEmpty()) {
                            emptyCard = true;
                        }
                    }else if (perCardInsights == null || perCardInsights.isEmpty()) {
                        emptyCard = true;
                    } else {
                        // the last matching insight decides; a card without insight counts as empty
                        emptyCard = true;
                        for (Object value : perCardInsights) {
                            PerCardInsight insight = (PerCardInsight) value;
                            if (insight != null && insight.getCardReferenceId() == Integer.valueOf(card.getcardId())) {
                                emptyCard = insight.getMonthlyInsights() == null || insight.getMonthlyInsights().isEmpty();
                            }
                        }
                    }
                    if (emptyCard) {
                        showEmptyDialog(2);
                        cardsRecyclerView.setVisibility(View.GONE);
                        outerClickLayout.setVisibility(View.GONE);
                        return true;
                    }
                }
            }else{
                showEmptyDialog(selectedTab);
                cardsRecyclerView.setVisibility(View.GONE);
                outerClickLayout.setVisibility(View.GONE);
                return true;
            }
            return false;
        }catch (NullPointerException e){}
        return false;
    }

    /**
     * Only ACTION_DOWN on a tagged tab is checked. Returning true when the target page would be
     * empty consumes the touch, so the tab does not switch; other touch actions pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try{
            if(event.getAction() ==MotionEvent.ACTION_DOWN ){
                Object value = v.getTag();
                if (Integer.parseInt("") == 0) {
                    selectedTab = (Integer) value;
                }
                return isCardContentEmpty(selectedCard);
            }
        }catch (NullPointerException e){}
        return false;
    }

    /**
     * Routes loader results to the page that asked. Transaction results for loaders 101, 104 and
     * 105 reach the category, trend or location callback only while that page is in front, and a
     * null result becomes an empty list. Loader 106 cluster results are delivered whatever page is
     * in front, and null stays null.
     */
    @Override
    public void onDatabaseDataCollected(int loaderId, Object result, int selectedMonth, String selectedCardId) {
        try{
            List transactions;

            if (loaderId == 101) {
                if (selectedTab == 0) {
                    transactions = new ArrayList();
                    if (result != null) {
                        transactions = (List) result;
                    }

                    if (categoryTransactionLoaderCallback != null)
                        categoryTransactionLoaderCallback.onTransactionDataReceived(transactions, selectedMonth, selectedCardId);
                }
            } else if (loaderId == 104) {
                if (selectedTab == 1) {
                    transactions = new ArrayList();

                    if (result != null) {
                        transactions = (List) result;
                    }

                    if (trendTransactionLoaderCallback != null)
                        trendTransactionLoaderCallback.onTransactionDataReceived(transactions, selectedMonth, selectedCardId);
                }
            } else if (loaderId == 105) {
                if (selectedTab == 2) {
                    transactions = new ArrayList();

                    if (result != null) {
                        transactions = (List) result;
                    }

                    if (locationClusterTransactionLoaderCallback != null)
                        locationClusterTransactionLoaderCallback.onTransactionDataReceived(transactions, selectedMonth, selectedCardId);
                }
            } else if (loaderId == 106) {
                LocationCluster locationCluster = null;

                if (result != null) {
                    locationCluster = (LocationCluster) result;
                }

                if (centroidLoaderCallback != null)
                    centroidLoaderCallback.onCentroidDataReceived(locationCluster, selectedMonth, selectedCardId);
            }
        }catch (NullPointerException e){}
    }

    @Override
    public void onPostResume() {
        try{
            super.onPostResume();
            super.requestTitleBarFocus(2000L);
        }catch (NullPointerException e){}
    }

    /**
     * Storing the category callback also starts the whole card and insight load, so the category
     * page must register before any data appears. Callbacks registered after insights arrive are
     * only notified on a later selection.
     */
    public void setCardSelectionCallBackForCategory(CardSelectionCallBack categoryCardSelectionCallBack) {
        try{
            this.categoryCardSelectionCallBack = categoryCardSelectionCallBack;
            loadCards();
        }catch (NullPointerException e){}
    }

    /**
     * Only stores the callback; unlike the category setter, it starts no loading.
     */
    public void setCardSelectionCallBackForTrend(CardSelectionCallBack trendCardSelectionCallBack) {
        try{
            this.trendCardSelectionCallBack = trendCardSelectionCallBack;
        }catch (NullPointerException e){}

    }

    public void setCardSelectionCallBackForLocationCluster(CardSelectionCallBack locationClusterCardSelectionCallBack) {
        try{
            this.locationClusterCardSelectionCallBack = locationClusterCardSelectionCallBack;
        }catch (NullPointerException e){}
    }

    public void setCategoryTransactionLoaderCallBack(TransactionDetailLoaderCallback categoryTransactionLoaderCallback) {
        try{
            this.categoryTransactionLoaderCallback = categoryTransactionLoaderCallback;
        }catch (NullPointerException e){}
    }

    public void setTrendTransactionLoaderCallBack(TransactionDetailLoaderCallback trendTransactionLoaderCallback) {
        try{
            this.trendTransactionLoaderCallback = trendTransactionLoaderCallback;
        }catch (NullPointerException e){}
    }

    public void setLocationClusterTransactionLoaderCallBack(TransactionDetailLoaderCallback locationClusterTransactionLoaderCallback) {
        try{
            this.locationClusterTransactionLoaderCallback = locationClusterTransactionLoaderCallback;
        }catch (NullPointerException e){}
    }

    public void setCentroidLoaderCallBack(CentroidLoaderCallback centroidLoaderCallback) {
        try{
            this.centroidLoaderCallback = centroidLoaderCallback;
        }catch (NullPointerException e){}
    }

    /**
     * The stored callback is told when a transaction-detail reply in onData has a non-zero status.
     */
    public void setTransactionDetailRequestCallback(TransactionDetailRequestCallback transactionDetailRequestCallback) {
        try{
            this.transactionDetailRequestCallback = transactionDetailRequestCallback;
        }catch (NullPointerException e){}
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Stops the insight manager's tasks and unregisters all four loader ids after the base
     * teardown. Any exception is logged and not rethrown, so teardown never fails the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            insightManager.stopAllTasks();
            insightManager.unRegisterLoaderManager(101, MySpendActivity.this);
            insightManager.unRegisterLoaderManager(104, MySpendActivity.this);
            insightManager.unRegisterLoaderManager(105, MySpendActivity.this);
            insightManager.unRegisterLoaderManager(106, MySpendActivity.this);
        } catch (Exception e) {
            logger.error(StringDecoder.substring(24, ""), e.getMessage());
        }
    }

    /**
     * Hides the progress bar after an update and, for one specific update kind, fetches the stored
     * insights again so the pages are refreshed.
     */
    @Override
    public void onUpdateComplete(String was) {
        setProgressBarVisibility(View.GONE, View.GONE, 0, null);
        if (StringDecoder.replace("", -61).equalsIgnoreCase(was)) {
            fetchSpendInsights();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the page and refreshes the header from that page's current insight. The header keeps
     * its old content when the page has no current insight yet.
     */
    @Override
    public void onPageSelected(int position) {
        selectedTab = position;

            if (pagerAdapter.getItem(position) instanceof MySpendTrendFragment) {
                if (((MySpendTrendFragment) pagerAdapter.getItem(position)).getCurrentInsight() != null) {
                    bindMonthlyInsight(((MySpendTrendFragment) pagerAdapter.getItem(position)).getCurrentInsight());
                }
            } else if (pagerAdapter.getItem(position) instanceof MySpendCategoryFragment) {
                if (((MySpendCategoryFragment) pagerAdapter.getItem(position)).getCurrentInsight() != null) {
                    bindMonthlyInsight(((MySpendCategoryFragment) pagerAdapter.getItem(position)).getCurrentInsight());
                }
            } else if (pagerAdapter.getItem(position) instanceof MySpendLocationClusterFragment) {
                if (((MySpendLocationClusterFragment) pagerAdapter.getItem(position)).getCurrentInsight() != null) {
                    bindMonthlyInsight(((MySpendLocationClusterFragment) pagerAdapter.getItem(position)).getCurrentInsight());
                }
            }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Implemented by the pages to receive a card selection: whether the aggregate view applies,
     * the selected card, all cards, and the per-card and aggregated insights.
     */
    public interface CardSelectionCallBack {
        void onCardSelected(boolean all, OndotCard card, List<OndotCard> cards, List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights);
    }

}
