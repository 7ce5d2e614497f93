package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.FiservZelleActivity;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Zelle through the program against the bank server stand-in: the More page's Send money with Zelle
 * opens the Zelle host, which gets the Zelle token and the FI's Zelle settings from the server and
 * opens the Zelle SDK's screen (stand-in) with them; with the server gone it shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ZelleTest extends BankTestSupport.SignedIn {

    private Intent open;

    @Before
    public void openZelle() throws Exception {
        open = BankTestSupport.openFeature(home, "Send money with Zelle");
        assertEquals(FiservZelleActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void zelleOpensTheSdkScreenWithTheServersToken() throws Exception {
        FiservZelleActivity zelle = Robolectric.buildActivity(FiservZelleActivity.class, open).setup().get();
        BankTestSupport.drive(() -> zelle.findViewById(android.R.id.title) instanceof TextView);
        assertEquals("Zelle - BANK-001", ((TextView) zelle.findViewById(android.R.id.title)).getText().toString());
    }

    @Test
    public void withoutTheServerZelleShowsTheError() throws Exception {
        server.stop();
        FiservZelleActivity zelle = Robolectric.buildActivity(FiservZelleActivity.class, open).setup().get();
        BankTestSupport.drive(() -> zelle.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null);
        assertNotNull(zelle.getSupportFragmentManager().findFragmentByTag("ErrorDialog"));
    }
}
