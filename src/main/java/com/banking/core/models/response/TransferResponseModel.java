/*
 * Carries the server's answer to a transfer as one nested TransferResponse, whose private fields a
 * JSON reader fills and callers read through getters only. Balances, available balances and the
 * pay-off amount stay text as sent, and only the fee is a number.
 */
package com.banking.core.models.response;

/** The server's answer to a transfer command: the confirmation and both accounts' new balances. */
public class TransferResponseModel {

    /** The transfer as the server made it. */
    public static class TransferResponse {
        private String confirmationNumber;
        private String fromAccountId;
        private String toAccountId;
        /**
         * Each account has a ledger balance and an available balance, both kept as the server's
         * text, so callers format or parse them.
         */
        private String fromAccountBalance;
        private String fromAccountAvailableBalance;
        private String toAccountBalance;
        private String toAccountAvailableBalance;
        private String toAcctPayOffAmount;
        /**
         * A boxed Double rather than double, so an answer without a fee leaves null, not zero;
         * unboxing it into a double without a check throws.
         */
        private Double transferFee;
        private String transferStatus;
        private String regE;

        public String getConfirmationNumber() {
            return confirmationNumber;
        }

        public String getFromAccountId() {
            return fromAccountId;
        }

        public String getToAccountId() {
            return toAccountId;
        }

        public String getFromAccountBalance() {
            return fromAccountBalance;
        }

        public String getFromAccountAvailableBalance() {
            return fromAccountAvailableBalance;
        }

        public String getToAccountBalance() {
            return toAccountBalance;
        }

        public String getToAccountAvailableBalance() {
            return toAccountAvailableBalance;
        }

        public String getToAcctPayOffAmount() {
            return toAcctPayOffAmount;
        }

        public Double getTransferFee() {
            return transferFee;
        }

        public String getTransferStatus() {
            return transferStatus;
        }

        public String getRegE() {
            return regE;
        }
    }

    /**
     * Set once by the constructor and never replaced; this class never checks it for null, so
     * callers of getTransferResponse must handle a missing transfer.
     */
    private final TransferResponse transferResponse;

    public TransferResponseModel(TransferResponse transferResponse) {
        this.transferResponse = transferResponse;
    }

    public TransferResponse getTransferResponse() {
        return transferResponse;
    }
}
