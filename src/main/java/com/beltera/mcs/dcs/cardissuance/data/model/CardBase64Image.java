package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * Holds the card products of the product step (with their base64 images) while the card
 * selection screen and its pages show them.
 */
public class CardBase64Image {

    private static CardBase64Image instance;

    private List<ProductListResponse.Card> card;

    public static synchronized CardBase64Image getInstance() {
        if (instance == null) {
            instance = new CardBase64Image();
        }
        return instance;
    }

    public List<ProductListResponse.Card> getCard() {
        return card;
    }

    public void setCard(List<ProductListResponse.Card> card) {
        this.card = card;
    }

    public void clearData() {
        card = null;
    }
}
