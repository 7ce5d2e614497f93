package com.beltera.mcs.interfaces;

import java.util.Map;

/** What a view controller tells its screen about the requests it makes for it. */
public interface UserInterfaceDelegate {
    void onUpdateProgress();

    void onUpdateComplete(String status);

    void onQuit();

    void onReady();

    void onError();

    void onNetworkError(String reason);

    void onData(Map<String, Object> data);

    void updateApplicationInfo();

    /** Sets up the screen's data and views; with refreshData it also asks the server again. */
    default void initDataAndUI(boolean refreshData) {
    }

    default void requestPhoneStatePermissions() {
    }

    default void requestCardTurnOff() {
    }
}
