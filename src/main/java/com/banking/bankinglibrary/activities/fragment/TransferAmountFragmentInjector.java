package com.banking.bankinglibrary.activities.fragment;

/** What the fragment component does for the transfer screen: it fills the fragment's fields. */
public interface TransferAmountFragmentInjector {

    void inject(TransferAmountFragment fragment);
}
