/*
 * The test counts live threads named like default executor workers before and after five postData
 * calls and allows at most one new one, so repeated updates must reuse a single worker rather than
 * start one each.
 */
package com.beltera.mcs.location.workmanager;

import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.beltera.mcs.MCSApplicationInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location updates handed to the location manager for posting to the server. */
@RunWith(RobolectricTestRunner.class)
public class OndotLocationManagerTest {

    /**
     * Threads from Executors' default factory are named "pool-N-thread-M", so counting live
     * threads with that prefix approximates the executor workers in the process.
     */
    private static int executorThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("pool-")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void repeatedUpdatesShareOneWorkerThread() {
        MCSApplicationInstance.init(RuntimeEnvironment.getApplication());
        OndotLocationManager manager = OndotLocationManager.getInstance();
        int before = executorThreads();

        for (int i = 0; i < 5; i++) {
            Location location = new Location("gps");
            location.setSpeed(50f); // too fast to post: each update stops before the server call
            manager.postData(location, "gps");
        }

        // Any other executor started meanwhile is also counted; a limit of 1 leaves room for the
        // manager's single worker.
        int added = executorThreads() - before;
        assertTrue("threads added for 5 updates: " + added, added <= 1);
    }
}
