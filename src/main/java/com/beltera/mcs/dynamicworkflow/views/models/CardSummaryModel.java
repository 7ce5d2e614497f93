/*
 * A serializable holder for the card that a workflow's summary parameter describes. Its fields are
 * set and read one by one. Several setters use names that differ from their fields and getters, so
 * a maintainer must pair them by the field they write. validateCardInfo checks only two of the
 * fields.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The card a workflow is about, as its summary parameter shows it.
 */
public class CardSummaryModel implements Serializable {

    private String cardReferenceId;
    private String groupId;
    private String cardHolderName;
    private String cardType;
    private String crdNoMask;
    private String crdTypeWithNo;
    private String crdTypeWithNo1;
    private String currencySymbol;
    private String username;

    /**
     * Whether the summary holds the card's type and number and the user's name.
     */
    public boolean validateCardInfo() {
        // TextUtils.isEmpty is true for null and for "", so either one fails the check. For
        // example, a type-and-number of "" with username "sam" gives false. The other fields are
        // not checked.
        return !TextUtils.isEmpty(crdTypeWithNo) && !TextUtils.isEmpty(username);
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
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

    /**
     * Writes crdNoMask, the field that getCrdNoMask reads.
     */
    public void setCardNumberMask(String crdNoMask) {
        this.crdNoMask = crdNoMask;
    }

    public String getCrdTypeWithNo() {
        return crdTypeWithNo;
    }

    /**
     * Writes crdTypeWithNo, the field that validateCardInfo checks and getCrdTypeWithNo reads.
     */
    public void setCardTypeWithNumber(String crdTypeWithNo) {
        this.crdTypeWithNo = crdTypeWithNo;
    }

    public String getCrdTypeWithNo1() {
        return crdTypeWithNo1;
    }

    /**
     * Writes crdTypeWithNo1, a field kept apart from crdTypeWithNo and never checked by
     * validateCardInfo.
     */
    public void setCardTypeWithNumber1(String crdTypeWithNo1) {
        this.crdTypeWithNo1 = crdTypeWithNo1;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Writes username, the field that validateCardInfo checks and getUsername reads.
     */
    public void setUsrName(String username) {
        this.username = username;
    }
}
