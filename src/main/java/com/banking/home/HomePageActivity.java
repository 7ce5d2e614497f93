package com.banking.home;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The accounts home after sign-in; its content is AccountsHomeFragment. */
public class HomePageActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateWithFragmentIds(R.layout.home_page_activity_layout, null);
        setActionBarTitle(getString(R.string.home_title));
        setLogoutVisibility(View.VISIBLE);
        if (savedInstanceState == null) {
            attachFragment(new AccountsHomeFragment(), R.id.home_fragment_container);
        }
    }
}
