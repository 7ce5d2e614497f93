package com.banking.bankinglibrary.mcw;

import com.banking.bankinglibrary.R;

/** Why a mobile cash withdrawal did not start: the title and message the last page shows. */
public enum MCWError {
    GENERIC(R.string.mcw_error_title, R.string.mcw_error_generic),
    CODE_NOT_READ(R.string.mcw_error_title, R.string.mcw_error_code_not_read),
    INSUFFICIENT_FUNDS(R.string.mcw_error_title, R.string.mcw_error_insufficient_funds),
    TIMED_OUT(R.string.mcw_error_title, R.string.mcw_error_timed_out);

    private final int errorTtlResId;
    private final int errorMsgResId;

    MCWError(int errorTtlResId, int errorMsgResId) {
        this.errorTtlResId = errorTtlResId;
        this.errorMsgResId = errorMsgResId;
    }

    public int getErrorTtlResId() {
        return errorTtlResId;
    }

    public int getErrorMsgResId() {
        return errorMsgResId;
    }
}
