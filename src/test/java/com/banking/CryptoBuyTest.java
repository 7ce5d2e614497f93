/*
 * Drives the buy flow one recorded intent at a time. openFromTradeScreen registers the user, waits
 * for the trade screen's button and returns what a click would start; each test then builds the
 * next activity from that intent. The server's quote and the debit are checked through the confirm
 * screen's fields and server.balanceOf. The refused-trade test skips the buy screen and builds the
 * confirm intent itself, with an amount the account cannot cover. CryptoSellTest also uses
 * openFromTradeScreen.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.nydig.R;
import com.banking.nydig.flow.buy.controller.CryptoBuyController;
import com.banking.nydig.flow.detail.CryptoTransactionDetailController;
import com.banking.nydig.flow.trade.controller.CryptoTradeController;
import com.banking.nydig.flow.tradeconfirm.controller.CryptoTradeConfirmController;
import com.banking.nydig.network.CryptoService;
import com.banking.nydig.network.models.response.CryptoTransactionSide;
import com.banking.nydig.network.models.response.InitialTransactionRequested;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * Buying bitcoin through the program against the bank server stand-in: the trade screen's Buy
 * (Bitcoin on the dashboard's More page) opens the buy screen with the user's checking account; an amount leads to the confirm
 * screen, which shows the server's quote; confirming debits the account. An amount above the
 * account's balance cannot be bought, and a trade the server refuses sends the user back.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoBuyTest extends BankTestSupport.SignedIn {

    /**
     * Bitcoin on the dashboard's More page, for a user signed up for trading (by the sign-up's
     * request): the screen the trade screen's button opens.
     */
    static Intent openFromTradeScreen(AccountDetailActivity home, int button) throws Exception {
        // The two answers are those of an adult who is not subject to backup withholding.
        // Registering first keeps the trade screen from sending the user to the sign-up questions,
        // as CryptoTradeTest shows it does otherwise.
        JsonObject answers = new JsonObject();
        answers.addProperty("isAdult", true);
        answers.addProperty("backupWithholding", false);
        assertTrue(new CryptoService(home).call("crypto/register", answers).isSuccess());
        CryptoTradeController trade = Robolectric.buildActivity(CryptoTradeController.class,
                BankTestSupport.openFeature(home, "Bitcoin")).setup().get();
        // The button may be missing or disabled until the trade screen has its data, so the click
        // waits for both.
        BankTestSupport.drive(() -> trade.findViewById(button) != null && trade.findViewById(button).isEnabled());
        trade.findViewById(button).performClick();
        // Robolectric records the start instead of launching it; the caller builds the activity
        // from this intent.
        return shadowOf(trade).getNextStartedActivity();
    }

    private CryptoBuyController openBuyScreen() throws Exception {
        Intent open = openFromTradeScreen(home, R.id.buy_button);
        assertEquals(CryptoBuyController.class.getName(), open.getComponent().getClassName());
        CryptoBuyController buy = Robolectric.buildActivity(CryptoBuyController.class, open).setup().get();
        TextView account = buy.findViewById(R.id.checking_account);
        // The checking account label fills in asynchronously, so tests read it only once it is
        // non-empty.
        BankTestSupport.drive(() -> account.getText().length() > 0);
        return buy;
    }

    @Test
    public void buyScreenShowsTheServersQuoteAndConfirmingBuys() throws Exception {
        CryptoBuyController buy = openBuyScreen();
        assertEquals("Everyday Checking ...1001", text(buy, R.id.checking_account));
        ((EditText) buy.findViewById(R.id.et_amount_input)).setText("100");
        View next = buy.findViewById(R.id.next_button);
        // Next is already enabled for 100, well under the 2450.75 balance.
        assertTrue(next.isEnabled());
        next.performClick();

        Intent quote = shadowOf(buy).getNextStartedActivity();
        assertEquals(CryptoTradeConfirmController.class.getName(), quote.getComponent().getClassName());
        CryptoTradeConfirmController confirm =
                Robolectric.buildActivity(CryptoTradeConfirmController.class, quote).setup().get();
        // The quote arrives from the server after the screen opens.
        BankTestSupport.drive(() -> text(confirm, R.id.tv_info_btc_price).length() > 0);
        // The buy price 43,466.25 is the trade screen's 43,250.00 plus 0.5%. The 101.00 total is
        // the 100 plus the 1.00 fee. 100 / 43,466.25 ≈ 0.0023006356 BTC, shown as 0.00230063.
        assertEquals("$43,466.25", text(confirm, R.id.tv_info_btc_price));
        assertEquals("$1.00", text(confirm, R.id.tv_info_fee));
        assertEquals("$101.00", text(confirm, R.id.tv_info_total));
        assertEquals("0.00230063 BTC", text(confirm, R.id.amount_in_btc));
        assertEquals("Everyday Checking ...1001", text(confirm, R.id.tv_info_payment_method));

        View confirmButton = confirm.findViewById(R.id.confirm_button);
        assertTrue(confirmButton.isEnabled());
        confirmButton.performClick();
        // The confirm screen finishes once the trade goes through and records the detail screen as
        // its next start.
        BankTestSupport.drive(confirm::isFinishing);
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CryptoTransactionDetailController.class.getName(), detail.getComponent().getClassName());
        // 2450.75 minus the 101.00 total gives 2349.75.
        assertEquals(new BigDecimal("2349.75"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void anAmountAboveTheBalanceCannotBeBought() throws Exception {
        CryptoBuyController buy = openBuyScreen();
        ((EditText) buy.findViewById(R.id.et_amount_input)).setText("2450.76");
        // 2450.76 is one cent over the 2450.75 balance, so next is disabled and the error is
        // shown.
        assertFalse(buy.findViewById(R.id.next_button).isEnabled());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_amount_error).getVisibility());

        ((EditText) buy.findViewById(R.id.et_amount_input)).setText("2450.75");
        // The balance itself is accepted, so the bound is inclusive.
        assertTrue(buy.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void aTradeTheServerRefusesSendsTheUserBack() throws Exception {
        // The intent is built directly, skipping the buy screen's balance check, so that 9000.0
        // against a 2450.75 balance reaches the server.
        Intent quote = new Intent(home, CryptoTradeConfirmController.class);
        quote.putExtra("TRANSACTION_REQUESTED", new InitialTransactionRequested(9000.0, 0.0,
                CryptoTransactionSide.BUY, "1001", "Everyday Checking ...1001", 2450.75));
        CryptoTradeConfirmController confirm =
                Robolectric.buildActivity(CryptoTradeConfirmController.class, quote).setup().get();
        BankTestSupport.drive(() -> confirm.findViewById(R.id.confirm_button).isEnabled());

        confirm.findViewById(R.id.confirm_button).performClick();
        BankTestSupport.drive(confirm::isFinishing);
        // The screen finishes without starting the detail screen, and the balance is untouched.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
    }
}
