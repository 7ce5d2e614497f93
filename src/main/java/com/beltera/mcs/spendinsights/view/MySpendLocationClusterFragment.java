/*
 * Works as a chain of callbacks through MySpendActivity. A card choice builds the trend months and
 * one radio button per month, then selects the last one. Selecting a month asks the
 * ClusterListener for its transactions. Their arrival fills the list and requests clusters for the
 * places parsed from them, and the clusters' arrival redraws the map. The GoogleMap arrives
 * asynchronously, and cluster data that comes before it is dropped.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.MySpendTransactionListAdaptor;
import com.beltera.mcs.spendinsights.interfaces.CentroidLoaderCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.ClusterUtility;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "where" page of the spend insights: a month's transactions on a map, grouped into the
 * location clusters the server makes of them. A month is chosen with the month buttons; its
 * transactions are asked for, their places are sent for clustering, and each cluster is drawn as
 * a circle sized by its number of transactions, the camera fitted around them.
 */
public class MySpendLocationClusterFragment extends MySpendBaseFragment implements CentroidLoaderCallback {
    /** The fields of a cluster in the server's answer. */
    static final String KEY_LATITUDE = "latitude";
    /**
     * Values under these keys may be numbers or numeric text; number() reads both and turns
     * anything else into 0.
     */
    static final String KEY_LONGITUDE = "longitude";
    static final String KEY_COUNT = "count";

    /**
     * Set only through getInstance; while it is null, month selection and arriving transactions
     * request nothing further.
     */
    private ClusterListener clusterListener;
    private MonthlyInsight selectedMonthInsight;
    private TrendGraphData trendData;
    private MapView mapView;
    private GoogleMap googleMap;
    private RadioGroup monthGroup;
    private float zoom;

    /**
     * Creates nothing: it stores the listener on this fragment and returns the same instance for
     * chaining.
     */
    public MySpendLocationClusterFragment getInstance(ClusterListener clusterListener) {
        this.clusterListener = clusterListener;
        return this;
    }

