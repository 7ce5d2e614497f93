/*
 * Holds a locations search result: the centre's coordinates as text and the locations found, which
 * start as an empty list.
 */
package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.location.Location;

import java.util.ArrayList;
import java.util.List;

/** The branches and ATMs of the last locations search, around its centre. */
public class LocationDataContainer {

    public String startLatitude;
    public String startLongitude;
    public List<Location> locations = new ArrayList<>();

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    /**
     * Gives a fresh empty list when locations was set to null, so adding to it does not change
     * this container.
     */
    public List<Location> getList() {
        return locations != null ? locations : new ArrayList<>();
    }
}
