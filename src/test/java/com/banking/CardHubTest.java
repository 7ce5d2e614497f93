package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.banking.cardhub.controllers.CardHubController;
import com.banking.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The card hub: home's Card Hub button opens the card hub screen, which starts the card SDK. This
 * build has no maps key, so the SDK is not set up (CardHubHelper.initSdk) and the card hub says
 * it is not available, and closes when that message is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHubTest extends BankTestSupport.WithServer {

    @Test
    public void cardHubWithoutTheCardSdkSaysItIsNotAvailable() throws Exception {
        HomePageActivity home = SignedInUser.home("alice", "Password1");
        home.findViewById(com.banking.bankinglibrary.R.id.home_card_hub_button).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CardHubController.class.getName(), open.getComponent().getClassName());
        CardHubController hub = Robolectric.buildActivity(CardHubController.class, open).setup().get();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hub.getString(com.banking.cardhub.R.string.no_data_try_again_title),
                shadowOf(error).getMessage().toString());
        error.dismiss();
        BankTestSupport.drive(hub::isFinishing);
        assertTrue(hub.isFinishing());
    }
}
