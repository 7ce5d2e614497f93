package j9;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The bank's fonts by style number: 13 is the body face, 11 bold, 12 italic; any other number
 * the default face. fonts.TypefaceProvider is this class (a package named "fonts" would hide the system fonts from Robolectric).
 */
public final class TypefaceProvider {

    private TypefaceProvider() {
    }

    public static Typeface getTypeface(Context context, int style) {
        switch (style) {
            case 11:
                return Typeface.DEFAULT_BOLD;
            case 12:
                return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            default:
                return Typeface.DEFAULT;
        }
    }
}
