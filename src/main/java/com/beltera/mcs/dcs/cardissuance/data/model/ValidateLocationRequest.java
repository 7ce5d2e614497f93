package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * Asks the card issuance server whether the user's place (the address entered and where the
 * device is) allows the application.
 */
public class ValidateLocationRequest {

    /**
     * The address entered and the device's coordinates.
     */
    public static class Region {

        private String zipcode;
        private String address;
        private String latitude;
        private String longitude;

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    private Region region;

    public void setRegion(Region region) {
        this.region = region;
    }
}
