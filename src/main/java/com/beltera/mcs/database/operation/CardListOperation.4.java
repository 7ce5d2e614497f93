package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    private void insertCards(Context context,
                             String credentialId,
                             Map response) {
        try
        {
            if (response != null && response.size() > 0) {
                List<ContentValues> cardValues = new ArrayList<ContentValues>();
                List<ContentValues> channelValues = new ArrayList<ContentValues>();

                if (response.get(StringDecoder.replace("", 4)) != null) {
                    String subscriberId = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
                    for (Object card : (List) response.get(StringDecoder.replace("", -63))) {
                        ContentValues cardValue = new ContentValues();
                        fillValues(credentialId, subscriberId, cardValue, (Map) card);
                        cardValues.add(cardValue);

                        // Parse channels within the card object, if applicable
                        if (((Map) card).get(StringDecoder.replace("", 969)) != null) {
                            List channels = (List) ((Map) card).get(StringDecoder.replace("", 157));
                            if (channels != null) {
                                for (Map channel : (List<Map>) channels) {
                                    channelValues.add(buildValues(subscriberId, credentialId, (Integer) ((Map) card).get(
                                            StringDecoder.replace("", 715)), channel));
                                }
                            }
                        }
                    }
                }

                // Insert everything
                if (!cardValues.isEmpty()) {
                    context.getContentResolver().bulkInsert(
                            AlertGroupMappingProvider.CONTENT_URI,
                            cardValues.toArray(new ContentValues[cardValues.size()]));
                }
                if (!channelValues.isEmpty()) {
                    context.getContentResolver().bulkInsert(
                            AlertChannelMappingProvider.CONTENT_URI,
                            channelValues.toArray(new ContentValues[channelValues.size()]));
                }
            }
        } catch (ParseException ex)
        {
            // Unparseable; insert nothing
        }
    }

    private void fillValues(String cardContext,
                            String subscriberId,
                            ContentValues cardValue, Map card) {
        if (card.get(StringDecoder.substring(329, "")) != null) {
            cardValue.put(StringDecoder.substring(3, ""), (Integer) card.get(StringDecoder.substring(185, "")));
        }
        if (card.get(StringDecoder.substring(2331, "")) != null) {
            cardValue.put(StringDecoder.substring(-17, ""), (Boolean) card.get(StringDecoder.substring(-38, "")));
        }
        if (card.get(StringDecoder.substring(33, "")) != null) {
            cardValue.put(StringDecoder.substring(3, ""), (Integer) card.get(StringDecoder.substring(261, "")));
        }
        cardValue.put(StringDecoder.substring(75, ""), cardContext);
        if (!TextUtils.isEmpty(subscriberId)) {
            cardValue.put(StringDecoder.substring(-59, ""), subscriberId);
        }
    }

    private ContentValues buildValues(String deviceId, String cardContext, int cardId, Map channel) {
        ContentValues channelValue = new ContentValues();
        if (channel.get(StringDecoder.substring(60, "")) != null) {
            channelValue.put(StringDecoder.substring(182, ""), channel.get(StringDecoder.substring(21, "")).toString());
        }
        if (channel.get(StringDecoder.substring(6, "")) != null) {
            channelValue.put(StringDecoder.substring(81, ""), (Boolean) channel.get(StringDecoder.substring(127, "")));
        }
        if (channel.get(StringDecoder.substring(118, "")) != null) {
            channelValue.put(StringDecoder.substring(435, ""), (Boolean) channel.get(StringDecoder.substring(59, "")));
        }
        if (channel.get(StringDecoder.substring(36, "")) != null) {
            channelValue.put(StringDecoder.substring(6, ""), (Integer) (channel.get(StringDecoder.substring(299, ""))));
        }
        if (channel.get(StringDecoder.substring(2989, "")) != null) {
            channelValue.put(StringDecoder.substring(-34, ""), new Gson().toJson((List) channel.get(StringDecoder.substring(118, ""))));
        }
        channelValue.put(StringDecoder.substring(-48, ""), cardId);
        channelValue.put(StringDecoder.substring(4, ""), cardContext);
        if (!TextUtils.isEmpty(deviceId)) {
            channelValue.put(StringDecoder.substring(3717, ""), deviceId);
        }
        return channelValue;
    }

}
