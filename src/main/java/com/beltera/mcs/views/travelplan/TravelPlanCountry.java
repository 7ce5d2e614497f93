package com.beltera.mcs.views.travelplan;

/**
 * A country a travel plan can go to, as the country picker lists it: its codes, its name and its
 * flag.
 */
public class TravelPlanCountry {

    private final String alphaCode;
    private final String countryName;
    private final String countryCode;
    private final String countryFlag;

    public TravelPlanCountry(String alphaCode, String countryName, String countryCode, String countryFlag) {
        this.alphaCode = alphaCode;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryFlag = countryFlag;
    }

    public String getAlphaCode() {
        return alphaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }
}
