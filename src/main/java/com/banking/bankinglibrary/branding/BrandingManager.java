package com.banking.bankinglibrary.branding;

/** The FI's branding: cards drawn on the toolbar color take it this much darker. */
public final class BrandingManager {

    public static float colorAdjustment = 0.85f;

    private BrandingManager() {
    }
}
