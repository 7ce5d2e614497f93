package com.banking.bankinglibrary.activities.fragment;

import base.BankingFragment;

/**
 * The base of the screens that show one transaction's details (a scheduled transfer): a bank
 * fragment whose request or command answer comes to onRequestCompleted.
 */
public abstract class BaseTransactionFragment extends BankingFragment {
}
