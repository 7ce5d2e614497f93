package com.beltera.mcs.interfaces;

/** The location screens' drawer menu: whether leaving needs a prompt, and the prompt. */
public interface OnLocationMenuSelectedListener {
    boolean stateHasChanged();

    void showPopUp(int drawerOption);
}
