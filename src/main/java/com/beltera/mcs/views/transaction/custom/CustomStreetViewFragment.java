/*
 * Hosts a street-view panorama as a child fragment: onCreateView inflates the item layout, then
 * looks up the StreetSupportMapFragment under fragmentStreetView in the child fragment manager,
 * and callers reach that panorama through getStreetView.
 */
package com.beltera.mcs.views.transaction.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public class CustomStreetViewFragment extends Fragment {
    private final MCSLogger logger = new MCSLogger();

    /**
     * Null until onCreateView has run, and also null if the inflated layout holds no child
     * fragment with that id.
     */
    private StreetSupportMapFragment streetView;

    /**
     * Attaches an empty argument bundle, so the fragment carries no arguments.
     */
    public static CustomStreetViewFragment newInstance() {
        Bundle args = new Bundle();
        CustomStreetViewFragment fragment = new CustomStreetViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public StreetSupportMapFragment getStreetView() {
        return streetView;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // the log message is stored encoded and decoded at runtime
        logger.debug(MCSApplication.TAG,
                StringDecoder.replace("D}z~da^z}utfE}paQjx}vysj?ooAqadrb^`o|", 1927));
        View layout =
                inflater.inflate(R.layout.transaction_item_streetview, container, false);
        // The lookup runs only after inflation; a fragment of another type under this id would
        // fail the cast with a ClassCastException.
        streetView = (StreetSupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragmentStreetView);
        return layout;
    }

    public static final String TAG = "CustomStreetViewFragment";
}
