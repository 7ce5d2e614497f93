/*
 * Stand-in for the MiSnap cheque-capture SDK's camera fragment (a device camera SDK, not served).
 * It opens no camera: on start it reports the camera started (no torch); it "takes" the next
 * picture of MiSnapFragment.pictures (a test fills it), or a placeholder blank check, when the
 * workflow asks for the current frame (manual capture, or after a focus, which always succeeds),
 * and by itself a moment after the start in auto capture mode (MiSnapCaptureMode 2 in the host's
 * job settings). A shutdown request is answered with OnShutdownEvent.
 */
package com.miteksystems.misnapcontroller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.miteksystems.misnap.analyzer.MiSnapAnalyzerResult;
import com.miteksystems.misnap.events.AutoFocusOnceEvent;
import com.miteksystems.misnap.events.CaptureCurrentFrameEvent;
import com.miteksystems.misnap.events.OnAutoFocusedOnceEvent;
import com.miteksystems.misnap.events.OnCapturedFrameEvent;
import com.miteksystems.misnap.events.OnShutdownEvent;
import com.miteksystems.misnap.events.OnStartedEvent;
import com.miteksystems.misnap.events.OnTorchStateEvent;
import com.miteksystems.misnap.events.ShutdownEvent;
import com.miteksystems.misnap.events.TorchStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;

public class MiSnapFragment extends Fragment {

    /** The pictures the camera takes next, in order. */
    public static final Deque<byte[]> pictures = new ArrayDeque<>();

    /** How long the auto capture takes to find the check. */
    public static final long AUTO_CAPTURE_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean captured;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        captured = false;
        EventBus.getDefault().post(new OnStartedEvent());
        if (isAutoCapture()) {
            handler.postDelayed(() -> {
                if (isAdded()) {
                    EventBus.getDefault().post(new MiSnapAnalyzerResult(EnumSet.allOf(MiSnapAnalyzerResult.FrameChecks.class)));
                    capture();
                }
            }, AUTO_CAPTURE_DELAY_MS);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private boolean isAutoCapture() {
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        String settings = intent != null ? intent.getStringExtra("misnap.miteksystems.com.JobSettings") : null;
        try {
            return settings != null && new JSONObject(settings).optInt("MiSnapCaptureMode", 2) == 2;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    private void capture() {
        if (captured) {
            return;
        }
        captured = true;
        byte[] picture = pictures.isEmpty() ? placeholder() : pictures.poll();
        Intent result = new Intent();
        result.putExtra("com.miteksystems.misnap.PICTURE", picture);
        EventBus.getDefault().post(new OnCapturedFrameEvent(result));
    }

    /** A blank check: white, with a dark line where the MICR line would be. */
    private static byte[] placeholder() {
        Bitmap bitmap = Bitmap.createBitmap(1200, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        canvas.drawRect(80, 460, 1120, 490, ink);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CaptureCurrentFrameEvent event) {
        capture();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AutoFocusOnceEvent event) {
        EventBus.getDefault().post(new OnAutoFocusedOnceEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TorchStateEvent event) {
        EventBus.getDefault().post(new OnTorchStateEvent(-1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShutdownEvent event) {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new OnShutdownEvent());
    }
}
