package com.beltera.mcs.dcs.cardissuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.model.MCSUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The card issuance journey starts by asking the issuance server (its URL a setting, here this
 * machine, where none listens) for an application reference: the starting screen shows its
 * loading view, then, the request failing, the journey's error.
 */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceStartTest {

    /** A newly started program has no user model: an earlier test's keeps that test's preferences. */
    @Before
    public void forgetTheUserModel() throws ReflectiveOperationException {
        Field userModel = MCSUserModel.class.getDeclaredField("userModel");
        userModel.setAccessible(true);
        userModel.set(null, null);
    }

    @Test
    public void journeyStartShowsLoadingThenTheServerError() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DcsPreference.setDcsUrl(activity, activity.getString(R.string.app_cbesUrl_value) + "dcs");
        List<String> shown = new CopyOnWriteArrayList<>();
        DcsManager.getInstance().initializeJourney(activity, new DcsJourneyFlowCallBack() {
            @Override
            public void showDcsLoadingView(Activity a) {
                shown.add("loading");
            }

            @Override
            public void dismissDcsLoadingView() {
                shown.add("dismissed");
            }

            @Override
            public void showDcsError(Activity a, ErrorType errorType, String message, boolean moveToNextJourney) {
                shown.add("error");
            }

            @Override
            public void showDcsToast(Activity a, String message, boolean isError) {
                shown.add("toast");
            }
        }, false);
        long deadline = System.currentTimeMillis() + 20_000;
        while (!shown.contains("error") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("loading", shown.get(0));
        assertTrue(shown.toString(), shown.contains("error"));
    }
}
