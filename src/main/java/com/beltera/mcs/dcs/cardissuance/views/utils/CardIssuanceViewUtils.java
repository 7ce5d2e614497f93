package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Helpers for the card images the issuance screens draw.
 */
public class CardIssuanceViewUtils {

    /**
     * Shows the text in the fixed-width bold face of the numbers and names printed on a card.
     */
    public static void setCardFontForTextView(Context context, TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        }
    }
}
