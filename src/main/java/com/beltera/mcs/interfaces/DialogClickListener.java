package com.beltera.mcs.interfaces;

/** The buttons of the card app's message dialogs, first to third. */
public interface DialogClickListener {
    void onButton1Click();

    void onButton2Click();

    void onButton3Click();
}
