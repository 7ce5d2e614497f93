package com.beltera.mcs.views;

import static com.beltera.mcs.views.CardScreensMzTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.UserRegistrationController;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The add-card screen as the empty card slot opens it, adding a card to Google Pay as card
 * issuance opens it, and a dynamic link's web page as the card screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardWalletAndLinkScreensTest {

    @Test
    public void addCardAsksForTheCardNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // EmptyAddCard's tap puts one extra under its hidden name.
        Intent intent = new Intent(app, UserRegistrationActivity.class).putExtra("", "");
        UserRegistrationActivity screen = open(UserRegistrationActivity.class, intent);

        assertEquals(app.getString(R.string.app_registration_addCardTitle_text),
                ((TextView) screen.findViewById(R.id.registration_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.registration_card_number).getVisibility());

        screen.findViewById(R.id.registration_submit).performClick();
        TextView message = screen.findViewById(R.id.registration_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app.getString(R.string.app_registration_enterCardNumber_text), message.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void addCardAnswerThatCannotBeReadEndsInAnError() {
        Application app = RuntimeEnvironment.getApplication();
        UserRegistrationActivity screen = open(UserRegistrationActivity.class,
                new Intent(app, UserRegistrationActivity.class).putExtra("", ""));
        List<String> told = new ArrayList<>();
        UserInterfaceDelegate delegate = new UserInterfaceDelegate() {
            @Override public void onUpdateProgress() { }
            @Override public void onUpdateComplete(String status) { }
            @Override public void onQuit() { }
            @Override public void onReady() { }
            @Override public void onError() { told.add("error"); }
            @Override public void onNetworkError(String reason) { told.add("network error"); }
            @Override public void onData(Map<String, Object> data) { told.add("data"); }
            @Override public void updateApplicationInfo() { }
        };
        // The card server's answer, as MCSApiHandler hands it on; its status (under a hidden
        // key) is a number where the controller reads text.
        Map<String, Object> answer = new HashMap<>();
        answer.put("", 200);
        new UserRegistrationController(screen, delegate, null).onResponse(answer);

        assertEquals(Collections.singletonList("error"), told);
    }

    @Test
    public void googlePayProvisioningEndsWhenTheDeviceHasNoWallet() {
        Application app = RuntimeEnvironment.getApplication();
        // DcsPushProvisioningActivity puts the card's id, number, pno and type under hidden names.
        Intent intent = new Intent(app, InAppPushProvisioningActivity.class).putExtra("", "4111111111111111");
        InAppPushProvisioningActivity screen = open(InAppPushProvisioningActivity.class, intent);

        ShadowLooper.idleMainLooper();
        // TapAndPay answers "no active wallet" (15002): the screen asks for a wallet and closes.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dynamicLinkPageLoadsTheLinkUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseActivity.openDynamicLinkWebView puts the link's extras under hidden names; the url is read from them.
        Intent intent = new Intent(app, DynamicLinkDetailWebView.class).putExtra("", "https://cards.example/offer");
        DynamicLinkDetailWebView screen = open(DynamicLinkDetailWebView.class, intent);

        ViewGroup content = screen.findViewById(R.id.child_content);
        WebView page = findWebView(content);
        assertEquals("https://cards.example/offer", shadowOf(page).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
