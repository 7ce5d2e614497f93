package com.beltera.mcs.model.pushprovisioning;

/** OPCResponse of the card app (fields as the card server and the screens use them). */
public class OPCResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String opc;

    public String getOpc() {
        return opc;
    }

}
