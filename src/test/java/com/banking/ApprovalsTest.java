/*
 * Tests of the approvals flow against the test server, run as the user the base class signs in. A
 * decision starts a chain of screens that each run for a result. ApprovalsActivity launches
 * ApprovalOOBActivity with request code 2, which offers a text message, a biometric scan or a
 * security code depending on the user and the device. A text leads on to OOBPollingActivity, which
 * finishes once the test makes the server reply. Each result is handed back by hand from the last
 * screen to the first. The decision is then checked on the server through approvalDecision and on
 * the screen through its list and status line.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ApprovalsActivity;
import com.banking.bankinglibrary.activities.ApprovalOOBActivity;
import com.banking.bankinglibrary.activities.OOBPollingActivity;
import com.banking.bankinglibrary.activities.SecurityCodeActivity;
import com.banking.bankinglibrary.activities.fragment.ApprovalsFragment;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.server.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.utils.PreferenceUtils;

import prefs.PreferenceKeys;
import session.AppSession;
import t7.FingerPrintManager;

/**
 * Pending approvals, opened from the dashboard's More page: the list comes from the bank, and a decision is
 * confirmed by the out-of-band check of the transaction before it goes to the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest extends BankTestSupport.SignedIn {

    private ApprovalsActivity openApprovals() throws Exception {
        // The default user has two pending items.
        return openApprovals(2);
    }

    /**
     * count is the number of rows expected once the list has loaded.
     */
    private ApprovalsActivity openApprovals(int count) throws Exception {
        Intent next = BankTestSupport.openFeature(home, "Approvals");
        assertEquals(ApprovalsActivity.class.getName(), next.getComponent().getClassName());
        ApprovalsActivity approvals = Robolectric.buildActivity(ApprovalsActivity.class, next).setup().get();
        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        BankTestSupport.drive(() -> list.getChildCount() == count);
        return approvals;
    }

    /** Taps the row's button and answers the check that follows by text with the reply. */
    private void decideAndReply(ApprovalsActivity approvals, int row, int button, String trnxId, String reply) throws Exception {
        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        list.getChildAt(row).findViewById(button).performClick();
        // The decision button launches the check for a result; request code 2 and the auth_id
        // extra, which holds the transaction id, tie the check to the right item.
        ShadowActivity.IntentForResult check = shadowOf(approvals).getNextStartedActivityForResult();
        assertEquals(ApprovalOOBActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(2, check.requestCode);
        assertEquals(trnxId, check.intent.getStringExtra("auth_id"));

        ApprovalOOBActivity numbers = Robolectric.buildActivity(ApprovalOOBActivity.class, check.intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        BankTestSupport.drive(() -> rows.getChildCount() > 0);
        // The text button on the first number row leads to the polling screen.
        rows.getChildAt(0).findViewById(R.id.btn_txtme).performClick();
        // A one-slot array, because a lambda cannot assign a local; each attempt takes one launch
        // off the record, so the class is checked on the launch just taken.
        ShadowActivity.IntentForResult[] poll = new ShadowActivity.IntentForResult[1];
        BankTestSupport.drive(() -> (poll[0] = shadowOf(numbers).getNextStartedActivityForResult()) != null
                && OOBPollingActivity.class.getName().equals(poll[0].intent.getComponent().getClassName()));
        OOBPollingActivity wait = Robolectric.buildActivity(OOBPollingActivity.class, poll[0].intent).setup().get();
        // The reply is given only after the polling screen is running; YES or NO decides what it
        // returns.
        server.replyTransactionCheck("alice", trnxId, reply);
        BankTestSupport.drive(wait::isFinishing);

        // Each screen's result goes back to the one that started it.
        shadowOf(numbers).receiveResult(poll[0].intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        BankTestSupport.drive(numbers::isFinishing);
        shadowOf(approvals).receiveResult(check.intent, shadowOf(numbers).getResultCode(), shadowOf(numbers).getResultIntent());
    }

    @Test
    public void theApprovalsComeFromTheBankAndAnApprovalConfirmedByTextGoesThrough() throws Exception {
        ApprovalsActivity approvals = openApprovals();
        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        assertEquals("Wire to Northwind Supplies",
                ((TextView) list.getChildAt(0).findViewById(R.id.approval_description)).getText().toString());
        assertEquals("$1,250.00", ((TextView) list.getChildAt(0).findViewById(R.id.approval_amount)).getText().toString());
        assertEquals("Submitted by Jordan Lee on 2026-12-15",
                ((TextView) list.getChildAt(0).findViewById(R.id.approval_details)).getText().toString());

        decideAndReply(approvals, 0, R.id.approval_approve, "ap-1", "YES");
        // The server records APPROVE and the list shrinks from 2 rows to 1, so the row left is the
        // second item.
        BankTestSupport.drive(() -> "APPROVE".equals(server.approvalDecision("alice", "ap-1")) && list.getChildCount() == 1);
        assertEquals("Wire to Northwind Supplies was approved.", text(approvals, R.id.approvals_status));
        assertEquals("Payroll batch",
                ((TextView) list.getChildAt(0).findViewById(R.id.approval_description)).getText().toString());
    }

    @Test
    public void aDecisionTheUserDoesNotConfirmIsNotMade() throws Exception {
        ApprovalsActivity approvals = openApprovals();
        // Row 1 is declined and the check is answered NO.
        decideAndReply(approvals, 1, R.id.approval_decline, "ap-2", "NO");
        BankTestSupport.drive(() -> "Your decision on Payroll batch was not confirmed.".equals(text(approvals, R.id.approvals_status)));
        // An unconfirmed decision leaves nothing on the server and both rows in place.
        assertNull(server.approvalDecision("alice", "ap-2"));
        assertEquals(2, ((LinearLayout) approvals.findViewById(R.id.approvals_list)).getChildCount());
    }

    @Test
    public void aBiometricCheckThatIsNotRecognizedDecidesNothing() throws Exception {
        // A device with a fingerprint reader, on which alice, remembered here, turned biometric sign-in on.
        ApprovalOOBActivity numbers = openBiometricCheck(PackageManager.FEATURE_FINGERPRINT);
        // The label names the device's biometric: fingerprint here, face in the next test.
        assertEquals("Fingerprint Unlock", text(numbers, R.id.txt_finger_print));

        numbers.findViewById(R.id.btn_scan_finger_print).performClick();
        // With a fingerprint reader the app shows its own dialog, titled for the item, next to the
        // system prompt.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Approve wire", shadowOf(dialog).getTitle().toString());
        BankTestSupport.drive(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // One failed match puts the retry message in the app's dialog; the check screen stays open
        // and nothing is decided.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        BankTestSupport.drive(() -> "Not recognized. Please try again.".equals(
                ((TextView) dialog.findViewById(R.id.fingerprint_message)).getText().toString()));
        assertFalse(numbers.isFinishing());
        assertNull(server.approvalDecision("alice", "ap-1"));
    }

    @Test
    public void aFaceThatIsNotRecognizedDecidesNothing() throws Exception {
        // A device that unlocks by face, with no fingerprint reader: the system's prompt alone asks.
        ApprovalOOBActivity numbers = openBiometricCheck(PackageManager.FEATURE_FACE);
        assertEquals("Face Unlock", text(numbers, R.id.txt_finger_print));

        numbers.findViewById(R.id.btn_scan_finger_print).performClick();
        // With no fingerprint reader there is no app dialog to wait for; the idle lets the
        // failure's callbacks run before the checks.
        BankTestSupport.drive(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(numbers.isFinishing());
        assertNull(server.approvalDecision("alice", "ap-1"));
    }

    /** Alice, remembered here with biometric sign-in on, approves the first item on a device with the feature. */
    private ApprovalOOBActivity openBiometricCheck(String feature) throws Exception {
        // The package manager gains the feature, and the BiometricManager shadow is told that
        // biometrics can authenticate.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(feature, true);
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // The biometric sign-in flag is stored under a key that depends on isBmaUser, and the user
        // is marked as remembered.
        PreferenceUtils.putBoolean(PreferenceKeys.biometricLoginKey(ServiceManager.getInstance().isBmaUser()), true);
        BiometricUtils.saveRememberedUser("alice");

        ApprovalsActivity approvals = openApprovals();
        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        list.getChildAt(0).findViewById(R.id.approval_approve).performClick();
        ShadowActivity.IntentForResult check = shadowOf(approvals).getNextStartedActivityForResult();
        ApprovalOOBActivity numbers = Robolectric.buildActivity(ApprovalOOBActivity.class, check.intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        // Once the methods load, the scan button is offered.
        BankTestSupport.drive(() -> rows.findViewById(R.id.btn_scan_finger_print) != null);
        return numbers;
    }

    @Test
    public void aSecurityCodeFromTheUsersTokenConfirmsAnApprovalThatNeedsIt() throws Exception {
        // A second user's dashboard replaces home; that user has one pending item, which asks for
        // a security code and offers no text option.
        home = SignedInUser.dashboard("dave", "Password4");
        ApprovalsActivity approvals = openApprovals(1);
        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        list.getChildAt(0).findViewById(R.id.approval_approve).performClick();
        ShadowActivity.IntentForResult check = shadowOf(approvals).getNextStartedActivityForResult();
        ApprovalOOBActivity numbers = Robolectric.buildActivity(ApprovalOOBActivity.class, check.intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        BankTestSupport.drive(() -> rows.findViewById(R.id.btn_enter_security_code) != null);
        assertNull(rows.findViewById(R.id.btn_txtme));

        rows.findViewById(R.id.btn_enter_security_code).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(numbers).getNextStartedActivityForResult();
        assertEquals(SecurityCodeActivity.class.getName(), ask.intent.getComponent().getClassName());
        SecurityCodeActivity code = Robolectric.buildActivity(SecurityCodeActivity.class, ask.intent).setup().get();
        ((TextView) code.findViewById(R.id.security_code_input)).setText(server.securityCode("dave"));
        code.findViewById(R.id.security_code_submit).performClick();
        // Results go back security code screen to check screen, then check screen to approvals
        // screen.
        shadowOf(numbers).receiveResult(ask.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        shadowOf(approvals).receiveResult(check.intent, shadowOf(numbers).getResultCode(), shadowOf(numbers).getResultIntent());
        BankTestSupport.drive(() -> "APPROVE".equals(server.approvalDecision("dave", "ap-3")) && list.getChildCount() == 0);
        // Once the only item is decided, the list is empty and the status line says so.
        assertEquals("Nothing is waiting for your approval.", text(approvals, R.id.approvals_status));
    }

    @Test
    public void aMatchedFingerprintConfirmsTheDecisionWithTheKeysSignInRegistered() throws Exception {
        // Unlike openBiometricCheck, this test stores no biometric sign-in flag; enrolment through
        // FingerPrintManager, completed by a successful prompt, sets biometrics up instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        BiometricUtils.saveRememberedUser("alice");
        ApprovalsActivity approvals = openApprovals();
        // Biometric sign-in is turned on: the program keeps the credential a matched biometric releases.
        ApprovalsFragment fragment = approvals.getApprovalsFragment();
        // The listener does nothing; isEnrolled is waited on instead.
        FingerPrintManager.getInstance().enroll(fragment, approvals, event -> { });
        BankTestSupport.drive(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        BankTestSupport.drive(FingerPrintManager.getInstance()::isEnrolled);

        LinearLayout list = approvals.findViewById(R.id.approvals_list);
        list.getChildAt(0).findViewById(R.id.approval_approve).performClick();
        ShadowActivity.IntentForResult check = shadowOf(approvals).getNextStartedActivityForResult();
        ApprovalOOBActivity numbers = Robolectric.buildActivity(ApprovalOOBActivity.class, check.intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        BankTestSupport.drive(() -> rows.findViewById(R.id.btn_scan_finger_print) != null);
        // After enrolment a matched scan alone confirms the decision: the check screen finishes
        // with no text or code step.
        numbers.findViewById(R.id.btn_scan_finger_print).performClick();
        BankTestSupport.drive(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        BankTestSupport.drive(numbers::isFinishing);
        shadowOf(approvals).receiveResult(check.intent, shadowOf(numbers).getResultCode(), shadowOf(numbers).getResultIntent());
        // The server records APPROVE, and one of the two rows is left.
        BankTestSupport.drive(() -> "APPROVE".equals(server.approvalDecision("alice", "ap-1")) && list.getChildCount() == 1);
        assertEquals("Wire to Northwind Supplies was approved.", text(approvals, R.id.approvals_status));
    }
}
