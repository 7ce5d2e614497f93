package com.banking.bankinglibrary.model.datacontainer.subscription;

/**
 * How a scheduled (recurring) transfer repeats and ends: its frequency (a server key and the text
 * shown), the day of the week it runs on, and how it ends (never, on a date, after a number of
 * transfers). Days of the month are shown as ordinals ("1st", "22nd").
 */
public final class SubscriptionFrequencyCondition {

    private SubscriptionFrequencyCondition() {
    }

    public enum RepeatFrequency {
        ONETIME("ONETIME", "One time"),
        DAILY("DAILY", "Daily"),
        WEEKLY("WEEKLY", "Weekly"),
        BIWEEKLY("BIWEEKLY", "Every 2 weeks"),
        MONTHLYTWICE("TWICEMONTHLY", "Twice a month"),
        MONTHLY("MONTHLY", "Monthly"),
        EVERY4WEEKS("EVERY4WEEKS", "Every 4 weeks"),
        EVERY8WEEKS("EVERY8WEEKS", "Every 8 weeks"),
        QUARTERLY("QUARTERLY", "Quarterly"),
        SEMIANNUALLY("SEMIANNUALLY", "Every 6 months"),
        ANNUALLY("ANNUALLY", "Annually");

        /** The server's name of the frequency. */
        public final String key;
        /** The text shown for it. */
        public final String value;

        RepeatFrequency(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /** The frequency shown as the text, or null. */
        public static RepeatFrequency frequencyFromValue(String value) {
            for (RepeatFrequency frequency : values()) {
                if (frequency.value.equalsIgnoreCase(value)) {
                    return frequency;
                }
            }
            return null;
        }

        /** The frequency of the server's key (or of its enum name), or null. */
        public static RepeatFrequency frequencyFromKey(String key) {
            for (RepeatFrequency frequency : values()) {
                if (frequency.key.equalsIgnoreCase(key) || frequency.name().equalsIgnoreCase(key)) {
                    return frequency;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum RepeatFrequencyLifeType {
        SUBSCRIPTION_LIFETYPE_NO_ENDDATE("NOENDDATE"),
        SUBSCRIPTION_LIFETYPE_ENDDATE("ENDDATE"),
        SUBSCRIPTION_LIFETYPE_TRANSACTIONS("TRANSACTIONS");

        public final String value;

        RepeatFrequencyLifeType(String value) {
            this.value = value;
        }

        /** The end of the value (or enum name); a transfer with no known end runs until cancelled. */
        public static RepeatFrequencyLifeType lifeTypeFromValue(String value) {
            for (RepeatFrequencyLifeType type : values()) {
                if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return SUBSCRIPTION_LIFETYPE_NO_ENDDATE;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum DayOfWeek {
        MONDAY("Monday"), TUESDAY("Tuesday"), WEDNESDAY("Wednesday"), THURSDAY("Thursday"),
        FRIDAY("Friday"), SATURDAY("Saturday"), SUNDAY("Sunday");

        public final String value;

        DayOfWeek(String value) {
            this.value = value;
        }

        /** The day of the text or enum name, or null. */
        public static DayOfWeek dayFromString(String text) {
            for (DayOfWeek day : values()) {
                if (day.value.equalsIgnoreCase(text) || day.name().equalsIgnoreCase(text)) {
                    return day;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** 1 gives "1st", 2 "2nd", 3 "3rd", 11 "11th", 22 "22nd". */
    public static String dayOfMonthToString(int day) {
        String suffix;
        if (day % 100 >= 11 && day % 100 <= 13) {
            suffix = "th";
        } else if (day % 10 == 1) {
            suffix = "st";
        } else if (day % 10 == 2) {
            suffix = "nd";
        } else if (day % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return day + suffix;
    }

    /** "22nd" gives "22"; text with no digits gives "". */
    public static String stringToDayOfMonth(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
