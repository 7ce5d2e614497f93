package com.beltera.mcs.spendinsights.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The header of a group in the spend-insights transaction list: a merchant type, a month or a
 * place of the map, with the group's spend and transactions; or a plain title row, or the row
 * shown when there is nothing to list.
 */
public class MySpendTransactionHeader {
    private final boolean titleHeader;
    private final String titleText;
    private boolean emptyView;
    private boolean locationCluster;
    private boolean others;
    private String merchantCode;
    private String merchantName;
    private String region;
    private String monthName;
    private int month;
    private int year;
    private String numberOfTransaction;
    private float totalSpend;
    private List<String> transactionIds = new ArrayList<>();
    private List<Long> transactionTime = new ArrayList<>();

    public MySpendTransactionHeader(boolean titleHeader, String titleText) {
        this.titleHeader = titleHeader;
        this.titleText = titleText;
    }

    public boolean isTitleHeader() {
        return titleHeader;
    }

    public String getTitleHeader() {
        return titleText;
    }

    public boolean isEmptyView() {
        return emptyView;
    }


    public boolean isLocationCluster() {
        return locationCluster;
    }


    /** Whether the group holds the transactions of no single place (the "others" group). */
    public boolean getIsOthers() {
        return others;
    }


    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getRegion() {
        return region;
    }


    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }


    /** The number of transactions as the header shows it ("3 transactions"). */
    public String getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public void setNumberOfTransaction(String numberOfTransaction) {
        this.numberOfTransaction = numberOfTransaction;
    }

    public float getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(float totalSpend) {
        this.totalSpend = totalSpend;
    }

    public List<String> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<String> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public List<Long> getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(List<Long> transactionTime) {
        this.transactionTime = transactionTime;
    }
}
