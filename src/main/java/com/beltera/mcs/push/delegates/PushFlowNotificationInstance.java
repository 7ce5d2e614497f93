package com.beltera.mcs.push.delegates;

/** The host's side of the push flow: told each new push token. */
public interface PushFlowNotificationInstance {
    void onTokenReceived(String token);
}
