/*
 * Posts a check deposit to the server through NetworkRequests, reads the deposit history back into
 * AppSession, and opens the detail screen of the newest deposit. With images, the detail must show
 * the deposit's fields, start on the front image, switch to the back, and open the full-size
 * screen on the side shown. Without images, the check buttons are hidden and no image is fetched.
 * Native graphics mode makes the generated PNGs decode into real bitmaps, whose widths (400 for
 * the front, 300 for the back) tell the two sides apart.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailActivity;
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailFullImageActivity;
import com.banking.bankinglibrary.activities.fragment.RDCHistoryDetailFragment;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer;
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;
import com.banking.bankinglibrary.model.request.RDCServiceInfoObj;
import com.banking.bankinglibrary.model.request.beans.RDCTransactionInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import session.AppSession;

/**
 * A deposit of the history in detail (EnsentaModernUIHistoryDetailActivity with
 * RDCHistoryDetailFragment): its amount, account, status and reference, and the check's images,
 * which the screen asks the bank server stand-in for; the image at full size
 * (EnsentaModernUIHistoryDetailFullImageActivity). A deposit without images asks for none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RDCHistoryDetailTest extends BankTestSupport.SignedIn {

    /**
     * Fills a bitmap of the given size with one colour, compresses it to PNG at quality 100, and
     * returns it as Base64 with NO_WRAP so the string has no line breaks inside the JSON property.
     */
    private static String png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Deposits $125.50 to checking through the program's deposit service; with images when asked. */
    private void deposit(boolean withImages) throws Exception {
        // The body names account 1001 and an amount of 125.50. When withImages is false, items is
        // still sent as an empty array rather than left out.
        JsonObject body = new JsonObject();
        body.addProperty("accountId", "1001");
        body.addProperty("amount", "125.50");
        JsonArray items = new JsonArray();
        if (withImages) {
            JsonObject item = new JsonObject();
            item.addProperty("amount", "125.50");
            item.addProperty("frontImage", png(400, 180, Color.WHITE));
            item.addProperty("backImage", png(300, 120, Color.LTGRAY));
            items.add(item);
        }
        body.add("items", items);
        // Message.obtain(msg) copies the reply, because Android recycles a dispatched Message once
        // its handler returns and the original could be reused by the time the test reads it.
        Message[] answer = new Message[1];
        NetworkRequests.send(RuntimeEnvironment.getApplication(), new RDCServiceInfoObj("rdc/deposits", body),
                msg -> answer[0] = Message.obtain(msg));
        BankTestSupport.drive(() -> answer[0] != null);
        // arg1 carries the service's result code, and anything other than SUCCESS fails the test
        // here.
        assertEquals(NetworkService.SUCCESS, answer[0].arg1);
    }

    /** The newest deposit of the history, as the history screen asks for it. */
    private static RemoteDepositTransaction newestDeposit() throws Exception {
        // Only the arrival of an answer is awaited; the history itself is then read from the data
        // container that the request fills in AppSession.
        boolean[] answered = new boolean[1];
        NetworkRequests.send(RuntimeEnvironment.getApplication(), new RDCTransactionInfoObj(), msg -> answered[0] = true);
        BankTestSupport.drive(() -> answered[0]);
        RDCTransactionDataContainer history = (RDCTransactionDataContainer) AppSession.getInstance()
                .getDataContainer(RDCTransactionDataContainer.class.getName());
        // get(0) is taken as the newest deposit, so this relies on the list being ordered newest
        // first.
        return history.getRemoteDepositTransactionsList().get(0);
    }

    /** Opens the detail as the history list does. */
    private static EnsentaModernUIHistoryDetailActivity openDetail(RemoteDepositTransaction transaction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnsentaModernUIHistoryDetailActivity.class);
        // The transaction is passed under RDC_SELECTED_TRANSACTION, the extra under which the
        // detail screen receives it.
        intent.putExtra("RDC_SELECTED_TRANSACTION", transaction);
        return Robolectric.buildActivity(EnsentaModernUIHistoryDetailActivity.class, intent).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        // Returns null when the view holds no drawable or a drawable that is not a BitmapDrawable,
        // which lets tests wait on it for the image to arrive.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void depositDetailShowsTheCheckImagesFromTheBank() throws Exception {
        deposit(true);
        RemoteDepositTransaction transaction = newestDeposit();
        EnsentaModernUIHistoryDetailActivity detail = openDetail(transaction);
        ImageView image = detail.findViewById(R.id.Img_checkImage);
        // The image request is answered asynchronously, so the fields are checked only once a
        // bitmap is shown.
        BankTestSupport.drive(() -> shown(image) != null);

        assertEquals("$125.50", text(detail, R.id.rdc_deposit_amount_value));
        assertEquals("Everyday Checking x1001", text(detail, R.id.rdc_deposit_account_value));
        assertEquals("Submitted", text(detail, R.id.rdc_deposit_status_value));
        assertEquals(transaction.getReference(), text(detail, R.id.rdc_transactionid_value));
        assertEquals("Mobile", text(detail, R.id.rdc_deposit_channel_type));
        // The front is shown first; only the other side's button is enabled.
        assertEquals(400, shown(image).getWidth());
        assertFalse(detail.findViewById(R.id.rdc_front_button).isEnabled());
        detail.findViewById(R.id.rdc_back_button).performClick();
        assertEquals(300, shown(image).getWidth());
        assertTrue(detail.findViewById(R.id.rdc_front_button).isEnabled());

        // A tap on the image opens it at full size, on the side shown.
        image.performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(EnsentaModernUIHistoryDetailFullImageActivity.class.getName(), full.getComponent().getClassName());
        // The side is passed to the full-size screen as the CURRENT_CHECK_SIDE enum under
        // RDC_HISTORY_FULL_IMAGE_CHECK_SIDE, and after the back click it must be CHECK_BACK.
        assertEquals(RDCHistoryDetailFragment.CURRENT_CHECK_SIDE.CHECK_BACK, full.getSerializableExtra("RDC_HISTORY_FULL_IMAGE_CHECK_SIDE"));
        EnsentaModernUIHistoryDetailFullImageActivity fullImage =
                Robolectric.buildActivity(EnsentaModernUIHistoryDetailFullImageActivity.class, full).setup().get();
        String status = text(fullImage, R.id.rdc_fullimage_status);
        // Only the prefix is compared because the status line goes on past Posted with text the
        // test does not fix.
        assertTrue(status, status.startsWith("$125.50 | Posted "));
        assertEquals(300, shown(fullImage.findViewById(R.id.Img_checkImage_detail)).getWidth());
    }

    @Test
    public void depositWithoutImagesHidesTheCheckButtons() throws Exception {
        deposit(false);
        RemoteDepositTransaction transaction = newestDeposit();
        assertFalse(transaction.isHasImage());
        AppSession.getInstance().setRequestType(0);
        EnsentaModernUIHistoryDetailActivity detail = openDetail(transaction);
        BankTestSupport.drive(() -> true);

        // Since isHasImage is false, the row of check buttons is hidden and the image view holds
        // no bitmap.
        assertEquals(View.GONE, detail.findViewById(R.id.rdc_button_check_layout).getVisibility());
        assertNull(shown(detail.findViewById(R.id.Img_checkImage)));
        // No image request was sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNotNull(text(detail, R.id.rdc_deposit_amount_value));
    }
}
