/*
 * Builds integer bitmaps that select API ids for account-detail and card-detail requests, passing
 * an id array to OnDotApiUtils.getBitmapValue. The card variant starts from a fixed set of nine
 * ids. It adds id 12 when one feature flag is on and the context is a TravelPlanActivity, and id 7
 * when a second flag is on.
 */
package com.beltera.mcs.utils;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;

import java.util.ArrayList;
import java.util.List;

public class ApiBitmapUtils {
    public static int getAccountDetailsBitmap() {

        int[] apiIdArr = {0, 2, 1, 3};
        return OnDotApiUtils.getBitmapValue(apiIdArr);
    }

    public static int getGetCardDetailsBitmap(Context context) {
        // A list is used because up to two ids are appended conditionally before it is converted
        // to an array.
        List<Integer> apiIdArr = new ArrayList<>();
        apiIdArr.add(0);
        apiIdArr.add(1);
        apiIdArr.add(2);
        apiIdArr.add(3);
        apiIdArr.add(5);
        apiIdArr.add(6);
        apiIdArr.add(4);
        apiIdArr.add(16);
        apiIdArr.add(17);


        // Both conditions must hold, so the flag alone doesn't add id 12 for other contexts.
        if (SystemConfig.getSharedInstance(context).isFeatureEnable(StringDecoder.replace("", 2)) && (context instanceof TravelPlanActivity)) {
            apiIdArr.add(12);
        }

        if (SystemConfig.getSharedInstance(context).isFeatureEnable(StringDecoder.replace("", 1701))) {
            apiIdArr.add(7);
        }
        return OnDotApiUtils.getBitmapValue(ListUtils.toArray(apiIdArr));
    }
}
