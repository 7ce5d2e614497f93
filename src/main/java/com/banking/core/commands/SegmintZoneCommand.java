/*
 * Asks the zone path for one zone's offers, sending the zone id and the largest number of offers
 * wanted. The parsed SegmintZoneResponseModel goes to onPromotionsLoaded and a failure to
 * onPromotionsError. Nothing is kept beyond the constructor's arguments.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SegmintZoneResponseModel;
import com.google.gson.JsonObject;

/** Fetches the offers of a Segmint zone (at most maxCount) for the listener. */
public class SegmintZoneCommand extends BaseCommand<SegmintZoneResponseModel> {

    public interface Listener {
        void onPromotionsLoaded(SegmintZoneResponseModel response);

        void onPromotionsError(ErrorResponse response);
    }

    private final String zoneId;
    /**
     * Sent as a JSON number without any check, so a zero or negative count reaches the server as
     * is.
     */
    private final int maxCount;
    private final Listener listener;

    public SegmintZoneCommand(Context context, String zoneId, int maxCount, Listener listener) {
        super(context);
        this.zoneId = zoneId;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "segmint/zone";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("zoneId", zoneId);
        // Example: zoneId "home" with maxCount 3 gives the body {"zoneId":"home","maxCount":3}.
        body.addProperty("maxCount", maxCount);
        return body;
    }

    @Override
    protected Class<SegmintZoneResponseModel> getResponseClass() {
        return SegmintZoneResponseModel.class;
    }

    @Override
    protected void onSuccess(SegmintZoneResponseModel response) {
        listener.onPromotionsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onPromotionsError(error);
    }
}
