package com.banking.bankinglibrary.activities;

/** A fragment in a NestedFragmentActivity that handles the home and back keys itself. */
public interface BackHandledFragment {

    boolean onHomePressed();

    boolean onBackKeyPressed();
}
