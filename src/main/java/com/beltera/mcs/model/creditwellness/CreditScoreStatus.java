/*
 * Holds a credit score summary that is read through getters only: the score, its rating, last and
 * next refresh dates, the change since the last refresh, a terms link and whether the user is
 * enrolled. With no setters or constructor, the fields keep Java defaults (null, 0, false) unless
 * deserialization fills them.
 */
package com.beltera.mcs.model.creditwellness;

/** Credit Score Status of the card app (fields as the card server and the screens use them). */
public class CreditScoreStatus implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String lastRefreshedDate;
    private String nextRefreshDate;
    private int score;
    private String scoreRate;
    private String statusSinceLastRefreshed;
    private String termsNConditionsUrl;
    private boolean userEnrolled;

    public String getLastRefreshedDate() {
        return lastRefreshedDate;
    }

    public String getNextRefreshDate() {
        return nextRefreshDate;
    }

    public int getScore() {
        return score;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public String getStatusSinceLastRefreshed() {
        return statusSinceLastRefreshed;
    }

    public String getTermsNConditionsUrl() {
        return termsNConditionsUrl;
    }

    public boolean isUserEnrolled() {
        return userEnrolled;
    }

}
