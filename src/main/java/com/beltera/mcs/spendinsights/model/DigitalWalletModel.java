package com.beltera.mcs.spendinsights.model;

import com.beltera.mcs.model.OndotCard;

/** A card in the list of cards that can be added to a digital wallet. */
public class DigitalWalletModel extends OndotCard {
    private String cardTypeWithNumber;
    private boolean cardCanAddToPush;

    /** The card's type with its last digits, as the list shows it. */
    public String getCrdTypeWithNo() {
        return cardTypeWithNumber;
    }

    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.cardTypeWithNumber = cardTypeWithNumber;
    }

    /** Whether the card can still be added to the wallet (it is not in it yet). */
    public boolean isCardCanAddToPush() {
        return cardCanAddToPush;
    }

    public void setCardCanAddToPush(boolean cardCanAddToPush) {
        this.cardCanAddToPush = cardCanAddToPush;
    }
}
