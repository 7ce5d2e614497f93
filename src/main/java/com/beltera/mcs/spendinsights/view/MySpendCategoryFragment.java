/*
 * Shows spend for one month as a pie chart of merchant categories, with a row of month buttons
 * above it and, on the full spend screen, an expandable list of that month's transactions grouped
 * by merchant. The host activity starts the flow through onCardSelected, which rebuilds the month
 * buttons; checking a button stores the month in selectedMonthInsight, redraws the chart and
 * either tells valueSelectionCallback or loads the transaction list. Transactions come back
 * through onTransactionDataReceived and are grouped, shown and cached. Chart slice selection
 * returns through onCategoryGraphValueSelected, which updates the centre amount and expands the
 * matching group. The chart-data and group caches share one key, the month number concatenated
 * with selectedCardId.
 */
package com.beltera.mcs.spendinsights.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ondot.graph.myspend.charts.PieChart;
import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TooltipWindow;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.MySpendTransactionListAdaptor;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.GraphAnimationUpdate;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.CategoryGraphBuilder;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pr.InnerCircleClickListener;

public class MySpendCategoryFragment extends MySpendBaseFragment implements CategoryGraphValueSelectionCallback, GraphAnimationUpdate, InnerCircleClickListener, View.OnClickListener {
    /**
     * Set by onGroupClick so that the slice-selection callback it may trigger does not expand a
     * group a second time; onCategoryGraphValueSelected clears it after use.
     */
    private boolean groupClicked = false;
    private PieChart pieChart;
    /**
     * Passed to the graph builder before each build. updateCategoryGraph can override it from SDK
     * mode, defaultSelection and graphTouched.
     */
    private boolean shouldAnimateGraph = true;
    private CategoryGraphBuilder graphBuilder;

    /**
     * Holds the last width computed for a month button, in dp. computeMonthButtonWidth overwrites
     * it and also reads it in its fallback path.
     */
    private float graphWidth;
    private CategoryGraphValueSelectionCallback valueSelectionCallback;

    private TextView totalSpendAmountLabel, currencySymbolLabel, graphSubLabel, noTransactionErrorLabel, noLatestTransactionLabel;
    private TextView transactionLabel;
    private String selectedCardId;
    /**
     * Chart data per month and card, keyed by month number plus card id as a string, so month 3
     * and card "12" give the key "312".
     */
    private HashMap merchantInsightsByMonth;
    /**
     * Merchant header to transactions map that the list adapter currently shows. Group positions
     * in the list are counted in this map's iteration order.
     */
    private Map currentTransactionGroups;
    /**
     * Grouped transactions per month and card, using the same key form as merchantInsightsByMonth.
     * A cached entry is reused only while its transaction count still matches the month's insight.
     */
    private LinkedHashMap transactionGroupsCache;
    /**
     * The month whose button is checked. Only onMonthButtonChecked assigns it, and it stays null
     * until a month button is checked.
     */
    private MonthlyInsight selectedMonthInsight;
    /**
     * Both are set through getInstance before attach. isEmbedded decides which layout branches and
     * click routes apply.
     */
    private boolean isEmbedded, defaultSelection;
    private LinearLayout alphaDimView;
    private ShimmerFrameLayout shimmerView;
    private NegativeSpendManager negativeSpendManager;
    /**
     * On the full screen this holds a merchant code still to highlight on the chart. In landing or
     * embedded mode it holds the type code of the last selected slice, which onSliceClick passes
     * to the full screen.
     */
    private String pendingMerchantCode = null;
    /**
     * Only forwarded as an extra when the full spend screen is opened.
     */
    private boolean spendInsightDataUpdated = false;
    /**
     * Controls whether loading shows the shimmer placeholder and is passed to the adapter. It is
     * also sent to the full screen.
     */
    private boolean firstTimeAfterLogin = false;
    /**
     * Becomes true once any month button is touched. With defaultSelection it decides whether
     * later chart builds animate.
     */
    private boolean graphTouched = false;
    private RadioGroup monthSelectionGroup;
    /**
     * Filled only when the trend data is not a default value. If it is still empty after the
     * rebuild, the no-spend state is shown.
     */
    private ArrayList monthButtons;
    private HorizontalScrollView monthSelectionScroll;
    private View negativeSpendInfoView;

    /**
     * Creates the chart once with no data. Callbacks and the animation flag are set before
     * configCategoryGraph and buildGraph so the first build already uses them. The triangle
     * selector appears only on the full screen.
     */
    private void initCategoryGraph(View view) {
        pieChart = view.findViewById(R.id.category_graph);
        graphBuilder = new CategoryGraphBuilder(getActivity());
        graphBuilder.setCategoryGraph(pieChart);
        graphBuilder.setGraphValueSelectedCallback(this);
        graphBuilder.setCategoryGraphData(null);
        graphBuilder.setGrapAnimateState(shouldAnimateGraph);
        graphBuilder.setPieChartInnerCircleClickCallback(this);
        graphBuilder.configCategoryGraph();
        graphBuilder.showTriangleSelector(!isEmbedded);
        graphBuilder.buildGraph();
    }

