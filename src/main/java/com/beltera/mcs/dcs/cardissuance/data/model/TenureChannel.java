package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * A channel a verification code can be sent to (an email address or a masked phone number).
 */
public class TenureChannel implements java.io.Serializable {

    private int id;
    private String type;
    private String channel;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }
}
