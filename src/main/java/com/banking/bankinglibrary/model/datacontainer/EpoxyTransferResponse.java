/*
 * Carries the outcome of one transfer, made only through the nested Builder: the Builder's
 * constructor fixes the two account ids, chained calls set the other fields, and build copies them
 * all into a new response. The response exposes getters only, and fields never set stay null.
 */
package com.banking.bankinglibrary.model.datacontainer;

/** A transfer the command path made: both accounts' new balances, the fee and the status. */
public class EpoxyTransferResponse {

    private final String fromAccountId;
    private final String toAccountId;
    /**
     * Balances arrive as text and are kept as given, with no parsing.
     */
    private String fromAccountBalance;
    private String fromAccountAvailableBalance;
    private String toAccountBalance;
    private String toAccountAvailableBalance;
    private String toAcctPayOffAmount;
    /**
     * A Double, not a double, so a fee the Builder never set stays null rather than zero.
     */
    private Double transferFee;
    private String transferStatus;
    private String regE;

    /**
     * Private, so the Builder is the only way in; each field is copied once here, so later Builder
     * calls do not change a response already built.
     */
    private EpoxyTransferResponse(Builder builder) {
        this.fromAccountId = builder.fromAccountId;
        this.toAccountId = builder.toAccountId;
        this.fromAccountBalance = builder.fromAccountBalance;
        this.fromAccountAvailableBalance = builder.fromAccountAvailableBalance;
        this.toAccountBalance = builder.toAccountBalance;
        this.toAccountAvailableBalance = builder.toAccountAvailableBalance;
        this.toAcctPayOffAmount = builder.toAcctPayOffAmount;
        this.transferFee = builder.transferFee;
        this.transferStatus = builder.transferStatus;
        this.regE = builder.regE;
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

    public String getToAccountBalance() {
        return toAccountBalance;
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

    public static class Builder {
        private final String fromAccountId;
        private final String toAccountId;
        private String fromAccountBalance;
        private String fromAccountAvailableBalance;
        private String toAccountBalance;
        private String toAccountAvailableBalance;
        private String toAcctPayOffAmount;
        private Double transferFee;
        private String transferStatus;
        private String regE;

        /**
         * Both account ids are required up front and stay fixed in the Builder and in every
         * response it builds.
         */
        public Builder(String fromAccountId, String toAccountId) {
            this.fromAccountId = fromAccountId;
            this.toAccountId = toAccountId;
        }

        /**
         * Each setter returns the same Builder so calls chain, e.g. new Builder(a,
         * b).transferFee(1.5).transferStatus(s).build(); calling one setter twice keeps the last
         * value.
         */
        public Builder fromAccountBalance(String value) {
            fromAccountBalance = value;
            return this;
        }

        public Builder fromAccountAvailableBalance(String value) {
            fromAccountAvailableBalance = value;
            return this;
        }

        public Builder toAccountBalance(String value) {
            toAccountBalance = value;
            return this;
        }

        public Builder toAccountAvailableBalance(String value) {
            toAccountAvailableBalance = value;
            return this;
        }

        public Builder toAcctPayOffAmount(String value) {
            toAcctPayOffAmount = value;
            return this;
        }

        public Builder transferFee(Double value) {
            transferFee = value;
            return this;
        }

        public Builder transferStatus(String value) {
            transferStatus = value;
            return this;
        }

        public Builder regE(String value) {
            regE = value;
            return this;
        }

        /**
         * Each call makes a new response from the Builder's current values, so one Builder can
         * build several.
         */
        public EpoxyTransferResponse build() {
            return new EpoxyTransferResponse(this);
        }
    }
}
