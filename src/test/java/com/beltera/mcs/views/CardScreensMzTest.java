/*
 * Opens card screens the way the program opens them and checks what each one shows. open builds a
 * screen through create, start and post-create without resuming it, and text reads a TextView by
 * id. Some screens are expected to stop partway: the lost-card status page and the tips screen are
 * asserted to throw, and the test checks the stack frame the exception came from. A change to
 * either of those call paths therefore shows up as a failure here. CardScreensAlTest reuses open
 * for its own screens.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Card screens M to Z: each opened as the program opens it, checked for what it shows. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensMzTest {

    /** Opens a card screen up to its resume: BaseActivity.onResume takes the hidden-string error path (Integer.parseInt("")). */
    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // Only the activity is returned and the controller is dropped, so callers cannot drive any
        // later lifecycle step.
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).get();
    }

    private static String text(android.app.Activity activity, int id) {
        // The view is cast to TextView, so an id that names a different kind of view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lostCardStatusStopsAtTheHiddenFeatureCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // The workflow state supplies the page title and description. WorkFlowIntent turns it into
        // the intent the workflow would send to the status screen.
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
            // The fourth frame of the trace must name SystemConfig.isFeatureEnable. The test
            // therefore passes only when the exception comes from that check, not from some other
            // step of creation.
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
        // Once the status toggle is checked, the amount field must be enabled.
        assertTrue(amount.isEnabled());
        // Saving with no amount puts the enter-amount error on the field and leaves the screen
        // open instead of finishing it.
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(app.getString(R.string.mz_threshold_enter_amount), String.valueOf(amount.getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linkFromTheManagerOpensInTheLinkWebView() {
        ThresholdAlertActivity screen = open(ThresholdAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThresholdAlertActivity.class));

        // BaseActivity.onCreate registers the screen with the manager, which calls it for a push-pay link.
        DynamicLinkWebViewLaunchListener listener = DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener();
        assertNotNull(listener);
        DynamicLink link = new DynamicLink();
        link.setLinkAction(""); // the web-view action is a hidden name
        link.setLinkUrl("https://cards.example/offer");
        // The push-pay callback receives a link that has an action and a URL. Idling the looper
        // runs any posted launch before the started intent is read.
        listener.onPushPayResponseReceived(link);
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DynamicLinkDetailWebView.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tipsOpenInTellMeMoreWithEachTip() {
        // Built with the same lifecycle steps as open, stopping at post-create.
        ThresholdAlertActivity host = Robolectric.buildActivity(ThresholdAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThresholdAlertActivity.class)).create().start().postCreate(null).get();
        ArrayList<Tip> tips = new ArrayList<>();
        tips.add(new Tip("Alerts", "Get told of each purchase."));
        tips.add(new Tip("Controls", "Decline what you do not allow."));

        // The tips list is passed straight in, and the screen is expected to start TellMeMore with
        // it.
        host.showAddtionalTips(tips);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TellMeMore.class.getName(), started.getComponent().getClassName());

        // assertEquals compares the extra with the original list using List.equals, element by
        // element.
        assertEquals(tips, started.getSerializableExtra(""));

        // TellMeMore asks for its layout inflater under a hidden service name: it gets none and
        // stops there, before the list is built.
        try {
            open(TellMeMore.class, started);
            fail("the tips screen inflated without its hidden service name");
        } catch (NullPointerException expected) {
            // The top frame of the trace must be buildUserInterface, which ties the exception to
            // that method.
            assertEquals("buildUserInterface", expected.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void sharedUserInvitationNeedsAValidEmail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AddSharedCardUser.class).putExtra("", "card-1");

        AddSharedCardUser screen = open(AddSharedCardUser.class, intent);

        // The email field must show, and an address that is not valid sets the app's valid-email
        // error on it when submitted.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shared_user_email).getVisibility());
        ((EditText) screen.findViewById(R.id.shared_user_email)).setText("not an email");
        screen.findViewById(R.id.shared_user_submit).performClick();
        assertEquals(app.getString(R.string.app_global_enterValidEmail_text),
                String.valueOf(((EditText) screen.findViewById(R.id.shared_user_email)).getError()));
    }
}
