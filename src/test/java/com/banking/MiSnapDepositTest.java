/*
 * Robolectric tests of the check deposit flow, run with native graphics so that drawing into a
 * Bitmap and compressing it to PNG produce real pixels. Before each test a new server is started,
 * the session is emptied and the user signs in; the shared static state, the
 * MiSnapFragment.pictures queue and the BaseRdcFragment check images, is cleared at both ends of
 * each test. The helpers run in a fixed order: openDepositScreen, then capture and keep for each
 * side, then submit. capture passes the picture through MiSnapActivity into ReviewSnapActivity,
 * and keep returns it to the same DepositCheckActivity controller.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.DepositCheckActivity;
import com.banking.bankinglibrary.activities.EnsentaModernUIDepositConfirmationActivity;
import com.banking.bankinglibrary.activities.MiSnapActivity;
import com.banking.bankinglibrary.activities.RDCGetStartedActivity;
import com.banking.bankinglibrary.activities.ReviewSnapActivity;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;
import com.banking.server.BankServer;
import com.miteksystems.misnapcontroller.MiSnapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.Duration;

import basefragments.BaseRdcFragment;
import session.AppSession;

/**
 * The bank's deposit screen with the MiSnap capture: the user takes the check's front and back
 * (the stand-in camera hands over the pictures; the first-time tips and the endorsement reminder
 * are read once), keeps each in its review, enters the amount and deposits; the bank server
 * stand-in credits the account, the confirmation shows the deposit and the history lists it.
 * An amount over the limit, or a missing side, is refused before anything is sent; a picture too
 * small to read gets the image error in its review, and clearing it discards the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiSnapDepositTest {

    /**
     * A new server is made in signIn for each test and stopped in stopServer. The balances
     * asserted below are those of its account 1001, which starts at 2450.75, the figure the
     * refused deposit leaves unchanged.
     */
    private BankServer server;

    /**
     * Grants the camera permission so the capture screen opens without asking. It also empties the
     * static picture queue, so no picture from an earlier test is taken. The check images are
     * cleared after sign-in, so each test starts with neither side taken.
     */
    @Before
    public void signIn() throws Exception {
        server = BankTestSupport.startServer();
        AppSession.getInstance().clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MiSnapFragment.pictures.clear();
        SignedInUser.dashboard("alice", "Password1");
        BaseRdcFragment.clearCheckImages();
    }

    /**
     * The check images are held statically, so they are cleared here before the server stops
     * rather than left for the next test in the same process.
     */
    @After
    public void stopServer() {
        BaseRdcFragment.clearCheckImages();
        server.stop();
    }

    /**
     * Builds a white PNG of the given size with a black bar across it, from 1/16 to 15/16 of the
     * width and from 85% to 90% of the height. For 1200 by 540 the bar spans x 75 to 1125 and y
     * 459 to 486. The quality of 100 has no effect on PNG, which is lossless.
     */
    private static byte[] picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        canvas.drawRect(width / 16f, height * 0.85f, width * 15 / 16f, height * 0.9f, ink);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs every task that is already due on the main looper, without moving the clock, so the
     * work posted by clicks and by setup gets done.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only once the deposit-limit text is non-empty, which shows the limit has arrived
     * from the server. The over-limit test needs that value in place before it submits.
     */
    private static ActivityController<DepositCheckActivity> openDepositScreen() throws Exception {
        ActivityController<DepositCheckActivity> controller = Robolectric.buildActivity(DepositCheckActivity.class).setup();
        TextView limit = controller.get().findViewById(R.id.rdc_deposit_limit);
        BankTestSupport.drive(() -> limit.getText().length() > 0);
        return controller;
    }

    /** Taps the side's button, and takes the picture with the capture it opens (reading the first-time tips). */
    private static ReviewSnapActivity capture(DepositCheckActivity screen, int button, byte[] picture) {
        screen.findViewById(button).performClick();
        // The started intent must name the capture activity. The camera is then built from that
        // same intent, so whatever the deposit screen put into it reaches the camera.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MiSnapActivity.class.getName(), open.getComponent().getClassName());
        // The picture is queued before the camera is set up, one picture per capture, in the
        // static list that signIn clears.
        MiSnapFragment.pictures.add(picture);
        ActivityController<MiSnapActivity> cameraController = Robolectric.buildActivity(MiSnapActivity.class, open).setup();
        MiSnapActivity camera = cameraController.get();
        idle();
        // The latest dialog may be an older one or none, so it is treated as the tips only while
        // it is showing. The tips come either as a layout with its own OK button or as a plain
        // AlertDialog, whose positive button is the fallback.
        Dialog tips = ShadowDialog.getLatestDialog();
        if (tips != null && tips.isShowing()) {
            View ok = tips.findViewById(R.id.misnap_tutorial_ok_btn);
            if (ok != null) {
                ok.performClick();
            } else {
                ((AlertDialog) tips).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            idle();
        }
        // Moves the main looper's clock forward by the auto-capture delay so the queued picture is
        // taken. The camera must then be finishing, and it is torn down through pause, stop and
        // destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MiSnapFragment.AUTO_CAPTURE_DELAY_MS));
        assertTrue(camera.isFinishing());
        cameraController.pause().stop().destroy();
        // The review is started by the camera, not by the deposit screen, so its intent is read
        // from the camera's shadow.
        Intent review = shadowOf(camera).getNextStartedActivity();
        assertEquals(ReviewSnapActivity.class.getName(), review.getComponent().getClassName());
        ReviewSnapActivity reviewScreen = Robolectric.buildActivity(ReviewSnapActivity.class, review).setup().get();
        idle();
        return reviewScreen;
    }

    /** Keeps the reviewed picture: the review goes back to the deposit screen. */
    private static void keep(ReviewSnapActivity review, ActivityController<DepositCheckActivity> deposit) {
        // Use returns the user by starting the deposit screen and finishing the review. The class
        // name is checked with contains.
        review.findViewById(R.id.Btn_use).performClick();
        Intent back = shadowOf(review).getNextStartedActivity();
        assertTrue(back.getComponent().getClassName(), back.getComponent().getClassName().contains("DepositCheckActivity"));
        assertTrue(review.isFinishing());
        // The deposit activity never actually left, so pausing and resuming it runs the lifecycle
        // a return would run. The idle then lets it show the kept picture.
        deposit.pause().resume();
        idle();
    }

    /**
     * Types the amount and taps Submit without waiting. Callers either read the message straight
     * away or drive until a screen starts.
     */
    private static void submit(DepositCheckActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.rdc_deposit_amount)).setText(amount);
        screen.findViewById(R.id.rdc_deposit_submit).performClick();
    }

    @Test
    public void userTakesBothSidesDepositsAndSeesTheDeposit() throws Exception {
        ActivityController<DepositCheckActivity> deposit = openDepositScreen();
        DepositCheckActivity screen = deposit.get();

        // The front is taken first. The review header must be the front-of-check title string, and
        // the review must show a drawable.
        ReviewSnapActivity front = capture(screen, R.id.rdc_check_front, picture(1200, 540));
        assertEquals(screen.getString(R.string.capture_title_front_check),
                ((TextView) front.findViewById(R.id.Txt_reviewHeader)).getText().toString());
        assertNotNull(((ImageView) front.findViewById(R.id.Img_reviewImage)).getDrawable());
        keep(front, deposit);
        // After keep, the deposit screen's front image has the full 1200-pixel width of the
        // picture that was taken.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.rdc_check_front_image)).getDrawable()).getBitmap();
        assertEquals(1200, shown.getWidth());

        ReviewSnapActivity back = capture(screen, R.id.rdc_check_back, picture(1200, 540));
        assertEquals(screen.getString(R.string.capture_title_back_check),
                ((TextView) back.findViewById(R.id.Txt_reviewHeader)).getText().toString());
        keep(back, deposit);
        assertNotNull(((ImageView) screen.findViewById(R.id.rdc_check_back_image)).getDrawable());

        // 125.50 is credited to account 1001: 2450.75 + 125.50 = 2576.25. The confirmation is
        // awaited by storing the next started intent in next[0]; an array is used because the
        // lambda can capture only effectively final locals.
        submit(screen, "125.50");
        Intent[] next = new Intent[1];
        BankTestSupport.drive(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(EnsentaModernUIDepositConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(new BigDecimal("2576.25"), server.balanceOf("alice", "1001"));
        // Once the deposit succeeds, the stored front image is gone.
        assertNull(BaseRdcFragment.checkImage(BaseRdcFragment.FRONT));

        // The confirmation is built from the started intent. It shows the amount as $125.50, a
        // destination starting with the account's name, and a non-empty confirmation number.
        EnsentaModernUIDepositConfirmationActivity confirmation =
                Robolectric.buildActivity(EnsentaModernUIDepositConfirmationActivity.class, next[0]).setup().get();
        assertEquals("$125.50", ((TextView) confirmation.findViewById(R.id.amountValue)).getText().toString());
        String to = ((TextView) confirmation.findViewById(R.id.toValue)).getText().toString();
        assertTrue(to, to.startsWith("Everyday Checking"));
        assertTrue(((TextView) confirmation.findViewById(R.id.confirmValue)).getText().length() > 0);

        ((ViewPager) screen.findViewById(R.id.check_deposit_view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the history, and the drive waits until its adapter holds exactly
        // this one deposit. A RecyclerView creates no child views until it is measured and laid
        // out, so it is given a 1080 by 1920 size before its first row is read.
        RecyclerView list = screen.findViewById(R.id.recycler_check_history);
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("$125.50", ((TextView) list.getChildAt(0).findViewById(R.id.rdc_history_row_amount)).getText().toString());
    }

    @Test
    public void depositOverTheLimitOrWithoutBothSidesIsNotSent() throws Exception {
        // No picture is taken in this test, so both refusals happen with neither side present.
        DepositCheckActivity screen = openDepositScreen().get();
        TextView message = screen.findViewById(R.id.rdc_deposit_message);

        // 5000.01 is one cent over the $5,000.00 limit. The message is visible as soon as the
        // click returns, with no wait on the server.
        submit(screen, "5000.01");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("The amount is over your deposit limit of $5,000.00.", message.getText().toString());

        // 100.00 is within the limit, so the next rule, that both sides must be taken, is the one
        // that refuses it.
        submit(screen, "100.00");
        assertEquals(screen.getString(R.string.rdc_take_both_sides), message.getText().toString());
        // Drives with a condition that already holds, then checks that no screen was started and
        // that the balance is still 2450.75.
        BankTestSupport.drive(() -> true);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void retakeFromTheReviewOpensTheCameraAgain() throws Exception {
        // The deposit's start screen gets the user's deposit registration from the bank server.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Robolectric.buildActivity(RDCGetStartedActivity.class).setup();
        // The registration is stored in the session under the name of the container class. The
        // deposit screen is opened only once it is there.
        BankTestSupport.drive(() -> AppSession.getInstance().getDataContainer(RDCRegistrationDataContainer.class.getName()) != null);
        DepositCheckActivity screen = openDepositScreen().get();
        ReviewSnapActivity review = capture(screen, R.id.rdc_check_front, picture(1200, 540));

        // Retake starts a new capture from the review itself, and the review finishes.
        review.findViewById(R.id.Btn_retake).performClick();
        Intent camera = shadowOf(review).getNextStartedActivity();
        assertEquals(MiSnapActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(review.isFinishing());
    }

    @Test
    public void pictureTooSmallToReadGetsTheImageErrorAndCanBeCleared() throws Exception {
        DepositCheckActivity screen = openDepositScreen().get();
        // A 150 by 60 picture, far smaller than the 1200 by 540 used elsewhere, draws the
        // too-small error in its review.
        ReviewSnapActivity review = capture(screen, R.id.rdc_check_front, picture(150, 60));

        // The error is the latest dialog here, because capture already dismissed the tips and
        // ended with an idle.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(screen.getString(R.string.rdc_error_image_too_small), shadowOf(error).getMessage().toString());

        // The negative button discards the picture. The review starts the deposit screen, and the
        // stored front image is null.
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent back = shadowOf(review).getNextStartedActivity();
        assertTrue(back.getComponent().getClassName(), back.getComponent().getClassName().contains("DepositCheckActivity"));
        assertNull(BaseRdcFragment.checkImage(BaseRdcFragment.FRONT));
    }
}
