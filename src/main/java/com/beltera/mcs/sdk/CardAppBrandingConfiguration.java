/*
 * Holds twenty-two branding color strings, eleven for light appearance and eleven for dark. Each
 * getter returns whichever member of a pair matches the device's dark-mode state at the moment of
 * the call. Instances come from one of two places. The first is the staged builder, whose chain of
 * single-method interfaces makes a caller supply every color in a fixed order before build() can
 * be reached. The second is a Parcel via CREATOR, which reads fields back in the same order
 * writeToParcel wrote them. validate() checks all twenty-two strings with Utils.isValidColor and
 * throws on the first that fails.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.Utils;
import com.beltera.mcs.sdk.utils.Validatable;
import com.beltera.mcs.utils.DeviceUtils;

/**
 * Allows the consumer of the SDK to set the branding colors of the SDK, with separate values for dark mode.
 */
public final class CardAppBrandingConfiguration implements Parcelable, Validatable {

    /**
     * Light-mode colors, returned by the getters while DeviceUtils reports dark mode as off. They
     * are kept as the raw strings handed to the builder; nothing checks their format until
     * validate() runs.
     */
    private final String colorAppIconImage;
    private final String colorTitleText;
    private final String colorHyperlinksText;
    private final String colorSecondaryAnchorHeaderText;
    private final String colorSecondaryAnchorHeaderBackground;
    private final String colorEditTextBox;
    private final String colorPageTitleText;
    private final String colorPrimaryButtonBackground;
    private final String colorPrimaryButtonText;
    private final String colorSeparatorLineBackground;
    private final String colorTitleBackground;

    /**
     * Dark-mode counterparts. There is exactly one per light field, with the same name plus
     * DarkMode, and each getter chooses between one such pair.
     */
    private final String colorAppIconImageDarkMode;
    private final String colorTitleTextDarkMode;
    private final String colorHyperlinksTextDarkMode;
    private final String colorSecondaryAnchorHeaderTextDarkMode;
    private final String colorSecondaryAnchorHeaderBackgroundDarkMode;
    private final String colorEditTextBoxDarkMode;
    private final String colorPageTitleTextDarkMode;
    private final String colorPrimaryButtonBackgroundDarkMode;
    private final String colorPrimaryButtonTextDarkMode;
    private final String colorSeparatorLineBackgroundDarkMode;
    private final String colorTitleBackgroundDarkMode;

    /**
     * Copies every builder field into this immutable instance. Setter calls made on the same
     * builder afterwards do not reach an object that has already been built. Any value the caller
     * passed as null is copied as null.
     */
    private CardAppBrandingConfiguration(Builder builder) {
        this.colorAppIconImage = builder.colorAppIconImage;
        this.colorTitleText = builder.colorTitleText;
        this.colorHyperlinksText = builder.colorHyperlinksText;
        this.colorSecondaryAnchorHeaderText = builder.colorSecondaryAnchorHeaderText;
        this.colorSecondaryAnchorHeaderBackground = builder.colorSecondaryAnchorHeaderBackground;
        this.colorEditTextBox = builder.colorEditTextBox;
        this.colorPageTitleText = builder.colorPageTitleText;
        this.colorPrimaryButtonBackground = builder.colorPrimaryButtonBackground;
        this.colorPrimaryButtonText = builder.colorPrimaryButtonText;
        this.colorSeparatorLineBackground = builder.colorSeparatorLineBackground;
        this.colorTitleBackground = builder.colorTitleBackground;

        this.colorAppIconImageDarkMode = builder.colorAppIconImageDarkMode;
        this.colorTitleTextDarkMode = builder.colorTitleTextDarkMode;
        this.colorHyperlinksTextDarkMode = builder.colorHyperlinksTextDarkMode;
        this.colorSecondaryAnchorHeaderTextDarkMode = builder.colorSecondaryAnchorHeaderTextDarkMode;
        this.colorSecondaryAnchorHeaderBackgroundDarkMode = builder.colorSecondaryAnchorHeaderBackgroundDarkMode;
        this.colorEditTextBoxDarkMode = builder.colorEditTextBoxDarkMode;
        this.colorPageTitleTextDarkMode = builder.colorPageTitleTextDarkMode;
        this.colorPrimaryButtonBackgroundDarkMode = builder.colorPrimaryButtonBackgroundDarkMode;
        this.colorPrimaryButtonTextDarkMode = builder.colorPrimaryButtonTextDarkMode;
        this.colorSeparatorLineBackgroundDarkMode = builder.colorSeparatorLineBackgroundDarkMode;
        this.colorTitleBackgroundDarkMode = builder.colorTitleBackgroundDarkMode;

    }

