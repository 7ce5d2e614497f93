package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to the product step: the cards the user may choose from.
 */
public class ProductListResponse extends BaseDcsResponse {

    /**
     * A card product: its id, name, description (one line per point) and its image in base64.
     */
    public static class Card {

        private String id;
        private String name;
        private String description;
        private String encodedImage;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getEncodedImage() {
            return encodedImage;
        }
    }

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
