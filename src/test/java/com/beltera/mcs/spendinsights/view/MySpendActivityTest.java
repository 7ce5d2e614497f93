package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The spend insights screen opens in the card app's frame; its own content needs the layout
 * inflater under a hidden service name, so building it ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpendActivityTest {

    @Test
    public void opensInTheCardFrameAndStopsWhereItsInflaterNameIsHidden() {
        ActivityController<MySpendActivity> controller = Robolectric.buildActivity(MySpendActivity.class);
        NullPointerException stop = assertThrows(NullPointerException.class, controller::create);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(MySpendActivity.class.getName())
                        && frame.getMethodName().equals("buildUserInterface")));
        assertNotNull(controller.get().findViewById(R.id.nav_view));
    }
}
