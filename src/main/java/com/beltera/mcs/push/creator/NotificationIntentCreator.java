package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

/**
 * The screen a notification opens: a notification that names a transaction (its key and id)
 * opens the transaction's details; others leave the choice to the caller (no intent).
 */
public class NotificationIntentCreator {
    /** The keys of a notification's reference (kind) and id. */
    static final String KEY_REF_KEY = "refKey";
    static final String KEY_REF_ID = "refId";
    /** The transaction details screen (card screens). */
    static final String TRANSACTION_DETAIL = "com.beltera.mcs.views.TransactionDetailActivity";

    private final Context context;
    private final int notificationId;
    private final Map<String, String> data;
    private String key;
    private String id;
    private Intent notificationIntent;

    public NotificationIntentCreator(Context context, int notificationId, Map<String, String> data) {
        this.context = context;
        this.notificationId = notificationId;
        this.data = data;
    }

    public NotificationIntentCreator invoke() {
        key = data == null ? null : data.get(KEY_REF_KEY);
        id = data == null ? null : data.get(KEY_REF_ID);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(id)) {
            notificationIntent = new Intent();
            notificationIntent.setClassName(context.getPackageName(), TRANSACTION_DETAIL);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Intent getNotificationIntent() {
        return notificationIntent;
    }
}
