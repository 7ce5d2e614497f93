/*
 * Counts down for a card app action and, when time runs out, reports a failure through CardAppSDK
 * if the HybridManager has not reached the state that action waits for. onTick only logs the time
 * left. onFinish logs both HybridManager flags and the action, then compares the action with two
 * strings produced by StringDecoder. One match, with the card hub not loaded, sends a launch
 * failure; the other, with it not initialized, sends an SDK initialize failure; any other action
 * is only logged. The flags are read when the countdown ends, not when it starts.
 */
package com.beltera.mcs.hybrid;

import android.os.CountDownTimer;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppResult;
import com.beltera.mcs.sdk.CardAppSDK;

/**
 * Reports a card app failure when the countdown ends before the card hub has loaded or initialized.
 */
class CardAppTimeoutTimer extends CountDownTimer {
    /**
     * The flags and context are read from this manager through HybridManager's static accessors at
     * finish time.
     */
    final HybridManager hybridManager;
    /**
     * Decides which failure, if any, onFinish reports; a null action fails at hashCode and ends in
     * the catch block there.
     */
    final String action;

    public CardAppTimeoutTimer(HybridManager hybridManager, long millisInFuture, long countDownInterval, String action) {
        // CountDownTimer calls onTick every countDownInterval milliseconds and onFinish once
        // millisInFuture has elapsed, counting from start.
        super(millisInFuture, countDownInterval);
        this.hybridManager = hybridManager;
        this.action = action;

    }

    @Override
    public void onFinish() {
        MCSLogger logger = HybridManager.getLogger();

        int check = StringDecoder.replace();
        String tag = StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.substring(126, ""), 209);

        StringBuilder message = new StringBuilder();
        check = StringDecoder.replace();
        // The message joins decoded labels with the loaded flag, the initialized flag and the
        // action, in that order.
        message.append(StringDecoder.replace(check * 2 % check == 0 ? "" : StringDecoder.replace("", 53), 3)).append(HybridManager.getCardHubLoadedFlag(hybridManager));
        check = StringDecoder.replace();
        message.append(StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(95, "") : "", 18)).append(HybridManager.getCardHubInitializedFlag(hybridManager));
        check = StringDecoder.replace();
        message.append(StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.replace("", 59), 3)).append(action);
        logger.debug(tag, message.toString());

        try {
            // Matches the action by hash first, then confirms it with equals.
            switch (action.hashCode()) {
            case 183591747:
                check = StringDecoder.replace();
                // A failure is sent only if the card hub has still not loaded; if it loaded in
                // time nothing is reported.
                if (action.equals(StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.substring(62, "") : "", 4))
                        && !HybridManager.getCardHubLoadedFlag(hybridManager)) {
                    check = StringDecoder.replace();
                    String launchTag = StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 63), 4);
                    check = StringDecoder.replace();
                    logger.debug(launchTag, StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 116), 1197));

                    // Both failure paths pass the same CardAppError.create(3).
                    CardAppSDK.getInstance().sendCardAppLaunchFailed(CardAppError.create(3));
                }

                break;
            case -1463661223:
                check = StringDecoder.replace();
                // This path is gated on the initialized flag instead, so it can fire even when the
                // hub has loaded.
                if (action.equals(StringDecoder.replace(check * 3 % check != 0 ? StringDecoder.substring(36, "") : "", 1927))
                        && !HybridManager.getCardHubInitializedFlag(hybridManager)) {
                    check = StringDecoder.replace();
                    String initTag = StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.substring(16, "") : "", 196);
                    check = StringDecoder.replace();
                    logger.debug(initTag, StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.substring(31, ""), 1377));

                    // The result passed is unsuccessful, wraps the same error as the launch path,
                    // and needs the manager's context.
                    CardAppSDK.getInstance().sendSdkInitializeFailure(HybridManager.getManagerContext(hybridManager), CardAppResult.create(false, CardAppError.create(3)));

                }

                break;
            default:
                break;
            }

        } catch (Exception e) {
            // Any exception while matching or reporting is logged with its message and not
            // rethrown, so the timer callback always returns normally.
            MCSLogger errorLogger = HybridManager.getLogger();
            check = StringDecoder.replace();
            String errorTag = StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(91, "") : "", 13);
            check = StringDecoder.replace();
            errorLogger.debug(errorTag, StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.substring(64, ""), 71) + e.getMessage());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs the remaining milliseconds on each tick and changes no state.
        MCSLogger logger = HybridManager.getLogger();
        int check = StringDecoder.replace();
        String tag = StringDecoder.replace(check * 3 % check != 0 ? StringDecoder.replace("", 85) : "", -4);
        check = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.replace("", 71), -25) + millisUntilFinished);
    }
}
