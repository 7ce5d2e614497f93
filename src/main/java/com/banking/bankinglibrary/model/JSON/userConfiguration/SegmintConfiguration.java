package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The user's Segmint offer zones (user configuration "SegmintConfiguration"): the accounts page's one. */
public class SegmintConfiguration {

    /** One zone: its id and how many offers it shows at most. */
    public static class SegmintZoneConfig {
        public String zoneId;
        public int maxCount;

        public String getZoneId() {
            return zoneId;
        }

        public int getMaxCount() {
            return maxCount;
        }
    }

    public SegmintZoneConfig accountsPage;

    public SegmintZoneConfig getAccountsPageMap() {
        return accountsPage;
    }
}