    /**
     * Looks up every view used later and wires clicks according to the host. The negative-spend
     * manager is built from its info view here, so it exists before any month is checked.
     */
    private void bindViews(View view) {
        totalSpendAmountLabel = view.findViewById(R.id.total_spend_amount_lb);
        currencySymbolLabel = view.findViewById(R.id.currency_symbol_lb);
        graphSubLabel = view.findViewById(R.id.graph_sub_lb);
        noLatestTransactionLabel = view.findViewById(R.id.no_latest_transaction_lb);
        monthSelectionGroup = view.findViewById(R.id.category_month_selection_container);
        monthSelectionScroll = view.findViewById(R.id.month_selection_scroll);
        noTransactionErrorLabel = view.findViewById(R.id.no_transaction_error_lb);
        alphaDimView = view.findViewById(R.id.ll_alpha_dim_view);
        shimmerView = view.findViewById(R.id.shimmer_view_spend_category);
        negativeSpendInfoView = view.findViewById(R.id.id_negative_spend_what_info);
        negativeSpendManager = new NegativeSpendManager(negativeSpendInfoView);
        // Starts hidden. setupTransactionAdapter may show it again for a first load.
        shimmerView.setVisibility(View.GONE);

        transactionLabel = view.findViewById(R.id.transaction_label);
        transactionLabel.setTextColor(getContext().getColor(R.color.color_app_text));

        // In landing or embedded mode the transaction list is hidden, and the graph area, dim
        // overlay and no-transaction label all open the full spend screen through onClick.
        if (isLandingScreen() || isEmbedded) {
            View transactionLayout = view.findViewById(R.id.my_spend_transaction_container);
            transactionLayout.setVisibility(View.GONE);
            view.findViewById(R.id.graph_container).setOnClickListener(this);
            view.findViewById(R.id.ll_alpha_dim_view).setOnClickListener(this);
            view.findViewById(R.id.no_transaction_error_lb).setOnClickListener(this);
        } else {
            view.findViewById(R.id.my_spend_transaction_container).setVisibility(View.VISIBLE);

            // Full-screen branch: the expandable list sends group and child clicks to this
            // fragment and gets its adapter before any data arrives.
            listView = view.findViewById(R.id.category_transaction_list);
            listView.setOnChildClickListener(this);
            listView.setOnGroupClickListener(this);
            listView.setScrollContainer(false);

            setupTransactionAdapter();
            attachGroupListeners();
        }

        ImageView infoIcon = view.findViewById(R.id.info_icon);
        infoIcon.setOnClickListener(v -> showWhatInfoTooltip(v));
    }

    /**
     * The tooltip is created anew on each tap, aligned to the end and not auto-hidden.
     */
    private void showWhatInfoTooltip(View v) {
        TooltipWindow tooltipWindow = new TooltipWindow(getContext());
        tooltipWindow.setTipsAlignment(Gravity.END);
        tooltipWindow.setText(getString(R.string.info_my_spend_what));
        tooltipWindow.setAutoHide(false);
        tooltipWindow.showToolTip(v);
    }

    /**
     * Collapses each group index from 0 up to the map size. It does nothing while no groups have
     * been built.
     */
    private void collapseAllGroups() {
        if (currentTransactionGroups == null) return;

        for (int i = 0; i < currentTransactionGroups.size(); i++) {
            listView.collapseGroup(i);
        }
    }

    /**
     * Refreshes the negative-spend info for the category view of the given month and the selected
     * card.
     */
    private void updateNegativeSpendInfo(MonthlyInsight insight) {
        negativeSpendManager.updateInfo(
                getContext(),
                NegativeSpendManager.SpendType.WHAT,
                insight,
                selectedCardId);
    }

    /**
     * Configures this existing instance and returns it rather than creating a new fragment. It
     * must run before onAttach and onCreateView, because both read isEmbedded.
     */
    public MySpendCategoryFragment getInstance(boolean isEmbedded, String pendingMerchantCode, CategoryGraphValueSelectionCallback valueSelectionCallback, boolean defaultSelection) {
        this.valueSelectionCallback = valueSelectionCallback;
        this.isEmbedded = isEmbedded;
        this.pendingMerchantCode = pendingMerchantCode;
        this.defaultSelection = defaultSelection;
        return this;
    }

