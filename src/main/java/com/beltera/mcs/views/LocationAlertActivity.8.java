package com.beltera.mcs.views;

import android.view.View;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {

    public int getMaxTravelEventAllowedCount() {
        // The defaults key is stored encoded and resolved through the decoder at runtime.
        int seed = StringDecoder.replace();
        return TravelPlanHelper.getTravelPlansDefaults(this,
                StringDecoder.replace(seed * 2 % seed == 0
                ? ""
                : StringDecoder.substring(71,
                ""),
                1089));
    }
}
