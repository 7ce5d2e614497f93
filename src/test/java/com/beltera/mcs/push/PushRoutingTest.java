package com.beltera.mcs.push;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PushNotificationManager's routing: a message without data is not the card app's. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @Test
    public void messageWithoutDataIsNotHandled() {
        RemoteMessage message = new RemoteMessage.Builder("card@fcm").build();
        assertFalse(PushNotificationManager.getInstance()
                .handleNotificationResponse(RuntimeEnvironment.getApplication(), new Intent(), message, null)
                .isHandled());
    }
}
