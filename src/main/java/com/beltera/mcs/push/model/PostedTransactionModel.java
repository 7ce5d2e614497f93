package com.beltera.mcs.push.model;

/** Posted Transaction Model of the card app (fields as the card server and the screens use them). */
public class PostedTransactionModel implements java.io.Serializable {
    private static final long serialVersionUID = 1L;


}
