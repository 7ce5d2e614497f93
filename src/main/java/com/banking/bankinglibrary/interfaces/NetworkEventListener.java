package com.banking.bankinglibrary.interfaces;

import android.os.Message;

/**
 * Told the outcome of a request: arg1 is the status (2002 success, 2007 no network, 2008 an error
 * the server reported, 2016 service unavailable), arg2 the request's type, obj the answer.
 */
public interface NetworkEventListener {

    void handleMessage(Message msg);

    /** The outcome of a request, by the network service's code (arg1). */
    enum Status {
        STATUS_SUCCESS(2002), STATUS_NETWORK_ERROR(2007), STATUS_SERVER_ERROR(2008),
        STATUS_SERVICE_UNAVAILABLE(2016), STATUS_UNKNOWN(0);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static Status fromCode(int code) {
            for (Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return STATUS_UNKNOWN;
        }

        public static Status fromValue(int code) {
            return fromCode(code);
        }
    }
}
