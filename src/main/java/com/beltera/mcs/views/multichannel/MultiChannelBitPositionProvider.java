package com.beltera.mcs.views.multichannel;

import android.content.Context;

/**
 * Where each alert channel (push, email, SMS) stands in the channel bitmap the card server keeps
 * for a user's contact preferences.
 */
public class MultiChannelBitPositionProvider {

    private static final int PUSH_BIT_POSITION = 0;
    private static final int EMAIL_BIT_POSITION = 1;
    private static final int SMS_BIT_POSITION = 2;

    private static MultiChannelBitPositionProvider instance;

    public static synchronized MultiChannelBitPositionProvider getInstance(Context context) {
        if (instance == null) {
            instance = new MultiChannelBitPositionProvider();
        }
        return instance;
    }

    public int getPushBitPosition() {
        return PUSH_BIT_POSITION;
    }

    public int getEmailBitPosition() {
        return EMAIL_BIT_POSITION;
    }

    public int getSmsBitPosition() {
        return SMS_BIT_POSITION;
    }
}
