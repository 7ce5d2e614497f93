/*
 * Dims everything outside a frame rectangle and outlines the frame. setRect stores a copy and asks
 * for a redraw, and onDraw paints four shaded bands around the frame and then the border.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The check capture's overlay: the camera picture outside the check's frame is dimmed and the
 * frame (setRect, in this view's coordinates) has a white border.
 */
public class BorderOverlayImageView extends AppCompatImageView {

    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect rect;

    public BorderOverlayImageView(Context context) {
        this(context, null);
    }

    public BorderOverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black in ARGB, so the picture stays visible through the shade.
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels turned into real pixels, for example 6 px at density 2.
        border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setRect(Rect rect) {
        // Copied, so later changes to the caller's Rect don't move the frame until setRect is
        // called again.
        this.rect = new Rect(rect);
        invalidate();
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no frame yet, or an empty one, nothing is dimmed.
        if (rect == null || rect.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width, while the left and right bands cover only
        // the frame's height, so no area is shaded twice and drawn darker.
        canvas.drawRect(0, 0, width, rect.top, shade);
        canvas.drawRect(0, rect.bottom, width, height, shade);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shade);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, shade);
        canvas.drawRect(rect, border);
    }
}
