package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.beltera.mcs.R;
import com.beltera.mcs.push.viewmodel.NotificationIntentValidater;
import com.beltera.mcs.utils.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Card screens A to L that run without the card base screen: the check picture screen, opened
 * as the deposit screen opens it for a check's back; the page before sign-in, opened as a card
 * notification opens it while no one is signed in; the card purchases, opened from the drawer,
 * and the paging of their list;
 * a transaction's details, opened as the purchases list opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScreensAlTest {

    @Test
    public void checkPictureScreenShowsTheSideAndCancels() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DepositCheckCameraPreview.class);
        intent.putExtra("", context.getString(R.string.camera_back));
        ActivityController<DepositCheckCameraPreview> controller =
                Robolectric.buildActivity(DepositCheckCameraPreview.class, intent).setup();
        DepositCheckCameraPreview screen = controller.get();

        TextView side = screen.findViewById(R.id.camera_side_label);
        assertEquals(context.getString(R.string.camera_back), side.getText().toString());

        screen.findViewById(R.id.button_cancel).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** A card notification tapped while no one is signed in goes to the page before sign-in. */
    private static LandingPageActivity pageBeforeSignIn() {
        Intent intent = new NotificationIntentValidater()
                .getNotificationIntent(RuntimeEnvironment.getApplication(), 1, new HashMap<>(), true);
        assertEquals(LandingPageActivity.class.getName(), intent.getComponent().getClassName());
        return CardScreensMzTest.open(LandingPageActivity.class, intent);
    }

    @Test
    public void pageBeforeSignInOffersTheSignIn() {
        LandingPageActivity page = pageBeforeSignIn();
        assertEquals(page.getString(R.string.app_appName_value),
                ((TextView) page.findViewById(R.id.titlebar_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_landing_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.button_landing_retry).getVisibility());

        page.findViewById(R.id.button_landing_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverSystemMessageHoldsTheSignInUntilRead() {
        // A server answer's system messages, as SystemMessageResponseHandler keeps them.
        List<String> messages = new ArrayList<>();
        messages.add("Card services are down tonight");
        SystemConfig.getSharedInstance(RuntimeEnvironment.getApplication()).setSystemMessages(messages);
        try {
            LandingPageActivity page = pageBeforeSignIn();
            assertEquals(View.GONE, page.findViewById(R.id.button_landing_login).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.button_landing_retry).getVisibility());
            ShadowLooper.idleMainLooper();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Card services are down tonight", ((TextView) content.getChildAt(1)).getText().toString());
            ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();

            assertEquals(View.VISIBLE, page.findViewById(R.id.button_landing_login).getVisibility());
            assertTrue(SystemConfig.getSharedInstance(page).getSystemMessages().isEmpty());
        } finally {
            SystemConfig.getSharedInstance(RuntimeEnvironment.getApplication()).setSystemMessages(new ArrayList<>());
        }
    }

    @Test
    public void drawerTransactionsOpensTheCardPurchases() {
        LandingPageActivity page = pageBeforeSignIn();
        android.view.Menu drawer = ((com.google.android.material.navigation.NavigationView)
                page.findViewById(R.id.nav_view)).getMenu();
        assertTrue(page.onNavigationItemSelected(drawer.findItem(R.id.item_transactions)));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(TransactionActivity.class.getName(), started.getComponent().getClassName());

        TransactionActivity purchases = CardScreensMzTest.open(TransactionActivity.class, started);
        assertEquals(purchases.getString(R.string.app_transaction_purchases_option_text),
                ((TextView) purchases.findViewById(R.id.transaction_header_title)).getText().toString());
        assertEquals(purchases.getString(R.string.app_transaction_purchases_header_detail_text),
                ((TextView) purchases.findViewById(R.id.transaction_header_detail)).getText().toString());
        // Nothing is loaded yet: the list's empty view shows.
        assertEquals(View.VISIBLE, purchases.findViewById(R.id.transaction_empty_view).getVisibility());
    }

    @Test
    public void purchasesAskForTheNextPageOnceNearTheEndOfAShortList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class);
        TransactionActivity purchases = CardScreensMzTest.open(TransactionActivity.class, intent);
        // The purchases page, made by the screen's pager adapter as the pager makes it once shown.
        androidx.viewpager.widget.ViewPager pager = purchases.findViewById(R.id.transaction_pager);
        androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
        adapter.startUpdate(pager);
        com.beltera.mcs.views.transaction.TransactionsListsFragment page =
                (com.beltera.mcs.views.transaction.TransactionsListsFragment) adapter.instantiateItem(pager, 0);
        adapter.finishUpdate(pager);
        // The page's tab number and search flag share one hidden argument name, so its tab number
        // reads 0 and the screen's own listener skips it: the page's requests are recorded instead.
        List<Integer> requests = new ArrayList<>();
        page.setTransactionScrollListener(new com.beltera.mcs.views.transaction.TransactionTypePagerAdapter.TransactionScrollListener() {
            @Override
            public void onNextRequest(int tab) {
                requests.add(tab);
            }

            @Override
            public void onTransactionScroll(int tab, int first, int visible, int total, boolean filtering) {
            }
        });
        android.widget.ListView list = page.getView().findViewById(R.id.translistview);
        java.lang.reflect.Field field = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        android.widget.AbsListView.OnScrollListener pagination = (android.widget.AbsListView.OnScrollListener) field.get(list);

        // Ten purchases, five in sight: fewer than 20 beyond the visible ones.
        pagination.onScroll(list, 0, 5, 10);
        assertEquals(1, requests.size());
        // Scrolling on before the next page has come asks for it no second time.
        pagination.onScroll(list, 2, 5, 10);
        assertEquals(1, requests.size());
        // The next page has come: near its end, the page after it is asked for.
        pagination.onScroll(list, 12, 5, 30);
        assertEquals(2, requests.size());
    }

    @Test
    public void transactionDetailsWithoutStoredTransactionsSayThereIsNone() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The purchases list puts the row's reference id and time under hidden names.
        Intent intent = new Intent(context, TransactionDetailActivity.class)
                .putExtra("", "ref-1").putExtra("", 1700000000000L);
        TransactionDetailActivity details = CardScreensMzTest.open(TransactionDetailActivity.class, intent);
        assertEquals(details.getString(R.string.app_transaction_detail_title_text),
                ((TextView) details.findViewById(R.id.titlebar_text)).getText().toString());
        // The transactions loader finds no rows: the provider's address is a hidden name. The
        // loader runs on a background thread, so its end is waited for.
        long end = System.currentTimeMillis() + 10_000;
        do {
            ShadowLooper.idleMainLooper();
        } while (details.findViewById(R.id.transaction_detail_empty).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end && sleep());
        assertEquals(View.VISIBLE, details.findViewById(R.id.transaction_detail_empty).getVisibility());
    }

    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
