/*
 * The tests reach the scheduled transfers list through a shared opener, which the create tests
 * also use; it turns on configuration features and waits until the one existing transfer is
 * listed. Cancelling goes through two long-clicks on a row and a confirming dialog, after which
 * the list and the server's count are checked. The refused case removes the transfer on the server
 * first and then waits for an error dialog. The details test cancels from the view screen instead
 * of the list.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.SRTViewActivity;
import com.banking.bankinglibrary.activities.ScheduledTransfersActivity;
import com.banking.bankinglibrary.activities.fragment.ScheduledTransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import config.ConfigLoader;

/**
 * alice's monthly $50 transfer from checking to savings, from the dashboard's More page
 * (Scheduled transfers): listed, then cancelled (long-click shows remove, a second asks to confirm), by
 * the request path and by the command path; a transfer cancelled meanwhile elsewhere is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTransferTest extends BankTestSupport.SignedIn {

    /**
     * The private overload opens the list with no extra features.
     */
    private ScheduledTransferFragment openFromHome(boolean commandPath) throws Exception {
        return openFromHome(home, commandPath, new String[0]);
    }

    /**
     * The dashboard's Scheduled transfers (More page), with alice's one transfer listed, on the bank's
     * configuration; features: FI features the test turns on besides (the command path: epoxy).
     */
    static ScheduledTransferFragment openFromHome(AccountDetailActivity home, boolean commandPath, String... features) throws Exception {
        FISpecificConfiguration fi = ConfigLoader.getConfiguration(FISpecificConfiguration.class);
        // The command path is chosen by the epoxy feature; any other named features are turned on
        // in the same way.
        if (commandPath) {
            fi.features.put("epoxy", true);
        }
        for (String feature : features) {
            fi.features.put(feature, true);
        }
        Intent next = BankTestSupport.openFeature(home, "Scheduled transfers");
        assertEquals(ScheduledTransfersActivity.class.getName(), next.getComponent().getClassName());
        ScheduledTransfersActivity activity = Robolectric.buildActivity(ScheduledTransfersActivity.class, next).setup().get();
        ScheduledTransferFragment fragment = (ScheduledTransferFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_scheduled_transfers);
        // Waits until the one transfer is both in the items and in the adapter, so a row exists
        // when a test lays out the list.
        BankTestSupport.drive(() -> fragment.items.size() == 1 && fragment.recyclerView.getAdapter().getItemCount() == 1);
        return fragment;
    }

    /**
     * True only when the latest dialog is showing and its message text equals the given message;
     * drive polls it until the error appears.
     */
    private static boolean errorShown(String message) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text != null && message.equals(text.getText().toString());
    }

    private static View row(ScheduledTransferFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        // With the item animator off and the looper idled before layout, the view holder at
        // position 0 reflects the latest binding, for example after a long-click.
        list.setItemAnimator(null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at a full screen size, so position 0 has a
        // bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Long-clicks the row twice (remove, then confirm) and says yes. */
    private static void cancelFirst(ScheduledTransferFragment fragment) {
        View row = row(fragment);
        assertEquals("Everyday Checking to High Yield Savings",
                ((TextView) row.findViewById(R.id.srt_row_accounts)).getText().toString());
        assertEquals("$50.00", ((TextView) row.findViewById(R.id.srt_row_amount)).getText().toString());
        // The first long-click only reveals the remove control; the row is fetched again
        // afterwards because the rebind may give position 0 a new view.
        row.performLongClick();
        assertEquals(View.VISIBLE, row(fragment).findViewById(R.id.srt_row_remove).getVisibility());
        // The second long-click, on the row with remove showing, opens the confirmation dialog.
        row(fragment).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fragment.getString(R.string.srt_cancel_message), Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the work started by the confirm button is queued before the callers start
        // waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void cancelScheduledTransfer(boolean commandPath) throws Exception {
        ScheduledTransferFragment fragment = openFromHome(commandPath);
        assertEquals(1, server.subscriptionCount("alice"));
        cancelFirst(fragment);
        // The cancel counts as done when the items are empty, the server count has dropped from
        // one to none, and the empty message has replaced the list.
        BankTestSupport.drive(() -> fragment.items.isEmpty());
        assertEquals(0, server.subscriptionCount("alice"));
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.no_transfer_txt).getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void listAndCancelByRequest() throws Exception {
        cancelScheduledTransfer(false);
    }

    @Test
    public void listAndCancelByCommand() throws Exception {
        cancelScheduledTransfer(true);
    }

    @Test
    public void cancellingATransferAlreadyGoneIsRefused() throws Exception {
        ScheduledTransferFragment fragment = openFromHome(false);
        // The transfer is removed on the server while the list still shows it, so the cancel that
        // follows asks for a transfer that no longer exists.
        server.cancelSubscriptions("alice");
        cancelFirst(fragment);
        BankTestSupport.drive(() -> errorShown("This scheduled transfer no longer exists."));
        // After the refusal the list keeps its one item.
        assertEquals(1, fragment.items.size());
    }

    @Test
    public void detailsOfATransferShowItAndCancelIt() throws Exception {
        ScheduledTransferFragment fragment = openFromHome(false);
        row(fragment).performClick();
        Intent details = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(SRTViewActivity.class.getName(), details.getComponent().getClassName());
        SRTViewActivity view = Robolectric.buildActivity(SRTViewActivity.class, details).setup().get();
        LinearLayout rows = view.findViewById(R.id.transaction_entries);
        // In the entries layout, child 1 holds the destination account and child 2 holds the
        // amount.
        assertEquals("High Yield Savings", ((TextView) rows.getChildAt(1).findViewById(R.id.entry_value)).getText().toString());
        assertEquals("$50.00", ((TextView) rows.getChildAt(2).findViewById(R.id.entry_value)).getText().toString());

        LinearLayout buttons = view.findViewById(R.id.button_entries);
        Button cancel = buttons.getChildAt(0).findViewById(R.id.terminal_button);
        assertEquals(view.getString(R.string.btn_scheduled_transfers_cancel), cancel.getText().toString());
        cancel.performClick();
        // Saying yes sends the cancellation, and the test waits for the screen to finish before it
        // checks the result code and the server count.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BankTestSupport.drive(view::isFinishing);
        assertEquals(104, Shadows.shadowOf(view).getResultCode());
        assertEquals(0, server.subscriptionCount("alice"));
    }
}
