package com.beltera.mcs.dcs.cardissuance.views.constants;

/**
 * Constants the card issuance screens share.
 */
public final class DcsUiConstants {

    /**
     * How many cards an instant issuance hands out: one card, or a physical and a digital card.
     */
    public enum CARD_ISSUANCE_POLICY {
        SINGLE,
        DUAL
    }

    private DcsUiConstants() {
    }
}
