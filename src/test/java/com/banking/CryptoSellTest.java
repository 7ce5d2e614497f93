/*
 * Each test starts from a holding bought in setUp, where the confirm screen is built straight from
 * a request, with no buy screen involved. openConfirm's two overloads share the wait for an
 * enabled confirm button. openSellScreen reuses CryptoBuyTest.openFromTradeScreen with the sell
 * button. The amounts follow from that purchase: 1,000 bought at 43,466.25 gives a holding of
 * about 0.0230063555 BTC, worth about 990.05 at the 43,033.75 sell price.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.banking.nydig.R;
import com.banking.nydig.flow.sell.controller.CryptoSellController;
import com.banking.nydig.flow.tradeconfirm.controller.CryptoTradeConfirmController;
import com.banking.nydig.network.models.response.CryptoTransactionSide;
import com.banking.nydig.network.models.response.InitialTransactionRequested;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * Selling bitcoin through the program against the bank server stand-in: a user who bought $1,000
 * of bitcoin opens Bitcoin from the dashboard's More page and its Sell, sells $500 and is credited $495 (the fee taken); a sale
 * that would leave under 5% of the holding asks to sell all of it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoSellTest extends BankTestSupport.SignedIn {

    @Before
    public void buyBitcoin() throws Exception {
        // A purchase of 1000.0 against the 2450.75 balance; the confirm screen fetches the quote
        // itself.
        InitialTransactionRequested buy = new InitialTransactionRequested(1000.0, 0.0,
                CryptoTransactionSide.BUY, "1001", "Everyday Checking ...1001", 2450.75);
        CryptoTradeConfirmController confirm = openConfirm(buy);
        confirm.findViewById(R.id.confirm_button).performClick();
        BankTestSupport.drive(confirm::isFinishing);
        // 2450.75 minus the 1,000 and a 10.00 fee (1%, as in the sale below) leaves 1440.75.
        assertEquals(new BigDecimal("1440.75"), server.balanceOf("alice", "1001"));
        // The detail start is drained so that each test's own getNextStartedActivity sees only the
        // starts that test makes.
        shadowOf(confirm).getNextStartedActivity(); // the purchase's detail
    }

    private CryptoTradeConfirmController openConfirm(InitialTransactionRequested request) throws Exception {
        Intent intent = new Intent(home, CryptoTradeConfirmController.class);
        intent.putExtra("TRANSACTION_REQUESTED", request);
        return openConfirm(intent);
    }

    private static CryptoTradeConfirmController openConfirm(Intent intent) throws Exception {
        CryptoTradeConfirmController confirm =
                Robolectric.buildActivity(CryptoTradeConfirmController.class, intent).setup().get();
        // Both entry points wait here until confirm is enabled, before any test clicks it.
        BankTestSupport.drive(() -> confirm.findViewById(R.id.confirm_button).isEnabled());
        return confirm;
    }

    private CryptoSellController openSellScreen() throws Exception {
        Intent open = CryptoBuyTest.openFromTradeScreen(home, R.id.sell_button);
        assertEquals(CryptoSellController.class.getName(), open.getComponent().getClassName());
        CryptoSellController sell = Robolectric.buildActivity(CryptoSellController.class, open).setup().get();
        TextView account = sell.findViewById(R.id.checking_account);
        BankTestSupport.drive(() -> account.getText().length() > 0);
        return sell;
    }

    @Test
    public void userSellsPartOfTheirBitcoin() throws Exception {
        CryptoSellController sell = openSellScreen();
        ((EditText) sell.findViewById(R.id.et_amount_input)).setText("500");
        assertTrue(sell.findViewById(R.id.next_button).isEnabled());
        sell.findViewById(R.id.next_button).performClick();

        Intent next = shadowOf(sell).getNextStartedActivity();
        assertEquals(CryptoTradeConfirmController.class.getName(), next.getComponent().getClassName());
        CryptoTradeConfirmController confirm = openConfirm(next);
        // The sell price is 43,250.00 less 0.5%, and 495.00 is the 500 less a 5.00 fee.
        assertEquals("$43,033.75", text(confirm, R.id.tv_info_btc_price));
        assertEquals("$495.00", text(confirm, R.id.tv_info_total));
        confirm.findViewById(R.id.confirm_button).performClick();
        BankTestSupport.drive(confirm::isFinishing);
        // 1440.75 plus 495.00 gives 1935.75.
        assertEquals(new BigDecimal("1935.75"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void aSaleLeavingAlmostNothingOffersToSellAll() throws Exception {
        CryptoSellController sell = openSellScreen();
        ((EditText) sell.findViewById(R.id.et_amount_input)).setText("990");
        sell.findViewById(R.id.next_button).performClick();
        // Instead of moving on to confirm, the screen shows a prompt, because selling 990 of a
        // holding worth about 990.05 leaves far under 5% of it.
        BankTestSupport.drive(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is started while the prompt is open.
        assertEquals(null, shadowOf(sell).getNextStartedActivity());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = BankTestSupport.nextStarted(sell);
        CryptoTradeConfirmController confirm = openConfirm(next);
        // Selling all confirms the whole holding from setUp, 1000 / 43,466.25 ≈ 0.0230063555 BTC,
        // shown to eight places.
        assertEquals("0.02300635 BTC", text(confirm, R.id.amount_in_btc));
    }
}
