/*
 * Jackson-bound pairing of a card's int reference id with that card's monthly insights; unknown
 * JSON fields are skipped.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** The spend of one card, month by month. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PerCardInsight {
    /**
     * Stays 0 when the JSON omits it.
     */
    private int cardReferenceId;
    /**
     * Null until set; the getter hands out this same list, so changes made through it reach this
     * object.
     */
    private List<MonthlyInsight> monthlyInsights;

    public int getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(int cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }
}
