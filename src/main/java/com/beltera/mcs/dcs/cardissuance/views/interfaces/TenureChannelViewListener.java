package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;

import java.util.List;

/**
 * What the verification channel screen shows: the channels a code can be sent to and the one chosen.
 */
public interface TenureChannelViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    void onFetchChannelSuccess(List<TenureChannel> channels);

    void onChannelUpdateSuccess();
}
