/*
 * Holds one destination of a travel plan by country and state ids and names, plus the plan's
 * reference id and a US-state flag.
 */
package com.beltera.mcs.model.travelplan;

/** Travel Plan Destination of the card app (fields as the card server and the screens use them). */
public class TravelPlanDestination implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Ids and names are separate strings, null until set; nothing keeps a name matching its id.
     */
    private String countryId;
    private String countryName;
    private String stateId;
    private String stateName;
    private String travelPlanReferenceId;
    /**
     * uSState has no setter, so it is false unless filled by deserialization or reflection;
     * isUSState reads it.
     */
    private boolean uSState;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTravelPlanReferenceId(String travelPlanReferenceId) {
        this.travelPlanReferenceId = travelPlanReferenceId;
    }

    public boolean isUSState() {
        return uSState;
    }

}
