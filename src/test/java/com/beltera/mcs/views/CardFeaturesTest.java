/*
 * Exercises card features one at a time under Robolectric: the factories that build tiles and
 * carousel tiles from a class name, a dynamic link's overlay, the additional-alerts, balance and
 * payment-history adapters, the controls-alerts fragment, and the hybrid home screen. The adapters
 * are driven by hand through onCreateViewHolder and onBindViewHolder, with a bare FrameLayout as
 * parent instead of a RecyclerView. Callbacks are captured into plain lists, such as the hosts'
 * reported and cancelled lists or a test's local list, and checked in the order the taps were
 * made. Views are looked up by id and read right after performClick, which runs their listeners
 * synchronously.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.BalanceListAdapter;
import com.beltera.mcs.adapters.PaymentHistoryAdapter;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.paymentpayoff.PaymentHistoryModel;
import com.beltera.mcs.views.additionalalerts.AdditionalAlertsAdapter;
import com.beltera.mcs.views.additionalalerts.AlertCategoryViewHolder;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.carousel.tiles.CarouselTilesFactory;
import com.beltera.mcs.views.controlsalerts.ControlsAlertsFragment;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkOverlayComponent;
import com.beltera.mcs.views.hybrid.HybridHomeActivity;
import com.beltera.mcs.views.tiles.Tile;
import com.beltera.mcs.views.tiles.TileFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The card features' parts that run without a signed-in card session: tiles and carousel tiles
 * built by class name, a dynamic link's overlay, the controls and alerts tabs, and the rows of a
 * card's balances and payment history.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFeaturesTest {

    /** Hosts a controls-alerts tab and records what it reports. */
    public static class AlertsHost extends FragmentActivity implements ControlsAlertsFragment.ControlAlertCallback {
        /**
         * Both callbacks add to this list in call order. A preference is stored as its enum name,
         * and a row click is stored as its type and row type joined by a space, for example "ALERT
         * ALERT_LOCATION".
         */
        final List<String> reported = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is in force when the fragment's
            // views are inflated.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            // A fragment transaction needs a container id, so the frame gets a generated id.
            // showTab reads that id back from the content view.
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
        }

        @Override
        public void onAlertPreferenceChanged(ControlsAlertsFragment.AlertPreference alertPreference) {
            reported.add(alertPreference.name());
        }

        @Override
        public void onRowClicked(ControlsAlertsFragment.Type type, ControlsAlertsFragment.PreferenceRowType rowType) {
            reported.add(type + " " + rowType);
        }
    }

    /**
     * Starts a host through resume, then adds the tab fragment for the given type with commitNow.
     * The fragment's views therefore exist when this returns, and tests can look them up on the
     * host straight away.
     */
    private static AlertsHost showTab(ControlsAlertsFragment.Type type) {
        AlertsHost host = Robolectric.buildActivity(AlertsHost.class).setup().get();
        // The FrameLayout set in onCreate is child 0 of android.R.id.content, and its generated id
        // serves as the container id.
        int containerId = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
        host.getSupportFragmentManager().beginTransaction()
                .add(containerId, ControlsAlertsFragment.newInstance(type)).commitNow();
        return host;
    }

    @Test
    public void carouselTileIsBuiltFromItsClassName() {
        // A bare FragmentActivity is enough to give the factory a context, because building a tile
        // needs no card session.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fully qualified class name is passed in. For a name that cannot be loaded, the
        // factory answers null rather than throwing, as the last check shows.
        CarouselTiles tiles = CarouselTilesFactory.getInstance()
                .getTiles(activity, "com.beltera.mcs.views.carousel.tiles.TileSetMonthlyLimit");
        assertNotNull(tiles);
        assertEquals("TileSetMonthlyLimit", tiles.getName());
        assertEquals(R.drawable.tile_google_pay, tiles.getImage());
        assertNull(CarouselTilesFactory.getInstance().getTiles(activity, "NoSuchTile"));
    }

    @Test
    public void tileIsBuiltFromItsNameInThePriorityList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first entry of the tile_priority array is expected to be TileCFC. That tile is built
        // from the name alone, and its title and image come from the app's resources.
        String[] priority = activity.getResources().getStringArray(R.array.tile_priority);
        assertEquals("TileCFC", priority[0]);
        Tile tile = TileFactory.getInstance().getTile(activity, priority[0]);
        assertNotNull(tile);
        assertEquals("TileCFC", tile.getName());
        assertEquals(activity.getString(R.string.tile_cfc_title), tile.getTitle());
        assertEquals(R.drawable.tile_cfc, tile.getImage());
        assertNull(TileFactory.getInstance().getTile(activity, "NoSuchTile"));
    }

    @Test
    public void overlayShowsTheLinkStatusAndReportsTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicLink link = new DynamicLink();
        link.setLinkLabel1("Activate your card");
        List<Object> taps = new ArrayList<>();
        // The listener receives both the link and the component, but only the link is recorded.
        // This lets assertSame check that the very same link object is handed back.
        DynamicLinkOverlayComponent overlay = new DynamicLinkOverlayComponent(activity, link,
                (tapped, component) -> taps.add(tapped));
        View view = overlay.getView();
        TextView status = view.findViewById(R.id.text_activate_card_status);
        assertEquals("Activate your card", status.getText().toString());

        // One tap on the status text must produce exactly one report.
        status.performClick();
        assertEquals(1, taps.size());
        assertSame(link, taps.get(0));

        // update replaces the status text in place. An empty string hides the whole overlay view,
        // not just the text.
        overlay.update("Card activated");
        assertEquals("Card activated", status.getText().toString());
        overlay.update("");
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void additionalAlertRowShowsTheAlertAndReportsTheSwitch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener records switch changes and row clicks as text with their position, such as
        // "changed 0". The number choice is left empty and is not exercised here.
        AdditionalAlertsAdapter adapter = new AdditionalAlertsAdapter(new AdditionalAlertsAdapter.ItemListener() {
            @Override
            public void onChanged(int position) {
                events.add("changed " + position);
            }

            @Override
            public void onItemClicked(int position) {
                events.add("clicked " + position);
            }

            @Override
            public void onNumberSelection(int position, int number) {
            }
        });
        AlertType lowBalance = new AlertType();
        lowBalance.setDisplayLabel("Low balance");
        lowBalance.setEnabled(true);
        List<AlertType> types = new ArrayList<>();
        types.add(lowBalance);
        // A single enabled alert type gives a list of one row.
        adapter.submitList(types);
        assertEquals(1, adapter.getItemCount());

        // The holder is created with view type 0 and bound to position 0 by hand, as a
        // RecyclerView would do for the first row.
        AlertCategoryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Low balance", ((TextView) holder.itemView.findViewById(R.id.alert_label)).getText().toString());
        CompoundButton alertSwitch = holder.itemView.findViewById(R.id.alert_switch);
        // The switch shows the alert's enabled flag, which was set to true above.
        assertTrue(alertSwitch.isChecked());

        // The switch change is made first and the row click second, so the listener must receive
        // them in that order, each with position 0.
        alertSwitch.performClick();
        holder.itemView.performClick();
        assertEquals("changed 0", events.get(0));
        assertEquals("clicked 0", events.get(1));
    }

    @Test
    public void balanceRowWithAnExtendedAlertShowsTheAlertAndOpensIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // The row's type and its alert values sit under hidden names (empty here): this row is
        // the card's extended alert.
        HashMap<String, Object> alertRow = new HashMap<>();
        alertRow.put("", "");
        List<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(alertRow);
        // The lambda stands in for the listener the row calls when its extended alert is tapped.
        // It records "alerts" once per tap, so one tap gives a one-item list.
        BalanceListAdapter adapter = new BalanceListAdapter(activity, () -> opened.add("alerts"), rows);

        BalanceListAdapter.BalanceViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View alert = holder.itemView.findViewById(R.id.layout_balance_extended_alert);
        // A row for the extended alert shows the alert block and hides the attributes block.
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_attributes).getVisibility());

        alert.performClick();
        assertEquals(Arrays.asList("alerts"), opened);
    }

    /** Hosts a card's payment history list, as the payment portfolio screen does, and records the payments whose cancel is tapped. */
    public static class PaymentsHost extends FragmentActivity implements RowClickListener {
        /**
         * Holds the items passed to onItemClicked, in tap order. The test relies on the adapter,
         * which is built with this host, reporting cancel taps here.
         */
        final List<Object> cancelled = new ArrayList<>();

        @Override
        public void onItemClicked(Object view, Object item) {
            cancelled.add(item);
        }
    }

    @Test
    public void paymentRowReboundToAnotherPaymentShowsOnlyThatPayment() {
        PaymentsHost host = Robolectric.buildActivity(PaymentsHost.class).setup().get();
        // The first payment has only a memo and the cancel flag. The second has a date, amount,
        // currency, institution and account, but no cancel flag.
        PaymentHistoryModel rent = new PaymentHistoryModel();
        rent.setPaymentMemo("Rent");
        rent.setCancelPaymentAllowed(true);
        PaymentHistoryModel posted = new PaymentHistoryModel();
        posted.setPaymentScheduledDate("1700000000000");
        posted.setPaymentAmount("25.00");
        posted.setCurrencySymbol("$");
        posted.setFiName("First Bank");
        posted.setFundingAccountNickName("Checking");
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(host);
        adapter.setAccountData(Arrays.asList(rent, posted));

        // One holder is bound to position 0 and then to position 1, as a recycled row would be.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        View cancel = holder.itemView.findViewById(R.id.cancel_payment);
        // Cancel is shown for a payment that allows it, and tapping it reports the first payment's
        // model object itself.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals(Arrays.asList(rent), host.cancelled);

        // The list scrolls and the same row now shows the payment that cannot be cancelled.
        adapter.onBindViewHolder(holder, 1);
        // Rebinding must hide cancel again and leave label2 empty, so nothing from the previous
        // payment stays on screen. Labels 1 and 3, the institution name and the account name must
        // then show.
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.label2)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.label1).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.label3).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.fi_name).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.account_name).getVisibility());
    }

    @Test
    public void alertsTabShowsPreferencesAndRowsAndReportsChoices() {
        // The alert tab shows the preference group and five rows, and the first row is the
        // location row.
        AlertsHost host = showTab(ControlsAlertsFragment.Type.ALERT);
        assertEquals(View.VISIBLE, host.findViewById(R.id.alert_preference_group).getVisibility());
        LinearLayout rows = host.findViewById(R.id.preference_rows);
        assertEquals(5, rows.getChildCount());
        assertEquals(host.getString(R.string.controls_alerts_row_location),
                ((TextView) rows.getChildAt(0)).getText().toString());

        // The row click must be the first thing reported. The "none" choice may only be reported
        // once posted work runs, so the looper is idled and only its presence in the list is
        // checked.
        rows.getChildAt(0).performClick();
        host.findViewById(R.id.alert_preference_none).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ALERT ALERT_LOCATION", host.reported.get(0));
        assertTrue(host.reported.contains("NONE"));
    }

    @Test
    public void controlsTabShowsOnlyControlRows() {
        // The control tab hides the alert preference group and has four rows. Its last row, at
        // index 3, reports the threshold row type.
        AlertsHost host = showTab(ControlsAlertsFragment.Type.CONTROL);
        assertEquals(View.GONE, host.findViewById(R.id.alert_preference_group).getVisibility());
        LinearLayout rows = host.findViewById(R.id.preference_rows);
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(3).performClick();
        assertEquals("CONTROL CONTROL_THRESHOLD", host.reported.get(0));
    }

    @Test
    public void hybridHomeShowsItsFullScreenPageContainer() {
        // HybridManager.launchHybridView opens the hybrid card hub so, once its page is in. This
        // deployment names no hybrid page (app_hybridUrl_value), so no hybrid web view is set up
        // and the container stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridHomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen is built through post-create and never resumed, the same steps
        // CardScreensMzTest.open takes.
        HybridHomeActivity home = Robolectric.buildActivity(HybridHomeActivity.class, intent)
                .create().start().postCreate(null).get();
        View container = home.findViewById(R.id.hybrid_layout_root);
        assertTrue(container instanceof RelativeLayout);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container must fill the height of its parent and hold no children, because no hybrid
        // page is loaded.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(0, ((RelativeLayout) container).getChildCount());
    }

    @Test
    public void hybridHomeKeepsTheCardFlowCredentialsOutOfTheLog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridHomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HybridHomeActivity home = Robolectric.buildActivity(HybridHomeActivity.class, intent)
                .create().start().postCreate(null).get();

        // The hybrid page's script interface hands the card flow request, with its credentials, to the screen.
        home.launchVDCFlow("user=alice&password=Password1");
        // Every log entry Robolectric captured up to this point is scanned. None may contain the
        // password value from the request string passed in.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(String.valueOf(item.msg).contains("Password1"));
        }
    }
}
