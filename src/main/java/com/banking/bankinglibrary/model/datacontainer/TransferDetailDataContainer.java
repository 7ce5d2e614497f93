package com.banking.bankinglibrary.model.datacontainer;

/** A transfer the request path made: the confirmation, the fee and a loan's payoff amount. */
public class TransferDetailDataContainer {

    private String confirmationNumber;
    private String transferFee;
    private String toAcctPayOffAmount;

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
