package com.beltera.mcs.interfaces;

/** The result of a session check. */
public interface OndotCheckSessionUtilListener {
    void onSuccess();

    void onError();
}
