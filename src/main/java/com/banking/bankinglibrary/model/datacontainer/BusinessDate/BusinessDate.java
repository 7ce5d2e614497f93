package com.banking.bankinglibrary.model.datacontainer.BusinessDate;

import com.banking.bankinglibrary.utils.DateFormatUtils;

import java.util.Date;

/** A business day a bill payment can be made on. */
public class BusinessDate {

    private final Date date;

    public BusinessDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public long getTimeInMillis() {
        return date.getTime();
    }

    /** "MMM dd, yyyy". */
    public String getDisplayText() {
        return DateFormatUtils.formatDate(date, "MMM dd, yyyy");
    }
}
