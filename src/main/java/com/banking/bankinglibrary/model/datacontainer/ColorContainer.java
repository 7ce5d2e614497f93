/*
 * Holds the branding look flags in the single shared instance that getInstance returns, so a
 * setter changes what every later reader sees; both flags start true until set.
 */
package com.banking.bankinglibrary.model.datacontainer;

/** The FI's branding looks: light or dark assets, and the header shadow. */
public class ColorContainer {

    private static final ColorContainer INSTANCE = new ColorContainer();
    private boolean light = true;
    private boolean hasShadow = true;

    public static ColorContainer getInstance() {
        return INSTANCE;
    }

    public boolean assetIsLight() {
        return light;
    }

    public void setAssetIsLight(boolean light) {
        this.light = light;
    }

    public boolean getHasShadow() {
        return hasShadow;
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }
}
