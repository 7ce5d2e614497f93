package com.banking.core.models.response;

import java.util.ArrayList;
import java.util.List;

/** The offers of a Segmint zone. */
public class SegmintZoneResponseModel {

    /** One offer: its title shows on the page. */
    public static class Offer {
        public String id;
        public String title;

        @Override
        public String toString() {
            return title;
        }
    }

    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers != null ? offers : new ArrayList<>();
    }
}
