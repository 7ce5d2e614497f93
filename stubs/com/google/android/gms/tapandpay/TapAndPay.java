// Stand-in for Google Pay's push provisioning API (com.google.android.gms:play-services-tapandpay
// is not served here): its client answers as a device without Google Pay would.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient(context);
    }

    /** Told when the wallet's data (its tokens) changes. */
    public interface DataChangedListener {
        void onDataChanged();
    }
}
