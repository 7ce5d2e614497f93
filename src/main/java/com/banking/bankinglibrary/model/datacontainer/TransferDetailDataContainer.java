package com.banking.bankinglibrary.model.datacontainer;

/** A transfer the request path made: the confirmation and its message, the fee and a loan's payoff amount. */
public class TransferDetailDataContainer {

    private String confirmationNumber;
    private String transferFee;
    private String toAcctPayOffAmount;
    private String message;

    /** The bank's confirmation text (the Regulation E notice). */
    public String getMessage() {
        return message;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getToAcctPayOffAmount() {
        return toAcctPayOffAmount;
    }
}
