/*
 * Holds the summary of one card as the server and the screens exchange it: holder name, masked
 * number, reference id, card type, currency symbol and group id. It is a plain Serializable bean
 * with no checks, and unset fields stay null.
 */
package com.beltera.mcs.model;

/** Card Summary of the card app (fields as the card server and the screens use them). */
public class CardSummary implements java.io.Serializable {
    /**
     * Fixed stream version so serialized summaries stay readable; change it only when the old form
     * must be rejected.
     */
    private static final long serialVersionUID = 1L;

    private String cardHolderName;
    /**
     * Two masked-number fields are kept: cardNumberMask is set through this class, and crdNoMask
     * is only read.
     */
    private String cardNumberMask;
    private String cardReferenceId;
    private String cardType;
    private String crdNoMask;
    private String currencySymbol;
    private String groupId;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNumberMask(String cardNumberMask) {
        this.cardNumberMask = cardNumberMask;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCrdNoMask() {
        return crdNoMask;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
