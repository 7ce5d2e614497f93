package com.beltera.mcs.push.model;

/** Posted Transaction Model of the card app (fields as the card server and the screens use them). */
public class PostedTransactionModel extends PushNotificationModel {
    private static final long serialVersionUID = 1L;


}
