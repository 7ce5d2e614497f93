package com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One automatic payment rule of a payee, as the server sends it: each eBill of the payee is paid
 * from the account, with the amount the rule names (the amount due, the minimum due or a fixed
 * amount), the given number of days before its due date.
 */
public class PaymentRule implements Serializable {

    /** Which amount a rule pays. */
    public enum AmountType {
        AMOUNT_DUE, MINIMUM_DUE, FIXED_AMOUNT
    }

    private String paymentRuleId;
    private String payeeId;
    private String fromAccountId;
    private String fromAccountName;
    private String amountType;
    private BigDecimal amount;
    private int daysBeforeDue;

    public String getPaymentRuleId() {
        return paymentRuleId;
    }

    public void setPaymentRuleId(String paymentRuleId) {
        this.paymentRuleId = paymentRuleId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getFromAccountName() {
        return fromAccountName;
    }

    /** The amount the rule pays; an unknown type is the amount due. */
    public AmountType getAmountType() {
        for (AmountType type : AmountType.values()) {
            if (type.name().equals(amountType)) {
                return type;
            }
        }
        return AmountType.AMOUNT_DUE;
    }

    public void setAmountType(AmountType amountType) {
        this.amountType = amountType.name();
    }

    /** The fixed amount (FIXED_AMOUNT only). */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getDaysBeforeDue() {
        return daysBeforeDue;
    }

    public void setDaysBeforeDue(int daysBeforeDue) {
        this.daysBeforeDue = daysBeforeDue;
    }
}
