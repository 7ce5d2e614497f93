package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

import java.util.List;

/**
 * What the user identification screen shows: the users the card may be for and the one submitted.
 */
public interface UserIdentificationViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    void onGetUserListSuccess(List<String> userList);

    void onSubmitUserSuccess();
}
