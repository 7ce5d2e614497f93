/*
 * Holds a transfer's fields for Gson, which serialises them by reflection, so each field's name is
 * the key sent. Amounts are boxed Doubles, so an absent one stays null and is left out rather than
 * sent as zero. The short constructor sets the eleven common fields. The long one calls it and
 * then adds the two product user guids, which are non-final because the short constructor leaves
 * them unset.
 */
package com.banking.core.models.request;

/**
 * The body of a transfer command: the amount (and for a mortgage the extra principal, escrow and
 * late fee), the accounts or recipient, the memo and how the payment is applied.
 */
public class TransferMoneyRequestBody {

    /**
     * Null means not given. For example, a plain transfer leaves additionalPrincipal,
     * additionalEscrow and lateFee null and sends only amount.
     */
    private final Double amount;
    private final Double additionalPrincipal;
    private final Double additionalEscrow;
    private final Double lateFee;
    private final String fromAccountId;
    private final String memo;
    private final String transactionType;
    private final String paymentOption;
    private final String transferCategory;
    private final String toAccountId;
    private final String recipientId;
    /**
     * Null unless the long constructor set them, and while null they are not written to the JSON.
     */
    private String fromProductUserGuid;
    private String toProductUserGuid;

    /** A business user's transfer also names the TIN (product user guid) of each account. */
    public TransferMoneyRequestBody(Double amount, Double additionalPrincipal, Double additionalEscrow, Double lateFee,
                                    String fromAccountId, String memo, String transactionType, String paymentOption,
                                    String transferCategory, String toAccountId, String recipientId,
                                    String fromProductUserGuid, String toProductUserGuid) {
        // Delegates first so the eleven common fields are set in one place, then adds the two
        // guids.
        this(amount, additionalPrincipal, additionalEscrow, lateFee, fromAccountId, memo, transactionType, paymentOption,
                transferCategory, toAccountId, recipientId);
        this.fromProductUserGuid = fromProductUserGuid;
        this.toProductUserGuid = toProductUserGuid;
    }

    public TransferMoneyRequestBody(Double amount, Double additionalPrincipal, Double additionalEscrow, Double lateFee,
                                    String fromAccountId, String memo, String transactionType, String paymentOption,
                                    String transferCategory, String toAccountId, String recipientId) {
        this.amount = amount;
        this.additionalPrincipal = additionalPrincipal;
        this.additionalEscrow = additionalEscrow;
        this.lateFee = lateFee;
        this.fromAccountId = fromAccountId;
        this.memo = memo;
        this.transactionType = transactionType;
        this.paymentOption = paymentOption;
        this.transferCategory = transferCategory;
        this.toAccountId = toAccountId;
        this.recipientId = recipientId;
    }

    /**
     * Only amount and the two account ids have getters; the other fields reach the server only
     * through serialisation.
     */
    public Double getAmount() {
        return amount;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }
}
