/*
 * Describes one region tied to a card through a point (latitude, longitude), a radius, polygon
 * data, and country, state and naming fields, all held as strings except the int regionId.
 * Coordinates and radius have both getters and setters. The other fields have only setters, except
 * name, which has only a getter and so stays null unless Java deserialization restores it.
 */
package com.beltera.mcs.model;

/** Ondot Subscriber Region of the card app (fields as the card server and the screens use them). */
public class OndotSubscriberRegion implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardId;
    private String countryId;
    private String latitude;
    private String longitude;
    private String name;
    private String poligonData;
    private String radiusOfCircle;
    /**
     * Starts at -1, so a region whose id was never set can be told apart from one with a real id;
     * getRegionId returns -1 until setRegionId is called.
     */
    private int regionId = -1;
    private String regionName;
    private String regionType;
    private String stateCode;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setPoligonData(String poligonData) {
        this.poligonData = poligonData;
    }

    public String getRadiusOfCircle() {
        return radiusOfCircle;
    }

    public void setRadiusOfCircle(String radiusOfCircle) {
        this.radiusOfCircle = radiusOfCircle;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

}
