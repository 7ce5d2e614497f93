/*
 * Holds one button of an actionable push notification; every field is final and set once by the
 * constructor, so an instance never changes after creation.
 */
package com.beltera.mcs.push.actions;

/** One button of an actionable push notification: what it is, what it says and what it sends. */
public class PushButtonAction {
    /**
     * The strings are stored as passed, null included; the constructor checks none of them.
     */
    private final String identifier;
    private final String title;
    private final String text;
    private final String merchantTypeCode;
    private final String category;
    /**
     * Read through canSendLocation() rather than a get- or is-prefixed getter.
     */
    private final boolean canSendLocation;

    public PushButtonAction(String identifier, String title, String text, String merchantTypeCode,
                            String category, boolean canSendLocation) {
        this.identifier = identifier;
        this.title = title;
        this.text = text;
        this.merchantTypeCode = merchantTypeCode;
        this.category = category;
        this.canSendLocation = canSendLocation;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }

    public String getCategory() {
        return category;
    }

    public boolean canSendLocation() {
        return canSendLocation;
    }
}
