// Stand-in for Google Pay's status codes (com.google.android.gms:play-services-tapandpay is not
// served here): the code its client answers with.
package com.google.android.gms.tapandpay;

public final class TapAndPayStatusCodes {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_UNAVAILABLE = 15009;

    private TapAndPayStatusCodes() {
    }
}
