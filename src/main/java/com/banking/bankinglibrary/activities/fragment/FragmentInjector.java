package com.banking.bankinglibrary.activities.fragment;

/** What the fragment component does for a fragment that asks to be injected. */
public interface FragmentInjector {

    void injectFragment(InjectableFragment fragment);
}
