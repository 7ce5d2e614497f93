package com.banking.bankinglibrary.activities.fragment;

/** A fragment whose fields the fragment component fills. */
public interface InjectableFragment {
}
