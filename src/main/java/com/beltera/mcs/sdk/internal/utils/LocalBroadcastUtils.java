/*
 * Signals that the user is leaving the card app. It posts an in-process broadcast so receivers
 * registered in the same app can react, then tells the SDK's launch listener, if one is set. When
 * the SDK is not initialized, the failure is logged at debug level and not passed to the caller.
 */
package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastUtils {

    public static final String INTENT_ACTION_EXIT_FROM_CARD_APP = "";

    /**
     * Sends the broadcast for exit from card app.
     *
     * @param context the context
     */
    public static void sendBroadcastForExitCardApp(Context context) {
        int actionKey;
        // The intent action comes from StringDecoder, using a key computed in place; the ternary
        // only chooses which text is passed to the decoder.
        Intent intentExit = new Intent(StringDecoder.substring(4,
                (actionKey = StringDecoder.substring()) * 4 % actionKey != 0
                ? StringDecoder.substring(71, "")
                : ""));
        // LocalBroadcastManager delivers only to receivers registered inside this app process, so
        // the exit signal never leaves the app.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentExit);
        try {
            // The catch below handles only CardAppNotInitializedException from this block; any
            // other exception from the listener reaches the caller.
            CardAppSDK instance = CardAppSDK.getInstance();
            // The listener is optional; with none registered, only the broadcast above takes
            // effect.
            if (instance.getLaunchListener() != null) {
                instance.getLaunchListener().exitFromCardApp();
            }
        } catch (CardAppNotInitializedException ex) {
            // The broadcast has already been sent by this point, so a missing SDK instance costs
            // the caller nothing; only a debug line is written.
            MCSLogger logger = new MCSLogger();
            int flag = Integer.parseInt("");
            int key = 1;
            int branch;
            int offset;
            if (flag != 0) {
                branch = 8;
                offset = 1;
            } else {
                offset = -87;
                branch = 7;
            }
            int multiplier;
            int divisor;
            if (branch != 0) {
                key = StringDecoder.substring();
                multiplier = 2;
                divisor = key;
            } else {
                multiplier = 1;
                divisor = 1;
            }
            // The first argument is a decoded tag and the second is the exception's own message.
            logger.debug(StringDecoder.substring(offset,
                    key * multiplier % divisor == 0 ? ""
                    : StringDecoder.replace("", 8)), ex.getMessage());
        }
    }
}
