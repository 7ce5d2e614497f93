package com.banking.uas.controllers;

/** Posted on the event bus by the accounts summary's dialogs; its type says which confirmation (1: exit). */
public class UnifiedDialogConfirmationEvent {

    private final int confirmationType;

    public UnifiedDialogConfirmationEvent(int confirmationType) {
        this.confirmationType = confirmationType;
    }

    public int getConfirmationType() {
        return confirmationType;
    }
}
