/*
 * Checks how the card API request is built and then sends a real card-list call with no server
 * reachable. Because the response listener is called back on the main thread, the test keeps
 * idling Robolectric's main looper until onError records a code or twenty seconds pass. Only
 * reaching onError is asserted, not which code it carries.
 */
package com.beltera.mcs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.interfaces.MCSApiResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A card server request is built, sent for real and, with no server here, ends in onError. */
@RunWith(RobolectricTestRunner.class)
public class MCSApiHandlerTest {

    @Test
    public void cardListRequestEndsInTheErrorPath() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> data = new HashMap<>();
        data.put("filter", "all");
        // The built request keeps the caller's entries and adds the operation name under
        // KEY_OPERATION.
        Map<String, Object> request = MCSApiHandler.buildRequest(context, "getCardList", data);
        assertEquals("all", request.get("filter"));
        assertEquals("getCardList", request.get(MCSApiHandler.KEY_OPERATION));
        assertTrue(MCSApiHandler.getOperationUrl(context, "getCardList").endsWith("getCardList"));

        AtomicReference<Integer> errorCode = new AtomicReference<>();
        // The first argument is passed as null, and the request carries the same data map checked
        // above.
        MCSApiHandler.getSharedInstance().getCardList(null, context, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map<String, Object> response) {
            }

            @Override
            public void onError(int code, String message) {
                errorCode.set(code);
            }

            @Override
            public void onOperationComplete(String operation) {
            }
        }, data);
        // Each pass sleeps 50 ms so the network thread can fail, then idles the main looper so
        // callbacks posted there run. That gives about 400 passes before the deadline.
        long deadline = System.currentTimeMillis() + 20_000;
        while (errorCode.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // A null here means no error arrived within the deadline.
        assertNotNull(errorCode.get());
    }
}
