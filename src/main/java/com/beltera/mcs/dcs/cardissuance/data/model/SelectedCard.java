package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The card product the user chose.
 */
public class SelectedCard {

    private String cardId;

    public String getCardId() {
        return cardId;
    }
}
