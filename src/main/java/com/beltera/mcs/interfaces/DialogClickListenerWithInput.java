package com.beltera.mcs.interfaces;

/** The buttons of a dialog with an input field; each is handed the text entered. */
public interface DialogClickListenerWithInput {
    void onButton1Click(Object inputString);

    void onButton2Click(Object inputString);

    void onButton3Click(Object inputString);
}
