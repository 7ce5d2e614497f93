package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;


import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** Card screens M to Z: each opened as the program opens it, checked for what it shows. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensMzTest {

    /** Opens a card screen up to its resume: BaseActivity.onResume takes the hidden-string error path (Integer.parseInt("")). */
    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lostCardStatusStopsAtTheHiddenFeatureCheck() {
        Application app = RuntimeEnvironment.getApplication();
        State state = new State();
        state.setPageTitle("Card blocked");
        state.setDescription("A new card is on its way.");
        Intent intent = WorkFlowIntent.getNextScreenIntent(app, state, LostCardStatusActivity.class, true, null);

        // StatusActivity.onCreate reads its contact-us feature through SystemConfig.isFeatureEnable,
        // whose hidden key starts with Integer.parseInt(""): every status page takes that error path.
        try {
            open(LostCardStatusActivity.class, intent);
            fail("the status page opened past its feature check");
        } catch (NumberFormatException expected) {
            assertTrue(String.valueOf(expected.getStackTrace()[3]).contains("SystemConfig.isFeatureEnable"));
        }
    }

    @Test
    public void thresholdScreenAsksForAnAmountBeforeSaving() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ThresholdAlertActivity.class).putExtra("", 5);

        ThresholdAlertActivity screen = open(ThresholdAlertActivity.class, intent);

        assertEquals(app.getString(R.string.mz_threshold_alert_description), text(screen, R.id.threshold_description));
        ((ToggleButton) screen.findViewById(R.id.threshold_status)).setChecked(true);
        EditText amount = screen.findViewById(R.id.threshold_amount);
        assertTrue(amount.isEnabled());
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(app.getString(R.string.mz_threshold_enter_amount), String.valueOf(amount.getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tipsOpenInTellMeMoreWithEachTip() {
        ThresholdAlertActivity host = Robolectric.buildActivity(ThresholdAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThresholdAlertActivity.class)).create().start().postCreate(null).get();
        ArrayList<Tip> tips = new ArrayList<>();
        tips.add(new Tip("Alerts", "Get told of each purchase."));
        tips.add(new Tip("Controls", "Decline what you do not allow."));

        host.showAddtionalTips(tips);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TellMeMore.class.getName(), started.getComponent().getClassName());

        assertEquals(tips, started.getSerializableExtra(""));

        // TellMeMore asks for its layout inflater under a hidden service name: it gets none and
        // stops there, before the list is built.
        try {
            open(TellMeMore.class, started);
            fail("the tips screen inflated without its hidden service name");
        } catch (NullPointerException expected) {
            assertEquals("buildUserInterface", expected.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void sharedUserInvitationNeedsAValidEmail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AddSharedCardUser.class).putExtra("", "card-1");

        AddSharedCardUser screen = open(AddSharedCardUser.class, intent);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.shared_user_email).getVisibility());
        ((EditText) screen.findViewById(R.id.shared_user_email)).setText("not an email");
        screen.findViewById(R.id.shared_user_submit).performClick();
        assertEquals(app.getString(R.string.app_global_enterValidEmail_text),
                String.valueOf(((EditText) screen.findViewById(R.id.shared_user_email)).getError()));
    }

    @Test
    public void transactionsFromTheCardMenuShowTheirHeaderAndNoRecordsYet() {
        Application app = RuntimeEnvironment.getApplication();
        ThresholdAlertActivity host = open(ThresholdAlertActivity.class, new Intent(app, ThresholdAlertActivity.class));
        assertTrue(host.openDrawerOption(R.id.item_transactions));
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TransactionActivity.class.getName(), started.getComponent().getClassName());
        TransactionActivity screen = open(TransactionActivity.class, started);

        assertEquals(app.getString(R.string.app_transaction_purchases_option_text), text(screen, R.id.titlebar_text));
        assertEquals(app.getString(R.string.app_transaction_purchases_option_text), text(screen, R.id.transaction_header_title));
        assertEquals(app.getString(R.string.app_transaction_purchases_header_detail_text), text(screen, R.id.transaction_header_detail));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transaction_empty_view).getVisibility());
    }

    @Test
    public void transactionDetailsOpenOnTheirPager() {
        Application app = RuntimeEnvironment.getApplication();
        // FraudListActivity and MessagesActivity open it with the transaction under hidden extra names.
        TransactionDetailActivity screen = open(TransactionDetailActivity.class,
                new Intent(app, TransactionDetailActivity.class).putExtra("", "txn-1"));

        assertEquals(app.getString(R.string.app_transaction_detail_title_text), text(screen, R.id.titlebar_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transaction_detail_pager).getVisibility());
    }
}
