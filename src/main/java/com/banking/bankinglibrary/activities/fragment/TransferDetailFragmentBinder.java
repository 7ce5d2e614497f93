/*
 * Assigns the given Router to the target fragment's router field.
 */
package com.banking.bankinglibrary.activities.fragment;

import routing.Router;

public final class TransferDetailFragmentBinder {

    public static void injectRouter(TransferDetailFragment target, Router source) {
        target.router = source;
    }
}