    public MonthlyInsight getCurrentInsight() {
        return selectedMonthInsight;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /** The zoom the camera settled at. */
    public void applyZoom(float zoom) {
        this.zoom = zoom;
    }

    /** The zoom that leaves room around the clusters: one level out from the settled zoom. */
    public float getClusterPadding() {
        return zoom - 1f;
    }

    /** Keeps the camera within the clusters' bounds. */
    public void applyCameraBounds(LatLngBounds bounds) {
        // The map is set asynchronously in onCreateView; bounds given before it is ready are not
        // kept.
        if (googleMap != null) {
            googleMap.setLatLngBoundsForCameraTarget(bounds);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers only with a MySpendActivity host; under any other host no card, transaction or
        // centroid data reaches this fragment.
        if (getActivity() instanceof MySpendActivity) {
            MySpendActivity activity = (MySpendActivity) getActivity();
            activity.setCardSelectionCallBackForLocationCluster(this);
            activity.setLocationClusterTransactionLoaderCallBack(this);
            activity.setCentroidLoaderCallBack(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_location_cluster, container, false);
        monthGroup = view.findViewById(R.id.cluster_month_selection_container);
        emptyView = view.findViewById(R.id.cluster_no_transaction_lb);
        listView = view.findViewById(R.id.cluster_transaction_list);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        adapter = new MySpendTransactionListAdaptor(getActivity(), new LinkedHashMap<>(), false, true);
        listView.setAdapter(adapter);
        attachGroupListeners();
        mapView = view.findViewById(R.id.cluster_map);
        mapView.onCreate(savedInstanceState);
        // googleMap stays null until this runs; onCentroidDataReceived checks it before drawing,
        // and the camera controller relies on that check.
        mapView.getMapAsync(map -> googleMap = map);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCardSelected(boolean all, OndotCard card, List<OndotCard> cards, List<PerCardInsight> perCardInsights,
                               AggregatedInsights aggregatedInsights) {
        // A card choice can arrive while the fragment is detached, when there is no context to
        // build buttons with.
        if (!isAdded()) {
            return;
        }
        // All cards use the aggregated insights; one card uses the per-card insights matched by
        // the card's id parsed to an int.
        trendData = all ? MySpendUtility.createTrendGraphData(aggregatedInsights)
                : MySpendUtility.createTrendGraphData(MySpendUtility.getIntFromString(card.getcardId()), perCardInsights);
        buildMonthButtons();
    }

    private void buildMonthButtons() {
        monthGroup.removeAllViews();
        List<MonthlyInsight> months = trendData.getMonthlyInsights();
        // With no months nothing is selected, and the map and list keep what they showed before.
        if (months == null || months.isEmpty()) {
            return;
        }
        for (int i = 0; i < months.size(); i++) {
            MonthlyInsight insight = months.get(i);
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks its checked child by id, so each button needs its own id for
            // checking one to uncheck the others.
            button.setId(View.generateViewId());
            button.setText(insight.getMonth());
            button.setTag(insight);
            // The delegate gets the 1-based position and the count: the third of six months gets 3
            // and 6.
            button.setAccessibilityDelegate(new MonthRadioAccessibilityDelegate(this, button, insight.getMonthNumber(),
                    insight.getMonth(), trendData, insight, i + 1, months.size()));
            button.setOnClickListener(v -> selectMonth((MonthlyInsight) v.getTag()));
            monthGroup.addView(button);
        }
        // setChecked does not run the click listener, so the last button's month is selected
        // directly.
        RadioButton latest = (RadioButton) monthGroup.getChildAt(months.size() - 1);
        latest.setChecked(true);
        selectMonth((MonthlyInsight) latest.getTag());
    }

    private void selectMonth(MonthlyInsight insight) {
        selectedMonthInsight = insight;
        if (clusterListener != null) {
            clusterListener.onMapTransactionRequested(true, insight);
        }
    }

    @Override
    public void onTransactionDataReceived(List<OndotTransaction> transactions, int month, String cardId) {
        if (!isAdded() || adapter == null) {
            return;
        }
        List<CentroidRequest> centroids = new ArrayList<>();
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new LinkedHashMap<>();
        // With no transactions or no chosen month the list is emptied, and an empty centroid list
        // is still sent for clustering.
        if (transactions != null && !transactions.isEmpty() && selectedMonthInsight != null) {
            for (OndotTransaction transaction : transactions) {
                // Each transaction is parsed on its own, so one with a missing or malformed place
                // does not stop the rest; Double.parseDouble throws NullPointerException for null.
                try {
                    centroids.add(new CentroidRequest(transaction.getTransactionId(),
                            Double.parseDouble(transaction.getSubscriberLat()),
                            Double.parseDouble(transaction.getSubscriberLong())));
                } catch (NullPointerException | NumberFormatException e) {
                    // a transaction without a place is listed but not put on the map
                }
            }
            MySpendTransactionHeader header = new MySpendTransactionHeader(false, selectedMonthInsight.getMonth());
            header.setMonthName(selectedMonthInsight.getMonth());
            header.setMonth(selectedMonthInsight.getMonthNumber());
            header.setNumberOfTransaction(MySpendUtility.getNumberOfTransactions(transactions, getContext()));
            groups.put(header, new ArrayList<>(transactions));
        }
        adapter.updateListItem(groups, false);
        updateListHeight();
        if (clusterListener != null) {
            // Passes the month that came with the transactions, not the selected month's number.
            clusterListener.onClusterDataRequested(true, centroids, month);
        }
    }

    @Override
    public void onCentroidDataReceived(LocationCluster locationCluster, int month, String cardId) {
        if (googleMap == null || locationCluster == null) {
            return;
        }
        // Cleared before the empty check, so an answer without clusters leaves a bare map instead
        // of the previous circles.
        googleMap.clear();
        List<Map<String, Object>> clusters = locationCluster.getClusters();
        // This return also ensures at least one point reaches the bounds builder, whose build()
        // throws when nothing was included.
        if (clusters.isEmpty()) {
            return;
        }
        ClusterCameraController controller = new ClusterCameraController(this);
        int total = 0;
        for (Map<String, Object> cluster : clusters) {
            total += count(cluster);
        }
        // The camera zoom is truncated to an int, e.g. 11.7 becomes 11.
        double maxRadius = ClusterUtility.getMaxRadius((int) googleMap.getCameraPosition().zoom, 100_000);
        for (Map<String, Object> cluster : clusters) {
            LatLng centre = new LatLng(number(cluster.get(KEY_LATITUDE)), number(cluster.get(KEY_LONGITUDE)));
            controller.include(centre);
            // The radius grows with the square root of the cluster's share, so circle area follows
            // the count: counts 9 and 16 out of 25 give 0.6 and 0.8 of maxRadius. Math.max keeps a
            // total of 0 from dividing by zero.
            googleMap.addCircle(new CircleOptions()
                    .center(centre)
                    .radius(maxRadius * Math.sqrt(count(cluster) / (double) Math.max(total, 1)))
                    .strokeColor(Color.WHITE)
                    .fillColor(ContextCompat.getColor(requireContext(), R.color.color_merchant_travel)));
        }
        // Fits the camera to every centre with no padding; the callback receives the controller,
        // which holds the same bounds.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(controller.getBoundsBuilder().build(), 0),
                new CameraAnimationCallback(controller));
    }

    /**
     * Fractions are cut off, so a count of "3.7" gives 3, and a missing count gives 0.
     */
    private static int count(Map<String, Object> cluster) {
        return (int) number(cluster.get(KEY_COUNT));
    }

    /**
     * Reads through toString, so Number values and numeric strings both work. Null or non-numeric
     * values give 0, which puts a cluster without coordinates at latitude and longitude 0.
     */
    private static double number(Object value) {
        try {
            return value == null ? 0d : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** Fits the camera around the clusters of the map. */
    static class ClusterCameraController {
        final MySpendLocationClusterFragment fragment;
        private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        ClusterCameraController(MySpendLocationClusterFragment fragment) {
            this.fragment = fragment;
        }

        void include(LatLng point) {
            boundsBuilder.include(point);
        }

        LatLngBounds.Builder getBoundsBuilder() {
            return boundsBuilder;
        }

        /** Moves the camera to a zoom, around the clusters' centre. */
        void adjustZoom(float zoom) {
            // Centres on the middle of all included points at the given zoom, without animation;
            // getGoogleMap must be non-null by then.
            fragment.getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(boundsBuilder.build().getCenter(), zoom));
        }
    }
}
