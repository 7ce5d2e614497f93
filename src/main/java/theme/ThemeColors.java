package theme;

import android.graphics.Color;

import com.banking.bankinglibrary.utils.AppTheme;

/** The colours the screens paint with, from the FI's branding. a7.ThemeColors is this class. */
public final class ThemeColors {

    private ThemeColors() {
    }

    public static int getBackgroundColor() {
        return Color.WHITE;
    }

    public static int getTextColor() {
        return Color.BLACK;
    }

    public static int getButtonColor() {
        return AppTheme.INSTANCE.getPrimaryColor();
    }

    public static int getThemeColor() {
        return AppTheme.INSTANCE.getPrimaryColor();
    }

    public static int getPrimaryColor() {
        return AppTheme.INSTANCE.getPrimaryColor();
    }

    /** The colour of text and icons on the primary colour. */
    public static int getOnPrimaryColor() {
        return android.graphics.Color.WHITE;
    }

    public static int getHeaderBackground() {
        return getHeaderBackgroundColor();
    }

    public static int getHeaderBackgroundColor() {
        return AppTheme.INSTANCE.getPrimaryColor();
    }

    public static int getBorderColor() {
        return Color.LTGRAY;
    }

    /** The switches' colour when the FI's theme is off. */
    public static int getDefaultSwitchColor() {
        return getPrimaryColor();
    }

    /** A colour the FI set over the theme's own, or -1 when none is set. */
    public static int getColorOverride() {
        return -1;
    }

    public static int getDividerColor() {
        return Color.LTGRAY;
    }

    public static int getPrimary() {
        return getPrimaryColor();
    }

    /** The FI's theme color (the bill pay screens' name of getPrimaryColor). */
    public static int getColor() {
        return getPrimaryColor();
    }

    /** The accent of the FI's theme (floating buttons). */
    public static int getAccent() {
        return getPrimaryColor();
    }

    public static int getCardBackgroundColor() {
        return getBackgroundColor();
    }
}
