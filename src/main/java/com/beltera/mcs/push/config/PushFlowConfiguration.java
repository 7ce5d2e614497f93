package com.beltera.mcs.push.config;

/** How the host wants the card app's notifications shown: its icon and channel. */
public class PushFlowConfiguration {
    private final int notificationIcon;
    private final String channelId;

    public PushFlowConfiguration(int notificationIcon, String channelId) {
        this.notificationIcon = notificationIcon;
        this.channelId = channelId;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public String getChannelId() {
        return channelId;
    }
}
