package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.io.Serializable;

/** One way of reaching a contact (a token): its id at the server, its type and its value. */
public class P2PCommonObj implements Serializable {

    private String id;
    private P2PContactTokenTypeEnum type;
    private String value;

    public P2PCommonObj() {
    }

    public P2PCommonObj(String id, P2PContactTokenTypeEnum type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public P2PContactTokenTypeEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
