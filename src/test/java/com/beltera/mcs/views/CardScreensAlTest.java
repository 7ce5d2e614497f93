package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Card screens A to L that run without the card base screen: the check picture screen, opened
 * as the deposit screen opens it for a check's back.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScreensAlTest {

    @Test
    public void checkPictureScreenShowsTheSideAndCancels() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DepositCheckCameraPreview.class);
        intent.putExtra("", context.getString(R.string.camera_back));
        ActivityController<DepositCheckCameraPreview> controller =
                Robolectric.buildActivity(DepositCheckCameraPreview.class, intent).setup();
        DepositCheckCameraPreview screen = controller.get();

        TextView side = screen.findViewById(R.id.camera_side_label);
        assertEquals(context.getString(R.string.camera_back), side.getText().toString());

        screen.findViewById(R.id.button_cancel).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(screen.isFinishing());
    }
}
