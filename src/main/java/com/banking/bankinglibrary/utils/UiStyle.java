package com.banking.bankinglibrary.utils;

/** The modern UI's card style: corner radius in pixels and whether cards cast a shadow. */
public final class UiStyle {

    private UiStyle() {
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
