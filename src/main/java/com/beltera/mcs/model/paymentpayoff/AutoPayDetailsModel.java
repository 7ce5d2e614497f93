/*
 * Holds one auto pay plan as strings, each with a getter and a setter: setup id, status, amount
 * and amount type, frequency with day of month, day of week or days before the due date, plan
 * start and end dates, and the funding account's nickname, fundingAccountFiName and last four
 * digits. Values are stored as given; nothing checks that the day fields match the frequency or
 * that the end date follows the start.
 */
package com.beltera.mcs.model.paymentpayoff;

import java.io.Serializable;

/**
 * The auto pay plan the user set up, as the auto pay details screen shows it.
 */
public class AutoPayDetailsModel implements Serializable {

    private String autoPaySetupId;
    private String status;
    /**
     * The amount is text; no parsing or currency handling happens here.
     */
    private String paymentAmount;
    /**
     * Despite the plural name this holds one string, unlike AutoPayConfiguration, whose
     * paymentAmountTypes is a List of strings.
     */
    private String paymentAmountTypes;
    private String frequency;
    /**
     * These three day fields are separate; setting one leaves the others unchanged, so a plan
     * moved from monthly to weekly keeps its old dayOfMonth unless that field is cleared.
     */
    private String dayOfMonth;
    private String dayOfWeek;
    private String daysBeforeDueDate;
    private String planStartDate;
    private String planEndDate;
    private String fundingAccountNickName;
    private String fundingAccountFiName;
    /**
     * Kept as text, so last four digits such as "0042" keep their leading zeros.
     */
    private String fundingAccountLast4;

    public String getAutoPaySetupId() {
        return autoPaySetupId;
    }

    public void setAutoPaySetupId(String autoPaySetupId) {
        this.autoPaySetupId = autoPaySetupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentAmountTypes() {
        return paymentAmountTypes;
    }

    public void setPaymentAmountTypes(String paymentAmountTypes) {
        this.paymentAmountTypes = paymentAmountTypes;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDaysBeforeDueDate() {
        return daysBeforeDueDate;
    }

    public void setDaysBeforeDueDate(String daysBeforeDueDate) {
        this.daysBeforeDueDate = daysBeforeDueDate;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public String getFundingAccountNickName() {
        return fundingAccountNickName;
    }

    public void setFundingAccountNickName(String fundingAccountNickName) {
        this.fundingAccountNickName = fundingAccountNickName;
    }

    public String getFundingAccountFiName() {
        return fundingAccountFiName;
    }

    public void setFundingAccountFiName(String fundingAccountFiName) {
        this.fundingAccountFiName = fundingAccountFiName;
    }

    public String getFundingAccountLast4() {
        return fundingAccountLast4;
    }

    public void setFundingAccountLast4(String fundingAccountLast4) {
        this.fundingAccountLast4 = fundingAccountLast4;
    }
}
