package com.banking.bankinglibrary.activities.fragment;

import navigation.Router;

public final class TransferDetailFragmentBinder {

    /**
     * Assigns the router field directly; a null source is stored as is.
     */
    public static void injectRouter(TransferDetailFragment target, Router source) {
        target.router = source;
    }
}
