package com.banking.bankinglibrary.activities.fragment;

/**
 * The linked profile's screens: the tag under which a screen of the link waits for the next
 * sign-in (AppSession.setLoginListener).
 */
public final class LinkedProfileFragment {

    public static final String LOGIN_LISTENER_TAG = "LinkedProfileFragment";

    private LinkedProfileFragment() {
    }
}
