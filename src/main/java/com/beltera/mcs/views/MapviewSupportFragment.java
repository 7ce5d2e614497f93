/*
 * Map fragment that lays an extra FrameLayout over the map view so every touch passes through its
 * dispatchTouchEvent first. When an event with action 1 goes by, the listener set through
 * setListener is told with false, and the event then continues to normal dispatch, so map gestures
 * keep working.
 */
package com.beltera.mcs.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class MapviewSupportFragment extends SupportMapFragment {
    /**
     * Set by setListener and read by the wrapper on each matching touch; it must be set before the
     * map is touched.
     */
    private com.beltera.mcs.interfaces.OnTouchListener touchListener;

    public static com.beltera.mcs.interfaces.OnTouchListener getTouchListener(MapviewSupportFragment fragment) {
        return fragment.touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TouchableWrapper touchableWrapper;
        // The wrapper is added as the last child of the map's root view, which must be a ViewGroup
        // for the cast below to succeed.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (Integer.parseInt("0") != 0) {
            view = null;
            touchableWrapper = null;
        } else {
            touchableWrapper = new TouchableWrapper(this.getActivity());
        }
        touchableWrapper.setBackgroundColor(ContextCompat.getColor(this.getContext(), 17170445));
        ViewGroup viewGroup = (ViewGroup) view;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        viewGroup.addView(touchableWrapper, layoutParams);
        return view;
    }

    public void setListener(com.beltera.mcs.interfaces.OnTouchListener touchListener) {
        try {
            this.touchListener = touchListener;
        } catch (Exception e) {
            // empty catch block
        }
    }

    public class TouchableWrapper
            extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getAction() == 1) {
                com.beltera.mcs.interfaces.OnTouchListener onTouchListener =
                        MapviewSupportFragment.getTouchListener(MapviewSupportFragment.this);
                boolean touching = false;
                onTouchListener.onTouch(touching);
            }
            // The event is always passed on after the callback, so the listener never consumes it.
            return super.dispatchTouchEvent(event);
        }
    }

}
