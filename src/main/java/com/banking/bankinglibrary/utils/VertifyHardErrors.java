package com.banking.bankinglibrary.utils;

import android.content.Context;

import com.banking.bankinglibrary.R;

/**
 * The check image errors that stop a deposit (the image check's "hard" errors), with the message
 * the user is shown for each, read from the resources once (initialize). An error the check
 * names that is none of these is General.
 */
public enum VertifyHardErrors {
    ImageTooSmall(R.string.rdc_error_image_too_small),
    AboveMaxSize(R.string.rdc_error_image_too_large),
    MicrNotFound(R.string.rdc_error_micr_not_found),
    NotACheck(R.string.rdc_error_not_a_check),
    General(R.string.rdc_error_general);

    private final int messageId;
    /** The message shown to the user; null until initialize. */
    public String mStrUserErrorMessage;

    VertifyHardErrors(int messageId) {
        this.messageId = messageId;
    }

    public static void initialize(Context context) {
        for (VertifyHardErrors error : values()) {
            error.mStrUserErrorMessage = context.getString(error.messageId);
        }
    }

    /** The first of the errors of one side's image that is a hard error; General when none is known. */
    public static VertifyHardErrors create(String[] errors, int checkSide) {
        for (String name : errors) {
            for (VertifyHardErrors error : values()) {
                if (error.name().equalsIgnoreCase(name) || ("ImageTooLarge".equalsIgnoreCase(name) && error == AboveMaxSize)) {
                    return error;
                }
            }
        }
        return General;
    }
}
