package com.beltera.mcs.interfaces;

/**
 * The buttons of the card app's message dialogs, first to third. Callers extend it and override
 * only the buttons their dialog has.
 */
public abstract class DialogClickListener {
    public void onButton1Click() {
    }

    public void onButton2Click() {
    }

    public void onButton3Click() {
    }
}
