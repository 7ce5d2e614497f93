/*
 * Opens two card-issuance steps through JourneyScreenNavigator from a plain activity and builds
 * each started screen up to postCreate. The single-card acceptance test first parses a
 * product-details answer with Gson into DcsManager, which the screen reads for its limit and APR.
 * It then checks that Decline opens a dialog showing the decline message. The push-provisioning
 * test checks that the step hosts the wallet-selection fragment and shows its "later" option. The
 * helper shows searches a view tree for a TextView with exactly the given text.
 */
package com.beltera.mcs.dcs.cardissuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.activity.pushprovisioning.DcsPushProvisioningActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard.UserAcceptanceSingleCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.SelectDigitalWalletFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Card issuance steps opened as the journey navigator opens them, up to their resume (which ends
 * in the card screens' hidden-string path, BaseActivity.onResume).
 */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceScreensTest {

    @Test
    public void userAcceptanceOfOneCardShowsTheOfferedLimitAndApr() {
        // The JSON has one entry in responseDataList with a PENDING state and product details; its
        // creditLimit and apr strings are what the screen should show unchanged.
        ProductDetailsResponse response = new Gson().fromJson("{\"responseStatus\":{\"responseCode\":0},"
                + "\"responseDataList\":[{\"stateStatus\":\"PENDING\",\"productDetails\":"
                + "{\"creditLimit\":\"$5,000\",\"apr\":\"19.99%\"}}]}", ProductDetailsResponse.class);
        // The screen reads the offered card from the DcsManager singleton, so this must be set
        // before the screen is created.
        DcsManager.getInstance().setInstantIssuanceCardInfo(response.getResponseDataList().get(0));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The SINGLE policy sends the user to the single-card acceptance screen.
        JourneyScreenNavigator.goToUserAcceptanceScreen(from, DcsUiConstants.CARD_ISSUANCE_POLICY.SINGLE);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(UserAcceptanceSingleCardActivity.class.getName(), started.getComponent().getClassName());

        UserAcceptanceSingleCardActivity screen = Robolectric.buildActivity(UserAcceptanceSingleCardActivity.class, started)
                .create().start().postCreate(null).get();
        assertEquals(from.getString(R.string.dcs_instant_issuance_screen_title_single),
                ((TextView) screen.findViewById(R.id.titlebar_text)).getText().toString());
        assertEquals("$5,000", ((TextView) screen.findViewById(R.id.credit)).getText().toString());
        assertEquals("19.99%", ((TextView) screen.findViewById(R.id.apr)).getText().toString());
        // The accept and decline buttons sit in layout_accept, which must be visible for the
        // decline click below.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_accept).getVisibility());

        // Declining asks first.
        screen.findViewById(R.id.buttonDecline).performClick();
        // Idles the main looper so the dialog that Decline posts is actually shown before it is
        // looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The dialog's layout is not known here, so its whole view tree is searched for the
        // message text.
        assertTrue(shows(asked.getWindow().getDecorView(),
                screen.getString(R.string.dcs_instant_issuance_decline_single_card_popup_msg)));
    }

    /**
     * Searches depth first and stops at the first TextView whose text equals the given string
     * exactly; a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushProvisioningStepShowsTheWalletChoice() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A journey list holding only the push-provisioning id makes the navigator open that step.
        JourneyScreenNavigator.showNextPage(from, from, JourneyType.PUSH_PROVISIONING,
                new ArrayList<>(Arrays.asList(JourneyType.PUSH_PROVISIONING.getId())), false);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(DcsPushProvisioningActivity.class.getName(), started.getComponent().getClassName());

        DcsPushProvisioningActivity screen = Robolectric.buildActivity(DcsPushProvisioningActivity.class, started)
                .create().start().postCreate(null).get();
        assertEquals(screen.getString(R.string.dcs_select_digital_wallet_title),
                ((TextView) screen.findViewById(R.id.titlebar_text)).getText().toString());
        // The wallet choice is a fragment placed in the form container, not a view of the activity
        // itself.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.dynamicFormFragmentContainer)
                instanceof SelectDigitalWalletFragment);
        // Checks the text of the option for adding the card to a wallet later.
        assertEquals(screen.getString(R.string.dcs_later_text),
                ((TextView) screen.findViewById(R.id.textLater)).getText().toString());
    }
}
