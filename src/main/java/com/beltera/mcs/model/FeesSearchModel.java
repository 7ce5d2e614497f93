/*
 * Holds the criteria of a fee search on one card: free text, a single amount, an amount range and
 * a date range, each with its own flag. Only getters are declared. Nothing here makes the flags
 * exclusive or checks that a from amount is below a to amount, so readers must check each flag
 * before using its values.
 */
package com.beltera.mcs.model;

/** Fees Search Model of the card app (fields as the card server and the screens use them). */
public class FeesSearchModel implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Amounts and dates are kept as text, not as parsed numbers or dates.
     */
    private String amount;
    private boolean amountRangeSearch;
    private boolean amountSearch;
    private String cardReferenceId;
    private boolean dateRangeSearch;
    private String endDate;
    private String fromAmount;
    private String searchText;
    private String startDate;
    private boolean textSearch;
    private String toAmount;

    public String getAmount() {
        return amount;
    }

    public boolean isAmountRangeSearch() {
        return amountRangeSearch;
    }

    public boolean isAmountSearch() {
        return amountSearch;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public boolean isDateRangeSearch() {
        return dateRangeSearch;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isTextSearch() {
        return textSearch;
    }

    public String getToAmount() {
        return toAmount;
    }

}
