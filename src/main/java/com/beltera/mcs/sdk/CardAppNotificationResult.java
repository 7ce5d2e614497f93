package com.beltera.mcs.sdk;

/** Whether the card app took a push notification as its own and handled it. */
public final class CardAppNotificationResult {
    private final boolean handled;

    private CardAppNotificationResult(boolean handled) {
        this.handled = handled;
    }

    public static CardAppNotificationResult create(boolean handled) {
        return new CardAppNotificationResult(handled);
    }

    public boolean isHandled() {
        return handled;
    }
}
