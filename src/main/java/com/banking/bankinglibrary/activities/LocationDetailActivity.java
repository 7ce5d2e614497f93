/*
 * Looks up one location by its index in the list cached in the session's LocationDataContainer. It
 * then fills the detail layout's text fields with that location's name, type, address, hours and
 * phone.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.LocationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.location.Location;

import java.util.List;

import session.AppSession;

/** One branch or ATM of the last locations search ("position" in its list). */
public class LocationDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.Locations));
        // The layout declares no fragments to look up, hence the empty id array.
        inflateWithFragmentIds(R.layout.location_detail, new int[0]);
        LocationDataContainer container = (LocationDataContainer) AppSession.getInstance()
                .getDataContainer(LocationDataContainer.class.getName());
        // A missing extra gives -1, which the bounds check below turns into closing the screen.
        int position = getIntent().getIntExtra("position", -1);
        List<Location> locations = container != null ? container.getList() : null;
        // Closes the screen instead of showing blank fields when there is no cached list or the
        // index falls outside it. For example, position 3 in a list of 3 items finishes the
        // screen. The return keeps onCreate from reaching the field lookups.
        if (locations == null || position < 0 || position >= locations.size()) {
            finish();
            return;
        }
        Location location = locations.get(position);
        ((TextView) findViewById(R.id.location_detail_name)).setText(location.getName());
        ((TextView) findViewById(R.id.location_detail_type)).setText(location.getLocationType());
        ((TextView) findViewById(R.id.location_detail_address)).setText(location.getAddressLine());
        ((TextView) findViewById(R.id.location_detail_hours)).setText(location.getHours());
        ((TextView) findViewById(R.id.location_detail_phone)).setText(location.getPhone());
    }
}
