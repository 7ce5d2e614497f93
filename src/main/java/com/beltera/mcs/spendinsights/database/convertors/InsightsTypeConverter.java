/*
 * Serializes insight models to JSON with Gson, one static overload per model type. A new Gson
 * instance is built on each call, and any exception thrown while serializing gives null instead of
 * propagating.
 */
package com.beltera.mcs.spendinsights.database.convertors;

import com.google.gson.Gson;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.PendingTransactionInsights;

public class InsightsTypeConverter {

    public static String fromInsights(Insights insights) {
        try {
            return new Gson().toJson(insights);
        } catch (Exception e) {
            return null;
        }
    }

    public static String fromInsights(PendingTransactionInsights insights) {
        try {
            Gson gson = new Gson();
            return gson.toJson(insights);
        } catch (Exception e) {
            return null;
        }
    }
}
