package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The card product the user chose: its id, its image in base64 and its name.
 */
public class SelectedCard {

    private String cardId;
    private String encodedImage;
    private String cardName;

    public SelectedCard(String cardId, String encodedImage, String cardName) {
        this.cardId = cardId;
        this.encodedImage = encodedImage;
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getEncodedImage() {
        return encodedImage;
    }

    public String getCardName() {
        return cardName;
    }
}
