package com.banking;

import static org.robolectric.Shadows.shadowOf;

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
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        BankTestSupport.drive(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        BankTestSupport.drive(() -> loginFragment(login) != null && loginFragment(login).isResumed());
        loginFragment(login).performModernLogin(user, password, false);
        BankTestSupport.drive(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next[0]).setup().get();
        LinearLayout accounts = home.findViewById(com.banking.bankinglibrary.R.id.home_account_list);
        BankTestSupport.drive(() -> accounts.getChildCount() > 0);
        return home;
    }

    private static LoginFragment loginFragment(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                return (LoginFragment) fragment;
            }
        }
        return null;
    }
}
