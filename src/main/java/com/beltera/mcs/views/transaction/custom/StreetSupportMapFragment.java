/*
 * Street-view panorama fragment that lays a transparent FrameLayout over the panorama view to
 * observe touches before the panorama handles them. onCreateView lets the superclass build the
 * panorama view, then adds the full-size overlay. setListener stores the OnTouchListener that the
 * overlay's dispatchTouchEvent reports to. A press reports onTouch(true) and a release reports
 * onTouch(false), so the listener can tell when a finger is on the panorama, while the event
 * itself is still dispatched normally.
 */
package com.beltera.mcs.views.transaction.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.OnTouchListener;
import com.beltera.mcs.logger.MCSLogger;

public class StreetSupportMapFragment extends SupportStreetViewPanoramaFragment {
    private final MCSLogger logger = new MCSLogger();
    private OnTouchListener mTouchListener;

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    TouchableWrapper mTouchableWrapper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the log message is stored encoded and decoded at runtime
        logger.debug(MCSApplication.TAG,
                StringDecoder.replace("Wqtbm}Y~|}a}d\\scRgwpu|to<rp\\rdcwaSob\u007f", 4));

        // The superclass view must be a ViewGroup for the overlay to be added below; any other
        // view type would fail the cast.
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        mTouchableWrapper = new TouchableWrapper(getActivity());
        mTouchableWrapper.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));

        ((ViewGroup) mapView).addView(mTouchableWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return mapView;
    }
    public static OnTouchListener getTouchListener(StreetSupportMapFragment streetView) {
        return streetView.mTouchListener;
    }

    /**
     * The overlay has no children of its own; it only reports touch state and lets the event
     * continue to the panorama beneath it.
     */
    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
            if (getTouchListener(StreetSupportMapFragment.this) == null) {
                return super.dispatchTouchEvent(event);
            }

            // Other actions, including move and cancel, report nothing to the listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getTouchListener(StreetSupportMapFragment.this).onTouch(true);
                    break;
                case MotionEvent.ACTION_UP:
                    getTouchListener(StreetSupportMapFragment.this).onTouch(false);
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
    public void setListener(OnTouchListener listener) {
        try
        {
            mTouchListener = listener;
        } catch (NullPointerException ignored) {}
    }
}
