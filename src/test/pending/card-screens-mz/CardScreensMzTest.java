package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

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

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lostCardStatusShowsTheLastStateOfTheReportWorkflow() {
        Application app = RuntimeEnvironment.getApplication();
        State state = new State();
        state.setPageTitle("Card blocked");
        state.setDescription("A new card is on its way.");
        Intent intent = WorkFlowIntent.getNextScreenIntent(app, state, LostCardStatusActivity.class, true, null);

        LostCardStatusActivity screen = Robolectric.buildActivity(LostCardStatusActivity.class, intent).setup().get();

        assertEquals("Card blocked", text(screen, R.id.workflow_status_title));
        assertEquals("A new card is on its way.", text(screen, R.id.workflow_status_detail));
        screen.findViewById(R.id.workflow_status_done).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lostCardStatusOfACardReportedBeforeShowsItsOwnMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LostCardStatusActivity.class).putExtra("", "12345");

        LostCardStatusActivity screen = Robolectric.buildActivity(LostCardStatusActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.mz_lost_card_title), text(screen, R.id.workflow_status_title));
        assertEquals(app.getString(R.string.mz_lost_card_message), text(screen, R.id.workflow_status_detail));
    }

    @Test
    public void thresholdScreenAsksForAnAmountBeforeSaving() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ThresholdAlertActivity.class).putExtra("", 5);

        ThresholdAlertActivity screen = Robolectric.buildActivity(ThresholdAlertActivity.class, intent).setup().get();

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
                new Intent(RuntimeEnvironment.getApplication(), ThresholdAlertActivity.class)).setup().get();
        ArrayList<Tip> tips = new ArrayList<>();
        tips.add(new Tip("Alerts", "Get told of each purchase."));
        tips.add(new Tip("Controls", "Decline what you do not allow."));

        host.showAddtionalTips(tips);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TellMeMore.class.getName(), started.getComponent().getClassName());

        TellMeMore screen = Robolectric.buildActivity(TellMeMore.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_view_tips);
        assertNotNull(list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void sharedUserInvitationNeedsAValidEmail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AddSharedCardUser.class).putExtra("", "card-1");

        AddSharedCardUser screen = Robolectric.buildActivity(AddSharedCardUser.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.shared_user_email).getVisibility());
        ((EditText) screen.findViewById(R.id.shared_user_email)).setText("not an email");
        screen.findViewById(R.id.shared_user_submit).performClick();
        assertEquals(app.getString(R.string.app_global_enterValidEmail_text),
                String.valueOf(((EditText) screen.findViewById(R.id.shared_user_email)).getError()));
    }
}
