/*
 * Looks up nearby branches and ATMs from a latitude, longitude and search text fixed at
 * construction. It sends them to the locations path without a signed-in session and stores the
 * parsed LocationDataContainer in AppSession under its class name.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.LocationDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the branches and ATMs around a point, or around a searched address. Needs no sign-in. */
public class LocationsInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 2301;

    /**
     * Coordinates are kept as strings and sent as JSON strings rather than numbers; for example,
     * "40.7" stays "40.7".
     */
    private final String latitude;
    private final String longitude;
    private final String search;

    public LocationsInfoObj(String latitude, String longitude, String search) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.search = search;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "locations";
    }

    @Override
    public boolean isSecured() {
        // This is the only request shown that overrides isSecured; returning false lets it be sent
        // outside the secured path.
        return false;
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        // Unused inputs can be null and are still added as JSON null, so a search-only call passes
        // null coordinates.
        body.addProperty("search", search);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        LocationDataContainer locations = new Gson().fromJson(data, LocationDataContainer.class);
        AppSession.getInstance().setDataContainer(LocationDataContainer.class.getName(), locations);
    }
}
