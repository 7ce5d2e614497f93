package com.beltera.mcs.spendinsights.model;

/** One card as the landing screen's digital wallet list shows it (to add it to a wallet by push provisioning). */
public class DigitalWalletModel {

    private String cardId;
    private String cardNumber;
    private String cardTypeWithNumber;
    private String cardType;
    private String cardUserName;
    private String cardGroupId;
    private String pno;
    private String isCardOn;
    private String currencySymbol;
    private boolean cardCanAddToPush = true;

    public String getcardId() {
        return cardId;
    }

    public void setcardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCrdNo() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCrdTypeWithNo() {
        return cardTypeWithNumber;
    }

    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.cardTypeWithNumber = cardTypeWithNumber;
    }

    public String getcardType() {
        return cardType;
    }

    public void setcardType(String cardType) {
        this.cardType = cardType;
    }

    public String getcardUserName() {
        return cardUserName;
    }

    public void setcardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public void setCardGroupId(String cardGroupId) {
        this.cardGroupId = cardGroupId;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getIsCardOn() {
        return isCardOn;
    }

    public void setIsCardOn(String isCardOn) {
        this.isCardOn = isCardOn;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public boolean isCardCanAddToPush() {
        return cardCanAddToPush;
    }

    public void setCardCanAddToPush(boolean cardCanAddToPush) {
        this.cardCanAddToPush = cardCanAddToPush;
    }
}