    /**
     * Reads the eleven light colors first and then the eleven dark ones, exactly the order
     * writeToParcel writes them. All values are untagged strings, so a reordering on only one side
     * would not fail; it would silently move colors between fields. For example, swapping the
     * first two reads would give title text the app icon's color.
     */
    private CardAppBrandingConfiguration(Parcel parcel) {
        this.colorAppIconImage = parcel.readString();
        this.colorTitleText = parcel.readString();
        this.colorHyperlinksText = parcel.readString();
        this.colorSecondaryAnchorHeaderText = parcel.readString();
        this.colorSecondaryAnchorHeaderBackground = parcel.readString();
        this.colorEditTextBox = parcel.readString();
        this.colorPageTitleText = parcel.readString();
        this.colorPrimaryButtonBackground = parcel.readString();
        this.colorPrimaryButtonText = parcel.readString();
        this.colorSeparatorLineBackground = parcel.readString();
        this.colorTitleBackground = parcel.readString();
        this.colorAppIconImageDarkMode = parcel.readString();
        this.colorTitleTextDarkMode = parcel.readString();
        this.colorHyperlinksTextDarkMode = parcel.readString();
        this.colorSecondaryAnchorHeaderTextDarkMode = parcel.readString();
        this.colorSecondaryAnchorHeaderBackgroundDarkMode = parcel.readString();
        this.colorEditTextBoxDarkMode = parcel.readString();
        this.colorPageTitleTextDarkMode = parcel.readString();
        this.colorPrimaryButtonBackgroundDarkMode = parcel.readString();
        this.colorPrimaryButtonTextDarkMode = parcel.readString();
        this.colorSeparatorLineBackgroundDarkMode = parcel.readString();
        this.colorTitleBackgroundDarkMode = parcel.readString();
    }

