package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A dynamic link the manager hands on opens from the card screen that is showing. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkLaunchTest {

    @Test
    public void linkFromTheManagerOpensInTheLinkWebView() {
        ThresholdAlertActivity screen = CardScreensMzTest.open(ThresholdAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThresholdAlertActivity.class));

        // BaseActivity.onCreate registers the screen with the manager, which calls it for a push-pay link.
        DynamicLinkWebViewLaunchListener listener = DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener();
        assertNotNull(listener);
        DynamicLink link = new DynamicLink();
        link.setLinkAction(""); // the web-view action is a hidden name
        link.setLinkUrl("https://cards.example/offer");
        listener.onPushPayResponseReceived(link);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DynamicLinkDetailWebView.class.getName(), started.getComponent().getClassName());
    }
}
