/*
 * Gson model for one landing-page card, pairing a numeric reference id with its CardInformation.
 * @SerializedName ties each field to its JSON key, and fields missing from the JSON keep their
 * defaults of null and 0.
 */
package com.beltera.mcs.utils.landingpagedecider;

import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("cardInformation")
    private CardInformation cardInformation;

    @SerializedName("cardReferenceId")
    private int cardReferenceId;

    public CardInformation getCardInformation() {
        return cardInformation;
    }

    public int getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardInformation(CardInformation cardInformation) {
        try{
            this.cardInformation = cardInformation;
        }
        catch (NullPointerException e){
        }
    }

    public void setCardReferenceId(int cardReferenceId) {
        try{
            this.cardReferenceId = cardReferenceId;
        }
        catch (NullPointerException e){
        }
    }
}
