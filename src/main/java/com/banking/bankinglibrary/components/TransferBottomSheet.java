package com.banking.bankinglibrary.components;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The sheet the transfer screen lists accounts, recipients and payment types in. */
public class TransferBottomSheet extends BottomSheetDialog {

    public TransferBottomSheet(Context context) {
        super(context);
    }

    public TransferBottomSheet(Context context, int theme) {
        super(context, theme);
    }
}
