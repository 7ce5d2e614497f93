package com.banking.bankinglibrary.controller;

import base.BankingFragment;

/**
 * A bank fragment that shows its host's dialogs: the host asks it to prepare one by id before
 * showing it (RDCCheckDepositActivity's cancel dialog, 101).
 */
public abstract class BaseControllerFragment extends BankingFragment {

    private int pendingDialogId = -1;

    public void showLoadingDialog(int dialogId) {
        pendingDialogId = dialogId;
    }

    public int getPendingDialogId() {
        return pendingDialogId;
    }
}
