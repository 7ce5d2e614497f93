package com.beltera.mcs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.beltera.mcs.push.viewmodel.NotificationIntentValidater;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PushNotificationManager's routing: a message without data is not the card app's; one with data goes to the silent-push router. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @Test
    public void messageWithoutDataIsNotHandled() {
        RemoteMessage message = new RemoteMessage.Builder("card@fcm").build();
        assertFalse(PushNotificationManager.getInstance()
                .handleNotificationResponse(RuntimeEnvironment.getApplication(), new Intent(), message, null)
                .isHandled());
        // The dynamic links read their push payload from the message handed on here.
        assertSame(message, DynamicLinkManager.getInstance().getRemoteMessage());
    }

    @Test
    public void messageWithDataGoesToTheSilentPushRouter() {
        // Its keys are hidden: every data message reads as silent, and the router stops at its
        // hidden-string guard.
        RemoteMessage message = new RemoteMessage.Builder("card@fcm").addData("category", "alert").build();
        NumberFormatException stop = assertThrows(NumberFormatException.class, () -> PushNotificationManager
                .getInstance().handleNotificationResponse(RuntimeEnvironment.getApplication(), new Intent(), message, null));
        assertEquals("navigateSilentPush", stop.getStackTrace()[3].getMethodName());
    }

    @Test
    public void cardNotificationWhoseScreenCannotBeWorkedOutStillOpensTheApp() {
        // A subscriber id in the message (its key is hidden): comparing it with the signed-in
        // subscriber throws (here at MCSUserModel's hidden-string guard). The notification views
        // hand the intent on to PendingIntent.getActivity and read its extras.
        RemoteMessage message = new RemoteMessage.Builder("card@fcm").addData("", "sub-1").build();
        Intent opens = new NotificationIntentValidater()
                .getNotificationIntent(RuntimeEnvironment.getApplication(), 1, message, true);
        assertEquals(LandingPageActivity.class.getName(), opens.getComponent().getClassName());
    }
}
