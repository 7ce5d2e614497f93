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

    /** The FI's endorsement instructions for the back of the check; none: the program's own. */
    public EndorsementInstructions endorsementInstructions = new EndorsementInstructions();

    public EndorsementInstructions getEndorsementInstructions() {
        return endorsementInstructions;
    }

    public static class EndorsementInstructions {
        public String string;

        public String getString() {
            return string;
        }
    }
}