    /**
     * Registers this fragment with the host activity. A landing activity supplies the
     * card-selection and animation callbacks and the initial animation flag. A full spend activity
     * supplies card selection and the transaction loader that later calls
     * onTransactionDataReceived, and it always animates. An embedded fragment inside any other
     * activity registers nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() == null) return;

        if (isLandingScreen() || isEmbedded) {
            if (getActivity() instanceof LandingScreenActivity) {
                LandingScreenActivity activity = (LandingScreenActivity) getActivity();
                shouldAnimateGraph = activity.isFirstTimeAfterLoginForShimmer;
                activity.setCardSelectionCallBackForCategory(this);
                activity.setGraphAnimationUpdateCallback(this);
            }
        } else {
            if (getActivity() instanceof MySpendActivity) {
                MySpendActivity activity = (MySpendActivity) getActivity();
                activity.setCardSelectionCallBackForCategory(this);
                shouldAnimateGraph = true;
                activity.setCategoryTransactionLoaderCallBack(this);
            }
        }
    }

    /**
     * Only stores the flag. It takes effect at the next updateCategoryGraph, which may still
     * override it.
     */
    @Override
    public void animateGraph(boolean shouldAnimate) {
        this.shouldAnimateGraph = shouldAnimate;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 42 dp at density 2.75 gives
     * 115.5 + 0.5 = 116 px.
     */
    public int dpToPx(int dp) {
        float density = requireActivity().getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    public MonthlyInsight getCurrentInsight() {
        return selectedMonthInsight;
    }

    /**
     * Chooses between the all-cards view and a single card, records the card id used in every
     * cache key, builds trend data for that choice and rebuilds the month buttons. Checking the
     * current month's button there redraws the chart. The currency label is hidden, but its text
     * is still the currency passed when formatting every amount.
     */
    @Override
    public void onCardSelected(boolean selectTrendGraph, OndotCard card, List<OndotCard> listOfCards, List<PerCardInsight> insightList, AggregatedInsights aggregatedInsights) {
        if (getActivity() == null || !isAdded()) return;

        String currencySymbol = getContext().getString(R.string.default_currency);

        TrendGraphData trendData = null;
        // All-cards view: the currency comes from the first card when any card exists, otherwise
        // the default currency string is kept.
        if (selectTrendGraph) {
            if (listOfCards != null && !listOfCards.isEmpty()) {
                currencySymbol = listOfCards.get(0).getCurrencySymbol();
            }
            // A fixed id stands for the all-cards view in cache keys. onTransactionDataReceived
            // accepts any card id while selectedCardId equals the value from
            // StringDecoder.substring.
            selectedCardId = StringDecoder.decode("", 30);
            trendData = MySpendUtility.createTrendGraphData(aggregatedInsights);
        } else {
            selectedCardId = card.getcardId();
            currencySymbol = card.getCurrencySymbol();
            trendData = MySpendUtility.createTrendGraphData(MySpendUtility.getIntFromString(card.getcardId()), insightList);
        }

        buildMonthButtons(trendData);
        currencySymbolLabel.setText(currencySymbol);
        currencySymbolLabel.setVisibility(View.GONE);
    }

    /**
     * Updates the amount and sub-label in the chart centre for a slice selection. An empty-value
     * insight falls back to the month's chart data: the first category when there is data, zero
     * spend when there is none. Embedded mode always shows the month total with the selected date.
     * Otherwise the slice's total and merchant name are shown. Insights with no inner data are
     * ignored.
     */
    @Override
    public void onCategoryGraphValueSelected(MerchantTypeInsight insight) {
        if (insight == null || insight.getInsights() == null) return;

        if (insight.getInsights().isEmptyValue()) {
            if (getCurrentInsight() != null && merchantInsightsByMonth != null
                    && merchantInsightsByMonth.get(getCurrentInsight().getMonthNumber() + selectedCardId) != null
                    && !((List) merchantInsightsByMonth.get(getCurrentInsight().getMonthNumber() + selectedCardId)).isEmpty()) {

                // The first entry of the cached chart data for the current month and card supplies
                // the fallback name and the amount used for sizing.
                List<MerchantTypeInsight> insights = (List<MerchantTypeInsight>)
                        merchantInsightsByMonth.get(getCurrentInsight().getMonthNumber() + selectedCardId);

                if (isEmbedded) {
                    if (getCurrentInsight().getInsights() != null) {
                        totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(
                                OnDotAppUtils.getAmount(requireActivity(), (double) getCurrentInsight().getInsights().getTotalSpend(),
                                        currencySymbolLabel.getText().toString())));
                        MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, getCurrentInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                        setTotalSpendLabel(false, getString(R.string.selected_date, getCurrentInsight().getMonth(), getCurrentInsight().getYear()), true);
                    } else {
                        setTotalSpendLabel(true, null, true);
                    }
                } else {
                    setTotalSpendLabel(false, insights.get(0).getMerchantName(), false);
                }

                // The trailing space separates the amount from the parts appended in
                // updateContentDescription.
                updateContentDescription(totalSpendAmountLabel.getText() + " ");

                // Sizing starts at 18 sp and shrinks only while the text is wider than the space
                // inside the chart.
                fitAmountText(18,
                        MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), (double) insights.get(0).getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
            } else {
                if (isEmbedded) {
                    if (getCurrentInsight() != null && getCurrentInsight().getInsights() != null) {
                        totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), (double) getCurrentInsight().getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                        MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, getCurrentInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                    } else {
                        totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), 0.0, currencySymbolLabel.getText().toString())));
                        MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, 0.0, R.color.spend_insight_common_label_color);
                    }
                    setTotalSpendLabel(true, null, true);
                } else {
                    totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), 0.0, currencySymbolLabel.getText().toString())));
                    MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, 0.0, R.color.spend_insight_common_label_color);
                    setTotalSpendLabel(false, getString(R.string.no_spend), false);
                }

                updateContentDescription(totalSpendAmountLabel.getText() + " ");
            }
        } else {
            if (isEmbedded) {
                if (getCurrentInsight() != null && getCurrentInsight().getInsights() != null) {
                    totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), (double) getCurrentInsight().getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                    MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, getCurrentInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                    setTotalSpendLabel(false, getString(R.string.selected_date, getCurrentInsight().getMonth(), getCurrentInsight().getYear()), true);
                } else {
                    setTotalSpendLabel(true, null, true);
                }
            } else {
                totalSpendAmountLabel.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), (double) insight.getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                MySpendUtility.setTotalSpendColorWithPositive(totalSpendAmountLabel, insight.getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                setTotalSpendLabel(false, insight.getMerchantName(), false);
            }

            updateContentDescription(totalSpendAmountLabel.getText() + " ");

            fitAmountText(18,
                    MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(requireActivity(), (double) insight.getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));

            // Full screen only: the highlight is posted 100 ms later on the main looper, so it
            // runs after this callback returns. The matching group is expanded unless the
            // selection came from a group click.
            if (!isLandingScreen() && !isEmbedded) {
                if (pendingMerchantCode != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> highlightPendingMerchant(), 100);
                }
                if (!groupClicked) {
                    expandGroupForMerchant(insight);
                }
                groupClicked = false;
            } else {
                // Landing or embedded mode only remembers the type code, so a later slice tap can
                // open the full screen filtered to it.
                pendingMerchantCode = insight.getTypeCode();
            }
        }
    }

    /**
     * Drops stale replies: the month must equal the checked month, and the card must match
     * case-insensitively unless the all-cards id is selected. A reply with no transactions is also
     * ignored when the insight says the month has some, so the current list or shimmer stays.
     * Accepted lists are cached in the full spend activity and then shown.
     */
    @Override
    public void onTransactionDataReceived(List<OndotTransaction> transactions, int month, String cardId) {
        if (cardId == null || getCurrentInsight() == null ||
                selectedCardId == null || getCurrentInsight().getMonthNumber() != month) return;

        boolean isMatch = selectedCardId.equalsIgnoreCase(cardId) ||
                selectedCardId.equals(StringDecoder.substring(429, ""));

        if (!isMatch) return;

        if (getCurrentInsight().getInsights().getNumberOfTransactions() > 0
                && (transactions == null || transactions.isEmpty())) return;

        if (getActivity() instanceof MySpendActivity) {
            ((MySpendActivity) getActivity()).setCacheTransactionList(month, cardId, transactions);
        }

        showTransactionList(transactions, month, cardId);
    }

    /**
     * The three views share this handler only in landing or embedded mode, and each opens the full
     * screen without a merchant filter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_transaction_error_lb
                || v.getId() == R.id.ll_alpha_dim_view
                || v.getId() == R.id.graph_container) {
            openTransactionsScreen(null);
        }
    }

    /**
     * Each new view gets empty caches and selections, so cached groups and chart data do not
     * survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_category, container, false);
        merchantInsightsByMonth = new HashMap<>();
        selectedTransactionIds = new ArrayList<>();

        graphWidth = MySpendUtility.getDeviceWidth(requireActivity()) / 7f;
        monthButtons = new ArrayList<>();
        transactionGroupsCache = new LinkedHashMap<>();

        bindViews(view);
        // This is set after bindViews, so setupTransactionAdapter sees the value from before view
        // creation when deciding on the shimmer.
        firstTimeAfterLogin = true;
        shouldAnimateGraph = true;
        // The chart is built after bindViews because its callbacks update labels that bindViews
        // looks up.
        initCategoryGraph(view);
        return view;
    }

    /**
     * Syncs the chart to a tapped merchant group. If the builder cannot highlight the merchant and
     * chart data exists, the matching category is passed straight to onCategoryGraphValueSelected.
     * groupClicked stops that call from expanding a group. Returning false leaves the list's own
     * expand and collapse in place.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        groupClicked = true;
        MySpendTransactionHeader groupInfo = (MySpendTransactionHeader) v.getTag();

        if (groupInfo == null) return false;

        boolean isHighlited = graphBuilder.highlightMerchant(groupInfo.getMerchantCode());
        if (!isHighlited && !merchantInsightsByMonth.isEmpty()) {
            List<MerchantTypeInsight> insights = (List<MerchantTypeInsight>)
                    merchantInsightsByMonth.get(getCurrentInsight().getMonthNumber() + selectedCardId);

            for (int i = 0; i < insights.size(); i++) {
                if (insights.get(i).getTypeCode() != null &&
                        insights.get(i).getTypeCode().equals(groupInfo.getMerchantCode())) {
                    onCategoryGraphValueSelected(insights.get(i));
                    break;
                }
            }
        }

        // The tapped group's ids become the selection. A header without ids keeps the previous
        // selection.
        if (groupInfo.getTransactionIds() != null) {
            selectedTransactionIds = groupInfo.getTransactionIds();
        }

        return false;
    }

    /**
     * The inner circle, the area outside the slices and a slice tap all open the full screen only
     * in landing or embedded mode. A slice tap also passes the remembered merchant code.
     */
    @Override
    public void onInnerCircleClick() {
        if (isLandingScreen() || isEmbedded) {
            openTransactionsScreen(null);
        }
    }

    @Override
    public void onOuterClick() {
        if (isLandingScreen() || isEmbedded) {
            openTransactionsScreen(null);
        }
    }

    @Override
    public void onSliceClick() {
        if (isLandingScreen() || isEmbedded) {
            openTransactionsScreen(pendingMerchantCode);
        }
    }

    /**
     * This fragment is itself a graph value callback, but month selection needs no handling here;
     * it is forwarded outward through notifyMonthValueSelected.
     */
    @Override
    public void onCategoryGraphMonthValueSelected(boolean shouldLoadTransactionList, MonthlyInsight monthlyInsight) {
    }

    /**
     * Turns the month into chart data, caches it for slice lookups and rebuilds the chart. In SDK
     * mode the first build after login does not animate. Otherwise, with defaultSelection, it
     * animates only after a month button has been touched. In any other case the current flag is
     * kept. A null month leaves the chart unchanged.
     */
    private void updateCategoryGraph(MonthlyInsight insight) {
        if (insight == null) return;

        List<MerchantTypeInsight> categoryData = MySpendUtility.createCategoryGraphData(
                getActivity(), insight);

        graphBuilder.setCategoryGraphData(categoryData);
        merchantInsightsByMonth.put(insight.getMonthNumber() + selectedCardId, categoryData);

        if (OnDotAppUtils.isSDKMode() && firstTimeAfterLogin) {
            shouldAnimateGraph = false;
        } else if (defaultSelection) {
            shouldAnimateGraph = graphTouched;
        }

        graphBuilder.setGrapAnimateState(shouldAnimateGraph);
        graphBuilder.buildGraph();
    }

    /**
     * Replaces all month buttons with one radio button per month in the trend data. Each button's
     * tag is its month insight. The current calendar month is checked at once, which redraws the
     * chart through onMonthButtonChecked. With no data or no button container it returns without
     * changes.
     */
    private void buildMonthButtons(TrendGraphData trendData) {
        if (trendData == null || monthSelectionGroup == null) return;

        monthSelectionGroup.removeAllViews();
        monthSelectionGroup.clearCheck();
        monthButtons.clear();

        Calendar currentCal = Calendar.getInstance();
        // Calendar months start at 0, so March gives 2 + 1 = 3, matching the month numbers in the
        // insights.
        int currentMonth = currentCal.get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int totalValidMonths = trendData.getMonthlyInsights().size();

        int validOrdinal = 0;

        for (MonthlyInsight monthlyInsight : trendData.getMonthlyInsights()) {
            validOrdinal++;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            RadioButton monthButton = (RadioButton) inflater.inflate(
                    R.layout.item_spend_category_graph_legend, null);

            Drawable background = monthButton.getBackground();
            background.setTint(ContextCompat.getColor(
                    monthButton.getContext(), R.color.color_primary_button_text));

            int monthNum = monthlyInsight.getMonthNumber();
            // The month number is the view id, so ids within the group run from 1 to 12.
            monthButton.setId(monthNum);

            // This name is used only by the accessibility delegate, while the button shows the
            // short form from the next call.
            String monthName = MySpendUtility.getMonthNameFromMonthNum(monthNum, StringDecoder.decode("", 56));
            monthButton.setText(MySpendUtility.getMonthNameFromMonthNum(monthNum));
            monthButton.setTag(monthlyInsight);
            monthButton.setTextColor(ContextCompat.getColor(
                    monthButton.getContext(), R.color.color_primary_button_background));

            RadioGroup.LayoutParams params;

            // Six months split the available width into 6. Any other count divides by 6.15, and
            // the row scrolls horizontally when wider.
            if (totalValidMonths == 6) {
                params = new RadioGroup.LayoutParams(
                        MySpendUtility.dpToPx(getActivity(), (int) computeMonthButtonWidth(true)),
                        MySpendUtility.dpToPx(getActivity(), 42));
            } else {
                params = new RadioGroup.LayoutParams(
                        MySpendUtility.dpToPx(getActivity(), (int) computeMonthButtonWidth(false)),
                        MySpendUtility.dpToPx(getActivity(), 42));
            }

            // Outer edges get 6 dp and inner edges 3 dp, so two neighbouring buttons leave 3 + 3 =
            // 6 dp between them, the same as the row ends.
            if (validOrdinal == 1) {
                params.setMargins(
                        MySpendUtility.dpToPx(getActivity(), 6),
                        MySpendUtility.dpToPx(getActivity(), 4),
                        MySpendUtility.dpToPx(getActivity(), 3),
                        MySpendUtility.dpToPx(getActivity(), 4));
            } else if (validOrdinal == totalValidMonths) {
                params.setMargins(
                        MySpendUtility.dpToPx(getActivity(), 3),
                        MySpendUtility.dpToPx(getActivity(), 4),
                        MySpendUtility.dpToPx(getActivity(), 6),
                        MySpendUtility.dpToPx(getActivity(), 4));
            } else {
                params.setMargins(
                        MySpendUtility.dpToPx(getActivity(), 3),
                        MySpendUtility.dpToPx(getActivity(), 4),
                        MySpendUtility.dpToPx(getActivity(), 3),
                        MySpendUtility.dpToPx(getActivity(), 4));
            }

            monthButton.setLayoutParams(params);
            monthButton.setOnTouchListener(this::onGraphTouch);

            // Default trend data still gets buttons but is not counted, so the no-spend state is
            // shown afterwards.
            if (!trendData.isDefaultValue()) {
                monthButtons.add(monthButton);
            }

            monthButton.setAccessibilityDelegate(new MonthAccessibilityDelegate(
                    this, monthButton, currentMonth, monthName, trendData, monthlyInsight,
                    totalValidMonths, currentYear));

            // The listener is attached before setChecked, so checking the current month runs the
            // selection logic straight away.
            monthButton.setOnCheckedChangeListener((button, isChecked) ->
                    onMonthButtonChecked(monthButton, currentMonth, monthlyInsight,
                            currentYear, button, isChecked));

            // When no month matches the current month and year, nothing is checked and the chart
            // keeps its previous data.
            if (currentMonth == monthNum && currentYear == monthlyInsight.getYear()) {
                monthButton.setChecked(true);
            }

            monthSelectionGroup.addView(monthButton);
        }

        if (!monthButtons.isEmpty()) {
            monthSelectionScroll.setVisibility(View.VISIBLE);
            // Scrolling to the newest month is posted 100 ms later, after the new buttons have
            // been added to the row.
            monthSelectionScroll.postDelayed(this::scrollMonthsToEnd, 100);
            noTransactionErrorLabel.setVisibility(View.GONE);
            alphaDimView.setVisibility(View.GONE);
        } else {
            showNoSpend();
        }
    }

    /**
     * Returns false so the touch still reaches the button's normal click and check handling.
     */
    private boolean onGraphTouch(View v, MotionEvent motionEvent) {
        graphTouched = true;
        return false;
    }

    /**
     * Checking swaps the button to selected colours, stores its month, redraws the chart and then
     * notifies the callback (landing or embedded) or loads the month's transactions (full screen).
     * Unchecking restores the unselected colours. The colour pair is simply reversed between the
     * two states.
     */
    private void onMonthButtonChecked(RadioButton view, int currentMonth,
                                      MonthlyInsight monthlyInsight, int currentYear,
                                      CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedMonthInsight = (MonthlyInsight) buttonView.getTag();
            Drawable background = buttonView.getBackground();
            background.setTint(ContextCompat.getColor(
                    view.getContext(), R.color.color_primary_button_background));
            buttonView.setTextColor(ContextCompat.getColor(
                    buttonView.getContext(), R.color.color_primary_button_text));

            // In SDK mode, choosing a month other than the current one ends first-login behaviour,
            // so this and later builds animate.
            if (currentMonth != monthlyInsight.getMonthNumber() && OnDotAppUtils.isSDKMode()) {
                firstTimeAfterLogin = false;
                shouldAnimateGraph = true;
            }
            updateCategoryGraph(selectedMonthInsight);

            if (isEmbedded || isLandingScreen()) {
                notifyMonthValueSelected(true, selectedMonthInsight);
            } else {
                loadTransactionsForMonth(selectedMonthInsight);
            }

            // With current month 3, checking month 3 of the same year shows the
            // latest-transactions title, while month 2 of the same year shows the plain
            // transactions title.
            if (selectedMonthInsight != null
                    && selectedMonthInsight.getMonthNumber() >= currentMonth
                    && selectedMonthInsight.getYear() >= currentYear) {
                transactionLabel.setText(getResources().getString(R.string.latest_transactions));
            } else if (selectedMonthInsight != null
                    && selectedMonthInsight.getMonthNumber() < currentMonth
                    && selectedMonthInsight.getYear() > currentYear) {
                transactionLabel.setText(getResources().getString(R.string.latest_transactions));
            } else {
                transactionLabel.setText(getResources().getString(R.string.transactions));
            }

            updateNegativeSpendInfo(selectedMonthInsight);
        } else {
            buttonView.getBackground().setTint(ContextCompat.getColor(
                    view.getContext(), R.color.color_primary_button_text));
            buttonView.setTextColor(ContextCompat.getColor(
                    buttonView.getContext(), R.color.color_primary_button_background));
        }
    }

    /**
     * Fills the list for a month from the cheapest source. A month with no transactions clears the
     * list. A fragment cache entry is used when its count matches. A cache in the full spend
     * activity is grouped and shown. Otherwise the callback is told to refresh, and the reply
     * arrives through onTransactionDataReceived.
     */
    private void loadTransactionsForMonth(MonthlyInsight insight) {
        if (insight == null || insight.getInsights() == null
                || insight.getInsights().getNumberOfTransactions() <= 0
                || insight.isDefaultValue()) {
            notifyMonthValueSelected(false, insight);
            hideShimmer();
            currentTransactionGroups = new HashMap<>();
            adapter.updateListItem(currentTransactionGroups, firstTimeAfterLogin);
            updateListHeight();
            return;
        }

        // A cached entry holding groups of 4 and 3 transactions is reused only if the insight
        // still reports 7.
        Map cached = (Map) transactionGroupsCache.get(insight.getMonthNumber() + selectedCardId);

        if (cached != null && countTransactions(cached) == insight.getInsights().getNumberOfTransactions()) {
            notifyMonthValueSelected(false, insight);
            currentTransactionGroups = cached;
            adapter.updateListItem(currentTransactionGroups, firstTimeAfterLogin);
            updateListHeight();
            collapseAllGroups();
            expandFirstGroup(listView);
            hideShimmer();
        } else if (getActivity() instanceof MySpendActivity) {
            List<OndotTransaction> cachedTx =
                    ((MySpendActivity) getActivity()).getCacheTransactionList(insight.getMonthNumber(), selectedCardId);

            if (cachedTx == null || cachedTx.isEmpty()) {
                // The shimmer covers the list only while first-login loading is active.
                if (firstTimeAfterLogin) showShimmer();
                notifyMonthValueSelected(true, insight);
            } else {
                showTransactionList(cachedTx, insight.getMonthNumber(), selectedCardId);
                notifyMonthValueSelected(false, insight);
            }
        } else {
            if (firstTimeAfterLogin) showShimmer();
            notifyMonthValueSelected(true, insight);
        }
    }

    /**
     * Opens the full spend screen and passes an optional merchant filter plus the two state flags.
     * A null merchant code opens it without a filter.
     */
    private void openTransactionsScreen(String merchantCode) {
        Intent intent = new Intent(getActivity(), MySpendActivity.class);
        intent.putExtra(StringDecoder.decode("", -48), merchantCode);
        intent.putExtra(StringDecoder.decode("", 391), spendInsightDataUpdated);
        intent.putExtra(StringDecoder.decode("", 5), firstTimeAfterLogin);
        startActivity(intent);
    }

    /**
     * The first argument tells the receiver whether it must fetch the transaction list. Nothing
     * happens when no callback was supplied.
     */
    private void notifyMonthValueSelected(boolean refreshList, MonthlyInsight monthlyInsight) {
        if (valueSelectionCallback != null) {
            valueSelectionCallback.onCategoryGraphMonthValueSelected(refreshList, monthlyInsight);
        }
    }

    /**
     * Adds up the sizes of every group list and skips null entries or values, so groups of 2 and 5
     * give 7.
     */
    private int countTransactions(Map transactionMap) {
        int countTransaction = 0;

        for (Map.Entry transactionEntry : (Set<Map.Entry>) transactionMap.entrySet()) {
            if (transactionEntry != null && transactionEntry.getValue() != null) {
                countTransaction += ((List<OndotTransaction>) transactionEntry.getValue()).size();
            }
        }

        return countTransaction;
    }

    /**
     * The device width is divided by density, 42 is subtracted for the row's padding, and the rest
     * is split by 6 or 6.15. A width of 1080 at density 2.625 gives 411.43 - 42 = 369.43, which
     * divided by 6 is about 61.6; callers cast that to 61 dp. On any exception the previous
     * graphWidth is divided by 7 instead. The result is also kept in graphWidth.
     */
    private float computeMonthButtonWidth(boolean isSixMonths) {
        try {
            float density = getResources().getDisplayMetrics().density;
            FragmentActivity activity = requireActivity();
            graphWidth = (MySpendUtility.getDeviceWidth(activity) / density) - 42;

            if (isSixMonths) {
                graphWidth = graphWidth / 6f;
            } else {
                graphWidth = (float) (graphWidth / 6.15);
            }
        } catch (Exception e) {
            graphWidth = graphWidth / 7f;
        }
        return graphWidth;
    }

    /**
     * Sets the selection to the slice's transaction ids as strings, then expands the first group
     * whose merchant code matches the slice's type code, ignoring case. Nothing is expanded when
     * no group matches or no groups exist.
     */
    private void expandGroupForMerchant(MerchantTypeInsight merchantInsight) {
        if (merchantInsight == null || currentTransactionGroups == null) return;

        selectedTransactionIds = new ArrayList<>();
        for (Long id : merchantInsight.getInsights().getTransactionIds()) {
            selectedTransactionIds.add(String.valueOf(id));
        }

        int groupPos = 0;
        for (Object obj : currentTransactionGroups.entrySet()) {
            MySpendTransactionHeader merchantHeader = (MySpendTransactionHeader) ((Map.Entry) obj).getKey();

            if (merchantInsight.getTypeCode() != null &&
                    merchantInsight.getTypeCode().equalsIgnoreCase(merchantHeader.getMerchantCode())) {
                listView.expandGroup(groupPos);
                break;
            }
            groupPos++;
        }
    }

    /**
     * Groups the transactions by merchant for the current month, shows them with only the first
     * group open and caches the groups under month plus the given card id.
     */
    private void showTransactionList(List<OndotTransaction> transaction, int month, String cardId) {
        currentTransactionGroups = groupTransactionsByMerchant(transaction, getCurrentInsight());

        adapter.updateListItem(currentTransactionGroups, firstTimeAfterLogin);
        updateListHeight();
        collapseAllGroups();
        expandFirstGroup(listView);
        transactionGroupsCache.put(month + cardId, currentTransactionGroups);
        hideShimmer();
    }

    /**
     * Builds one header per merchant category with at least one transaction, carrying the display
     * name, month, code, count text, total and transaction ids. Each header maps to the
     * transactions whose id matches one of the category's ids. The map is sorted by name and then
     * by total spend. A null month or one without categories gives an empty map.
     */
    private Map groupTransactionsByMerchant(List<OndotTransaction> transactions, MonthlyInsight insight) {
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new HashMap<>();
        if (insight != null && insight.getMerchantTypeInsights() != null) {
            for (MerchantTypeInsight merchantInsight : insight.getMerchantTypeInsights()) {
                if (merchantInsight != null && merchantInsight.getInsights() != null
                        && merchantInsight.getInsights().getNumberOfTransactions() > 0) {
                    List<OndotTransaction> merchantTransactions = new ArrayList<>();
                    MySpendTransactionHeader header = new MySpendTransactionHeader(false, insight.getMonth());

                    header.setMerchantName(OnDotAppUtils.getDisplayLabelFromAsset(getContext(),
                            merchantInsight.getTypeCode(), StringDecoder.decode("", 459), StringDecoder.decode("", 4),
                            getContext().getString(R.string.app_default_group_id)));
                    header.setMonthName(insight.getMonth());
                    header.setMonth(insight.getMonthNumber());
                    header.setMerchantCode(merchantInsight.getTypeCode());

                    if (merchantInsight.getInsights() != null) {
                        header.setNumberOfTransaction(MySpendUtility.getNumberOfTransactions(
                                merchantInsight.getInsights().getNumberOfTransactions(), getContext()));
                        header.setTotalSpend(merchantInsight.getInsights().getTotalSpend());
                        // These lists stay empty when the transaction list is null or empty,
                        // because they are filled only inside the loop over transactions.
                        header.setTransactionIds(new ArrayList<>());
                        header.setTransactionTime(new ArrayList<>());

                        if (transactions != null) {
                            for (OndotTransaction transaction : transactions) {
                                for (Long id : merchantInsight.getInsights().getTransactionIds()) {
                                    // Every pass over a transaction walks all of the category's
                                    // ids, and the contains check keeps each id only once in the
                                    // header.
                                    if (!header.getTransactionIds().contains(String.valueOf(id))) {
                                        header.getTransactionIds().add(String.valueOf(id));
                                    }
                                    // Ids are compared as decimal strings. Each match adds the
                                    // transaction and its date to this header.
                                    if (String.valueOf(id).equals(transaction.getTransactionId())) {
                                        merchantTransactions.add(transaction);
                                        header.getTransactionTime().add(Long.valueOf(transaction.getTransDate()));
                                    }
                                }
                            }
                        }
                    }
                    groups.put(header, merchantTransactions);
                }
            }
            groups = MySpendUtility.sortTransactionHeaderByTotalSpend(MySpendUtility.sortTransactionHeaderByName(true, groups));
        }
        return groups;
    }

    // Shrinks the amount text one step at a time until it fits inside the chart's inner circle.
    private void fitAmountText(float minTextSize, SpannableString amountText) {
        // The text may use up to 65% of the chart's measured width. The width is measured before
        // the new size is applied, so the loop stops at the first size that fits. The smallest
        // size it sets is 15 sp, because a call with 14 stops. The currency symbol follows at 65%
        // of the amount size, and sizes are never raised again here.
        double availableWidth = pieChart.getMeasuredWidth() * 0.65;
        Paint textPaint = totalSpendAmountLabel.getPaint();

        if (textPaint.measureText(amountText.toString()) > availableWidth && minTextSize > 14f) {
            totalSpendAmountLabel.setTextSize(minTextSize);
            currencySymbolLabel.setTextSize(minTextSize * .65f);
            fitAmountText(minTextSize - 1f, amountText);
        }
    }

    /**
     * Builds the chart's spoken description from fixed StringDecoder separators. Embedded mode
     * reads the given amount and the sub-label. Elsewhere, when a month is known, it reads only
     * the selected date and ignores the given text; otherwise it reads only the sub-label.
     */
    private void updateContentDescription(String leftLabelText) {
        if (isEmbedded) {
            pieChart.setContentDescription(new StringBuilder()
                    .append("")
                    .append(leftLabelText)
                    .append(StringDecoder.decode("", 6))
                    .append(graphSubLabel.getText())
                    .append(StringDecoder.decode("", 6))
                    .toString());
        } else {
            if (getCurrentInsight() != null && getCurrentInsight().getMonth() != null) {
                pieChart.setContentDescription(new StringBuilder()
                        .append(StringDecoder.decode("", 6))
                        .append(getString(R.string.selected_date, getCurrentInsight().getMonth(),
                                getCurrentInsight().getYear()))
                        .append(StringDecoder.decode("", 184))
                        .toString());
            } else {
                pieChart.setContentDescription(new StringBuilder()
                        .append(StringDecoder.decode("", 40))
                        .append(graphSubLabel.getText())
                        .append(StringDecoder.decode("", 5))
                        .toString());
            }
        }
    }

    /**
     * A default value or a missing label shows the current calendar month and year. Otherwise the
     * given text is shown. Either way, the caps flag is applied afterwards.
     */
    private void setTotalSpendLabel(boolean isDefaultValue, String labelTextWhenInsightsNotEmpty, boolean isAllCaps) {
        if (isDefaultValue || labelTextWhenInsightsNotEmpty == null) {
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH is zero-based
            String monthName = MySpendUtility.getMonthNameFromMonthNum(month);
            int year = Calendar.getInstance().get(Calendar.YEAR);

            graphSubLabel.setText(getString(R.string.selected_date, monthName, year));
        } else {
            graphSubLabel.setText(labelTextWhenInsightsNotEmpty);
        }

        graphSubLabel.setAllCaps(isAllCaps);
    }

    /**
     * Static access to another instance's amount label. It is null until that instance's view has
     * been bound.
     */
    public static TextView getTotalSpendAmountLabel(MySpendCategoryFragment categoryFragment) {
        return categoryFragment.totalSpendAmountLabel;
    }

    private void hideShimmer() {
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
    }

    /**
     * Depends only on the host activity type, so it is false before attach and after detach.
     */
    private boolean isLandingScreen() {
        return getActivity() instanceof LandingScreenActivity;
    }

    private void scrollMonthsToEnd() {
        monthSelectionScroll.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Runs once per pending code, because the code is cleared after the highlight.
     */
    private void highlightPendingMerchant() {
        graphBuilder.highlightMerchant(pendingMerchantCode);
        pendingMerchantCode = null;
    }

    /**
     * The adapter starts with currentTransactionGroups, which is null on a fresh view. Later data
     * is passed in through updateListItem.
     */
    private void setupTransactionAdapter() {
        adapter = new MySpendTransactionListAdaptor(getActivity(), currentTransactionGroups, false, false);
        listView.setAdapter(adapter);
        if (firstTimeAfterLogin) {
            showShimmer();
        }
    }

    /**
     * Keeps the month row visible and covers the chart with the dim overlay and the no-transaction
     * message.
     */
    private void showNoSpend() {
        monthSelectionScroll.setVisibility(View.VISIBLE);
        alphaDimView.setVisibility(View.VISIBLE);
        noTransactionErrorLabel.setVisibility(View.VISIBLE);
        graphSubLabel.setText(R.string.no_spend);
    }

    /**
     * Hides the list while loading. hideShimmer only stops and hides the shimmer and does not
     * touch the list.
     */
    private void showShimmer() {
        shimmerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        shimmerView.startShimmer();
    }

    /**
     * Sets both first-login and animation state. Calling it before onCreateView affects whether
     * the adapter setup shows the shimmer, and onCreateView then forces both flags to true.
     */
    public void setFirstTimeAfterLoginForShimmer(boolean firstTime) {
        firstTimeAfterLogin = firstTime;
        shouldAnimateGraph = firstTime;
    }

    /**
     * Stored only to be passed on when the full spend screen is opened.
     */
    public void setSpendInsightDataUpdatedFromServer(boolean updated) {
        spendInsightDataUpdated = updated;
    }
}
