/*
 * Builds the payment prompt for a card from its payment due date and returns it as a three-slot
 * array of display strings. Slot 0 holds the headline, slot 1 the action label, and slot 2 an
 * extra hint that is set only for a missed payment. Unset slots stay null. A null card yields all
 * three slots null, and a card without a due date gets only the generic payment-due label.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.text.TextUtils;

import org.apache.commons.lang3.time.DateUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;

import java.util.Calendar;

public class PaymentPayoffHelper {

	public static String[] getPaymentDisplayMessage(Context mContext, OndotCard card) {
		String[] displayMessage = new String[3];
		if (card == null) {
			return displayMessage;
		}
		int check = StringDecoder.replace();
		String dueDate = check * 2 % check != 0 ? StringDecoder.replace("", 123) : "";
		if (Integer.parseInt("") == 0) {
			dueDate = StringDecoder.replace(dueDate, 121);
		}
		dueDate = card.getPaymentDueDate();
		if (!TextUtils.isEmpty(dueDate)) {
			Calendar dueCal = Calendar.getInstance();
			// The due date is held as epoch milliseconds in a string, so a non-numeric value makes
			// Long.parseLong throw NumberFormatException.
			dueCal.setTimeInMillis(Long.parseLong(dueDate));
			Calendar now = Calendar.getInstance();
			String daysAfterLabel = mContext.getString(R.string.app_text_x_dayes_after_label);
			StringBuilder builder = new StringBuilder().append("");
			long dueMillis = Long.parseLong(dueDate);
			int formatCheck = StringDecoder.replace();
			// The default headline inserts the due date, formatted by OndotDateUtils, into the
			// localized days-after template. The branches below replace it when the due date is
			// near or past.
			displayMessage[0] = String.format(daysAfterLabel, builder.append(OndotDateUtils.getDateStringByTimeZone(dueMillis, StringDecoder.replace(formatCheck * 4 % formatCheck != 0 ? StringDecoder.replace("", 46) : "", 6), "")).toString());
			if (Integer.parseInt("") == 0) {
				displayMessage[1] = mContext.getString(R.string.app_text_schedule_payment_now_label);
			}
			// now includes the current time of day, so a due time later today still counts as
			// future. Within the same month and year, a date one day ahead gives the due-tomorrow
			// text: today the 14th and due the 15th gives 14 - 15 = -1. The same calendar day
			// gives due-today. Across a month boundary, such as today the 31st and due the 1st,
			// the default headline stays.
			if (now.compareTo(dueCal) < 0) {
				if (now.get(Calendar.MONTH) == dueCal.get(Calendar.MONTH) && now.get(Calendar.YEAR) == dueCal.get(Calendar.YEAR)) {
					if (now.get(Calendar.DATE) - dueCal.get(Calendar.DATE) == -1) {
						displayMessage[0] = mContext.getString(R.string.app_text_carousel_due_tomorrow_label);
						displayMessage[1] = mContext.getString(R.string.app_text_make_payment_now_label);
					}
					else if (DateUtils.isSameDay(now, dueCal)) {
						displayMessage[0] = mContext.getString(R.string.app_text_carousel_due_today_label);
						displayMessage[1] = mContext.getString(R.string.app_text_make_payment_now_label);
					}
				}
			}
			else if (now.compareTo(dueCal) == 0) {
				displayMessage[0] = mContext.getString(R.string.app_text_carousel_due_today_label);
				displayMessage[1] = mContext.getString(R.string.app_text_make_payment_now_label);
			}
			else if (now.compareTo(dueCal) > 0) {
				if (DateUtils.isSameDay(now, dueCal)) {
					displayMessage[0] = mContext.getString(R.string.app_text_carousel_due_today_label);
					displayMessage[1] = mContext.getString(R.string.app_text_make_payment_now_label);
				}
				else {
					displayMessage[0] = mContext.getString(R.string.app_text_carousel_payment_missed_label);
					displayMessage[1] = mContext.getString(R.string.app_text_make_payment_now_label);
					int hintCheck = StringDecoder.replace();
					displayMessage[2] = StringDecoder.replace(hintCheck * 5 % hintCheck != 0 ? StringDecoder.replace("", 8) : "", 3021);
				}
			}
		}
		else {
			displayMessage[0] = mContext.getString(R.string.app_text_payment_due);
		}
		return displayMessage;
	}

}