    /**
     * The choice between the light and dark value is made on every call, not at construction. The
     * same instance can therefore return different colors before and after the system theme
     * changes. The application instance serves as the context for the dark-mode check.
     */
    public String getColorAppIconImage() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorAppIconImageDarkMode : colorAppIconImage;
    }

    /**
     * Example: with colorTitleText "#000000" and colorTitleTextDarkMode "#FFFFFF", this returns
     * "#FFFFFF" while dark mode is on and "#000000" otherwise.
     */
    public String getColorTitleText() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorTitleTextDarkMode : colorTitleText;
    }

    /**
     * There is no fallback between a pair. If the dark value was set to null, this returns null in
     * dark mode even when the light value is present, and the same holds the other way round.
     */
    public String getColorHyperlinksText() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorHyperlinksTextDarkMode : colorHyperlinksText;
    }

    public String getColorSecondaryAnchorHeaderText() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorSecondaryAnchorHeaderTextDarkMode : colorSecondaryAnchorHeaderText;
    }

    public String getColorSecondaryAnchorHeaderBackground() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorSecondaryAnchorHeaderBackgroundDarkMode : colorSecondaryAnchorHeaderBackground;
    }

    public String getColorEditTextBox() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorEditTextBoxDarkMode : colorEditTextBox;
    }

    public String getColorPageTitleText() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorPageTitleTextDarkMode : colorPageTitleText;
    }

    public String getColorPrimaryButtonBackground() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorPrimaryButtonBackgroundDarkMode : colorPrimaryButtonBackground;
    }

    public String getColorPrimaryButtonText() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorPrimaryButtonTextDarkMode : colorPrimaryButtonText;
    }

    public String getColorSeparatorLineBackground() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorSeparatorLineBackgroundDarkMode : colorSeparatorLineBackground;
    }

    /**
     * Same per-call selection as the other getters, for the last pair in the builder chain.
     */
    public String getColorTitleBackground() {
        return DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance()) ? colorTitleBackgroundDarkMode : colorTitleBackground;
    }

    /**
     * Returns the Builder typed as its first stage, so only titleTextColor is visible to the
     * caller. Each later stage's return type exposes just the next setter, so the compiler
     * enforces all twenty-two calls in order before build() becomes available.
     */
    public static TitleTextColor builder() {
        return new Builder();
    }

    /**
     * Checks the eleven light colors, then the eleven dark ones, stopping at the first failure. In
     * practice it either returns true or throws; it never returns false. The exception message
     * comes from StringDecoder.replace with the arguments shown.
     */
    @Override
    public boolean validate() throws ValidationException {
        // The light checks follow the builder's stage order (title text, primary button text,
        // primary button background, and so on) rather than the order of the field declarations.
        // So when several values are bad, the one reported is the earliest in the chain. Example:
        // if both colorTitleText and colorPrimaryButtonText fail, only the title text check
        // throws.
        if (!Utils.isValidColor(colorTitleText)) {
            throw ValidationException.create(StringDecoder.replace("", 180));
        }
        if (!Utils.isValidColor(colorPrimaryButtonText)) {
            throw ValidationException.create(StringDecoder.replace("", 1739));
        }
        if (!Utils.isValidColor(colorPrimaryButtonBackground)) {
            throw ValidationException.create(StringDecoder.replace("", 6));
        }
        if (!Utils.isValidColor(colorHyperlinksText)) {
            throw ValidationException.create(StringDecoder.replace("", 5));
        }
        if (!Utils.isValidColor(colorSeparatorLineBackground)) {
            throw ValidationException.create(StringDecoder.replace("", 893));
        }
        if (!Utils.isValidColor(colorEditTextBox)) {
            throw ValidationException.create(StringDecoder.replace("", 3));
        }
        if (!Utils.isValidColor(colorAppIconImage)) {
            throw ValidationException.create(StringDecoder.replace("", 64));
        }
        if (!Utils.isValidColor(colorSecondaryAnchorHeaderText)) {
            throw ValidationException.create(StringDecoder.replace("", 4));
        }
        if (!Utils.isValidColor(colorSecondaryAnchorHeaderBackground)) {
            throw ValidationException.create(StringDecoder.replace("", 6));
        }
        if (!Utils.isValidColor(colorPageTitleText)) {
            throw ValidationException.create(StringDecoder.replace("", 3));
        }
        if (!Utils.isValidColor(colorTitleBackground)) {
            throw ValidationException.create(StringDecoder.replace("", 86));
        }

        // Dark-mode checks are reached only after all eleven light values have passed. They run in
        // the same stage order as the dark half of the builder chain.
        if (!Utils.isValidColor(colorTitleTextDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 315));
        }

        if (!Utils.isValidColor(colorPrimaryButtonTextDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 4));
        }

        if (!Utils.isValidColor(colorPrimaryButtonBackgroundDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 196));
        }

        if (!Utils.isValidColor(colorHyperlinksTextDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 3));
        }

        if (!Utils.isValidColor(colorSeparatorLineBackgroundDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 1311));
        }

        if (!Utils.isValidColor(colorEditTextBoxDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 6));
        }

        if (!Utils.isValidColor(colorAppIconImageDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 97));
        }

        if (!Utils.isValidColor(colorSecondaryAnchorHeaderTextDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 90));
        }

        if (!Utils.isValidColor(colorSecondaryAnchorHeaderBackgroundDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 50));
        }

        if (!Utils.isValidColor(colorPageTitleTextDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", -14));
        }

        if (!Utils.isValidColor(colorTitleBackgroundDarkMode)) {
            throw ValidationException.create(StringDecoder.replace("", 5));
        }

        // Reached only when every one of the twenty-two strings has passed Utils.isValidColor.
        return true;
    }

    /**
     * Zero follows the Parcelable convention for content with no special objects such as file
     * descriptors; every field written here is a String.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes light colors first, then dark, in the same sequence the Parcel constructor reads
     * them. The flags argument does not affect what is written.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.colorAppIconImage);
        out.writeString(this.colorTitleText);
        out.writeString(this.colorHyperlinksText);
        out.writeString(this.colorSecondaryAnchorHeaderText);
        out.writeString(this.colorSecondaryAnchorHeaderBackground);
        out.writeString(this.colorEditTextBox);
        out.writeString(this.colorPageTitleText);
        out.writeString(this.colorPrimaryButtonBackground);
        out.writeString(this.colorPrimaryButtonText);
        out.writeString(this.colorSeparatorLineBackground);
        out.writeString(this.colorTitleBackground);
        // The dark block starts immediately after the eleventh light value, with no separator or
        // count. The reader relies purely on position.
        out.writeString(this.colorAppIconImageDarkMode);
        out.writeString(this.colorTitleTextDarkMode);
        out.writeString(this.colorHyperlinksTextDarkMode);
        out.writeString(this.colorSecondaryAnchorHeaderTextDarkMode);
        out.writeString(this.colorSecondaryAnchorHeaderBackgroundDarkMode);
        out.writeString(this.colorEditTextBoxDarkMode);
        out.writeString(this.colorPageTitleTextDarkMode);
        out.writeString(this.colorPrimaryButtonBackgroundDarkMode);
        out.writeString(this.colorPrimaryButtonTextDarkMode);
        out.writeString(this.colorSeparatorLineBackgroundDarkMode);
        out.writeString(this.colorTitleBackgroundDarkMode);
    }

    /**
     * Android finds this public static field by name when it rebuilds the object from a Parcel.
     * createFromParcel hands the parcel to the private constructor, which advances the read
     * position by twenty-two strings.
     */
    public static final Creator<CardAppBrandingConfiguration> CREATOR
            = new Creator<CardAppBrandingConfiguration>() {
        public CardAppBrandingConfiguration createFromParcel(Parcel in) {
            return new CardAppBrandingConfiguration(in);
        }

        // Returns an array of the requested size with every slot null, as the framework expects
        // for typed Parcelable arrays.
        public CardAppBrandingConfiguration[] newArray(int size) {
            return new CardAppBrandingConfiguration[size];
        }
    };

    /**
     * Final stage of the chain. It is returned only by titleBackgroundColorDarkMode, so build()
     * cannot be called until every color setter has been called.
     */
    public interface Build {
        CardAppBrandingConfiguration build();
    }

    /**
     * First stage. Every stage interface declares one setter whose return type is the next stage,
     * which fixes both the order of the calls and their number.
     */
    public interface TitleTextColor {
        PrimaryButtonTextColor titleTextColor(String colorTitleText);
    }

    public interface PrimaryButtonTextColor {
        PrimaryButtonBackgroundColor primaryButtonTextColor(String colorPrimaryButtonText);
    }

    public interface PrimaryButtonBackgroundColor {
        HyperLinkTextColor primaryButtonBackgroundColor(String colorPrimaryButtonBackground);
    }

    public interface HyperLinkTextColor {
        SeparatorLineBackgroundColor hyperLinkTextColor(String colorHyperlinksText);
    }

    public interface SeparatorLineBackgroundColor {
        EditTextBoxColor separatorLineBackgroundColor(String colorSeparatorLineBackground);
    }

    public interface EditTextBoxColor {
        AppIconImageColor editTextBoxColor(String colorEditTextBox);
    }

    public interface AppIconImageColor {
        SecondaryAnchorHeaderTextColor appIconImageColor(String colorAppIconImage);
    }

    public interface SecondaryAnchorHeaderTextColor {
        SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(String colorSecondaryAnchorHeaderText);
    }

    public interface SecondaryAnchorHeaderBackgroundColor {
        PageTitleTextColor secondaryAnchorHeaderBackgroundColor(String colorSecondaryAnchorHeaderBackground);
    }

    public interface PageTitleTextColor {
        TitleBackgroundColor pageTitleTextColor(String colorPageTitleText);
    }

    /**
     * Last light-mode stage. Its setter returns the first dark-mode stage, joining the two halves
     * of the chain.
     */
    public interface TitleBackgroundColor {
        TitleTextColorDarkMode titleBackgroundColor(String colorTitleBackground);
    }

    /**
     * The dark-mode stages repeat the light-mode order: title text, primary button text, primary
     * button background, hyperlink text, separator line, edit text box, app icon, secondary anchor
     * header text and background, page title text, title background.
     */
    public interface TitleTextColorDarkMode {
        PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String colorTitleTextDarkMode);
    }

    public interface PrimaryButtonTextColorDarkMode {
        PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String colorPrimaryButtonTextDarkMode);
    }

    public interface PrimaryButtonBackgroundColorDarkMode {
        HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String colorPrimaryButtonBackgroundDarkMode);
    }

    public interface HyperLinkTextColorDarkMode {
        SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String colorHyperlinksTextDarkMode);
    }

    public interface SeparatorLineBackgroundColorDarkMode {
        EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String colorSeparatorLineBackgroundDarkMode);
    }

    public interface EditTextBoxColorDarkMode {
        AppIconImageColorDarkMode editTextBoxColorDarkMode(String colorEditTextBoxDarkMode);
    }

    public interface AppIconImageColorDarkMode {
        SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String colorAppIconImageDarkMode);
    }

    public interface SecondaryAnchorHeaderTextColorDarkMode {
        SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String colorSecondaryAnchorHeaderTextDarkMode);
    }

    public interface SecondaryAnchorHeaderBackgroundColorDarkMode {
        PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String colorSecondaryAnchorHeaderBackgroundDarkMode);
    }

    public interface PageTitleTextColorDarkMode {
        TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String colorPageTitleTextDarkMode);
    }

    /**
     * Last dark-mode stage. Its setter returns Build rather than another color stage.
     */
    public interface TitleBackgroundColorDarkMode {
        Build titleBackgroundColorDarkMode(String colorTitleBackgroundDarkMode);
    }

    /**
     * One mutable object implements every stage interface. Each setter stores its value and
     * returns this, typed as the next stage, so the same instance travels through the whole chain.
     * A stage reference kept by the caller still points at this shared object.
     */
    public static class Builder implements TitleTextColor, PrimaryButtonTextColor, PrimaryButtonBackgroundColor,
            HyperLinkTextColor, SeparatorLineBackgroundColor, EditTextBoxColor, AppIconImageColor, SecondaryAnchorHeaderTextColor,
            SecondaryAnchorHeaderBackgroundColor, PageTitleTextColor, TitleBackgroundColor,
            TitleTextColorDarkMode, PrimaryButtonTextColorDarkMode, PrimaryButtonBackgroundColorDarkMode,
            HyperLinkTextColorDarkMode, SeparatorLineBackgroundColorDarkMode, EditTextBoxColorDarkMode, AppIconImageColorDarkMode,
            SecondaryAnchorHeaderTextColorDarkMode, SecondaryAnchorHeaderBackgroundColorDarkMode, PageTitleTextColorDarkMode,
            TitleBackgroundColorDarkMode, Build {

        private String colorAppIconImage;
        private String colorTitleText;
        private String colorHyperlinksText;
        private String colorSecondaryAnchorHeaderText;
        private String colorSecondaryAnchorHeaderBackground;
        private String colorEditTextBox;
        private String colorPageTitleText;
        private String colorPrimaryButtonBackground;
        private String colorPrimaryButtonText;
        private String colorSeparatorLineBackground;
        private String colorTitleBackground;

        private String colorAppIconImageDarkMode;
        private String colorTitleTextDarkMode;
        private String colorHyperlinksTextDarkMode;
        private String colorSecondaryAnchorHeaderTextDarkMode;
        private String colorSecondaryAnchorHeaderBackgroundDarkMode;
        private String colorEditTextBoxDarkMode;
        private String colorPageTitleTextDarkMode;
        private String colorPrimaryButtonBackgroundDarkMode;
        private String colorPrimaryButtonTextDarkMode;
        private String colorSeparatorLineBackgroundDarkMode;
        private String colorTitleBackgroundDarkMode;

        /**
         * Private, so outside this class the chain can only be started through the static
         * builder() method.
         */
        private Builder() {}

        /**
         * Light-mode setters store their argument without any check. Null or malformed strings are
         * accepted here and show up only when validate() runs on the built object.
         */
        @Override
        public PrimaryButtonTextColor titleTextColor(String colorTitleText) {
            this.colorTitleText = colorTitleText;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColor primaryButtonTextColor(String colorPrimaryButtonText) {
            this.colorPrimaryButtonText = colorPrimaryButtonText;
            return this;
        }

        @Override
        public HyperLinkTextColor primaryButtonBackgroundColor(String colorPrimaryButtonBackground) {
            this.colorPrimaryButtonBackground = colorPrimaryButtonBackground;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColor hyperLinkTextColor(String colorHyperlinksText) {
            this.colorHyperlinksText = colorHyperlinksText;
            return this;
        }

        @Override
        public EditTextBoxColor separatorLineBackgroundColor(String colorSeparatorLineBackground) {
            this.colorSeparatorLineBackground = colorSeparatorLineBackground;
            return this;
        }

        @Override
        public AppIconImageColor editTextBoxColor(String colorEditTextBox) {
            this.colorEditTextBox = colorEditTextBox;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColor appIconImageColor(String colorAppIconImage) {
            this.colorAppIconImage = colorAppIconImage;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(String colorSecondaryAnchorHeaderText) {
            this.colorSecondaryAnchorHeaderText = colorSecondaryAnchorHeaderText;
            return this;
        }

        @Override
        public PageTitleTextColor secondaryAnchorHeaderBackgroundColor(String colorSecondaryAnchorHeaderBackground) {
            this.colorSecondaryAnchorHeaderBackground = colorSecondaryAnchorHeaderBackground;
            return this;
        }

        @Override
        public TitleBackgroundColor pageTitleTextColor(String colorPageTitleText) {
            this.colorPageTitleText = colorPageTitleText;
            return this;
        }

        @Override
        public TitleTextColorDarkMode titleBackgroundColor(String colorTitleBackground) {
            this.colorTitleBackground = colorTitleBackground;
            return this;
        }

        /**
         * Dark-mode setters name their parameter without the "color" prefix, yet each writes the
         * matching DarkMode field. For example, titleTextColorDarkMode fills
         * colorTitleTextDarkMode.
         */
        @Override
        public PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String titleTextColorDarkMode) {
            this.colorTitleTextDarkMode = titleTextColorDarkMode;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String primaryButtonTextColorDarkMode) {
            this.colorPrimaryButtonTextDarkMode = primaryButtonTextColorDarkMode;
            return this;
        }

        @Override
        public HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String primaryButtonBackgroundColorDarkMode) {
            this.colorPrimaryButtonBackgroundDarkMode = primaryButtonBackgroundColorDarkMode;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String hyperLinkTextColorDarkMode) {
            this.colorHyperlinksTextDarkMode = hyperLinkTextColorDarkMode;
            return this;
        }

        @Override
        public EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String separatorLineBackgroundColorDarkMode) {
            this.colorSeparatorLineBackgroundDarkMode = separatorLineBackgroundColorDarkMode;
            return this;
        }

        @Override
        public AppIconImageColorDarkMode editTextBoxColorDarkMode(String editTextBoxColorDarkMode) {
            this.colorEditTextBoxDarkMode = editTextBoxColorDarkMode;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String appIconImageColorDarkMode) {
            this.colorAppIconImageDarkMode = appIconImageColorDarkMode;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String secondaryAnchorHeaderTextColorDarkMode) {
            this.colorSecondaryAnchorHeaderTextDarkMode = secondaryAnchorHeaderTextColorDarkMode;
            return this;
        }

        @Override
        public PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String secondaryAnchorHeaderBackgroundColorDarkMode) {
            this.colorSecondaryAnchorHeaderBackgroundDarkMode = secondaryAnchorHeaderBackgroundColorDarkMode;
            return this;
        }

        @Override
        public TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String pageTitleTextColorDarkMode) {
            this.colorPageTitleTextDarkMode = pageTitleTextColorDarkMode;
            return this;
        }

        /**
         * Setting the dark title background completes the chain. The returned Build view exposes
         * only build().
         */
        @Override
        public Build titleBackgroundColorDarkMode(String titleBackgroundColorDarkMode) {
            this.colorTitleBackgroundDarkMode = titleBackgroundColorDarkMode;
            return this;
        }

        /**
         * No validation happens here. The color strings reach the new instance unchecked until
         * validate() is called on it. Each call creates a separate instance from the builder's
         * current values.
         */
        @Override
        public CardAppBrandingConfiguration build() {
            return new CardAppBrandingConfiguration(this);
        }
    }
}
