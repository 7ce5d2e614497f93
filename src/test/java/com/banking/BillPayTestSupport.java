package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayFragment;
import com.banking.bankinglibrary.events.BillPayFileEBillConfirmationEvent;
import com.banking.bankinglibrary.events.BillPayStopEBillConfirmationEvent;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.utils.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import busevents.PaymentDetailsRequestEvent;

import com.banking.home.HomePageActivity;

import org.robolectric.Shadows;

/**
 * Bill pay as the signed-in user reaches it (the one place that knows the way there), and the
 * event bus is one for the whole test run: screens other tests left open stay subscribed. A
 * bill pay test starts with no subscriber of the events its dialogs and lists post, as in a newly
 * started program.
 */
final class BillPayTestSupport {

    private BillPayTestSupport() {
    }

    /** The home screen's Bill Pay: the payment form, once it has alice's payees and an account. */
    static BillPayFragment openFromHome(BankTestSupport.OpensScreens test) throws Exception {
        HomePageActivity home = test.open(HomePageActivity.class, new Intent());
        home.findViewById(R.id.home_bill_pay_button).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BillPayActivity.class.getName(), next.getComponent().getClassName());
        BillPayActivity screen = test.open(BillPayActivity.class, next);
        BillPayFragment form = (BillPayFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
        BankTestSupport.drive(() -> form.payees.size() == 2 && form.fromAccount != null);
        return form;
    }

    /** The banner's unpaid eBills (the eBills feature on): the bottom sheet's list, laid out to tap. */
    static RecyclerView unpaidEBills(BillPayFragment form) throws Exception {
        BankTestSupport.drive(() -> form.bannerLayout.getVisibility() == View.VISIBLE);
        form.bannerLayout.findViewById(R.id.banner_action).performClick();
        RecyclerView bills = form.bottomSheet.findViewById(R.id.bottom_sheet_content);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        bills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        bills.layout(0, 0, 1080, 1920);
        return bills;
    }

    static void forgetEventSubscribers() throws Exception {
        Field field = com.squareup.otto.Bus.class.getDeclaredField("handlersByType");
        field.setAccessible(true);
        Map<?, ?> handlers = (Map<?, ?>) field.get(Utils.getEventBus());
        for (Class<?> type : new Class<?>[] {DialogConfirmationEvent.class, BillPayFileEBillConfirmationEvent.class,
                BillPayStopEBillConfirmationEvent.class, PaymentDetailsRequestEvent.class}) {
            handlers.remove(type);
        }
    }
}
