package com.banking.bankinglibrary.activities.fragment;

/** What the fragment component does for the settings screen: it gives the screen its router. */
public interface SettingsFragmentInjector {

    void inject(SettingsFragment fragment);
}
