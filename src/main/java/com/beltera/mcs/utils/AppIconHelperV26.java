/*
 * Returns an installed app's launcher icon as a Bitmap, looked up by package name through the
 * PackageManager. A BitmapDrawable icon is returned as is, and an adaptive icon is flattened by
 * drawing its background and foreground layers onto a new ARGB_8888 bitmap at the layers'
 * intrinsic size. An unknown package or any other drawable type yields null.
 */
package com.beltera.mcs.utils;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class AppIconHelperV26
{
    public static Bitmap getAppIcon(PackageManager pm, String packageName)
    {
        try
        {
            Drawable iconDrawable = pm.getApplicationIcon(packageName);
            // A BitmapDrawable already wraps a bitmap, so its own bitmap is returned and nothing
            // is drawn.
            if (iconDrawable instanceof BitmapDrawable)
            {
                return ((BitmapDrawable) iconDrawable).getBitmap();
            }
            else if (iconDrawable instanceof AdaptiveIconDrawable)
            {
                return adaptiveIconToBitmap((AdaptiveIconDrawable) iconDrawable);
            }
        }
        catch (PackageManager.NameNotFoundException e) { /* empty */ }
        // Reached when the package is not found or the icon is neither kind handled above, such as
        // a vector drawable.
        return null;
    }

    private static Bitmap adaptiveIconToBitmap(AdaptiveIconDrawable icon)
    {
        // LayerDrawable paints its layers in array order, so the background sits at index 0 and
        // the foreground is drawn over it.
        Drawable[] layers = new Drawable[2];
        layers[0] = icon.getBackground();
        layers[1] = icon.getForeground();
        LayerDrawable adaptiveIcon = new LayerDrawable(layers);

        int width = adaptiveIcon.getIntrinsicWidth();
        int height = adaptiveIcon.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable's bounds start empty, so without this call draw() would paint nothing into
        // the bitmap.
        adaptiveIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        adaptiveIcon.draw(canvas);

        return bitmap;
    }
}
