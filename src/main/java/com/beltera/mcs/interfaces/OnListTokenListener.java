package com.beltera.mcs.interfaces;

import java.util.List;

/** The wallet's token list, or the exception that stopped it. */
public interface OnListTokenListener {
    void onListToken(boolean success, Exception exception, List tokens);
}
