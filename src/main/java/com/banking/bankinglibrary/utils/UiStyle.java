package com.banking.bankinglibrary.utils;

/** The modern UI's card style: corner radius in pixels and whether cards cast a shadow. */
public final class UiStyle {

    /** The style as one object (the settings screens read it through INSTANCE). */
    public static final UiStyle INSTANCE = new UiStyle();

    private UiStyle() {
    }

    public float getCardRadius() {
        return getCornerRadius();
    }

    public boolean isCardElevationEnabled() {
        return isElevated();
    }

    public int getSwitchColor() {
        return 0xFF1565C0;
    }

    public android.graphics.Typeface getTypeface() {
        return android.graphics.Typeface.SANS_SERIF;
    }

    public int getPrimaryTextColor() {
        return 0xFF000000;
    }

    public int getSecondaryTextColor() {
        return 0xFF555555;
    }

    public int getBackgroundColor() {
        return 0xFFF5F5F5;
    }

    public static float getCornerRadius() {
        return 8 * Utils.getAppContext().getResources().getDisplayMetrics().density;
    }

    public static boolean isElevated() {
        return false;
    }

    /** The corner radius of cards and buttons. */
    public static final class CornerRadius {
        private CornerRadius() {
        }

        public static float getRadius() {
            return getCornerRadius();
        }
    }
}
