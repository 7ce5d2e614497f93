/*
 * Pairs a BigDecimal amount with a currency code; it is Serializable because the Serializable
 * payment container holds it in its amount and fee fields.
 */
package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.io.Serializable;
import java.math.BigDecimal;

/** An amount of a P2P payment, fee or limit, with its currency. */
public class P2PMoney implements Serializable {

    private BigDecimal amount;
    private P2PCurrencyCodeEnum currencyCode;

    public P2PMoney() {
    }

    /**
     * Sets the currency to USD, the only code the enum defines; the no-argument constructor
     * instead leaves both fields null until the setters fill them.
     */
    public P2PMoney(BigDecimal amount) {
        this.amount = amount;
        this.currencyCode = P2PCurrencyCodeEnum.USD;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public P2PCurrencyCodeEnum getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(P2PCurrencyCodeEnum currencyCode) {
        this.currencyCode = currencyCode;
    }
}
