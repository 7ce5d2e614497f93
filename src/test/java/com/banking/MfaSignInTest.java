/*
 * Walks bob's multi-factor sign-in through its branches: the authenticator code, a text, a call, a
 * number he adds, the can't-access screen and the too-many-attempts status. Each test signs in to
 * reach MFAConfirmIdActivity, then builds each following activity from the intent the previous one
 * started, since Robolectric only records started activities. Codes and out-of-band replies are
 * exchanged with the test server under the access token current after sign-in, which ties each
 * reply to this sign-in's pending request. Before each test the client credential container is
 * removed and the deposit session timeout set to 0; afterwards the deposit session manager is
 * stopped.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.MFAOOBStatusActivity;
import com.banking.bankinglibrary.activities.MFAPollStatusActivity;
import com.banking.bankinglibrary.activities.MFASecurityInfoActivity;
import com.banking.bankinglibrary.activities.MFAVerifyCodeActivity;
import com.banking.bankinglibrary.activities.fragment.MFAAddChannelFragment;
import com.banking.bankinglibrary.activities.fragment.MFAPollStatusFragment;
import com.banking.bankinglibrary.activities.fragment.MFAVerifyCodeFragment;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.DepositSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import dialog.AlertDialogFragment;
import session.AppSession;

/**
 * bob signs in with MFA on: the program asks how to get a code, takes the authenticator's code,
 * refuses a wrong one, and opens the accounts with the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class MfaSignInTest extends BankTestSupport.WithServer {

    @Before
    public void start() throws Exception {
        // Removed so no test begins with a client credential container left by an earlier one.
        AppSession.getInstance().removeDataContainer(ClientCredentialSuccessDC.class.getName());
        DepositSessionManager.getInstance().setTimeoutMs(0);
    }

    @After
    public void stop() {
        // Stopped so the manager is not left running into the next test.
        DepositSessionManager.getInstance().stop();
    }

    @Test
    public void signInAsksForTheCodeAndChecksIt() throws Exception {
        Intent next = SignedInUser.signIn(SignedInUser.signInScreen(), "bob", "Password2");
        // With MFA on, a correct password leads to identity confirmation, not to the dashboard.
        assertEquals(MFAConfirmIdActivity.class.getName(), next.getComponent().getClassName());

        // The user's number with its text and call buttons, and the authenticator.
        MFAConfirmIdActivity confirm = Robolectric.buildActivity(MFAConfirmIdActivity.class, next).setup().get();
        LinearLayout rows = confirm.findViewById(R.id.number_row_layout);
        // Row 0 is the masked phone number with text and call buttons; row 1 is the authenticator
        // with its verify button.
        assertEquals(2, rows.getChildCount());
        assertEquals("***-***-1234", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_phone_num)).getText().toString());
        assertTrue(rows.getChildAt(0).findViewById(R.id.btn_txtme).isEnabled());
        rows.getChildAt(1).findViewById(R.id.btn_verify).performClick();
        Intent verifyIntent = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(MFAVerifyCodeActivity.class.getName(), verifyIntent.getComponent().getClassName());

        MFAVerifyCodeActivity verify = Robolectric.buildActivity(MFAVerifyCodeActivity.class, verifyIntent).setup().get();
        MFAVerifyCodeFragment fragment = (MFAVerifyCodeFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_mfa_verify_code_activity);
        // The expected code is looked up by the current access token, so it belongs to the request
        // this sign-in made.
        String code = server.pendingMfaCode(AccessTokenHandler.getAccessToken());
        // The wrong code is chosen to differ from the real one: 000000, or 111111 when the real
        // code is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // A wrong code is refused: the alert says so and the button works again.
        fragment.codeInput.setText(wrong);
        fragment.verifyButton.performClick();
        // The refusal comes as an AlertDialogFragment under the tag AlertDialogFragment in the
        // parent fragment manager, so the test waits for that tag before reading the message.
        BankTestSupport.drive(() -> fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        AlertDialogFragment alert = (AlertDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(verify.getString(R.string.mfa_invalid_code_error_message), alert.getMessage());
        // The button is enabled again and the code field still present, so the user can retry.
        assertTrue(fragment.verifyButton.isEnabled());
        assertNotNull(verify.findViewById(R.id.edit_code));

        // The right code opens the accounts.
        fragment.codeInput.setText(code);
        fragment.verifyButton.performClick();
        next = BankTestSupport.nextStarted(verify);
        // The intent the right code starts is built as the dashboard, whose account list holds
        // bob's one account.
        RecyclerView accounts = SignedInUser.dashboard(next).get().findViewById(R.id.listAccountList);
        assertEquals(1, accounts.getChildCount());
        assertTrue(AppSession.getInstance().isLoggedIn());
    }

    /** The steps after sign-in up to the screen that lists bob's number. */
    private MFAConfirmIdActivity openConfirmId() throws Exception {
        // Each call signs in afresh, which also sets the access token the later server calls use.
        Intent next = SignedInUser.signIn(SignedInUser.signInScreen(), "bob", "Password2");
        return Robolectric.buildActivity(MFAConfirmIdActivity.class, next).setup().get();
    }

    @Test
    public void textMeWaitsForTheRepliesAndAWrongOneAsksForANewText() throws Exception {
        MFAConfirmIdActivity confirm = openConfirmId();
        LinearLayout rows = confirm.findViewById(R.id.number_row_layout);
        rows.getChildAt(0).findViewById(R.id.btn_txtme).performClick();
        Intent pollIntent = BankTestSupport.nextStarted(confirm);
        assertEquals(MFAPollStatusActivity.class.getName(), pollIntent.getComponent().getClassName());

        MFAPollStatusActivity poll = Robolectric.buildActivity(MFAPollStatusActivity.class, pollIntent).setup().get();
        TextView header = poll.findViewById(R.id.txt_header_text);
        // The header begins with the texting wording and ends with row 0's masked number.
        assertTrue(header.getText().toString().startsWith("We texted you at"));
        assertTrue(header.getText().toString().endsWith("***-***-1234"));
        assertEquals(poll.getString(R.string.mfa_text_us_back),
                ((TextView) poll.findViewById(R.id.txt_messageHeader)).getText().toString());

        // A reply that is neither yes nor no: the screen says so and offers a new text.
        String token = AccessTokenHandler.getAccessToken();
        // A reply of maybe is neither yes nor no, so the header switches to the wrong-code title
        // and the attention icon shows.
        server.replyOutOfBand(token, "maybe");
        String wrong = poll.getString(R.string.mfa_alert_title_wrong_code);
        BankTestSupport.drive(() -> wrong.equals(header.getText().toString()));
        assertEquals(android.view.View.VISIBLE, poll.findViewById(R.id.img_attention).getVisibility());
        poll.findViewById(R.id.btn_sendAgain).performClick();
        // Send again asks first; its dialog carries the invalid-text message.
        AlertDialog resend = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(poll.getString(R.string.mfa_invalid_text_msg), Shadows.shadowOf(resend).getMessage().toString());
        resend.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the OK click's posted work run, which hides the attention icon and sends a
        // new text.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The new text is waited for; yes opens the accounts.
        assertEquals(android.view.View.GONE, poll.findViewById(R.id.img_attention).getVisibility());
        // pendingRequestType is static, so its value is shared by every MFAPollStatusFragment; the
        // YES reply is only sent once it reads -1 after the resend.
        BankTestSupport.drive(() -> MFAPollStatusFragment.pendingRequestType == -1);
        server.replyOutOfBand(token, "YES");
        Intent next = BankTestSupport.nextStarted(poll);
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSession.getInstance().isLoggedIn());
        // A yes both signs the app in and leaves the server with a session for the token used
        // throughout.
        assertTrue(server.hasSession(token));
    }

    @Test
    public void callMeAndANoEndsTheSignIn() throws Exception {
        MFAConfirmIdActivity confirm = openConfirmId();
        LinearLayout rows = confirm.findViewById(R.id.number_row_layout);
        rows.getChildAt(0).findViewById(R.id.btn_callme).performClick();
        MFAPollStatusActivity poll = Robolectric.buildActivity(MFAPollStatusActivity.class, BankTestSupport.nextStarted(confirm)).setup().get();
        assertEquals(poll.getString(R.string.mfa_call_coming),
                ((TextView) poll.findViewById(R.id.txt_messageHeader)).getText().toString());

        // The reply 2 to the call ends in MFAOOBStatusActivity with mfaKeySuccess DENIED, and the
        // app stays signed out.
        server.replyOutOfBand(AccessTokenHandler.getAccessToken(), "2");
        Intent next = BankTestSupport.nextStarted(poll);
        assertEquals(MFAOOBStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DENIED", next.getStringExtra("mfaKeySuccess"));
        assertTrue(!AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void aNumberTheUserAddsGetsTheTextAndAYesSignsIn() throws Exception {
        // Only the sign-in is needed here, for the pending MFA request and access token the added
        // number's text uses.
        openConfirmId();
        // As the numbers screen opens it for "Add a number".
        Intent add = new Intent(RuntimeEnvironment.getApplication(), MFAAddChannelActivity.class)
                .putExtra("addNumbers", "").putExtra("activityType", 1);
        // Built from a hand-made intent carrying the addNumbers and activityType extras, after
        // which the header shows the add-number text.
        MFAAddChannelActivity screen = Robolectric.buildActivity(MFAAddChannelActivity.class, add).setup().get();
        assertEquals(screen.getString(R.string.mfa_add_number),
                ((TextView) screen.findViewById(R.id.txt_header_info)).getText().toString());
        MFAAddChannelFragment fragment = (MFAAddChannelFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_mfa_add_channel_activity);

        // Too short a number is refused on the spot.
        TextView number = screen.findViewById(R.id.edt_mobile_number);
        // Five digits are refused on the screen with the invalid-number alert, before anything is
        // sent.
        number.setText("21255");
        screen.findViewById(R.id.btn_textme).performClick();
        // Idling lets the alert fragment's commit run on the main looper so it can be found by
        // tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment alert = (AlertDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(screen.getString(R.string.mfa_alert_invalid_number), alert.getMessage());
        // Dismissed before the valid attempt so the alert does not stay over the screen.
        alert.dismiss();

        number.setText("2125550143");
        // Ten digits are formatted as (212) 555-0143, and that formatted text is what the poll
        // screen's header repeats.
        assertEquals("(212) 555-0143", number.getText().toString());
        screen.findViewById(R.id.btn_textme).performClick();
        Intent pollIntent = BankTestSupport.nextStarted(screen);
        assertEquals(MFAPollStatusActivity.class.getName(), pollIntent.getComponent().getClassName());
        MFAPollStatusActivity poll = Robolectric.buildActivity(MFAPollStatusActivity.class, pollIntent).setup().get();
        assertEquals("We texted you at (212) 555-0143",
                ((TextView) poll.findViewById(R.id.txt_header_text)).getText().toString());

        // Lowercase yes signs in here just as YES does in the texting test.
        server.replyOutOfBand(AccessTokenHandler.getAccessToken(), "yes");
        assertEquals(AccountDetailActivity.class.getName(), BankTestSupport.nextStarted(poll).getComponent().getClassName());
    }

    @Test
    public void withoutAccessToTheNumberTheUserMayCallOrGiveUpTheSignIn() throws Exception {
        MFAConfirmIdActivity confirm = openConfirmId();
        confirm.findViewById(R.id.btn_cant_access).performClick();
        Intent info = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(MFASecurityInfoActivity.class.getName(), info.getComponent().getClassName());
        MFASecurityInfoActivity security = Robolectric.buildActivity(MFASecurityInfoActivity.class, info).setup().get();
        assertEquals("(800) 555-0100", ((TextView) security.findViewById(R.id.txt_phnum)).getText().toString());

        // Back asks first; yes returns to sign-in.
        security.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key raises this alert instead of closing the screen at once; its message is the
        // cancel text.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(security.getString(R.string.mfa_cancel_message), Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the yes click's posted work, which starts LoginActivity and finishes this
        // screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        assertTrue(security.isFinishing());
    }

    @Test
    public void tooManyAttemptsSendTheUserBackToSignIn() throws Exception {
        // The sign-in only sets up the session; the status screen is opened directly with
        // mfaKeySuccess EXCEEDED, which selects the too-many-attempts header.
        openConfirmId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MFAOOBStatusActivity.class)
                .putExtra("mfaKeySuccess", "EXCEEDED");
        MFAOOBStatusActivity status = Robolectric.buildActivity(MFAOOBStatusActivity.class, intent).setup().get();
        assertEquals(status.getString(R.string.mfa_to_many_attempt),
                ((TextView) status.findViewById(R.id.txt_header_text)).getText().toString());
        // The screen's one button leads back to LoginActivity.
        status.findViewById(R.id.btn_common).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
