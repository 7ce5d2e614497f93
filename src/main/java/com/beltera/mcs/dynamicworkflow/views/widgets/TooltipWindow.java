/*
 * Shows a text tip in a popup window below an anchor view. The TextView and PopupWindow are built
 * once in the constructor; the alignment and auto-hide settings are read only when showToolTip
 * runs. Setters called after the tip appears therefore take effect the next time it is shown.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown in a small window below the view it explains, aligned to the view's start or
 * end. It closes on a touch outside it, or by itself after a few seconds when it hides
 * automatically.
 */
public class TooltipWindow {
    /**
     * Time in milliseconds before an auto-hiding tip is closed: 3000 ms is three seconds.
     */
    private static final long AUTO_HIDE_DELAY_MS = 3000;

    private final PopupWindow window;
    private final TextView textView;
    /**
     * Start alignment gives an x offset of 0, so the tip's left edge lines up with the anchor's
     * left edge.
     */
    private int alignment = Gravity.START;
    private boolean autoHide = true;

    public TooltipWindow(Context context) {
        textView = new TextView(context);
        // Turns 12 dp into pixels: at a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        // The last argument makes the window non-focusable.
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        // The background is transparent, so only the text view's own dark gray shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTipsAlignment(int gravity) {
        this.alignment = gravity;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void showToolTip(View anchor) {
        // The text is measured before the window is shown, so its width is known when the offset
        // is worked out.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = 0;
        // For end or right alignment the tip's right edge meets the anchor's right edge. For
        // example, an anchor 300 px wide and a tip 200 px wide give an offset of 100. A tip wider
        // than its anchor gets a negative offset.
        if ((alignment & Gravity.END) == Gravity.END || (alignment & Gravity.RIGHT) == Gravity.RIGHT) {
            offsetX = anchor.getWidth() - textView.getMeasuredWidth();
        }
        window.showAsDropDown(anchor, offsetX, 0);
        if (autoHide) {
            // The delayed close runs on the anchor's message queue.
            anchor.postDelayed(this::dismissTooltip, AUTO_HIDE_DELAY_MS);
        }
    }

    public void dismissTooltip() {
        // The check makes a delayed close harmless when the tip was already closed by an outside
        // touch.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
