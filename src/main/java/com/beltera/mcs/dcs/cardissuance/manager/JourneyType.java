package com.beltera.mcs.dcs.cardissuance.manager;

/**
 * The steps of the card issuance journey, each known to the server by its id.
 */
public enum JourneyType {
    USER_IDENTIFICATION(1),
    PRODUCT(2),
    CUSTOMER_INFORMATION(3),
    TERMS_AND_CONDITIONS(4),
    E_SIGNATURE(5),
    INSTANT_ISSUANCE(6),
    PUSH_PROVISIONING(7),
    CLOSING_PAGE(8),
    // Steps without a screen of their own: DcsJourneyNoUiController runs them.
    CREDIT_CHECK(9),
    RISK_ASSESSMENT(10),
    DUPLICATE_DETECTION(11),
    CREDIT_DECISIONING(12),
    USER_ACCEPTANCE(13),
    USER_VERIFICATION(14),
    ADD_CARD(15),
    VALIDATE_LOCATION(16);

    private final int id;

    JourneyType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The step with the given server id, or null.
     */
    public static JourneyType get(int id) {
        for (JourneyType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
