/*
 * Holds one travel plan for a card: its id, status, start and end dates, contact phone number,
 * country fields, message code, preference type and a list of destinations. Ids, dates and status
 * are strings kept as given, with no parsing. countryCode has only a getter, so within this class
 * it stays null unless Java deserialization restores it; cardId, messageCode and preferenceType
 * have only setters.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import java.util.List;

/** Ondot Subscriber Travel Plan of the card app (fields as the card server and the screens use them). */
public class OndotSubscriberTravelPlan implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardId;
    private String contactPhonenumber;
    private String countryCode;
    private String countryId;
    private String countryName;
    /**
     * setDestinations stores the list it is given and getDestinations returns that same list, so a
     * change made through either reference shows up in the plan; the field is null until set.
     */
    private List<TravelPlanDestination> destinations;
    /**
     * Nothing ties this to startDate; an end date before the start date is stored as is.
     */
    private String endDate;
    private String messageCode;
    private String preferenceType;
    private String startDate;
    private String status;
    private String travelPlanId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getContactPhonenumber() {
        return contactPhonenumber;
    }

    public void setContactPhonenumber(String contactPhonenumber) {
        this.contactPhonenumber = contactPhonenumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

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

    public List<TravelPlanDestination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<TravelPlanDestination> destinations) {
        this.destinations = destinations;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setPreferenceType(String preferenceType) {
        this.preferenceType = preferenceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTravelPlanId() {
        return travelPlanId;
    }

    public void setTravelPlanId(String travelPlanId) {
        this.travelPlanId = travelPlanId;
    }

}
