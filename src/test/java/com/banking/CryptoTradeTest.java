/*
 * Every test starts from openSignUp: alice is signed in but not registered, so the trade screen
 * finishes and records the sign-up screen. The sign-up screen is driven either through its radio
 * buttons, where the test checks whether accept is enabled, or by calling onAccept directly.
 * Calling onAccept directly bypasses that check, so the server's refusal can be seen. One test
 * holds back the network worker's tasks while the trade screen is stopped, then runs them. That
 * test puts the worker back in a finally block, so later tests keep the usual one.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.banking.nydig.R;
import com.banking.nydig.flow.buy.controller.CryptoBuyController;
import com.banking.nydig.flow.registration.controller.CryptoRegistrationController;
import com.banking.nydig.flow.trade.controller.CryptoTradeController;
import com.banking.nydig.flow.webview.controller.NydigWebViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import threading.ThreadPools;

/**
 * The crypto trade screen through the program against the bank server stand-in: Bitcoin on the
 * dashboard's More page sends a user not signed up to the sign-up questions; accepting them
 * registers the user and opens the trade screen with the server's price and its moves (also when
 * the user left the screen before the server answered). Answers that may not sign up show their
 * warnings, and the server refuses them too.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTradeTest extends BankTestSupport.SignedIn {

    /**
     * For an unregistered user the trade screen finishes itself, and its recorded start must be
     * the sign-up screen.
     */
    private CryptoRegistrationController openSignUp() throws Exception {
        Intent open = BankTestSupport.openFeature(home, "Bitcoin");
        assertEquals(CryptoTradeController.class.getName(), open.getComponent().getClassName());
        CryptoTradeController trade = Robolectric.buildActivity(CryptoTradeController.class, open).setup().get();
        BankTestSupport.drive(trade::isFinishing);
        Intent signUp = shadowOf(trade).getNextStartedActivity();
        assertEquals(CryptoRegistrationController.class.getName(), signUp.getComponent().getClassName());
        return Robolectric.buildActivity(CryptoRegistrationController.class, signUp).setup().get();
    }

    @Test
    public void signingUpOpensTheTradeScreenWithTheServersPrice() throws Exception {
        CryptoRegistrationController signUp = openSignUp();
        View accept = signUp.findViewById(R.id.accept_button);
        // Accept stays disabled until both questions have an answer.
        assertFalse(accept.isEnabled());
        // The first pair of buttons answers the age question and the second the backup withholding
        // question; yes, then no, is an answer that may sign up.
        signUp.findViewById(R.id.radio_yes).performClick();
        signUp.findViewById(R.id.radio_no2).performClick();
        assertTrue(accept.isEnabled());
        accept.performClick();
        // Accepting registers the user with the server and finishes the sign-up screen, which
        // records the trade screen as its next start.
        BankTestSupport.drive(signUp::isFinishing);

        Intent open = shadowOf(signUp).getNextStartedActivity();
        assertEquals(CryptoTradeController.class.getName(), open.getComponent().getClassName());
        CryptoTradeController trade = Robolectric.buildActivity(CryptoTradeController.class, open).setup().get();
        // The price view may be missing or empty until the server answers.
        BankTestSupport.drive(() -> trade.findViewById(R.id.bitcoin_price) != null
                && text(trade, R.id.bitcoin_price).length() > 0);
        assertFalse(trade.isFinishing());
        // The buy and sell quotes in the other tests sit 0.5% above and below this price.
        // (43,250.00 − 42,710.00) / 42,710.00 ≈ 1.264%, shown as +1.26%.
        assertEquals("$43,250.00", text(trade, R.id.bitcoin_price));
        // 24 hours ago the stand-in's price was $42,710.00.
        assertEquals("+1.26%", text(trade, R.id.price_variation));
        // Alice holds no bitcoin: she may buy, not sell.
        assertFalse(trade.findViewById(R.id.sell_button).isEnabled());
        assertEquals(View.VISIBLE, trade.findViewById(R.id.warning_message_view).getVisibility());

        // Buy stays enabled for a user with no holding and starts the buy screen.
        trade.findViewById(R.id.buy_button).performClick();
        Intent buy = shadowOf(trade).getNextStartedActivity();
        assertEquals(CryptoBuyController.class.getName(), buy.getComponent().getClassName());

        trade.findViewById(R.id.learn_more_container).performClick();
        Intent page = shadowOf(trade).getNextStartedActivity();
        assertEquals(NydigWebViewController.class.getName(), page.getComponent().getClassName());
        NydigWebViewController web = Robolectric.buildActivity(NydigWebViewController.class, page).setup().get();
        // The web view loads exactly the URL passed in the intent's URL extra.
        assertEquals(page.getStringExtra("URL"),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theServersAnswerAfterTheUserLeftTheTradeScreenIsStillShown() throws Exception {
        CryptoRegistrationController signUp = openSignUp();
        // onAccept(true, false) gives the same answers as the radio buttons in the test above,
        // without going through them.
        signUp.onAccept(true, false);
        BankTestSupport.drive(signUp::isFinishing);
        Intent open = shadowOf(signUp).getNextStartedActivity();

        // The screen asks for its data, and the user leaves it before the server answers.
        ThreadPools pools = ThreadPools.getInstance();
        // The network worker is kept so the finally block can put it back.
        Executor network = pools.networkIO();
        List<Runnable> asked = new ArrayList<>();
        // The network slot now only collects the tasks handed to it, so the trade screen's
        // requests wait in the list.
        pools.replaceWorkers((ExecutorService) pools.background(), asked::add, pools.processing());
        ActivityController<CryptoTradeController> trade;
        try {
            trade = Robolectric.buildActivity(CryptoTradeController.class, open).setup();
            // Pausing, stopping and saving state take the screen out of the foreground before any
            // request runs.
            trade.pause().stop().saveInstanceState(new Bundle());
            // The requests run only now, with the screen stopped, so their answers arrive while it
            // is not shown.
            asked.forEach(Runnable::run);
        } finally {
            // Restoring the worker in finally means a failure above cannot leave the collecting
            // executor in the shared singleton for later tests.
            pools.replaceWorkers((ExecutorService) pools.background(), network, pools.processing());
        }
        // Back on the screen, it shows the price.
        trade.restart().resume();
        BankTestSupport.drive(() -> trade.get().findViewById(R.id.bitcoin_price) != null);
        // The price that arrived while the screen was stopped is shown once it resumes.
        assertEquals("$43,250.00", text(trade.get(), R.id.bitcoin_price));
    }

    @Test
    public void answersThatMayNotSignUpShowTheirWarnings() throws Exception {
        CryptoRegistrationController signUp = openSignUp();
        signUp.findViewById(R.id.radio_no).performClick();
        signUp.findViewById(R.id.radio_yes2).performClick();
        // radio_no raises the age warning and radio_yes2 the backup withholding warning.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.age_warning_text).getVisibility());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.backup_withholding_warning_text).getVisibility());
        assertFalse(signUp.findViewById(R.id.accept_button).isEnabled());

        signUp.findViewById(R.id.radio_yes).performClick();
        // Answering yes to the age question clears only its warning; the backup withholding answer
        // still keeps accept disabled.
        assertEquals(View.GONE, signUp.findViewById(R.id.age_warning_text).getVisibility());
        assertFalse(signUp.findViewById(R.id.accept_button).isEnabled());
    }

    @Test
    public void theServerRefusesAUserSubjectToBackupWithholding() throws Exception {
        CryptoRegistrationController signUp = openSignUp();
        // Passing withholding as true bypasses the disabled accept button, so the request reaches
        // the server and is refused there.
        signUp.onAccept(true, true);
        BankTestSupport.drive(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The refusal shows as an alert carrying the server's message, and the sign-up screen
        // stays open.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("backup withholding"));
        assertFalse(signUp.isFinishing());
    }
}
