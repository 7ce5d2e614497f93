package com.alvetec.rdcframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.alvetec.rdcframework.activities.CameraActivity;
import com.alvetec.rdcframework.activities.DepositFragment;
import com.alvetec.rdcframework.activities.DepositHistoryActivity;
import com.alvetec.rdcframework.activities.DepositSubmitActivity;
import com.alvetec.rdcframework.model.Deposit;
import com.alvetec.rdcframework.model.DepositItem;
import com.alvetec.rdcframework.model.DepositModel;
import com.alvetec.rdcframework.network.RDCService;
import com.alvetec.rdcframework.network.RDCServiceContext;
import com.alvetec.rdcframework.views.CameraPreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import submission.DepositAccount;
import threading.ThreadPools;

/**
 * A user deposits a check through the deposit screens: picks the account, photographs the front
 * and the back with the (stand-in) camera, enters the amount, submits and finds the deposit in
 * the history; and a deposit over the limit is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckDepositTest {

    /** Runs each task at once, on the calling thread, so the screens' work is deterministic. */
    static final class InlineExecutor extends AbstractExecutorService {
        @Override public void execute(Runnable command) { command.run(); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    }

    /** A deposit service that reads a fixed MICR line and accepts every deposit. */
    static final class Bank implements RDCService {
        final List<Deposit> received = new ArrayList<>();
        int imagesChecked;

        @Override
        public ItemResult checkImage(Deposit deposit, DepositItem item, boolean front, byte[] image) {
            imagesChecked++;
            return new ItemResult(Collections.emptyList(), Collections.emptyList(),
                    "t021000021t 123456789o 1001", "021000021", "123456789", "1001", 0.0);
        }

        @Override
        public SubmitResult submit(Deposit deposit, DepositAccount account,
                kotlin.jvm.functions.Function2<? super DepositItem, ? super DepositItem.RDCImageType, byte[]> images) {
            for (DepositItem item : deposit.items()) {
                assertNotNull(images.invoke(item, DepositItem.RDCImageType.FRONTBW));
            }
            received.add(deposit);
            return new SubmitResult(true, false, null, "R-" + received.size());
        }

        @Override
        public List<Deposit> history() {
            return new ArrayList<>(received);
        }
    }

    private final Bank bank = new Bank();
    private DepositModel model;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        app.getSharedPreferences("RDCSettings", 0).edit()
                .putBoolean("settings.deposit.showFrontInstruction", false)
                .putBoolean("settings.deposit.showBackInstruction", false)
                .putBoolean("settings.deposit.showFrontTooltip", false)
                .putBoolean("settings.deposit.showAddItemTooltip", false)
                .commit();
        ThreadPools.getInstance().replaceWorkers(new InlineExecutor(), new InlineExecutor(), new InlineExecutor());
        DepositModel.initialize(app);
        model = DepositModel.getInstance();
        model.setMember("jdoe");
        model.setDepositLimit(5000.0, false);
        model.setAccounts(Collections.singletonList(new DepositAccount("1", "DDA", "Checking 1234", true)));
        model.setRegistrationStatus(DepositModel.RDCRegistrationStatus.REGISTERED);
        RDCServiceContext.getInstance().setService(bank);
    }

    @After
    public void tearDown() {
        model.clear();
        RDCServiceContext.getInstance().setService(null);
        CameraPreview.pictures.clear();
    }

    private static byte[] checkPicture() {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DepositFragment openDepositScreen(AppCompatActivity host) {
        DepositFragment fragment = new DepositFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        fragment.getView().measure(1080, 4000);
        fragment.getView().layout(0, 0, 1080, 4000);
        idle();
        return fragment;
    }

    /** Takes both sides of the selected check through the camera screen. */
    private void photographCheck(AppCompatActivity host, DepositFragment fragment) {
        CameraPreview.pictures.add(checkPicture());
        CameraPreview.pictures.add(checkPicture());
        fragment.startCapture();
        Intent cameraIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        idle();

        camera.onTouchFocus(null, 1);
        idle();
        Button accept = camera.findViewById(R.id.buttonAcceptPreview);
        accept.performClick();
        idle();
        camera.onTouchFocus(null, 1);
        idle();
        assertTrue(camera.isFinishing());
        shadowOf(host).receiveResult(cameraIntent, AppCompatActivity.RESULT_FIRST_USER,
                new Intent("com.alvetec.deposit.image"));
        idle();
    }

    private void enterAmount(DepositFragment fragment, String amount) {
        EditText edit = fragment.getView().findViewById(R.id.editAmount);
        edit.setText(amount);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void userDepositsCheckAndSeesItInHistory() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DepositFragment fragment = openDepositScreen(host);
        Deposit deposit = model.deposit().getValue();
        assertNotNull(deposit);

        photographCheck(host, fragment);
        DepositItem item = deposit.items().get(0);
        assertTrue(item.hasFrontImage());
        assertTrue(item.hasBackImage());
        assertEquals(2, bank.imagesChecked);
        assertEquals("021000021", item.routingNumber());

        enterAmount(fragment, "125.50");
        assertEquals(125.50, deposit.amount(), 0.001);
        assertTrue(deposit.isComplete());

        fragment.getView().findViewById(R.id.rdcSubmit).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent submitIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(DepositSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());
        Robolectric.buildActivity(DepositSubmitActivity.class, submitIntent).setup();
        idle();
        assertEquals(1, bank.received.size());
        assertEquals(125.50, bank.received.get(0).amount(), 0.001);

        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class).setup().get();
        idle();
        ListView rows = history.findViewById(R.id.rdcHistoryList);
        assertEquals(1, rows.getAdapter().getCount());
        String row = rows.getAdapter().getItem(0).toString();
        assertTrue(row, row.contains("$125.50") && row.contains("Checking 1234") && row.contains("Submitted"));
    }

    @Test
    public void depositOverTheLimitIsNotSent() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DepositFragment fragment = openDepositScreen(host);
        Deposit deposit = model.deposit().getValue();
        photographCheck(host, fragment);
        enterAmount(fragment, "5000.01");
        assertTrue(deposit.isComplete());

        fragment.getView().findViewById(R.id.rdcSubmit).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getContext().getString(R.string.rdc_deposit_limit_exceeded_title), title.getText().toString());
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertTrue(bank.received.isEmpty());
        assertFalse(model.history().getValue().contains(deposit));
    }
}
