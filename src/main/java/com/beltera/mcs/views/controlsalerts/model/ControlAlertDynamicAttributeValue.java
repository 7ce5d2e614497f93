/*
 * Holds the amounts a card's alert and control preferences are set to. These are the monthly spend
 * and per-transaction limits, kept apart for alerts and for auth.
 */
package com.beltera.mcs.views.controlsalerts.model;

/**
 * The amounts a card's alert and control preferences are set to.
 */
public class ControlAlertDynamicAttributeValue {
    /**
     * Each amount stays 0.0 until its setter is called.
     */
    private double alertMonthlySpend;
    private double alertMinimumTransactionAmount;
    /**
     * The auth amounts belong to the card's controls; the alert amounts above belong to its
     * alerts.
     */
    private double authMonthlySpend;
    private double authMaxTransactionAmount;

    public void setAlertMonthlySpend(double alertMonthlySpend) {
        this.alertMonthlySpend = alertMonthlySpend;
    }

    public void setAlertMinimumTransactionAmount(double alertMinimumTransactionAmount) {
        this.alertMinimumTransactionAmount = alertMinimumTransactionAmount;
    }

    public void setAuthMonthlySpend(double authMonthlySpend) {
        this.authMonthlySpend = authMonthlySpend;
    }

    public void setAuthMaxTransactionAmount(double authMaxTransactionAmount) {
        this.authMaxTransactionAmount = authMaxTransactionAmount;
    }
}
