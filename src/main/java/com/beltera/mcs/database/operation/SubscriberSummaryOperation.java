/*
 * Copies subscriber summary entries from a response map into the SubscribersSummary content
 * provider on a background thread, then hands control to the superclass's doInBackground. The
 * constructor stores the response map, listener and model, and doInBackground passes the first
 * Context to storeSubscriberSummary. Rows are written only when the parsed status equals 0. Each
 * map in the nested lists becomes one inserted row stamped with the subscriber credentials and the
 * current time.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.SubscribersSummary;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubscriberSummaryOperation extends OndotDatabaseAsync {

    public SubscriberSummaryOperation() {
    }

       /*
         * Constructor for Subscriber Summary Request
         */
    public SubscriberSummaryOperation(String model, Map<String, Object> data,
                                      ConnectorResponseListener responseListener) {
        // These fields are declared outside this class; storeSubscriberSummary reads only data.
        this.data = data;
        this.responseListener = responseListener;
        this.model = model;
    }

    @Override
    public String doInBackground(Context... params) {
        // params must hold at least one Context, or this throws. The rows are inserted before the
        // superclass's doInBackground runs.
        storeSubscriberSummary(params[0]);
        return super.doInBackground(params);
    }

      /*
       * This method store the Subscriber Summary in Database Table
       */
    private void storeSubscriberSummary(final Context context) {
        ContentResolver contentResolver;
        // The -1 sentinel means that when the checked key is absent, error is never set to 0 and
        // nothing is stored.
        int error = -1;
        if (data != null) {
            if (data.containsKey(StringDecoder.replace("", 1189))) {
                Map<String, Map<String, Object>> response = (Map) data.get(StringDecoder.replace("", 5));
                // A non-numeric status throws NumberFormatException, and a missing status value
                // throws NullPointerException on toString.
                error = Integer.parseInt(response.get(StringDecoder.replace("", 134)).toString());
            }
            // only a response with status code 0 is stored
            if (error != 0) {
                return;
            }
            List<Map<String, Object>> list = (List<Map<String, Object>>) data.get(StringDecoder.replace("", 3111));
            // A null list throws here, and an empty list ends the method with no inserts.
            if (list.isEmpty()) {
                return;
            } else {
                for(Map<String, Object> mapItem : list){
                    if (mapItem == null) {
                        // A null entry returns from the whole method, so later entries are skipped
                        // while rows already inserted remain.
                        return;
                    }
                    if(mapItem.containsKey(StringDecoder.replace("", 3)) && mapItem.get(StringDecoder.replace("", 3)) != null) {
                        List<Map<String, Object>> item = (List<Map<String, Object>>) mapItem.get(StringDecoder.replace("", 3));
                        if(item != null && !item.isEmpty())
                        {
                            for(Map<String, Object> subItems : item){
                                // A fresh ContentValues per inner map gives one row per map; for
                                // example, two outer entries holding three inner maps in all
                                // produce three inserts.
                                ContentValues values = new ContentValues();
                                values.put(StringDecoder.replace("", 3), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                                // Each optional column is put only when its source value is
                                // non-null, so missing fields are omitted from the row.
                                if (subItems.get(StringDecoder.replace("", -12)) != null) {
                                    values.put(StringDecoder.replace("", 225),
                                            subItems.get(StringDecoder.replace("", -15)).toString());
                                }
                                if (subItems.get(StringDecoder.replace("", 10)) != null) {
                                    values.put(StringDecoder.replace("", 5),
                                            subItems.get(StringDecoder.replace("", 156)).toString());
                                }
                                if (subItems.get(StringDecoder.replace("", -97)) != null) {
                                    values.put(StringDecoder.replace("", 88),
                                            subItems.get(StringDecoder.replace("", 10)).toString());
                                }
                                if (subItems.get(StringDecoder.replace("", 28)) != null) {
                                    values.put(StringDecoder.replace("", 15),
                                            subItems.get(StringDecoder.replace("", 2223)).toString());
                                }
                                // The timestamp is in milliseconds since the epoch, taken
                                // separately for each row.
                                values.put(StringDecoder.replace("", 253), new Date().getTime());
                                contentResolver = context.getContentResolver();
                                contentResolver.insert(SubscribersSummary.CONTENT_URI, values);
                            }
                        }
                    }
                }

            }
        }
    }
}
