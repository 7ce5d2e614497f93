/*
 * Holds one payment as private fields read through getters, with no setters and no constructor
 * taking values, so an instance made with new keeps nulls and false until filled by other means.
 * Its id is what P2PPaymentsDataContainer.removePayment matches on, and providerId is the number
 * to show the user.
 */
package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.io.Serializable;

/** A P2P payment the user sent or received (or, in a fee answer, would send). */
public class P2PPaymentDataContainer implements Serializable {

    /**
     * Matched with equals by P2PPaymentsDataContainer.removePayment, so a null id here makes that
     * loop throw.
     */
    private String id;
    private String providerId;
    private P2PPaymentStatusEnum status;
    private P2PPaymentTypeEnum paymentType;
    /**
     * Amount and fee are separate P2PMoney objects, each carrying its own currency code.
     */
    private P2PMoney amount;
    private P2PMoney paymentFee;
    private P2PAccountDataContainer fromAccount;
    private P2PTransferSpeedEnum transferSpeed;
    private String senderName;
    private String sentToContact;
    private String sentToPhoneToken;
    private String sentToEmailToken;
    private String sentToAccountToken;
    private String messageText;
    private String secondFactorToken;
    /**
     * Kept as the server's text; nothing here parses or checks its format.
     */
    private String paymentDate;
    /**
     * A primitive, so it reads false, not null, when no value was set.
     */
    private boolean cancelable;
    /**
     * Pairs with an ON_HOLD status: MOBILE means the hold can be cleared in the app, PHONE by
     * calling the bank.
     */
    private P2PMitigationChannelEnum mitigationChannel;

    public String getId() {
        return id;
    }

    /** The confirmation (reference) number. */
    public String getProviderId() {
        return providerId;
    }

    public P2PPaymentStatusEnum getStatus() {
        return status;
    }

    public P2PPaymentTypeEnum getPaymentType() {
        return paymentType;
    }

    public P2PMoney getAmount() {
        return amount;
    }

    public P2PMoney getPaymentFee() {
        return paymentFee;
    }

    public P2PAccountDataContainer getFromAccount() {
        return fromAccount;
    }

    public P2PTransferSpeedEnum getTransferSpeed() {
        return transferSpeed;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSentToContact() {
        return sentToContact;
    }

    public String getSentToPhoneToken() {
        return sentToPhoneToken;
    }

    public String getSentToEmailToken() {
        return sentToEmailToken;
    }

    public String getSentToAccountToken() {
        return sentToAccountToken;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getSecondFactorToken() {
        return secondFactorToken;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public P2PMitigationChannelEnum getMitigationChannel() {
        return mitigationChannel;
    }
}
