package com.banking.bankinglibrary.interfaces;

import android.os.Message;

/**
 * Told the outcome of a request: arg1 is the status (2002 success, 2007 no network, 2008 an error
 * the server reported, 2016 service unavailable), arg2 the request's type, obj the answer.
 */
public interface NetworkEventListener {

    void handleMessage(Message msg);
}
