package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SplashActivity;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import session.AppSession;

/** Signs a demo user in through the program's own screens, up to the dashboard. */
final class SignedInUser {

    private SignedInUser() {
    }

    static AccountDetailActivity dashboard(String user, String password) throws Exception {
        return dashboard(signInScreen(), user, password);
    }

    /** Signs the user in on the sign-in screen and opens the dashboard it starts, its accounts listed. */
    static AccountDetailActivity dashboard(LoginActivity login, String user, String password) throws Exception {
        return dashboard(signIn(login, user, password)).get();
    }

    /** Opens the dashboard that sign-in started, up to its list of the user's accounts (if any). */
    static ActivityController<AccountDetailActivity> dashboard(Intent started) throws Exception {
        assertEquals(AccountDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AccountDetailActivity> dashboard = Robolectric.buildActivity(AccountDetailActivity.class, started).setup();
        RecyclerView accounts = dashboard.get().findViewById(com.banking.bankinglibrary.R.id.listAccountList);
        // The dashboard asks for the accounts once the sign-in is complete, 3 s after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BankTestSupport.drive(() -> {
            AccountDetailsDataContainer answer = (AccountDetailsDataContainer) AppSession.getInstance()
                    .getDataContainer(AccountDetailsDataContainer.class.getName());
            return answer != null && (answer.getList().isEmpty() || accounts.getChildCount() > 0);
        });
        // Its prompt (the notification permission) is answered by no one here.
        Shadows.shadowOf(dashboard.get()).clearNextStartedActivities();
        return dashboard;
    }

    /** Starts the program as its launcher does, up to the sign-in screen with its form shown. */
    static LoginActivity signInScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, BankTestSupport.nextStarted(splash)).setup().get();
        BankTestSupport.drive(() -> loginFragment(login) != null && loginFragment(login).isResumed());
        return login;
    }

    /** Signs the user in on the sign-in screen; the screen the program opens next. */
    static Intent signIn(LoginActivity login, String user, String password) throws Exception {
        loginFragment(login).performModernLogin(user, password, false);
        return BankTestSupport.nextStarted(login);
    }

    static LoginFragment loginFragment(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                return (LoginFragment) fragment;
            }
        }
        return null;
    }
}
