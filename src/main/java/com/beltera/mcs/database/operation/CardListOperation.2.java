package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    // Inserts one SubscriberRegionsProvider row for every non-empty map in the list.
    private void insertSubscriberCountries(Context context, int subscriberId,
                                           ArrayList<Map<String, Object>> subscribers, String subscriberCredentials) {
        if (subscribers != null && !subscribers.isEmpty()) {
            for (Map<String, Object> item : subscribers) {
                Map<String, Object> subscriber;
                if (Integer.parseInt("") != 0) {
                    subscriber = null;
                } else {
                    subscriber = item;
                }
                if (subscriber.entrySet().iterator().hasNext()) {
                    ContentValues contentValues = new ContentValues();
                    // Each decoded key is derived from a fresh seed taken right before it is built.
                    int seed;
                    String key;

                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        seed = StringDecoder.replace();
                        contentValues.put(StringDecoder.replace(seed * 2 % seed == 0 ? ("") : StringDecoder.substring(82, ""),441), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 28) : "",609)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 83) : "",215);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 93),31)).toString());
                    }

                    if (subscriberCredentials != null) {
                        seed = StringDecoder.replace();
                        contentValues.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(11, "") : "",-6), subscriberCredentials);
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(84, ""),3)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(63, "") : "",945);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 92) : "",26)).toString());
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(56, "") : "",52)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(124, ""), 6);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(26, ""),16)).toString());
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(123, "") : "",115)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(14, "") : "",2);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(26, ""),56)).toString());
                    }

                    seed = StringDecoder.replace();
                    contentValues.put(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(8, "") : "",73), subscriberId);

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 91),5)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(33, ""),146);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 25),-46)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(61, ""),105)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 76) : "",14);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 67) : "",4)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 109) : "",1107)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 88),-18);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(107, ""),170)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 21),567)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 14),4);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(121, "") : "",13)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(126, ""),108)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(108, "") : "",23);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(107, "") : "",54)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    if (subscriber.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 97),135)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 34) : "",4);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 33) : "",17)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    contentValues.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(13, ""),825),new Date().getTime());

                    context.getContentResolver().insert(SubscriberRegionsProvider.CONTENT_URI,contentValues);
                }
            }
        }
    }

    @Override
    public String doInBackground(Context... params) {
        try{
            syncCards(params[0]);
            return super.doInBackground(params);
        }catch (ParseException pex){
            return null;
        }
    }
}
