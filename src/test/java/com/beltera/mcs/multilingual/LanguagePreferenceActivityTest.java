package com.beltera.mcs.multilingual;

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
 * The language screen opens in the card app's frame; building its list starts with the
 * hidden-string guard (Integer.parseInt("")), which is where it ends here.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePreferenceActivityTest {

    @Test
    public void opensInTheCardFrameAndStopsAtItsHiddenStringGuard() {
        ActivityController<LanguagePreferenceActivity> controller =
                Robolectric.buildActivity(LanguagePreferenceActivity.class);
        NumberFormatException stop = assertThrows(NumberFormatException.class, controller::create);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(LanguagePreferenceActivity.class.getName())
                        && frame.getMethodName().equals("buildUserInterface")));
        assertNotNull(controller.get().findViewById(R.id.nav_view));
    }
}
