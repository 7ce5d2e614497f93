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
}
