/*
 * Names a screen by type and carries a key–value map for it. It crosses intent boundaries as a
 * Parcelable, and its map travels as one Serializable.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A card app screen the host shows as a fragment (getFragmentView), with its parameters. */
public final class CardAppScreenParams implements Parcelable {
    /**
     * Types 1–4 each have a fragment in CardAppSDK.getFragmentView; any other value, such as 0 or
     * 5, makes that method return null.
     */
    public static final int SCREEN_DASHBOARD = 1;
    public static final int SCREEN_LOGIN = 2;
    public static final int SCREEN_VIDEO = 3;
    public static final int SCREEN_HYBRID_HOME = 4;

    private final int screenType;
    private final HashMap<String, Object> intentParams = new HashMap<>();

    public CardAppScreenParams(int screenType) {
        this.screenType = screenType;
    }

    @SuppressWarnings("unchecked")
    private CardAppScreenParams(Parcel in) {
        this.screenType = in.readInt();
        // The instanceof test also skips a null read, which leaves the map empty.
        Serializable params = in.readSerializable();
        if (params instanceof Map) {
            intentParams.putAll((Map<String, Object>) params);
        }
    }

    public int getScreenType() {
        return screenType;
    }

    /**
     * A duplicate key replaces its earlier value. Every value must be Serializable, or writing the
     * map to a parcel fails.
     */
    public void addParams(String key, Object value) {
        intentParams.put(key, value);
    }

    public Map<String, Object> getIntentParams() {
        return intentParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, int then map, must match the read order in the private Parcel
        // constructor.
        out.writeInt(screenType);
        out.writeSerializable(intentParams);
    }

    public static final Creator<CardAppScreenParams> CREATOR = new Creator<CardAppScreenParams>() {
        @Override
        public CardAppScreenParams createFromParcel(Parcel in) {
            return new CardAppScreenParams(in);
        }

        @Override
        public CardAppScreenParams[] newArray(int size) {
            return new CardAppScreenParams[size];
        }
    };
}
