package com.beltera.mcs.views.creditwellness.viewfaq;

import android.app.Activity;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The credit wellness FAQ page's request: the user's choice confirmed on the page, saved with the
 * user's information; the screen hears the answer through its onData.
 */
public class FaqViewController extends BaseViewController {

    public FaqViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, null);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        mcsApiHandler.setUserInfo(requestType, activity, this, data);
    }
}
