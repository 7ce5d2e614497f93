package com.beltera.mcs.interfaces;

/** The status of a wallet token: found or not, its state and whether it is selected. */
public interface OnTokenStatusListener {
    void onTokenStatus(boolean found, int tokenState, boolean isSelected);
}
