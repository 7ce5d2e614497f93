package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SplashActivity;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;
import com.banking.home.HomePageActivity;

import org.robolectric.Robolectric;

/** Signs a demo user in through the program's own screens, up to the accounts home. */
final class SignedInUser {

    private SignedInUser() {
    }

    static HomePageActivity home(String user, String password) throws Exception {
        return home(signInScreen(), user, password);
    }

    /** Signs the user in on the sign-in screen and opens the accounts home it starts, its accounts loaded. */
    static HomePageActivity home(LoginActivity login, String user, String password) throws Exception {
        Intent next = signIn(login, user, password);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        LinearLayout accounts = home.findViewById(com.banking.bankinglibrary.R.id.home_account_list);
        BankTestSupport.drive(() -> accounts.getChildCount() > 0);
        return home;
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
