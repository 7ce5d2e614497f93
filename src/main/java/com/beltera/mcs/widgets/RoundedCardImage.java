/*
 * Image view that clips all its own drawing to a rounded rectangle with a 12 dp corner radius
 * covering the whole view. On request, it sets a background with the same radius and a 1 dp stroke
 * in the separator colour.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/** A card's picture with rounded corners, and a border when asked. */
public class RoundedCardImage extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedCardImage(Context context) {
        super(context);
    }

    public RoundedCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float radius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt each frame from the current size so the corners follow resizing; the
        // reused fields avoid allocating in onDraw.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius(), radius(), Path.Direction.CW);
        // Clipping before super.onDraw rounds the image itself; the background, drawn before
        // onDraw, is not clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }

    public void setBorderForImage(Context context) {
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(radius());
        // Stroke width is 1 dp rounded to whole pixels, e.g. 3 px at density 2.75.
        border.setStroke(Math.round(getResources().getDisplayMetrics().density),
                ContextCompat.getColor(context, R.color.color_separator_line_background));
        setBackground(border);
    }
}
