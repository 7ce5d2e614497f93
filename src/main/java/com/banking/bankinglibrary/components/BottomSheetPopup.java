package com.banking.bankinglibrary.components;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A list the user picks from, sliding up from the bottom of the screen. */
public class BottomSheetPopup extends BottomSheetDialog {

    public BottomSheetPopup(Context context, int theme) {
        super(context, theme);
    }
}
