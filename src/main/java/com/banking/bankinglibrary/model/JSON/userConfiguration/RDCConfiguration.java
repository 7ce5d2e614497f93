package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The user's mobile deposit settings: whether the deposit history is switched off. */
public class RDCConfiguration {

    public DepositHistory depositHistory = new DepositHistory();

    public DepositHistory getDepositHistory() {
        return depositHistory;
    }

    public static class DepositHistory {
        /** On: the history is not asked for and the screen says it is unavailable. */
        public boolean shutOffSwitch;

        public boolean isShutOffSwitch() {
            return shutOffSwitch;
        }
    }
}
