package com.beltera.mcs.views.fraudalert;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Underlines a link of the fraud alert status text (from start to end) in the link colour.
 */
public class CustomUnderLineSpan extends UnderlineSpan {

    private final int color;
    private final int start;
    private final int end;

    public CustomUnderLineSpan(int color, int start, int end) {
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
