package com.beltera.mcs.interfaces;

/** Whether a card is in the wallet (active token) and whether it is the default card. */
public interface OnWalletResult {
    void onResult(boolean isInWallet, boolean isDefault);
}
