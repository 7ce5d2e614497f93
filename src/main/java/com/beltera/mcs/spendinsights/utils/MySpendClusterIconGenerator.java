/*
 * Keeps one faded bitmap, made from a drawable by setDrawable, and makeIcon scales it into square
 * map-marker descriptors. makeIcon returns null until setDrawable has stored a bitmap.
 */
package com.beltera.mcs.spendinsights.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MySpendClusterIconGenerator {

    private Bitmap bitmap;

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn at its intrinsic size.
     * Any exception, such as createBitmap rejecting a non-positive width or height, gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    public BitmapDescriptor makeIcon(int size) {
        if (bitmap == null)
            return null;

        // Stretches to size × size without keeping the aspect ratio and without filtering.
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, size, size, false));
    }

    public void setDrawable(Drawable drawable) {
        try {
            // Alpha 102 of 255 is about 40%. It fades non-bitmap drawables as they are drawn. A
            // BitmapDrawable hands back its bitmap unchanged, so that bitmap is redrawn below
            // through a paint with the same alpha. If anything throws, the previous bitmap is
            // kept.
            drawable.setAlpha(102);
            Bitmap source = drawableToBitmap(drawable);
            if (drawable instanceof BitmapDrawable && source != null) {
                Bitmap faded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setAlpha(102);
                new Canvas(faded).drawBitmap(source, 0, 0, paint);
                source = faded;
            }
            bitmap = source;
        } catch (Exception ex) {
        }
    }
}
