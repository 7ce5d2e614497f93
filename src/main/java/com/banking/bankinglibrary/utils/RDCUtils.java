package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import session.AppSession;

/** What the check deposit screens share: the modern look, a deposit's status, the pinch of an image. */
public final class RDCUtils {

    private RDCUtils() {
    }

    public static boolean isModernUi() {
        return Utils.isModernUiEnabled();
    }

    /** A business user with tax ids picks the one whose deposits are shown. */
    public static boolean isTinSelectionEnabled() {
        return AppSession.getInstance().isBmaUser();
    }

    /** A deposit's status as shown: the bank's word for it, or nothing. */
    public static String getStatusText(String status) {
        return status == null ? "" : status;
    }

    /** Refused deposits in red, those held for review in amber, the others in the text colour. */
    public static int getStatusColor(Context context, String status) {
        String key = status == null ? "" : status.toUpperCase(Locale.ROOT).replace(' ', '_');
        if (key.startsWith("REJECT") || key.startsWith("DECLINE") || key.equals("FAILED")) {
            return Color.rgb(0xB3, 0x26, 0x1E);
        }
        if (key.startsWith("HELD")) {
            return Color.rgb(0xB2, 0x6A, 0x00);
        }
        return Color.DKGRAY;
    }

    /** Newest deposit first; deposits without a date last. */
    public static class TransactionComparator implements Comparator<RemoteDepositTransaction> {
        @Override
        public int compare(RemoteDepositTransaction first, RemoteDepositTransaction second) {
            Date a = first.getTransactionDate();
            Date b = second.getTransactionDate();
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return b.compareTo(a);
        }
    }

    /** The distance between the first two fingers. */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The point halfway between the first two fingers. */
    public static PointF midPoint(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
