/*
 * Runs the check deposit flow end to end on Robolectric. setUp prepares the camera feature, stored
 * flags and worker pools before it signs alice in and builds the deposit activity. prepareDeposit
 * then fills the first item of the fragment's deposit. Both tests use the same submit button and
 * differ only in the amount, which decides whether a confirm dialog or a limit dialog appears. The
 * DepositModel and DepositSessionManager singletons and the static CameraPreview.pictures list
 * outlive each test, so tearDown empties them. Robolectric only records the activities the screens
 * start, so each next screen is built by hand from the recorded intent.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alvetec.rdcframework.DepositScreens;
import com.alvetec.rdcframework.R;
import com.alvetec.rdcframework.activities.DepositFragment;
import com.alvetec.rdcframework.activities.DepositHistoryActivity;
import com.alvetec.rdcframework.activities.DepositSubmitActivity;
import com.alvetec.rdcframework.model.Deposit;
import com.alvetec.rdcframework.model.DepositModel;
import com.alvetec.rdcframework.views.CameraPreview;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.RDCCheckDepositActivity;
import com.banking.bankinglibrary.utils.DepositSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import threading.ThreadPools;

/**
 * Mobile check deposit through the program, against the bank server stand-in: the signed-in user
 * opens Deposit Check, photographs a check with the (stand-in) camera, enters the amount and
 * submits; the bank credits the account and the deposit shows in the history. A deposit over
 * the bank's limit is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckDepositProgramTest extends BankTestSupport.WithServer {

    /**
     * The deposit activity built in setUp; the fragment that holds the deposit views is looked up
     * inside it by tag.
     */
    private RDCCheckDepositActivity depositScreen;

    @Before
    public void signInAndOpenDeposit() throws Exception {
        // The shared manager's timeout is set to zero before any deposit screen exists; tearDown
        // stops this same instance.
        DepositSessionManager.getInstance().setTimeoutMs(0);
        Application app = RuntimeEnvironment.getApplication();
        // The camera feature and the camera permission are both granted before the deposit screen
        // is built, so its camera checks find them present.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // commit writes synchronously, so the four show flags are already false in RDCSettings
        // when the activity reads them.
        app.getSharedPreferences("RDCSettings", 0).edit()
                .putBoolean("settings.deposit.showFrontInstruction", false)
                .putBoolean("settings.deposit.showBackInstruction", false)
                .putBoolean("settings.deposit.showFrontTooltip", false)
                .putBoolean("settings.deposit.showAddItemTooltip", false)
                .commit();
        // All three worker slots are filled with DepositScreens.InlineExecutor instances before
        // the activity is built, so every task the deposit screens start is handed to them and not
        // to the program's own pools.
        ThreadPools.getInstance().replaceWorkers(new DepositScreens.InlineExecutor(),
                new DepositScreens.InlineExecutor(), new DepositScreens.InlineExecutor());

        AccountDetailActivity home = SignedInUser.dashboard("alice", "Password1");

        // openFeature returns the intent the dashboard would start for the named feature; the
        // assert checks that it targets the deposit activity.
        Intent open = BankTestSupport.openFeature(home, "Deposit a check");
        assertEquals(RDCCheckDepositActivity.class.getName(), open.getComponent().getClassName());
        depositScreen = Robolectric.buildActivity(RDCCheckDepositActivity.class, open).setup().get();
        // The fragment is attached only after setup returns, so the test waits until it is found
        // and resumed. depositScreens returning null keeps this condition from throwing in the
        // meantime.
        BankTestSupport.drive(() -> depositScreens() != null && depositScreens().isResumed());
    }

    @After
    public void stopServer() {
        // The model singleton and the static picture list keep their contents across tests;
        // without this, the next test would start with this test's accounts, deposit and photos.
        DepositModel.getInstance().clear();
        CameraPreview.pictures.clear();
        DepositSessionManager.getInstance().stop();
    }

    private DepositFragment depositScreens() {
        Fragment fragment = depositScreen.getSupportFragmentManager().findFragmentByTag("RDCAlvetecCheckDepositFragment");
        // Null when no fragment carries the tag yet or when the tagged fragment is of another
        // type.
        return fragment instanceof DepositFragment ? (DepositFragment) fragment : null;
    }

    /** Photographs a check into the deposit's first item, chooses the checking account and enters the amount. */
    private Deposit prepareDeposit(String amount) {
        DepositFragment fragment = depositScreens();
        // The view is measured and laid out by hand at 1080 by 4000 pixels, so its children have
        // real sizes before the photograph step works on them.
        fragment.getView().measure(1080, 4000);
        fragment.getView().layout(0, 0, 1080, 4000);
        DepositScreens.idle();
        DepositModel model = DepositModel.getInstance();
        // alice has exactly two accounts on the server. Index 0 is the one the tests expect to be
        // credited, Everyday Checking ...1001.
        assertEquals(2, model.accounts().size());
        model.selectAccount(0);
        DepositScreens.idle();
        // The deposit is read after the account is chosen and kept, because photographCheck and
        // enterAmount fill this same object, which isComplete then checks.
        Deposit deposit = model.deposit().getValue();
        DepositScreens.photographCheck(depositScreen, fragment);
        DepositScreens.enterAmount(fragment, amount);
        assertTrue(deposit.isComplete());
        return deposit;
    }

    @Test
    public void userDepositsCheckAndSeesItInHistory() throws Exception {
        Deposit deposit = prepareDeposit("125.50");
        // The routing number comes from the photographed check in the first item.
        assertEquals("021000021", deposit.items().get(0).routingNumber());

        depositScreens().getView().findViewById(R.id.rdcSubmit).performClick();
        DepositScreens.idle();
        // Submit first shows a confirm dialog; only its positive button starts the submit
        // activity.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DepositScreens.idle();
        // The submit screen was started for a result and only recorded, so it is built here from
        // that intent, which sends the deposit.
        Intent submit = shadowOf(depositScreen).getNextStartedActivityForResult().intent;
        assertEquals(DepositSubmitActivity.class.getName(), submit.getComponent().getClassName());
        DepositSubmitActivity sent = Robolectric.buildActivity(DepositSubmitActivity.class, submit).setup().get();
        DepositScreens.idle();
        String status = ((TextView) sent.findViewById(R.id.rdcSubmitStatus)).getText().toString();
        assertTrue(status, status.contains("$125.50") && status.contains("Everyday Checking"));
        // The 2450.75 balance before the deposit plus 125.50 gives 2576.25.
        assertEquals(new BigDecimal("2576.25"), server.balanceOf("alice", "1001"));

        // The history screen is built fresh with no intent and must load the deposit just sent, so
        // exactly one row is expected.
        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class).setup().get();
        DepositScreens.idle();
        ListView rows = history.findViewById(R.id.rdcHistoryList);
        assertEquals(1, rows.getAdapter().getCount());
        String row = rows.getAdapter().getItem(0).toString();
        assertTrue(row, row.contains("$125.50") && row.contains("Everyday Checking") && row.contains("Submitted"));
    }

    @Test
    public void depositOverTheLimitIsNotSent() throws Exception {
        // 5000.01 is over the limit, yet prepareDeposit still fills the deposit completely, so
        // only the limit check stops it.
        prepareDeposit("5000.01");

        depositScreens().getView().findViewById(R.id.rdcSubmit).performClick();
        DepositScreens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The title is compared with the resource string, so the test does not depend on its
        // wording.
        assertEquals(dialog.getContext().getString(R.string.rdc_deposit_limit_exceeded_title), title.getText().toString());
        Intent started;
        // Every recorded start is drained, and none of them may be the submit activity; other
        // starts are allowed.
        while ((started = shadowOf(depositScreen).getNextStartedActivity()) != null) {
            assertNotEquals(DepositSubmitActivity.class.getName(), started.getComponent().getClassName());
        }
        // The balance is still the 2450.75 it started with.
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
    }
}
