/*
 * Helpers that play a user's steps on the deposit screens under Robolectric, draining the main
 * looper after each action so that follow-up work has run before anything is checked.
 * openDepositScreen attaches a DepositFragment and gives it a fixed layout, and photographCheck
 * and enterAmount work on that fragment's view, so they need it to be open first. photographCheck
 * fills the static CameraPreview.pictures queue with generated PNG images before starting capture.
 * It then runs the CameraActivity the fragment launched and hands its result back to the host by
 * hand.
 */
package com.alvetec.rdcframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alvetec.rdcframework.activities.CameraActivity;
import com.alvetec.rdcframework.activities.DepositFragment;
import com.alvetec.rdcframework.views.CameraPreview;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/** What a user does on the deposit screens, for the deposit tests. */
public final class DepositScreens {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private DepositScreens() {
    }

    /** Runs each task at once, on the calling thread, so the screens' work is deterministic. */
    public static final class InlineExecutor extends AbstractExecutorService {
        /**
         * Because execute runs the command before it returns, submit and invokeAll from
         * AbstractExecutorService, which go through execute, return futures that are already done.
         */
        @Override public void execute(Runnable command) { command.run(); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
        /**
         * Shutdown is never tracked: isShutdown and isTerminated stay false, and awaitTermination
         * reports true at once, since no task outlives its execute call.
         */
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    }

    /**
     * A 640 by 280 white image with one black bar 560 pixels wide and 20 high (x 40 to 600, y 230
     * to 250), encoded as PNG; PNG is lossless, so the quality value 100 has no effect.
     */
    public static byte[] checkPicture() {
        Bitmap bitmap = Bitmap.createBitmap(640, 280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        canvas.drawRect(40, 230, 600, 250, ink);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void idle() {
        // idle runs the tasks already due on the paused main looper without moving its clock, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DepositFragment openDepositScreen(AppCompatActivity host) {
        DepositFragment fragment = new DepositFragment();
        // commitNow attaches the fragment before it returns, so getView is non-null below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        // The raw ints carry no mode bits, which MeasureSpec reads as UNSPECIFIED with those
        // sizes; layout then fixes real bounds, and the second idle runs work posted during
        // layout.
        fragment.getView().measure(1080, 4000);
        fragment.getView().layout(0, 0, 1080, 4000);
        idle();
        return fragment;
    }

    /** Takes both sides of the selected check through the camera screen. */
    public static void photographCheck(AppCompatActivity host, DepositFragment fragment) {
        // Two images are queued, one for each onTouchFocus call below.
        CameraPreview.pictures.add(checkPicture());
        CameraPreview.pictures.add(checkPicture());
        fragment.startCapture();
        // The launch is taken off the host's record of started activities; its intent is used both
        // to build the camera screen and to address the result.
        Intent cameraIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        idle();

        // The first touch takes one side and accepting the preview moves on; the second touch
        // takes the other side, after which the camera screen must be finishing.
        camera.onTouchFocus(null, 1);
        idle();
        Button accept = camera.findViewById(R.id.buttonAcceptPreview);
        accept.performClick();
        idle();
        camera.onTouchFocus(null, 1);
        idle();
        assertTrue(camera.isFinishing());
        // The result is delivered to the host by hand, as RESULT_FIRST_USER with the image intent,
        // matched to the original request through its intent.
        shadowOf(host).receiveResult(cameraIntent, AppCompatActivity.RESULT_FIRST_USER,
                new Intent("com.alvetec.deposit.image"));
        idle();
    }

    public static void enterAmount(DepositFragment fragment, String amount) {
        EditText edit = fragment.getView().findViewById(R.id.editAmount);
        edit.setText(amount);
        // IME_ACTION_DONE stands in for the keyboard's done key.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

}
