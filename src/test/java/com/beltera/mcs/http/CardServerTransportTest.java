/*
 * A one-thread Volley queue with no cache runs on the HTTP stack that HurlStackFactory returns for
 * the no-SSL mode and posts to the card list URL built from resource strings. The test then pumps
 * the main looper until either listener fires or 20 seconds pass, and expects only the error
 * listener to have been called.
 */
package com.beltera.mcs.http;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.beltera.mcs.R;
import com.beltera.mcs.http.hurlstack.HurlStackFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The card server's transport: the HTTP stack HurlStackFactory makes carries a request to the
 * base URL the settings give (this machine, where no card server listens), and the request
 * ends in its error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CardServerTransportTest {

    @Test
    public void requestToTheCardServerEndsInTheErrorListener() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The URL is base address plus deployment type plus "getCardList"; the assertion checks
        // that the base is the loopback address the expected failure depends on.
        String url = context.getString(R.string.app_cbesUrl_value)
                + context.getString(R.string.app_server_deploymentType_value) + "getCardList";
        assertTrue(url, url.startsWith("http://127.0.0.1"));

        HurlStack stack = new HurlStackFactory().getHurlStack(context, HttpAuthModeEnum.AUTH_NO_SSL.getValue(), null);
        assertNotNull(stack);
        // NoCache means no stored entry can answer the request, so it always goes to the network,
        // and a single dispatcher thread handles it.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(stack), 1);
        queue.start();
        AtomicReference<String> response = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        queue.add(new OndotStringObjectRequest(Request.Method.POST, url,
                r -> response.set(String.valueOf(r)), error::set));

        // Volley delivers results on the main looper, which under Robolectric only runs when
        // idled, so the loop idles it every 50 ms until a listener has fired or the deadline
        // passes.
        long deadline = System.currentTimeMillis() + 20_000;
        while (error.get() == null && response.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopping the queue ends its dispatcher thread before the assertions.
        queue.stop();

        assertNull(response.get());
        assertNotNull("no error delivered", error.get());
    }
}
