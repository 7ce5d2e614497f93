/*
 * A Robolectric test that puts a user configuration into the session before building the
 * post-login conditions screen. The configuration holds one secondary-disclosure condition and a
 * terms address on the test server. The test checks that the disclosure fragment loads that
 * address, then clicks accept. It then checks three things: the next started activity, that the
 * screen is finishing, and the answer the server recorded for the user and disclosure kind.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.activities.fragment.DisclosureFragment;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.beans.PostLoginCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import session.AppSession;

/**
 * A signed-in user with the FI's terms still to accept: the post-login conditions screen shows
 * them; accepted, the server keeps the answer and the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PostLoginDisclosureTest extends BankTestSupport.SignedIn {

    @Test
    public void acceptingTheTermsOpensTheAccounts() throws Exception {
        UserConfigurationDataContainer configuration = new UserConfigurationDataContainer();
        configuration.setSecondaryDisclosureUrl(server.getUrl() + "terms");
        // A single condition in the list, so the disclosure fragment is the screen's content here.
        configuration.getPostLoginConditions().add(
                new PostLoginCondition(PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE));
        // Stored under the container class's name before the activity is built, so the
        // configuration is in place when setup runs the screen's creation steps.
        AppSession.getInstance().setDataContainer(UserConfigurationDataContainer.class.getName(), configuration);

        ActivityController<PostLoginConditionsActivity> controller =
                Robolectric.buildActivity(PostLoginConditionsActivity.class, new Intent()).setup();
        PostLoginConditionsActivity screen = controller.get();
        // The fragment is looked up by the activity's content root id, so this test expects it to
        // be added straight into that root.
        DisclosureFragment disclosure = (DisclosureFragment) screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals(server.getUrl() + "terms", Shadows.shadowOf(disclosure.webView).getLastLoadedUrl());

        // Empties any started activities queued on home, so the intent read next can only come
        // from the accept click.
        Shadows.shadowOf(home).clearNextStartedActivities();
        disclosure.requireView().findViewById(R.id.disclosure_accept).performClick();
        Intent next = BankTestSupport.nextStarted(screen);
        assertEquals(com.banking.bankinglibrary.activities.AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The server must hold "ACCEPT" under user "alice" and kind "secondary" once the click has
        // run.
        assertEquals("ACCEPT", server.disclosureAnswer("alice", "secondary"));
        // Runs the rest of the lifecycle so the activity is torn down at the end of the test.
        controller.pause().stop().destroy();
    }
}
