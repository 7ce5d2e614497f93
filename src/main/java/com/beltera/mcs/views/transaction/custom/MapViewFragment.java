/*
 * Extends the map fragment so that a transparent, focusable FrameLayout sits over the map view and
 * sees each touch first. onCreateView builds the map through the superclass and adds the overlay
 * as its last child. setListener stores the OnTouchListener that the overlay's dispatchTouchEvent
 * reports to. With no listener set, touches pass straight through to normal dispatch.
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

import com.google.android.gms.maps.SupportMapFragment;
import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.OnTouchListener;

public class MapViewFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    TouchableWrapper mTouchableWrapper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        // The overlay is added last and sized to match the map, so it is drawn on top and offered
        // each touch before the map beneath it.
        mTouchableWrapper = new TouchableWrapper(getActivity());
        mTouchableWrapper.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mTouchableWrapper.setContentDescription(getResources().getString(R.string.app_google_map_description));
        mTouchableWrapper.setFocusable(true);
        // Screen readers visit the overlay, described as the map, before the view with id
        // tvEnrichMerchantName.
        mTouchableWrapper.setAccessibilityTraversalBefore(R.id.tvEnrichMerchantName);

        ((ViewGroup) mapView).addView(mTouchableWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return mapView;
    }

    public void setListener(OnTouchListener listener) {
        try {
            mListener = listener;
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }

    /**
     * Static accessor that the overlay uses to read the listener; the fragment passed in must not
     * be null.
     */
    public static OnTouchListener getListener(MapViewFragment mapView) {
        return mapView.mListener;
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
            try {
                if (getListener(MapViewFragment.this) == null) {
                    return super.dispatchTouchEvent(event);
                }

                // ACTION_DOWN and ACTION_UP both report onTouch(false), while moves and other
                // actions report nothing; the event then goes on to normal dispatch.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        getListener(MapViewFragment.this).onTouch(false);
                        break;
                    default:
                        break;
                }

                return super.dispatchTouchEvent(event);
            } catch (ArrayIndexOutOfBoundsException ignored) {
                // Returning false tells the parent that the overlay did not consume the event.
                return false;
            }
        }
    }

}
