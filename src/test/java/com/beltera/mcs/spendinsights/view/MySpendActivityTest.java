package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The spend insights screen opens in the card app's frame; its own content needs the layout
 * inflater under a hidden service name, so building it ends there. The insights pager of the card
 * screen keeps an empty page of its own for each of its last two tabs.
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

    @Test
    public void cardModePagerShowsItsLastTwoPagesSideBySide() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MySpendViewPager pager = new MySpendViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        MySpendInsightsPagerAdapter adapter = new MySpendInsightsPagerAdapter(activity, null, null, null, null, true, null);
        pager.setAdapter(adapter);
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();

        assertNotNull(adapter.getRegisteredFragment(1));
        assertNotNull(adapter.getRegisteredFragment(2));
        assertNotSame(adapter.getRegisteredFragment(1), adapter.getRegisteredFragment(2));
    }
}
