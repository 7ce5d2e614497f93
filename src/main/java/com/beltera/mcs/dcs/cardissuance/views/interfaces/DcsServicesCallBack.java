package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse.PendingApplicationInfo;

/**
 * Hears the card issuance services a screen asks for: the pending application and a new
 * application reference id.
 */
public interface DcsServicesCallBack {

    void onCheckPendingApplicationStatus(PendingApplicationInfo pendingApplicationInfo);

    void onCheckPendingApplicationFailed();

    void onAppReferenceSuccess(AppReferenceIdResponse appReferenceIdResponse);
}
