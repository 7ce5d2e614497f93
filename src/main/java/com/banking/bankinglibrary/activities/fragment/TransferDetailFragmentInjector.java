package com.banking.bankinglibrary.activities.fragment;

/** What the fragment component does for the transfer confirmation: it fills the fragment's fields. */
public interface TransferDetailFragmentInjector {

    void inject(TransferDetailFragment fragment);
}
