package com.beltera.mcs.views.creditwellness.userverification;

import android.app.Activity;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the credit score enrollment's user details screen: the requests the card
 * screens make through it read the user's information (the form itself goes on through the
 * enrollment workflow).
 */
public class CreditWellnessUserVerificationController extends BaseViewController {

    public CreditWellnessUserVerificationController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, null);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        mcsApiHandler.getUserInfo(requestType, activity, this, data);
    }
}
