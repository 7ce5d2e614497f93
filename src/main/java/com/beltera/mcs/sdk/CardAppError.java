/*
 * An error code with an optional message, passed between Android components as a Parcelable and
 * readable as text through toString.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/** Why the card app could not do what the host asked. */
public final class CardAppError implements Parcelable {
    /**
     * Codes that callers compare against getErrorCode; the class itself does not limit the value
     * to 1–5.
     */
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_INVALID_CONFIGURATION = 2;
    public static final int ERROR_TIMEOUT = 3;
    public static final int ERROR_NETWORK = 4;
    public static final int ERROR_SESSION_INVALID = 5;

    private final int errorCode;
    private final String errorMessage;

    private CardAppError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves the message null, which toString then omits.
     */
    public static CardAppError create(int errorCode) {
        return new CardAppError(errorCode, null);
    }

    public static CardAppError create(int errorCode, String errorMessage) {
        return new CardAppError(errorCode, errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, int then string, must match the read order in createFromParcel, or the
        // fields come back swapped or corrupt.
        out.writeInt(errorCode);
        out.writeString(errorMessage);
    }

    public static final Creator<CardAppError> CREATOR = new Creator<CardAppError>() {
        @Override
        public CardAppError createFromParcel(Parcel in) {
            return new CardAppError(in.readInt(), in.readString());
        }

        @Override
        public CardAppError[] newArray(int size) {
            return new CardAppError[size];
        }
    };

    @Override
    public String toString() {
        // For example, code 4 with the message "offline" gives "CardAppError(4, offline)", and
        // code 3 without a message gives "CardAppError(3)".
        return "CardAppError(" + errorCode + (errorMessage == null ? "" : ", " + errorMessage) + ")";
    }
}
