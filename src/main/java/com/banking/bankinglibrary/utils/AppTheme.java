package com.banking.bankinglibrary.utils;

import android.graphics.Color;

/** The FI's brand colours. */
public final class AppTheme {

    public static final AppTheme INSTANCE = new AppTheme();

    private int primaryColor = Color.rgb(0x1F, 0x4E, 0x79);
    private int onPrimaryColor = Color.WHITE;

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getOnPrimaryColor() {
        return onPrimaryColor;
    }

    /** Corner radius of buttons and cards, in pixels. */
    public float getButtonCornerRadius() {
        return 8 * Utils.getAppContext().getResources().getDisplayMetrics().density;
    }

    public float getCardRadius() {
        return getButtonCornerRadius();
    }

    public boolean isCardElevationEnabled() {
        return UiStyle.isElevated();
    }

    public static int getToolbarColor() {
        return INSTANCE.getToolbarBackgroundColor();
    }

    public static int getForegroundColor() {
        return INSTANCE.getToolbarForegroundColor();
    }

    public static android.graphics.Typeface getTypeface() {
        return INSTANCE.getTitleTypeface();
    }

    /** The close icon drawn in the toolbar's icon colour. */
    public static int closeInverseImage() {
        return com.banking.bankinglibrary.R.drawable.ic_close_inverse;
    }

    public static int toolbarColor() {
        return INSTANCE.getToolbarBackgroundColor();
    }

    public static int toolbarIconColor() {
        return INSTANCE.getToolbarForegroundColor();
    }

    public int toolbarBackgroundColor() {
        return getToolbarBackgroundColor();
    }

    public int textColor() {
        return getToolbarForegroundColor();
    }

    public android.graphics.Typeface typeface() {
        return getTitleTypeface();
    }

    public int getToolbarBackgroundColor() {
        return primaryColor;
    }

    /** The window background of the modern screens. */
    public static int backgroundColor() {
        return Color.WHITE;
    }

    /** The text of a screen's message (an empty list's). */
    public static int messageTextColor() {
        return Color.DKGRAY;
    }

    /** The title of a bottom sheet. */
    public static int titleTextColor() {
        return Color.BLACK;
    }

    /** The accent colour: the selected tab's text and indicator. */
    public int getAccentColor() {
        return Color.rgb(0xF2, 0xA9, 0x00);
    }

    /** The text of a filled button, on the primary colour. */
    public int getButtonTextColor() {
        return onPrimaryColor;
    }

    public int getToolbarForegroundColor() {
        return onPrimaryColor;
    }

    public android.graphics.Typeface getTitleTypeface() {
        return android.graphics.Typeface.DEFAULT_BOLD;
    }

    // The settings screen's themed rows, as the modern UI's style paints them.

    public static android.graphics.Typeface getDefaultTypeface() {
        return android.graphics.Typeface.DEFAULT;
    }

    public static int getTextColor() {
        return UiStyle.INSTANCE.getPrimaryTextColor();
    }

    public static int getBackgroundColor() {
        return UiStyle.INSTANCE.getBackgroundColor();
    }

    public static int getSwitchColor() {
        return UiStyle.INSTANCE.getSwitchColor();
    }

    /** The colours of a screen's heading and of its body text. */
    public int getHeaderTextColor() {
        return getTextColor();
    }

    public int getBodyTextColor() {
        return getTextColor();
    }

    public static float getCornerRadius() {
        return UiStyle.getCornerRadius();
    }

    public static boolean hasCardElevation() {
        return UiStyle.isElevated();
    }

    public void setColors(int primary, int onPrimary) {
        this.primaryColor = primary;
        this.onPrimaryColor = onPrimary;
    }

    /** The corner radius of buttons, in whole pixels. */
    public static final class CornerRadius {
        private CornerRadius() {
        }

        public static int getValue() {
            return getCornerRadius();
        }

        public static int getCornerRadius() {
            return Math.round(INSTANCE.getButtonCornerRadius());
        }

        /** The screens' background colour. */
        public static int backgroundColor() {
            return AppTheme.getBackgroundColor();
        }

        /** The background of the modern screens' cards (the alerts screen's). */
        public static int getBackgroundColor() {
            return AppTheme.getBackgroundColor();
        }
    }

    /** The theme now in use (the P2P screens' names for it). */
    public static final AppTheme current = INSTANCE;
    public static final AppTheme cornerRadius = INSTANCE;
    /** The alerts screens' name for it. */
    public static final AppTheme theme = INSTANCE;

    /** The colour of the screens' background art. */
    public int getWallColor() {
        return primaryColor;
    }

    public int getTitleTextColor() {
        return onPrimaryColor;
    }

    /** The color of the toolbar's title and icons. */
    public int getToolbarContentColor() {
        return getToolbarForegroundColor();
    }

    public android.graphics.Typeface getToolbarTypeface() {
        return getTitleTypeface();
    }
}
