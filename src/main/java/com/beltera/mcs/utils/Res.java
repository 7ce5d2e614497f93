/*
 * Lets app branding override colours and secondary-button drawables by wrapping the app's
 * Resources. When CardAppBrandingConfigManager holds a branding configuration, getColor maps a
 * colour resource's entry name to a numbered slot, and the slot to a colour string from that
 * configuration, parsed with Color.parseColor. Names with no slot, and any call made while no
 * configuration exists, fall through to the normal resource colour. getDrawable swaps three
 * secondary-button drawables for plain GradientDrawable shapes. It takes their colours from this
 * class's own getColor, so the branding overrides reach those shapes too.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.CardAppBrandingConfigManager;

public class Res extends Resources {

    /**
     * Held only so getDrawable can ask DeviceUtils whether dark mode is on.
     */
    private Context context;

    /**
     * Builds a Resources over the same assets, display metrics and configuration as res, so every
     * lookup this class does not override resolves exactly as it would on res.
     */
    public Res(Resources res, Context context) {
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
        this.context = context;
    }

    @Override
    public int getColor(int id, Theme theme) {

        // Branding is used only when the manager singleton exists and returns a non-null
        // configuration; otherwise every colour comes from the resource files unchanged.
        CardAppBrandingConfiguration appBrandingConfiguration = CardAppBrandingConfigManager.getInstance() != null ? CardAppBrandingConfigManager.getInstance().getAppBrandingConfig() : null;

        if (appBrandingConfiguration == null) {
            return super.getColor(id, theme);
        } else {
            // getResourceEntryName throws Resources.NotFoundException for an unknown id, so a bad
            // id fails here before any branding lookup.
            String entryName = getResourceEntryName(id);
            // Maps the resource entry name to the branding colour slot it is overridden by
            int colorSlot = -1;
            int key;
            // The hash switch only narrows the candidates; each case still checks equals, because
            // two different names can share a hashCode, and a failed check leaves colorSlot at -1.
            switch (entryName.hashCode()) {
                case -1931351265:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key == 0
                            ? ""
                            : StringDecoder.substring(35, ""), -69))) {
                        colorSlot = 11;
                    }
                    break;
                case -1450467468:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key != 0
                            ? StringDecoder.substring(103, "")
                            : "", 3))) {
                        colorSlot = 16;
                    }
                    break;
                case -1438907000:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key == 0
                            ? ""
                            : StringDecoder.substring(85, ""), 71))) {
                        colorSlot = 19;
                    }
                    break;
                case -892547299:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.substring(43, "")
                            : "", 27))) {
                        colorSlot = 8;
                    }
                    break;
                case -593844527:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key == 0
                            ? ""
                            : StringDecoder.replace("", 1), 91))) {
                        colorSlot = 4;
                    }
                    break;
                case -163945649:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.replace("", 116)
                            : "", 124))) {
                        // Example: an entry name whose hashCode is -163945649 and which passes
                        // this equals check gets slot 0, and the second switch then returns the
                        // parsed app-icon-image colour.
                        colorSlot = 0;
                    }
                    break;
                case -117478014:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 5 % key != 0
                            ? StringDecoder.replace("", 16)
                            : "", 5))) {
                        colorSlot = 12;
                    }
                    break;
                case -68740836:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 5 % key == 0
                            ? ""
                            : StringDecoder.substring(98, ""), -47))) {
                        colorSlot = 7;
                    }
                    break;
                case 86092078:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 4 % key == 0
                            ? ""
                            : StringDecoder.replace("", 61), 26))) {
                        colorSlot = 17;
                    }
                    break;
                case 122028111:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 4 % key != 0
                            ? StringDecoder.substring(88, "")
                            : "", 987))) {
                        colorSlot = 5;
                    }
                    break;
                case 144387201:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key == 0
                            ? ""
                            : StringDecoder.substring(117, ""), 69))) {
                        colorSlot = 15;
                    }
                    break;
                case 350061784:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key == 0
                            ? ""
                            : StringDecoder.substring(73, ""), 47))) {
                        colorSlot = 1;
                    }
                    break;
                case 481676067:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key == 0
                            ? ""
                            : StringDecoder.substring(23, ""), 64))) {
                        colorSlot = 18;
                    }
                    break;
                case 708005136:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.replace("", 84)
                            : "", 131))) {
                        colorSlot = 2;
                    }
                    break;
                case 1227563139:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 4 % key == 0
                            ? ""
                            : StringDecoder.substring(93, ""), 56))) {
                        colorSlot = 6;
                    }
                    break;
                case 1260023744:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key == 0
                            ? ""
                            : StringDecoder.substring(62, ""), 4))) {
                        colorSlot = 9;
                    }
                    break;
                case 1309686237:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.substring(64, "")
                            : "", 2109))) {
                        colorSlot = 10;
                    }
                    break;
                case 1452104748:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 2 % key != 0
                            ? StringDecoder.substring(55, "")
                            : "", 4))) {
                        colorSlot = 3;
                    }
                    break;
                case 1525169139:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 5 % key != 0
                            ? StringDecoder.replace("", 115)
                            : "", -64))) {
                        colorSlot = 13;
                    }
                    break;
                case 2068748589:
                    key = StringDecoder.replace();
                    if (entryName.equals(StringDecoder.replace(key * 5 % key != 0
                            ? StringDecoder.substring(49, "")
                            : "", 33))) {
                        colorSlot = 14;
                    }
                    break;
                default:
                    break;
            }
            // Several slots share one branding colour: for example slots 12, 13 and 14 all return
            // the primary button background. A slot outside 0 to 19, including -1, falls back to
            // the theme-aware resource colour.
            switch (colorSlot) {
                case 0:
                case 1:
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for any other string. That exception is not caught
                    // here, so it reaches the caller of getColor.
                    return Color.parseColor(appBrandingConfiguration.getColorAppIconImage());
                case 2:
                case 3:
                    return Color.parseColor(appBrandingConfiguration.getColorTitleText());
                case 4:
                case 5:
                    return Color.parseColor(appBrandingConfiguration.getColorTitleBackground());
                case 6:
                    return Color.parseColor(appBrandingConfiguration.getColorHyperlinksText());
                case 7:
                case 8:
                case 9:
                    return Color.parseColor(appBrandingConfiguration.getColorSecondaryAnchorHeaderText());
                case 10:
                    return Color.parseColor(appBrandingConfiguration.getColorSecondaryAnchorHeaderBackground());
                case 11:
                    return Color.parseColor(appBrandingConfiguration.getColorEditTextBox());
                case 12:
                case 13:
                case 14:
                    return Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonBackground());
                case 15:
                case 16:
                case 17:
                    return Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonText());
                case 18:
                    return Color.parseColor(appBrandingConfiguration.getColorSeparatorLineBackground());
                case 19:
                    return Color.parseColor(appBrandingConfiguration.getColorPageTitleText());
                default:
                    return super.getColor(id, theme);
            }
        }
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
       // The stock drawable is loaded first and outside the try, so an unknown id throws
       // NotFoundException to the caller. For every other id this drawable is what gets returned.
       Drawable drawable = super.getDrawable(id, theme);
        try {
            // Each match returns a new flat shape in place of the resource. Its colours come from
            // this class's getColor, so a configured branding colour wins over the resource
            // colour.
            if (id == R.drawable.secondary_button_selector) {
                // In dark mode the button is drawn see-through, with a 2-pixel outline in the
                // primary button background colour. In light mode it gets a solid fill in the
                // secondary button background colour and no outline.
                if (DeviceUtils.isDarkModeEnabled(this.context)) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getColor(R.color.Transparent, theme));
                    shape.setStroke(2, getColor(R.color.color_primary_button_background, theme));
                    return shape;
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getColor(R.color.color_secondary_button_background, theme));
                    return shape;
                }
            } else if ( id == R.drawable.secondary_button_selector_no_border) {
                // The same choice as above, but without an outline in dark mode.
                if (DeviceUtils.isDarkModeEnabled(this.context)) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getColor(R.color.Transparent, theme));
                    return shape;
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getColor(R.color.color_secondary_button_background, theme));
                    return shape;
                }
            } else if ( id == R.drawable.secondary_button_selector_white_bg) {
                // This variant ignores dark mode and is always filled with the primary button text
                // colour.
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(getColor(R.color.color_primary_button_text, theme));
                return shape;
            }
        } catch (Exception e){
            MCSLogger logger = new MCSLogger();
            int key = StringDecoder.substring();
            logger.error(StringDecoder.substring(4, key * 4 % key == 0 ? ""
                    : StringDecoder.substring(115, "")), e.toString());
        }
        return drawable;
    }

}
