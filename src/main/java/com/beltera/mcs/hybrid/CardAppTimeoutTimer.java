package com.beltera.mcs.hybrid;

import android.os.CountDownTimer;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.DynamicLabelsCreatorDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppResult;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.views.creditwellness.program.CreditWellnessProgramsActivityDecoder;

/**
 * Reports a card app failure when the countdown ends before the card hub has loaded or initialized.
 */
class CardAppTimeoutTimer extends CountDownTimer {
    final HybridManager hybridManager;
    final String action;

    public CardAppTimeoutTimer(HybridManager hybridManager, long millisInFuture, long countDownInterval, String action) {
        super(millisInFuture, countDownInterval);
        this.hybridManager = hybridManager;
        this.action = action;

    }

    @Override
    public void onFinish() {
        MCSLogger logger = HybridManager.getLogger();

        int check = DynamicLabelsCreatorDecoder.replace();
        String tag = DynamicLabelsCreatorDecoder.replace(check * 4 % check == 0 ? "" : CreditWellnessProgramsActivityDecoder.substring(126, ""), 209);

        StringBuilder message = new StringBuilder();
        check = DynamicLabelsCreatorDecoder.replace();
        message.append(DynamicLabelsCreatorDecoder.replace(check * 2 % check == 0 ? "" : DynamicLabelsCreatorDecoder.replace("", 53), 3)).append(HybridManager.getCardHubLoadedFlag(hybridManager));
        check = DynamicLabelsCreatorDecoder.replace();
        message.append(DynamicLabelsCreatorDecoder.replace(check * 5 % check != 0 ? CreditWellnessProgramsActivityDecoder.substring(95, "") : "", 18)).append(HybridManager.getCardHubInitializedFlag(hybridManager));
        check = DynamicLabelsCreatorDecoder.replace();
        message.append(DynamicLabelsCreatorDecoder.replace(check * 5 % check == 0 ? "" : DynamicLabelsCreatorDecoder.replace("", 59), 3)).append(action);
        logger.debug(tag, message.toString());

        try {
            // Matches the action by hash first, then confirms it with equals.
            switch (action.hashCode()) {
            case 183591747:
                check = DynamicLabelsCreatorDecoder.replace();
                if (action.equals(DynamicLabelsCreatorDecoder.replace(check * 2 % check != 0 ? CreditWellnessProgramsActivityDecoder.substring(62, "") : "", 4))
                        && !HybridManager.getCardHubLoadedFlag(hybridManager)) {
                    check = DynamicLabelsCreatorDecoder.replace();
                    String launchTag = DynamicLabelsCreatorDecoder.replace(check * 4 % check == 0 ? "" : DynamicLabelsCreatorDecoder.replace("", 63), 4);
                    check = DynamicLabelsCreatorDecoder.replace();
                    logger.debug(launchTag, DynamicLabelsCreatorDecoder.replace(check * 4 % check == 0 ? "" : DynamicLabelsCreatorDecoder.replace("", 116), 1197));

                    CardAppSDK.getInstance().sendCardAppLaunchFailed(CardAppError.create(3));
                }

                break;
            case -1463661223:
                check = DynamicLabelsCreatorDecoder.replace();
                if (action.equals(DynamicLabelsCreatorDecoder.replace(check * 3 % check != 0 ? CreditWellnessProgramsActivityDecoder.substring(36, "") : "", 1927))
                        && !HybridManager.getCardHubInitializedFlag(hybridManager)) {
                    check = DynamicLabelsCreatorDecoder.replace();
                    String initTag = DynamicLabelsCreatorDecoder.replace(check * 2 % check != 0 ? CreditWellnessProgramsActivityDecoder.substring(16, "") : "", 196);
                    check = DynamicLabelsCreatorDecoder.replace();
                    logger.debug(initTag, DynamicLabelsCreatorDecoder.replace(check * 5 % check == 0 ? "" : CreditWellnessProgramsActivityDecoder.substring(31, ""), 1377));

                    CardAppSDK.getInstance().sendSdkInitializeFailure(HybridManager.getManagerContext(hybridManager), CardAppResult.create(false, CardAppError.create(3)));

                }

                break;
            default:
                break;
            }

        } catch (Exception e) {
            MCSLogger errorLogger = HybridManager.getLogger();
            check = DynamicLabelsCreatorDecoder.replace();
            String errorTag = DynamicLabelsCreatorDecoder.replace(check * 5 % check != 0 ? CreditWellnessProgramsActivityDecoder.substring(91, "") : "", 13);
            check = DynamicLabelsCreatorDecoder.replace();
            errorLogger.debug(errorTag, DynamicLabelsCreatorDecoder.replace(check * 4 % check == 0 ? "" : CreditWellnessProgramsActivityDecoder.substring(64, ""), 71) + e.getMessage());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MCSLogger logger = HybridManager.getLogger();
        int check = DynamicLabelsCreatorDecoder.replace();
        String tag = DynamicLabelsCreatorDecoder.replace(check * 3 % check != 0 ? DynamicLabelsCreatorDecoder.replace("", 85) : "", -4);
        check = DynamicLabelsCreatorDecoder.replace();
        logger.debug(tag, DynamicLabelsCreatorDecoder.replace(check * 5 % check == 0 ? "" : DynamicLabelsCreatorDecoder.replace("", 71), -25) + millisUntilFinished);
    }
}
