/*
 * Part of the bank server stand-in (see BankServer): the branch and ATM locator, served before
 * sign-in.
 *
 *   locations    the bank's branches and ATMs: around "latitude"/"longitude" (within about
 *                50 km, nearest first), or whose address or city holds every word of "search"
 *                (centred on the first found). Answers startLatitude, startLongitude, locations.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LocationDesk {

    private static final double RADIUS_KM = 50;

    private final List<JsonObject> sites = new ArrayList<>();

    LocationDesk() {
        add("Main Street Branch", "ATM & Branch", "100 Main Street", "Springfield", 39.7817, -89.6501, "9:00-17:00", "217-555-0100");
        add("Capitol ATM", "ATM", "2 Capitol Avenue", "Springfield", 39.7990, -89.6544, "24 hours", null);
        add("Westside Branch", "Branch", "3300 Wabash Avenue", "Springfield", 39.7578, -89.7040, "9:00-16:00", "217-555-0130");
        add("Lakeview ATM", "ATM", "45 Lake Shore Drive", "Chicago", 41.8925, -87.6140, "24 hours", null);
    }

    private void add(String name, String type, String address, String city, double lat, double lng, String hours, String phone) {
        JsonObject site = new JsonObject();
        site.addProperty("name", name);
        site.addProperty("locationType", type);
        site.addProperty("addressLine", address);
        site.addProperty("city", city);
        site.addProperty("latitude", Double.toString(lat));
        site.addProperty("longitude", Double.toString(lng));
        site.addProperty("hours", hours);
        site.addProperty("phone", phone);
        sites.add(site);
    }

    JsonObject locations(JsonObject body) {
        String search = text(body, "search");
        List<JsonObject> found = new ArrayList<>();
        double lat;
        double lng;
        if (search != null) {
            String[] words = search.toLowerCase(Locale.US).trim().split("\\s+");
            for (JsonObject site : sites) {
                String where = (text(site, "addressLine") + " " + text(site, "city")).toLowerCase(Locale.US);
                boolean all = true;
                for (String word : words) {
                    all &= where.contains(word);
                }
                if (all) {
                    found.add(site.deepCopy());
                }
            }
            if (found.isEmpty()) {
                return error("USER_ERROR", "LOCATION_NOT_FOUND", "No address matches " + search + ".");
            }
            lat = Double.parseDouble(text(found.get(0), "latitude"));
            lng = Double.parseDouble(text(found.get(0), "longitude"));
        } else {
            try {
                lat = Double.parseDouble(text(body, "latitude"));
                lng = Double.parseDouble(text(body, "longitude"));
            } catch (RuntimeException e) {
                return error("USER_ERROR", "BAD_LOCATION", "The location could not be read.");
            }
            for (JsonObject site : sites) {
                if (distanceKm(lat, lng, site) <= RADIUS_KM) {
                    found.add(site.deepCopy());
                }
            }
        }
        final double fromLat = lat;
        final double fromLng = lng;
        found.sort((a, b) -> Double.compare(distanceKm(fromLat, fromLng, a), distanceKm(fromLat, fromLng, b)));
        JsonArray list = new JsonArray();
        for (JsonObject site : found) {
            site.addProperty("distance", String.format(Locale.US, "%.1f km", distanceKm(fromLat, fromLng, site)));
            list.add(site);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startLatitude", Double.toString(lat));
        data.addProperty("startLongitude", Double.toString(lng));
        data.add("locations", list);
        return ok(data);
    }

    private static double distanceKm(double lat, double lng, JsonObject site) {
        double lat2 = Math.toRadians(Double.parseDouble(text(site, "latitude")));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(text(site, "longitude")) - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
