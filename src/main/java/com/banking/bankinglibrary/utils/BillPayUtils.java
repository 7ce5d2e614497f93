package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;

import java.util.Calendar;
import java.util.Date;

/** Bill pay dates and settings. */
public final class BillPayUtils {

    private BillPayUtils() {
    }

    /**
     * The business day of a date: a negative date is the chosen payee's earliest business day (as
     * the server answered it, else today); a Saturday or Sunday moves on to the Monday.
     */
    public static BusinessDate getBusinessDate(long millis) {
        Date date;
        if (millis < 0) {
            Date earliest = DateFormatUtils.parseDate(BillPayCache.getEarliestPaymentDate(), "yyyy-MM-dd");
            date = earliest != null ? earliest : DateFormatUtils.today();
        } else {
            date = new Date(millis);
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new BusinessDate(day.getTime());
    }

    public static BillPayConfiguration.BillPayPaymentModel getPaymentModel() {
        return BillPayConfigHelper.getPaymentModel();
    }
}
