/*
 * Handles a broadcast that carries fused-location results. It compares the intent's action with a
 * string from StringDecoder, extracts the LocationResult, builds a string from a label and the
 * location list, and passes the first location and a second StringDecoder string to the location
 * manager singleton's postData. Many steps are guarded by values from Integer.parseInt or from a
 * key*factor%key test. Locals such as builderStep, appendStep and managerStep only carry which
 * branch ran into later tests.
 */
package com.beltera.mcs.location.workmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.List;

public class LocationUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent is ignored, so nothing is posted.
        if (intent != null) {
            String action = intent.getAction();
            String locationCheck = "";
            // actionCheck chooses between two paths: clearing the action, so the comparison below
            // cannot match, or taking actionKey from StringDecoder.replace().
            int actionCheck = Integer.parseInt("");
            Location location = null;
            int postKey = 1;
            int actionKey;
            if (actionCheck != 0) {
                action = null;
                actionKey = 1;
            } else {
                actionKey = StringDecoder.replace();
            }
            // The expected action is decoded at runtime and compared with the received one.
            if (StringDecoder.replace(actionKey * 2 % actionKey == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, ""), 5).equals(action)) {
                // LocationResult.extractResult returns null when the intent holds no result, and
                // the next check skips that case.
                LocationResult locationResult = LocationResult.extractResult(intent);
                if (locationResult != null) {
                    List<Location> locations = locationResult.getLocations();
                    int locationsKey;
                    if (Integer.parseInt("") != 0) {
                        locations = null;
                        locationsKey = 1;
                    } else {
                        locationsKey = StringDecoder.replace();
                    }
                    // The remainder chooses prefixSource: for a key of 4, 4*5%4 is 0, so
                    // prefixSource is the empty string rather than a StringDecoder result.
                    int locationsRemainder = locationsKey * 5 % locationsKey;
                    int builderStep = 14;
                    String prefixSource = locationsRemainder != 0
                            ? StringDecoder.replace("", 14) : "";
                    int prefixCheck = Integer.parseInt("");
                    int appendStep = 8;
                    String fallbackCheck = "";
                    String keyCheck;
                    if (prefixCheck != 0) {
                        keyCheck = "";
                        builderStep = 8;
                    } else {
                        // The returned string is discarded here; only the call itself takes place.
                        StringDecoder.replace(prefixSource, 62);
                        keyCheck = "";
                    }
                    StringBuilder builder;
                    // builderStep is 14, or 8 when prefixCheck is nonzero, so on both paths the
                    // builder is created.
                    if (builderStep != 0) {
                        builder = new StringBuilder();
                        keyCheck = "";
                    } else {
                        builder = null;
                    }
                    int labelKey;
                    int labelDivisor;
                    int labelFactor;
                    if (Integer.parseInt(keyCheck) != 0) {
                        labelKey = 1;
                        labelDivisor = 1;
                        labelFactor = 1;
                    } else {
                        labelKey = StringDecoder.replace();
                        labelFactor = 5;
                        labelDivisor = labelKey;
                    }
                    String label;
                    // With labelKey 6 and factor 5, 30%6 is 0, so label starts empty and is then
                    // passed through StringDecoder.replace with 275.
                    if (labelKey * labelFactor % labelDivisor != 0) {
                        label = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, "");
                    } else {
                        label = "";
                    }
                    String appendCheck;
                    if (Integer.parseInt("") != 0) {
                        appendCheck = "";
                    } else {
                        label = StringDecoder.replace(label, 275);
                        appendStep = 6;
                        appendCheck = "";
                    }
                    int managerStep;
                    // appendStep is either 6 or the initial 8, so the append branch runs on both
                    // paths.
                    if (appendStep != 0) {
                        // The resulting text is the label followed by the list's toString form.
                        builder.append(label);
                        builder.append(locations);
                        appendCheck = "";
                        managerStep = 0;
                    } else {
                        managerStep = appendStep + 6;
                    }
                    if (Integer.parseInt(appendCheck) != 0) {
                        managerStep += 12;
                        fallbackCheck = appendCheck;
                    } else {
                        builder.toString();
                        managerStep += 7;
                    }
                    OndotLocationManager manager;
                    Location firstLocation;
                    // managerStep is 0 after the append branch and then gains 7 or 12, so it is
                    // nonzero and the singleton and first element are always fetched; an empty
                    // list throws IndexOutOfBoundsException at get(0).
                    if (managerStep != 0) {
                        manager = OndotLocationManager.getInstance();
                        firstLocation = locations.get(0);
                    } else {
                        firstLocation = null;
                        manager = null;
                        locationCheck = fallbackCheck;
                    }
                    // location stays null unless locationCheck parses to zero; in that case
                    // postKey comes from StringDecoder.replace() and feeds the same key*factor%key
                    // choice used for the action.
                    if (Integer.parseInt(locationCheck) == 0) {
                        location = firstLocation;
                        postKey = StringDecoder.replace();
                    }
                    // postData receives the chosen location together with a string from
                    // StringDecoder.replace with offset -113.
                    manager.postData(location,
                            StringDecoder.replace(postKey * 3 % postKey != 0
                            ? StringDecoder.replace("", 24)
                            : "", -113));
                }
            }
        }
    }
}
