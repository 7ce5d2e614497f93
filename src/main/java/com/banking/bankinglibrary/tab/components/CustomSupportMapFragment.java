package com.banking.bankinglibrary.tab.components;

import com.google.android.gms.maps.SupportMapFragment;

/** The map of the locations screen. */
public class CustomSupportMapFragment extends SupportMapFragment {
}
