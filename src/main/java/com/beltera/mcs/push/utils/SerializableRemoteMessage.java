/*
 * Copies the id, sender, send time and data of a Firebase RemoteMessage into plain fields so the
 * message can be written with Java serialization while it waits; the getters read those fields
 * back.
 */
package com.beltera.mcs.push.utils;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The parts of a push message that are kept while it waits to be shown. */
public class SerializableRemoteMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String messageId;
    private final String from;
    private final long sentTime;
    /**
     * Kept as a HashMap so the stored map is always Serializable, whatever map type getData
     * returns.
     */
    private final HashMap<String, String> data;

    public SerializableRemoteMessage(RemoteMessage remoteMessage) {
        this.messageId = remoteMessage.getMessageId();
        this.from = remoteMessage.getFrom();
        this.sentTime = remoteMessage.getSentTime();
        this.data = new HashMap<>(remoteMessage.getData());
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Map<String, String> getData() {
        return data;
    }
}
