package com.banking;

import com.banking.bankinglibrary.events.BillPayFileEBillConfirmationEvent;
import com.banking.bankinglibrary.events.BillPayStopEBillConfirmationEvent;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.utils.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import busevents.PaymentDetailsRequestEvent;

/**
 * The event bus is one for the whole test run: screens other tests left open stay subscribed. A
 * bill pay test starts with no subscriber of the events its dialogs and lists post, as in a newly
 * started program.
 */
final class BillPayTestSupport {

    private BillPayTestSupport() {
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
